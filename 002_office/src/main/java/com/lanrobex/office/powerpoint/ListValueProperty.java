package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * Adds no behaviour to ListValue; PropertyAccessor.getTabStops casts to this exact type.
 */
public class ListValueProperty extends ListValue {
    public ListValueProperty(List values) {
        super(values);
    }
}
