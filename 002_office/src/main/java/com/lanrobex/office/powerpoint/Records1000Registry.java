/*
 * Property map for keys 1001 to 1010, registered under 0x3E8 in RecordTypeTable. TYPES maps each
 * key to the value class it allows, and INSTANCE holds a default value for each key. accepts
 * checks a value's class against TYPES.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records1000Registry extends PropertyMap {

    public static final Records1000Registry INSTANCE = new Records1000Registry();

    private static final SparseArray TYPES = new SparseArray();

    static {
        RecordTypeTable.getInstance().registerClass(
                Records1000Registry.class, 0x3E8);

        TYPES.append(1001, BoolValue.class);
        TYPES.append(1002, BoolValue.class);
        TYPES.append(1003, BoolValue.class);
        TYPES.append(1004, BoolValue.class);
        TYPES.append(1005, BoolValue.class);
        TYPES.append(1006, BoolValue.class);
        TYPES.append(1007, BoolValue.class);
        TYPES.append(1008, AbstractValue.class);
        TYPES.append(1010, ProviderProperty.class);

        INSTANCE.put(1001, BoolValue.FALSE);
        INSTANCE.put(1002, BoolValue.FALSE);
        INSTANCE.put(1003, BoolValue.FALSE);
        INSTANCE.put(1004, BoolValue.FALSE);
        INSTANCE.put(1005, BoolValue.FALSE);
        INSTANCE.put(1006, BoolValue.FALSE);
        INSTANCE.put(1007, BoolValue.FALSE);
        INSTANCE.put(1008, IdentityProperty.getInstance());
        // Key 1010 defaults to a provider built around SlideRecordRegistry.INSTANCE; key 1009 has
        // no entry in either table.
        INSTANCE.put(1010,
                ProviderProperty.of(ContextValueProvider.of(ValueWrapper.of(SlideRecordRegistry.INSTANCE))));
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        // SparseArray.get returns null for an unknown key, so accepts(1009, v) is false for any v,
        // and accepts(1001, BoolValue.FALSE) is true.
        Class kind = (Class) TYPES.get(type);
        return kind != null && kind.isInstance(value);
    }
}
