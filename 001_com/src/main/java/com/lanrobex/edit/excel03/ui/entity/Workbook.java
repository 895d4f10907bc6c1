/*
 * Builds the editable UI model of one worksheet from the parsed XLS data held in the shared
 * WorkBookXLS and WorkbookTransform singletons. getSheetAt changes the shared sheet index and
 * rebuilds, and setUiSheets then fills one new Sheet in a fixed order: name, size and dimensions,
 * merged ranges, an empty cell grid, cell type, style and value, then pictures and drawn shapes.
 * The single `sheets` field holds the result and is replaced on every rebuild. createSheet and
 * getCreationHelper return null.
 */
package com.lanrobex.edit.excel03.ui.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.escher.picture.EscherPictureService;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.global.picture.GlobalPicture;
import com.lanrobex.global.picture.PictureService;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.model.transform.RowTransform;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.model.transform.WorkbookTransform;
import com.lanrobex.xls.record.atom.BOUNDSHEET;
import com.lanrobex.xls.record.atom.STRING;
import com.lanrobex.xls.record.atom.XF;

import java.io.IOException;
import java.util.ArrayList;

public class Workbook {

	/**
	 * Smallest row count a sheet is given; a sheet whose used max row is below this still gets 36
	 * rows allocated.
	 */
	private static final int DEFAULT_SHOWN_MAX_ROW_NUMBER = 36;
	
	private static final int DEFAULT_SHOWN_MAX_COLUMN_NUMBER = 9;
	
	/**
	 * Holds only the most recently built sheet; each rebuild assigns a new Sheet, so a Sheet
	 * returned earlier is not updated by later switches.
	 */
	protected Sheet sheets;
	
	private boolean editable = true;

	public Workbook(boolean editable){
		this.editable = editable;
	}
	
	public boolean getEditable(){
		return this.editable;
	}
	
	public Sheet createSheet(String sheetName) {
		return null;
	}
	
	public CreationHelper getCreationHelper() {
		return null;
	}
	
	/**
	 * A rebuild happens only when the index differs from the one WorkBookXLS already holds, so
	 * repeated calls for the same sheet return the existing object without reparsing.
	 */
	public Sheet getSheetAt(int sheet) {
		if(sheet >= WorkbookTransform.getInstance().getSheetTransforms().size()){
			throw new RuntimeException("index out of bound");
		}
		
		if(WorkBookXLS.getInstance().getSheetIndex() != sheet){
			WorkBookXLS.getInstance().setSheetIndex(sheet);
			try {
				setUiSheets();
			} catch (IOException e) {
				// IOException from sheet-name decoding or picture loading is rethrown unchecked,
				// because this method declares no checked exceptions.
				throw new RuntimeException(e);
			}
		}
		return sheets;
	}
	
	/**
	 * Rebuilds whichever sheet WorkBookXLS currently points to; the value passed on is the sheet
	 * index.
	 */
	public void setUiSheets() throws IOException{
		WorkBookXLS.getInstance().getSheetIndex();
		int sheetCount = WorkBookXLS.getInstance().getSheetIndex();
		setUiSheets(sheetCount);
	}
	
	/**
	 * Order matters: `sheets` must exist before any step writes to it, setSheetMetaInfo must run
	 * before allocateNewRowsAndCells because the grid size is read from the meta info, and the
	 * grid must exist before setCells looks cells up by row and column.
	 */
	public void setUiSheets(int sheetCount) throws IOException{

		String currentSheetName = this.getSheetName(sheetCount);
		sheets = new Sheet(currentSheetName);
		this.setSheetMetaInfo(sheetCount);
		
		this.setMergedcells(sheetCount);
		
		this.allocateNewRowsAndCells(sheetCount);
		
		this.setCells(sheetCount);
		
		this.setSTRINGUnused(sheetCount);
		
		this.setPicture(sheetCount);
		
		this.setDrawing(sheetCount);
	}

