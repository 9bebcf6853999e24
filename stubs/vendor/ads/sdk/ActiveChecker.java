// Stand-in for the vendor ads SDK's activity-state callback (ads are not served here).
package vendor.ads.sdk;

public interface ActiveChecker {

    boolean isActive();
}
