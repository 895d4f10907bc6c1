/*
 * Shows the current sheet of the shared WorkBookXLS instance as a scrollable, zoomable view inside
 * a FullScrollView. updateSheet records the grid and its pictures into a Picture buffer, but only
 * when the dirty flag is set. onDraw replays that buffer and then records and draws a fresh
 * selection overlay on each frame. The zoom methods, sheet switches and updateView set dirty and
 * rebuild, while a background loop posts a redraw every 500 ms. Touches are mapped from pixel
 * position to row and column by summing sizes from the grid title origin, then turned into
 * whole-sheet, row, column or single-cell selections.
 */
package com.lanrobex.edit.excel03.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.menu.MenuEditCellContent;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.excel03.ui.entity.Sheet;
import com.lanrobex.edit.excel03.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel03.ui.entity.Workbook;
import com.lanrobex.edit.excel03.util.Converter;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.edit.pdf.ui.FullScrollView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Top view, will be the top level view of the whole excel view
 */
public class OliveExcelView extends View {
	
	public static int lastActiveX = 0;
	public static int lastActiveY = 0;

	private Context ctx;
	private FullScrollView fsv;

	/**
	 * Factor for the next updateSheet, relative to the current size rather than absolute: zoomIn
	 * sets 1.15 and zoomOut sets 0.9.
	 */
	private double zoom = 1.0;
	/**
	 * Set by zoomIn and zoomOut so that the next updateSheet rescales the sheet exactly once,
	 * after which it is cleared.
	 */
	private boolean zoomFlag = false;
	private int zoomIndex = 3; // ranges from 0 to 6, 3 is the unzoomed state

	/** Set while the buffered content is being rebuilt */
	public boolean isLoading = true;

	/** To judge whether updateSheet is to be done */
	private boolean dirty = true;

	/** if after selection */
	private boolean inSelectionMode = false;

	/** Contents */
	private Picture bufferedPicture = new Picture();

	/** Selection */
	private Picture selectionBufferedPicture;

	/** Excel View for the whole sheet */
	private Workbook workbook;

	/** Use for double-click */
	long lastTime = System.currentTimeMillis();

