/*
 * Type 1021 record storing view settings as separate fields: reserved bytes, numer and denom pairs
 * for the current and previous scale on each axis, view size, origin and two booleans. Every
 * setter assigns only its own field.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class ViewInfoAtom extends RecordAtom {

	public static final short TYPE = 1021;
	/**
	 * Null until setReserved; getReserved returns the same array, not a copy.
	 */
	private byte[] reserved;
	/**
	 * The numer and denom fields are separate ints and nothing here combines them; a denom of 0 is
	 * kept as given, so integer division by it in calling code would throw ArithmeticException.
	 */
	private int curScaleXnumer;
	private int curScaleXdenom;
	private int curScaleYnumer;
	private int curScaleYdenom;
	/**
	 * Setting the cur fields leaves these unchanged; nothing copies current values here, so the
	 * caller sets both groups itself.
	 */
	private int prevScaleXnumer;
	private int prevScaleXdenom;
	private int prevScaleYnumer;
	private int prevScaleYdenom;
	/**
	 * Plain ints with no range check; negative values are stored as given.
	 */
	private int viewSizeX;
	private int viewSizeY;
	private int originX;
	private int originY;
	/**
	 * Both default to false until their setters run.
	 */
	private boolean varScale;
	private boolean draftMode;

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getCurScaleXnumer() {
		return curScaleXnumer;
	}

	public void setCurScaleXnumer(int curScaleXnumer) {
		this.curScaleXnumer = curScaleXnumer;
	}

	public int getCurScaleXdenom() {
		return curScaleXdenom;
	}

	public void setCurScaleXdenom(int curScaleXdenom) {
		this.curScaleXdenom = curScaleXdenom;
	}

	public int getCurScaleYnumer() {
		return curScaleYnumer;
	}

	public void setCurScaleYnumer(int curScaleYnumer) {
		this.curScaleYnumer = curScaleYnumer;
	}

	public int getCurScaleYdenom() {
		return curScaleYdenom;
	}

	public void setCurScaleYdenom(int curScaleYdenom) {
		this.curScaleYdenom = curScaleYdenom;
	}

	public int getPrevScaleXnumer() {
		return prevScaleXnumer;
	}

	public void setPrevScaleXnumer(int prevScaleXnumer) {
		this.prevScaleXnumer = prevScaleXnumer;
	}

	public int getPrevScaleXdenom() {
		return prevScaleXdenom;
	}

	public void setPrevScaleXdenom(int prevScaleXdenom) {
		this.prevScaleXdenom = prevScaleXdenom;
	}

	public int getPrevScaleYnumer() {
		return prevScaleYnumer;
	}

	public void setPrevScaleYnumer(int prevScaleYnumer) {
		this.prevScaleYnumer = prevScaleYnumer;
	}

	public int getPrevScaleYdenom() {
		return prevScaleYdenom;
	}

	public void setPrevScaleYdenom(int prevScaleYdenom) {
		this.prevScaleYdenom = prevScaleYdenom;
	}

	public int getViewSizeX() {
		return viewSizeX;
	}

	public void setViewSizeX(int viewSizeX) {
		this.viewSizeX = viewSizeX;
	}

	public int getViewSizeY() {
		return viewSizeY;
	}

	public void setViewSizeY(int viewSizeY) {
		this.viewSizeY = viewSizeY;
	}

	public int getOriginX() {
		return originX;
	}

	public void setOriginX(int originX) {
		this.originX = originX;
	}

	public int getOriginY() {
		return originY;
	}

	public void setOriginY(int originY) {
		this.originY = originY;
	}

	public boolean isVarScale() {
		return varScale;
	}

	public void setVarScale(boolean varScale) {
		this.varScale = varScale;
	}

	public boolean isDraftMode() {
		return draftMode;
	}

	public void setDraftMode(boolean draftMode) {
		this.draftMode = draftMode;
	}

}
