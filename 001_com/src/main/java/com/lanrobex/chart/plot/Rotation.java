package com.lanrobex.chart.plot;

/**
 * Rotation
 *
 */
public class Rotation {
    /**
     * Rotates the plot in a counter-clockwise direction (that is, with positive
     * angles in the range 0 to 180).
     */
    public static Rotation ROTATION_COUNTER_CLOCKWISE = new Rotation(0);

    /**
     * Rotates the plot in a clockwise direction (that is, with positive angles
     * in the range 180 to 360).
     */
    public static Rotation ROTATION_CLOCKWISE = new Rotation(1);

    /**
     * Internal representation for the direction (0 = counter-clockwise, 1 =
     * clockwise).
     */
    private int direction = 0;

    /**
     * Creates a new instance.
     * 
     * @param direction
     *            the direction.
     */
    private Rotation(int direction) {
        // The constructor is private, so only the two static instances exist. 0 means
        // counter-clockwise and 1 means clockwise.
        this.direction = direction;
    }
}
