/*
 * Property map with the single key 1101, registered under 0x44C; its default is
 * PropertyValues.EMPTY_EMUS, and accepts checks a value's class against TYPES.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records1100Registry extends PropertyMap {
    public static final Records1100Registry INSTANCE = new Records1100Registry();

    private static final SparseArray TYPES = new SparseArray();

    static {
        RecordTypeTable.getInstance().registerClass(
                com.lanrobex.office.powerpoint.Records1100Registry.class, 0x44C);

        TYPES.append(1101, PropertyValues.class);

        INSTANCE.put(1101, PropertyValues.EMPTY_EMUS);
    }

    @Override
    public boolean accepts(int type, com.lanrobex.office.powerpoint.PropertyValue value) {
        // SparseArray.get returns null for any unlisted key, which makes the result false.
        Class kind = (Class) TYPES.get(type);
        // Accepts only PropertyValues instances for type 1101; any other type is rejected.
        return kind != null && kind.isInstance(value);
    }
}
