/*
 * Property map for keys 2501 to 2513. TYPES names the class each key allows, the static block puts
 * a default for each key into INSTANCE, and accepts checks a value's class against TYPES. TYPES is
 * declared before INSTANCE, and both exist by the time the static block runs.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records2500Registry extends PropertyMap {
    private static final SparseArray TYPES = new SparseArray();
    public static final Records2500Registry INSTANCE = new Records2500Registry();

    static {
        RecordTypeTable.getInstance().registerClass(Records500Registry.class, 0x9C4);

        TYPES.append(2501, BoolValue.class);
        TYPES.append(2502, BoolValue.class);
        TYPES.append(2503, ReferenceProperty.class);
        TYPES.append(2504, ColorValue.class);
        TYPES.append(2505, ReferenceProperty.class);
        TYPES.append(2506, ReferenceProperty.class);
        TYPES.append(2507, ReferenceProperty.class);
        TYPES.append(2508, ReferenceProperty.class);
        TYPES.append(2509, ReferenceProperty.class);
        TYPES.append(2510, ReferenceProperty.class);
        TYPES.append(2511, ReferenceProperty.class);
        TYPES.append(2512, ReferenceProperty.class);
        TYPES.append(2513, ReferenceProperty.class);

        INSTANCE.put(2501, BoolValue.FALSE);
        INSTANCE.put(2502, BoolValue.FALSE);
        INSTANCE.put(2503, PropertyValue.NULL);
        INSTANCE.put(2504, ColorValue.BLACK);
        // Keys 2505 to 2512 all share this one ReferenceProperty, bound to a wrapper of
        // ChartRecordRegistry.DEFAULT_REGISTRY, rather than eight separate objects.
        ReferenceProperty ref =
                ReferenceProperty.of(PropertyBinding.of(ValueWrapper.of(ChartRecordRegistry.DEFAULT_REGISTRY)));
        INSTANCE.put(2505, ref);
        INSTANCE.put(2506, ref);
        INSTANCE.put(2507, ref);
        INSTANCE.put(2508, ref);
        INSTANCE.put(2509, ref);
        INSTANCE.put(2510, ref);
        INSTANCE.put(2511, ref);
        INSTANCE.put(2512, ref);
        // Key 2513 instead binds the shared IdentityProperty instance.
        INSTANCE.put(2513, ReferenceProperty.of(PropertyBinding.of(IdentityProperty.getInstance())));
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        // Keys with no TYPES entry, such as 2514, give null here and are rejected.
        Class kind = (Class) TYPES.get(type);
        return kind != null && kind.isInstance(value);
    }
}
