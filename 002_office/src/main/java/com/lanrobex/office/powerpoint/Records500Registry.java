/*
 * Property map for keys 0x1F5 to 0x207, registered under 0x1F4 in RecordTypeTable; keys 0x1F6 and
 * 0x1F9 have no entry. TYPES fixes the class each key allows, INSTANCE gets a default for each
 * key, and accepts compares a value's class with TYPES.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records500Registry extends PropertyMap {
    private static final SparseArray TYPES = new SparseArray();
    public static final Records500Registry INSTANCE = new Records500Registry();

    static {
        RecordTypeTable.getInstance().registerClass(Records500Registry.class, 0x1F4);

        TYPES.append(0x1F5, PropertyValues.class);
        TYPES.append(0x1F7, EnumValue2.class);
        TYPES.append(0x1F8, IntProperty2.class);
        TYPES.append(0x1FA, AbstractValue.class);
        TYPES.append(0x1FD, PropertyValues.class);
        // Keys are appended out of order here and again at 0x200. SparseArray.append falls back to
        // an ordinary sorted insert when a key is not above the last one, so lookups still work.
        TYPES.append(0x1FB, PropertyValues.class);
        TYPES.append(0x1FE, PropertyValues.class);
        TYPES.append(0x1FC, PropertyValues.class);
        TYPES.append(0x200, ValueWrapper.class);
        TYPES.append(0x1FF, ValueWrapper.class);
        TYPES.append(0x202, ValueWrapper.class);
        TYPES.append(0x201, ValueWrapper.class);
        TYPES.append(0x203, ValueWrapper.class);
        TYPES.append(0x204, ValueWrapper.class);
        TYPES.append(0x205, EnumValue2.class);
        TYPES.append(0x206, EnumValue2.class);
        TYPES.append(0x207, EnumValue2.class);

        INSTANCE.put(0x1F5, PropertyValues.EMPTY_EMUS);
        INSTANCE.put(0x1F7, EnumValue2.of(MergeState.NONE));
        INSTANCE.put(0x1F8, IntProperty2.ZERO);
        INSTANCE.put(0x1FA, IdentityProperty.getInstance());
        INSTANCE.put(0x1FD, PropertyValues.EMPTY_EMUS);
        INSTANCE.put(0x1FB, PropertyValues.EMPTY_EMUS);
        INSTANCE.put(0x1FE, PropertyValues.EMPTY_EMUS);
        INSTANCE.put(0x1FC, PropertyValues.EMPTY_EMUS);
        // The six keys 0x1FF to 0x204 all default to a wrapper of
        // ChartRecordRegistry.DEFAULT_REGISTRY.
        INSTANCE.put(0x200, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        INSTANCE.put(0x1FF, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        INSTANCE.put(0x202, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        INSTANCE.put(0x201, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        INSTANCE.put(0x203, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        INSTANCE.put(0x204, ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY));
        // These three defaults use the same enum constants as keys 1905, 1915 and 1903 in
        // Records1900Registry.
        INSTANCE.put(0x205, EnumValue2.of(TextDirection.Horizontal));
        INSTANCE.put(0x206, EnumValue2.of(AnchorPosition.TOP_LEFT));
        INSTANCE.put(0x207, EnumValue2.of(OverflowType.Overflow));
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        // Example: accepts(0x1F6, v) is false for any v, because 0x1F6 has no class.
        Class kind = (Class) TYPES.get(type);
        return kind != null && kind.isInstance(value);
    }
}
