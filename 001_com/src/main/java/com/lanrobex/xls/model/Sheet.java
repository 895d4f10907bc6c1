/*
 * Holds one worksheet's records: BOF, INDEX, DIMENSIONS, SELECTION and EOF in single fields,
 * COLINFO and MERGECELLS in typed lists, and other records in five generic BIFF lists. The cell
 * data sits in a list of Block row groups. Separate lists keep REF positions for pictures and
 * shapes, alongside picture indexes, shape paths and foreground colours. The drawing lists are
 * created empty at declaration. Every record field, record list and the block list stays null
 * until its setter runs, and the getters return the live objects.
 */
package com.lanrobex.xls.model;

import com.lanrobex.xls.record.atom.BIFF;
import com.lanrobex.xls.record.atom.BOF;
import com.lanrobex.xls.record.atom.COLINFO;
import com.lanrobex.xls.record.atom.DIMENSIONS;
import com.lanrobex.xls.record.atom.EOF;
import com.lanrobex.xls.record.atom.INDEX;
import com.lanrobex.xls.record.atom.MERGECELLS;
import com.lanrobex.xls.record.atom.SELECTION;

import java.util.ArrayList;

public class Sheet {
	
	private BOF bof;
	private INDEX index;
	private ArrayList<BIFF> biffs1;
	private ArrayList<COLINFO> colinfos;
	private ArrayList<BIFF> biffs2;
	private ArrayList<BIFF> biffs3;
	private DIMENSIONS dimensions;
	private ArrayList<BIFF> biffs4;
	private ArrayList<BIFF> biffs5;
	private EOF eof;
	
	/**
	 * Null until setBlocks is called, so code that walks a sheet's cells must check for null
	 * rather than expect an empty list.
	 */
	private ArrayList<Block> blocks;
	private SELECTION selection;
	private ArrayList<MERGECELLS> mergecells;
	
	/*
	 * 保存图片位置、位置对应的图片索引
	 */
	private ArrayList<REF> pictureCoordinates = new ArrayList<REF>();
	/**
	 * Shape data is spread over three lists: shapeCoordinates, shapePaths and
	 * shapeForegroundColor. This class does not tie them together by position, so the code that
	 * fills and reads them must keep their entries in step.
	 */
	private ArrayList<REF> shapeCoordinates = new ArrayList<REF>();
	private ArrayList<Integer> pictureIndexes = new ArrayList<Integer>();
	private ArrayList<String> shapePaths = new ArrayList<String>();
	private ArrayList<Integer> shapeForegroundColor = new ArrayList<Integer>();
	
	/**
	 * Public counter that starts at 0. Nothing in this class updates it.
	 */
	public int sheetLength = 0;
	
	
	
	

	public ArrayList<Integer> getShapeForegroundColor() {
		return shapeForegroundColor;
	}


	public void setShapeForegroundColor(ArrayList<Integer> shapeForegroundColor) {
		this.shapeForegroundColor = shapeForegroundColor;
	}


	public ArrayList<REF> getShapeCoordinates() {
		return shapeCoordinates;
	}

	public ArrayList<String> getShapePaths() {
		return shapePaths;
	}


	public void setShapePaths(ArrayList<String> shapePaths) {
		this.shapePaths = shapePaths;
	}


	/**
	 * Replaces the list created at declaration without copying it. Passing null makes
	 * getShapeCoordinates return null afterwards.
	 */
	public void setShapeCoordinates(ArrayList<REF> shapeCoordinates) {
		this.shapeCoordinates = shapeCoordinates;
	}


	public ArrayList<Integer> getPictureIndexes() {
		return pictureIndexes;
	}


	public void setPictureIndexes(ArrayList<Integer> pictureIndexes) {
		this.pictureIndexes = pictureIndexes;
	}


	public ArrayList<REF> getPictureCoordinates() {
		return pictureCoordinates;
	}


	/**
	 * Replaces the empty list made at declaration. Positions added earlier through the old list
	 * are no longer visible through this Sheet.
	 */
	public void setPictureCoordinates(ArrayList<REF> pictureCoordinates) {
		this.pictureCoordinates = pictureCoordinates;
	}


	public BOF getBof() {
		return bof;
	}


	public void setBof(BOF bof) {
		this.bof = bof;
	}


	public INDEX getIndex() {
		return index;
	}


	public void setIndex(INDEX index) {
		this.index = index;
	}


	public ArrayList<BIFF> getBiffs1() {
		return biffs1;
	}


	/**
	 * Stores the caller's list reference. This list and every other record list start as null, so
	 * getBiffs1 returns null until this setter runs.
	 */
	public void setBiffs1(ArrayList<BIFF> biffs1) {
		this.biffs1 = biffs1;
	}


	public ArrayList<COLINFO> getColinfos() {
		return colinfos;
	}


	public void setColinfos(ArrayList<COLINFO> colinfos) {
		this.colinfos = colinfos;
	}


	public ArrayList<BIFF> getBiffs4() {
		return biffs4;
	}


	public void setBiffs4(ArrayList<BIFF> biffs4) {
		this.biffs4 = biffs4;
	}


	public DIMENSIONS getDimensions() {
		return dimensions;
	}


	public void setDimensions(DIMENSIONS dimensions) {
		this.dimensions = dimensions;
	}


	public ArrayList<Block> getBlocks() {
		return blocks;
	}


	public void setBlocks(ArrayList<Block> blocks) {
		this.blocks = blocks;
	}


	public ArrayList<BIFF> getBiffs2() {
		return biffs2;
	}


	public void setBiffs2(ArrayList<BIFF> biffs2) {
		this.biffs2 = biffs2;
	}


	public SELECTION getSelection() {
		return selection;
	}


	public void setSelection(SELECTION selection) {
		this.selection = selection;
	}


	public ArrayList<BIFF> getBiffs5() {
		return biffs5;
	}


	public void setBiffs5(ArrayList<BIFF> biffs5) {
		this.biffs5 = biffs5;
	}


	public ArrayList<MERGECELLS> getMergecells() {
		return mergecells;
	}


	public void setMergecells(ArrayList<MERGECELLS> mergecells) {
		this.mergecells = mergecells;
	}


	public ArrayList<BIFF> getBiffs3() {
		return biffs3;
	}


	public void setBiffs3(ArrayList<BIFF> biffs3) {
		this.biffs3 = biffs3;
	}


	public EOF getEof() {
		return eof;
	}


	public void setEof(EOF eof) {
		this.eof = eof;
	}
	
}