	/**
	 * Builds the UI workbook from the WorkBookXLS singleton, adds this view to the scroll view,
	 * then starts two background threads: one for the first render and one redraw loop that runs
	 * until the screen is destroyed (ExcelView03.onDestroy clears ExcelView.olive_xls_is_running).
	 */
	public OliveExcelView(FullScrollView fsv, final Context context)
			throws UnsupportedEncodingException {
		super(context);
		this.fsv = fsv;
		this.ctx = context;
		this.fsv.setHorizontalScrollBarEnabled(true);
		this.fsv.setHorizontalFadingEdgeEnabled(true);
		this.fsv.setVerticalScrollBarEnabled(true);
		this.fsv.setVerticalFadingEdgeEnabled(true);
		setBackgroundColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Init workbook
		{ // xls
			long begin = System.nanoTime();
			StaticFunctionsAndHashMaps.createNumericalFormatMapBack();
			workbook = new com.lanrobex.edit.excel03.ui.entity.Workbook(
					WorkBookXLS.getInstance().isEditable());
			// An IOException from setUiSheets is only printed, so construction goes on with the
			// workbook as it stands.
			try {
				workbook.setUiSheets();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			long end = System.nanoTime();
			Log.e("", "ExtractManager.getWorkbook() took " + (end - begin)
					/ 1000000.0 + " ms");
		}

		// The view is added before the render thread starts, so until updateSheet finishes it
		// shows the empty initial buffer.
		fsv.addView(this);
		// Initial rendering
		new Thread() {
			public void run() {
				isLoading = true;
				updateSheet();
			};
		}.start();

		// Invalidate
		new Thread() {
			public void run() {
				// postInvalidate is used because this loop is not on the UI thread; each pass lets
				// onDraw pick up a finished buffer and refresh the selection overlay.
				while (ExcelView.olive_xls_is_running) {
					postInvalidate();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}

	/**
	 * Runs on the render thread and also on the UI thread through the zoom methods. isLoading
	 * stays true for the whole call, and during that time onDraw draws a copy of the buffer rather
	 * than the buffer itself.
	 */
	public void updateSheet() {
		isLoading = true;
		// The factor is relative, so it must be applied once per zoom step; clearing the flag
		// stops a later rebuild from scaling the sheet again.
		if (zoomFlag) {
			workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex())
					.adjustAfterZoom(zoom);
			zoomFlag = false;
		}
		if (dirty) {
			// A new Picture replaces the old reference, so a frame already drawing the previous
			// buffer is not affected by this recording.
			bufferedPicture = new Picture();
			OliveCanvas c = new OliveCanvas(bufferedPicture.beginRecording(0,
					0), bufferedPicture);
			c.setCurrentX(0);
			c.setCurrentY(0);
			Sheet sheet = workbook.getSheetAt(WorkBookXLS.getInstance()
					.getSheetIndex());
			c.drawSheet(sheet);
			// Content size is the grid title plus a 5-pixel margin plus the sheet size. For
			// example, a title width of 40 and a sheet width of 1000 give a minimum width of 1045,
			// so the view is measured at least as large as the sheet.
			int sheetWidth = Constants.DEFAULT_GRIDTITLE_WIDTH
					+ 5
					+ sheet.getSheetMetaInfo().getSheetWidth();
			int sheetHeight = Constants.DEFAULT_GRIDTITLE_HEIGHT
					+ 5
					+ sheet.getSheetMetaInfo().getSheetHeight();
			setMinimumWidth(sheetWidth);
			setMinimumHeight(sheetHeight);

			ArrayList<com.lanrobex.edit.excel03.ui.entity.Picture> pictures = workbook
					.getSheetAt(
							WorkBookXLS.getInstance().getSheetIndex())
					.getPictures();
			// Pictures are recorded after the grid, so they are drawn over the cells.
			for (com.lanrobex.edit.excel03.ui.entity.Picture pic : pictures) {
				c.drawPicture(pic);
			}

			bufferedPicture.endRecording();
			// Cleared only after a full rebuild, so later calls with no state change reuse the
			// existing buffer.
			dirty = false;
		}
		bufferedPicture.endRecording();
		isLoading = false;
	}

	/**
	 * Steps one zoom level in and rebuilds at once, then reports the new index to the context,
	 * which must be an ExcelView03. At index 6 it returns before touching the zoom controls.
	 */
	public void zoomIn() {

		if (zoomIndex < 6) {
			zoomIndex++;
			zoom = 1.15;
			zoomFlag = true;
			dirty = true;
			updateSheet();
		} else { // the maximum zoom index
			return;
		}
		((ExcelView03) ctx).zoomControlsUpdate(zoomIndex);
		postInvalidate();
	}

	/**
	 * Mirror of zoomIn, with a floor of index 0. The steps are not inverses: one step in and one
	 * out leave sizes at 1.15 × 0.9 = 1.035 of the start.
	 */
	public void zoomOut() {
		if (zoomIndex > 0) {
			zoomIndex--;
			zoom = 0.9;
			zoomFlag = true;
			dirty = true;
			updateSheet();
		} else { // the minimum zoom index
			return;
		}
		((ExcelView03) ctx).zoomControlsUpdate(zoomIndex);
		postInvalidate();
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * Reads the sheet index from the WorkBookXLS singleton on every call, so the result follows
	 * sheet switches made elsewhere.
	 */
	public Sheet getSheet() {
		return workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex());
	}

	public Selection getSelection() {
		return workbook.getSheetAt(
				WorkBookXLS.getInstance().getSheetIndex()).getSelection();
	}

	/**
	 * Paints white, replays the content buffer, draws the selection layer on top, and finally
	 * re-attaches this view to the scroll view.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		if (isLoading) {
			synchronized (bufferedPicture) {
				Picture buf = new Picture(bufferedPicture);
				buf.draw(canvas);
			}
		} else {
			synchronized (bufferedPicture) {
				bufferedPicture.draw(canvas);
			}
		}

		// Draw selection
		Selection selection = workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex())
				.getSelection();
		// Touches change the selection without marking the view dirty, so the overlay is recorded
		// again on every frame instead of living in the content buffer.
		if (selection != null) {
			selectionBufferedPicture = new Picture();
			OliveCanvas c2 = new OliveCanvas(
					selectionBufferedPicture.beginRecording(0, 0),
					selectionBufferedPicture);
			c2.drawSelection(selection, getResources());
			c2.drawTitleXY(selection);
			selectionBufferedPicture.endRecording();
		}
		// When the sheet has no selection, the overlay recorded on an earlier frame is drawn
		// again.
		if (selectionBufferedPicture != null) {
			synchronized (selectionBufferedPicture) {
				Picture buf = new Picture(selectionBufferedPicture);
				buf.draw(canvas);
			}
		}
		updateFSV();
	}

	/**
	 * Replaces the UI workbook with one rebuilt from the WorkBookXLS singleton and re-renders on
	 * the calling thread. Exceptions are printed, and invalidate requires this to run on the UI
	 * thread.
	 */
	public void updateView() {
		dirty = true;
		try {
			workbook = new Workbook(WorkBookXLS.getInstance().isEditable());
			this.workbook.setUiSheets();
			updateSheet();
		} catch (Exception e) {

			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Same rebuild as updateView, but it first stores the new index in the singleton so getSheetAt
	 * returns that sheet. Exceptions are ignored here.
	 */
	public void updateSheetChange(int sheetNum) {
		dirty = true;
		WorkBookXLS.getInstance().setSheetIndex(sheetNum);
		try {
			workbook = new Workbook(WorkBookXLS.getInstance().isEditable());
			this.workbook.setUiSheets();
			updateSheet();
		} catch (Exception e) {

		}
		invalidate();
	}

	/**
	 * Marks the buffer dirty and lets the sheet adjust to the selection, but it does not call
	 * updateSheet. The content is therefore recorded again only on the next updateSheet call, such
	 * as one from a zoom or a sheet change.
	 */
	public void updataSelectView() {
		dirty = true;
		getSheet().adjustAfterSelect();
		postInvalidate();
	}

	/**
	 * Removes every child of the scroll view and re-adds this view, then requests focus; onDraw
	 * calls this on every frame.
	 */
	private void updateFSV() {
		fsv.removeAllViews();
		fsv.addView(this);
		requestFocus();
	}

	/**
	 * Turns zoomIndex into an absolute factor measured from the unzoomed level 3. For example,
	 * index 5 gives 1.15 × 1.15 = 1.3225 and index 1 gives 0.9 × 0.9 = 0.81.
	 */
	private void updateZoomAfterExtract() {
		int tmpIndex = zoomIndex;
		double tmpZoom = 1.0;
		while (tmpIndex > 3) {
			tmpZoom *= 1.15;
			tmpIndex--;
		}
		while (tmpIndex < 3) {
			tmpZoom *= 0.9;
			tmpIndex++;
		}
		com.lanrobex.edit.excel03.ui.entity.Workbook workbook = this
				.getWorkbook();
		Sheet currentSheet = workbook.getSheetAt(WorkBookXLS.getInstance()
				.getSheetIndex());
		currentSheet.adjustZoomAfterExtract(tmpZoom);
	}

	/**
	 * Maps a touch to a cell and updates the current sheet's selection, casting the context to
	 * ExcelView03; it returns true on every path.
	 */
	public boolean onTouchDown(MotionEvent event) {
		((ExcelView03)getContext()).zoomControlsVisibility();
		
		int orgX = (int) event.getX();
		int orgY = (int) event.getY();
		boolean isSelectingRows = false;
		boolean isSelectingColumns = false;
		int currentRowIndex = 0;
		int currentColumnIndex = 0;
		// Column widths are added until the running edge passes the touch X. With a title of 40
		// and widths of 60 and 60, X = 130 stops at index 1, where the edge is 160. A touch past
		// the last column leaves the index equal to the column count.
		int startX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		SheetMetaInfo metaInfo = workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex()).getSheetMetaInfo();

		// Locate the touched column (stored in currentRowIndex)
		for (currentRowIndex = 0; currentRowIndex < metaInfo.getColumnNumber(); currentRowIndex++) {
			startX += metaInfo.getColumnWidth(currentRowIndex);
			if (startX > orgX) {
				break;
			}
		}

		// Same scan for rows; the index ends at the row count when the touch lies below the last
		// row.
		int startY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		// Locate the touched row (stored in currentColumnIndex)
		for (currentColumnIndex = 0; currentColumnIndex < metaInfo.getRowNumber(); currentColumnIndex++) {
			startY += metaInfo.getRowHeight(currentColumnIndex);
			if (startY > orgY) {
				break;
			}
		}

		com.lanrobex.edit.excel03.ui.entity.Sheet currentSheet = workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex());
		// Ignore touches outside the sheet
		if ((orgX >= currentSheet.getSheetMetaInfo().getSheetWidth())
				|| (orgY >= currentSheet.getSheetMetaInfo().getSheetHeight())) { 
			return true;
		}

		// The left strip selects rows and the top strip selects columns; the top-left corner sets
		// both, which selects the whole sheet.
		if (orgX < Constants.DEFAULT_GRIDTITLE_WIDTH) {
			isSelectingRows = true;
		}
		if (orgY < Constants.DEFAULT_GRIDTITLE_HEIGHT) {
			isSelectingColumns = true;
		}

		// Only ACTION_DOWN changes the selection; move and up events fall through to the redraw
		// and the timestamp update.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			Selection selection = this.getSelection();
			if (isSelectingRows && isSelectingColumns) {

				// 全选
				selection.unselect();
				selection.setGridTitleSelected(true);
				// Locations are given column first, then row, so a sheet with 10 columns and 20
				// rows selects (0,0) to (9,19).
				selection.setFirstLocation(0, 0);
				selection.setLastLocation(metaInfo.getColumnNumber() - 1,
						metaInfo.getRowNumber() - 1);
				selection.select();
				invalidate();

			} else if (isSelectingRows) { // 选中行标题
				selection.unselect();
				selection.setGridTitleSelected(true);
				selection.setFirstLocation(0, currentColumnIndex);
				selection.setLastLocation(metaInfo.getColumnNumber() - 1,
						currentColumnIndex);
				selection.select();
				invalidate();
			} else if (isSelectingColumns) { // 选择列标题
				selection.unselect();
				selection.setGridTitleSelected(true);
				selection.setFirstLocation(currentRowIndex, 0);
				selection.setLastLocation(currentRowIndex,
						metaInfo.getRowNumber() - 1);
				selection.select();
				invalidate();
			} else {
				// 检查双击行为
				if (System.currentTimeMillis() - lastTime <= 300) {
					// A second tap within 300 ms of the last handled event opens the editor.
					// lastTime is updated for every event, not only for down events.
					Intent intent = new Intent(ctx,
							MenuEditCellContent.class);
					// The editor opens only when the tapped cell lies inside the current
					// selection, and it always edits the selection's first cell.
					if (selection.isSelected()
							&& selection.getFirstColumn() <= currentRowIndex
							&& selection.getLastColumn() >= currentRowIndex
							&& selection.getFirstRow() <= currentColumnIndex
							&& selection.getLastRow() >= currentColumnIndex) {
						int rowNo = selection.getFirstRow();
						int columnNo = selection.getFirstColumn();
						Cell cell = selection.getParentSheet()
								.getRowAt(rowNo).getCellAt(columnNo);
						String cellLocation = Converter.getCellIndexString(cell);
						intent.putExtra("cellText", cell.getCellValue()
								.getCellTextValue());
						// transferColumn is given a one-based column, so column 0 on row 4 becomes
						// transferColumn(1) followed by "5".
						String cellIndex = new StringBuilder(String
								.valueOf(Converter.transferColumn(columnNo + 1)))
								.append(rowNo + 1).toString();
						intent.putExtra("cellIndex", cellIndex);
						intent.putExtra("cellLocation", cellLocation);
						((Activity) ctx).startActivityForResult(intent, 0);
					}
				}
				// After the double-tap check, the touched cell becomes a one-cell selection in
				// every case, replacing any range.
				selection.setGridTitleSelected(false);
				selection.setFirstLocation(currentRowIndex, currentColumnIndex);
				selection.setLastLocation(currentRowIndex, currentColumnIndex);
				selection.select();
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}

		invalidate();
		lastTime = System.currentTimeMillis();
		return true;
	}

	/**
	 * Lets callers force or skip the next rebuild; it does not redraw by itself.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
