// Stand-in for the app maker's event-bus wrapper: hands every call on to greenrobot's default EventBus.
package com.android.base.event;

/**
 * One default bus for the whole app. Both accessors return the same greenrobot instance, which
 * posts (also sticky) and registers the receivers' {@code @Subscribe} methods.
 */
public final class EventBus {

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
