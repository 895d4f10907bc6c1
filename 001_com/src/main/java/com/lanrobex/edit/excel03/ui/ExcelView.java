/*
 * Draws the current sheet of a workbook as recorded Pictures and handles touch, drag and D-pad
 * input that changes the sheet's selection. updateSheet re-records the whole sheet only when dirty
 * is set, and re-records the selection overlay on every call where a selection exists; zoom, sheet
 * switches and reloads set dirty first. onDraw paints the same recordings three times under
 * different clips and offsets, giving a column-title strip, a row-title strip and the scrolled
 * body. Screen coordinates plus the scroll offsets are turned into row and column indices by
 * summing row heights and column widths. One background thread does the first load, and another
 * posts an invalidate every 500 ms while olive_xls_is_running is true.
 */
package com.lanrobex.edit.excel03.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.menu.MenuEdit;
import com.lanrobex.edit.excel03.menu.MenuEditCellContent;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.CustomPicture;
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

public class ExcelView extends View {

	public static int select_circle_center_x ;
	public static int select_circle_center_y ;
	/**
	 * Loop condition of the redraw thread started in the constructor; setting it false ends that
	 * thread after its current sleep.
	 */
	public static boolean olive_xls_is_running = true;
	public static int lastActiveX = 0;
	public static int lastActiveY = 0;
	/**
	 * Right and bottom edges of the clip rectangles in onDraw and the upper scroll limits in
	 * scrollByFullScroll; -1 until assigned.
	 */
	public static int canvasWidth = -1;
	public static int canvasHeight = -1;
	/**
	 * Values compared against the argument of showSelectionModeOnMessage to choose which toast to
	 * show.
	 */
	public static int LONG_CLICK_SELECT_MODE = 0;
	public static int DRAG_SELECT_MODE = 1;

	private Workbook workbook;
	private Context ctx;
	private int mLastMotionX;
	private int mLastMotionY;
	/**
	 * Overlay recording of the selection and title highlights; stays null until updateSheet first
	 * sees a selection. It is volatile because the loader thread swaps it while the UI thread
	 * draws.
	 */
	private volatile Picture selectionBufferedPicture;
	/**
	 * Relative factor for a single zoom step, not the total scale; zoomFlag makes the next
	 * updateSheet apply it once to the sheet and then clears it.
	 */
	private double zoom = 1.0;
	private boolean zoomFlag = false;
	private int zoomIndex = 3;// zoom level
	public boolean isLoading = true;
	/**
	 * Scroll offsets in sheet pixels, never negative after scrollByFullScroll; touch handlers add
	 * them to screen coordinates to get sheet coordinates.
	 */
	private int mainOffsetX = 0;
	private int mainOffsetY = 0;
	/**
	 * Cell under the finger when a drag selection began; kept until cancelSelectMode clears the
	 * flag.
	 */
	boolean isFingerDownCoordinateIndexFound = false;
	int fingerDownColumnIndex = 0;
	int fingerDownRowIndex = 0;

