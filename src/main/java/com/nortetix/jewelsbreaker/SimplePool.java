/*
 * Stack of reusable objects guarded by one lock. put pushes an object, and get pops the most
 * recent one or returns null when empty. When full, the backing array doubles, capped at max + 1
 * slots.
 */
package com.nortetix.jewelsbreaker;

public final class SimplePool {

    public final static int DEFAULT_SIZE = 32;
    static final int debug = 0;

    /**
     * Index of the top item, where -1 means empty, which is why getCount returns current + 1.
     */
    private int current = -1;
    private int last, max;
    private Object[] pool;
    private Object lock;

    public SimplePool(int size, int max) {
        this.max = max;
        pool = new Object[size];
        last = size - 1;
        lock = new Object();
    }

    public SimplePool() {
        this(DEFAULT_SIZE, DEFAULT_SIZE);
    }

    public SimplePool(int size) {
        this(size, size);
    }

    public void set(Object object) {
        put(object);
    }

    /**
     * When the array is full and the top index has already reached max, the object is not stored
     * and nothing signals it.
     */
    public void put(Object object) {

        synchronized (lock) {

            if (current < last) {
                current++;
                pool[current] = object;
            } else if (current < max) {
                {
                    // grow the pool, but never beyond max + 1 slots
                    int size = pool.length * 2;
                    // With the default size and max of 32, the first overflow allocates 33 slots,
                    // because doubling to 64 exceeds max.
                    if (size > max)
                        size = max + 1;
                    Object[] tmp = new Object[size];
                    last = size - 1;
                    System.arraycopy(pool, 0, tmp, 0, pool.length);
                    pool = tmp;

                    current++;
                    pool[current] = object;
                }
            }

        }
    }

    public Object get() {
        synchronized (lock) {
            if (current >= 0) {
                final Object item = pool[current];
                // Clearing the slot means the pool keeps no reference to an object it has handed
                // out.
                pool[current] = null;
                current--;
                return item;
            }
        }
        return null;
    }

    public int getMax() {
        return max;
    }

    public int getCount() {
        return current + 1;
    }

    public void shutdown() {

    }

}
