/*
 * Collects what the transformed model keeps for one worksheet: its RowTransform list, column
 * widths, row and column bounds, raw ROW records, and picture and shape data held as REF
 * coordinates, indexes, paths and colors. Every field is reached only through plain getters and
 * setters, so all filling and consistency is left to the code that builds the sheet.
 */
package com.lanrobex.xls.model.transform;

import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.record.atom.ROW;

import java.util.ArrayList;

public class SheetTransform {
	/**
	 * Starts null, unlike most lists here, until setColumnWidths is called; refs behaves the same
	 * way.
	 */
	private ArrayList<Integer> columnWidths;

	private ArrayList<RowTransform> rowTransforms = new ArrayList<RowTransform>();

	/**
	 * The four bounds default to zero and are not derived from rowTransforms here; they hold
	 * whatever the builder sets.
	 */
	private int maxRow;
	private int minRow;
	private int maxColumn;
	private int minColumn;

	// Row information
	private ArrayList<ROW> rows = new ArrayList<ROW>();

	private ArrayList<REF> pictureInformation = new ArrayList<REF>();

	private ArrayList<REF> refs;

	private ArrayList<Integer> pictureIndexes = new ArrayList<Integer>();

	/**
	 * These are three separate lists, and nothing here keeps their lengths in step, so code that
	 * reads them by a shared index relies on the builder adding one entry to each.
	 */
	private ArrayList<String> shapePaths = new ArrayList<String>();
	private ArrayList<Integer> shapeForegroundColor = new ArrayList<Integer>();
	private ArrayList<REF> shapeCoordinates = new ArrayList<REF>();

	public ArrayList<Integer> getShapeForegroundColor() {
		return shapeForegroundColor;
	}

	public void setShapeForegroundColor(ArrayList<Integer> shapeForegroundColor) {
		this.shapeForegroundColor = shapeForegroundColor;
	}

	public ArrayList<String> getShapePaths() {
		return shapePaths;
	}

	public void setShapePaths(ArrayList<String> shapePaths) {
		this.shapePaths = shapePaths;
	}

	public ArrayList<REF> getShapeCoordinates() {
		return shapeCoordinates;
	}

	public void setShapeCoordinates(ArrayList<REF> shapeCoordinates) {
		this.shapeCoordinates = shapeCoordinates;
	}

	public ArrayList<Integer> getColumnWidths() {
		return columnWidths;
	}

	public void setColumnWidths(ArrayList<Integer> columnWidths) {
		this.columnWidths = columnWidths;
	}

	public int getMinRow() {
		return minRow;
	}

	public void setMinRow(int minRow) {
		this.minRow = minRow;
	}

	public int getMaxRow() {
		return maxRow;
	}

	public void setMaxRow(int maxRow) {
		this.maxRow = maxRow;
	}

	public int getMinColumn() {
		return minColumn;
	}

	public void setMinColumn(int minColumn) {
		this.minColumn = minColumn;
	}

	public int getMaxColumn() {
		return maxColumn;
	}

	public void setMaxColumn(int maxColumn) {
		this.maxColumn = maxColumn;
	}

	public ArrayList<ROW> getRows() {
		return rows;
	}

	public void setRows(ArrayList<ROW> rows) {
		this.rows = rows;
	}

	public ArrayList<Integer> getPictureIndexes() {
		return pictureIndexes;
	}

	public void setPictureIndexes(ArrayList<Integer> pictureIndexes) {
		this.pictureIndexes = pictureIndexes;
	}

	public ArrayList<REF> getPictureInformation() {
		return pictureInformation;
	}

	public void setPictureInformation(ArrayList<REF> pictureInformation) {
		this.pictureInformation = pictureInformation;
	}

	public ArrayList<REF> getRefs() {
		return refs;
	}

	public void setRefs(ArrayList<REF> refs) {
		this.refs = refs;
	}

	public ArrayList<RowTransform> getRowTransforms() {
		return rowTransforms;
	}

	public void setRowTransforms(ArrayList<RowTransform> rowTransforms) {
		this.rowTransforms = rowTransforms;
	}
}
