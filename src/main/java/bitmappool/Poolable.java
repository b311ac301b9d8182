package bitmappool;

/**
 * An object that belongs to an {@link ObjectPool} and can be handed back to it.
 */
interface Poolable {
    /**
     * Hands this object back to its pool. The caller must stop using it afterwards.
     */
    void offer();
}
