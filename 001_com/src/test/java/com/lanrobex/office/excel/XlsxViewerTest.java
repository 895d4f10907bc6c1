/*
 * Builds a small .xlsx package in a temporary folder and checks what the spreadsheet viewer shows
 * for it. The package has two sheets, a shared-strings table, a style sheet and a merge. writeXlsx
 * and open are shared by the tests: one test edits a cell, saves the book as .xlsx through the
 * save-as screen and reopens it. Another follows the explorer's view intent through the launcher
 * and ExcelDefault into ExcelViewer. The last reads a theme part directly with
 * ZipPackageInputStream and ThemeParser, with no viewer involved.
 */
package com.lanrobex.office.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelDefault;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.excel.save.FileSaveAs;
import com.lanrobex.office.excel.xlsx.reader.ThemeParser;
import com.lanrobex.office.excel.xlsx.reader.ZipPackageInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An .xlsx opened from the explorer's intent shows its sheets, values, formulas, styles (flags written "true" as LibreOffice writes them, and "false" or "0" that turn one off) and merged cells. */
@RunWith(RobolectricTestRunner.class)
public class XlsxViewerTest {
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so books written by
	 * one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Namespace URIs spliced into the part strings below: the spreadsheet main namespace, the
	 * relationship-id namespace used for r:id and Type, and the package relationships namespace
	 * for the .rels parts.
	 */
	static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	static final String PKG = "http://schemas.openxmlformats.org/package/2006/relationships";

	/**
	 * Writes a fixed workbook to the given file and returns that file. Sheet Data holds A1=2, B1 =
	 * shared string 0 ("Hello"), A2=3 with style 2, and B2 = shared string 1, whose runs "Ti" and
	 * "tle" make "Title". It also holds A3 with formula A1+A2*2 and cached value 8 (2+3*2), and B3
	 * = boolean true with style 1. B2:C2 are merged, and sheet Other holds an inline string.
	 */
	static File writeXlsx(File file) throws Exception {
		// Each row is {entry name, XML body}. In the style sheet, cellXfs index 1 uses font 2,
		// whose <b val="false"/> turns bold off, and sets wrapText="0". Index 2 uses font 1 (<b/>,
		// Arial 14), number format 164 ("0.000"), fill 2 (solid) and centred text.
		String[][] parts = {
				{ "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>" },
				{ "_rels/.rels", "<Relationships xmlns=\"" + PKG + "\"><Relationship Id=\"rId1\" Type=\"" + REL
						+ "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>" },
				{ "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
						+ "<sheet name=\"Data\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Other\" sheetId=\"2\" r:id=\"rId2\"/>"
						+ "</sheets></workbook>" },
				{ "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + PKG + "\">"
						+ "<Relationship Id=\"rId1\" Type=\"" + REL + "/worksheet\" Target=\"worksheets/sheet1.xml\"/>"
						+ "<Relationship Id=\"rId2\" Type=\"" + REL + "/worksheet\" Target=\"worksheets/sheet2.xml\"/>"
						+ "<Relationship Id=\"rId3\" Type=\"" + REL + "/styles\" Target=\"styles.xml\"/>"
						+ "<Relationship Id=\"rId4\" Type=\"" + REL + "/sharedStrings\" Target=\"sharedStrings.xml\"/>"
						+ "</Relationships>" },
				{ "xl/sharedStrings.xml", "<sst xmlns=\"" + MAIN + "\"><si><t>Hello</t></si><si><r><t>Ti</t></r><r><t>tle</t></r></si></sst>" },
				{ "xl/styles.xml", "<styleSheet xmlns=\"" + MAIN + "\">"
						+ "<numFmts count=\"1\"><numFmt numFmtId=\"164\" formatCode=\"0.000\"/></numFmts>"
						+ "<fonts><font><sz val=\"11\"/><name val=\"Calibri\"/></font><font><b/><sz val=\"14\"/><name val=\"Arial\"/></font><font><b val=\"false\"/><sz val=\"11\"/></font></fonts>"
						+ "<fills><fill><patternFill patternType=\"none\"/></fill><fill><patternFill patternType=\"gray125\"/></fill>"
						+ "<fill><patternFill patternType=\"solid\"><fgColor rgb=\"FFFFFF00\"/></patternFill></fill></fills>"
						+ "<borders><border><left/><right/><top/><bottom/></border></borders>"
						+ "<cellStyleXfs><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs>"
						+ "<cellXfs><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\"/>"
						+ "<xf numFmtId=\"0\" fontId=\"2\" fillId=\"0\" borderId=\"0\" xfId=\"0\" applyAlignment=\"1\"><alignment wrapText=\"0\"/></xf>"
						+ "<xf numFmtId=\"164\" fontId=\"1\" fillId=\"2\" borderId=\"0\" xfId=\"0\" applyFont=\"true\" applyFill=\"true\" applyNumberFormat=\"1\" applyAlignment=\"1\">"
						+ "<alignment horizontal=\"center\"/></xf></cellXfs></styleSheet>" },
				{ "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData>"
						+ "<row r=\"1\"><c r=\"A1\"><v>2</v></c><c r=\"B1\" t=\"s\"><v>0</v></c></row>"
						+ "<row r=\"2\"><c r=\"A2\" s=\"2\"><v>3</v></c><c r=\"B2\" t=\"s\"><v>1</v></c></row>"
						+ "<row r=\"3\"><c r=\"A3\"><f>A1+A2*2</f><v>8</v></c><c r=\"B3\" s=\"1\" t=\"b\"><v>1</v></c></row>"
						+ "</sheetData><mergeCells count=\"1\"><mergeCell ref=\"B2:C2\"/></mergeCells></worksheet>" },
				{ "xl/worksheets/sheet2.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData>"
						+ "<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>Inline</t></is></c></row></sheetData></worksheet>" }, };
		// The zip holds one entry per part, written in the array's order.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (String[] part : parts) {
			zip.putNextEntry(new ZipEntry(part[0]));
			// Each body is prefixed with the XML declaration and written as UTF-8 bytes, matching
			// the encoding the declaration names.
			zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return file;
	}

