/*
 * Property map for keys 1901 to 1921, registered under 0x76C in RecordTypeTable. TYPES fixes the
 * value class each key allows, the static block fills INSTANCE with a default for each key, and
 * accepts compares a value's class with TYPES. ROOT_MARKER wraps INSTANCE in a
 * ShapePropertyReader.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

public class Records1900Registry extends PropertyMap {
    public static final Records1900Registry INSTANCE = new Records1900Registry();
    /**
     * Field initializers run before the static block, so ROOT_MARKER receives INSTANCE before any
     * default has been put into it.
     */
    public static final ShapePropertyReader ROOT_MARKER =
            new com.lanrobex.office.powerpoint.ShapePropertyReader(INSTANCE);

    private static final SparseArray TYPES = new SparseArray();

    static {
        RecordTypeTable.getInstance().registerClass(Records1900Registry.class,
                0x76C);

        TYPES.append(1901, IntValue2.class);
        TYPES.append(1902, BoolValue.class);
        TYPES.append(1903, EnumValue2.class);
        TYPES.append(1904, EnumValue2.class);
        TYPES.append(1905, EnumValue2.class);
        TYPES.append(1906, BoolValue.class);
        TYPES.append(1907, PropertyValues.class);
        TYPES.append(1908, PropertyValues.class);
        TYPES.append(1909, PropertyValues.class);
        TYPES.append(1910, PropertyValues.class);
        TYPES.append(1911, IntProperty2.class);
        TYPES.append(1912, PropertyValues.class);
        TYPES.append(1913, BoolValue.class);
        TYPES.append(1914, BoolValue.class);
        TYPES.append(1915, EnumValue2.class);
        TYPES.append(1916, BoolValue.class);
        TYPES.append(1917, BoolValue.class);
        TYPES.append(1918, BoolValue.class);
        TYPES.append(1919, EnumValue2.class);
        TYPES.append(1920, IntPropertyValue.class);
        TYPES.append(1921, IntPropertyValue.class);

        INSTANCE.put(1901, IntValue2.ZERO);
        INSTANCE.put(1902, BoolValue.FALSE);
        INSTANCE.put(1903, EnumValue2.of(OverflowType.Overflow));
        INSTANCE.put(1904, EnumValue2.of(OverflowType.Overflow));
        INSTANCE.put(1905, EnumValue2.of(TextDirection.Horizontal));
        // Key 1906 is the only key whose default BoolValue is TRUE.
        INSTANCE.put(1906, BoolValue.TRUE);
        // Keys 1907 and 1909 share the default PropertyValues.of(2, 91440), and keys 1908 and 1910
        // share PropertyValues.of(2, 45720).
        INSTANCE.put(1907, PropertyValues.of(2, 91440));
        INSTANCE.put(1908, PropertyValues.of(2, 45720));
        INSTANCE.put(1909, PropertyValues.of(2, 91440));
        INSTANCE.put(1910, PropertyValues.of(2, 45720));
        INSTANCE.put(1911, IntProperty2.valueOf(1));
        INSTANCE.put(1912, PropertyValues.of(2, 0));
        INSTANCE.put(1913, BoolValue.FALSE);
        INSTANCE.put(1914, BoolValue.FALSE);
        INSTANCE.put(1915, EnumValue2.of(AnchorPosition.TOP_LEFT));
        INSTANCE.put(1916, BoolValue.FALSE);
        INSTANCE.put(1917, BoolValue.FALSE);
        INSTANCE.put(1918, BoolValue.FALSE);
        // Key 1919 defaults to ShapeFix, while keys 1920 and 1921 both default to
        // IntPropertyValue.FULL.
        INSTANCE.put(1919, EnumValue2.of(AutoFitType.ShapeFix));
        INSTANCE.put(1920, IntPropertyValue.FULL);
        INSTANCE.put(1921, IntPropertyValue.FULL);
    }

    @Override
    public boolean accepts(int type, PropertyValue value) {
        // A key outside 1901 to 1921 has no class, so accepts returns false for it; accepts(1922,
        // v) is false for any v.
        Class kind = (Class) TYPES.get(type);
        return kind != null && kind.isInstance(value);
    }
}
