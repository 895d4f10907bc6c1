/*
 * Shared tag names for drawing elements as byte arrays, plus one plain string, for matching
 * against names read from the XML.
 */
package com.lanrobex.office.OOXML.drawing;

public class DrawingTags {
	public static final byte[] EXT = "ext".getBytes();
	public static final byte[] INLINE = "inline".getBytes();
	public static final byte[] EXTENT = "extent".getBytes();
	public static final byte[] CX = "cx".getBytes();
	public static final byte[] CY = "cy".getBytes();
	public static final byte[] DOC_PR = "docPr".getBytes();
	public static final byte[] PIC = "pic".getBytes();
			
	/**
	 * Unlike the other constants, this is a String held as Object, not a byte array.
	 */
	public static final Object NORM_AUTOFIT = "normAutofit";
}
