/*
 * Holds a cell's text as an ordered list of TextWR runs, each with its own style overrides, and
 * the visible text is the runs joined in list order. Zoom and clone calls pass through to every
 * run.
 */
package com.lanrobex.edit.excel07.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class StringCellValue extends CellValue implements Cloneable {

	private ArrayList<TextWR> textWRs = new ArrayList<TextWR>();
	
	public StringCellValue() {
	}
	
	public StringCellValue(String value) {
		TextWR textWR = new TextWR(value);
		
		textWRs.add(textWR);
	}
	
	public void addTextWR(TextWR textWR) {
		addTextWR(textWRs.size(), textWR);
	}
	
	/**
	 * Position must be between 0 and the current size, as ArrayList.add requires; the one-argument
	 * overload passes the size so the run is appended.
	 */
	public void addTextWR(int position, TextWR textWR) {
		textWRs.add(position, textWR);
	}
	
	public ArrayList<TextWR> getTextWRs() {
		return textWRs;
	}
	
	public String toString() {
		return "StringCellValue";
	}
	
	public void setTextParentCell(Cell parentCell) {
		Iterator<TextWR> it = textWRs.iterator();
		while (it.hasNext()) {
			TextWR temp = it.next();
			
			temp.setParentCell(parentCell);
		}
	}

	public String getContentString() {
		String result = "";
		
		Iterator<TextWR> it = textWRs.iterator();
		while (it.hasNext()) {
			result += it.next().getText();
		}
		
		return result;
	}
	
	@Override
	public String getCellTextValue() {
		return getContentString();
	}
	
	
	public void adjustAfterZoom(double zoomRate) {
		Iterator<TextWR> it = textWRs.iterator();
		
		while (it.hasNext()) {
			it.next().adjustAfterZoom(zoomRate);
		}
	}

	/**
	 * Each run is cloned, so the copy owns its own style maps, but the copied runs still point at
	 * the same parent cell.
	 */
	public Object clone() throws CloneNotSupportedException {
		StringCellValue result = new StringCellValue();
		
		Iterator<TextWR> it = textWRs.iterator();
		
		while (it.hasNext()) {
			result.addTextWR((TextWR) it.next().clone());
		}
		
		return result;
	}
}
