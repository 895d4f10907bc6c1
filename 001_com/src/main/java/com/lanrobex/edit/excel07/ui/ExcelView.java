/*
 * Renders one sheet of a workbook as a scrollable, zoomable Android View and turns key, tap and
 * long-press input into changes to that sheet's Selection. updateSheet records the grid, pictures
 * and charts into bufferedPicture, but only when the dirty flag is set. On every call it also
 * records the selection and row/column titles into selectionBufferedPicture. onDraw replays both
 * layers three times: once clipped to the column-title strip, once to the row-title strip and once
 * to the body, each shifted by the scroll offsets. One background thread runs the first
 * updateSheet, and another calls postInvalidate every 500 ms while olive_xlsx_is_running is true.
 * The view also reads and writes static fields of ExcelView07 (editText, textView, oliveView), so
 * it expects its Context to be an ExcelView07.
 */
package com.lanrobex.edit.excel07.ui;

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
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.dom.extract.ExtractManager;
import com.lanrobex.edit.excel07.menu.MenuEdit;
import com.lanrobex.edit.excel07.menu.MenuEditCellContent;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetChart;
import com.lanrobex.edit.excel07.ui.entity.SheetMetaInfo;
import com.lanrobex.edit.excel07.ui.entity.Workbook;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.edit.pdf.ui.FullScrollView;

import java.util.ArrayList;
import java.util.Iterator;

public class ExcelView extends View {
	/**
	 * The refresh loop started in the constructor checks this flag before each redraw and exits
	 * once it is false; because the flag is static, it affects every instance.
	 */
	public static boolean olive_xlsx_is_running = true;		// Excel07刷新线程是否继续运行
	public static int lastActiveX = 0;
	public static int lastActiveY = 0;
	/**
	 * This class never assigns canvasWidth and canvasHeight. They bound the clip rectangles in
	 * onDraw and cap the offsets in scrollByFullScroll.
	 */
	public static int canvasWidth = -1;
	public static int canvasHeight = -1;
	public static int select_circle_center_x;
	public static int select_circle_center_y;
	private int mLastMotionX;
	private int mLastMotionY;
	
	/**
	 * Holds the relative factor of the most recent zoom step, not the total zoom; updateSheet
	 * passes it to adjustAfterZoom once and then clears zoomFlag.
	 */
	private double zoom = 1.3;
	private boolean zoomFlag = false;
	/**
	 * Zoom level from 0 to 6, where 3 means unscaled; updateZoomAfterExtract derives the total
	 * factor from it.
	 */
	private int zoomIndex = 3;
	public boolean isLoading = true;
	private Context ctx;
	private Workbook workbook;
	private int sheetIndex;

	/**
	 * Scroll offsets in sheet pixels; touch coordinates add them to get sheet coordinates, and
	 * onDraw subtracts them through translate.
	 */
	private int mainOffsetX = 0;
	private int mainOffsetY = 0;
	
