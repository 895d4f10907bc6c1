/*
 * Reads a spreadsheet package from a zip file into an in-memory HSSFWorkbook. open() must run
 * first to open the zip and create the relationship table; load() then runs the parsers in a fixed
 * order: package, relationships, workbook, shared strings, theme, styles, then each sheet with its
 * drawings, comments and tables. Every parser reads from the one shared zipParser, and later
 * stages are handed earlier results, such as the theme going to the style loader and the shared
 * strings and styles going to each sheet loader. Progress is reported on a 0 to 10000 scale
 * through the listener. Drawing anchors are converted from EMU offsets into the HSSF cell-relative
 * units, using row heights and column widths measured on the sheet.
 */
package com.lanrobex.office.excel.xlsx.reader;

import android.graphics.Paint;

import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lanrobex.office.excel.loader.XlsxFileLoader;
import com.lanrobex.tempFiles.TempFileManager;

public class XlsxWorkbookLoader {
	/**
	 * English Metric Units per typographic point (914400 per inch divided by 72).
	 */
	private static final int EMU_PER_POINT = 12700;

	protected RelationshipParser sheetInfoReader = null;
	protected PackageReader packageReader = null;
	protected XlsxFileLoader progressListener = null;
	/**
	 * Progress value on a 0 to 10000 scale, where 10000 means every stage and sheet has loaded.
	 */
	protected int progress = 0;
	/**
	 * Holds the shared strings reader, which is passed to each sheet loader.
	 */
	protected SharedStringReader chartLoader = null;
	protected ThemeParser themeLoader = null;
	/**
	 * Created only when open() succeeds, so load() refuses to run after a failed open.
	 */
	protected RelationshipTable relationships;
	protected StyleLoader styleLoader;

	protected HSSFWorkbook workbook = null;
	protected ZipPackageInputStream zipParser = null;

	private TempFileManager tempFiles;

	public int getProgress() {
		return progress;
	}

	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	public boolean open(String zipPath, TempFileManager usermodelTempFiles) {
		boolean ret = false;

		if (zipPath != null) {
			// zipParser is assigned even if opening fails, but relationships stays null, which
			// still makes load() return false.
			zipParser = new ZipPackageInputStream();

			try {
				zipParser.open(zipPath);
				relationships = new RelationshipTable();
				tempFiles = usermodelTempFiles;
				ret = true;
			} catch (IOException IOEx) {
				ret = false;
			}
		}

		return ret;
	}

	public void setProgress(int yieldProgress) {
		// The listener is notified synchronously on the caller's thread.
		progress = yieldProgress;

		if (progressListener != null)
			progressListener.onProgress(progress);
	}

	public void setProgressListener(XlsxFileLoader listener) {
		progressListener = listener;
	}

	public boolean load() {

		// True only if every gating stage succeeds and the sheets are loaded.
		boolean allRet = false;

		// load package
		if (zipParser != null && relationships != null) {
			if (loadPackage()) {

				// get worksheet list
				if (loadSheetInfo()) {
					setProgress(200);

					// load workbook
					if (loadWorkbook()) {
						setProgress(500);

						// The shared strings result only decides whether progress advances; a file
						// without shared strings still loads.
						if (loadStyles()) {
							setProgress(1000);
						}

						// Themes must load before the styles below, because StyleLoader is built
						// with themeLoader, which stays null when there is no theme path.
						if (loadThemes()) {
							setProgress(1200);
						}

						// Builds the styles; without a styles path this returns false and no sheet
						// is loaded.
						if (loadDrawings()) {
							setProgress(2000);

							allRet = loadSheets();
							if (allRet) {
								setProgress(10000);
							}
						}
					}
				}

			}
		}

		return allRet;
	}

	private boolean loadSheets() {

		boolean allRet = false;

		if (workbook != null && sheetInfoReader != null && packageReader != null) {
			// True as soon as the prerequisites exist; failures inside a single sheet are caught
			// in loadSheet and do not change this result.
			allRet = true;

			int nbSheets = workbook.getNumberOfSheets();
			for (int i = 0; i < nbSheets; ++i) {

				HSSFSheet sheet = workbook.getSheetAt(i);
				String rid = sheet.getId();

				loadSheet(sheet, rid);

				// With 3 sheets, 8000 / 3 = 2666, so progress goes 4666, 7332, 9998, and load()
				// then sets 10000. With no sheets the loop body never runs, so there is no
				// division by zero.
				setProgress(2000 + ((8000 / nbSheets) * (i + 1)));

			}
		}

		return allRet;
	}

