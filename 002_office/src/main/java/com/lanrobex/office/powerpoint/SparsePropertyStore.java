/*
 * Keys come back in ascending order because SparseArray keeps its keys sorted; putProperty on an
 * existing key replaces the value, and getProperty on a missing key returns null.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * PropertyStore backed by a sparse array
 */
public class SparsePropertyStore implements PropertyStore
{
    /**
     * Initial capacity 5; the array grows as entries are added.
     */
    private SparseArray properties = new SparseArray(5);

    public int[] getKeys()
    {
        int[] keys = new int[properties.size()];
        for (int i = 0; i < keys.length; i++)
        {
            keys[i] = properties.keyAt(i);
        }
        return keys;
    }

    public Serializable getProperty(final int identifier)
    {
        return (Serializable) properties.get(identifier);
    }
    
    public void putProperty(final int identifier, Serializable value)
    {
        properties.put(identifier, value);
    }

    @Override
    public int size() {
        return properties.size();
    }
}
