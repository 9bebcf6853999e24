// Stand-in for RxCache's EvictDynamicKeyGroup (io.rx_cache): whether to drop a key group's record (unread by the pass-through cache).
package io.rx_cache;

public class EvictDynamicKeyGroup {

    public EvictDynamicKeyGroup(boolean evict) {
    }
}
