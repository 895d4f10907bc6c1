/*
 * Runs a spreadsheet screen whose work hops between threads and sheet editors. onCreate wires the
 * views and picks a loader by file extension; loader callbacks arrive off the UI thread and are
 * posted back before they touch any view. showSheet builds a fresh sheet editor for each shown
 * sheet, and workbook change callbacks keep the tabs and layout in step, undo and redo included.
 * Every menu command first clamps the selection to the .xls sheet limits, then dispatches, then
 * recalculates, relays out and refreshes the edit bar. Saving picks an xlsx, xls or csv writer by
 * type and collects a failure through its listener.
 */
package com.lanrobex.office.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.office.eio.hssf.model.Record;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.DataFormat;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.excel.command.PersistentCommand;
import com.lanrobex.office.excel.dialog.AlignmentDialog;
import com.lanrobex.office.excel.dialog.FontPanel;
import com.lanrobex.office.excel.dialog.FreezePaneDialog;
import com.lanrobex.office.excel.dialog.FunctionListDialog;
import com.lanrobex.office.excel.dialog.GoToCellDialog;
import com.lanrobex.office.excel.dialog.NumberFormatDialog;
import com.lanrobex.office.excel.dialog.PasswordDialog;
import com.lanrobex.office.excel.dialog.RecordVisitor;
import com.lanrobex.office.excel.dialog.SaveDialog;
import com.lanrobex.office.excel.dialog.SheetSelectDialog;
import com.lanrobex.office.excel.loader.WorkbookLoadThread;
import com.lanrobex.office.excel.loader.XlsxLoadThread;
import com.lanrobex.office.excel.save.CsvExporter;
import com.lanrobex.office.excel.save.FileSaveAs;
import com.lanrobex.office.excel.save.SaveTask;
import com.lanrobex.office.excel.save.AbstractSaveTask;
import com.lanrobex.office.excel.save.XlsSaveTask;
import com.lanrobex.office.excel.save.XlsxSaveTask;
import com.lanrobex.office.excel.util.ExcelFileType;
import com.lanrobex.office.excel.util.SearchOptions;
import com.lanrobex.office.excel.util.StringReplacer;
import com.lanrobex.office.excel.view.FormattingSpreadsheetEditor;
import com.lanrobex.office.excel.view.Selection;
import com.lanrobex.office.excel.view.SpreadsheetEditor;
import com.lanrobex.office.excel.view.TableView;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

/**
 * The spreadsheet editor. Opens the workbook named by the "excel_file_name" extra (asking for the
 * password of an encrypted one), shows a sheet in the table view with a tab for each sheet, and
 * edits it: the bar above the table shows the selected cell's text or formula and stores what is
 * typed there; the menu (file, edit, view, format and insert groups) saves, undoes, merges,
 * copies and pastes, inserts and deletes rows, columns and cells, hides rows and columns, formats
 * cells, goes to a cell, inserts functions, manages sheets and finds text. Every edit goes through
 * the editor's undo commands.
 */