	/**
	 * Each shape anchor becomes a Rect whose right and bottom are exclusive, e.g. columns 2..4 and
	 * rows 1..3 give Rect(2, 1, 5, 4). Paths and fill colours are read at the same index as the
	 * coordinates, so those lists must be at least as long.
	 */
	private void setDrawing(int sheetCount) {
		SheetTransform currentSheetTransform = WorkbookTransform.getInstance().getSheetTransforms().get(sheetCount);
		
		if(currentSheetTransform.getShapeCoordinates().size() == 0){
			return;
		}
		ArrayList<REF> shapeCoordinates = currentSheetTransform.getShapeCoordinates();
		ArrayList<String> shapePaths = currentSheetTransform.getShapePaths();
		ArrayList<Integer> fillColors = currentSheetTransform.getShapeForegroundColor();
		sheets.getSheetMetaInfo();
		
		for(int shapeCount = 0; shapeCount < shapeCoordinates.size(); shapeCount++){
			REF coordinate = shapeCoordinates.get(shapeCount);

			Rect rect = new Rect(coordinate.getColFirst(), coordinate.getRwFirst(), coordinate.getColLast() + 1, coordinate.getRwLast() + 1);
			CustomPicture customPicture = new CustomPicture(rect, shapePaths.get(shapeCount), fillColors.get(shapeCount));
			
			sheets.addCustomPicture(customPicture);
		}
	}

	/**
	 * Clears the used flag on every STRING record in every block of this sheet once the UI cells
	 * are built.
	 */
	private void setSTRINGUnused(int sheetCount) {
		ArrayList<Block> blocks = WorkBookXLS.getInstance().getSheets().get(sheetCount).getBlocks();
		for(int blockCount = 0; blockCount < blocks.size(); blockCount++){
			ArrayList<STRING> strings = blocks.get(blockCount).getStrings();
			for(int stringCount = 0; stringCount < strings.size(); stringCount++){
				strings.get(stringCount).setUsed(false);
			}
		}
	}

	/**
	 * Each picture index points into the workbook-wide BSE list; an index out of range, a null
	 * entry, or blip data that decodes to null is skipped without error. Anchors are read from
	 * getPictureInformation at the same position as the index, and only the last column is made
	 * exclusive, e.g. colFirst 1 and colLast 3 give firstColumn 1 and lastColumn 4.
	 */
	private void setPicture(int sheetCount) throws IOException {
		ArrayList<MsofbtBSE> bse = WorkbookTransform.getInstance().getBse();

		SheetTransform currentSheet = WorkbookTransform.getInstance().getSheetTransforms().get(sheetCount);
		for(int pictureCount = 0; pictureCount < currentSheet.getPictureIndexes().size(); pictureCount++){
			
			int bseIndex = currentSheet.getPictureIndexes().get(pictureCount);
			GlobalPicture pict = null;
			MsofbtBSE msofbtBSE = null;
			if (bseIndex >= 0 && bseIndex < bse.size())
			{
				msofbtBSE = bse.get(bseIndex);
			}
				if (msofbtBSE != null)
				{
					pict = EscherPictureService.getBlipData(msofbtBSE.getRemainingData());
				}

			if (pict != null)
			{
				int firstRow = currentSheet.getPictureInformation().get(pictureCount).getRwFirst();
				int lastRow = currentSheet.getPictureInformation().get(pictureCount).getRwLast();
				int firstColumn = currentSheet.getPictureInformation().get(pictureCount).getColFirst();
				int lastColumn = currentSheet.getPictureInformation().get(pictureCount).getColLast() + 1;
				
				Bitmap bitmap = PictureService.convertToBitmap(pict);
	
				// The constructor takes first row, first column, last row, last column, in that
				// order.
				Picture tmpPicture = new Picture(bitmap, firstRow, firstColumn, lastRow, lastColumn, sheets);
				sheets.addPicture(tmpPicture);
			}
		}
	}

