package com.lanrobex.office.drawing.path;

/**
 * The path segments of a shape's segment info array, each one 16-bit MSOPATHINFO value stored
 * little-endian: the segment type in bits 13-15 and the segment count (or, for an escape, the
 * escape code in bits 8-12 and the vertex count in bits 0-7).
 */
public final class OlivePathVerbs {
	private OlivePathVerbs() {
	}

	/** lineTo, one segment: takes one vertex. */
	public static final byte[] DocmodelLineTo = verb(0x0001);
	/** curveTo, one segment: takes three vertices (two control points and the end). */
	public static final byte[] DocmodelQuadraticCurveToElem1 = verb(0x2001);
	/** The escape extension with no vertices, which closes the pair that a curve is written as. */
	public static final byte[] DocmodelQuadraticCurveToElem2 = verb(0xA000);
	/** moveTo: takes one vertex. */
	public static final byte[] DocmodelMoveTo = verb(0x4000);
	/** close, one segment. */
	public static final byte[] DocmodelClose = verb(0x6001);
	/** end of the path. */
	public static final byte[] DocmodelEndPath = verb(0x8000);
	/** escape arcTo with four vertices: the bounding rectangle's two corners, the start and the end. */
	public static final byte[] DocmodelRectangleArcTo = verb(0xA304);
	/** escape noFill. */
	public static final byte[] DocmodelNoFill = verb(0xAA00);
	/** escape noLine. */
	public static final byte[] DocmodelLineUnfilled = verb(0xAB00);

	private static byte[] verb(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}
}
