/*
 * Holds the data of one spreadsheet cell in the transformed model: its column, a type code, its
 * format records and styles, and slots for number, string, rich-text, formula, boolean and error
 * values. The value slots sit side by side, and nothing here ties them to cellType, so callers
 * choose which ones to read. The cell points back to its RowTransform, and an edited flag marks
 * changes.
 */
package com.lanrobex.xls.model.transform;

import com.lanrobex.edit.excel03.ui.entity.CellStyle;
import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.xls.model.NonUiFormat;
import com.lanrobex.xls.model.XfInformation;

import java.util.ArrayList;

public class CellTransform {

	private int columnNumber;
	private int cellType;
	// The format information
	private XfInformation xfInformation;

	private double numberValue;
	private int stringIndex;
	/**
	 * Starts non-null, so getStringValue returns a String even when setStringValue was never
	 * called; richInformation, textRws, tokenValue and the other reference slots start null
	 * instead.
	 */
	private String stringValue = new String();

	private ArrayList<Integer> richInformation;

	private ArrayList<TextWR> textRws;

	/**
	 * Defaults to zero and is read and written through getFormulaValueState and
	 * setFormulaValueState despite the field's spelling.
	 */
	private byte fomulaValueState = 0;
	private byte[] tokenValue;
	private String resolveTokenValue;
	private String showFormulaValue;
	private int indexOfFormulaString;
	private boolean boolValue;
	private String errorValue;
	private boolean boolOrError;

	/**
	 * Both format objects start as fresh instances, so their getters return non-null until a
	 * setter is given null.
	 */
	private CellStyle formatContent = new CellStyle();

	private NonUiFormat nonUiFormat = new NonUiFormat();

	/**
	 * This is a back-reference only: setting it does not add this cell to the row's
	 * getCellTransforms list, so the caller must link both sides.
	 */
	private RowTransform parentRowTransform;

	/**
	 * Starts false, and nothing in this class changes it; callers flip it through setEdited.
	 */
	private boolean edited = false;

	public RowTransform getParentRowTransform() {
		return parentRowTransform;
	}

	public void setParentRowTransform(RowTransform parentRowTransform) {
		this.parentRowTransform = parentRowTransform;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public int getCellType() {
		return cellType;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public XfInformation getXfInformation() {
		return xfInformation;
	}

	public void setXfInformation(XfInformation xfInformation) {
		this.xfInformation = xfInformation;
	}

	public double getNumberValue() {
		return numberValue;
	}

	public void setNumberValue(double numberValue) {
		this.numberValue = numberValue;
	}

	public int getStringIndex() {
		return stringIndex;
	}

	public void setStringIndex(int stringIndex) {
		this.stringIndex = stringIndex;
	}

	public String getStringValue() {
		return stringValue;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this cell.
	 */
	public ArrayList<Integer> getRichInformation() {
		return richInformation;
	}

	public void setRichInformation(ArrayList<Integer> richInformation) {
		this.richInformation = richInformation;
	}

	public ArrayList<TextWR> getTextRws() {
		return textRws;
	}

	public void setTextRws(ArrayList<TextWR> textRws) {
		this.textRws = new ArrayList<TextWR>();
		this.textRws = textRws;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public byte getFormulaValueState() {
		return fomulaValueState;
	}

	public void setFormulaValueState(byte formulaValueState) {
		fomulaValueState = formulaValueState;
	}

	public byte[] getTokenValue() {
		return tokenValue;
	}

	/**
	 * Keeps the array reference it is given, so later changes to that array show through
	 * getTokenValue.
	 */
	public void setTokenValue(byte[] tokenValue) {
		this.tokenValue = tokenValue;
	}

	public String getResolveTokenValue() {
		return resolveTokenValue;
	}

	public void setResolveTokenValue(String resolveTokenValue) {
		this.resolveTokenValue = resolveTokenValue;
	}

	public String getShowFormulaValue() {
		return showFormulaValue;
	}

	public void setShowFormulaValue(String showFormulaValue) {
		this.showFormulaValue = showFormulaValue;
	}

	public int getIndexOfFormulaString() {
		return indexOfFormulaString;
	}

	public void setIndexOfFormulaString(int indexOfFormulaString) {
		this.indexOfFormulaString = indexOfFormulaString;
	}

	public boolean isBoolOrError() {
		return boolOrError;
	}

	public void setBoolOrError(boolean boolOrError) {
		this.boolOrError = boolOrError;
	}

	public boolean isBoolValue() {
		return boolValue;
	}

	public void setBoolValue(boolean boolValue) {
		this.boolValue = boolValue;
	}

	public String getErrorValue() {
		return errorValue;
	}

	public void setErrorValue(String errorValue) {
		this.errorValue = errorValue;
	}

	public CellStyle getFormatContent() {
		return formatContent;
	}

	public void setFormatContent(CellStyle formatContent) {
		this.formatContent = formatContent;
	}

	public NonUiFormat getNonUiFormat() {
		return nonUiFormat;
	}

	public void setNonUiFormat(NonUiFormat nonUiFormat) {
		this.nonUiFormat = nonUiFormat;
	}

	public boolean isEdited() {
		return edited;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

}
