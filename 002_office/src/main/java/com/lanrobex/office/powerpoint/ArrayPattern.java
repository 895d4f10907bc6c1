/*
 * Shared base for dash patterns kept as int arrays. Each subclass returns its own array from
 * getPattern, and the static constants give one reusable instance per pattern. Two patterns match
 * when their arrays are equal element by element, whichever subclass produced them.
 */
package com.lanrobex.office.powerpoint;

import java.util.Arrays;

public abstract class ArrayPattern implements PropertyValue {

    /**
     * NULL_PATTERN returns a null array, and Arrays.equals treats null and null as equal, so it
     * matches only patterns whose array is also null.
     */
    public final static ArrayPattern NULL_PATTERN = new NullPattern();
    public final static ArrayPattern PATTERN_43 = new Pattern43();
    public final static ArrayPattern PATTERN_4313 = new Pattern4313();
    public final static ArrayPattern PATTERN_13 = new Pattern13();
    public final static ArrayPattern PATTERN_83 = new Pattern83();
    public final static ArrayPattern PATTERN_8313 = new Pattern8313();
    public final static ArrayPattern PATTERN_OTHER_A = new DashDotPattern();
    public final static ArrayPattern PATTERN_OTHER_B = new DotPattern();
    public final static ArrayPattern PATTERN_OTHER_C = new DashPattern();
    public final static ArrayPattern PATTERN_3111 = new Pattern3111();
    public final static ArrayPattern PATTERN_311111 = new Pattern311111();
    public final static ArrayPattern PATTERN_11 = new Pattern11();

    public abstract int[] getPattern();

    @Override
    public boolean matches(com.lanrobex.office.powerpoint.PropertyValue value) {
        if (value instanceof com.lanrobex.office.powerpoint.ArrayPattern) {
            final int[] second = ((com.lanrobex.office.powerpoint.ArrayPattern) value).getPattern();
            // Example: PATTERN_43 matches any ArrayPattern that returns {4, 3}, but not
            // PATTERN_4313, because {4, 3, 1, 3} differs in length.
            if (Arrays.equals(getPattern(), second)) {
                return true;
            }
        }
        return false;
    }
}
