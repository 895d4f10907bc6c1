package com.lanrobex.office.powerpoint;

/**
 * Matrix transform modes, each bound to a fixed integer code returned by getValue.
 */
public enum MatrixTransformType {
    MWT_IDENTITY(1),
    MWT_LEFTMULTIPLY(2),
    MWT_RIGHTMULTIPLY(3),
    MWT_SET(4);

    private int iValue;

    /**
     * Get MatrixTransformType list to value.
     * 
     * @param iValue
     *            integer value
     * @return MatrixTransformType list value
     */
    public static MatrixTransformType fromValue(final int iValue) {
        MatrixTransformType[] list = MatrixTransformType.values();
        MatrixTransformType result = null;
        // Scans the constants in declaration order and stops at the first whose code matches.
        for (MatrixTransformType item : list) {
            result = item;
            if (item.getValue() == iValue) {
                break;
            }
        }
        return result;
    }


    private MatrixTransformType(final int iValue) {
        this.iValue = iValue;
    }

    /**
     * Get value for List.
     * 
     * @return integer value
     */
    public int getValue() {
        return this.iValue;
    }
}
