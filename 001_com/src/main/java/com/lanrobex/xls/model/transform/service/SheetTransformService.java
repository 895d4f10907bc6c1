/*
 * Converts a parsed Sheet into a SheetTransform. transformSheet creates a new SheetTransform,
 * seeds its range from DIMENSIONS, and then walks each Block's ROW records. For each row it keeps
 * the raw rows and adds one RowTransform, which may widen the range; picture and shape data are
 * copied across at the end. setColumnWidth and setSheetMergedcells write into the same
 * SheetTransform, so transformSheet or setSheetTransform must run first. setColumnWidth also sizes
 * its list from the maximum column found by then.
 */
package com.lanrobex.xls.model.transform.service;

import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.record.atom.COLINFO;
import com.lanrobex.xls.record.atom.DIMENSIONS;
import com.lanrobex.xls.record.atom.MERGECELLS;
import com.lanrobex.xls.record.atom.ROW;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 数据结构转换类
 * 
 */
public class SheetTransformService {
	private SheetTransform sheetTransform;//SheetTransform对象
	
	public void transformSheet(Sheet sheet)throws IOException{
		sheetTransform = new SheetTransform();
		Block block;
		// The range is seeded before the rows are read, so that each row's adjustSheetRange can
		// only widen it.
		setSheetRange(sheet.getDimensions());
		
		//对Sheet的每一个ROW
		for(int i = 0; i<sheet.getBlocks().size(); i++){
			block = new Block();
			block = sheet.getBlocks().get(i);
			sheetTransform.getRows().addAll(block.getRows());
			for(int j=0; j<block.getRows().size(); j++){
				RowTransformService rowTransformService = new RowTransformService();

				ROW row = new ROW();
				row = block.getRows().get(j);
				// Passing the shared sheetTransform lets the row service raise its maximum row and
				// column.
				rowTransformService.transformRow(row,sheet,sheetTransform);
				
				this.sheetTransform.getRowTransforms().add(rowTransformService.getRowTransform());
			}
		}
		sheetTransform.setPictureInformation(sheet.getPictureCoordinates());
		sheetTransform.setPictureIndexes(sheet.getPictureIndexes());
		sheetTransform.setShapeCoordinates(sheet.getShapeCoordinates());
		sheetTransform.setShapePaths(sheet.getShapePaths());
		sheetTransform.setShapeForegroundColor(sheet.getShapeForegroundColor());
		
	}
	
	/**
	 * Each column starts at width 8 up to maxColumn, and each COLINFO range then overwrites its
	 * columns with coldx, growing the list when colLast lies past its end. For example, maxColumn
	 * 3 gives [8,8,8]; a COLINFO with first 2, last 4 and coldx 2560 adds 4-2=2 entries, and
	 * indices 2 to 4 become 2560.
	 */
	public void setColumnWidth(ArrayList<COLINFO> colinfo){
		int defaultColumnWidth = 8;
		ArrayList<Integer> columnWidths = new ArrayList<Integer>();
		for(int i=0;i<this.sheetTransform.getMaxColumn();i++){
			columnWidths.add(defaultColumnWidth);//初始化数据
		}
		
		for(int i=0;i<colinfo.size();i++){
			int columnLast = colinfo.get(i).getColLast();
			int columnFirst = colinfo.get(i).getColFirst();
			// A COLINFO with a negative first column is skipped before it can index the list.
			if(columnFirst < 0){
				continue;
			}
			int columnRange = columnLast-columnFirst+1;
			if(columnLast > columnWidths.size()-1){
				int extraColumnCount = columnLast - (columnWidths.size()-1);
				for(int j=0;j<extraColumnCount;j++){
					columnWidths.add(defaultColumnWidth);
				}
			}
			for(int k=0;k<columnRange;k++){
				int columnNumber = columnFirst+k;
				int sheetWidth = colinfo.get(i).getColdx();
				columnWidths.set(columnNumber,sheetWidth);
			}
		}
		this.sheetTransform.setColumnWidths(columnWidths);
	}
	
	/**
	 * The rwMac and colMac values from DIMENSIONS become maxRow and maxColumn unchanged.
	 */
	public void setSheetRange(DIMENSIONS dimensions){
		sheetTransform.setMinRow(dimensions.getRwMic());
		sheetTransform.setMaxRow(dimensions.getRwMac());
		sheetTransform.setMinColumn(dimensions.getColMic());
		sheetTransform.setMaxColumn(dimensions.getColMac());
	}
	
	public SheetTransform getSheetTransform() {
		return sheetTransform;
	}

	public void setSheetTransform(SheetTransform sheetTransform) {
		this.sheetTransform = sheetTransform;
	}
	/**
	 * Each MERGECELLS rgRef is read as cmcs groups of four shorts: first row, last row, first
	 * column and last column. All groups from all records go into one list that replaces the
	 * sheet's refs.
	 */
	public void setSheetMergedcells(ArrayList<MERGECELLS> mergecell) throws IOException{
		ArrayList<REF> refs = new ArrayList<REF>() ;
		new REF() ;
		for(int i=0;i<mergecell.size();i++){
			RecordInputStream ris = new RecordInputStream(mergecell.get(i).getRgRef());
			
			for(int j=0;j<mergecell.get(i).getCmcs();j++){
				REF ref=new REF() ;
				ref.setRwFirst(ris.readShort());
				ref.setRwLast(ris.readShort());
				ref.setColFirst(ris.readShort());
				ref.setColLast(ris.readShort());
				
				refs.add(ref) ;
			}
		}
		this.sheetTransform.setRefs(refs) ;
	}
}
