/*
 * Plain holder for the extra paragraph run fields: length, bullet blip reference, a paragraph
 * mask, an auto-number flag and a numbering scheme.
 */
package com.lanrobex.ppt03.run.record;

import com.lanrobex.ppt03.constant.MaskInDocument;

public class ParagraphRun9 {

	private int length;
	private short bulletblipref;
	private MaskInDocument.ParagraphMask flags;
	/**
	 * Kept as a short, matching ParagraphRun9Service, which reads this value with readShort.
	 */
	private short fBulletHasAutoNumber;
	/**
	 * A short here, while ParagraphRun9Service keeps the scheme as an int read with readInt, so
	 * copying a value from there into this field needs a narrowing cast.
	 */
	private short bulletAutoNumberScheme;
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public short getBulletblipref() {
		return bulletblipref;
	}
	public void setBulletblipref(short bulletblipref) {
		this.bulletblipref = bulletblipref;
	}
	public MaskInDocument.ParagraphMask getFlags() {
		return flags;
	}
	public void setFlags(MaskInDocument.ParagraphMask flags) {
		this.flags = flags;
	}
	public short getFBulletHasAutoNumber() {
		return fBulletHasAutoNumber;
	}
	public void setFBulletHasAutoNumber(short bulletHasAutoNumber) {
		fBulletHasAutoNumber = bulletHasAutoNumber;
	}
	public short getBulletAutoNumberScheme() {
		return bulletAutoNumberScheme;
	}
	public void setBulletAutoNumberScheme(short bulletAutoNumberScheme) {
		this.bulletAutoNumberScheme = bulletAutoNumberScheme;
	}
}
