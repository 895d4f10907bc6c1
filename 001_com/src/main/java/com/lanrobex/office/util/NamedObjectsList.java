/*
 * Stores objects in an indexed list and deduplicates them by a key that subclasses compute, so
 * equal keys share one index. The key-to-index map is built lazily from the list on first lookup
 * and kept in step by getOrAdd and truncate. Only the list is serialized, so after reading, the
 * map is rebuilt on demand.
 */
package com.lanrobex.office.util;

import com.google.common.base.Preconditions;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import junit.framework.Assert;

/**
 * Helper class to carry around lists of named objects.
 */
public abstract class NamedObjectsList<T extends Serializable> implements Externalizable {

    protected ArrayList<T> objects;

    protected HashMap<String, Integer> keys;

    public NamedObjectsList() {
        this.objects = new ArrayList<T>();
    }

    /**
     * Copies the source list and clears every slot whose keep flag is false, so indexes stay the
     * same. keep must have one flag per object, and the copy builds its own key map later.
     */
    public NamedObjectsList(final NamedObjectsList<T> list, boolean[] keep) {
        //noinspection unchecked
        this.objects = (ArrayList<T>) list.objects.clone();
        final int length = keep.length;
        Assert.assertEquals(length, objects.size());

        for (int i = 0; i < length; i++) {
            if (!keep[i]) {
                objects.set(i, null);
            }
        }
    }

    protected abstract String computeKey(final T object);

    private void buildKeys() {
        if (keys == null) {
            keys = new HashMap<String, Integer>();
            final int size = objects.size();
            for (int i = 0; i < size; i++) {
                final T object = objects.get(i);
                final String key = computeKey(object);
                if (key != null) {
                    keys.put(key, i);
                }
            }
        }
    }

    /**
     * Returns the index of an object with the same key if one exists, otherwise appends the
     * object; for example, adding keys a, b, then a again yields 0, 1, 0.
     */
    protected int getOrAdd(final T object) {
        Preconditions.checkNotNull(object);

        buildKeys();

        final int index;
        final String key = computeKey(object);
        if (keys.containsKey(key)) {
            final Integer i = keys.get(key);
            if (i == null) {
                throw new IllegalStateException();
            }
            index = i;
        } else {
            objects.add(object);
            index = objects.size() - 1;
            keys.put(key, index);
        }

        return index;
   }

    protected int indexOfKey(final String key) {
        buildKeys();
        final Integer index = keys.get(key);
        return index != null ? index : -1;
    }

    /**
     * Out-of-range indexes give null, while an in-range slot cleared to null throws
     * NullPointerException.
     */
    protected T getObject(final int index) {
        if (index >= 0 && index < objects.size()) {
            return Preconditions.checkNotNull(objects.get(index));
        } else {
            return null;
        }
    }

    public int size() {
        return objects.size();
    }

    public void truncate(int size) {
        // Remove objects from the end until only the first size ones are left
        int count = objects.size();
        // Each removed object's key is dropped from the map when the map exists, so later lookups
        // cannot return an index past the new end.
        while (count > size && count > 0) {
            count--;
            final T object = objects.get(count);
            if (object != null && keys != null) {
                keys.remove(computeKey(object));
            }
            objects.remove(count);
        }
    }

    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        //noinspection unchecked
        this.objects = (ArrayList<T>) in.readObject();
    }

    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        out.writeObject(objects);
    }
}
