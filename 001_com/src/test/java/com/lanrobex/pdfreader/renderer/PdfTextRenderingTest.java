package com.lanrobex.pdfreader.renderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lanrobex.pdfreader.analyzer.PDFPage;
import com.lanrobex.pdfreader.analyzer.elements.PDFResources;
import com.lanrobex.pdfreader.extractor.PDFFile;
import com.lanrobex.pdfreader.filter.CCITTFaxFilter;
import com.lanrobex.pdfreader.image.Image;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's text as the PDF reader draws it: the content stream is inflated, the font's widths and
 * ToUnicode map are read, and each character is drawn where the text matrix has moved to (Td,
 * widths, TJ adjustments, character spacing). Also the fax filter's two-dimensional rows and a
 * one-bit gray image's pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfTextRenderingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Records each character drawn and the x, y of the text matrix it was drawn at. */
	private static class RecordingCanvas extends Canvas {
		final List<String> texts = new ArrayList<String>();
		final List<float[]> at = new ArrayList<float[]>();
		private final float[] last = new float[9];

		@Override
		public void concat(Matrix matrix) {
			matrix.getValues(last);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			at.add(new float[] { last[Matrix.MTRANS_X], last[Matrix.MTRANS_Y] });
		}
	}

	private static byte[] deflate(byte[] data) {
		Deflater d = new Deflater();
		d.setInput(data);
		d.finish();
		byte[] out = new byte[data.length + 64];
		int n = d.deflate(out);
		byte[] r = new byte[n];
		System.arraycopy(out, 0, r, 0, n);
		return r;
	}

	private File pdf() throws Exception {
		byte[] content = deflate(("BT /F1 10 Tf 100 700 Td [(H) -500 (i)] TJ 2 Tc 0 -20 Td (\001) Tj ET")
				.getBytes("ISO-8859-1"));
		String cmap = "1 begincodespacerange <00> <FF> endcodespacerange\n"
				+ "1 beginbfchar <01> <263A> endbfchar\n";
		StringBuilder widths = new StringBuilder("[");
		for (int c = 1; c <= 105; c++) {
			widths.append(c == 72 ? " 700" : " 500");
		}
		widths.append(" ]");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<Integer> offsets = new ArrayList<Integer>();
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
						+ " /Resources << /Font << /F1 5 0 R >> >> >>",
				null,
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /FirstChar 1 /Widths "
						+ widths + " /ToUnicode 6 0 R >>",
				null };
		out.write("%PDF-1.4\n".getBytes("ISO-8859-1"));
		for (int i = 0; i < objects.length; i++) {
			offsets.add(out.size());
			out.write(((i + 1) + " 0 obj\n").getBytes("ISO-8859-1"));
			if (i == 3) {
				out.write(("<< /Length " + content.length + " /Filter /FlateDecode >>\nstream\n")
						.getBytes("ISO-8859-1"));
				out.write(content);
				out.write("\nendstream".getBytes("ISO-8859-1"));
			} else if (i == 5) {
				out.write(("<< /Length " + cmap.length() + " >>\nstream\n" + cmap + "\nendstream")
						.getBytes("ISO-8859-1"));
			} else {
				out.write(objects[i].getBytes("ISO-8859-1"));
			}
			out.write("\nendobj\n".getBytes("ISO-8859-1"));
		}
		int xref = out.size();
		StringBuilder sb = new StringBuilder("xref\n0 7\n0000000000 65535 f \n");
		for (int off : offsets) {
			sb.append(String.format("%010d 00000 n \n", off));
		}
		sb.append("trailer\n<< /Size 7 /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
		out.write(sb.toString().getBytes("ISO-8859-1"));
		File f = tmp.newFile("a.pdf");
		FileOutputStream fos = new FileOutputStream(f);
		fos.write(out.toByteArray());
		fos.close();
		return f;
	}

	@Test
	public void textIsDrawnAtTheAdvancingTextMatrix() throws Exception {
		PDFResources.cleanResources();
		PDFFile file = PDFFile.readFile(new RandomAccessFile(pdf(), "r"));
		PDFPage page = file.getRoot().getPage(1);
		RecordingCanvas canvas = new RecordingCanvas();
		new OperationInterpreter(page.getOperations(), canvas).execute();

		assertEquals(3, canvas.texts.size());
		assertEquals("H", canvas.texts.get(0));
		assertArrayEquals(new float[] { 100, 700 }, canvas.at.get(0), 0.001f);
		// H is 700/1000 of 10 wide; -500 in TJ moves the next glyph 5 to the right
		assertEquals("i", canvas.texts.get(1));
		assertArrayEquals(new float[] { 112, 700 }, canvas.at.get(1), 0.001f);
		// the next line starts 20 below the line's start; code 1 reads through ToUnicode
		assertEquals("\u263A", canvas.texts.get(2));
		assertArrayEquals(new float[] { 100, 680 }, canvas.at.get(2), 0.001f);
		PDFFile.clean();
	}

	@Test
	public void faxRowsDecodeAgainstTheRowAbove() {
		// Group 4, 8 columns: row 1 is "horizontal: 2 white, 3 black, then V0 to the end"
		// (001 0111 10 1), row 2 repeats it with V0 V0 V0 (111), then the end of the data.
		String bits = "001" + "0111" + "10" + "1" + "111" + "000000000001000000000001";
		byte[] data = new byte[(bits.length() + 7) / 8];
		for (int i = 0; i < bits.length(); i++) {
			if (bits.charAt(i) == '1') {
				data[i / 8] |= (byte) (0x80 >> (i % 8));
			}
		}
		DictionaryObject params = new DictionaryObject();
		params.addPair("K", new NumericObject(-1));
		params.addPair("Columns", new NumericObject(8));
		byte[] rows = CCITTFaxFilter.decode(null, data, params);
		// 0 is black: two white pixels, three black, three white
		assertArrayEquals(new byte[] { (byte) 0xC7, (byte) 0xC7 }, rows);
	}

	@Test
	public void oneBitGrayImageDrawsItsOnesWhite() throws Exception {
		DictionaryObject dict = new DictionaryObject();
		dict.addPair("Width", new NumericObject(8));
		dict.addPair("Height", new NumericObject(1));
		dict.addPair("BitsPerComponent", new NumericObject(1));
		dict.addPair("ColorSpace", new NameObject("DeviceGray"));
		Image image = Image.getInlineImage(dict, new byte[] { (byte) 0xF0 });
		assertEquals(Color.WHITE, image.getBi().getPixel(0, 0));
		assertEquals(Color.BLACK, image.getBi().getPixel(7, 0));
	}
}
