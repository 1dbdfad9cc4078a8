// Stand-in for the j4me library's cache, which no registry serves: keeps at most capacity entries
// and drops the least recently used one when a new key would pass that.
package org.j4me.collections;

import java.util.Hashtable;
import java.util.Vector;

public class Cache {
    private final int capacity;
    private final Hashtable values = new Hashtable();
    // Keys from the least to the most recently used.
    private final Vector order = new Vector();

    public Cache(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(Object key, Object value) {
        values.put(key, value);
        order.removeElement(key);
        order.addElement(key);
        if (order.size() > capacity) {
            values.remove(order.firstElement());
            order.removeElementAt(0);
        }
    }

    /** Returns null when the key is absent. */
    public synchronized Object get(Object key) {
        Object value = values.get(key);
        if (value != null) {
            order.removeElement(key);
            order.addElement(key);
        }
        return value;
    }
}
