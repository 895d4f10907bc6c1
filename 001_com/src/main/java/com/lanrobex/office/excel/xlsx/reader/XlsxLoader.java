/*
 * Loads an xlsx package into a workbook model. open() opens the zip and creates the relationship
 * table; load() then runs the parsers in a fixed order, each reading parts through the shared
 * opcPackage and using what earlier steps produced. The package reader and relationship parser
 * find the workbook, styles, theme, shared strings and sheet parts. The workbook parser builds the
 * sheets, the style data is read next, and finally each sheet's drawing parts become pictures and
 * shapes on its shape container. Progress is reported on a 0 to 10000 scale through setProgress to
 * an optional listener.
 */
package com.lanrobex.office.excel.xlsx.reader;

import android.graphics.Paint;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.excel.loader.XlsxLoadThread;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;

public class XlsxLoader {

	/**
	 * Set by loadSheets; it supplies the styles, theme and shared strings paths, and the per-sheet
	 * path that loadDrawing opens.
	 */
	protected RelationshipParser sheetsPart;
	protected PackageReader workbookPart;
	
	protected XlsxLoadThread progressListener;
	protected int progress;
	
	protected StylesPart stylesPart;
	protected StylesReader styleLoader;
	protected RelationshipTable workbookRels;
	protected ThemeParser themePart;
	
	/**
	 * Built by loadWorkbook and null until then; later steps check it or pass it on.
	 */
	protected PictureTable workbook;
	
	protected ZipPackageInputStream opcPackage;
	private TempDirectory tempFiles;
	
	public XlsxLoader() {
		sheetsPart = null;
		workbookPart = null;
		progressListener = null;
		progress = 0;
		stylesPart = null;
		themePart = null;
		workbook = null;
		opcPackage = null;
	}

	public int getProgress() {
		return progress;
	}
	
	public PictureTable getWorkbook() {
		return workbook;
	}
	
	/**
	 * Must be called before load(). It returns false for a null path or when the zip cannot be
	 * opened; workbookRels is then not created, so load() returns false as well.
	 */
	public boolean open(String xlsxPath, TempDirectory tempFiles) {
		boolean succeed = false;
		if (xlsxPath != null) {
			opcPackage = new ZipPackageInputStream();
			try {
				opcPackage.open(xlsxPath);
				workbookRels = new RelationshipTable();
				this.tempFiles = tempFiles;
				succeed = true;
			} catch (IOException e) {
				// failed to load file...
			}
		}
		return succeed;
	}
	
	/**
	 * Stores the value, then calls the listener, if one is set, directly on the caller's thread.
	 */
	public void setProgress(int newProgress) {
		progress = newProgress;
		if (progressListener != null) {
			progressListener.onProgress(progress);
		}
	}
	
	public void setProgressListener(XlsxLoadThread listener) {
		progressListener = listener;
	}

	/**
	 * The package, sheets and workbook steps are required, and the short-circuit && runs each only
	 * after the previous one succeeds. A styles or theme failure only skips its progress report,
	 * while a loadSharedStrings failure stops before the sheet cells. The theme is parsed before
	 * loadSharedStrings because the StylesReader built there takes themePart.
	 */
	public boolean load() {
		boolean succeed = false;
		// Load workbook and sheets
		if (opcPackage != null && workbookRels != null && loadWorkbookPart() && loadSheets()) {
			setProgress(200);
			// Load workbook information
			if (loadWorkbook()) {
				setProgress(500);

				// Load styles
				if (loadStylesPart()) {
					setProgress(1000);
				}
				// Load theme
				if (loadThemePart()) {
					setProgress(1200);
				}
				// Load shared strings
				if (loadSharedStrings()) {
					setProgress(2000);
					// Load sheet cells
					if (loadSheetCells()) {
						setProgress(10000);
						succeed = true;
					}
				}
			}
		}
		return succeed;
	}

