package com.lanrobex.office.powerpoint;

public enum TextAlignment2
{
    /**
     * The reference point is on the left edge of the bounding rectangle.
     */
    TA_LEFT(0),
    /**
     * The reference point is on the top edge of the bounding rectangle.
     */
    TA_TOP(0),
    /**
     * The current position is not updated after each text output call.
     */
    TA_NOUPDATECP(0),

    /**
     * The current position is updated after each text output call.
     */
    TA_UPDATECP(1),
    /**
     * The reference point is on the right edge of the bounding rectangle.
     */
    TA_RIGHT(2),
    /**
     * The reference point is aligned horizontally with the center of the bounding rectangle.
     */
    TA_CENTER(6),
    /**
     * The reference point is on the bottom edge of the bounding rectangle.
     */
    TA_BOTTOM(8),
    /**
     * The reference point is on the base line of the text.
     */
    TA_BASELINE(24);

    private int value;

    private TextAlignment2(int i)
    {
        this.value = i;
    }

    public int getValue()
    {
        return value;
    }
}
