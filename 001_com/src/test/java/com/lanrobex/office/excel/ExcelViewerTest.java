package com.lanrobex.office.excel;

import static org.junit.Assert.assertEquals;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9/J18: an .xls opens in the viewer, a cell and a formula are edited, undone, saved as XLS and CSV. */
@RunWith(RobolectricTestRunner.class)
public class ExcelViewerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static File writeWorkbook(File file) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("Data");
		book.createSheet("Other");
		HSSFRow row = sheet.createRow(0);
		row.createCell(0).setCellValue(2);
		row.createCell(1).setCellValue("Hello");
		sheet.createRow(1).createCell(0).setCellValue(3);
		sheet.createRow(2).createCell(0).setCellFormula("A1+A2");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		return file;
	}

	static ExcelViewer open(File file) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelViewer.class)
				.putExtra("excel_file_name", file.getPath());
		ExcelViewer viewer = Robolectric.buildActivity(ExcelViewer.class, intent).setup().get();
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
		assertEquals(5.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);

		EditText bar = (EditText) viewer.findViewById(R.id.edittext);
		viewer.getTableView().select(1, 1);
		bar.setText("=A1+A2*2");
		viewer.findViewById(R.id.ok).performClick();
		assertEquals(8.0, viewer.getEditor().getCell(1, 1).getNumericCellValue(), 0);
		viewer.getTableView().select(0, 0);
		assertEquals("2", bar.getText().toString());
		bar.setText("7");
		viewer.storeCellText();
		assertEquals(10.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);
		viewer.runCommand(R.id.menu_edit_undo);
		assertEquals(5.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);

		viewer.runCommand(R.id.menu_excel_alignment);
		AlertDialog alignment = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) alignment.findViewById(R.id.horizontalSpinner)).setSelection(2);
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
		assertEquals(2, FormatUtil.getAlignment(viewer.getEditor().getCell(0, 0).getCellStyle()));

		viewer.getTableView().select(1, 1);
		viewer.runCommand(R.id.menu_excel_number_format);
		AlertDialog number = (AlertDialog) ShadowDialog.getLatestDialog();
		((Spinner) number.findViewById(R.id.categorizer)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		((com.lanrobex.widgets.NumberPicker) number.findViewById(R.id.decplace_numpicker)).setCurrent(3);
		number.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, viewer.replaceAll(new SearchOptions("hello", "World", false, false)));
		viewer.getTableView().select(2, 0);
		assertTrue(viewer.find(new SearchOptions("world", "", false, true), false));
		assertEquals(1, viewer.getTableView().getSelection().selCol);

		viewer.getTableView().layout(0, 0, 480, 320);
		viewer.getTableView().draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));

		viewer.runCommand(R.id.menu_excel_saveas);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent saveAs = shadowOf(viewer).getNextStartedActivityForResult().intent;
		FileSaveAs chooser = Robolectric.buildActivity(FileSaveAs.class, saveAs).setup().get();
		((TextView) chooser.findViewById(R.id.file_saveas_filepath)).setText(folder.getRoot().getPath() + "/");
		((EditText) chooser.findViewById(R.id.file_saveas_filename)).setText("saved");
		chooser.findViewById(R.id.file_saveas_save).performClick();
		shadowOf(viewer).receiveResult(saveAs, shadowOf(chooser).getResultCode(), null);
		File saved = new File(folder.getRoot(), "saved.xls");
		HSSFWorkbook reread = new HSSFWorkbook(new FileInputStream(saved));
		assertEquals("A1+A2*2", reread.getSheetAt(0).getRow(1).getCell(1).getCellFormula());
		File csv = new File(folder.getRoot(), "saved.csv");
		assertTrue(viewer.save(csv.getPath(), ExcelFileType.CSV));
		assertEquals("2,World\n3,8.000\n5", new String(Files.readAllBytes(csv.toPath()), "UTF-8"));

		viewer.getTableView().select(0, 0);
		viewer.runCommand(R.id.menu_insert_row);
		assertEquals(2.0, viewer.getEditor().getCell(1, 0).getNumericCellValue(), 0);
		viewer.runCommand(R.id.menu_edit_undo);
		assertEquals(2.0, viewer.getEditor().getCell(0, 0).getNumericCellValue(), 0);
		LinearLayout tabs = (LinearLayout) viewer.findViewById(R.id.sheet_layout);
		tabs.getChildAt(1).performClick();
		assertEquals("Other", viewer.getEditor().getSheet().getSheetName());
		viewer.runCommand(R.id.add_sheet);
		assertEquals(3, tabs.getChildCount());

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
		byte[] out = new byte[stream.length + 58];
		System.arraycopy(stream, 0, out, 0, 20);
		System.arraycopy(stream, 20, out, 78, stream.length - 20);
		byte[] docId = new byte[16], check = new byte[32];
		for (int i = 0; i < 16; i++)
			docId[i] = check[i] = (byte) (i * 7 + 1);
		System.arraycopy(java.security.MessageDigest.getInstance("MD5").digest(java.util.Arrays.copyOf(check, 16)), 0,
				check, 16, 16);
		Object key = Biff8EncryptionKey.create(password, docId);
		java.lang.reflect.Method rc4 = Biff8EncryptionKey.class.getDeclaredMethod("createRC4", int.class);
		rc4.setAccessible(true);
		byte[] keyStream = new byte[out.length];
		for (int block = 0; block * 1024 < out.length; block++) {
			Object cipher = rc4.invoke(key, block);
			java.lang.reflect.Method encrypt = cipher.getClass().getMethod("encrypt", byte[].class, int.class, int.class);
			encrypt.setAccessible(true);
			encrypt.invoke(cipher, keyStream, block * 1024, Math.min(1024, out.length - block * 1024));
			if (block == 0)
				encrypt.invoke(rc4.invoke(key, 0), check, 0, 32);
		}
		byte[] head = { 0x2F, 0, 54, 0, 1, 0, 1, 0, 1, 0 };
		System.arraycopy(head, 0, out, 20, 10);
		System.arraycopy(docId, 0, out, 30, 16);
		System.arraycopy(check, 0, out, 46, 32);
		for (int pos = 78; pos + 4 <= out.length;) {
			int sid = (out[pos] & 0xff) | (out[pos + 1] & 0xff) << 8, size = (out[pos + 2] & 0xff) | (out[pos + 3] & 0xff) << 8;
			int from = pos + 4;
			if (sid == 0x85) {
				int offset = (out[from] & 0xff) | (out[from + 1] & 0xff) << 8 | (out[from + 2] & 0xff) << 16;
				offset += 58;
				out[from] = (byte) offset;
				out[from + 1] = (byte) (offset >> 8);
				out[from + 2] = (byte) (offset >> 16);
				from += 4;
			}
			if (sid != 0x809)
				for (int i = from; i < pos + 4 + size; i++)
					out[i] ^= keyStream[i];
			pos += 4 + size;
		}
		entry.delete();
		fs.createDocument(new ByteArrayInputStream(out), "Workbook");
		FileOutputStream o = new FileOutputStream(file);
		fs.writeFilesystem(o);
		o.close();
		return file;
	}

	@Test
	public void opensAnEncryptedFileWithItsPassword() throws Exception {
		ExcelViewer viewer = open(encrypt(writeWorkbook(folder.newFile("locked.xls")), "secret"));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("wrong");
		dialog.findViewById(R.id.ok).performClick();
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == dialog; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(viewer.getString(R.string.excel_wrong_password), ShadowToast.getTextOfLatestToast());
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("secret");
		dialog.findViewById(R.id.ok).performClick();
		for (int i = 0; i < 100 && viewer.getWorkbook() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Hello", viewer.getEditor().getCell(0, 1).getRichStringCellValue().getString());

		// saved again, it keeps its password
		File saved = new File(folder.getRoot(), "locked-saved.xls");
		assertTrue(viewer.save(saved.getPath(), ExcelFileType.XLS));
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
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
	}

	@Test
	public void aNewWorkbookReachesTheViewerThroughExcelDefault() throws Exception {
		File file = writeWorkbook(folder.newFile("template.xls"));
		Intent intent = new Intent("com.lanrobex.new.EXCEL", android.net.Uri.fromFile(file))
				.putExtra("com.lanrobex.office.TEMP_PATH", folder.newFolder().getPath());
		com.lanrobex.edit.excel.ExcelDefault entry = Robolectric
				.buildActivity(com.lanrobex.edit.excel.ExcelDefault.class, intent).setup().get();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(ExcelViewer.class.getName(), next.getComponent().getClassName());
		assertEquals(file.getPath(), next.getStringExtra("excel_file_name"));
		assertTrue(next.getBooleanExtra("is_new_doc", false));
	}
}
