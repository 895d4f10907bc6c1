package com.lanrobex.olewriter;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Utility class for manipulating byte arrays
 * 
 */
public class ByteArrayUtils
{
	/**
	 * Set all array bytes to 0xFF.
	 * 
	 * @param p_array
	 *        Array to set to 0xFF.
	 */
	protected static void fillWithFF(byte[] p_array)
	{
		// (byte) 0xFFFFFFFF is -1, so every bit of every byte is set.
		Arrays.fill(p_array, (byte) 0xFFFFFFFF);
	}
	
	/**
	 * Put the provided 16 bit value in the array.
	 * 
	 * @param p_array
	 *        Array to put the value in
	 * @param p_position
	 *        Position to put the value at
	 * @param p_value
	 *        Value to put in
	 */
	public static void putChar(byte[] p_array, int p_position, char p_value)
	{
		Preconditions.checkNotNull(p_array, "Buffer null.");
		// Guava gets length - 1 as the size, so the check passes only when both bytes fit. An
		// array of length 0 gives size -1 and throws IllegalArgumentException.
		Preconditions.checkElementIndex(p_position, p_array.length - 1, "Char index");
		
		char a = p_value;
		// Low byte first: 'A' (0x0041) becomes 41 00.
		p_array[p_position] = (byte) (a & 0xFF);
		char b = (char) (a >> 8);
		p_array[p_position + 1] = (byte) (b & 0xFF);
	}
	
	/**
	 * Put the provided 32 bit value into the array
	 * 
	 * @param p_array
	 *        Array to put the value in
	 * @param p_position
	 *        Position to put the value at
	 * @param p_value
	 *        Value to put
	 */
	public static void putInt(byte[] p_array, int p_position, int p_value)
	{
		Preconditions.checkNotNull(p_array, "Buffer null.");
		// With size length - 3 the check passes only when all four bytes fit from p_position on.
		Preconditions.checkElementIndex(p_position, p_array.length - 3, "Int index");
		
		int a = p_value;
		// Little-endian; each byte is masked, so the sign-extending shift does no harm. -2 becomes
		// FE FF FF FF.
		p_array[p_position] = (byte) (a & 0xFF);
		int b = a >> 8;
		p_array[p_position + 1] = (byte) (b & 0xFF);
		int c = b >> 8;
		p_array[p_position + 2] = (byte) (c & 0xFF);
		int d = c >> 8;
		p_array[p_position + 3] = (byte) (d & 0xFF);
	}
	
	/**
	 * Put the provided 16 bit value into the array.
	 * 
	 * @param p_array
	 *        Array to put the value in
	 * @param p_position
	 *        Position to put the value at
	 * @param p_value
	 *        Value to put
	 */
	public static void putShort(byte[] p_array, int p_position, short p_value)
	{
		Preconditions.checkNotNull(p_array, "Buffer null.");
		Preconditions.checkElementIndex(p_position, p_array.length - 1, "Short index");
		
		short a = p_value;
		
		p_array[p_position] = (byte) (a & 0xFF);
		short b = (short) (a >> 8);
		p_array[p_position + 1] = (byte) (b & 0xFF);
	}
}