	private boolean loadSheetCells() {

		boolean succeed = false;
		if (workbook != null && sheetsPart != null && workbookPart != null) {
			
			// Load Sheets
			int sheetCount = workbook.getNumberOfSheets();
			for (int i = 0; i < sheetCount; i++) {
				Sheet sheet = workbook.getSheet(i);
				
				// Load Drawing
			    loadDrawing(sheet, sheet.getNameId());
				
				// The integer division comes first: with 3 sheets, 8000 / 3 = 2666, giving 4666,
				// 7332 and 9998, and load() then sets 10000. With no sheets the loop body never
				// runs, so nothing divides by zero.
				setProgress(8000 / sheetCount * (i + 1) + 2000);
			}
			succeed = true;
		}
		return succeed;
	}

	private boolean loadSharedStrings() {

		boolean succeed = false;
		// Asks the runtime for a garbage collection before the next parse; the JVM may ignore the
		// request.
		Runtime.getRuntime().gc();
		if (sheetsPart != null) {
			// The cell formats (StylesReader) come from the styles part.
			String sharedStrings = sheetsPart.getStylesPath();
			if (sharedStrings != null) {
				styleLoader = new StylesReader(workbook, themePart,
						sharedStrings);
				succeed = styleLoader.parse(opcPackage);
			}
		}
		return succeed;
	}

	private boolean loadThemePart() {
		boolean succeed = false;
		if (sheetsPart != null) {
			String theme = sheetsPart.getThemePath();
			if (theme != null) {
				themePart = new ThemeParser(theme);
				succeed = themePart.parse(opcPackage);
			}
		}
		return succeed;
	}

	private boolean loadStylesPart() {
		boolean succeed = false;
		if (sheetsPart != null) {
			// The shared strings (StylesPart) come from the shared strings part.
			String styles = sheetsPart.getSharedStringsPath();
			if (styles != null) {
				stylesPart = new StylesPart(styles);
				succeed = stylesPart.parse(opcPackage);
			}
		}
		return succeed;
	}

	private boolean loadWorkbook() {
		Runtime.getRuntime().gc();
		boolean succeed = false;
		WorkbookParser workbookLoader = new WorkbookParser(
				workbookPart.getWorkbookPath(), workbookRels, tempFiles);
		succeed = workbookLoader.parse(opcPackage);
		workbook = workbookLoader.getWorkbook();
		return succeed;
	}

	/**
	 * Needs workbookPart from loadWorkbookPart, and copies its full path onto the relationship
	 * parser before parsing.
	 */
	private boolean loadSheets() {
		boolean succeed = false;
		if (workbookPart != null) {
			sheetsPart = new RelationshipParser(workbookPart);
			String path = workbookPart.getFullPath();
			sheetsPart.setFullPath(path);
			succeed = sheetsPart.parse(opcPackage);
		}
		return succeed;
	}

	private boolean loadWorkbookPart() {
		workbookPart = new PackageReader();
		return workbookPart.parse(opcPackage);
	}
	
