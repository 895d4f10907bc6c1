/*
 * Byte widths of primitive values, the same as BinaryUtil's size constants.
 */
package com.lanrobex.word03.util;

public interface LittleEndianConsts {
    int BYTE_SIZE   = 1;

    int SHORT_SIZE  = 2;

    int INT_SIZE    = 4;

    int LONG_SIZE   = 8;

    int DOUBLE_SIZE = 8;
}
