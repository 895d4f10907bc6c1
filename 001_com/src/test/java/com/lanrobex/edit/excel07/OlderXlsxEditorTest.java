/*
 * Checks the older .xlsx editor on DOM documents parsed from inline XML. DeleteRow must rewrite
 * the formulas and the calc chain, and DeleteColumn must shift references past the deleted column.
 * A SheetChart must be drawn over the same rectangle as a Picture on the same anchor cells.
 * Converter must turn a date serial into an exact instant.
 */
package com.lanrobex.edit.excel07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.chart.Chart;
import com.lanrobex.edit.excel07.dom.command.DeleteColumn;
import com.lanrobex.edit.excel07.dom.command.DeleteRow;
import com.lanrobex.edit.excel07.ui.entity.Picture;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetChart;
import com.lanrobex.edit.excel07.util.Converter;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The older .xlsx editor's commands on a sheet part and its calc chain, and its reading of date
 * serials.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderXlsxEditorTest {

	private static Document parse(String xml) throws Exception {
		// The default DocumentBuilderFactory is not namespace-aware, and plain tag names are
		// enough for getElementsByTagName here.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	private static Element first(Document document, String name) {
		return (Element) document.getElementsByTagName(name).item(0);
	}

	@Test
	public void deletingARowWithAFormulaMovesTheCalcChainUp() throws Exception {
		Document sheet = parse("<worksheet><dimension ref=\"A1:A3\"/><sheetData>"
				+ "<row r=\"1\"><c r=\"A1\"><f>A3</f><v>5</v></c></row>"
				+ "<row r=\"2\"><c r=\"A2\"><f>A3*2</f><v>10</v></c></row>"
				+ "<row r=\"3\"><c r=\"A3\"><v>5</v></c></row></sheetData></worksheet>");
		Document calc = parse("<calcChain><c r=\"A1\" i=\"1\"/><c r=\"A2\"/></calcChain>");

		// With these arguments the command removes row 1: A2's formula A3*2 moves up to A1 and
		// becomes A2*2, and the calc chain drops one of its two entries.
		new DeleteRow(sheet, calc, "1", "1").execute();

		assertEquals(1, calc.getElementsByTagName("c").getLength());
		// The entry that remains is renumbered from A2 to A1.
		assertEquals("A1", first(calc, "c").getAttribute("r"));
		// the entry left still names its sheet
		assertEquals("1", first(calc, "c").getAttribute("i"));
		assertEquals("A2*2", first(sheet, "f").getTextContent());
	}

	@Test
	public void deletingAColumnKeepsReferencesToOtherColumns() throws Exception {
		Document sheet = parse("<worksheet><dimension ref=\"A1:AB1\"/><sheetData><row r=\"1\">"
				+ "<c r=\"A1\"><f>AB1+C1</f><v>5</v></c><c r=\"B1\"><v>1</v></c>"
				+ "<c r=\"C1\"><v>2</v></c><c r=\"AB1\"><v>3</v></c></row></sheetData></worksheet>");

		// A null calc chain is accepted; with these arguments column B is removed, so C1 becomes
		// B1, and the two-letter AB1 becomes AA1.
		new DeleteColumn(sheet, null, "1", "2").execute();

		assertEquals("AA1+B1", first(sheet, "f").getTextContent());
		// The first cell, still a formula cell, gets no t attribute from the rewrite.
		assertNull(first(sheet, "c").getAttributeNode("t"));
	}

	@Test
	public void aChartIsDrawnOverItsAnchorCellsAsAPictureIs() {
		Sheet sheet = new Sheet("Data", 1);
		sheet.getSheetMetaInfo().setRowNumber(10);
		sheet.getSheetMetaInfo().setColumnNumber(10);
		// The anonymous Chart records the rectangle passed to draw, so the test can read where
		// SheetChart placed it without drawing anything.
		final Rect[] drawn = new Rect[1];
		Chart chart = new Chart("Sales", null, false, 0) {
			@Override
			public void draw(Canvas canvas, Rect source) {
				drawn[0] = source;
			}
		};
		// from column 1, row 2 to column 4, row 6
		new SheetChart(sheet, chart, new Rect(1, 2, 4, 6)).draw(null);
		// Picture takes its anchor with the row first (row 2, column 1 to row 6, column 4),
		// whereas the chart's Rect takes the column first; both must give the same rectangle.
		assertEquals(new Picture(null, 2, 1, 6, 4, sheet).getPictureBorderRect(), drawn[0]);
	}

	@Test
	public void aDateSerialGivesItsDay() {
		// 44927 is 1 January 2023
		assertEquals(1672531200000L, Converter.getDate(44927.0).getTime());
	}
}