	/**
	 * Starts ExcelViewer on the file through the excel_file_name extra. The workbook arrives
	 * later, so the method polls up to 200 times, 20 ms apart (about 4 s), idling the main looper
	 * so posted callbacks run. The viewer is returned even if it is still loading, in which case
	 * the caller's assertions fail.
	 */
	static ExcelViewer open(File file) throws InterruptedException {
		ExcelViewer viewer = Robolectric.buildActivity(ExcelViewer.class, new Intent().putExtra("excel_file_name",
				file.getPath())).setup().get();
		for (int i = 0; i < 200 && viewer.getWorkbook() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return viewer;
	}

	/** An edited .xlsx saved as .xlsx through the save-as screen opens again with its edits. */
	@Test
	public void savesAsXlsxAndReadsItBack() throws Exception {
		// Selecting A1, typing "4" and storing it recalculates A3 from its formula: 4+3*2 = 10,
		// where the file's cached value was 8.
		ExcelViewer viewer = open(writeXlsx(folder.newFile("book.xlsx")));
		viewer.getTableView().select(0, 0);
		((EditText) viewer.findViewById(R.id.edittext)).setText("4");
		viewer.storeCellText();
		assertEquals(10.0, viewer.getEditor().getCell(2, 0).getNumericCellValue(), 0);

		// The save-as command opens a choice dialog; the reread below expects saved.xlsx, so item
		// 1 is the choice that produces an .xlsx file.
		viewer.runCommand(R.id.menu_excel_saveas);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		// The viewer starts the chooser for a result; the test builds FileSaveAs itself from that
		// same intent and fills in the folder and base name.
		Intent saveAs = shadowOf(viewer).getNextStartedActivityForResult().intent;
		FileSaveAs chooser = Robolectric.buildActivity(FileSaveAs.class, saveAs).setup().get();
		((TextView) chooser.findViewById(R.id.file_saveas_filepath)).setText(folder.getRoot().getPath() + "/");
		((EditText) chooser.findViewById(R.id.file_saveas_filename)).setText("saved");
		chooser.findViewById(R.id.file_saveas_save).performClick();
		// Handing the chooser's result code back to the viewer is what makes it write the file; no
		// result data is passed.
		shadowOf(viewer).receiveResult(saveAs, shadowOf(chooser).getResultCode(), null);

		// The reopened book must keep both sheets, the edit, the formula with its new cached
		// value, the bold and "0.000" style and the B2:C2 merge.
		ExcelViewer reread = open(new File(folder.getRoot(), "saved.xlsx"));
		assertEquals(2, ((LinearLayout) reread.findViewById(R.id.sheet_layout)).getChildCount());
		assertEquals(4.0, reread.getEditor().getCell(0, 0).getNumericCellValue(), 0);
		assertEquals("Hello", reread.getEditor().getCell(0, 1).getRichStringCellValue().getString());
		assertEquals("A1+A2*2", reread.getEditor().getCell(2, 0).getCellFormula());
		assertEquals(10.0, reread.getEditor().getCell(2, 0).getNumericCellValue(), 0);
		Cell styled = reread.getEditor().getCell(1, 0);
		assertEquals(700, FormatUtil.getFont(styled.getCellStyle(), reread.getWorkbook()).getBoldweight());
		assertEquals("0.000", FormatUtil.getDataFormatString(styled.getCellStyle()));
		assertEquals(2, reread.getEditor().getCell(1, 1).getMergedRegion().getLastColumn());
		((LinearLayout) reread.findViewById(R.id.sheet_layout)).getChildAt(1).performClick();
		assertEquals("Inline", reread.getEditor().getCell(0, 0).getRichStringCellValue().getString());
	}

	/**
	 * The explorer's view intent for an .xlsx, from manifest resolution through ExcelDefault to
	 * the loaded viewer.
	 */
	@Test
	public void opensAnXlsxFromTheExplorersIntent() throws Exception {
		File file = writeXlsx(folder.newFile("book.xlsx"));
		// The action and the spreadsheet MIME type must resolve to ExcelEditorLauncher in the
		// manifest.
		Intent open = new Intent("com.lanrobex.edit").setDataAndType(Uri.fromFile(file),
				"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		assertEquals("com.lanrobex.office.launcher.ExcelEditorLauncher", org.robolectric.RuntimeEnvironment
				.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
		// TEMP_PATH points ExcelDefault at a fresh folder; ExcelDefault then starts the viewer
		// with an excel_file_name ending in .xlsx, and the test builds that viewer itself.
		ExcelDefault entry = Robolectric.buildActivity(ExcelDefault.class, open
				.putExtra("com.lanrobex.office.TEMP_PATH", folder.newFolder().getPath())).setup().get();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertTrue(next.getStringExtra("excel_file_name").endsWith(".xlsx"));
		ExcelViewer viewer = Robolectric.buildActivity(ExcelViewer.class, next).setup().get();
		// The same wait as in open: at most 200 rounds of 20 ms, idling the main looper each time.
		for (int i = 0; i < 200 && viewer.getWorkbook() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(2, ((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildCount());
		assertEquals("Data", viewer.getEditor().getSheet().getSheetName());
		assertEquals(2.0, viewer.getEditor().getCell(0, 0).getNumericCellValue(), 0);
		assertEquals("Hello", viewer.getEditor().getCell(0, 1).getRichStringCellValue().getString());
		// The two rich-text runs of shared string 1 are joined into one string.
		assertEquals("Title", viewer.getEditor().getCell(1, 1).getRichStringCellValue().getString());
		Cell formula = viewer.getEditor().getCell(2, 0);
		assertEquals("A1+A2*2", formula.getCellFormula());
		// The formula cell reports the cached 8 from the file, since nothing was recalculated
		// after loading.
		assertEquals(8.0, formula.getNumericCellValue(), 0);
		assertTrue(viewer.getEditor().getCell(2, 1).getBooleanCellValue());
		// B3 uses xf 1: its font says b val="false", giving weight 400 rather than bold 700, and
		// wrapText="0" reads as no wrapping.
		Cell plain = viewer.getEditor().getCell(2, 1);
		assertEquals(400, FormatUtil.getFont(plain.getCellStyle(), viewer.getWorkbook()).getBoldweight());
		assertFalse(FormatUtil.isWrapText(plain.getCellStyle()));

		// A2 uses xf 2: font 1's bare <b/> gives 700, numFmt 164 gives "0.000", the solid fill
		// gives pattern 1 and horizontal="center" gives alignment 2.
		Cell styled = viewer.getEditor().getCell(1, 0);
		assertEquals(700, FormatUtil.getFont(styled.getCellStyle(), viewer.getWorkbook()).getBoldweight());
		assertEquals("0.000", FormatUtil.getDataFormatString(styled.getCellStyle()));
		assertEquals(1, FormatUtil.getFillPattern(styled.getCellStyle()));
		assertEquals(2, FormatUtil.getAlignment(styled.getCellStyle()));
		// B2:C2 covers zero-based columns 1 to 2, so the region's last column is 2.
		CellRange merged = viewer.getEditor().getCell(1, 1).getMergedRegion();
		assertEquals(2, merged.getLastColumn());

		((LinearLayout) viewer.findViewById(R.id.sheet_layout)).getChildAt(1).performClick();
		assertEquals("Inline", viewer.getEditor().getCell(0, 0).getRichStringCellValue().getString());
	}

	/** The theme's text alias tx1 reads its dark color dk1, and the background alias bg1 its light color lt1. */
	@Test
	public void theTextAndBackgroundAliasesReadTheDarkAndLightThemeColors() throws Exception {
		// A package holding only the theme part is enough for ThemeParser; dk1 and lt1 are system
		// colours given through lastClr.
		File file = folder.newFile("theme.xlsx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("xl/theme/theme1.xml"));
		zip.write(("<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><a:themeElements><a:clrScheme name=\"Office\">"
				+ "<a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1><a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1>"
				+ "</a:clrScheme></a:themeElements></a:theme>").getBytes("UTF-8"));
		zip.close();
		// The package is opened by path first; the parser is then told which entry to read, and
		// parse reports success as true.
		ZipPackageInputStream pkg = new ZipPackageInputStream();
		pkg.open(file.getPath());
		ThemeParser theme = new ThemeParser("xl/theme/theme1.xml");
		assertTrue(theme.parse(pkg));
		// tx1 resolves through dk1 to lastClr 000000, and bg1 through lt1 to FFFFFF.
		assertEquals(0x000000, theme.getColorByName("tx1"));
		assertEquals(0xFFFFFF, theme.getColorByName("bg1"));
	}
}