	/**
	 * Only cells that appear in the row transforms are filled; every other grid position keeps the
	 * blank Cell made by allocateNewRowsAndCells.
	 */
	private void setCells(int sheetNumber) {
		ArrayList<RowTransform> currentRowTransformList = WorkbookTransform.getInstance()
				.getSheetTransforms().get(sheetNumber).getRowTransforms();
		for (int rowCount = 0; rowCount < currentRowTransformList.size(); rowCount++) {
			RowTransform currentRowTransform = currentRowTransformList
					.get(rowCount);
			int rowNumber = currentRowTransform.getRowNumber();
			ArrayList<CellTransform> currentCellTransformList = currentRowTransform
					.getCellTransforms();
			for (int columnCount = 0; columnCount < currentCellTransformList
					.size(); columnCount++) {
				CellTransform currentCellTransform = currentCellTransformList
						.get(columnCount);
				int columnNumber = currentCellTransform.getColumnNumber();
				com.lanrobex.edit.excel03.ui.entity.Cell uiCell = sheets
						.getRowAt(rowNumber).getCellAt(columnNumber);
				
				// The type must be set first, because setCellValue chooses the value class by
				// switching on uiCell.getCellType().
				setCellType(currentCellTransform, uiCell);
				
				setCellStyle(currentCellTransform, uiCell);
				
				setCellValue(currentCellTransform, uiCell);
			}
		}
	}

	/**
	 * Background colour is applied only when the fill pattern is neither 0 nor 1. The colour index
	 * is the low 7 bits of the cell's XF block7, e.g. block7 0x00C5 gives 0xC5 & 127 = 69, which
	 * is then looked up in colorMap.
	 */
	private void setCellStyle(CellTransform cellTransform, Cell uiCell) {
		uiCell.setCellStyle(cellTransform.getFormatContent());

		if (cellTransform.getNonUiFormat().getPattern() != 1
				&& cellTransform.getNonUiFormat().getPattern() != 0) {
			short xfIndex = cellTransform.getXfInformation().getXfIndex();
			XF tmpXf = WorkBookXLS.getInstance().getGlobalBook().getXfs()
					.get(xfIndex);
			short blockOfXf = tmpXf.getBlock7();
			short icvBack = (short) (blockOfXf & 127);
			uiCell.getCellStyle().setBackgroundColor(StaticFunctionsAndHashMaps.colorMap.get((int) icvBack));
		}

	}

	/**
	 * UI type codes map 0 to string, 1 to numeric, 2 to boolean, 3 to formula and 4 to error; any
	 * other code gets an empty string value. The error value is passed as both constructor
	 * arguments.
	 */
	private void setCellValue(CellTransform cellTransform,
			Cell uiCell) {
		CellValue currentCellValue = null;
		switch (uiCell.getCellType()) {
		default:
			currentCellValue = new StringCellValue("");
			((StringCellValue) currentCellValue).setTextParentCell(uiCell);
			break;
		case 2:
			currentCellValue = new BooleanCellValue(
					cellTransform.isBoolValue());
			break;
		case 4:
			currentCellValue = new ErrorCellValue(
					cellTransform.getErrorValue(),
					cellTransform.getErrorValue());
			break;
		case 3:
			currentCellValue = new FormulaCellValue(
					cellTransform.getShowFormulaValue(),
					cellTransform.getResolveTokenValue());
			break;
		case 1:
			currentCellValue = new NumericCellValue(
					cellTransform.getNumberValue());
			break;
		case 0:
			// A null run list is replaced by an empty one so the size checks below don't throw.
			if (cellTransform.getTextRws() == null) {
				cellTransform.setTextRws(new ArrayList<TextWR>());
			}
			StringCellValue stringCellValue;
			// With text runs, the first run supplies the base text and the runs from index 1 on
			// are appended in order; with no runs the plain string value is used.
			if (cellTransform.getTextRws().size() != 0) {
				stringCellValue = new StringCellValue(cellTransform
						.getTextRws().get(0).getText());
			} else {
				stringCellValue = new StringCellValue(
						cellTransform.getStringValue());
			}

			for (int testWrCount = 1; testWrCount < cellTransform
					.getTextRws().size(); testWrCount++) {

				stringCellValue.addTextWR(cellTransform.getTextRws().get(
						testWrCount));
			}
			stringCellValue.setTextParentCell(uiCell);
			currentCellValue = stringCellValue;
			break;
		}
		uiCell.setCellValue(currentCellValue);
	}

