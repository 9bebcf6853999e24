// Stand-in for RxCache's DynamicKeyGroup (io.rx_cache): the key and group of a cached record (unread by the pass-through cache).
package io.rx_cache;

public class DynamicKeyGroup {

    public DynamicKeyGroup(Object dynamicKey, Object group) {
    }
}
