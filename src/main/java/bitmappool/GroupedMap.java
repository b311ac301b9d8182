package bitmappool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Keeps values in groups under equal keys. Groups are ordered by their last get, a new group
 * counting as just used, and removeLast takes from the group used least recently. The map keeps
 * the key that made a group and offers it back to its pool only when that group is dropped.
 */
class GroupedMap<K extends Poolable, V> {
    /**
     * Insertion order is use order. A new group and every get put the group at the end, and a put
     * into an existing group leaves its place alone, so the first entry is the least recently
     * used.
     */
    private final LinkedHashMap<K, Group<K, V>> groups = new LinkedHashMap<>();

    private static class Group<K, V> {
        final K key;
        final ArrayList<V> values = new ArrayList<>();

        Group(K key) {
            this.key = key;
        }
    }

    /** Adds value to key's group. A key whose group already exists is offered back at once. */
    public void put(K key, V value) {
        Group<K, V> group = groups.get(key);
        if (group == null) {
            group = new Group<>(key);
            groups.put(key, group);
        } else {
            // The group keeps the key that made it, so this lookup key is a spare and goes back.
            key.offer();
        }
        group.values.add(value);
    }

    /**
     * Removes and returns a value of key's group, or null when there is none, and makes that group
     * the most recently used. key only serves the lookup and is offered back.
     */
    public V get(K key) {
        // Removing and then re-putting moves the group to the end. An emptied group stays, so
        // later puts of that key reuse it.
        Group<K, V> group = groups.remove(key);
        key.offer();
        if (group == null) {
            return null;
        }
        // Re-put under group.key, because key was just offered back and the pool may hand it out
        // again.
        groups.put(group.key, group);
        return group.values.isEmpty() ? null : group.values.remove(group.values.size() - 1);
    }

    /** Removes and returns a value of the least recently used group, or null when there is none. */
    public V removeLast() {
        Iterator<Group<K, V>> iterator = groups.values().iterator();
        while (iterator.hasNext()) {
            Group<K, V> group = iterator.next();
            V value = group.values.isEmpty() ? null : group.values.remove(group.values.size() - 1);
            // An empty group, whether emptied here or already empty, is dropped and its key
            // offered back. An empty group yields null, so the loop moves on to the next group.
            if (group.values.isEmpty()) {
                iterator.remove();
                group.key.offer();
            }
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedMap( ");
        for (Group<K, V> group : groups.values()) {
            builder.append('{').append(group.key).append(':').append(group.values.size()).append("} ");
        }
        return builder.append(')').toString();
    }
}