	/**
	 * Maps the transform's record type code to a UI type code: 0x0006 gives 3, 0x00FD and 0x0201
	 * give 0, 0x0203 and 0x027E give 1, and 0x0205 gives 2 or 4 depending on isBoolOrError. Any
	 * other code falls back to 0. The 0x0201 case also clears the text runs, so setCellValue falls
	 * back to getStringValue.
	 */
	private void setCellType(CellTransform cellTransform,
			Cell uiCell) {
		int cellType = 0;
		switch (cellTransform.getCellType()) {
		case 0x0006:
			cellType = 3;
			break;
		case 0x00fd:
			cellType = 0;
			break;
		case 0x0201:
			cellType = 0;
			cellTransform.setTextRws(new ArrayList<TextWR>());
			break;
		case 0x0203:
			cellType = 1;
			break;
		case 0x0205:
			// boolean or error value
			if (cellTransform.isBoolOrError()) {
				cellType = 2;
				break;
			}
			cellType = 4;
			break;
		case 0x027E:
			cellType = 1;
			break;
		default:
			break;
		}
		uiCell.setCellType(cellType);
	}

	/**
	 * Appends rowNumber rows of columnNumber blank cells each to the new sheet, e.g. a small sheet
	 * sized 36 by 9 gets 324 cells.
	 */
	private void allocateNewRowsAndCells(int sheetNumber) {
		int sumOfRowNumber;
		int sumOfColumnNumber;
		
		Sheet currentSheet = sheets;

		sumOfRowNumber = currentSheet.getSheetMetaInfo().getRowNumber();
		sumOfColumnNumber = currentSheet.getSheetMetaInfo().getColumnNumber();
		for (int rowCount = 0; rowCount < sumOfRowNumber; rowCount++) {
			com.lanrobex.edit.excel03.ui.entity.Row currentRow = new com.lanrobex.edit.excel03.ui.entity.Row(
					currentSheet);

			for (int columnCount = 0; columnCount < sumOfColumnNumber; columnCount++) {
				currentRow.getCells().add(new Cell(currentRow));
			}
			currentSheet.getRows().add(currentRow);
		}

		return;
	}



