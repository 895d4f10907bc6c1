/*
 * Holds shared constants: a 320 by 480 size limit and one string key.
 */
package com.brirolio.emf;

public interface ConstUtils {
    public static final int MAX_WIDTH = 320;
    public static final int MAX_HEIGHT = 480;
    public static final String EXTRA_EMFFILENAME = "wmffilename";
}
