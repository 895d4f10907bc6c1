package com.lanrobex.escher.util;

public class BinaryUtil {
    public static final int BYTE_SIZE = 1;
    public static final int SHORT_SIZE = 2;
    public static final int INT_SIZE = 4;
    public static final int LONG_SIZE = 8;
    public static final int DOUBLE_SIZE = 8;
    public static final int BLOCK_SIZE = 512;

    public static short getShort(byte[] data, int offset) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;

        return (short) ((b1 << 8) + (b0 << 0));
    }

    public static int getUShort(byte[] data, int offset) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;

        return ((b1 << 8) + (b0 << 0));
    }

    public static int getInt(byte[] data, int offset) {
        int index = offset;

        int b0 = data[index++] & 0xFF;
        int b1 = data[index++] & 0xFF;
        int b2 = data[index++] & 0xFF;
        int b3 = data[index++] & 0xFF;

        return (b3 << 24) + (b2 << 16) + (b1 << 8) + (b0 << 0);
    }

    /**
     * Convert two bytes to a short. Endianness is little endian.
     *
     * @param byte1
     *            the least significant byte
     * @param byte2
     *            the most significant byte
     * @return the short value of the two bytes
     */
    public static int readShort(byte byte1, byte byte2) {
        byte[] data = { byte1, byte2 };

        return byte2short(data);
    }

    /**
     * Convert four bytes to an int. Endianness is little endian.
     *
     * @param byte1
     *            the least significant byte
     * @param byte2
     *            the second byte
     * @param byte3
     *            the third byte
     * @param byte4
     *            the most significant byte
     * @return the int value of the four bytes
     */
    public static int readInt(byte byte1, byte byte2, byte byte3, byte byte4) {
        byte[] data = { byte1, byte2, byte3, byte4 };

        return byte2int(data);
    }

    /**
     * Convert an integer's least significant 4 bytes to a 4 element byte array. Useful for
     * writing integers to a byte stream (file for example).
     *
     * @param value
     *            value to convert
     * @return 4 element byte array in little endian order
     */
    public static byte[] int2byte(int value) {
        byte[] bytes = { (byte) (value & 0x000000FF), (byte) ((value & 0x0000FF00) >> 8),
                (byte) ((value & 0x00FF0000) >> 16), (byte) ((value & 0xFF000000) >> 24) };
        return bytes;
    }

    /**
     * Convert an integer's least significant 2 bytes to a 2 element byte array. Useful for
     * writing integers to a byte stream.
     *
     * @param value
     *            value to convert
     * @return 2 element byte array in little endian order
     */
    public static byte[] short2byte(short value) {
        byte[] bytes = { (byte) (value & 0x00FF), (byte) ((value & 0xFF00) >> 8) };
        return bytes;
    }

    /**
     * Converts a little endian 4 element byte array to an integer.
     *
     * @param bytes
     *            a 4 element byte array in little endian order
     * @return the integer value of the byte array
     */
    public static int byte2int(byte[] bytes) {
        int addr = bytes[0] & 0xFF;
        addr |= ((bytes[1] << 8) & 0xFF00);
        addr |= ((bytes[2] << 16) & 0xFF0000);
        addr |= ((bytes[3] << 24) & 0xFF000000);

        return addr;
    }

    /**
     * Converts a little endian 2 element byte array to a short.
     *
     * @param bytes
     *            a 2 element byte array in little endian order
     * @return the short value of the byte array
     */
    public static short byte2short(byte[] bytes) {
        return (short) ((bytes[1] & 0xFF) << 8 | (bytes[0] & 0xFF));
    }

    /**
     * Converts a byte array into an integer array.
     *
     * @param byteArray
     *            the array to convert
     * @return the converted int array
     */
    public static int[] byteArray2intArray(byte[] byteArray) {
        int size = byteArray.length / 4;
        int[] intArray = new int[size];

        for (int i = 0; i < size; i++) {
            byte[] bytes = { byteArray[i * 4], byteArray[i * 4 + 1], byteArray[i * 4 + 2],
                    byteArray[i * 4 + 3] };

            intArray[i] = byte2int(bytes);
        }
        return intArray;
    }

    /**
     * Writes a short to a byte array at a given offset.
     *
     * @param data
     *            the data to write to
     * @param value
     *            the value to write
     * @param offset
     *            the starting offset of the data array to write to
     */
    public static void writeShort(byte[] data, short value, int offset) {
        byte tmpBytes[] = BinaryUtil.short2byte(value);

        data[offset] = tmpBytes[0];
        data[offset + 1] = tmpBytes[1];

    }
}