	/**
	 * Row count is the used max row clamped between 36 and 65536, e.g. 10 gives 36, 100 gives 100
	 * and 70000 gives 65536; column count is clamped the same way between 9 and 256. Both are then
	 * grown to cover picture and shape anchors.
	 */
	private void setSheetMetaInfo(int sheetNumber) {
		SheetMetaInfo sheetMetaInfo = new SheetMetaInfo();
		SheetTransform currentSheetTransform = WorkbookTransform.getInstance()
				.getSheetTransforms().get(sheetNumber);
		final int maxRowNumber = 65536;
		final int maxColumnNumber = 256;
		// set row number
		if (currentSheetTransform.getMaxRow() < maxRowNumber) {
			if(currentSheetTransform.getMaxRow() >= DEFAULT_SHOWN_MAX_ROW_NUMBER){
				sheetMetaInfo.setRowNumber(currentSheetTransform.getMaxRow());
			}
			else{
				sheetMetaInfo.setRowNumber(DEFAULT_SHOWN_MAX_ROW_NUMBER);
			}
		}else{
			sheetMetaInfo.setRowNumber(maxRowNumber);
		}
		// setColumnNumber
		if (currentSheetTransform.getMaxColumn() < maxColumnNumber) {
			if(currentSheetTransform.getMaxColumn() >= DEFAULT_SHOWN_MAX_COLUMN_NUMBER){
				sheetMetaInfo.setColumnNumber(currentSheetTransform
						.getMaxColumn());
			}
			else{
				sheetMetaInfo.setColumnNumber(DEFAULT_SHOWN_MAX_COLUMN_NUMBER);
			}

		}else{
			sheetMetaInfo.setColumnNumber(maxColumnNumber);
		}
		
		// Growing to last index plus 2 leaves one spare row or column past each anchor, e.g. a
		// picture ending at row 50 lifts a 36-row sheet to 52 rows.
		ArrayList<REF> coordinatesPicture = currentSheetTransform.getPictureInformation();
		for(int pictureCount = 0; pictureCount < coordinatesPicture.size(); pictureCount++){
			REF coordinate = coordinatesPicture.get(pictureCount);
			if(coordinate.getColLast() + 2 > sheetMetaInfo.getColumnNumber()){
				sheetMetaInfo.setColumnNumber(coordinate.getColLast() + 2);
			}
			if(coordinate.getRwLast() + 2 > sheetMetaInfo.getRowNumber()){
				sheetMetaInfo.setRowNumber(coordinate.getRwLast() + 2);
			}
		}

		ArrayList<REF> coordinatesShape = currentSheetTransform.getShapeCoordinates();
		for(int shapeCount = 0; shapeCount < coordinatesShape.size(); shapeCount++){
			REF coordinate = coordinatesShape.get(shapeCount);
			if(coordinate.getColLast() + 2 > sheetMetaInfo.getColumnNumber()){
				sheetMetaInfo.setColumnNumber(coordinate.getColLast() + 2);
			}
			if(coordinate.getRwLast() + 2 > sheetMetaInfo.getRowNumber()){
				sheetMetaInfo.setRowNumber(coordinate.getRwLast() + 2);
			}
		}
		
		// Widths and heights are applied after the counts are final, then the finished meta info
		// is attached to the sheet.
		ArrayList<Integer> columnWidths = currentSheetTransform.getColumnWidths();
		setColumnWidth(sheetMetaInfo, columnWidths);

		ArrayList<RowTransform> currentRowTransforms = currentSheetTransform
				.getRowTransforms();
		setRowHeight(sheetMetaInfo, currentRowTransforms);

		sheets.setSheetMetaInfo(sheetMetaInfo);

		return;
	}

	/**
	 * Zero-based ranges from the file become one-based CellRangeAddress values, e.g. rows 2..4 and
	 * columns 0..1 give (3, 5, 1, 2). A null list adds no ranges.
	 */
	private void setMergedcells(int sheetNumber) throws IOException {
		ArrayList<REF> mergedcells = WorkbookTransform.getInstance()
				.getSheetTransforms().get(sheetNumber).getRefs();
		if (mergedcells != null) {
			for (int mergecellsCount = 0; mergecellsCount < mergedcells.size(); mergecellsCount++) {
				int firstRow = mergedcells.get(mergecellsCount).getRwFirst();
				int lastRow = mergedcells.get(mergecellsCount).getRwLast();
				int firstColumn = mergedcells.get(mergecellsCount).getColFirst();
				int lastColumn = mergedcells.get(mergecellsCount).getColLast();
				// This exact range is collapsed to the single cell at row 1, column 1.
				if((firstRow == 0) && (lastRow == -1) && (firstColumn == 0) && (lastColumn == 255)){
					lastRow = 0;
					lastColumn = 0;
				}

				CellRangeAddress cellRangeAddress = new CellRangeAddress(
						firstRow + 1, lastRow + 1, firstColumn + 1,
						lastColumn + 1);
				cellRangeAddress.setSheet(sheets);
				sheets.getCellRangeAddresses().add(cellRangeAddress);
			}
		}
	}
	
