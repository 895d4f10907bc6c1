/*
 * Groups the records of one block of worksheet rows: ROW records, the cell-value records (RK,
 * MULRK, NUMBER, LABELSST, FORMULA, STRING, SHAREDFMLA, BLANK, MULBLANK, BOOLERR), an optional
 * DBCELL, and RowCoordinate entries that locate cells. The constructor creates every list empty.
 * The getters return the live lists, so callers fill a block by adding to them, or replace a whole
 * list through its setter. RowCoordinate and ColumnCoordinate point back to their owning Block and
 * RowCoordinate, but Block itself stores no back links.
 */
package com.lanrobex.xls.model;

import com.lanrobex.xls.record.atom.BLANK;
import com.lanrobex.xls.record.atom.BOOLERR;
import com.lanrobex.xls.record.atom.DBCELL;
import com.lanrobex.xls.record.atom.FORMULA;
import com.lanrobex.xls.record.atom.LABELSST;
import com.lanrobex.xls.record.atom.MULBLANK;
import com.lanrobex.xls.record.atom.MULRK;
import com.lanrobex.xls.record.atom.NUMBER;
import com.lanrobex.xls.record.atom.RK;
import com.lanrobex.xls.record.atom.ROW;
import com.lanrobex.xls.record.atom.SHAREDFMLA;
import com.lanrobex.xls.record.atom.STRING;

import java.util.ArrayList;

public class Block
{
	private ArrayList<ROW> rows;
	private ArrayList<RK> rks;
	private ArrayList<MULRK> mulrks;
	private ArrayList<NUMBER> numbers;
	private ArrayList<LABELSST> labelssts;
	private ArrayList<FORMULA> formulas;
	private ArrayList<STRING> strings;
	private ArrayList<SHAREDFMLA> sharedfmlas;
	private ArrayList<BLANK> blanks;
	private ArrayList<MULBLANK> mulblanks;
	/**
	 * The only record slot the constructor leaves null, so getDbcell returns null until setDbcell
	 * is called and readers must check before use.
	 */
	private DBCELL dbcell;
	private ArrayList<BOOLERR> boolerrs;
	private ArrayList<RowCoordinate> rowcoordinate;
	/**
	 * Public counter that starts at 0. No method in this class changes it, so the code that builds
	 * the block must keep it current.
	 */
	public int blockLength = 0;
	
	/**
	 * Creates only the empty list for RowCoordinate objects, not any entries. RowCoordinate's
	 * constructor builds a new Block, so creating a RowCoordinate here would recurse without end.
	 */
	public Block() 
	{
		rows = new ArrayList<ROW>();
		rks = new ArrayList<RK>();
		mulrks = new ArrayList<MULRK>();
		numbers = new ArrayList<NUMBER>();
		labelssts = new ArrayList<LABELSST>();
		formulas = new ArrayList<FORMULA>();
		strings = new ArrayList<STRING>();
		sharedfmlas = new ArrayList<SHAREDFMLA>();
		blanks = new ArrayList<BLANK>();
		mulblanks = new ArrayList<MULBLANK>();
		boolerrs = new ArrayList<BOOLERR>();
		rowcoordinate = new ArrayList<RowCoordinate>();
	}
	public ArrayList<ROW> getRows() {
		return rows;
	}
	/**
	 * Stores the given reference rather than copying its entries, so later changes to the caller's
	 * list show through getRows. Passing null makes getRows return null instead of an empty list,
	 * and the other list setters behave the same way.
	 */
	public void setRows(ArrayList<ROW> rows) {
		this.rows = rows;
	}
	public ArrayList<RK> getRks() {
		return rks;
	}
	public void setRks(ArrayList<RK> rks) {
		this.rks = rks;
	}
	public ArrayList<MULRK> getMulrks() {
		return mulrks;
	}
	public void setMulrks(ArrayList<MULRK> mulrks) {
		this.mulrks = mulrks;
	}
	public ArrayList<NUMBER> getNumbers() {
		return numbers;
	}
	public void setNumbers(ArrayList<NUMBER> numbers) {
		this.numbers = numbers;
	}
	public ArrayList<LABELSST> getLabelssts() {
		return labelssts;
	}
	public void setLabelssts(ArrayList<LABELSST> labelssts) {
		this.labelssts = labelssts;
	}
	public ArrayList<FORMULA> getFormulas() {
		return formulas;
	}
	public void setFormulas(ArrayList<FORMULA> formulas) {
		this.formulas = formulas;
	}
	public ArrayList<STRING> getStrings() {
		return strings;
	}
	public void setStrings(ArrayList<STRING> strings) {
		this.strings = strings;
	}
	public ArrayList<BLANK> getBlanks() {
		return blanks;
	}
	public void setBlanks(ArrayList<BLANK> blanks) {
		this.blanks = blanks;
	}
	public ArrayList<MULBLANK> getMulblanks() {
		return mulblanks;
	}
	public void setMulblanks(ArrayList<MULBLANK> mulblanks) {
		this.mulblanks = mulblanks;
	}
	public DBCELL getDbcell() {
		return dbcell;
	}
	public void setDbcell(DBCELL dbcell) {
		this.dbcell = dbcell;
	}
	public ArrayList<RowCoordinate> getRowcoordinate() {
		return rowcoordinate;
	}
	public void setRowcoordinate(ArrayList<RowCoordinate> rowcoordinate) {
		this.rowcoordinate = rowcoordinate;
	}
	public ArrayList<SHAREDFMLA> getSharedfmlas() {
		return sharedfmlas;
	}
	public void setSharedfmlas(ArrayList<SHAREDFMLA> sharedfmlas) {
		this.sharedfmlas = sharedfmlas;
	}
	public ArrayList<BOOLERR> getBoolerrs() {
		return boolerrs;
	}
	public void setBoolerrs(ArrayList<BOOLERR> boolerrs) {
		this.boolerrs = boolerrs;
	}
	
}
