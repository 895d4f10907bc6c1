package com.lanrobex.escher.constant;

public final class EscherPropertyType {
	/**
	 * Default type.
	 */
	public static final byte TYPE_DEFAULT = 0x0;

	/**
	 * Simple type.
	 */
	public static final byte TYPE_SIMPLE_DEFAULT = 0x1;

	/**
	 * Boolean type.
	 */
	public static final byte TYPE_BOOLEAN = 0x2;

	/**
	 * RGB color type.
	 */
	public static final byte TYPE_RGB = 0x3;

	/**
	 * Shape path type.
	 */
	public static final byte TYPE_SHAPEPATH = 0x4;

	/**
	 * Typical complex type
	 */
	public static final byte TYPE_COMPLEX_DEFAULT = 0x5;

	/**
	 * Array of properties
	 */
	public static final byte TYPE_ARRAY = 0x6;
}