	/**
	 * Stored row heights are integer-divided by 13 before resizing, e.g. 255 becomes 19; row
	 * numbers are passed unchanged.
	 */
	private void setRowHeight(SheetMetaInfo sheetMetaInfo, ArrayList<RowTransform> currentRowTransforms){
		for(int rowCount = 0; rowCount < currentRowTransforms.size(); rowCount++)
		{
			int currentRowNumber = currentRowTransforms.get(rowCount).getRowNumber();
			int currentRowHeight = currentRowTransforms.get(rowCount)
					.getRowHeight();
			sheetMetaInfo.resizeRowHeight(currentRowNumber,
					currentRowHeight / 13);
		}
		
	}
	
	/**
	 * Entries equal to 8 are skipped. Other widths are integer-divided by 36 and stored at a
	 * one-based column, e.g. 2304 at list index 0 sets column 1 to 64.
	 */
	private void setColumnWidth(SheetMetaInfo sheetMetaInfo, ArrayList<Integer> columnWidths){
		for(int columnCount = 0; columnCount < columnWidths.size(); columnCount++)
		{
			if(columnWidths.get(columnCount) != 8){
			sheetMetaInfo.resizeColumnWidth(columnCount + 1, columnWidths.get(columnCount) / 36);
			}
		}
	}
	
	/**
	 * Rebuilds a length-prefixed string in memory so resolveUnicodeStrings can parse it: two count
	 * bytes (cch, then 0) followed by the bytes of getStr, whose first byte is read as the option
	 * flags.
	 */
	private String getSheetName(int sheetCount) throws IOException {
		String sheetName = new String();

		BOUNDSHEET currentBoundSheet = WorkBookXLS.getInstance()
				.getGlobalBook().getBoundSheets().get(sheetCount);

		byte[] tmpSheetName = new byte[2 + currentBoundSheet.getStr().length];

		tmpSheetName[0] = currentBoundSheet.getCch();
		tmpSheetName[1] = 0;
		
		for (int sheetNameCharacterCount = 2; sheetNameCharacterCount < tmpSheetName.length; sheetNameCharacterCount++) {
			tmpSheetName[sheetNameCharacterCount] = currentBoundSheet.getStr()[sheetNameCharacterCount - 2];
		}

		sheetName = resolveUnicodeStrings(tmpSheetName, 1).get(0);

		return sheetName;
	}

	/**
	 * Reads stringCount entries, each with a 16-bit character count and an option byte. Option bit
	 * 0 selects UTF-16LE at 2 bytes per character, otherwise ISO-8859-1 at 1 byte each, so a count
	 * of 5 reads 10 or 5 bytes. When bit 2 is set, a 4-byte length is read before the characters
	 * and that many bytes are skipped after them.
	 */
	private ArrayList<String> resolveUnicodeStrings(byte[] strings,
			int stringCount) throws IOException {
		ArrayList<String> resolvedStrings = new ArrayList<String>();
		String tmpString = new String();

		RecordInputStream ris = new RecordInputStream(strings);

		for (int stringCountCheck = 0; stringCountCheck < stringCount; stringCountCheck++) {
			int characterCount = ris.readShort();
			byte option = ris.readByte();

			if ((option & 0x1) == 1) {// fUncompressed
				if ((option & 0x4) == 0x4) {// fExtSt
					int cchExtRst = ris.readInt();
					tmpString = new String(ris.readBytes(characterCount * 2),
							"UTF-16LE");
					ris.readBytes(cchExtRst);
				} else {
					tmpString = new String(ris.readBytes(characterCount * 2),
							"UTF-16LE");
				}
				resolvedStrings.add(tmpString);
			} else {
				if ((option & 0x4) == 0x4) {// fExtSt
					int cchExtRst = ris.readInt();
					tmpString = new String(ris.readBytes(characterCount),
							"ISO-8859-1");
					resolvedStrings.add(tmpString);
					ris.readBytes(cchExtRst);
				} else {
					tmpString = new String(ris.readBytes(characterCount),
							"ISO-8859-1");
					resolvedStrings.add(tmpString);
				}
				
			}

		}
		return resolvedStrings;
	}
}
