/*
 * Models one fixed-size shape anchor record: a shape id, four bounding coordinates, a 16-bit
 * option word and a trailing int count. An instance is either read field by field from a compound
 * stream or created empty and filled through setters, and write emits the fields in the same
 * order. The option word packs several bit fields that POI BitField masks read and set.
 * setAroundType rewrites all of those fields from a ShapeAroundType. Equality compares the shape
 * id alone.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

//~--- classes ----------------------------------------------------------------

public class ShapeAnchor {
	//~--- static fields --------------------------------------------------------
	private static BitField bxMask = BitFieldFactory.getInstance(6);
	/**
	 * Masks over the option word: 6 is bits 1–2, 24 bits 3–4, 480 bits 5–8, 7680 bits 9–12, and 1,
	 * 8192, 16384 and 32768 are the single bits 0, 13, 14 and 15. BitField shifts values to the
	 * mask's lowest bit.
	 */
	private static BitField byMask = BitFieldFactory.getInstance(24);
	private static BitField anchorLockMask = BitFieldFactory.getInstance(32768);
	private static BitField belowTextMask = BitFieldFactory.getInstance(16384);
	private static BitField headerMask = BitFieldFactory.getInstance(1);
	private static BitField rcaSimpleMask = BitFieldFactory.getInstance(8192);
	private static BitField wrapTypeMask = BitFieldFactory.getInstance(480);
	private static BitField wrapKeepMask = BitFieldFactory.getInstance(7680);
	private int shapeId;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private short options;
	private int textboxCount;

	//~--- get methods ----------------------------------------------------------
	public static int getDataSize() {
		// One short option word and six ints give 26 bytes, matching both write and the reading
		// constructor.
		return 2 + 4 * 6;
	}

	//~--- constructors ---------------------------------------------------------
	public ShapeAnchor() {
	}

	/**
	 * The read order must match write: five ints, the option short, then the count.
	 */
	public ShapeAnchor(CompoundStreamReader reader) throws IOException {
		this.shapeId = reader.readInt();
		this.left = reader.readInt();
		this.top = reader.readInt();
		this.right = reader.readInt();
		this.bottom = reader.readInt();
		this.options = reader.readShort();
		this.textboxCount = reader.readInt();
	}

	//~--- methods --------------------------------------------------------------
	public void setAroundType(ShapeAroundType value) {
		int[] aroundType = getAroundTypeFlags(value);

		options = headerMask.setShortValue(options, (short) 0);
		options = bxMask.setShortValue(options, (short) 2);
		options = byMask.setShortValue(options, (short) 2);
		options = wrapTypeMask.setShortValue(options, (short) aroundType[0]);
		options = wrapKeepMask.setShortValue(options, (short) 0);
		options = rcaSimpleMask.setShortValue(options, (short) 0);
		options = belowTextMask.setShortValue(options, (short) aroundType[1]);
		options = anchorLockMask.setShortValue(options, (short) aroundType[2]);
	}

	/**
	 * Returns {wrap type, below-text bit, anchor-lock bit}. Unlisted values return {0,0,0}, and a
	 * null value throws NullPointerException at the switch.
	 */
	public static int[] getAroundTypeFlags(ShapeAroundType value) {
		int[] aroundType = new int[3];

		switch (value) {
		case Inline:
			aroundType = new int[] { 3, 0, 1 };
			break;
		case Square:
			aroundType = new int[] { 2, 0, 0 };
			break;
		case Tight:
			aroundType = new int[] { 4, 0, 0 };
			break;
		case Through:
			aroundType = new int[] { 5, 0, 0 };
			break;
		case TopAndBottom:
			aroundType = new int[] { 1, 0, 0 };
			break;
		case LineInTextBelow:
			aroundType = new int[] { 3, 1, 0 };
			break;
		case FloatOverText:
			aroundType = new int[] { 3, 0, 0 };
			break;
		default:
			break;
		}

		return aroundType;
	}

	//~--- get methods ----------------------------------------------------------
	public short getHorizontalAnchor() {
		// getShortValue returns the field shifted down, so both anchor getters give 0..3, and the
		// wrap getters give 0..15.
		return bxMask.getShortValue(options);
	}

	public short getVerticalAnchor() {
		return byMask.getShortValue(options);
	}

	public int getShapeId() {
		return shapeId;
	}

	public short getWrapType() {
		return wrapTypeMask.getShortValue(options);
	}

	public short getWrapKeep() {
		return wrapKeepMask.getShortValue(options);
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getTop() {
		return top;
	}

	public void setShapeId(int id) {
		shapeId = id;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public boolean isAnchorLocked() {
		return anchorLockMask.isSet((int) options);
	}

	public boolean isBelowText() {
		return belowTextMask.isSet((int) options);
	}

	public boolean isHeaderShape() {
		return headerMask.isSet((int) options);
	}

	public boolean isRcaSimple() {
		return rcaSimpleMask.isSet((int) options);
	}

	//~--- methods --------------------------------------------------------------
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("spid: ").append(this.shapeId);
		sb.append(", xaLeft: ").append(this.left);
		sb.append(", yaTop: ").append(this.top);
		sb.append(", xaRight: ").append(this.right);
		sb.append(", yaBottom: ").append(this.bottom);
		sb.append(", options: ").append(this.options);
		sb.append(" (fHdr: ").append(isHeaderShape());
		sb.append(", bx: ").append(getHorizontalAnchor());
		sb.append(", by: ").append(getVerticalAnchor());
		sb.append(", wr: ").append(getWrapType());
		sb.append(", wrk: ").append(getWrapKeep());
		sb.append(", fRcaSimple: ").append(isRcaSimple());
		sb.append(", fBelowText: ").append(isBelowText());
		sb.append(", fAnchorLock: ").append(isAnchorLocked());
		sb.append("), cTxbx: ").append(this.textboxCount);

		return sb.toString();
	}

	/**
	 * Returns 26, the byte count just written.
	 */
	public int write(OLEOutputStream2 out) throws IOException {
		out.writeInt(this.shapeId);
		out.writeInt(this.left);
		out.writeInt(this.top);
		out.writeInt(this.right);
		out.writeInt(this.bottom);
		out.writeShort(this.options);
		out.writeInt(this.textboxCount);

		return getDataSize();
	}

	@Override
	public boolean equals(Object obj) {
		// Anchors with the same shape id are equal even when their coordinates or options differ;
		// list lookups such as contains and indexOf rely on this.
		if (obj instanceof ShapeAnchor) {
			return shapeId == ((ShapeAnchor) obj).getShapeId();
		}
		return false;
	}

}
