/*
 * Builds one RowTransform from a parsed ROW record. It copies the row's number, column bounds,
 * default XF index and height, and widens the parent SheetTransform's maximum row and column. It
 * then looks up the row's cell coordinates in the sheet's Blocks and turns each coordinate into
 * CellTransform objects through CellTransformService. The rowTransform field is replaced on every
 * transformRow call, so getRowTransform returns only the row built last.
 */
package com.lanrobex.xls.model.transform.service;

import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.ColumnCoordinate;
import com.lanrobex.xls.model.RowCoordinate;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.model.transform.RowTransform;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.record.atom.ROW;

import java.io.IOException;

/**
 * 数据结构转换类
 * 
 */
public class RowTransformService {
	/**
	 * Holds the row built by the latest transformRow call; adjustSheetRange reads its parent
	 * SheetTransform through this field.
	 */
	private RowTransform rowTransform;
	
	public void transformRow(ROW row, final Sheet sheet, SheetTransform sheetTransform )throws IOException{
		rowTransform = new RowTransform();
		
		// The parent must be set before adjustSheetRange runs, because that method reaches the
		// SheetTransform only through this field.
		getRowTransform().setParentSheetTransform(sheetTransform);
		
		// Dividing by 8 and then by 4 is integer division by 32. For example, with rwMic 0, row 70
		// gives 70/8=8 and 8/4=2, so it maps to block 2. Java division truncates toward zero, so a
		// row up to 31 below rwMic still maps to block 0.
		int blockIndex = (row.getRw()-sheet.getDimensions().getRwMic())/8/4;//确定该行属于的Block的偏移量
		int rownum = row.getRw();					
		int cmic = row.getColMic();
		int colmax = row.getColMax();
		
		adjustSheetRange(rownum, colmax);
		
		this.rowTransform.setRowNumber(rownum);
		this.rowTransform.setColumnMin(cmic);
		this.rowTransform.setColumnMax(colmax);
		this.rowTransform.setXfIndexOfRow(row.getIxfe());//行的默认格式XF索引号
		this.rowTransform.setRowHeight(row.getMiyRw());
		int rowCoordinateCount = 0;
		// An index outside the block list leaves the count at zero, so the row gets no cells
		// instead of an out-of-range lookup.
		if(blockIndex >= 0 && blockIndex < sheet.getBlocks().size()){
			rowCoordinateCount = sheet.getBlocks().get(blockIndex).getRowcoordinate().size();
		}
		RowCoordinate rowCoordinate;
		for(int i= 0; i<rowCoordinateCount;i++){//Block的每一个RowCoordinate
			rowCoordinate = new RowCoordinate();
			rowCoordinate = sheet.getBlocks().get(blockIndex).getRowcoordinate().get(i);
			
				// A block can hold coordinates for several rows, so only those whose row number
				// equals this row are converted.
				if(rowCoordinate.getRownum() == rownum){//RowCoordinate的RowNumber等于所属ROW的行号
					for(int j=0; j<rowCoordinate.getColcoordinate().size();j++){//Block的每一个ColCoordinate
						
						short columnRange[] = rowCoordinate.getColcoordinate().get(j).getColumn();
						
						// Unequal start and end columns mean a run of cells, which the range
						// overload of transformCell expands into a list.
						if(columnRange[0]!=columnRange[1]){//是一段CELL
							CellTransformService cellTransformService = new CellTransformService();
							cellTransformService.transformCell(columnRange,rowCoordinate.getColcoordinate().get(j));
							for (int k = 0; k < cellTransformService.getCellTransforms().size(); k++) {
								cellTransformService.getCellTransforms().get(k).setParentRowTransform(this.rowTransform);
								// setFormat works on the service's current cell, so each list
								// element is made current before its format is applied.
								cellTransformService.setCellTransform(cellTransformService.getCellTransforms().get(k));
								cellTransformService.setFormat();
							}
							this.rowTransform.getCellTransforms().addAll(cellTransformService.getCellTransforms());
							
						}else{//是一个CELL
							// Equal start and end columns mean a single cell, built by the
							// single-column overload.
							CellTransformService cellTransformService = new CellTransformService();
							cellTransformService.transformCell(columnRange[0], rowCoordinate.getColcoordinate().get(j));
							cellTransformService.getCellTransform().setParentRowTransform(this.rowTransform);
							cellTransformService.setFormat();
							this.rowTransform.getCellTransforms().add(cellTransformService.getCellTransform());
						}
					}
				}
			}
	}
	
	/**
	 * 调整Sheet的范围
	 * @param rownum
	 * @param colmax
	 */
	private void adjustSheetRange(int rownum, int colmax){
		SheetTransform parentST = getRowTransform().getParentSheetTransform();
		// maxRow is kept as one past the row index, so row index 9 raises maxRow to at least 10.
		// colmax is compared as it stands.
		if(rownum+1 > parentST.getMaxRow()){
			parentST.setMaxRow(rownum+1);
		}
		
		if(colmax > parentST.getMaxColumn()){
			parentST.setMaxColumn(colmax);
		}
	}
	
	public RowTransform getRowTransform() {
		return rowTransform;
	}

	public void setRowTransform(RowTransform rowTransform) {
		this.rowTransform = rowTransform;
	}
	
}
