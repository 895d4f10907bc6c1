package com.lanrobex.mfconverter.emf.model.text;

import android.graphics.Point;

/**
 * The text of a text-out record: where it starts, its characters, and the advance of each
 * character when the record gives them (dxOffset is then above 0).
 */
public class TextOutRecord {
	private final Point reference;
	private final String text;
	private final int dxOffset;
	private final int[] dx;

	public TextOutRecord(Point reference, String text, int dxOffset, int[] dx) {
		this.reference = reference;
		this.text = text;
		this.dxOffset = dxOffset;
		this.dx = dx;
	}

	public Point getReference() {
		return reference;
	}

	public String getText() {
		return text;
	}

	public int getDxOffset() {
		return dxOffset;
	}

	public int[] getDx() {
		return dx;
	}
}
