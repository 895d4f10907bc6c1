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

import com.lanrobex.edit.R;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.excel.util.ExcelFileType;
import com.lanrobex.office.excel.util.SearchOptions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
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

		File saved = new File(folder.getRoot(), "saved.xls");
		assertTrue(viewer.save(saved.getPath(), ExcelFileType.XLS));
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

	/** An RC4 password record after the first BOF of the workbook stream makes the file ask for its password. */
	static File encrypt(File file) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
		DocumentEntry entry = (DocumentEntry) fs.getRoot().getEntry("Workbook");
		byte[] stream = new byte[entry.getSize()];
		new DocumentInputStream(entry).readFully(stream);
		byte[] out = new byte[stream.length + 58];
		System.arraycopy(stream, 0, out, 0, 20);
		byte[] filePass = { 0x2F, 0, 54, 0, 1, 0, 1, 0, 1, 0 };
		System.arraycopy(filePass, 0, out, 20, filePass.length);
		for (int i = 30; i < 78; i++)
			out[i] = (byte) (i * 7);
		System.arraycopy(stream, 20, out, 78, stream.length - 20);
		entry.delete();
		fs.createDocument(new ByteArrayInputStream(out), "Workbook");
		FileOutputStream o = new FileOutputStream(file);
		fs.writeFilesystem(o);
		o.close();
		return file;
	}

	@Test
	public void asksForThePasswordOfAnEncryptedFile() throws Exception {
		ExcelViewer viewer = open(encrypt(writeWorkbook(folder.newFile("locked.xls"))));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.password)).setText("wrong");
		dialog.findViewById(R.id.ok).performClick();
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == dialog; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(viewer.getString(R.string.excel_wrong_password), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
