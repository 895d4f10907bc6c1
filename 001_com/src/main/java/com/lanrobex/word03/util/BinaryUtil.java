/*
 * Reads and writes little-endian integers in byte arrays, lowest byte first. The getters decode at
 * an offset, readShort and readInt pack loose bytes and hand them to byte2short and byte2int, and
 * int2byte undoes byte2int.
 */
package com.lanrobex.word03.util;

public class BinaryUtil {
  public final static int BYTE_SIZE = 1;
  public final static int SHORT_SIZE = 2;
  public final static int INT_SIZE = 4;
  public final static int LONG_SIZE = 8;
  public static final int DOUBLE_SIZE = 8;

  public final static int BLOCK_SIZE = 512;
  
  /**
   * The result is signed, so the bytes FF FF give -1.
   */
  public static short getShort(byte[] buffer, int offset) {
    short a = 0;
    int tmp0, tmp1;

    tmp0 = (buffer[offset] & 0xff);
    tmp1 = (buffer[offset + 1] & 0xff);
    a = (short) ((tmp1 << 8) + (tmp0 << 0));

    return a;
}
  
  /**
   * Same bytes as getShort but kept unsigned, so FF FF gives 65535.
   */
  public static int getUShort(byte[] buffer, int offset) {
    int a = 0;
    int tmp;

    tmp = (buffer[offset] & 0xff);
    a = tmp;
    tmp = (buffer[offset + 1] & 0xff);
    a += tmp << 8;

    return a;
  }
  
  public static int getInt(byte[] buffer, int offset) {
	    int i = offset;
	    int ch1 = buffer[i++] & 0xff;
	    int ch2 = buffer[i++] & 0xff;
	    int ch3 = buffer[i++] & 0xff;
	    int ch4 = buffer[i++] & 0xff;
	    return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
	}
  
  /**
   * The short is sign-extended into the int, so FF FF returns -1.
   */
  public static int readShort(byte b1, byte b2) {
	  byte[] bs = new byte[2];
	  bs[0] = b1;
	  bs[1] = b2;
	  return BinaryUtil.byte2short(bs);
  }
  
  public static int readInt(byte b1, byte b2, byte b3, byte b4) {
	  byte[] bs = new byte[4];
	  bs[0] = b1;
	  bs[1] = b2;
	  bs[2] = b3;
	  bs[3] = b4;
	  return BinaryUtil.byte2int(bs);
  }
  /**
   * The int 0x12345678 becomes the bytes 78 56 34 12.
   */
  public static byte[] int2byte(int a) { 
		byte[] str = new byte[4]; 
		str[0] = (byte) (a & 0xFF); 
		str[1] = (byte) ((a & 0xFF00) >> 8); 
		str[2] = (byte) ((a & 0xFF0000) >> 16); 
		str[3] = (byte) ((a & 0xFF000000) >> 24); 
		return str; 
	} 
  
  public static int byte2int(byte[] src) {
		int s1 = src[0] & 0xFF;
		int s2 = src[1] & 0xFF;
		int s3 = src[2] & 0xFF;
		int s4 = src[3] & 0xFF;
		
		return s1 | (s2 << 8) | (s3 << 16) | (s4 << 24);
	} 

	public static short byte2short(byte[] src) {
		return (short) ( (src[1] & 0xff)<<8 | src[0] & 0xff);
	}
	
	/**
	 * Bytes past the last multiple of four are dropped, so ten bytes give two ints.
	 */
	public static int[] byteArray2intArray(byte[] byteArray) {
		int[] intArr = new int[byteArray.length / 4];
		for (int i = 0; i < intArr.length; i++) {
			byte[] temp = new byte[4];
			temp[0] = byteArray[i * 4];
			temp[1] = byteArray[i * 4 + 1];
			temp[2] = byteArray[i * 4 + 2];
			temp[3] = byteArray[i * 4 + 3];
			intArr[i] = byte2int(temp);
		}
		return intArr;
	}
}