	// 用于标记长按后的选择状态
	public static int LONG_CLICK_SELECT_MODE = 0;
	public static int DRAG_SELECT_MODE = 1;
	/**
	 * Remembers which cell the long-press started on, so later move events extend the range from
	 * that fixed anchor until cancelSelectMode clears the flag.
	 */
	boolean isFingerDownCoordinateIndexFound = false; //用于标记指针按下时的索引是否已找到
	int fingerDownColumnIndex = 0;
	int fingerDownRowIndex = 0;
	/**
	 * 构造函数
	 * 
	 * @param context 
	 * 		 上下文，必须是ExcelView07的示例
	 */
	public ExcelView(Context context) {
		super(context);
		ctx = context;
		setBackgroundColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		long begin = System.nanoTime();
		// sheetIndex is the zero-based position of the sheet ExtractManager extracted.
		workbook = Dom.myWorkbook;
		sheetIndex = ExtractManager.getCurrentSheetIndex();

		long end = System.nanoTime();
		Log.d("", "ExtractManager.getWorkbook() took " + (end - begin) / 1000000.0 + " ms");

		// The first recording runs off the UI thread; isLoading stays true until it finishes, and
		// while it is true drawPicture replays a copy of the buffer.
		new Thread() {
			public void run() {
				updateSheet();
				Log.e("-------------done------------", "-------------done------------");
			}
		}.start();
		// Periodic repaint loop, so changes recorded by updateSheet on other threads reach the
		// screen within about 500 ms.
		Thread t = new Thread() {
			public void run() {
				while (olive_xlsx_is_running) { // 判断Excel07线程是否关闭
					postInvalidate();  // 刷新view，更新UI
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		t.start();
	}

	public void zoomIn() {
		if (zoomIndex < 6) {
			zoomIndex++;
			// The steps undo each other: going from level 2 to 3 multiplies by 1/0.9, which
			// cancels the 0.9 applied when going from 3 to 2, and going above 3 multiplies by 1.15
			// each step.
			zoom = zoomIndex <= 3 ? 1 / 0.9 : 1.15;
			zoomFlag = true;
			dirty = true;
			// Runs synchronously: zoomFlag makes it rescale the sheet, and dirty forces the base
			// layer to be recorded again.
			updateSheet();
			((ExcelView07) ctx).zoomControlsUpdate(zoomIndex);
			invalidate();
		}
	}

	public void zoomOut() {
		if (zoomIndex > 0) {
			zoomIndex--;
			// This mirrors zoomIn: going from 4 to 3 divides by 1.15, and going below 3 multiplies
			// by 0.9.
			zoom = zoomIndex >= 3 ? 1 / 1.15 : 0.9;
			zoomFlag = true;
			dirty = true;
			updateSheet();
			((ExcelView07) ctx).zoomControlsUpdate(zoomIndex);
			invalidate();
		}
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public Selection getSelection() {
		return workbook.getSheetAt(sheetIndex).getSelection();
	}

	/**
	 * 通过sheetIndex从workbook中获取当前的sheet。
	 * 
	 * @return
	 * 		 Sheet类对象
	 */
	public Sheet getSheet() {
		// A negative sheetIndex gives null, but most other methods here call
		// getSheetAt(sheetIndex) directly.
		return sheetIndex >= 0 ? workbook.getSheetAt(sheetIndex) : null;
	}

	/**
	 * 得到表格的背景图片
	 * 
	 * @return
	 * 		 表格的背景图片
	 */
	public Picture getPicture() {
		return bufferedPicture;
	}

	private Picture selectionBufferedPicture;
	private Picture bufferedPicture = new Picture();

	private boolean dirty = true;
	private boolean inSelectionMode = false;

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** 把sheet相关的各项数据复制到bufferedPicture */
	public void updateSheet() {
		isLoading = true;
		OliveCanvas oliveCanvas;
		if (zoomFlag) {
			workbook.getSheetAt(sheetIndex).adjustAfterZoom(zoom);
			zoomFlag = false;
		}
		// The grid, picture and chart layer is costly, so it is recorded only after something sets
		// dirty. The selection layer below is recorded on every call.
		if (dirty) {
			Picture recording = new Picture();
			oliveCanvas = new OliveCanvas(recording.beginRecording(0, 0), recording);
			oliveCanvas.setCurrentX(0);
			oliveCanvas.setCurrentY(0);
			Sheet sheet = workbook.getSheetAt(sheetIndex);
			oliveCanvas.drawSheet(sheet); // 绘制表格
			// set the minimum width and height of ExcelView, so the FullScrollView can work properly
			this.setMinimumWidth(Constants.DEFAULT_GRIDTITLE_WIDTH + 5 + sheet.getSheetMetaInfo().getSheetWidth());
			this.setMinimumHeight(Constants.DEFAULT_GRIDTITLE_HEIGHT + 5 + sheet.getSheetMetaInfo().getSheetHeight());
			// 绘制图片
			ArrayList<com.lanrobex.edit.excel07.ui.entity.Picture> pictures = workbook.getSheetAt(sheetIndex).getPictures();
			for(com.lanrobex.edit.excel07.ui.entity.Picture picture : pictures) {
				oliveCanvas.drawPicture(picture);
			}
			// 绘制图表
			ArrayList<SheetChart> charts = workbook.getSheetAt(sheetIndex).getCharts();
			for(SheetChart chart : charts) {
				oliveCanvas.drawChart(chart);
			}
			dirty = false;
			recording.endRecording();
			// The new recording replaces the old one only after endRecording, so drawPicture
			// always replays a finished Picture.
			bufferedPicture = recording;
		}

		// selection layer
		// this layer is redrawn on every updateSheet() call
		Selection selection = workbook.getSheetAt(sheetIndex).getSelection();
		if(selection != null) {
			selectionBufferedPicture = new Picture();
			oliveCanvas = new OliveCanvas(selectionBufferedPicture.beginRecording(0, 0), selectionBufferedPicture);
			oliveCanvas.drawSelection(workbook.getSheetAt(sheetIndex).getSelection(), getResources()); // 绘制选区
			oliveCanvas.drawTitleXY(workbook.getSheetAt(sheetIndex).getSelection()); // 绘制行和列
			selectionBufferedPicture.endRecording();
		}
		// The first drawing may happen before this background recording finishes, so one extra
		// invalidate is requested when it completes.
		if (firstOnDraw) {
			// request a redraw once the first update has finished
			postInvalidate();
			firstOnDraw = false;
		}
		isLoading = false;
	}

	private void drawPicture(Canvas canvas) {
		// While loading, a copy of the Picture is drawn instead of the shared instance; both
		// branches lock on the Picture object.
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

		if (selectionBufferedPicture != null) {
			synchronized (selectionBufferedPicture) {
				Picture buf = new Picture(selectionBufferedPicture);
				buf.draw(canvas);
			}
		}
	}

	/**
	 * 设置缩放因子，中心点表示缩放的中心
	 * @param zoomingFactor 缩放因子
	 * @param centerX x坐标中心点
	 * @param centerY y坐标中心点
	 */
	public void setZoomingFactor(float zoomingFactor, float centerX, float centerY) {
		// Pinch scaling is applied only as a canvas transform in onDraw, so nothing is recorded
		// again; zoomIn and zoomOut, by contrast, rescale the sheet itself.
		this.multiZoomFactor = zoomingFactor;
		this.centerX = centerX;
		this.centerY = centerY;
		invalidate();
	}
	
	private float multiZoomFactor = 1.0f;
	private float centerX = 0f;
	private float centerY = 0f;
	private boolean firstOnDraw = true;
	long lastTime = System.currentTimeMillis();
	/** 绘制表格，并更新选中单元格的内容和地址显示 */
	@Override
	public void onDraw(Canvas canvas) {
		Rect rect = new Rect();
		rect.left = Constants.DEFAULT_GRIDTITLE_WIDTH;
		rect.top = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		rect.right = canvasWidth;
		rect.bottom = canvasHeight;
		
		// This scale is applied before all three clipped passes, so the titles and the body scale
		// together around the same centre.
		canvas.scale(multiZoomFactor, multiZoomFactor, centerX, centerY);

		// First pass: the column-title strip along the top, shifted only horizontally so it
		// follows sideways scrolling but stays pinned vertically.
		canvas.save();
		canvas.clipRect(new Rect(Constants.DEFAULT_GRIDTITLE_WIDTH, 0, canvasWidth, Constants.DEFAULT_GRIDTITLE_HEIGHT));
		canvas.translate(-mainOffsetX, 0);
		drawPicture(canvas);
		canvas.restore();

		// Second pass: the row-title strip on the left, shifted only vertically.
		canvas.save();
		canvas.clipRect(new Rect(0, Constants.DEFAULT_GRIDTITLE_HEIGHT, Constants.DEFAULT_GRIDTITLE_WIDTH, canvasHeight));
		canvas.translate(0, -mainOffsetY);
		drawPicture(canvas);
		canvas.restore();

		// Third pass: the cell body, shifted in both directions by the scroll offsets.
		canvas.save();
		canvas.clipRect(new Rect(Constants.DEFAULT_GRIDTITLE_WIDTH, Constants.DEFAULT_GRIDTITLE_HEIGHT, canvasWidth, canvasHeight));
		canvas.translate(-mainOffsetX, -mainOffsetY);
		drawPicture(canvas);
		canvas.restore();

		Sheet sheet = workbook.getSheetAt(sheetIndex);
		Selection selection = sheet.getSelection();
		if (selection != null && selection.isSelected() && selection.isSingleCell()) {
			int columnNumber = selection.getFirstColumn();
			int rowNumber = selection.getFirstRow();
			// For a single selected cell, its text is copied into the shared edit box and its
			// address into the label, with the row shown one-based: row index 4 is displayed as 5
			// after the column header string.
			String text = sheet.getRowAt(rowNumber).getCellAt(columnNumber).getCellValue().getCellTextValue();
			if (text == null) {
				text = "";
			}
			ExcelView07.editText.setText(text);
			ExcelView07.editText.invalidate();
			StringBuilder builder = new StringBuilder();
			builder.append(Converter.getHeaderStringFromIndex(columnNumber));
			builder.append(rowNumber + 1);
			ExcelView07.textView.setText(builder.toString());
			ExcelView07.textView.invalidate();
		} else {
			ExcelView07.editText.setText("");
			ExcelView07.editText.invalidate();
			ExcelView07.textView.setText("");
			ExcelView07.textView.invalidate();
		}

		// Focus is requested again on every draw, so the D-pad events handled in onKeyDown keep
		// reaching this view.
		updateFSV();
	}

	/**
	 * 刷新视图,更新表格
	 */
	public void updateView() {
		dirty = true;
		// The workbook is reloaded and the current total zoom is applied again before
		// re-recording, so the refreshed sheet keeps the zoom level the user chose.
		workbook = ExtractManager.refreshSheet();
		updateZoomAfterExtract(); // 按当前缩放级别调整表格大小
		updateSheet(); // 重新绘制表格
		invalidate(); // 刷新视图
	}

	/**
	 * 更新sheet表格
	 */
	public void updateSheetChange(int sheetIndex) {
		dirty = true;
		// The new index is stored before updateZoomAfterExtract and updateSheet run, because both
		// of them look up the sheet by sheetIndex.
		workbook = ExtractManager.getWorkbook(sheetIndex);
		this.sheetIndex = sheetIndex;
		updateZoomAfterExtract(); // 按当前缩放级别调整表格大小
		updateSheet(); // 重新绘制表格
		invalidate(); // 刷新视图
	}

	/**
	 * 更新选中View视图
	 */
	public void updataSelectView() {
		dirty = true;
		// The sheet is only marked dirty here; nothing is recorded again until the next
		// updateSheet call.
		getSheet().adjustAfterSelect();
		invalidate(); // 刷新视图
	}

	/**
	 * 让视图获取焦点
	 */
	private void updateFSV() {
		this.requestFocus();
	}

	/**
	 * Turns zoomIndex into a total factor using a local copy, so the field is not changed: level 5
	 * gives 1.15 × 1.15 = 1.3225, level 1 gives 0.9 × 0.9 = 0.81, and level 3 gives 1.
	 */
	private void updateZoomAfterExtract() {
		int zoomIndex = this.zoomIndex;
		double zoom = 1d;
		for (; zoomIndex > 3; zoomIndex--) {
			zoom *= 1.15;
		}
		for (; zoomIndex < 3; zoomIndex++) {
			zoom *= 0.9;
		}
		Log.e("zoom", "--" + zoom + "--");
		workbook.getSheetAt(sheetIndex).adjustZoomAfterExtract(zoom);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Works through the static ExcelView07.oliveView rather than this, and uses its current
		// sheet and selection.
		Sheet sheet =((ExcelView) ExcelView07.oliveView).getSheet();
		Selection selection;
		selection = sheet.getSelection();
		SheetMetaInfo sInfo = sheet.getSheetMetaInfo();

		if (selection != null) {
			int selectedFirstRow = selection.getFirstRow();
			int selectedFirstColumn = selection.getFirstColumn();
			int selectedLastRow = selection.getLastRow();
			int selectedLastColumn = selection.getLastColumn();
			Intent intent = null;
			switch (keyCode) {
			// 当键盘按钮为 DPAD_CENTER 时，为用户显示的编辑菜单
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// The edit menu opens only when exactly one cell is selected; it starts as an
				// activity for result, with request code 0.
				if (selectedFirstColumn == selectedLastColumn && selectedFirstRow == selectedLastRow) {
					intent = new Intent();
					intent = new Intent(ctx, MenuEdit.class);
					((Activity) ctx).startActivityForResult(intent, 0);
				}
				break;
			// 当键盘按钮为 DPAD_LEFT 时，执行选中表格往左移动的操作
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Arrow keys collapse any range to one cell next to the first corner. For example,
				// B2:D5 followed by LEFT becomes A2, because the first column drops from 1 to 0
				// and the last column and last row are set to match.
				if (selectedFirstColumn > 0) {
					selection.setFirstColumn(selectedFirstColumn - 1);
					selection.setLastColumn(selectedFirstColumn - 1);
					selection.setLastRow(selectedFirstRow);
				}
				break;
			// 当键盘按钮为 DPAD_RIGHT 时，执行选中表格往右移动的操作
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// The upper limits come from SheetMetaInfo, so the selection cannot move past the
				// last column or the last row.
				if (selectedFirstColumn < sInfo.getColumnNumber() -1) {
					selection.setFirstColumn(selectedFirstColumn + 1);
					selection.setLastColumn(selectedFirstColumn + 1);
					selection.setLastRow(selectedFirstRow);
				}
				break;
			// 当键盘按钮为 DPAD_UP 时，执行选中表格往上移动的操作
			case KeyEvent.KEYCODE_DPAD_UP:
				if (selectedFirstRow > 0) {
					selection.setFirstRow(selectedFirstRow - 1);
					selection.setLastRow(selectedFirstRow - 1);
					selection.setLastColumn(selectedFirstColumn);
				}
				break;
			// 当键盘按钮为 DPAD_DOWN 时，执行选中表格往下移动的操作
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (selectedFirstRow < sInfo.getRowNumber() -1) {
					selection.setFirstRow(selectedFirstRow + 1);
					selection.setLastRow(selectedFirstRow + 1);
					selection.setLastColumn(selectedFirstColumn);
				}
				break;
			}
			((ExcelView) ExcelView07.oliveView).updateSheet();
		}
		// After the selection layer is recorded again, the key still goes to the default View
		// handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/** 响应触屏的消息 */
	
	public boolean onTouchDown(MotionEvent event) {
		ExcelView07 fsv = (ExcelView07) getContext();
		fsv.zoomControlsVisibility();
		// mainOffsetX and mainOffsetY are used here for selection after dragging
		// touch point position
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Touch coordinates are relative to the view; adding the scroll offsets turns them into
		// sheet coordinates, which findColumnIndex and findRowIndex expect.
		x += mainOffsetX;
		y += mainOffsetY;
		Log.e("touchdown", x + "," + y);
		boolean columnSelected = false;
		boolean rowSelected = false;
		// index in a sheet
		int columnIndex = -1, rowIndex = -1;

		// Both lookups return the column or row count when the point lies beyond the last one.
		SheetMetaInfo sheetMetaInfo = workbook.getSheetAt(sheetIndex).getSheetMetaInfo();

		// columnIndex
		columnIndex = findColumnIndex(x, sheetMetaInfo);

		// rowIndex
		rowIndex = findRowIndex(y, sheetMetaInfo);

		boolean returnValue = true;

		Sheet sheet = workbook.getSheetAt(sheetIndex);
		// Touches past the right or bottom edge of the sheet change nothing and return true.
		if (x < Constants.DEFAULT_GRIDTITLE_WIDTH + sheet.getSheetMetaInfo().getSheetWidth()
				&& y < Constants.DEFAULT_GRIDTITLE_HEIGHT + sheet.getSheetMetaInfo().getSheetHeight()) {
			// selected region on the ruler: the row title is on the left, the column title on top
			rowSelected = ((x - mainOffsetX) < Constants.DEFAULT_GRIDTITLE_WIDTH);
			// Title hits are tested in view coordinates, by subtracting the offsets back, because
			// the titles stay pinned on screen while the body scrolls.
			columnSelected = ((y - mainOffsetY) < Constants.DEFAULT_GRIDTITLE_HEIGHT);

			// The selection changes only on ACTION_UP. Other actions that land inside the sheet
			// still reset lastTime and record the selection layer again.
			if (event.getAction() == MotionEvent.ACTION_UP) {

				mLastMotionX = x;
				mLastMotionY = y;

				Selection selection = workbook.getSheetAt(sheetIndex).getSelection();
				// A tap on the corner where both titles meet selects the whole sheet; a tap on a
				// row title selects that entire row, and a tap on a column title selects that
				// entire column.
				if (rowSelected && columnSelected) {
					selection.unselect();
					selection.setGridTitleSelected(true);
					selection.setFirstLocation(0, 0);
					selection.setLastLocation(sheetMetaInfo.getColumnNumber() - 1, sheetMetaInfo.getRowNumber() - 1);
					selection.select();
					this.invalidate();
				} else if (rowSelected) {
					selection.unselect();
					selection.setGridTitleSelected(true);
					selection.setFirstLocation(0, rowIndex);
					selection.setLastLocation(sheetMetaInfo.getColumnNumber() - 1, rowIndex);
					selection.select();
					this.invalidate();
				} else if (columnSelected) {
					selection.unselect();
					selection.setGridTitleSelected(true);
					selection.setFirstLocation(columnIndex, 0);
					selection.setLastLocation(columnIndex, sheetMetaInfo.getRowNumber() - 1);
					selection.select();
					this.invalidate();
				} else if (inSelectionMode) {
					if (selection.isSelectionStarted()) {
						selection.setGridTitleSelected(false);
						selection.setLastLocation(columnIndex, rowIndex);
						selection.select();
						this.invalidate();
					} else {
						selection.setFirstLocation(columnIndex, rowIndex);
						selection.unselect();
						selection.setGridTitleSelected(false);
					}
				} else {
					// 双击表格开始编辑，否则直接选中表格
					long currentTime = System.currentTimeMillis();
					// A second tap within 300 ms counts as a double tap. It opens the cell editor
					// only if it lands on the cell that is already selected on its own; in every
					// case the tapped cell then becomes the selection.
					if (currentTime - lastTime <= 300) {
						Intent intent = new Intent(ctx, MenuEditCellContent.class);
						// 当双击为一格的时候，返回为该格text
						if (selection.isSelected() && selection.isSingleCell() && selection.getFirstColumn() == columnIndex
								&& selection.getFirstRow() == rowIndex) {
							int row = selection.getFirstRow();
							int column = selection.getFirstColumn();
							Cell cell = selection.getParentSheet().getRowAt(row).getCellAt(column);
							String cellLocation = Converter.getCellIndexString(cell);
							intent.putExtra("cellText", cell.getCellValue().getCellTextValue());
							// The column index is passed to DomUtil.transferColumn one-based, and
							// the row is sent one-based as well.
							intent.putExtra("cellIndex", DomUtil.transferColumn(column + 1) + (row + 1));
							intent.putExtra("cellLocation", cellLocation);
							((Activity) ctx).startActivityForResult(intent, 0);
						}
					}
					selection.setGridTitleSelected(false);
					selection.setFirstLocation(columnIndex, rowIndex);
					selection.setLastLocation(columnIndex, rowIndex);
					selection.select();
				}
			}
			// Updated for every action that reaches this point, so the 300 ms window is measured
			// from the previous event handled here.
			lastTime = System.currentTimeMillis();

			updateSheet();
			returnValue = super.onTouchEvent(event);
		}
		return returnValue;
	}

	/**
	 * 按偏移量移动视图，偏移量限制在画布范围内
	 * @param x x方向的偏移量
	 * @param y y方向的偏移量
	 */
	public void scrollByFullScroll(int x, int y) {
		// Finger deltas are subtracted from the offsets, then each offset is clamped below at 0
		// and above so the view edge stays inside the canvas. For example, with canvasWidth 2000,
		// VIEW_WIDTH 800 and a parent left of 0, mainOffsetX is capped at 1200.
		mainOffsetX -= x;
		mainOffsetY -= y;
		mainOffsetX = (mainOffsetX < 0) ? 0 : mainOffsetX;
		mainOffsetY = (mainOffsetY < 0) ? 0 : mainOffsetY;

		Log.e("mainOffsetX,canvasWidth,Constants.VIEW_WIDTH,this.getLeft()", mainOffsetX + " , " + canvasWidth + " , "
				+ Constants.VIEW_WIDTH + " , " + this.getLeft());

		int left = ((FullScrollView) this.getParent()).getLeft();
		if (mainOffsetX + Constants.VIEW_WIDTH - left > canvasWidth) {
			mainOffsetX = canvasWidth - Constants.VIEW_WIDTH + left;
		}

		int top = ((FullScrollView) this.getParent()).getTop();
		if (mainOffsetY + Constants.VIEW_HEIGHT - top > canvasHeight) {
			mainOffsetY = canvasHeight - Constants.VIEW_HEIGHT + top;
		}

		Log.e("scrollByFullScroll", "scrollByFullScroll");
		this.postInvalidate();
	}

	// 返回y坐标对应的行序号，超出范围时返回行数
	private int findRowIndex(int y, SheetMetaInfo sInfo) {
		// Adds up the row heights starting below the title height and returns the first row whose
		// bottom edge is past y. With a title height of 20 and rows 30 high, y = 45 gives row 0, y
		// = 55 gives row 1, and y = 90 with two rows gives 2, the row count.
		int rowNum = sInfo.getRowNumber();
		int rowIndex = rowNum;
		int tmpY = Constants.DEFAULT_GRIDTITLE_HEIGHT;
		for (int i = 0; i < rowNum; i++) {
			tmpY += sInfo.getRowHeight(i);
			if (tmpY > y) {
				rowIndex = i;
				break;
			}
		}
		return rowIndex;
	}

	// 返回x坐标对应的列序号，超出范围时返回列数
	private int findColumnIndex(int x, SheetMetaInfo sInfo) {
		// Column counterpart of findRowIndex: it returns the first column whose right edge is past
		// x, or the column count if x lies past the last column.
		int columnNum = sInfo.getColumnNumber();
		int columnIndex = columnNum;
		int tmpX = Constants.DEFAULT_GRIDTITLE_WIDTH;
		for (int i = 0; i < columnNum; i++) {
			tmpX += sInfo.getColumnWidth(i);
			if (tmpX > x) {
				columnIndex = i;
				break;
			}
		}
		return columnIndex;
	}

	public void onLongClickSelectMove(int fingerDownX, int fingerDownY, int fingerX, int fingerY) {
		SheetMetaInfo sheetMetaInfo = workbook.getSheetAt(sheetIndex).getSheetMetaInfo();
		// The anchor cell is looked up once per long-press, using the offsets in effect at that
		// moment.
		if (!isFingerDownCoordinateIndexFound) {
			fingerDownColumnIndex = findColumnIndex(fingerDownX + mainOffsetX, sheetMetaInfo);
			fingerDownRowIndex = findRowIndex(fingerDownY + mainOffsetY, sheetMetaInfo);
			isFingerDownCoordinateIndexFound = true;
		}

		// Capped at the last index, because findColumnIndex and findRowIndex return the count when
		// the finger is past the sheet.
		int columnIndex = Math.min(findColumnIndex(fingerX + mainOffsetX, sheetMetaInfo), sheetMetaInfo.getColumnNumber() - 1);
		int rowIndex = Math.min(findRowIndex(fingerY + mainOffsetY, sheetMetaInfo), sheetMetaInfo.getRowNumber() - 1);

		Sheet sheet = ((ExcelView) ExcelView07.oliveView).getSheet();
		Selection selection;
		selection = sheet.getSelection();
		// The anchor and the current cell are ordered so that first ≤ last on each axis: an anchor
		// in column 5 dragged to column 2 selects columns 2 to 5.
		if (fingerDownColumnIndex > columnIndex) {
			selection.setFirstColumn(columnIndex);
			selection.setLastColumn(fingerDownColumnIndex);
		} else {
			selection.setFirstColumn(fingerDownColumnIndex);
			selection.setLastColumn(columnIndex);
		}

		if (fingerDownRowIndex > rowIndex) {
			selection.setFirstRow(rowIndex);
			selection.setLastRow(fingerDownRowIndex);
		} else {
			selection.setFirstRow(fingerDownRowIndex);
			selection.setLastRow(rowIndex);
		}

		((ExcelView) ExcelView07.oliveView).updateSheet();
	}

	/**
	 * This should be called between long-presses; otherwise the next gesture reuses the old anchor
	 * cell.
	 */
	public void cancelSelectMode() {
		isFingerDownCoordinateIndexFound = false;
	}

	public void showSelectionModeOnMessage(int selectMode) {
		if (selectMode == LONG_CLICK_SELECT_MODE) {
			Toast.makeText(ctx, R.string.excel_select_mode, Toast.LENGTH_SHORT).show();
		} else if (selectMode == DRAG_SELECT_MODE) {
			Toast.makeText(ctx, R.string.excel_drag_select, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 对手指相对view的平移坐标进行相应的调整，考虑到mainOffsetX（Y），使坐标相对于面板坐标系
	 */
	public int adjustCoordinateForSelect_X(int coordinate_x) {
		// Subtracts the scroll offset, which is the reverse of the conversion onTouchDown applies.
		return coordinate_x - mainOffsetX;
	};

	public int adjustCoordinateForSelect_Y(int coordinate_y) {
		return coordinate_y - mainOffsetY;
	};
}
