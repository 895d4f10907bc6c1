package com.lanrobex.office.powerpoint;

/**
 * Utility used for general object processing. 
 */
public final class ObjectUtils {
    /**
     * Check if two objects are equal, regardless of being <tt>null</tt>.
     *
     * @return <tt>true</tt> if o1 and o2 are not <tt>null</tt> and satisfy
     *         <tt>o1.equals(o2)</tt>, or both are <tt>null</tt>,
     *         <tt>false</tt> otherwise.
     */
    public static boolean equal(Object o1, Object o2) {
        // The reference test covers two nulls and the same object. Otherwise o1's equals decides,
        // so the result may depend on argument order.
        return (o1 == o2) || (o1!= null && o1.equals(o2));
    }

}
