/*
 * Property map for keys 1701 to 1713, registered under 0x6A4. It declares an allowed value class
 * for each key but puts no defaults. accepts checks the class only when isDisabled is false.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records1700Registry extends PropertyMap {
    /**
     * INSTANCE is an AlwaysEnabledRegistry, whose isDisabled returns true, so INSTANCE.accepts is
     * false for every key and value.
     */
    public static final Records1700Registry INSTANCE = new AlwaysEnabledRegistry();

    private static final SparseArray TYPES = new SparseArray();

    static {
        RecordTypeTable.getInstance().registerClass(
                Records1700Registry.class, 0x6A4);

        TYPES.append(1701, StringPropertyValue.class);
        TYPES.append(1702, IntProperty2.class);
        TYPES.append(1703, PanoseValue.class);
        TYPES.append(1704, EnumValue2.class);
        TYPES.append(1705, IntProperty2.class);
        TYPES.append(1706, ArrayPairMatcher.class);
        TYPES.append(1707, StringPropertyValue.class);
        TYPES.append(1708, BoolValue.class);
        TYPES.append(1709, BoolValue.class);
        TYPES.append(1710, BoolValue.class);
        TYPES.append(1711, BoolValue.class);
        TYPES.append(1712, BoolValue.class);
        TYPES.append(1713, StringPropertyValue.class);
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        Class kind = (Class) TYPES.get(type);
        // On a plain Records1700Registry, accepts(1708, a BoolValue) is true and accepts(1714,
        // anything) is false.
        return !isDisabled() && kind != null && kind.isInstance(value);
    }

    public boolean isDisabled() {
        return false;
    }
}