	private boolean loadDrawings() {
		boolean ret = false;

		// Requests garbage collection before the style stage allocates.
		Runtime.getRuntime().gc();

		if (sheetInfoReader != null) {
			String stylesPath = sheetInfoReader.getStylesPath();
			if (stylesPath != null) {
				styleLoader = new StyleLoader(workbook, themeLoader, stylesPath);
				ret = styleLoader.load(zipParser);
			}
		}

		return ret;
	}

	private boolean loadThemes() {
		boolean ret = false;

		if (sheetInfoReader != null) {
			String themesPath = sheetInfoReader.getThemePath();
			if (themesPath != null) {
				themeLoader = new ThemeParser(themesPath);
				ret = themeLoader.load(zipParser);
			}

		}

		return ret;
	}

	private boolean loadStyles() {
		boolean ret = false;

		if (sheetInfoReader != null) {
			String sharedStringPath = sheetInfoReader.getSharedStringsPath();
			if (sharedStringPath != null) {
				chartLoader = new SharedStringReader(sharedStringPath);
				ret = chartLoader.load(zipParser);
			}
		}
		return ret;
	}

	private boolean loadWorkbook() {
		boolean ret = false;

		Runtime.getRuntime().gc();

		// packageReader is non-null here because load() reaches this stage only after loadPackage
		// and loadSheetInfo succeed.
		WorkbookParser workbookLoader = new WorkbookParser(packageReader.getWorkbookPath(), relationships, tempFiles);
		ret = workbookLoader.load(zipParser);

		// The workbook is kept even when loading reports failure.
		workbook = workbookLoader.getWorkbook();

		return ret;
	}

	private boolean loadSheetInfo() {
		boolean ret = false;

		if (packageReader != null) {
			// The relationship parser supplies the styles, theme, shared strings and per-sheet
			// paths used by every later stage.
			sheetInfoReader = new RelationshipParser(packageReader);

			String fullPath = packageReader.getFullPath();
			sheetInfoReader.setFullPath(fullPath);
			ret = sheetInfoReader.load(zipParser);
		}

		return ret;
	}

	private boolean loadPackage() {
		boolean ret = false;

		packageReader = new PackageReader();
		ret = packageReader.load(zipParser);

		return ret;
	}

