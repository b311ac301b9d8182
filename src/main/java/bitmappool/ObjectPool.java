package bitmappool;

import java.util.Queue;

/**
 * A simple generic {@link Poolable} pool backed by a {@link Queue}. If the {@link Queue} is empty
 * when an object is requested, calls back to the abstract
 * {@link bitmappool.ObjectPool#create()} method to create a new {@link Poolable}.
 *
 * @param <T> The type of {@link Poolable} stored in the pool.
 */
abstract class ObjectPool<T extends Poolable> {
    /**
     * The capacity of 20 here and the check in release bound how many idle objects are kept.
     * Objects released past that are dropped.
     */
    private final Queue<T> queue = util.Utils.createQueue(20);

    abstract T create();

    /** Returns the given {@link Poolable} to the pool unless it already holds 20 objects. */
    public void release(T poolable) {
        if (queue.size() < 20) {
            queue.offer(poolable);
        }
    }

    /**
     * Returns a poolable from the pool if one is present, and calls {@link #create()} to create
     * one otherwise.
     */
    T acquire() {
        // poll gives null when the queue is empty, and only then is a new object created.
        T result = queue.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }
}