	/**
	 * Only sheets whose name id resolves to a path through sheetsPart get drawings. That path is
	 * used for the drawing part, its relationships, the chart and the related parts.
	 */
	private void loadDrawing(Sheet sheet, String nameId) {
		
		if (sheet != null && nameId != null) {
			
			String drawingName = sheetsPart.getSheetPath(nameId);
			
			if (drawingName != null) {
				
				RelationshipsReader drawingRels = new RelationshipsReader(drawingName);
				drawingRels.parse(opcPackage);
				// DrawingML.
				DrawingsPart drawings = new DrawingsPart(workbook, sheet, stylesPart, styleLoader, drawingName);
				// Each sheet's drawing parse gets an equal share of 7500; this runs only inside
				// the sheet loop, so there is at least one sheet.
				int incProgress = 7500 / workbook.getNumberOfSheets();
				drawings.setLoader(this);
				drawings.setProgressStep(incProgress);
				drawings.parse(opcPackage);
				
				// An exception here abandons the rest of this sheet's drawing work, including the
				// chart and related parts, while the caller's loop goes on to the next sheet.
				try {
					loadDrawingParts(drawings, drawingRels, sheet);
					// Chart.
					String chartsPart = drawingRels.getChartPath();
					if (chartsPart != null) {
						// Chart errors are caught separately so the related parts below are still
						// parsed.
						try {
							ChartReader chart = new ChartReader(chartsPart);
							chart.parse(opcPackage);
							chart.addToSheet(sheet);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Related parts.
					int relCount = drawingRels.getTargetCount();
					for (int iRel = 0; iRel < relCount; iRel++) {
						
						String picturePart = drawingRels.getTargetAt(iRel);
						
						RelatedPart related = new RelatedPart(picturePart);
						related.parse(opcPackage);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	/**
	 * Resolves each relation id listed by the parsed drawing through the sheet's drawing
	 * relationships and parses the target with a DrawingReader. Image entries go to addImage and
	 * chart entries to addPicture, with the id and anchor read at the same index.
	 */
	private void loadDrawingParts(DrawingsPart drawings, RelationshipsReader drawingRels, Sheet sheet) {
		
		if (drawings != null && drawingRels != null && sheet != null) {
			
			if (drawings.hasDrawing()) {
				int relCount = drawings.getRelationCount();
				if (relCount > 0) {
					for (int iRel = 0; iRel < relCount; iRel++) {
						
						String partName = drawings.getRelationId(iRel);
						if (partName != null) {
							
							String partNamePath = drawingRels.getTargetPath(partName);
							if (partNamePath != null) {
								
								DrawingReader part = new DrawingReader(partNamePath);
								part.parse(opcPackage);
								
								int count = part.getImageCount();
								for (int iImg = 0; iImg < count; iImg++) {
									String imgId = part.getImageId(iImg);
									DrawingReader.Anchor anchor = part.getPictureAnchor(iImg);
									if (imgId != null) {
										addImage(sheet, imgId, anchor, partNamePath);
									}
									
								}
								
								count = part.getChartCount();
								for (int iCharts = 0; iCharts < count; iCharts++) {
									
									String chartsId = part.getChartId(iCharts);
									DrawingReader.Anchor anchor = part.getChartAnchor(iCharts);
									if (chartsId != null) {
										addPicture(sheet, chartsId, anchor, partNamePath);
									}
									
								}
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * Resolves the chart id against the drawing part's relationships, parses the target with
	 * PictureReader and adds a simple shape at the converted anchor. A fresh relationships reader
	 * is parsed on every call. Any Throwable is caught here, so one failing chart does not stop
	 * the others.
	 */
	private void addPicture(Sheet sheet, String imgId,
			DrawingReader.Anchor anchor, String partNamePath) {
		
		if (sheet != null && imgId != null) {
			
			if (partNamePath != null) {
				
				RelationshipsReader targets = new RelationshipsReader(partNamePath);
				targets.parse(opcPackage);
				String imagePath = targets.getTarget(imgId);
				if (imagePath != null) {
					
					PictureReader picture = new PictureReader(workbook, sheet, imagePath, themePart);
					try {
						picture.parse(opcPackage);
						HSSFPatriarch container = sheet.getShapeContainer();
						// The offsets go in still in EMU; computeAnchor rescales them to cell
						// fractions afterwards.
						HSSFClientAnchor anch = new HSSFClientAnchor(anchor.fromColOff, anchor.fromRowOff, anchor.toColOff, anchor.toRowOff, (short)anchor.fromCol, anchor.fromRow, (short)anchor.toCol, anchor.toRow);
						computeAnchor(sheet, anch);
						
						HSSFSimpleShape shape = new HSSFSimpleShape(null, anch);
						shape.setShapeType(5);
						container.addShape(shape);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Reads the image bytes, registers them with the workbook under a type taken from the path's
	 * ending, and places the picture at the converted anchor. Unlike addPicture it catches
	 * nothing, so a failure propagates to loadDrawing and ends that sheet's drawing work.
	 */
	private void addImage(Sheet sheet, String imgId, DrawingReader.Anchor anchor, String partNamePath) {
		
		if (sheet != null && imgId != null) {
			
			if (partNamePath != null) {
				
				RelationshipsReader targets = new RelationshipsReader(partNamePath);
				targets.parse(opcPackage);
				String imagePath = targets.getTarget(imgId);
				if (imagePath != null) {
				
					ImagePart img = new ImagePart(imagePath);
					img.parse(opcPackage);
					
					byte[] bytes = img.getBytes();
					HSSFPatriarch container = sheet.getShapeContainer();
					
					HSSFClientAnchor anch = new HSSFClientAnchor(anchor.fromColOff, anchor.fromRowOff, anchor.toColOff, anchor.toRowOff, (short)anchor.fromCol, anchor.fromRow, (short)anchor.toCol, anchor.toRow);
					computeAnchor(sheet, anch);
							
					anch.setAnchorType(3);
					int picId = sheet.getWorkbook().addPicture(bytes, getImageType(imagePath));
					container.createPicture(anch, picId);
							
				}
			}
		}
	}

	/**
	 * Matches the end of the lower-cased path, so the dot is not required. jpg and jpeg give 5,
	 * and any unrecognised ending falls back to the same code as jpg.
	 */
	private int getImageType(String part) {

		int imgType;
		
		String img = part.toLowerCase();
		if (img.endsWith("jpg") || img.endsWith("jpeg")) {
			imgType = 5;
		} else if (img.endsWith("png")) {
			imgType = 6;
		} else if (img.endsWith("wmf")) {
			imgType = 3;
		} else if (img.endsWith("emf")) {
			imgType = 2;
		} else if (img.endsWith("bmp")) {
			imgType = 7;
		} else {
			// Unknown. (use jpg)
			imgType = 5;
		} 
		
		return imgType;
	}

	/**
	 * Converts EMU offsets (12700 per point) into cell fractions: 1024 across a column, 256 down a
	 * row. Column widths are in pixels (96 per inch), so dx1 = 381000 EMU is 30 pt or 40 px, and in
	 * a width of 80 px this gives 40 / 80 * 1024 = 512.
	 */
	private void computeAnchor(Sheet sheet, HSSFClientAnchor anch) {
		float columnWidah1 = getColumnWidth(sheet, anch.getCol1());
		float rowHeight1 = getRowHeight(sheet, anch.getRow1());
		float columnWidah2 = getColumnWidth(sheet, anch.getCol2());
		float rowHeight2 = getRowHeight(sheet, anch.getRow2());

		// A width or height of 0, as for a hidden row, gives an offset of 0 instead of dividing by
		// zero.
		int col1 = columnWidah1 > 0 ? Math.round(anch.getDx1() / 12700f * 96 / 72 / columnWidah1 * 1024) : 0;
		// Rows are already in points, so only the EMU to point step applies: dy1 = 190500 EMU is
		// 15 pt, and in a 20 pt row that gives 15 / 20 * 256 = 192.
		int row1 = rowHeight1 > 0 ? Math.round(anch.getDy1() / 12700f / rowHeight1 * 256) : 0;
		int col2 = columnWidah2 > 0 ? Math.round(anch.getDx2() / 12700f * 96 / 72 / columnWidah2 * 1024) : 0;
		int row2 = rowHeight2 > 0 ? Math.round(anch.getDy2() / 12700f / rowHeight2 * 256) : 0;

		anch.setDx1(col1);
		anch.setDx2(col2);
		anch.setDy1(row1);
		anch.setDy2(row2);
	}

	/**
	 * Falls back to the sheet default divided by 20 when the row does not exist, and returns 0 for
	 * a hidden row so computeAnchor zeroes its offsets.
	 */
	public float getRowHeight(Sheet sheet, int i) {

		Row r = sheet.getRow(i);

		if (null == r) {
			return (sheet.getDefaultRowHeight()) / 20;
		}
		if (r.isHidden()) {
			return 0f;
		}

		return r.getHeightInPoints();
	}

	/**
	 * Measures the digit zero with a new default Paint to get a character width in pixels, rounded
	 * by adding 0.5 before truncating. The sheet width is scaled by that width and divided by 256,
	 * with 128 added to round. For a 7 px digit and a width of 2560: (7 * 2560 + 128) / 256 = 70.
	 */
	public int getColumnWidth(Sheet sheet, int column) {

		int defaultCharWidth = (int) (0.5 + new Paint().measureText("0"));
		int colWidth = sheet.getColumnWidth(column, true);

		return (defaultCharWidth * colWidth + 128) / 256;
	}

}
