/*
 * Caps the list at maxSize when built from a collection and on each add(E), discarding entries
 * from index 0 so the newest stay at the end.
 */
package net.torvotix.craftcontrolrconfabric.object;

import java.util.ArrayList;
import java.util.Collection;

public class EvictingArrayList<E> extends ArrayList<E> {

    private int maxSize;

    public EvictingArrayList(int initialCapacity, int maxSize) {
        super(initialCapacity);
        // Each constructor rejects a zero or negative cap before storing it.
        if(maxSize < 1) {
            throw new IllegalArgumentException("Maximum size must at least be 1!");
        }
        this.maxSize = maxSize;
    }

    public EvictingArrayList(int maxSize) {
        super();
        if(maxSize < 1) {
            throw new IllegalArgumentException("Maximum size must at least be 1!");
        }
        this.maxSize = maxSize;
    }

    public EvictingArrayList(Collection<? extends E> c, int maxSize) {
        super(c);
        if(maxSize < 1) {
            throw new IllegalArgumentException("Maximum size must at least be 1!");
        }
        this.maxSize = maxSize;
        // Trims a larger source from the front: 7 elements with maxSize 5 drops the first 2.
        while (this.size() > this.maxSize) {
            this.remove(0);
        }
    }

    @Override
    public boolean add(E e) {
        // Evict the oldest entries to make room
        while (this.size() >= maxSize) {
            // Each remove(0) shifts every remaining element down one slot.
            this.remove(0);
        }
        super.add(e);
        // With maxSize 3 and three entries, adding a fourth removes one first, leaving size 3.
        return true;
    }
}
