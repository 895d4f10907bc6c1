/*
 * Holds shared constants: a string key for a WMF file name and a 320 by 480 size limit.
 */
package com.brirolio.wmf;

public interface ConstUtils {
    String EXTRA_WMFFILENAME = "wmffilename";
    int MAX_WIDTH = 320;
    int MAX_HEIGHT = 480;
}
