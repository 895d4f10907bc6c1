package com.lanrobex.office.powerpoint;

/**
 * Reads and writes short, int and long values stored in byte arrays in little
 * endian order.
 */
public class ByteConverter {

    /**
     * Converts four bytes stored as a byte array in little endian order into a
     * signed int.
     *
     * @param data
     *            the array of bytes to read the integer from
     * @param offset
     *            the offset into the array containing the first byte of the
     *            integer
     * @return the integer read from the array
     *
     * @see #readLong(byte[], int)
     */
    public static int readInt(final byte[] data, final int offset) {
        // Each byte is masked with 0xff before shifting, so a negative byte cannot sign-extend
        // into higher bytes. Example: bytes 01 02 00 80 give 0x80000201, a negative int.
        final int
            b4 = (data[ offset + 3 ] & 0xff) << (8 * 3),
            b3 = (data[ offset + 2 ] & 0xff) << (8 * 2),
            b2 = (data[ offset + 1 ] & 0xff) << (8 * 1),
            b1 = (data[ offset + 0 ] & 0xff);
        // The shifted parts never overlap, so adding them gives the same result as OR-ing them.
        return (b1 + b2 + b3 + b4);
    }

    /**
     * Converts eight bytes stored as a byte array in little endian order into a
     * signed long.
     *
     * @param data
     *            the array of bytes to read the long from
     * @param offset
     *            the offset into the array containing the first byte of the
     *            long
     * @return the long read from the array
     *
     * @see #readInt(byte[], int)
     * @see #readShort(byte[], int)
     */
    public static long readLong(final byte[] data, final int offset) {
        long result = 0;
        // Walks from the most significant byte at offset + 7 down to offset, shifting earlier
        // bytes up. Bytes 01 00 00 00 00 00 00 00 read as 1.
        for (int i = offset + 7; i >= offset; i--) {
            result <<= 8;
            // Without the mask, a negative byte would sign-extend and set all the upper bits of
            // result.
            result |= data[i] & 0xff;
        }
        return result;
    }

    /**
     * Converts 2 bytes stored as a byte array in little endian order into a
     * singed short.
     *
     * @param value
     *            byte array to convert
     * @param offset
     *            the offset into the byte array
     * @return Value represented by unsigned 16 bit signed number stored in little
     *         endian format
     */
    public static short readShort(final byte[] value, final int offset) {
        final int
            b2 = (value[ offset + 1 ] & 0xff) << (8 * 1),
            b1 = (value[ offset + 0 ] & 0xff);
        // The cast keeps only the low 16 bits, so bytes FF FF read as -1.
        return (short) (b1 + b2);
    }

    /**
     * Writes out an integer to a byte array in little endian order.
     *
     * @param data
     *            the array of bytes to write to
     * @param offset
     *            the offset into the array
     * @param value
     *            the <code>int</code> to write to the array
     */
    public static void writeInt(final byte[] data, final int offset,
            final int value) {
        // The least significant byte goes first: 0x12345678 is written as 78 56 34 12. All four
        // indexes must be inside data, because the array is never grown.
        data[offset + 0] = (byte) ((value >>> (8 * 0)) & 255);
        data[offset + 1] = (byte) ((value >>> (8 * 1)) & 255);
        data[offset + 2] = (byte) ((value >>> (8 * 2)) & 255);
        data[offset + 3] = (byte) ((value >>> (8 * 3)) & 255);
    }

    /**
     * Writes out a long to a byte array in little endian order.
     *
     * @param data
     *            the array of bytes to write to
     * @param offset
     *            the offset into the array
     * @param value
     *            the <code>long </code> to write to the array
     */
    public static void writeLong(final byte[] data, final int offset,
            final long value) {
        // Same little-endian layout over eight bytes; -1L writes eight FF bytes.
        data[offset + 0] = (byte) ((value >>> (8 * 0)) & 255);
        data[offset + 1] = (byte) ((value >>> (8 * 1)) & 255);
        data[offset + 2] = (byte) ((value >>> (8 * 2)) & 255);
        data[offset + 3] = (byte) ((value >>> (8 * 3)) & 255);
        data[offset + 4] = (byte) ((value >>> (8 * 4)) & 255);
        data[offset + 5] = (byte) ((value >>> (8 * 5)) & 255);
        data[offset + 6] = (byte) ((value >>> (8 * 6)) & 255);
        data[offset + 7] = (byte) ((value >>> (8 * 7)) & 255);
    }

    /**
     * Writes out a signed short to a byte array in little endian order.
     *
     * @param data
     *            The array of bytes to write to
     * @param offset
     *            the offset into the array
     * @param value
     *            The signed short to write to the array
     */
    public static void writeShort(final byte[] data, final int offset,
            final short value) {
        // The short is sign-extended before the shift, but only the low 16 bits are stored, so -2
        // is written as FE FF.
        data[offset + 0] = (byte) ((value >>> (8 * 0)) & 255);
        data[offset + 1] = (byte) ((value >>> (8 * 1)) & 255);
    }

}