	public ExcelView(Context c) throws UnsupportedEncodingException {
		super(c);
		this.ctx = c;
		setBackgroundColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		long bt = System.nanoTime();
		// Builds the number-format lookup before the Workbook is built from WorkBookXLS.
		StaticFunctionsAndHashMaps.createNumericalFormatMapBack();
		workbook = new Workbook(WorkBookXLS.getInstance().isEditable());
		try {
			// An IOException is only printed, so the view goes on with whatever sheets were set
			// up.
			workbook.setUiSheets();
		} catch (IOException e) {
			e.printStackTrace();
		}
		long et = System.nanoTime();
		Log.e("", "ExtractManager.getWorkbook() took " + (et - bt) / 1000000.0
				+ " ms");

		// First recording runs off the UI thread; while isLoading is true, drawPicture draws
		// copies of the recording.
		new Thread() {
			@Override
			public void run() {
				isLoading = true;
				updateSheet();
			}
		}.start();

		/**
		 * Periodically redraws the view while the app is running.
		 */
		new Thread() {
			public void run() {
				while (olive_xls_is_running) {
					postInvalidate();
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}

	/**
	 * Starts true so the first updateSheet records the sheet.
	 */
	private boolean dirty = true;
	private boolean inSelectionMode = false;
	/**
	 * Empty until the first recording finishes, so onDraw has something to draw during loading.
	 */
	private volatile Picture bufferedPicture = new Picture();

	/**
	 * Synchronized so the loader thread, touch handlers and zoom calls never record at the same
	 * time.
	 */
	public synchronized void updateSheet() {

		isLoading = true;
		// Zoom is applied to the sheet before recording so the new recording uses the scaled
		// sizes.
		if (zoomFlag) {
			workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex())
					.adjustAfterZoom(zoom);
			zoomFlag = false;
		}

		OliveCanvas z;

		if (dirty) {
			Picture recorded = new Picture();
			z = new OliveCanvas(recorded.beginRecording(0, 0),
					recorded);
			z.setCurrentX(0);
			z.setCurrentY(0);
			Sheet sheet = workbook.getSheetAt(WorkBookXLS.getInstance()
					.getSheetIndex());
			z.drawSheet(sheet);

			// The view must be at least the title size plus 5 plus the sheet size; for example, a
			// title width of 40 and a sheet width of 1000 give 1045.
			int sheetMinWidth = Constants.DEFAULT_GRIDTITLE_WIDTH
					+ 5
					+ sheet.getSheetMetaInfo().getSheetWidth();
			int sheetMinHieght = Constants.DEFAULT_GRIDTITLE_HEIGHT
					+ 5
					+ sheet.getSheetMetaInfo().getSheetHeight();
			this.setMinimumWidth(sheetMinWidth);
			this.setMinimumHeight(sheetMinHieght);

			// Pictures are drawn after the cells, so they sit on top of them in the recording.
			ArrayList<com.lanrobex.edit.excel03.ui.entity.Picture> images = workbook.getSheetAt(
					WorkBookXLS.getInstance().getSheetIndex()).getPictures();
			for (com.lanrobex.edit.excel03.ui.entity.Picture image : images) {
				z.drawPicture(image);
			}
			ArrayList<CustomPicture> customimages = workbook.getSheetAt(
					WorkBookXLS.getInstance().getSheetIndex())
					.getCustomPictures();
			for (CustomPicture customimage : customimages) {
				z.drawCustomPicture(customimage);
			}
			recorded.endRecording();
			bufferedPicture = recorded;
			dirty = false;
		}

		// Re-recorded even when the sheet is not dirty, so moving the selection only costs this
		// small overlay.
		if (getSheet().getSelection() != null) {

			Picture selectionRecorded = new Picture();
			z = new OliveCanvas(selectionRecorded.beginRecording(0, 0),
					selectionRecorded);

			z.drawSelection(getSheet().getSelection(), getResources());
			z.drawTitleXY(getSheet().getSelection());

			selectionRecorded.endRecording();
			selectionBufferedPicture = selectionRecorded;
		}
		bufferedPicture.endRecording();
		isLoading = false;
	}

	/**
	 * ctx must be an ExcelView03, because the zoom controls are updated through that cast.
	 */
	public void zoomIn() {
		// zoomIndex stays within 0..6, and 3 is the unscaled level. Steps above 3 scale by 1.15 and
		// steps below 3 by 0.9; a step back toward 3 undoes the matching factor.
		if (zoomIndex < 6) {
			zoomIndex++;
			zoom = zoomIndex <= 3 ? 1 / 0.9 : 1.15;
			zoomFlag = true;
			dirty = true;
			updateSheet();
			((ExcelView03) ctx).zoomControlsUpdate(zoomIndex);
			postInvalidate();
		}
	}

	/**
	 * Going from 4 to 3 uses 1/1.15, which undoes the last zoom-in step; going from 3 to 2 uses
	 * 0.9.
	 */
	public void zoomOut() {
		if (zoomIndex > 0) {
			zoomIndex--;
			zoom = zoomIndex >= 3 ? 1 / 1.15 : 0.9;
			zoomFlag = true;
			dirty = true;
			updateSheet();
			((ExcelView03) ctx).zoomControlsUpdate(zoomIndex);
			postInvalidate();
		}
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * Reads the sheet index from the WorkBookXLS singleton on each call, so it follows
	 * setSheetIndex at once.
	 */
	public Sheet getSheet() {
		return workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex());
	}

	public Selection getSelection() {
		return workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex())
				.getSelection();
	}

	/**
	 * Each volatile field is read once into a local, so a swap by updateSheet halfway through
	 * cannot mix two recordings. While loading, a copy is drawn instead of the live recording.
	 */
	private void drawPicture(Canvas canvas) {
		Picture current = bufferedPicture;
		if (isLoading) {
			synchronized (current) {
				Picture pic = new Picture(current);
				pic.draw(canvas);
			}
		} else {
			synchronized (current) {
				current.draw(canvas);
			}
		}
		Picture currentSelection = selectionBufferedPicture;
		if (currentSelection != null) {
			synchronized (currentSelection) {
				Picture selectPic = new Picture(currentSelection);
				selectPic.draw(canvas);
			}
		}
	}

	private float multiZoomFactor = 1.0f;
	private float centerX = 0.0f;
	private float centerY = 0.0f;

	/**
	 * Pinch scale applied with canvas.scale in onDraw; unlike the step zoom it does not re-record
	 * the sheet.
	 */
	public void setZoomingFactor(float factor, float centerX, float centerY) {
		multiZoomFactor = factor;
		this.centerX = centerX;
		this.centerY = centerY;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		Rect rect = new Rect();
		rect.left = Constants.DEFAULT_GRIDTITLE_WIDTH;
		rect.top = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		rect.right = canvasWidth;
		rect.bottom = canvasHeight;
		// The scale comes before save, so each restore keeps it for all three passes.
		canvas.scale(multiZoomFactor, multiZoomFactor, centerX, centerY);
		canvas.save();
		// Column-title pass: only the horizontal offset is applied, so the titles scroll sideways
		// but stay at the top.
		canvas.clipRect(new Rect(Constants.DEFAULT_GRIDTITLE_WIDTH, 0,
				canvasWidth, Constants.DEFAULT_GRIDTITLE_HEIGHT));
		canvas.translate(-mainOffsetX, 0);
		drawPicture(canvas);
		canvas.restore();
		canvas.save();
		// Row-title pass: only the vertical offset is applied, so the titles stay at the left
		// edge.
		canvas.clipRect(new Rect(0, Constants.DEFAULT_GRIDTITLE_HEIGHT,
				Constants.DEFAULT_GRIDTITLE_WIDTH, canvasHeight));
		canvas.translate(0, -mainOffsetY);
		drawPicture(canvas);
		canvas.restore();
		canvas.save();
		// Body pass uses both offsets, clipped below and to the right of the titles.
		canvas.clipRect(new Rect(Constants.DEFAULT_GRIDTITLE_WIDTH,
				Constants.DEFAULT_GRIDTITLE_HEIGHT, canvasWidth, canvasHeight));
		canvas.translate(-mainOffsetX, -mainOffsetY);
		drawPicture(canvas);
		canvas.restore();
		Sheet sheetTemp = getSheet();
		Selection selection = sheetTemp.getSelection();
		// A single selected cell is shown in ExcelView03's edit text and name label; any other
		// selection clears both. For row index 4 the number part of the name is 5.
		if (selection != null && selection.isSelected()
				&& selection.isSingleCell()) {
			int firstCol = selection.getFirstColumn();
			int firstRow = selection.getFirstRow();
			Cell firstCell = sheetTemp.getRowAt(firstRow).getCellAt(firstCol);
			String cellValue = firstCell.getCellValue().getCellTextValue();
			if (cellValue == null) {
				cellValue = "";
			}
			ExcelView03.editText.setText(cellValue);
			ExcelView03.editText.invalidate();
			String cellName = Converter.getHeaderStringFromIndex(firstCol)
					+ (firstRow + 1);
			ExcelView03.textView.setText(cellName);
			ExcelView03.textView.invalidate();
		} else {
			ExcelView03.editText.setText("");
			ExcelView03.editText.invalidate();
			ExcelView03.textView.setText("");
			ExcelView03.textView.invalidate();
		}
		updateFSV();
	}

	/**
	 * Rebuilds the Workbook from WorkBookXLS and re-records it; any exception is printed and the
	 * view is still invalidated.
	 */
	public void updateView() {
		dirty = true;
		try {
			workbook = new Workbook(WorkBookXLS.getInstance().isEditable());
			workbook.setUiSheets();
			updateSheet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Switches to the given sheet. Marking the view dirty makes updateSheet
	 * redraw it.
	 */
	public void updateSheetChange(int index) {
		dirty = true;
		// Set before the Workbook is rebuilt, so getSheet inside updateSheet reads the new sheet.
		WorkBookXLS.getInstance().setSheetIndex(index);
		try {
			workbook = new Workbook(WorkBookXLS.getInstance().isEditable());
			workbook.setUiSheets();
			updateSheet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Only marks the sheet dirty; the full re-record happens on the next updateSheet call.
	 */
	public void updataSelectView() {
		dirty = true;

		getSheet().adjustAfterSelect();
		postInvalidate();
	}

	/**
	 * Takes focus when nothing in the window has it, so D-pad keys reach onKeyDown.
	 */
	private void updateFSV() {
		if (getRootView().findFocus() == null) {
			requestFocus();
		}
	}

	/**
	 * Works out the total scale from zoomIndex, for example index 5 gives 1.15 squared, about
	 * 1.3225, and index 1 gives 0.81.
	 */
	@SuppressWarnings("unused")
	private void updateZoomAfterExtract() {// extract时把缩放系数还原
		double z = 1.0;
		int initZoomIndex = zoomIndex;
		while (initZoomIndex > 3) {
			z *= 1.15;
			initZoomIndex--;
		}
		while (initZoomIndex < 3) {
			z *= 0.9;
			initZoomIndex++;
		}
		workbook.getSheetAt(WorkBookXLS.getInstance().getSheetIndex())
				.adjustZoomAfterExtract(z);
	}

	/**
	 * TouchEvent set selection
	 */
	public boolean onTouchDown(MotionEvent event) {
		((ExcelView03) getContext()).zoomControlsVisibility();
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Turns screen coordinates into sheet coordinates, the same space used by findColumnIndex
		// and findRowIndex.
		x = x + mainOffsetX;
		y = y + mainOffsetY;
		Log.e("MotionEvent:[x,y]~~", "[x:" + x + ", y:" + y + "]");
		boolean mColumnSelect = false;
		boolean mRowSelect = false;
		SheetMetaInfo info = workbook.getSheetAt(
				WorkBookXLS.getInstance().getSheetIndex()).getSheetMetaInfo();
		int coordinateIndex_X = findColumnIndex(x, info);
		int coordinateIndex_Y = findRowIndex(y, info);
		Sheet sheet = workbook.getSheetAt(WorkBookXLS.getInstance()
				.getSheetIndex());
		// Touches past the sheet's extent change nothing and are consumed by returning true.
		if (x < sheet.getSheetMetaInfo().getSheetWidth()
				&& y < sheet.getSheetMetaInfo().getSheetHeight()) {
			// x - mainOffsetX is the screen x again; a touch in the left title strip selects a
			// whole row.
			if (x - mainOffsetX < Constants.DEFAULT_GRIDTITLE_WIDTH) {
				mColumnSelect = true;
			}

			if ((y - mainOffsetY < Constants.DEFAULT_GRIDTITLE_HEIGHT)) {
				mRowSelect = true;
			}

			// The selection changes only when the finger lifts; other actions only reach the
			// lastTime update and updateSheet below.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mLastMotionX = x;
				mLastMotionY = y;
				Selection s = workbook.getSheetAt(
						WorkBookXLS.getInstance().getSheetIndex())
						.getSelection();
				Log.e("[rowSelected,columnSelected]:", "[" + mColumnSelect
						+ "," + mRowSelect + "]");
				// A touch in the corner where both title strips meet selects every cell.
				if (mColumnSelect && mRowSelect) {
					s.unselect();
					s.setGridTitleSelected(true);
					s.setFirstLocation(0, 0);
					s.setLastLocation(info.getColumnNumber() - 1,
							info.getRowNumber() - 1);
					s.select();
					invalidate();
				} else if (mColumnSelect) {
					s.unselect();
					s.setGridTitleSelected(true);
					s.setFirstLocation(0, coordinateIndex_Y);
					s.setLastLocation(info.getColumnNumber() - 1,
							coordinateIndex_Y);
					s.select();
					invalidate();
				} else if (mRowSelect) {
					s.unselect();
					s.setGridTitleSelected(true);
					s.setFirstLocation(coordinateIndex_X, 0);
					s.setLastLocation(coordinateIndex_X,
							info.getRowNumber() - 1);
					s.select();
					invalidate();
				} else {
					// lastTime is set for every event handled inside the sheet, so this checks for
					// any such event in the last 300 ms. The editor opens only when the touched
					// cell lies inside the current selection.
					if (System.currentTimeMillis() - lastTime <= 300) {
						Intent i = new Intent(ctx, MenuEditCellContent.class);
						if (s.isSelected() && s.getFirstColumn() <= coordinateIndex_X
								&& s.getLastColumn() >= coordinateIndex_X
								&& s.getFirstRow() <= coordinateIndex_Y
								&& s.getLastRow() >= coordinateIndex_Y) {
							int r = s.getFirstRow();
							int c = s.getFirstColumn();
							Cell firstCell = s.getParentSheet().getRowAt(r)
									.getCellAt(c);
							String str = Converter.getCellIndexString(firstCell);
							i.putExtra("cellText", firstCell.getCellValue()
									.getCellTextValue());
							// transferColumn gets a one-based column, while the row is turned to
							// one-based by adding 1.
							i.putExtra("cellIndex", Converter.transferColumn(c + 1)
									+ (r + 1));
							i.putExtra("cellLocation", str);
							((Activity) ctx).startActivityForResult(i, 0);
						}
					}
					// Whether or not the editor opened, the selection becomes the touched single
					// cell.
					s.setGridTitleSelected(false);

					s.setFirstLocation(coordinateIndex_X, coordinateIndex_Y);
					s.setLastLocation(coordinateIndex_X, coordinateIndex_Y);
					s.select();
				}
			}
			lastTime = System.currentTimeMillis();
			updateSheet();
			return super.onTouchEvent(event);
		}
		return true;
	}

	long lastTime = System.currentTimeMillis();

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Deltas are subtracted and then clamped to at least 0 and at most the canvas size minus the
	 * view size. For example, canvasWidth 2000, VIEW_WIDTH 800 and left 0 give at most 1200.
	 */
	public void scrollByFullScroll(int x, int y) {
		mainOffsetX -= x;
		mainOffsetY -= y;
		mainOffsetX = mainOffsetX < 0 ? 0 : mainOffsetX;
		mainOffsetY = mainOffsetY < 0 ? 0 : mainOffsetY;
		Log.e("mainOffsetX,canvasWidth,Constants.VIEW_WIDTH,this.getLeft()",
				mainOffsetX + " , " + canvasWidth + " , " + Constants.VIEW_WIDTH
						+ " , " + this.getLeft());
		int left = ((FullScrollView) this.getParent()).getLeft();
		if (mainOffsetX + Constants.VIEW_WIDTH - left > canvasWidth) {
			mainOffsetX = canvasWidth - Constants.VIEW_WIDTH + left;
		}
		int top = ((FullScrollView) this.getParent()).getTop();
		if (mainOffsetY + Constants.VIEW_HEIGHT - top > canvasHeight) {
			mainOffsetY = canvasHeight - Constants.VIEW_HEIGHT + top;
		}
		postInvalidate();
	}

	/*
	 * Moves the selection with the D-pad; the center key opens the edit menu
	 * for a single selected cell.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Works on the static oliveView in ExcelView03 rather than on this view.
		ExcelView excelView = (ExcelView) ExcelView03.oliveView;
		Sheet sheet = excelView.getSheet();
		Selection selection = sheet.getSelection();
		SheetMetaInfo info = sheet.getSheetMetaInfo();
		if (selection != null) {
			int firstRow = selection.getFirstRow();
			int firstColumn = selection.getFirstColumn();
			int lastRow = selection.getLastRow();
			int lastColumn = selection.getLastColumn();
			switch (keyCode) {
			// Each arrow collapses the selection to one cell moved from its first corner. For
			// example, rows 2 to 5 and columns 1 to 3 become row 1, column 1 on UP, and nothing
			// changes at the sheet edge.
			case KeyEvent.KEYCODE_DPAD_UP:
				if (firstRow > 0) {
					selection.setFirstRow(firstRow - 1);
					selection.setLastRow(firstRow - 1);
					selection.setLastColumn(firstColumn);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (firstRow < (info.getRowNumber() - 1)) {
					selection.setFirstRow(firstRow + 1);
					selection.setLastRow(firstRow + 1);
					selection.setLastColumn(firstColumn);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (firstColumn > 0) {
					selection.setFirstColumn(firstColumn - 1);
					selection.setLastColumn(firstColumn - 1);
					selection.setLastRow(firstRow);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (firstColumn < (info.getColumnNumber() - 1)) {
					selection.setFirstColumn(firstColumn + 1);
					selection.setLastColumn(firstColumn + 1);
					selection.setLastRow(firstRow);
				}
				break;
			// MenuEdit opens only when a single cell is selected.
			case KeyEvent.KEYCODE_DPAD_CENTER: {
				if (firstColumn == lastColumn && firstRow == lastRow) {
					Intent intent = new Intent();
					intent = new Intent(ctx, MenuEdit.class);
					((Activity) ctx).startActivityForResult(intent, 0);
				}
				break;
			}
			}
			((ExcelView) ExcelView03.oliveView).updateSheet();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finds the row index at the given y coordinate.
	 * 
	 * @attribute coordinate_y coordinate y location
	 * @attribute SheetMetaInfo sheetMeta
	 */
	private int findRowIndex(int coordinate_y, SheetMetaInfo sheetMeta) {
		// Adds row heights one by one after the title height and returns the first row whose
		// bottom edge is past y. With a title height of 20 and rows of 30, y = 55 gives 1. Beyond
		// the last row it returns the row count.
		int currentY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		int row_current;
		for (row_current = 0; row_current < sheetMeta.getRowNumber(); row_current++) {
			currentY += sheetMeta.getRowHeight(row_current);
			if (currentY > coordinate_y) {
				break;
			}
		}
		return row_current;
	}

	/**
	 * Finds the column index at the given x coordinate.
	 * 
	 * @attribute coordinate_x coordinate x location
	 * @attribute SheetMetaInfo sheetMeta
	 */
	private int findColumnIndex(int coordinate_x, SheetMetaInfo sheetMeta) {
		int column_current;
		// Same walk over column widths; a coordinate past the last column returns the column
		// count.
		int currentX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		for (column_current = 0; column_current < sheetMeta.getColumnNumber(); column_current++) {
			currentX += sheetMeta.getColumnWidth(column_current);
			if (currentX > coordinate_x) {
				break;
			}
		}
		return column_current;
	}

	public void onLongClickSelectMove(int x, int y, int X, int Y) {

		SheetMetaInfo info = workbook.getSheetAt(
				WorkBookXLS.getInstance().getSheetIndex()).getSheetMetaInfo();
		// The start cell is found only once per drag, so later moves extend from the same anchor.
		if (!isFingerDownCoordinateIndexFound) {
			fingerDownColumnIndex = findColumnIndex(x + mainOffsetX, info);
			fingerDownRowIndex = findRowIndex(y + mainOffsetY, info);
			isFingerDownCoordinateIndexFound = true;
		}
		int coordinateIndex_X = findColumnIndex(X + mainOffsetX, info);
		int coordinateIndex_Y = findRowIndex(Y + mainOffsetY, info);
		ExcelView ev = (ExcelView) ExcelView03.oliveView;
		Selection s = ev.getSheet().getSelection();
		// Keeps first at or below last; a drag from column 5 back to column 2 selects columns 2 to
		// 5.
		if (fingerDownColumnIndex > coordinateIndex_X) {
			s.setFirstColumn(coordinateIndex_X);
			s.setLastColumn(fingerDownColumnIndex);
		} else {
			s.setFirstColumn(fingerDownColumnIndex);
			s.setLastColumn(coordinateIndex_X);
		}
		if (fingerDownRowIndex > coordinateIndex_Y) {
			s.setFirstRow(coordinateIndex_Y);
			s.setLastRow(fingerDownRowIndex);
		} else {
			s.setFirstRow(fingerDownRowIndex);
			s.setLastRow(coordinateIndex_Y);
		}
		ev.updateSheet();
	}

	public void cancelSelectMode() {
		isFingerDownCoordinateIndexFound = false;
	}

	public void showSelectionModeOnMessage(int selectMode) {
		if (selectMode == LONG_CLICK_SELECT_MODE) {
			Toast.makeText(ctx, R.string.excel_select_mode, Toast.LENGTH_SHORT)
					.show();
		} else if (selectMode == DRAG_SELECT_MODE) {
			Toast.makeText(ctx, R.string.excel_drag_select,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Turns a sheet coordinate back into a screen coordinate by removing the scroll offset.
	 */
	public int adjustCoordinateForSelect_X(int coordinate_x) {

		return coordinate_x - mainOffsetX;
	}

	public int adjustCoordinateForSelect_Y(int coordinate_y) {

		return coordinate_y - mainOffsetY;
	}

}
