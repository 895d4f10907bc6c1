/*
 * Holds shared byte arrays for element names, attribute names and fixed text used when reading or
 * writing OOXML parts, so callers can compare or write raw bytes without encoding strings each
 * time.
 */
package com.lanrobex.office.OOXML;

/**
 * 经常用到的字节数组
 *
 */
public class ByteTokens {
	/**
	 * Built with getBytes(), so these use the platform default charset, and every literal here is
	 * plain ASCII; the arrays are shared by all callers, so their contents must not be changed.
	 */
	public final static byte[] RELATIONSHIPS = "Relationships".getBytes();
	public final static byte[] RELATIONSHIP = "Relationship".getBytes();

	public final static byte[] TARGET = "Target".getBytes();
	public final static byte[] TYPE = "Type".getBytes();
	public final static byte[] ID = "Id".getBytes();
	public final static byte[] ID_LOWER = { 'i', 'd' };
	public final static byte[] TARGET_MODE = "TargetMode".getBytes();

	public final static byte[] VAL = "val".getBytes();
	public final static byte[] XML_DECLARATION = ("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>")
			.getBytes();
	public final static byte[] XMLNS = "xmlns".getBytes();
	public final static byte[] COLON = { ':' };

	public final static byte[] CRLF = { '\r', '\n' };
	/**
	 * Holds the same bytes as VAL.
	 */
	public final static byte[] VALUE = "val".getBytes();
	public final static byte[] ON = { 'o', 'n' };
	public final static byte[] OFF = { 'o', 'f', 'f' };

	public final static byte[] XML = "xml".getBytes();
	public final static byte[] SPACE = "space".getBytes();
	public final static byte[] PRESERVE = "preserve".getBytes();

	public final static byte[] NAME = { 'n', 'a', 'm', 'e' };
}
