package com.lanrobex.office.powerpoint;

/**
 * Utility functions for hex data.
 */
public class HexUtils
{
	/**
	 * Read once when the class is loaded.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final char[] HEX_DIGITS =  "0123456789ABCDEF".toCharArray();

    /**
     * Bit offsets of the sixteen nibbles of a long, most significant first. formatHex reads only
     * the last length entries.
     */
    private final static int[] SHIFTS =
    {
		60,
		56,
		52,
		48,
		44,
		40,
		36,
		32,
		28,
		24,
		20,
		16,
		12,
		8,
		4,
		0
    };

    /**
     * Convert a byte into a hex represetation.  The string will have a leading
     * zero's in place (e.g. the dec 10 will be returned as "0A")
     * @param b The byte to format.
     * @return The string format.
     */
    public static String toHexString(byte b)
    {
		// The byte is sign-extended to long, but only its low two nibbles are read, so -1 gives
		// "FF" and 10 gives "0A".
		return formatHex(b, 2);  
    } // toHexString
    
    /**
     * length must be 1 to 16, or SHIFTS is indexed out of range. For length 2 the shifts used are
     * SHIFTS[14] = 4 and SHIFTS[15] = 0.
     */
    private static String formatHex(long rvalue, int length)
    {
		StringBuffer buf = new StringBuffer(length);
		for (int i = 0; i < length; i++)
		{
			buf.append(HEX_DIGITS[(int) ((rvalue >> SHIFTS[16 - length + i]) & 0xF)]);
		}
		return buf.toString();
    } // formatHex
    
    private static char[] formatHexChars(long rvalue, int length)
    {
		// set the len to be length * 2 because there are
		// two hex digits per byte
		// then, add 2 for the '0' 'x' chars at the beginning
		int len = length * 2 + 2;
		char[] out_buf = new char[len];
		// set the buffer 
		char[] buf = out_buf;
		do {
			--len;
	
			// Digits are filled from the right, one nibble each. With length 8 the 16 digits use
			// all 64 bits, so 255 becomes 0x00000000000000FF.
			buf[len] = HEX_DIGITS[(int)(rvalue & 0xf)];
			// shift the value to the right by four bits
			// unsigned shift right operator
			rvalue >>>= 4;
		} while (len > 1);
		// put the '0' 'x' chars at front
		buf[0] = '0';
		// The loop's last pass writes a digit into index 1, so this assignment must come after the
		// loop to leave the 'x'.
		buf[1] = 'x';
		return out_buf;
    } // formatHexChars   
    
    /**
     * Converts <code>lvalue</code> to its hexadecimal string representation
     * and places it in a character array.
     * <p>
     *   0 is encoded in hexadecimal as: 0x0000000000000000
     * </p>
     * <p>
     *   Negative numbers (high-bit on => MSB on) are encoded in hexadecimal 
     *   using Java's two's-complement encoding.  The following table are
     *   examples of negative numbers encoded in hexadecimal: 
     * </p>
     * <lu>
     *	<li>-1 (decimal) is encoded as: 0xFFFFFFFFFFFFFFFF</li>
     *	<li>-2 (decimal) is encoded as: 0xFFFFFFFFFFFFFFFE</li>
     * </lu>
     * <p>
     *   That is, the encoding zero-pads the digits to the left.  The
     *   length of the array is twice that of bytes, and will never be
     *   greater than 8 bytes (i.e. 16 chars).
     * </p>
     * @param lvalue The value that you want to encode in hex.
     * @return An 18 element character array ("0x0000000000000000") containing encoded hex value
     */    
    public static char[] toHexChars(long lvalue)
    {    	
    	return formatHexChars(lvalue, 8);
    } // toHexChars
    
} // HexUtils
