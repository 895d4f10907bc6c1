/*
 * Represents a cell's text as an ordered list of styled runs (TextWR), whose texts joined in order
 * give the cell's plain value. setTextParentCell gives each run its owning cell, which the run
 * falls back to for any style it does not set itself. Cloning copies each run in turn into a new
 * value.
 */
package com.lanrobex.edit.excel03.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 字符串值单元格
 * 
 */
public class StringCellValue extends CellValue implements Cloneable {
	private ArrayList<TextWR> textWRs = new ArrayList<TextWR>();

	public StringCellValue() {

	}

	public StringCellValue(String text) {
		TextWR textWR = new TextWR(text);
		this.textWRs.add(textWR);
	}

	public void addTextWR(TextWR textWR) {
		// Appends to the end of the run list.
		this.addTextWR(textWRs.size(), textWR);
	}

	public void addTextWR(int index, TextWR textWR) {
		this.textWRs.add(index, textWR);
	}

	public ArrayList<TextWR> getTextWRs() {
		return textWRs;
	}

	@Override
	public String toString() {
		return "StringCellValue";
	}

	public void setTextParentCell(Cell cell) {
		Iterator<TextWR> iterator = this.textWRs.iterator();
		TextWR tempTextWR = null;
		while (iterator.hasNext()) {
			tempTextWR = iterator.next();
			tempTextWR.setParentCell(cell);
		}
	}

	public String getContentString() {
		// An empty run list yields an empty string.
		String result = "";
		Iterator<TextWR> iterator = this.textWRs.iterator();
		while (iterator.hasNext()) {
			result += iterator.next().getText();
		}
		return result;
	}

	@Override
	public String getCellTextValue() {
		return this.getContentString();
	}

	public void adjustAfterZoom(double zoom) {
		Iterator<TextWR> iterator = this.textWRs.iterator();
		while (iterator.hasNext()) {
			iterator.next().adjustAfterZoom(zoom);
		}
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		StringCellValue result = new StringCellValue();
		Iterator<TextWR> iterator = this.textWRs.iterator();
		while (iterator.hasNext()) {
			result.addTextWR((TextWR) iterator.next().clone());
		}
		return result;
	}

	public StringCellValue getCloneObject() throws CloneNotSupportedException {
		return (StringCellValue) this.clone();
	}
}
