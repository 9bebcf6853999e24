// Stand-in for the app maker's reload event (the event carries no data).
package com.android.business.event;

public class ReloadEvent {
}
