/*
 * Extracts single bits from a byte, numbered from bit 0, the least significant, to bit 7, the most
 * significant. Each method returns 1 or 0 rather than a boolean.
 */
package com.lanrobex.word03.util;

public class BitUtil {


    public static int getBit0(byte aByte){
            return ((aByte & 0x01) == 1) ? 1 : 0;
    }
    public static int getBit1(byte aByte){
            return ((aByte & 0x02) == 2) ? 1 : 0;
    }
    public static int getBit2(byte aByte){
            return ((aByte & 0x04) == 4) ? 1 : 0;
    }
    public static int getBit3(byte aByte){
            return ((aByte & 0x08) == 8) ? 1 : 0;
    }
    public static int getBit4(byte aByte){
			return ((aByte & 0x10) == 16) ? 1 : 0;
    }
    public static int getBit5(byte aByte){
            return ((aByte & 0x20) == 32) ? 1 : 0;
    }
    public static int getBit6(byte aByte){
            return ((aByte & 0x40) == 64) ? 1 : 0;
    }
    /**
     * The byte widens with sign extension, but masking with 0x80 still leaves 128 when the top bit
     * is set.
     */
    public static int getBit7(byte aByte){
            return ((aByte & 0x80) == 128) ? 1 : 0;
    }

    public static void main(String[] args) {
    }

}
