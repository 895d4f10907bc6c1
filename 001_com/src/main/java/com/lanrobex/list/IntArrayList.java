/*
 * Stores ints in a growable array, where _count marks how many leading slots of _data are in use.
 * add grows the array on demand. get, set and toString look only at those first _count slots.
 * clear and reset only zero the count.
 */
package com.lanrobex.list;

import java.io.Serializable;

public class IntArrayList implements Serializable {
	
	private static final long serialVersionUID = -5436321439824279811L;

	protected int     _count;
    protected int[]   _data;

    public IntArrayList() {
        this(10);
    }
    
    public IntArrayList(int initialCapacity) {
        _data = new int[initialCapacity];
    }
    
    public void add(int val) {
        // The new size is worked out first so the array is grown before the write at index _count.
        int pos = _count + 1;
        ensureCapacity(pos);
        _data[_count] = val;
        _count = pos;
    }

    public void clear() {
        _count = 0;
    }

    public void ensureCapacity(int minCap) {
        if (minCap > _data.length) {
            // The array grows by half plus one, e.g. 10 to 16. If that is still below minCap, as
            // when an empty array of length 0 gives 1, minCap is used. Only the used slots are
            // copied.
            int newCap = (_data.length * 3 / 2) + 1;
            newCap = newCap < minCap ? minCap : newCap;
            int[] tmp = new int[newCap];
            System.arraycopy(_data, 0, tmp, 0, _count);
            _data = tmp;
        }
    }

    public int get(int pos) {
        if (pos < 0 || pos >= _count) {
            throw new AssertionError();
        }
        return _data[pos];
    }

    public void reset() {
        _count = 0;
    }

    public int set(int pos, int val) {
        int old = -1;
        // A position out of range changes nothing, and -1 is returned.
        if ((pos >= 0) && (pos < _count)) {
            old = _data[pos];
            _data[pos] = val;
        }
        return old;
    }

    public int size() {
        return _count;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (_count > 0) {
            buf.append("[");
            for (int i = 0; i < _count; i++) {
                buf.append(_data[i]).append(", ");
            }
            buf.append("]");
        } else {
            buf.append("no CP");
        }
        return buf.toString();
    }
}
