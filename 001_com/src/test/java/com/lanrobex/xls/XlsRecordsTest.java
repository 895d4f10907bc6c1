/*
 * Feeds hand-made BIFF8 record bytes to the record services and compares what they write back,
 * checks the static string, byte and sort helpers and lookup tables of StaticFunctionsAndHashMaps,
 * and opens files written by Apache POI. Each file is loaded through the static
 * WorkBookXLS.initialization before the old editor's Workbook is built from it or AreaEdit works
 * on it. The lookup tables are static fields that only their create calls fill, so each check
 * calls those first.
 */
package com.lanrobex.xls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanrobex.edit.excel03.ui.entity.Workbook;
import com.lanrobex.edit.excel03.util.Formatter;
import com.lanrobex.xls.edit.AreaEdit;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.record.atom.INDEX;
import com.lanrobex.xls.record.atom.LABELSST;
import com.lanrobex.xls.record.service.INDEXService;
import com.lanrobex.xls.record.service.LABELSSTService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The BIFF8 records and the tables that the old spreadsheet reader and writer rest on. */
@RunWith(RobolectricTestRunner.class)
public class XlsRecordsTest {

	/**
	 * Each test gets its own directory for the files it writes, and JUnit removes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * RecordOutputStream keeps its bytes in a list of Byte, so each one is unboxed into a plain
	 * array that assertArrayEquals can compare.
	 */
	private static byte[] bytes(RecordOutputStream ros) {
		ArrayList<Byte> stream = ros.getStream();
		byte[] result = new byte[stream.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = stream.get(i);
		return result;
	}

	@Test
	public void recordsAreReadAndWrittenBackByteForByte() throws Exception {
		// LABELSST: row 3, column 2, format 15, shared string 7
		byte[] label = { (byte) 0xFD, 0, 10, 0, 3, 0, 2, 0, 15, 0, 7, 0, 0, 0 };
		// After the header (id 0xFD, 0 and length 10) the 10-byte body holds row, column and
		// format as 16-bit fields, then the string index as 32 bits (7, 0, 0, 0).
		LABELSSTService labelService = new LABELSSTService();
		labelService.read(new RecordInputStream(label));
		LABELSST labelsst = labelService.getLabelsst();
		assertEquals(3, labelsst.getRw());
		assertEquals(2, labelsst.getCol());
		assertEquals(15, labelsst.getIxfe());
		assertEquals(7, labelsst.getIsst());
		RecordOutputStream ros = new RecordOutputStream();
		labelService.write(ros);
		assertArrayEquals(label, bytes(ros));

		// INDEX with two DBCELL offsets after its four fixed fields
		byte[] index = { 0x0B, 0x02, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0x10, 0, 0, 0,
				0x34, 0x12, 0, 0, 0x78, 0x56, 0, 0 };
		// The body is 24 bytes; its four 4-byte fields take 16, and the third of them (5) is
		// rwMac; the 8 bytes left hold the two 32-bit offsets 0x1234 and 0x5678.
		INDEXService indexService = new INDEXService();
		indexService.read(new RecordInputStream(index));
		INDEX record = indexService.getIndex();
		assertEquals(5, record.getRwMac());
		assertArrayEquals(new int[] { 0x1234, 0x5678 }, record.getOffsetDBCell());
		ros = new RecordOutputStream();
		indexService.write(ros);
		assertArrayEquals(index, bytes(ros));
	}

	@Test
	public void unicodeStringsReadAndWrite() throws Exception {
		// compressed: one byte a character
		assertEquals("Arial", StaticFunctionsAndHashMaps.resolveUnicodeString(
				new byte[] { 5, 0, 0, 'A', 'r', 'i', 'a', 'l' }));
		// The expected layout is a 2-byte character count, a flag byte set to 1, then two bytes
		// for each of the 6 characters: 3 + 12 = 15; the compressed case above has flag 0 and one
		// byte for each character.
		byte[] wide = StaticFunctionsAndHashMaps.generateUnicode("Sum \u00e9\u4e2d");
		assertEquals(3 + 2 * 6, wide.length);
		assertEquals(1, wide[2]);
		assertEquals("Sum \u00e9\u4e2d", StaticFunctionsAndHashMaps.resolveUnicodeString(wide));

		// a shared string with two formatting runs: font 5 from character 0, font 6 from 2
		byte[] rich = StaticFunctionsAndHashMaps.generateUnicode(
				new ArrayList<String>(Arrays.asList("ab", "c")),
				new ArrayList<Integer>(Arrays.asList(5 << 16, (6 << 16) + 2)));
		// Each run is given as font << 16 plus its first character, so 5 << 16 is font 5 from
		// character 0 and (6 << 16) + 2 is font 6 from character 2; they are written after the
		// text as start then font, 16 bits each, behind the count 3, the flag 9 and the run count
		// 2.
		assertArrayEquals(new byte[] { 3, 0, 9, 2, 0, 'a', 0, 'b', 0, 'c', 0, 0, 0, 5, 0, 2, 0,
				6, 0 }, rich);
	}

	@Test
	public void lookupTables() {
		// These static tables stay empty until the create calls fill them; indices 2 and 10 must
		// hold the same colour, so one colour can sit at more than one index.
		StaticFunctionsAndHashMaps.createColorMap();
		StaticFunctionsAndHashMaps.createColorMapBack();
		assertEquals(0xFFFF0000, (int) StaticFunctionsAndHashMaps.colorMap.get(10));
		assertEquals(0xFFFF0000, (int) StaticFunctionsAndHashMaps.colorMap.get(2));
		// a colour that the palette holds twice maps back to its first index from 8 on
		assertEquals(12, (int) StaticFunctionsAndHashMaps.colorMapBack.get(0xFF0000FF));
		assertEquals(0xFF000000, (int) StaticFunctionsAndHashMaps.colorMap.get(0x7FFF));

		StaticFunctionsAndHashMaps.createNumericalFormatMap();
		StaticFunctionsAndHashMaps.createNumericalFormatMapBack();
		assertEquals("0.00%", StaticFunctionsAndHashMaps.numericalFormatMap.get(10));
		// The added format 164 must also show up in the reverse map without that map being created
		// again.
		StaticFunctionsAndHashMaps.updateNumericalFormatMap(164, "yyyy-mm-dd");
		assertEquals(164, (int) StaticFunctionsAndHashMaps.numericalFormatMapBack.get("yyyy-mm-dd"));

		StaticFunctionsAndHashMaps.createErrorMap();
		assertEquals(0x07, (int) StaticFunctionsAndHashMaps.errorMap.get("#DIV/0!"));
		// The low byte comes first, which matches the little-endian records above.
		assertArrayEquals(new byte[] { 0x34, 0x12 }, StaticFunctionsAndHashMaps.shortToBytes((short) 0x1234));
		// indices to remove come back highest first
		assertEquals(Arrays.asList(9, 4, 1), StaticFunctionsAndHashMaps.sort(
				new ArrayList<Integer>(Arrays.asList(4, 9, 1))));
	}

	@Test
	public void oldEditorShowsLatinTextAndDates() throws Exception {
		// text of one byte a character above 0x7F: the sheet name and a shared string
		HSSFWorkbook poi = new HSSFWorkbook();
		poi.createSheet("Caf\u00e9").createRow(0).createCell(0).setCellValue("na\u00efve");
		File file = tmp.newFile("latin.xls");
		FileOutputStream out = new FileOutputStream(file);
		poi.write(out);
		out.close();
		// This call loads the file into static reader state; the Workbook constructor and
		// setUiSheets then build the editor's sheets from that state, so this order is required.
		WorkBookXLS.initialization(file.getPath());
		Workbook workbook = new Workbook(true);
		workbook.setUiSheets();
		assertEquals("Caf\u00e9", workbook.getSheetAt(0).getSheetTitle());
		assertEquals("na\u00efve", workbook.getSheetAt(0).getCell(0, 0).getCellValue().getCellTextValue());

		// built-in format 14 is month/day/year; serial 40000.5 is noon of 6 July 2009
		assertEquals("7/6/09", Formatter.getFormattedString(40000.5, "m/d/yy"));
	}

	@Test
	public void aWorkbookWithoutCountryRecordOpens() throws Exception {
		HSSFWorkbook poi = new HSSFWorkbook();
		poi.createSheet("One").createRow(0).createCell(0).setCellValue("text");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		poi.write(out);
		byte[] bytes = out.toByteArray();
		// COUNTRY (0x008C, 4 bytes) is optional: give it another id
		int at = 0;
		// The scan looks for 8C 00 04 00, the id 0x008C written little-endian followed by length
		// 4; it has no bound and runs off the array if POI writes no such record.
		while (!(bytes[at] == (byte) 0x8C && bytes[at + 1] == 0 && bytes[at + 2] == 4 && bytes[at + 3] == 0))
			at++;
		// Setting the id's low byte to zero leaves a record of id 0x0000 with the same length in
		// the same place, so the stream stays well formed but holds no COUNTRY record.
		bytes[at] = 0x00;
		File file = tmp.newFile("nocountry.xls");
		Files.write(file.toPath(), bytes);
		WorkBookXLS.initialization(file.getPath());
		Workbook workbook = new Workbook(true);
		workbook.setUiSheets();
		assertEquals("text", workbook.getSheetAt(0).getCell(0, 0).getCellValue().getCellTextValue());
	}

	@Test
	public void insertedRowShiftsFormulasAndTheyAreComputedAgain() throws Exception {
		// C1 refers to B1, itself a formula on A1
		HSSFWorkbook poi = new HSSFWorkbook();
		HSSFRow row = poi.createSheet("S").createRow(0);
		row.createCell(0).setCellValue(1);
		row.createCell(1).setCellFormula("A1+1");
		row.createCell(2).setCellFormula("B1*2");
		File file = tmp.newFile("formulas.xls");
		FileOutputStream out = new FileOutputStream(file);
		poi.write(out);
		out.close();
		WorkBookXLS.initialization(file.getPath());
		// The new row goes in at the top, so the formula first at row 0, column 2 is now found at
		// (1, 2); recomputed, A2 = 1, B2 = A2 + 1 = 2 and C2 = B2 * 2 = 4, which is the "4.0"
		// expected.
		new AreaEdit().insertRow(0);
		CellTransform moved = new AreaEdit().findCellTransform(1, 2);
		assertEquals("B2*2", moved.getResolveTokenValue());
		assertEquals("4.0", moved.getShowFormulaValue());
	}
}
