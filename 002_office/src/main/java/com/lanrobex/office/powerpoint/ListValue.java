/*
 * A property value that wraps a non-null list; matches compares two lists item by item in order
 * using equals, and getItems returns a new list with the same items.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.common.base.Preconditions;

public class ListValue implements PropertyValue {

    protected List items;

    @Override
    public boolean matches(PropertyValue other) {
        if (other instanceof ListValue) {
            ListValue o = (ListValue) other;
            // The sizes are checked first, so the paired iteration below never moves either
            // iterator past its end.
            boolean equals = (items.size() == o.size());
            if (!equals)
                return false;
            Iterator iter1 = items.iterator();
            Iterator iter2 = o.items.iterator();
            while (iter1.hasNext()) {
                // Each item is cast to Copyable, so a list that holds anything else throws
                // ClassCastException here.
                if (!((Copyable) iter1.next()).equals((Copyable) iter2.next()))
                    return false;
            }
            return true;
        }
        return false;
    }

    public ListValue(List items) {
        this.items = Preconditions.checkNotNull(items);
    }

    public List getItems() {
        List result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    public int size() {
        return items.size();
    }
}