public class ExcelViewer extends Activity implements WorkbookLoadThread.LoadListener,
		TableView.SelectionListener, PictureTable.ChangeListener, RecordVisitor {

	/**
	 * Request code that onActivityResult uses to recognise the FileSaveAs result.
	 */
	private static final int REQUEST_SAVE_AS = 1;

	private TableView table;
	private EditText cellText;
	private LinearLayout sheetTabs;
	private View searchBar;
	private String path;
	/**
	 * While true, Save goes to the save-as type choice instead; a successful xls or xlsx save
	 * clears it.
	 */
	private boolean newDocument;
	/**
	 * Comes from the TEMP_PATH extra or a cache subfolder, and is handed to the loaders and the
	 * save tasks.
	 */
	private TempDirectory tempFiles;
	private PictureTable workbook;
	/**
	 * Replaced by each showSheet call; it stays null until the workbook has loaded, which
	 * storeCellText checks.
	 */
	private SpreadsheetEditor editor;
	/**
	 * Kept within the sheet count by showSheet, and updated by onWorkbookChanged when sheets
	 * shift.
	 */
	private int sheetIndex;
	/**
	 * Set when a type is picked in askSaveAs and read later in onActivityResult, so it carries the
	 * choice across the FileSaveAs screen.
	 */
	private ExcelFileType saveAsType;
	/** The workbook that holds the cells last copied or cut. */
	private PictureTable clipboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ExcelResources.LayoutIds.excel_2003_main);
		table = (TableView) findViewById(ExcelResources.ViewIds.table);
		cellText = (EditText) findViewById(ExcelResources.ViewIds.edittext);
		sheetTabs = (LinearLayout) findViewById(ExcelResources.ViewIds.sheet_layout);
		searchBar = findViewById(ExcelResources.ViewIds.search_bar);
		// Selection changes come back to onSelectionChanged, which fills the edit bar.
		table.setSelectionListener(this);
		// A single listener serves all five search bar buttons. Any id other than close,
		// replace-all or replace means find, forward only for search_forward, so search_backward
		// searches backward.
		View.OnClickListener searchButtons = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.close)
					searchBar.setVisibility(View.GONE);
				else if (id == R.id.replace_all)
					replaceAll(searchOptions());
				else if (id == R.id.replace)
					replace(searchOptions());
				else
					find(searchOptions(), id == R.id.search_forward);
			}
		};
		for (int id : new int[] { R.id.close, R.id.replace_all, R.id.replace, R.id.search_forward, R.id.search_backward })
			findViewById(id).setOnClickListener(searchButtons);
		((Button) findViewById(ExcelResources.ViewIds.ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				storeCellText();
			}
		});
		cellText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions can arrive with a null event, hence the null check before reading
				// the key code. Returning true consumes Done or Enter so the text is stored only
				// once.
				if (actionId == EditorInfo.IME_ACTION_DONE || event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					storeCellText();
					return true;
				}
				return false;
			}
		});

		Intent intent = getIntent();
		path = intent.getStringExtra("excel_file_name");
		newDocument = intent.getBooleanExtra("is_new_doc", false);
		String tempPath = intent.getStringExtra("com.lanrobex.office.TEMP_PATH");
		// Without the extra, temp files go to an excel folder under the app cache.
		tempFiles = TempDirFactory.createDirectory(tempPath != null ? tempPath
				: getCacheDir().getPath() + "/excel");
		// First attempt has no password; an encrypted file comes back through onPasswordRequired.
		load(null);
	}

	private void load(String password) {
		// Lower-casing makes the test case-blind, e.g. Book.XLS goes to WorkbookLoadThread. A null
		// path becomes an empty name and, like any other extension, ends in onError, which closes
		// the screen.
		String name = path == null ? "" : path.toLowerCase();
		if (name.endsWith(".xlsx"))
			new XlsxLoadThread(path, password, this, tempFiles).start();
		else if (name.endsWith(".xls"))
			new WorkbookLoadThread(path, password, this, tempFiles).start();
		else
			onError(new IOException("Not a spreadsheet file: " + path));
	}

	// Loading: the loader reports on its own thread.

	@Override
	public void onLoaded(final PictureTable loaded) {
		// The loader calls from its own thread, and views may only be changed on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setTitle(new java.io.File(path).getName());
				workbook = loaded;
				// Registering here routes sheet, resize, freeze and undo-state changes to this
				// activity.
				workbook.setChangeListener(ExcelViewer.this);
				showSheet(0);
			}
		});
	}

	@Override
	public void onProgress(final int percent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The title serves as the progress readout until onLoaded replaces it with the
				// file name.
				setTitle(percent + "%");
			}
		});
	}

	@Override
	public void onPasswordRequired() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				askPassword();
			}
		});
	}

	@Override
	public void onWrongPassword() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ExcelViewer.this, R.string.excel_wrong_password, Toast.LENGTH_SHORT).show();
				// Each wrong password shows the toast and then the same dialog again, so the user
				// keeps retrying until the loader accepts one.
				askPassword();
			}
		});
	}

	private void askPassword() {
		new PasswordDialog(this, new PasswordDialog.PasswordListener() {
			@Override
			public void onPasswordEntered(String password) {
				// Starts a completely new loader thread with the entered password.
				load(password);
			}
		}).show();
	}

	@Override
	public void onError(Throwable t) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ExcelViewer.this, R.string.excel_load_error, Toast.LENGTH_LONG).show();
				// Any load failure closes the screen after the message.
				finish();
			}
		});
	}

	public PictureTable getWorkbook() {
		return workbook;
	}

	public SpreadsheetEditor getEditor() {
		return editor;
	}

	public TableView getTableView() {
		return table;
	}

	/** Shows a sheet of the workbook and a tab for every sheet. */
	public void showSheet(int index) {
		// Clamps the index into the sheet range; e.g. with 3 sheets, 5 becomes 2 and -1 becomes 0.
		sheetIndex = Math.max(0, Math.min(index, workbook.getNumberOfSheets() - 1));
		// Each shown sheet gets its own editor instance; undo and redo are called on the workbook
		// instead.
		editor = new FormattingSpreadsheetEditor(workbook.getSheetAt(sheetIndex));
		table.setSpreadsheetEditor(editor);
		table.select(0, 0);
		showTabs();
	}

	/** A tab for every sheet of the workbook, the shown one selected. */
	private void showTabs() {
		// The strip is rebuilt from scratch each time, so its tabs always match the current sheet
		// names and count.
		sheetTabs.removeAllViews();
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			Button tab = new Button(this);
			tab.setText(workbook.getSheetName(i));
			tab.setSelected(i == sheetIndex);
			// The loop variable is copied into a final local because the anonymous click listener
			// needs a fixed value.
			final int sheet = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSheet(sheet);
				}
			});
			sheetTabs.addView(tab);
		}
	}

	@Override
	public void onSelectionChanged(Selection selection) {
		Cell cell = editor.getCell(selection.selRow, selection.selCol);
		// An empty cell comes back as null and clears the edit bar.
		cellText.setText(cell == null ? "" : cellEditText(cell));
	}

	/** What the user edits for a cell: a formula with its '=', else the text the cell shows. */
	private String cellEditText(Cell cell) {
		// Type 2 returns the stored formula text unchanged. Every other type goes through display
		// formatting, so numbers appear as the sheet shows them.
		if (cell.getCellType() == 2)
			return cell.getFormulaText();
		// The text comes from the table's current selection, not from the cell argument. Callers
		// reach here only when that selection is this same cell.
		CharSequence shown = editor.getSelectionText(table.getSelection(), table.getPaintStyler(),
				table.getDisplayScale());
		return shown.toString().trim();
	}

	/** Stores the text of the edit bar in the selected cell (a number, text, TRUE/FALSE or formula). */
	public void storeCellText() {
		Selection s = table.getSelection();
		// Does nothing before loading, or when no cell is selected (negative indices).
		if (editor == null || s.selRow < 0 || s.selCol < 0)
			return;
		try {
			// The editor parses the text into a value or formula. On failure the message is shown,
			// and the relayout below still runs.
			editor.setCellText(s.selRow, s.selCol, cellText.getText().toString());
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		table.relayout();
	}

	// Changes reported by the workbook (undo and redo included).

	@Override
	public void onWorkbookChanged() {
		// A sheet added, removed or renamed (by undo and redo too) shows in the tabs; the shown
		// sheet stays, or its place goes to its neighbour when it is gone.
		int shown = workbook.getSheetIndex(editor.getSheet());
		// A negative index means the editor's sheet has been removed. Re-showing the old index
		// lets the clamp pick a neighbour; e.g. deleting the third of three sheets shows index 1.
		if (shown < 0) {
			showSheet(sheetIndex);
		} else {
			// The shown sheet may have moved, e.g. when a sheet was inserted before it, so the
			// index is re-read.
			sheetIndex = shown;
			showTabs();
		}
		table.relayout();
	}

	@Override
	public void onResize(boolean isRow, int index, int delta) {
		table.relayout();
	}

	@Override
	public void onFreezeChanged(boolean freeze, boolean rows, boolean columns) {
		table.relayout();
	}

	@Override
	public void onViewStateRestored(PersistentCommand viewState) {
		// Only table view states are restored here; any other persistent command is ignored.
		if (viewState instanceof TableView.TableViewState)
			table.restoreState((TableView.TableViewState) viewState);
	}

	/** Leaving with unsaved edits asks whether to save them first. */
	@Override
	public void onBackPressed() {
		// With no workbook, or nothing to undo, the screen closes without asking; the undo history
		// stands in for unsaved edits.
		if (workbook == null || !workbook.canUndo()) {
			super.onBackPressed();
			return;
		}
		SaveDialog.show(this, new SaveDialog.OnChoiceListener() {
			@Override
			public void onChoice(int choice) {
				// Choice 0 closes without saving. A new document opens the save-as choice and
				// stays open. Otherwise the file is saved in place, and the screen closes only for
				// choice 2 after a successful save.
				if (choice == 0)
					finish();
				else if (newDocument)
					askSaveAs();
				else if (save(path, fileType()) && choice == 2)
					finish();
			}
		}).show();
	}

	// The menu.

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(ExcelResources.MenuIds.excel_2003_menu, menu);
		return true;
	}

	/** The switches show what choosing them does now. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_edit_startselect).setTitle(table.isExtending() ? R.string.excel_2003_endselect
				: R.string.excel_2003_startselect);
		menu.findItem(R.id.menu_view_header).setTitle(table.isHeadersShown() ? R.string.excel_hide_header
				: R.string.excel_show_header);
		// isShown is false when an ancestor is hidden too, so hiding the sheet strip in fullscreen
		// switches this title.
		menu.findItem(R.id.menu_view_fullscreen).setTitle(sheetTabs.isShown() ? R.string.excel_2003_fullscreen
				: R.string.excel_2003_normalscreen);
		if (editor != null && editor.isFrozen())
			menu.findItem(R.id.menu_view_freeze).setTitle(R.string.excel_2003_unfreeze);
		else
			menu.findItem(R.id.menu_view_freeze).setTitle(R.string.excel_2003_freeze);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Until the workbook has loaded, every menu item is left unhandled.
		if (workbook == null)
			return false;
		return runCommand(item.getItemId());
	}

	/** Runs a menu command on the selection; false for an unknown command. */
	public boolean runCommand(int id) {
		Selection s = table.getSelection();
		// Only the bottom and right edges are clamped, because whole-row or whole-column
		// selections can run past the sheet; e.g. a right edge of 300 becomes 255.
		CellRange range = new CellRange(s.top, Math.min(s.bottom, CellRange.maxRow()), s.left,
				Math.min(s.right, CellRange.maxColumn()));
		// Holds the clamped range as a Selection, keeping the active cell, for the editor calls
		// that take a Selection.
		Selection area = new Selection();
		area.set(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn(), s.selRow,
				s.selCol);
		try {
			if (id == R.id.menu_file_save) {
				if (newDocument)
					askSaveAs();
				else
					save(path, fileType());
			} else if (id == R.id.menu_excel_saveas) {
				askSaveAs();
			} else if (id == R.id.menu_file_recaculate) {
				// every command ends recalculating
			} else if (id == R.id.menu_file_close) {
				// Close takes the same path as Back, save prompt included.
				onBackPressed();
			} else if (id == R.id.menu_edit_merge) {
				mergeOrSplit(range);
			} else if (id == R.id.menu_edit_startselect) {
				table.setExtending(!table.isExtending());
			} else if (id == R.id.menu_edit_copy || id == R.id.menu_edit_cut) {
				// Each copy or cut starts a new clipboard workbook. Cut copies first and then
				// deletes, so the copied cells survive the delete.
				clipboard = new PictureTable();
				editor.copyFormatToSelection(clipboard, area);
				if (id == R.id.menu_edit_cut)
					editor.deleteRange(area);
			} else if (id == R.id.menu_edit_paste) {
				// Paste before any copy does nothing apart from the shared tail.
				if (clipboard != null)
					paste(s);
			} else if (id == R.id.menu_edit_clearformat) {
				// A newly created style, flagged as modified, is applied over the whole clamped
				// range.
				CellStyle plain = workbook.createCellStyle();
				plain.setModified(true);
				editor.formatCells(plain, range);
			} else if (id == R.id.menu_edit_delete) {
				editor.deleteRange(area);
			} else if (id == R.id.menu_view_cellcontent) {
				View bar = findViewById(R.id.top_bar);
				bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			} else if (id == R.id.menu_view_header) {
				table.setHeadersShown(!table.isHeadersShown());
			} else if (id == R.id.menu_view_sheet) {
				new SheetSelectDialog(this, workbook, new SheetSelectDialog.SheetSelectListener() {
					public void onSelect(int index) {
						showSheet(index);
					}

					public void onCancelled() {
					}
				}).show();
			} else if (id == R.id.menu_view_zoom) {
				askZoom();
			} else if (id == R.id.menu_view_fullscreen) {
				// The new visibility is taken from the sheet strip, and the edit bar and sheet
				// strip are switched together.
				int shown = sheetTabs.isShown() ? View.GONE : View.VISIBLE;
				findViewById(R.id.top_bar).setVisibility(shown);
				findViewById(R.id.sheet_scroll).setVisibility(shown);
			} else if (id == R.id.menu_view_skip) {
				GoToCellDialog.create(this, new GoToCellDialog.CellSelectListener() {
					public void onCellSelected(GoToCellDialog.CellReference cell) {
						// Rows outside 0..65535, or columns past 255, get a message instead of a
						// jump.
						if (cell.getRow() < CellRange.minRow() || cell.getRow() > CellRange.maxRow() || cell.getColumn() > CellRange.maxColumn())
							Toast.makeText(ExcelViewer.this, ExcelResources.StringIds.excel_2003_coordinateswrong,
									Toast.LENGTH_LONG).show();
						else
							table.goTo(cell.getRow(), cell.getColumn());
					}
				}).show();
			} else if (id == R.id.menu_format_cell) {
				// Item order matches the labels below, so the picked index re-enters runCommand
				// with the matching command, which then runs its own shared tail.
				final int[] formats = { R.id.menu_excel_font, R.id.menu_excel_alignment,
						R.id.menu_excel_number_format, R.id.menu_excel_borders };
				new AlertDialog.Builder(this).setTitle(R.string.excel_2003_format)
						.setItems(new String[] { getString(R.string.excel_2003_font), getString(R.string.excel_2003_alignment),
								getString(R.string.excel_2003_number), getString(R.string.excel_borders) }, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								runCommand(formats[which]);
							}
						}).show();
			} else if (id == R.id.menu_format_row || id == R.id.menu_format_column) {
				askHide(id == R.id.menu_format_row, s);
			} else if (id == R.id.menu_insert_function) {
				new FunctionListDialog(this, new FunctionListDialog.FunctionSelectListener() {
					public void onFunctionSelected(String name) {
						// For a name such as SUM this writes "=SUM()" (length 6) and puts the
						// cursor at 5, between the brackets. The text is stored only on OK or
						// Enter.
						cellText.setText("=" + name + "()");
						cellText.setSelection(cellText.length() - 1);
						cellText.requestFocus();
					}
				}).show();
			} else if (id == R.id.menu_insert_cell_above) {
				editor.insertCellsAbove(range);
			} else if (id == R.id.menu_edit_undo) {
				// Undo and redo act on the workbook, and its changes come back through
				// onWorkbookChanged.
				workbook.undo();
			} else if (id == R.id.menu_edit_redo) {
				workbook.redo();
			} else if (id == R.id.menu_insert_row) {
				// Inserts a single row at the selection's top, whatever the selection's height.
				editor.insertRow(s.top);
			} else if (id == R.id.menu_insert_column) {
				editor.insertColumn(s.left);
			} else if (id == R.id.menu_excel_delete_row) {
				// Works on a clone, so the table's own selection is not turned into a row
				// selection.
				Selection rows = (Selection) s.clone();
				rows.selectRow(s.top);
				editor.deleteRows(rows);
			} else if (id == R.id.menu_excel_delete_column) {
				Selection columns = (Selection) s.clone();
				columns.selectColumn(s.left);
				editor.deleteColumns(columns);
			} else if (id == R.id.menu_excel_font) {
				Cell cell = editor.getCell(s.selRow, s.selCol);
				// The new style is seeded with the selected cell's font, or a default font when
				// the cell is empty. This activity is passed to the dialog alongside it.
				CellStyle style = workbook.createCellStyle();
				style.setFont(FormatUtil.getFont(cell == null ? null : cell.getCellStyle(), workbook));
				showFontDialog(style);
			} else if (id == R.id.menu_excel_alignment) {
				Cell cell = editor.getCell(s.selRow, s.selCol);
				CellStyle current = cell == null ? null : cell.getCellStyle();
				CellStyle style = workbook.createCellStyle();
				style.setAlignment(FormatUtil.getAlignment(current));
				style.setVerticalAlignment(FormatUtil.getVerticalAlignment(current));
				style.setIndention(FormatUtil.getIndention(current));
				new AlignmentDialog(this, this, style, true, true).show();
			} else if (id == R.id.menu_excel_borders) {
				CellStyle style = workbook.createCellStyle();
				// Thin borders go on all four sides of every cell in the range at once, with no
				// dialog.
				style.setBorderTop(HSSFCellStyle.BORDER_THIN);
				style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
				style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
				style.setBorderRight(HSSFCellStyle.BORDER_THIN);
				editor.formatCells(style, range);
			} else if (id == R.id.menu_excel_number_format) {
				Cell cell = editor.getCell(s.selRow, s.selCol);
				CellStyle style = workbook.createCellStyle();
				// The selected cell's format string is looked up in the workbook's format table to
				// get an index for the new style.
				style.setDataFormat(new DataFormat(workbook.getInternalWorkbook())
						.getFormat(FormatUtil.getDataFormatString(cell == null ? null : cell.getCellStyle())));
				new NumberFormatDialog(this, this, style, workbook).show();
			} else if (id == R.id.add_sheet) {
				// Names the new sheet after the count; e.g. with 3 sheets it becomes Sheet4, which
				// is then shown as the last index.
				workbook.createSheet("Sheet" + (workbook.getNumberOfSheets() + 1));
				showSheet(workbook.getNumberOfSheets() - 1);
			} else if (id == R.id.rename_sheet) {
				// The name prompt is pre-filled with the shown sheet's current name.
				askText(R.string.excel_sheet_name_prompt, workbook.getSheetName(sheetIndex));
			} else if (id == R.id.delete_sheet) {
				// Goes through the editor so the deletion can be undone; the tabs update through
				// onWorkbookChanged.
				editor.deleteSheet(sheetIndex);
			} else if (id == R.id.menu_view_freeze) {
				// The same menu item unfreezes when panes are frozen, and otherwise asks how to
				// freeze.
				if (editor.isFrozen())
					editor.unfreezePanes();
				else
					askFreeze(s);
			} else if (id == R.id.menu_view_search) {
				searchBar.setVisibility(View.VISIBLE);
			} else {
				return false;
			}
		} catch (IOException e) {
			// A failing command shows its message, and the shared tail below still runs.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// formulas take the cells' new values, and the edit bar shows what the selected cell holds
		workbook.recalculate();
		table.relayout();
		onSelectionChanged(table.getSelection());
		return true;
	}

	/** Splits the merged region that holds the selected cell, or merges the selected range. */
	private void mergeOrSplit(CellRange range) throws IOException {
		Selection s = table.getSelection();
		Cell cell = editor.getCell(s.selRow, s.selCol);
		// A selected cell inside a merged region is split, whatever the selection size. Otherwise
		// only a multi-cell selection is merged, and it is centred.
		CellRange merged = cell == null ? null : cell.getMergedRegion();
		if (merged != null) {
			editor.mergeOrSplitCells(null, false, merged);
		} else if (!s.isSingleCell()) {
			CellStyle centered = workbook.createCellStyle();
			centered.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			editor.mergeOrSplitCells(centered, true, range);
		}
	}

	/** Pastes the copied cells at the selected cell; a paste over part of a merged cell is refused. */
	private void paste(Selection s) throws IOException {
		try {
			// Pastes with the copied block's top-left at the selection's top-left. Any runtime
			// failure is reported as the merged-cell refusal.
			editor.pasteAt(clipboard, s.top, s.left);
		} catch (RuntimeException e) {
			Toast.makeText(this, ExcelResources.StringIds.excel_can_not_charge_part_of_merged_cell, Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void askZoom() {
		// Zoom percentages line up by index with the four labels.
		final int[] zooms = { 100, 75, 50, 25 };
		new AlertDialog.Builder(this).setTitle(R.string.excel_2003_zoom)
				.setItems(new String[] { getString(R.string.excel_2003_fullpercent),
						getString(R.string.excel_2003_seventyfivepercent), getString(R.string.excel_2003_fiftypercent),
						getString(R.string.excel_2003_twentyfivepercent) }, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								table.zoomTo(zooms[which], 0, 0);
							}
						}).show();
	}

	/** Freezes the rows above, the columns left of, or both, the selected cell. */
	private void askFreeze(final Selection s) {
		new FreezePaneDialog(this, new FreezePaneDialog.FreezeListener() {
			public void onFreezeRow() {
				// Uses the selection's top as the row count; e.g. with top 3, rows 0 to 2 stay
				// fixed.
				freeze(s.top, 0);
			}

			public void onFreezeColumn() {
				freeze(0, s.left);
			}

			public void onFreezeRowAndColumn() {
				freeze(s.top, s.left);
			}

			public void onCancel() {
			}
		}).show();
	}

	private void freeze(int rows, int columns) {
		try {
			editor.freezeAt(rows, columns);
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// Relays out even after a failure, so the view matches whatever freeze state the sheet now
		// has.
		table.relayout();
	}

	/** Hides or shows the selected rows (or columns); showing takes the hidden ones beside a single one. */
	private void askHide(final boolean rows, Selection s) {
		final int first = rows ? s.top : s.left;
		// Only the far end is clamped; e.g. a whole-column selection ending past 65535 stops at
		// 65535.
		final int last = Math.min(rows ? s.bottom : s.right, rows ? CellRange.maxRow() : CellRange.maxColumn());
		new AlertDialog.Builder(this).setTitle(rows ? R.string.excel_2003_row : R.string.excel_2003_column)
				.setItems(new String[] { getString(R.string.excel_2003_hide), getString(R.string.excel_2003_unhide) },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								try {
									// Item 0 (hide) passes true and item 1 (unhide) passes false,
									// over the same first..last span.
									editor.setHidden(first, last, which == 0, rows);
								} catch (IOException e) {
									Toast.makeText(ExcelViewer.this, e.getMessage(), Toast.LENGTH_SHORT).show();
								}
								table.relayout();
							}
						}).show();
	}

	private void showFontDialog(CellStyle style) {
		FrameLayout view = (FrameLayout) getLayoutInflater().inflate(ExcelResources.LayoutIds.excel_font_window, null);
		// The panel edits the style inside the inflated view; OK applies it through confirm, and
		// Cancel drops it.
		final FontPanel panel = new FontPanel(this, view, this, style, workbook);
		new AlertDialog.Builder(this).setView(view)
				.setPositiveButton(ExcelResources.StringIds.excel_2003_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						panel.confirm();
					}
				}).setNegativeButton(ExcelResources.StringIds.excel_2003_cancel, null).show();
	}

	/** A format dialog hands back the format it edited: it goes to the selected cells. */
	@Override
	public void visit(Record record) {
		Selection s = table.getSelection();
		try {
			// Uses the same clamping as runCommand, but without its recalculation.
			editor.formatCells((CellStyle) record, new CellRange(s.top, Math.min(s.bottom, CellRange.maxRow()),
					s.left, Math.min(s.right, CellRange.maxColumn())));
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		table.relayout();
	}

	private void askText(int title, String text) {
		final EditText input = new EditText(this);
		input.setId(R.id.editText);
		input.setText(text);
		new AlertDialog.Builder(this).setTitle(title).setView(input)
				.setPositiveButton(ExcelResources.StringIds.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						renameSheet(input.getText().toString());
					}
				}).show();
	}

	/** Renames the shown sheet; an empty, taken or otherwise refused name keeps the old one. */
	public void renameSheet(String name) {
		try {
			editor.renameSheet(sheetIndex, name);
		} catch (IllegalArgumentException e) {
			// After a refusal, checks whether the name belongs to another sheet. Reusing the shown
			// sheet's own name, or any other refusal, gets the generic message with the name
			// quoted.
			int other = workbook.getSheetIndex(name);
			Toast.makeText(this, other >= 0 && other != sheetIndex ? getString(R.string.excel_sheet_name_already_exist)
					: getString(R.string.cannot_rename_to) + " \"" + name + "\"", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/** The find and replace texts and choices of the search bar. */
	private SearchOptions searchOptions() {
		// Reads the four search bar controls at each click, so edits made between clicks count.
		return new SearchOptions(((EditText) findViewById(R.id.search)).getText(),
				((EditText) findViewById(R.id.text)).getText(), ((CheckBox) findViewById(R.id.cbox_case)).isChecked(),
				((CheckBox) findViewById(R.id.matchcell)).isChecked());
	}

	/** The text a cell shows, or its formula with '=' for a formula cell. */
	private String searchText(Cell cell) {
		if (cell.getCellType() == 2)
			return cell.getFormulaText();
		// A one-cell Selection formats just this cell, not the table's current selection.
		Selection one = new Selection();
		one.select(cell.getRowIndex(), cell.getColumnIndex());
		return editor.getSelectionText(one, table.getPaintStyler(), table.getDisplayScale()).toString().trim();
	}

	private boolean matches(Cell cell, SearchOptions options) {
		String text = searchText(cell), wanted = options.findText;
		if (!options.matchCase) {
			text = text.toLowerCase();
			wanted = wanted.toLowerCase();
		}
		// An empty find text never matches. Whole-cell mode needs equality; otherwise a substring
		// is enough.
		return wanted.length() > 0 && (options.wholeCell ? text.equals(wanted) : text.contains(wanted));
	}

	/**
	 * Selects the next (or previous) cell from the selected one, row by row, that matches the
	 * options; returns false when there is none.
	 */
	public boolean find(SearchOptions options, boolean forward) {
		Selection s = table.getSelection();
		int columns = editor.getColumnCount();
		// Cells are walked as one linear index, row * columns + column, up to one past the last
		// used row.
		int last = (editor.getSheet().getLastRowNum() + 1) * columns;
		int step = forward ? 1 : -1;
		// E.g. with 10 columns and the selection at (2,3), the index is 23, and a forward search
		// starts at 24, which is (2,4). A search stops at either end of the sheet and does not
		// wrap; negative selection indices count as 0.
		for (int i = Math.max(s.selRow, 0) * columns + Math.max(s.selCol, 0) + step; i >= 0 && i < last; i += step) {
			Cell cell = editor.getCell(i / columns, i % columns);
			if (cell != null && matches(cell, options)) {
				table.goTo(i / columns, i % columns);
				return true;
			}
		}
		Toast.makeText(this, ExcelResources.StringIds.excel_2003_search_nothing, Toast.LENGTH_SHORT).show();
		return false;
	}

	/** Replaces the text in the selected cell when it matches, then finds the next match. */
	public void replace(SearchOptions options) {
		Selection s = table.getSelection();
		Cell cell = editor.getCell(s.selRow, s.selCol);
		if (cell != null && matches(cell, options))
			replaceIn(cell, options);
		// Moves forward after each replace; a selected cell that does not match is left as it is.
		find(options, true);
	}

	private void replaceIn(Cell cell, SearchOptions options) {
		// Every occurrence in the shown text (or formula) is replaced, and the result is re-parsed
		// by setCellText like typed input.
		String text = StringReplacer.replaceAll(searchText(cell), options.findText, options.replaceText,
				options.matchCase, null);
		try {
			editor.setCellText(cell.getRowIndex(), cell.getColumnIndex(), text);
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		table.relayout();
	}

	/** Replaces the text in every matching cell of the sheet, as one undo step; returns the count. */
	public int replaceAll(SearchOptions options) {
		int count = 0;
		try {
			// Groups the replacements so a single undo reverts them all.
			editor.beginCompositeCommand();
			for (int r = 0; r <= editor.getSheet().getLastRowNum(); r++)
				for (int c = 0; c < editor.getColumnCount(); c++) {
					Cell cell = editor.getCell(r, c);
					if (cell != null && matches(cell, options)) {
						replaceIn(cell, options);
						count++;
					}
				}
			editor.endCompositeCommand();
		} catch (IOException e) {
			// An IOException drops the open group instead of closing it; the count message below
			// still appears.
			editor.discardCompositeCommand();
		}
		Toast.makeText(this, getString(ExcelResources.StringIds.excel_2003_search_replace_all, count),
				Toast.LENGTH_SHORT).show();
		return count;
	}

	// Saving.

	private void askSaveAs() {
		// File types and labels line up by index.
		final ExcelFileType[] types = { ExcelFileType.XLS, ExcelFileType.XLSX, ExcelFileType.CSV };
		String[] names = { "XLS", "XLSX", "CSV" };
		new AlertDialog.Builder(this).setTitle(R.string.excel_saveas_type)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveAsType = types[which];
						Intent intent = new Intent(ExcelViewer.this, FileSaveAs.class);
						intent.putExtra("extension", saveAsType.getExtension());
						startActivityForResult(intent, REQUEST_SAVE_AS);
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SAVE_AS && resultCode == 1 && FileSaveAs.resultPath != null) {
			String target = FileSaveAs.resultPath;
			// The chosen extension is appended when the picked name does not already carry the
			// chosen type, e.g. report becomes report plus the xlsx extension.
			if (ExcelFileType.fromName(target) != saveAsType)
				target += saveAsType.getExtension();
			save(target, saveAsType);
		}
	}

	/** The format of the open file: .xlsx or .xls. */
	private ExcelFileType fileType() {
		// Any file that is not .xlsx is treated as .xls.
		return ExcelFileType.fromName(path) == ExcelFileType.XLSX ? ExcelFileType.XLSX : ExcelFileType.XLS;
	}

	/** Writes the workbook (or, as CSV, the shown sheet) to a file; false when that failed. */
	public boolean save(String target, ExcelFileType type) {
		try {
			// A one-slot array lets the anonymous listener hand an error back; it is checked right
			// after the writer call.
			final Throwable[] failure = new Throwable[1];
			AbstractSaveTask.SaveListener listener = new AbstractSaveTask.SaveListener() {
				public void onStart() {
				}

				public void onError(Throwable th) {
					failure[0] = th;
				}

				public void onProgress(int pos) {
				}

				public void onFinish() {
				}
			};
			if (type != ExcelFileType.CSV) {
				// An .xls keeps the password it was opened with.
				if (type == ExcelFileType.XLSX)
					new XlsxSaveTask(listener, workbook, target, type, tempFiles).execute();
				else {
					// The task copies the other streams of the file opened (document properties,
					// pictures, macros); another file is written through saveToUri.
					XlsSaveTask task = new XlsSaveTask(listener, workbook, path, fileType(), tempFiles);
					// Saving over the opened file runs the task directly; any other target goes
					// through saveToUri.
					if (target.equals(path))
						task.execute();
					else
						task.saveToUri(Uri.fromFile(new java.io.File(target)));
				}
				if (failure[0] != null)
					throw new IOException(failure[0]);
				// Only xls and xlsx saves change the current path, so a later Save keeps writing
				// the workbook format, never CSV.
				path = target;
				newDocument = false;
			} else {
				new CsvExporter(new SaveTask.SaveListener() {
					public void onStart() {
					}

					public void onError(Throwable th) {
						failure[0] = th;
					}

					public void onProgress(int pos) {
					}

					public void onFinish() {
					}
				}, editor.getSheet().getPoiSheet(), target, type, this, "UTF-8").save();
				if (failure[0] != null)
					throw new IOException(failure[0]);
			}
			Toast.makeText(this, R.string.excel_saved, Toast.LENGTH_SHORT).show();
			return true;
		} catch (IOException | RuntimeException e) {
			// String.valueOf guards against a null message. Returning false keeps onBackPressed
			// from closing the screen.
			Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
			return false;
		}
	}
}
