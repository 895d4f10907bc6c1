/*
 * A PropertyMap singleton whose static block registers, for ids 3401 to 3406, the PropertyValue
 * class each id accepts and a default value for each. accepts admits a value only when its id is
 * registered and the value is an instance of that class. getValue reads an integer entry with a
 * caller-supplied fallback.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class PictureEffectRegistry extends PropertyMap {
    public static final PictureEffectRegistry INSTANCE;
    private static final SparseArray CLASSES;

    static {
        INSTANCE = new PictureEffectRegistry();
        CLASSES = new SparseArray();
        RecordTypeTable.getInstance().registerClass(Records500Registry.class, 2400);
        CLASSES.append(3401, IntegerValue.class);
        CLASSES.append(3402, IntegerValue.class);
        CLASSES.append(3403, IntegerValue.class);
        CLASSES.append(3404, IntegerValue.class);
        CLASSES.append(3405, BoolValue.class);
        CLASSES.append(3406, IntegerValue.class);
        INSTANCE.put(3401, IntegerValue.of(0));
        INSTANCE.put(3402, IntegerValue.of(100));
        INSTANCE.put(3403, IntegerValue.of(0));
        INSTANCE.put(3404, IntegerValue.of(100));
        INSTANCE.put(3405, BoolValue.valueOf(true));
        INSTANCE.put(3406, IntegerValue.of(30));
    }

    @Override
    public boolean accepts(int recordType, PropertyValue value) {
        Class cls = (Class) CLASSES.get(recordType);
        // Unregistered ids such as 3407 give false whatever the value, and a null value also gives
        // false because isInstance rejects it.
        return cls == null ? false : cls.isInstance(value);
    }

    /**
     * The number stored under id, or defaultValue when this registry holds none.
     */
    public int getValue(int id, int defaultValue) {
        PropertyValue value = get(id);
        // Non-integer entries also fall back: 3405 holds a BoolValue, so getValue(3405, 7) returns
        // 7.
        return value instanceof IntegerValue ? ((IntegerValue) value).getValue() : defaultValue;
    }
}
