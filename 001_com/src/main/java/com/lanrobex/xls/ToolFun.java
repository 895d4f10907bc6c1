/*
 * Static helpers that turn numbers into little-endian byte arrays, read them back, and copy bytes
 * into a caller's buffer at an offset. The append helpers convert with int2bytes or short2bytes
 * and then copy through appandbytesbybytes, and long2bytes builds on appandbytesbyint. No method
 * checks bounds, so an offset that leaves too little room throws ArrayIndexOutOfBoundsException.
 */
package com.lanrobex.xls;

public class ToolFun {

	public static void appandbytesbybytes(byte[] bytes, int start, byte[] data) {
		for (int i = 0; i < data.length; i++)
			bytes[i + start] = data[i];
	}

	public static byte[] double2bytes(double db) {
		byte[] bytes = new byte[8];
		long l = Double.doubleToLongBits(db);
		for (int i = 0; i < bytes.length; i++) {
			// byteValue keeps only the low 8 bits and each shift brings the next byte down, so
			// 1.0, whose bits are 0x3FF0000000000000, gives 0xF0 at index 6 and 0x3F at index 7.
			bytes[i] = new Long(l).byteValue();
			l = l >> 8;
		}
		return bytes;
	}

	public static double bytes2double(byte[] data, int start) {

		long result = (long) data[start];
		// Each mask clears the sign-extended high bits a negative byte leaves after the cast,
		// before the next byte is ORed in; the last byte needs no mask because its extra bits
		// shift out of the long.
		result = result & 0xff;
		result = result | ((long) data[start + 1] << 8);
		result = result & 0xffff;
		result = result | ((long) data[start + 2] << 16);
		result = result & 0xffffff;
		result = result | ((long) data[start + 3] << 24);
		result = result & 0xffffffffL;
		result = result | ((long) data[start + 4] << 32);
		result = result & 0xffffffffffL;
		result = result | ((long) data[start + 5] << 40);
		result = result & 0xffffffffffffL;
		result = result | ((long) data[start + 6] << 48);
		result = result & 0xffffffffffffffL;
		result = result | ((long) data[start + 7] << 56);

		return Double.longBitsToDouble(result);
	}

	public static byte[] int2bytes(int tempint) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (tempint & (0xff));
		bytes[1] = (byte) ((tempint & (0xff00)) >> 8);
		bytes[2] = (byte) ((tempint & (0xff0000)) >> 16);
		bytes[3] = (byte) ((tempint & (0xff000000)) >> 24);
		return bytes;
	}

	public static byte[] short2bytes(int tempshort) {
		byte[] bytes = new byte[2];
		bytes[0] = (byte) (tempshort & (0xff));
		bytes[1] = (byte) ((tempshort & (0xff00)) >> 8);

		return bytes;
	}

	public static void appandbytesbybyte(byte[] bytes, int start, byte data) {
		bytes[start] = data;
	}

	public static void appandbytesbyshort(byte[] bytes, int start, short data) {
		byte[] tempshort = short2bytes(data);

		appandbytesbybytes(bytes, start, tempshort);
	}

	public static byte[] long2bytes(long lg) {

		// The arithmetic shift takes the upper 32 bits and the cast keeps the lower 32; the low
		// half is written first so the result stays little-endian.
		int high = (int) (lg >> 32);

		int low = (int) lg;
		byte[] bytes = new byte[8];
		appandbytesbyint(bytes, 0, low);
		appandbytesbyint(bytes, 4, high);
		return bytes;
	}

	public static void appandbytesbyint(byte[] bytes, int start, int data) {
		byte[] tempint = int2bytes(data);
		appandbytesbybytes(bytes, start, tempint);
	}

	public static short bytes2short(byte[] data, int start) {

		// Adding the two masked parts equals data[start] & 0xFF, an unsigned byte; bytes 0xFF then
		// 0x01 give 255 + 256 = 511.
		int low = (data[start] & 0x80) + (data[start] & 0x7F);
		int high = ((data[start + 1] & 0x80) + (data[start + 1] & 0x7F)) << 8;

		int value = high + low;

		return (short) value;
	}

}