	private void loadSheet(HSSFSheet sheet, String sheetRId) {
		if (sheet != null && sheetRId != null) {

			// Sheets whose relationship id does not resolve to a path are skipped silently.
			String sheetPath = sheetInfoReader.getSheetPath(sheetRId);
			if (sheetPath != null) {
				SheetRelations sheetReader = new SheetRelations(sheetPath);
				sheetReader.load(zipParser);

				SheetShapeList sheetExtraDataLoader = new SheetShapeList(workbook, sheet, chartLoader, styleLoader, sheetPath);

				int nbSheets = workbook.getNumberOfSheets();
				// nbSheets is at least 1 here because this runs from the sheet loop; with 4 sheets
				// each sheet gets a range of 1875.
				int sheetProgressBase = 7500 / nbSheets;

				sheetExtraDataLoader.setLoader(this);
				sheetExtraDataLoader.setProgressRange(sheetProgressBase);
				sheetExtraDataLoader.load(zipParser);

				try {
					// An exception from drawings stops the comments and tables of this sheet, but
					// not the other sheets. A comment failure has its own catch, so tables are
					// still parsed.
					loadSheetShapes(sheetExtraDataLoader, sheetReader, sheet);

					String commentsPath = sheetReader.getCommentsPath();
					if (commentsPath != null) {
						try {
							CommentLoader commentLoader = new CommentLoader(commentsPath);
							commentLoader.load(zipParser);
							commentLoader.applyTo(sheet);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					int tableNumber = sheetReader.getTableCount();
					for (int iTableIndex = 0; iTableIndex < tableNumber; ++iTableIndex) {
						String tablePath = sheetReader.getTablePath(iTableIndex);
						TableSheetParser tableSheetParser = new TableSheetParser(tablePath);
						tableSheetParser.load(zipParser);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void loadSheetShapes(SheetShapeList sheetExtraDataLoader, SheetRelations sheetReader, HSSFSheet sheet) {

		// Drawing relationship ids come from the sheet data; they are resolved to part paths
		// through the sheet's relations.
		if (sheetExtraDataLoader != null && sheetReader != null && sheet != null && sheetExtraDataLoader.hasDrawings() == true) {

			int iDrawingNumber = sheetExtraDataLoader.getDrawingCount();
			if (iDrawingNumber > 0) {

				for (int iDrawingIndex = 0; iDrawingIndex < iDrawingNumber; ++iDrawingIndex) {
					String rid = sheetExtraDataLoader.getDrawingRelId(iDrawingIndex);
					if (rid != null) {

						String drawingPath = sheetReader.getTarget(rid);
						if (drawingPath != null) {

							DrawingParser drawingParser = new DrawingParser(drawingPath);

							drawingParser.load(zipParser);

							int pictureNumber = drawingParser.getPictureCount();

							// Pictures are added before shapes, and entries without a relationship
							// id are skipped.
							for (int iPictIndex = 0; iPictIndex < pictureNumber; ++iPictIndex) {

								String pictRid = drawingParser.getPictureRelId(iPictIndex);
								DrawingParser.AnchorInfo anchor = drawingParser.getPictureAnchor(iPictIndex);

								if (pictRid != null) {
									addPicture(sheet, pictRid, anchor, drawingPath);
								}

							}

							int shapeNumber = drawingParser.getShapeCount();

							for (int iShapeIndex = 0; iShapeIndex < shapeNumber; ++iShapeIndex) {

								String shapeRid = drawingParser.getShapeRelId(iShapeIndex);
								DrawingParser.AnchorInfo anchor = drawingParser.getShapeAnchor(iShapeIndex);

								if (shapeRid != null) {
									addShape(sheet, shapeRid, anchor, drawingPath);
								}

							}

						}
					}
				}

			}
		}
	}

	private void addShape(HSSFSheet sheet, String shapeRid, DrawingParser.AnchorInfo anchor, String drawingPath) {
		if (sheet != null && shapeRid != null && drawingPath != null) {

			// The drawing's relations are parsed again for each shape to resolve the shape's
			// target path.
			ShapeRelations shapeReader = new ShapeRelations(drawingPath);
			shapeReader.load(zipParser);

			String shapePath = shapeReader.getTarget(shapeRid);
			if (shapePath != null) {

				ShapeLoader shapeLoader = new ShapeLoader(workbook, sheet, shapePath, themeLoader);

				try {
					shapeLoader.load(zipParser);

					HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
					HSSFClientAnchor clientAnchor = new HSSFClientAnchor(anchor.dx1, anchor.dy1, anchor.dx2, anchor.dy2, (short) anchor.col1, anchor.row1, (short) anchor.col2, anchor.row2);

					// Replaces the EMU offsets read from the drawing with cell-relative units
					// before the shape is added.
					convertAnchorUnits(sheet, clientAnchor);

					HSSFSimpleShape shape = new HSSFSimpleShape(null, clientAnchor);
					shape.setShapeType(5);
					patriarch.addShape(shape);

				} catch (Throwable e) {
					e.printStackTrace();
				}

			}

		}
	}

	private void addPicture(HSSFSheet sheet, String pictRId, DrawingParser.AnchorInfo anchor, String drawingPath) {
		if (sheet != null && pictRId != null && drawingPath != null) {

			ShapeRelations shapeReader = new ShapeRelations(drawingPath);
			shapeReader.load(zipParser);

			String imgPath = shapeReader.getTarget(pictRId);
			if (imgPath != null) {
				ImageLoader imgLoader = new ImageLoader(imgPath);
				imgLoader.load(zipParser);

				byte[] imageData = imgLoader.getData();

				HSSFPatriarch patriarch = sheet.createDrawingPatriarch();

				HSSFClientAnchor clientAnchor = new HSSFClientAnchor(anchor.dx1, anchor.dy1, anchor.dx2, anchor.dy2, (short) anchor.col1, anchor.row1, (short) anchor.col2, anchor.row2);
				convertAnchorUnits(sheet, clientAnchor);
				clientAnchor.setAnchorType(3);
				HSSFWorkbook wb = sheet.getWorkbook();

				// The extension match ignores case; any unmatched extension falls back to JPEG.
				String lowerImagePath = imgPath.toLowerCase();

				// POI don't use the same code as in file extension so.. fix
				// this...
				int imgType = HSSFWorkbook.PICTURE_TYPE_JPEG;
				if (lowerImagePath.endsWith("jpg") || lowerImagePath.endsWith("jpeg"))
					imgType = HSSFWorkbook.PICTURE_TYPE_JPEG;
				else if (lowerImagePath.endsWith("png"))
					imgType = HSSFWorkbook.PICTURE_TYPE_PNG;
				else if (lowerImagePath.endsWith("wmf"))
					imgType = HSSFWorkbook.PICTURE_TYPE_WMF;
				else if (lowerImagePath.endsWith("emf"))
					imgType = HSSFWorkbook.PICTURE_TYPE_EMF;
				else if (lowerImagePath.endsWith("bmp"))
					imgType = 7;

				// The image bytes are registered with the workbook first, and the returned picture
				// index is used for the picture.
				patriarch.createPicture(clientAnchor, wb.addPicture(imageData, imgType));

			}
		}
	}

	// Converts the EMU offsets of the anchor into the column/row relative units of HSSF
	private void convertAnchorUnits(HSSFSheet sheet, HSSFClientAnchor anchor) {
		float colWidth1 = columnWidthPixels(sheet, anchor.getCol1());
		float rowHeight1 = rowHeightPoints(sheet, anchor.getRow1());
		float colWidth2 = columnWidthPixels(sheet, anchor.getCol2());
		float rowHeight2 = rowHeightPoints(sheet, anchor.getRow2());

		// The result is scaled so one full column is 1024 and one full row is 256. For example,
		// dy1 = 127000 EMU is 10 points, and in a 20-point row that gives 10 / 20 * 256 = 128. A
		// hidden row or column (zero size) gives 0.
		int startCol = colWidth1 > 0 ? Math.round(anchor.getDx1() / (float) EMU_PER_POINT * 96 / 72 / colWidth1 * 1024) : 0;
		int startRow = rowHeight1 > 0 ? Math.round(anchor.getDy1() / (float) EMU_PER_POINT / rowHeight1 * 256) : 0;

		// The end offsets are scaled the same way against the end column and end row. For example,
		// dx2 = 127000 EMU is 10 points, or 13.33 pixels, and in a 64-pixel column that gives
		// 13.33 / 64 * 1024 = 213.
		int endCol = colWidth2 > 0 ? Math.round(anchor.getDx2() / (float) EMU_PER_POINT * 96 / 72 / colWidth2 * 1024) : 0;
		int endRow = rowHeight2 > 0 ? Math.round(anchor.getDy2() / (float) EMU_PER_POINT / rowHeight2 * 256) : 0;

		anchor.setDx1(startCol);
		anchor.setDx2(endCol);
		anchor.setDy1(startRow);
		anchor.setDy2(endRow);

	}

	/**
	 * Returns the height in points, or 0 for a zero-height row, which makes the anchor offset 0. A
	 * missing row uses the default height in twentieths of a point, with integer division, so 300
	 * gives 15 and 255 gives 12.
	 */
	public float rowHeightPoints(HSSFSheet page, int row) {

		HSSFRow hssfRow = page.getRow(row);

		if (hssfRow == null)
			return page.getDefaultRowHeight() / 20;
		else
			return (hssfRow.getZeroHeight() == true) ? 0 : hssfRow.getHeightInPoints();

	}

	/**
	 * Measures the width of the digit "0" with a default Paint and rounds it, since the cast binds
	 * before the multiply. It then scales the sheet's column width, taken as 1/256 digit units,
	 * rounding to nearest. For example, a digit width of 6.7 becomes 7, and a width of 2560 gives
	 * (7 * 2560 + 128) / 256 = 70.
	 */
	public int columnWidthPixels(HSSFSheet page, int col) {

		Paint p = new Paint();
		double width = p.measureText("0");
		width = width + 0.5;

		return ((int) width * page.getColumnWidth(col, true) + 128) / 256;
	}

}
