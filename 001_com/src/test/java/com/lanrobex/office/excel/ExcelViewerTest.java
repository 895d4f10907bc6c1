/*
 * Drives the spreadsheet viewer under Robolectric through the same paths a user takes: opening a
 * workbook made with POI, editing through the edit bar, menus and dialogs, undo and redo, and
 * saving as .xls, .xlsx and CSV, with each result then read back with POI or by reopening it. open
 * starts the activity and polls until its workbook has loaded, pick runs a command through a real
 * options menu, and choose and goTo answer the dialogs that follow; each step idles the main
 * looper so posted work runs before the next assertion. encrypt turns a plain .xls into an RC4 one
 * with a known password for the password test.
 */
package com.lanrobex.office.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.excel.save.FileSaveAs;
import com.lanrobex.office.excel.util.ExcelFileType;
import com.lanrobex.office.excel.util.SearchOptions;
import com.lanrobex.office.excel.view.TableView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An .xls opens in the viewer, a cell and a formula are edited, undone, saved as XLS and CSV. */
@RunWith(RobolectricTestRunner.class)
public class ExcelViewerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Sheet Data gets A1 = 2, B1 = "Hello", A2 = 3 and A3 = A1+A2 (5); sheet Other stays empty.
	 */
	static File writeWorkbook(File file) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("Data");
		book.createSheet("Other");
		HSSFRow row = sheet.createRow(0);
		row.createCell(0).setCellValue(2);
		row.createCell(1).setCellValue("Hello");
		sheet.createRow(1).createCell(0).setCellValue(3);
		sheet.createRow(2).createCell(0).setCellFormula("A1+A2");
		// Creates the property streams so the summary can be given a title, which the save tests
		// look for again.
		book.createInformationProperties();
		book.getSummaryInformation().setTitle("Figures");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		return file;
	}

	static ExcelViewer open(File file) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelViewer.class)
				.putExtra("excel_file_name", file.getPath());
		ExcelViewer viewer = Robolectric.buildActivity(ExcelViewer.class, intent).setup().get();
		// Waits up to 200 * 20 ms = 4 s for loading; if it is still not done the viewer is
		// returned anyway and the test fails on its first lookup.
		for (int i = 0; i < 200 && viewer.getWorkbook() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return viewer;
	}

	@Test
	public void opensEditsUndoesAndSaves() throws Exception {
		ExcelViewer viewer = open(writeWorkbook(folder.newFile("book.xls")));
		assertEquals(2, ((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildCount());
		// Row 2, column 0 is A3, whose formula gives 2 + 3 = 5.
		assertEquals(5.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);

		EditText bar = (EditText) viewer.findViewById(R.id.edittext);
		viewer.getTableView().select(1, 1);
		// B2 gets 2 + 3 * 2 = 8.
		bar.setText("=A1+A2*2");
		viewer.findViewById(R.id.ok).performClick();
		assertEquals(8.0, viewer.getEditor().getCell(1, 1).getNumericCellValue(), 0);
		viewer.getTableView().select(0, 0);
		assertEquals("2", bar.getText().toString());
		bar.setText("7");
		// A1 = 7 makes A3 = 7 + 3 = 10, so A3 is recalculated when A1 is stored.
		viewer.storeCellText();
		assertEquals(10.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);
		// Undo brings A1 back to 2 and A3 back to 5.
		viewer.runCommand(R.id.menu_edit_undo);
		assertEquals(5.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);

		viewer.runCommand(R.id.menu_excel_alignment);
		AlertDialog alignment = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) alignment.findViewById(R.id.horizontalSpinner)).setSelection(2);
		// Spinner position 2 must become alignment value 2 on A1's style.
		alignment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, FormatUtil.getAlignment(viewer.getEditor().getCell(0, 0).getCellStyle()));

		viewer.runCommand(R.id.menu_excel_font);
		AlertDialog font = (AlertDialog) ShadowDialog.getLatestDialog();
		font.findViewById(R.id.font_bold).performClick();
		font.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(700, FormatUtil.getFont(viewer.getEditor().getCell(0, 0).getCellStyle(), viewer.getWorkbook())
				.getBoldweight());
		// Setting the font must keep the alignment set before it.
		assertEquals(2, FormatUtil.getAlignment(viewer.getEditor().getCell(0, 0).getCellStyle()));

		viewer.getTableView().select(1, 1);
		viewer.runCommand(R.id.menu_excel_number_format);
		AlertDialog number = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) number.findViewById(R.id.categorizer)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		((com.lanrobex.widgets.NumberPicker) number.findViewById(R.id.decplace_numpicker)).setCurrent(3);
		// Category 1 with 3 decimals on B2 appears as "8.000" in the CSV below.
		number.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The search is caseless here: "hello" replaces "Hello" in B1, the one match.
		assertEquals(1, viewer.replaceAll(new SearchOptions("hello", "World", false, false)));
		viewer.getTableView().select(2, 0);
		// From A3 the only match is B1, so the selection moves to column 1.
		assertTrue(viewer.find(new SearchOptions("world", "", false, true), false));
		assertEquals(1, viewer.getTableView().getSelection().selCol);

		// Lays out and draws the table once so drawing with the new formats must not throw.
		viewer.getTableView().layout(0, 0, 480, 320);
		viewer.getTableView().draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));

		viewer.runCommand(R.id.menu_excel_saveas);
		// Item 0 of the format choice leads to the file chooser, started for a result.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent saveAs = shadowOf(viewer).getNextStartedActivityForResult().intent;
		FileSaveAs chooser = Robolectric.buildActivity(FileSaveAs.class, saveAs).setup().get();
		((TextView) chooser.findViewById(R.id.file_saveas_filepath)).setText(folder.getRoot().getPath() + "/");
		((EditText) chooser.findViewById(R.id.file_saveas_filename)).setText("saved");
		chooser.findViewById(R.id.file_saveas_save).performClick();
		// Feeds the chooser's result back to the viewer, which then writes saved.xls.
		shadowOf(viewer).receiveResult(saveAs, shadowOf(chooser).getResultCode(), null);
		File saved = new File(folder.getRoot(), "saved.xls");
		HSSFWorkbook reread = new HSSFWorkbook(new FileInputStream(saved));
		assertEquals("A1+A2*2", reread.getSheetAt(0).getRow(1).getCell(1).getCellFormula());
		// the opened file's other streams (its document properties) come along
		assertEquals("Figures", reread.getSummaryInformation().getTitle());
		File csv = new File(folder.getRoot(), "saved.csv");
		assertTrue(viewer.save(csv.getPath(), ExcelFileType.CSV));
		// Rows in order: A1 2 and B1 World, A2 3 and B2 8 with three decimals, A3 5; no trailing
		// newline.
		assertEquals("2,World\n3,8.000\n5", new String(Files.readAllBytes(csv.toPath()), "UTF-8"));

		viewer.getTableView().select(0, 0);
		// Inserting a row at A1 moves the 2 to A2, and undo moves it back.
		viewer.runCommand(R.id.menu_insert_row);
		assertEquals(2.0, viewer.getEditor().getCell(1, 0).getNumericCellValue(), 0);
		viewer.runCommand(R.id.menu_edit_undo);
		assertEquals(2.0, viewer.getEditor().getCell(0, 0).getNumericCellValue(), 0);
		LinearLayout tabs = (LinearLayout) viewer.findViewById(R.id.sheet_layout);
		tabs.getChildAt(1).performClick();
		assertEquals("Other", viewer.getEditor().getSheet().getSheetName());
		viewer.runCommand(R.id.add_sheet);
		assertEquals(3, tabs.getChildCount());

		// Back asks before leaving; the dialog's close button finishes the activity.
		viewer.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
		assertTrue(viewer.isFinishing());
	}

	/**
	 * Encrypts an .xls with a password as Excel does (RC4): a password record after the first BOF,
	 * then every record body but BOF and the sheet offsets of BOUNDSHEET XORed with POI's key
	 * stream for its position.
	 */
	static File encrypt(File file, String password) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
		DocumentEntry entry = (DocumentEntry) fs.getRoot().getEntry("Workbook");
		byte[] stream = new byte[entry.getSize()];
		new DocumentInputStream(entry).readFully(stream);
		// The new record is a 4-byte header and a 54-byte body, 58 bytes in all.
		byte[] out = new byte[stream.length + 58];
		// Keeps the first BOF record (4-byte header, 16-byte body) at the front and moves the rest
		// 58 bytes on, leaving room at 20 for the password record.
		System.arraycopy(stream, 0, out, 0, 20);
		System.arraycopy(stream, 20, out, 78, stream.length - 20);
		// The first 16 bytes of check copy the document id; its last 16 are their MD5 digest.
		byte[] docId = new byte[16], check = new byte[32];
		for (int i = 0; i < 16; i++)
			docId[i] = check[i] = (byte) (i * 7 + 1);
		System.arraycopy(java.security.MessageDigest.getInstance("MD5").digest(java.util.Arrays.copyOf(check, 16)), 0,
				check, 16, 16);
		Object key = Biff8EncryptionKey.create(password, docId);
		java.lang.reflect.Method rc4 = Biff8EncryptionKey.class.getDeclaredMethod("createRC4", int.class);
		rc4.setAccessible(true);
		byte[] keyStream = new byte[out.length];
		// Encrypting zeros with a fresh cipher per 1024-byte block yields the key stream itself,
		// indexed by position in the whole stream, so the XOR below only needs keyStream[i].
		for (int block = 0; block * 1024 < out.length; block++) {
			Object cipher = rc4.invoke(key, block);
			java.lang.reflect.Method encrypt = cipher.getClass().getMethod("encrypt", byte[].class, int.class, int.class);
			encrypt.setAccessible(true);
			encrypt.invoke(cipher, keyStream, block * 1024, Math.min(1024, out.length - block * 1024));
			// A separate cipher for block 0 starts its key stream at the beginning, so the 32
			// check bytes are encrypted from the first key byte.
			if (block == 0)
				encrypt.invoke(rc4.invoke(key, 0), check, 0, 32);
		}
		// Record type 0x2F with a body of 54 bytes: three shorts of 1, then the 16-byte id and the
		// 32 check bytes.
		byte[] head = { 0x2F, 0, 54, 0, 1, 0, 1, 0, 1, 0 };
		System.arraycopy(head, 0, out, 20, 10);
		System.arraycopy(docId, 0, out, 30, 16);
		System.arraycopy(check, 0, out, 46, 32);
		// Walks the records after the new one by their 4-byte headers; headers always stay plain,
		// and a tail shorter than 4 bytes ends the walk.
		for (int pos = 78; pos + 4 <= out.length;) {
			int sid = (out[pos] & 0xff) | (out[pos + 1] & 0xff) << 8, size = (out[pos + 2] & 0xff) | (out[pos + 3] & 0xff) << 8;
			int from = pos + 4;
			// A BOUNDSHEET keeps its first 4 bytes plain, a sheet offset that moved by the 58
			// inserted bytes: 0x600 becomes 0x63A.
			if (sid == 0x85) {
				int offset = (out[from] & 0xff) | (out[from + 1] & 0xff) << 8 | (out[from + 2] & 0xff) << 16;
				offset += 58;
				out[from] = (byte) offset;
				out[from + 1] = (byte) (offset >> 8);
				out[from + 2] = (byte) (offset >> 16);
				from += 4;
			}
			// BOF records are left plain entirely; every other body is XORed at its own position.
			if (sid != 0x809)
				for (int i = from; i < pos + 4 + size; i++)
					out[i] ^= keyStream[i];
			pos += 4 + size;
		}
		// Replaces the Workbook stream and rewrites the file in place.
		entry.delete();
		fs.createDocument(new ByteArrayInputStream(out), "Workbook");
		FileOutputStream o = new FileOutputStream(file);
		fs.writeFilesystem(o);
		o.close();
		return file;
	}

	/** Picks a command from the viewer's own options menu, as a user does. */
	static void pick(ExcelViewer viewer, int id) {
		// The popup menu only supplies a Menu to fill; create and prepare both run so the item has
		// the state a user would see.
		android.widget.PopupMenu popup = new android.widget.PopupMenu(viewer, viewer.getTableView());
		viewer.onCreateOptionsMenu(popup.getMenu());
		viewer.onPrepareOptionsMenu(popup.getMenu());
		assertTrue(viewer.onOptionsItemSelected(popup.getMenu().findItem(id)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void choose(int item) {
		// Picks the list item at this position in the latest dialog.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void goTo(ExcelViewer viewer, String address) {
		// Go-to-cell dialog, given the address as typed text.
		pick(viewer, R.id.menu_view_skip);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText(address);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The menu merges and splits a range, hides and shows a row and a column, goes to a cell
	 * (refusing a bad address), inserts a function and copies and pastes a cell; saved as .xls and
	 * .xlsx, each edit reads back.
	 */
	@Test
	public void menuCommandsEditAndSurviveSaving() throws Exception {
		ExcelViewer viewer = open(writeWorkbook(folder.newFile("book.xls")));
		goTo(viewer, "B3");
		assertEquals(2, viewer.getTableView().getSelection().selRow);
		assertEquals(1, viewer.getTableView().getSelection().selCol);
		// Column IW is past column IV, the 256th and last in .xls; row 0 does not exist since rows
		// count from 1.
		for (String refused : new String[] { "IW1", "A0" }) {
			ShadowToast.reset();
			goTo(viewer, refused);
			assertEquals(viewer.getString(R.string.excel_2003_coordinateswrong), ShadowToast.getTextOfLatestToast());
			assertEquals(2, viewer.getTableView().getSelection().selRow);
		}
		// A row number far past any limit must not throw; the column is B whether or not the
		// address is taken.
		goTo(viewer, "B99999999999");
		assertEquals(1, viewer.getTableView().getSelection().selCol);

		// merge B4:C5 (start select, then the far corner), split it again, merge once more
		goTo(viewer, "B4");
		// Picked twice: at B4 to start the range, at C5 to end it.
		pick(viewer, R.id.menu_edit_startselect);
		goTo(viewer, "C5");
		pick(viewer, R.id.menu_edit_startselect);
		pick(viewer, R.id.menu_edit_merge);
		assertEquals(2, viewer.getEditor().getCell(3, 1).getMergedRegion().getLastColumn());
		// Merge on a merged range splits it.
		pick(viewer, R.id.menu_edit_merge);
		assertEquals(null, viewer.getEditor().getCell(3, 1).getMergedRegion());
		// Undo of the split restores B4:C5, whose last row is 4.
		pick(viewer, R.id.menu_edit_undo);
		assertEquals(4, viewer.getEditor().getCell(3, 1).getMergedRegion().getLastRow());
		// clearing the merged cell and undoing that keeps the merge, once
		goTo(viewer, "B4");
		pick(viewer, R.id.menu_edit_delete);
		pick(viewer, R.id.menu_edit_undo);
		// Clearing and undoing must not add the merge a second time.
		assertEquals(1, viewer.getEditor().getSheet().getPoiSheet().getNumMergedRegions());

		// hide row 2 and column C; show and hide column C again
		goTo(viewer, "A2");
		pick(viewer, R.id.menu_format_row);
		// In the row and column menus item 0 hides and item 1 shows.
		choose(0);
		assertTrue(viewer.getEditor().isRowHidden(1));
		goTo(viewer, "C1");
		pick(viewer, R.id.menu_format_column);
		choose(0);
		assertTrue(viewer.getEditor().isColumnHidden(2));
		goTo(viewer, "D1");
		pick(viewer, R.id.menu_format_column);
		// Showing from D1 reveals the hidden column C next to it.
		choose(1);
		assertFalse(viewer.getEditor().isColumnHidden(2));
		pick(viewer, R.id.menu_edit_undo);
		assertTrue(viewer.getEditor().isColumnHidden(2));

		// insert SUM from the common functions, completing its arguments in the edit bar
		goTo(viewer, "D1");
		pick(viewer, R.id.menu_insert_function);
		choose(0);
		// Item 0 opens the common functions, whose item 7 is SUM.
		choose(7);
		EditText bar = (EditText) viewer.findViewById(R.id.edittext);
		assertEquals("=SUM()", bar.getText().toString());
		// The cursor stands inside the parentheses, so the range lands as SUM(A1:A2), which gives
		// 2 + 3 = 5.
		bar.getText().insert(bar.getSelectionStart(), "A1:A2");
		viewer.findViewById(R.id.ok).performClick();
		assertEquals(5.0, viewer.getEditor().getCell(0, 3).getNumericCellValue(), 0);

		// copy B1 and paste it at E1
		goTo(viewer, "B1");
		pick(viewer, R.id.menu_edit_copy);
		goTo(viewer, "E1");
		pick(viewer, R.id.menu_edit_paste);
		assertEquals("Hello", viewer.getEditor().getCell(0, 4).getRichStringCellValue().getString());

		File xls = new File(folder.getRoot(), "menu.xls"), xlsx = new File(folder.getRoot(), "menu.xlsx");
		assertTrue(viewer.save(xls.getPath(), ExcelFileType.XLS));
		assertTrue(viewer.save(xlsx.getPath(), ExcelFileType.XLSX));
		HSSFSheet saved = new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0);
		assertEquals("B4:C5", saved.getMergedRegion(0).formatAsString());
		assertTrue(saved.getRow(1).getZeroHeight());
		assertTrue(saved.isColumnHidden(2));
		assertEquals("SUM(A1:A2)", saved.getRow(0).getCell(3).getCellFormula());
		assertEquals("Hello", saved.getRow(0).getCell(4).getStringCellValue());
		// The .xlsx is checked by reopening it in a second viewer.
		ExcelViewer reread = open(xlsx);
		assertEquals(4, reread.getEditor().getCell(3, 1).getMergedRegion().getLastRow());
		assertTrue(reread.getEditor().isRowHidden(1));
		assertTrue(reread.getEditor().isColumnHidden(2));
		assertEquals("SUM(A1:A2)", reread.getEditor().getCell(0, 3).getCellFormula());
		assertEquals("Hello", reread.getEditor().getCell(0, 4).getRichStringCellValue().getString());

		// rows: a row next to the hidden one shows it again
		goTo(viewer, "A3");
		pick(viewer, R.id.menu_format_row);
		// Showing from A3 reveals the hidden row 2 just above it.
		choose(1);
		assertFalse(viewer.getEditor().isRowHidden(1));
	}

	/** A sheet saved as .xlsx keeps its flags that are off: hidden gridlines, and a picture's image with its anchor's flags (not locked with the sheet, not printed). */
	@Test
	public void aSheetSavedAsXlsxKeepsItsFalseFlags() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("Data");
		sheet.setDisplayGridlines(false);
		sheet.createRow(0).createCell(0).setCellValue("x");
		// Read relative to the working directory, so the test has to run from the module folder.
		int picture = book.addPicture(Files.readAllBytes(new File("src/main/res/drawable/chm_chapter.png").toPath()), HSSFWorkbook.PICTURE_TYPE_PNG);
		sheet.createDrawingPatriarch().createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 1, (short) 3, 4), picture);
		File xls = folder.newFile("picture.xls"), xlsx = new File(folder.getRoot(), "picture.xlsx");
		FileOutputStream out = new FileOutputStream(xls);
		book.write(out);
		out.close();
		assertTrue(open(xls).save(xlsx.getPath(), ExcelFileType.XLSX));
		ZipFile zip = new ZipFile(xlsx);
		String drawing = new String(zip.getInputStream(zip.getEntry("xl/drawings/drawing1.xml")).readAllBytes(), "UTF-8");
		String worksheet = new String(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), "UTF-8");
		zip.close();
		assertTrue(worksheet, worksheet.contains("showGridLines=\"0\""));
		// Both flags must be written as "0" rather than left out.
		assertTrue(drawing, drawing.contains("r:embed=\"rId1\"") && drawing.contains("<xdr:clientData fLocksWithSheet=\"0\" fPrintsWithSheet=\"0\""));
	}

	/** View > Freeze: the frozen rows and columns, with their headers, stay while the sheet scrolls, and a tap there selects their cell. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void frozenPanesStayWhileScrolling() throws Exception {
		ExcelViewer viewer = open(writeWorkbook(folder.newFile("book.xls")));
		goTo(viewer, "B3");
		// Item 2 freezes the rows and columns before the selection at B3: column A and rows 1 and
		// 2.
		pick(viewer, R.id.menu_view_freeze);
		choose(2);
		TableView table = viewer.getTableView();
		table.layout(0, 0, 480, 320);
		Bitmap before = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888), after = before.copy(before.getConfig(), true);
		table.draw(new Canvas(before));
		table.scrollTo(300, 300);
		table.draw(new Canvas(after));
		// The frozen block spans from the origin to the left edge of column B and the top of row
		// 3, headers included.
		int width = table.getColumnLeft(1), height = table.getRowTop(2);
		assertTrue(Bitmap.createBitmap(before, 0, 0, width, height).sameAs(Bitmap.createBitmap(after, 0, 0, width, height)));
		// The last pixel of the frozen block must still hit column A and a row above row 3 after
		// scrolling.
		table.selectAt(width - 1, height - 1);
		assertEquals(0, table.getSelection().selCol);
		assertTrue(table.getSelection().selRow < 2);
	}

	/** A formula follows an inserted and a deleted column (another sheet's too) and is recalculated, undo and redo included. */
	@Test
	public void formulasFollowInsertedAndDeletedColumns() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet data = book.createSheet("Data");
		// Rows 2 to 4 get B = 2, 3, 4 and C = 10, 20, 30, so D2 = 2 * 10 = 20, B5 = 9 and Other!A1
		// = 10 + 1 = 11.
		for (int r = 1; r <= 3; r++) {
			HSSFRow row = data.createRow(r);
			row.createCell(1).setCellValue(r + 1);
			row.createCell(2).setCellValue(10 * r);
		}
		data.getRow(1).createCell(3).setCellFormula("B2*C2");
		data.createRow(4).createCell(1).setCellFormula("SUM(B2:B4)");
		book.createSheet("Other").createRow(0).createCell(0).setCellFormula("Data!C2+1");
		File file = folder.newFile("columns.xls");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();

		ExcelViewer viewer = open(file);
		goTo(viewer, "B1");
		// A new column at B moves B..D one to the right: D2 becomes E2 and B5 becomes C5.
		pick(viewer, R.id.menu_insert_column);
		viewer.getTableView().select(1, 4);
		assertEquals("=C2*D2", ((EditText) viewer.findViewById(R.id.edittext)).getText().toString());
		assertEquals(20.0, viewer.getEditor().getCell(1, 4).getNumericCellValue(), 0);
		assertEquals("SUM(C2:C4)", viewer.getEditor().getCell(4, 2).getCellFormula());
		assertEquals(9.0, viewer.getEditor().getCell(4, 2).getNumericCellValue(), 0);
		// The reference from the other sheet moves with the column as well.
		assertEquals("Data!D2+1", viewer.getWorkbook().getSheetAt(1).getRow(0).getCell(0).getCellFormula());
		// Undo and redo move the formula cell and its text together.
		pick(viewer, R.id.menu_edit_undo);
		assertEquals("B2*C2", viewer.getEditor().getCell(1, 3).getCellFormula());
		pick(viewer, R.id.menu_edit_redo);
		assertEquals("C2*D2", viewer.getEditor().getCell(1, 4).getCellFormula());

		// cell B2 (2) is typed again: the moved formula takes it
		viewer.getTableView().select(1, 2);
		((EditText) viewer.findViewById(R.id.edittext)).setText("3");
		viewer.storeCellText();
		// The new 3 in C2 gives 3 * 10 = 30 in E2.
		assertEquals(30.0, viewer.getEditor().getCell(1, 4).getNumericCellValue(), 0);

		goTo(viewer, "A1");
		// Deleting column A moves everything back one to the left.
		pick(viewer, R.id.menu_excel_delete_column);
		assertEquals("B2*C2", viewer.getEditor().getCell(1, 3).getCellFormula());
		assertEquals(30.0, viewer.getEditor().getCell(1, 3).getNumericCellValue(), 0);
		assertEquals("SUM(B2:B4)", viewer.getEditor().getCell(4, 1).getCellFormula());
		assertEquals("Data!C2+1", viewer.getWorkbook().getSheetAt(1).getRow(0).getCell(0).getCellFormula());
		// Other!A1 again reads C2 of Data, 10 + 1 = 11.
		assertEquals(11.0, viewer.getWorkbook().getSheetAt(1).getRow(0).getCell(0).getNumericCellValue(), 0);
		// Undoing the delete brings the formula back to E2 with its value.
		pick(viewer, R.id.menu_edit_undo);
		assertEquals("C2*D2", viewer.getEditor().getCell(1, 4).getCellFormula());
		assertEquals(30.0, viewer.getEditor().getCell(1, 4).getNumericCellValue(), 0);
	}

	/**
	 * Renaming a sheet to an empty name or to another sheet's name is refused, and the name stays;
	 * a rename that is undone gives the tab its old name back.
	 */
	@Test
	public void renamingToAnEmptyOrTakenNameIsRefused() throws Exception {
		ExcelViewer viewer = open(writeWorkbook(folder.newFile("book.xls")));
		// One expected message per name; null marks the rename that must succeed.
		String[] messages = { viewer.getString(R.string.cannot_rename_to) + " \"\"",
				viewer.getString(R.string.excel_sheet_name_already_exist), null };
		// "other" must clash with the existing "Other" despite the case.
		String[] names = { "", "other", "Costs" };
		for (int i = 0; i < names.length; i++) {
			pick(viewer, R.id.rename_sheet);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.editText)).setText(names[i]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (messages[i] != null) {
				assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
				assertEquals("Data", viewer.getWorkbook().getSheetName(0));
			}
		}
		TextView tab = (TextView) ((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildAt(0);
		assertEquals("Costs", tab.getText().toString());
		// Undo of the rename must relabel the tab, not only the sheet.
		pick(viewer, R.id.menu_edit_undo);
		tab = (TextView) ((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildAt(0);
		assertEquals("Data", tab.getText().toString());
	}

	/** The tab names, left to right. */
	static String tabs(ExcelViewer viewer) {
		LinearLayout tabs = (LinearLayout) viewer.findViewById(R.id.sheet_layout);
		StringBuilder names = new StringBuilder();
		// Joined with commas and no spaces, as "Data,Other".
		for (int i = 0; i < tabs.getChildCount(); i++)
			names.append(i > 0 ? "," : "").append(((TextView) tabs.getChildAt(i)).getText());
		return names.toString();
	}

	/**
	 * Delete sheet, then Undo: the sheet is back at its index with its name, cells, own defined
	 * names and selection, and its tab; redo takes it away again, and a save keeps what undo gave
	 * back. Deleting the only sheet removes nothing, and its undo puts nothing back.
	 */
	@Test
	public void deletingASheetIsUndone() throws Exception {
		File file = writeWorkbook(folder.newFile("book.xls"));
		HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file));
		// Rates belongs to sheet 0 and Totals to sheet 1, each pointing at its own A1.
		for (int i = 0; i < 2; i++) {
			org.apache.poi.hssf.usermodel.HSSFName name = book.createName();
			name.setNameName(i == 0 ? "Rates" : "Totals");
			name.setSheetIndex(i);
			name.setRefersToFormula(book.getSheetName(i) + "!$A$1");
		}
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();

		ExcelViewer viewer = open(file);
		pick(viewer, R.id.delete_sheet);
		assertEquals("Other", tabs(viewer));
		pick(viewer, R.id.menu_edit_undo);
		assertEquals("Data,Other", tabs(viewer));
		// Undo restores the sheet without switching to it, so Other stays current.
		assertEquals("Other", viewer.getEditor().getSheet().getSheetName());
		((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildAt(0).performClick();
		assertEquals("Hello", viewer.getEditor().getCell(0, 1).getRichStringCellValue().getString());
		assertEquals(5.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);
		pick(viewer, R.id.menu_edit_redo);
		assertEquals("Other", tabs(viewer));
		assertEquals("Other", viewer.getEditor().getSheet().getSheetName());
		// Other is the only sheet now, so this removes nothing and its undo restores nothing; the
		// second undo then reverses the redone deletion.
		pick(viewer, R.id.delete_sheet);
		pick(viewer, R.id.menu_edit_undo);
		assertEquals("Other", tabs(viewer));
		pick(viewer, R.id.menu_edit_undo);
		assertEquals("Data,Other", tabs(viewer));

		pick(viewer, R.id.menu_file_save);
		HSSFWorkbook saved = new HSSFWorkbook(new FileInputStream(file));
		assertEquals("Data", saved.getSheetName(0));
		assertEquals("A1+A2", saved.getSheetAt(0).getRow(2).getCell(0).getCellFormula());
		// Undo must give each sheet-local name back its own index.
		assertEquals(0, saved.getNameAt(saved.getNameIndex("Rates")).getSheetIndex());
		assertEquals(1, saved.getNameAt(saved.getNameIndex("Totals")).getSheetIndex());
		// Sheet 0 is selected and active in the saved file.
		assertTrue(saved.getSheetAt(0).isSelected());
		assertFalse(saved.getSheetAt(1).isSelected());
		assertEquals(0, saved.getActiveSheetIndex());
		ExcelViewer reopened = open(file);
		assertEquals("Data,Other", tabs(reopened));
		assertEquals("Hello", reopened.getEditor().getCell(0, 1).getRichStringCellValue().getString());
	}

	@Test
	public void opensAnEncryptedFileWithItsPassword() throws Exception {
		ExcelViewer viewer = open(encrypt(writeWorkbook(folder.newFile("locked.xls")), "secret"));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("wrong");
		dialog.findViewById(R.id.ok).performClick();
		// Waits up to 2 s for the first password dialog to be replaced.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == dialog; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(viewer.getString(R.string.excel_wrong_password), ShadowToast.getTextOfLatestToast());
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("secret");
		dialog.findViewById(R.id.ok).performClick();
		// After the right password, waits until the workbook has loaded.
		for (int i = 0; i < 100 && viewer.getWorkbook() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Hello", viewer.getEditor().getCell(0, 1).getRichStringCellValue().getString());

		// saved again, it keeps its password
		File saved = new File(folder.getRoot(), "locked-saved.xls");
		assertTrue(viewer.save(saved.getPath(), ExcelFileType.XLS));
		// The saved file must refuse to open with POI's current password cleared.
		Biff8EncryptionKey.setCurrentUserPassword(null);
		try {
			new HSSFWorkbook(new FileInputStream(saved));
			org.junit.Assert.fail("opened without its password");
		} catch (org.apache.poi.EncryptedDocumentException expected) {
		}
		Biff8EncryptionKey.setCurrentUserPassword("secret");
		try {
			assertEquals("Hello", new HSSFWorkbook(new FileInputStream(saved)).getSheetAt(0).getRow(0).getCell(1)
					.getStringCellValue());
		} finally {
			// POI keeps this password as shared state, so it is cleared even if the assertion
			// fails.
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
	}

	/** The number page shows a cell's own custom pattern that is not among the presets, and keeps it. */
	@Test
	public void theNumberPageKeepsACustomPatternNotAmongThePresets() {
		android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
		android.view.View.inflate(activity, R.layout.excel_2003_dialog_format_cell_number, parent);
		// The inflated root gets this id before the controller is created.
		parent.getChildAt(0).setId(R.id.numeric_layout);
		activity.setContentView(parent);
		com.lanrobex.office.eio.hssf.usermodel.PictureTable workbook = new com.lanrobex.office.eio.hssf.usermodel.PictureTable();
		com.lanrobex.office.eio.hssf.usermodel.CellStyle style = workbook.createCellStyle();
		// A text format with a suffix, which is none of the presets.
		style.setDataFormat(new com.lanrobex.office.eio.hssf.usermodel.DataFormat(workbook.getInternalWorkbook()).getFormat("@\" km\""));
		new com.lanrobex.office.excel.dialog.NumberFormatController(activity, parent, null, style, workbook);
		// Idled twice so work posted while the first idle runs also completes.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("@\" km\"", ((EditText) parent.findViewById(R.id.et_custom)).getText().toString());
	}

	/** A save as .xls to a place that cannot be written reports the error and no finish. */
	@Test
	public void aFailedXlsSaveAsReportsNoFinish() throws Exception {
		File file = writeWorkbook(folder.newFile("book.xls"));
		final StringBuilder calls = new StringBuilder();
		// Records the order of callbacks; progress is ignored.
		com.lanrobex.office.excel.save.AbstractSaveTask.SaveListener listener = new com.lanrobex.office.excel.save.AbstractSaveTask.SaveListener() {
			public void onStart() {
				calls.append("start ");
			}

			public void onProgress(int percent) {
			}

			public void onError(Throwable e) {
				calls.append("error ");
			}

			public void onFinish() {
				calls.append("finish ");
			}
		};
		// The target folder "missing" does not exist, so writing fails.
		new com.lanrobex.office.excel.save.XlsSaveTask(listener, open(file).getWorkbook(), file.getPath(), ExcelFileType.XLS, null)
				.saveToUri(android.net.Uri.fromFile(new File(folder.getRoot(), "missing/saved.xls")));
		// The error must come after start, with no finish after it.
		assertEquals("start error ", calls.toString());
	}

	@Test
	public void aNewWorkbookReachesTheViewerThroughExcelDefault() throws Exception {
		File file = writeWorkbook(folder.newFile("template.xls"));
		// The temp path extra is passed along with the workbook's URI.
		Intent intent = new Intent("com.lanrobex.new.EXCEL", android.net.Uri.fromFile(file))
				.putExtra("com.lanrobex.office.TEMP_PATH", folder.newFolder().getPath());
		com.lanrobex.edit.excel.ExcelDefault entry = Robolectric
				.buildActivity(com.lanrobex.edit.excel.ExcelDefault.class, intent).setup().get();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(ExcelViewer.class.getName(), next.getComponent().getClassName());
		assertEquals(file.getPath(), next.getStringExtra("excel_file_name"));
		// The viewer must get the file path and be told the workbook is new.
		assertTrue(next.getBooleanExtra("is_new_doc", false));
	}

	/** A place with no cell in a row with no row style has no view. */
	@Test
	public void aMissingCellInARowWithoutStyleHasNoView() throws Exception {
		ExcelViewer viewer = open(writeWorkbook(folder.newFile("book.xls")));
		TableView table = viewer.getTableView();
		com.lanrobex.office.excel.view.AbstractSpreadsheetEditor editor = (com.lanrobex.office.excel.view.AbstractSpreadsheetEditor) viewer.getEditor();
		// B2 (row 1, column 1) has no cell in writeWorkbook's sheet, and its row has no style.
		assertNull(editor.getCellView(1, 1, table.getPaintStyler(), table.getDisplayScale()));
	}
}
