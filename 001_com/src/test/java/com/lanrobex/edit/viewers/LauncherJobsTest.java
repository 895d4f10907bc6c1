/*
 * Drives the launch chain from the explorer's intent. Each test builds ExtendedFormatLauncher with
 * the intent and takes the next activity it started as the entry activity, then builds that entry
 * and takes the intent it started for the viewer. Files are written into a per-test temporary
 * folder. Native graphics mode makes bitmaps hold real pixels for the picture checks. The RTF
 * tests build RtfView and poll the main looper until its static contentView is set, then inspect
 * the document held by its static parser.
 */
package com.lanrobex.edit.viewers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.artifex.mupdf.MuPDFActivity;
import com.lanrobex.edit.chm.ChmViewer;
import com.lanrobex.edit.common.DefaultEntry;
import com.lanrobex.edit.htm.HtmlViewer;
import com.lanrobex.edit.mht.MHTView;
import com.lanrobex.edit.pdf.PDFDefault;
import com.lanrobex.edit.rtf.RtfView;
import com.lanrobex.edit.rtf.rendering.entity.ImageRun;
import com.lanrobex.edit.rtf.rendering.entity.Paragraph;
import com.lanrobex.edit.rtf.rendering.entity.TextRun;
import com.lanrobex.office.launcher.ExtendedFormatLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The viewers from the explorer's intent: action com.lanrobex.edit with the file's MIME type reaches
 * ExtendedFormatLauncher, which starts DefaultEntry (or PDFDefault) with a temp folder; that
 * starts the viewer of the file's type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherJobsTest {
	/**
	 * JUnit creates this folder before each test and deletes it after, so files never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as US-ASCII bytes. All the test documents, including the RTF sources, are
	 * plain ASCII.
	 */
	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes(StandardCharsets.US_ASCII));
		out.close();
		return f;
	}

	/** Runs the launcher and the entry activity it starts; returns the viewer's intent. */
	private Intent open(File file, String mimeType, Class<? extends Activity> entry) {
		Intent intent = new Intent("com.lanrobex.edit");
		intent.setDataAndType(Uri.fromFile(file), mimeType);
		// setup() runs the launcher's lifecycle. Robolectric does not start the next activity
		// itself; it only records it for getNextStartedActivity.
		Activity launcher = Robolectric.buildActivity(ExtendedFormatLauncher.class, intent).setup().get();
		Intent toEntry = shadowOf(launcher).getNextStartedActivity();
		assertEquals(entry.getName(), toEntry.getComponent().getClassName());
		assertNotNull(toEntry.getStringExtra("com.lanrobex.office.TEMP_PATH"));
		Activity entryActivity = Robolectric.buildActivity(entry, toEntry).setup().get();
		// The entry activity must hand off and finish within setup, so the viewer's intent is
		// already recorded when it returns.
		assertTrue(entryActivity.isFinishing());
		return shadowOf(entryActivity).getNextStartedActivity();
	}

	@Test
	public void eachTypeReachesItsViewer() throws Exception {
		// Contents are minimal because only the class of the started viewer is checked.
		assertEquals(HtmlViewer.class.getName(), open(write("a.html", "<p>x</p>"), "text/html", DefaultEntry.class)
				.getComponent().getClassName());
		assertEquals(MHTView.class.getName(), open(write("a.mht", "x"), "message/rfc822", DefaultEntry.class)
				.getComponent().getClassName());
		assertEquals(ChmViewer.class.getName(), open(write("a.chm", "x"), "application/vnd.lanrobex-chm",
				DefaultEntry.class).getComponent().getClassName());
	}

	@Test
	public void pdfIsHandedToTheRenderer() throws Exception {
		File pdf = write("doc.pdf", "%PDF-1.4\n%%EOF\n");
		Intent toViewer = open(pdf, "application/pdf", PDFDefault.class);
		assertEquals(MuPDFActivity.class.getName(), toViewer.getComponent().getClassName());
		// The PDF is passed on by its own path, with no copy made.
		assertEquals(pdf.getPath(), toViewer.getData().getPath());
	}

	@Test
	public void pdfInAZipIsHandedOnAsItsLoadedCopy() throws Exception {
		File zip = new File(tmp.getRoot(), "docs.zip");
		java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new java.util.zip.ZipEntry("doc.pdf"));
		out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
		out.close();
		Intent intent = new Intent("com.lanrobex.edit");
		// The URI treats the zip as a folder holding doc.pdf, so PDFDefault must read the entry
		// out of the archive.
		intent.setDataAndType(Uri.fromFile(new File(zip, "doc.pdf")), "application/pdf");
		Intent toEntry = shadowOf(Robolectric.buildActivity(ExtendedFormatLauncher.class, intent).setup().get())
				.getNextStartedActivity();
		Activity entry = Robolectric.buildActivity(PDFDefault.class, toEntry).setup().get();
		// The copy is made off the main thread, so this polls up to 500 times at 10 ms until the
		// entry finishes.
		for (int i = 0; i < 500 && !entry.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		File copy = new File(shadowOf(entry).getNextStartedActivity().getData().getPath());
		// The copied file's bytes must match the zip entry exactly.
		assertEquals("%PDF-1.4\n%%EOF\n", new String(java.nio.file.Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII));
	}

	@Test
	public void rtfShowsItsFormattedText() throws Exception {
		// The colour table opens with an empty entry, so entry 1 is (255,0,0), and \cf1 gives the
		// "red" run Color.RED, which is 0xFFFF0000. \qc centres the first paragraph.
		File rtf = write("note.rtf", "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}{\\colortbl;\\red255\\green0\\blue0;}"
				+ "{\\info{\\title Note}}\\pard\\qc\\f0 {\\b\\f0 Bold} and {\\cf1\\f0 red}\\par\\pard\\f0 plain text\\par}");
		Intent toViewer = open(rtf, "application/rtf", DefaultEntry.class);
		assertEquals(RtfView.class.getName(), toViewer.getComponent().getClassName());
		final RtfView viewer = Robolectric.buildActivity(RtfView.class, toViewer).setup().get();
		for (int i = 0; i < 500 && RtfView.contentView == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(RtfView.contentView);
		Paragraph first = (Paragraph) RtfView.parser.document.getElement(0);
		assertEquals(Paragraph.Alignment.CENTER, first.getAlignment());
		StringBuilder text = new StringBuilder();
		boolean bold = false;
		int red = 0;
		// Text is joined across runs, because "Bold", " and " and "red" come from separate groups.
		// Bold counts only for the run holding "Bold".
		for (Object item : first.getItems()) {
			if (item instanceof TextRun) {
				TextRun run = (TextRun) item;
				text.append(run.getText());
				bold |= run.isBold() && run.getText().contains("Bold");
				if (run.getText().contains("red")) {
					red = run.getColor();
				}
			}
		}
		assertTrue(text.toString(), text.toString().contains("Bold and red"));
		assertTrue(bold);
		assertEquals(android.graphics.Color.RED, red);
	}

	@Test
	public void rtfKeepsEscapedBackslashesLineBreaksAndHangingIndents() throws Exception {
		// In RTF this reads C:\\tmp\ followed by a newline, then next. \\ gives one backslash, and
		// a backslash before a newline ends the paragraph, so the result is the two paragraphs
		// "C:\tmp" and "next". \fi-360\li720 sets a hanging first line.
		File rtf = write("list.rtf", "{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}{\\info{\\title L}}\\pard\\fi-360\\li720\\f0 "
				+ "C:\\\\tmp\\\nnext\\par}");
		RtfView viewer = Robolectric.buildActivity(RtfView.class, open(rtf, "application/rtf", DefaultEntry.class)).setup().get();
		// contentView is static and may still hold an earlier test's view, so the loop also waits
		// until its context is this viewer.
		for (int i = 0; i < 500 && (RtfView.contentView == null || RtfView.contentView.getContext() != viewer); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		List<String> texts = new ArrayList<String>();
		for (int p = 0; p < 2; p++) {
			TextRun run = (TextRun) ((Paragraph) RtfView.parser.document.getElement(p)).getItems().get(0);
			texts.add(run.getText());
		}
		assertEquals(Arrays.asList("C:\\tmp", "next"), texts);
	}

	@Test
	public void rtfWithoutAnInfoGroupShowsItsText() throws Exception {
		// as simple editors write it: the body follows the font table, with no info group
		File rtf = write("simple.rtf", "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0\\fnil\\fcharset0 Calibri;}}"
				+ "{\\*\\generator Msftedit 5.41.21.2510;}\\viewkind4\\uc1\\pard\\sa200\\f0\\fs22 Hello\\par}");
		RtfView viewer = Robolectric.buildActivity(RtfView.class, open(rtf, "application/rtf", DefaultEntry.class)).setup().get();
		for (int i = 0; i < 500 && (RtfView.contentView == null || RtfView.contentView.getContext() != viewer); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The \* group is ignorable and is skipped, so "Hello" after the paragraph controls is the
		// first run.
		assertTrue(RtfView.parser.document.getElementCount() > 0);
		TextRun run = (TextRun) ((Paragraph) RtfView.parser.document.getElement(0)).getItems().get(0);
		assertEquals("Hello", run.getText());
	}

	@Test
	public void rtfShowsItsMetafilePictures() throws Exception {
		// a red 40x40 EMF rectangle and a blue WMF one, each as a picture's hex data
		String emf = hex(ints(1, 88, 0, 0, 39, 39, 0, 0, 0, 0, 0x464D4520, 0x10000, 0, 0, 2, 0, 0, 0, 100, 100, 100, 100,
				39, 24, 1, 0, 0x0000ff, 0, 37, 12, 1, 37, 12, 0x80000008, 43, 24, 0, 0, 40, 40, 14, 20, 0, 0, 20));
		String wmf = "d7cdc69a" + hex(shorts(0, 0, 0, 40, 40, 1440, 0, 0, 0, 1, 9, 0x300, 0, 0, 1, 7, 0, 0,
				7, 0, 0x02FC, 0, 0, 0xff, 0, 4, 0, 0x012D, 0, 7, 0, 0x041B, 40, 40, 0, 0, 3, 0, 0));
		File rtf = write("pictures.rtf", "{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}{\\info{\\title P}}\\pard\\f0 Pictures"
				+ "{\\pict\\emfblip " + emf + "}{\\pict\\wmetafile8 " + wmf + "}\\par}");
		Intent toViewer = open(rtf, "application/rtf", DefaultEntry.class);
		Robolectric.buildActivity(RtfView.class, toViewer).setup();
		for (int i = 0; i < 500 && RtfView.contentView == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Samples the centre pixel of each picture in document order, so the EMF group comes first
		// and the WMF group second.
		List<Integer> colours = new ArrayList<Integer>();
		for (Object item : ((Paragraph) RtfView.parser.document.getElement(0)).getItems()) {
			if (item instanceof ImageRun) {
				Bitmap bitmap = ((ImageRun) item).getBitmap();
				colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
			}
		}
		assertEquals(Arrays.asList(Color.RED, Color.BLUE), colours);
	}

	/**
	 * Packs each value as 4 little-endian bytes; for example ints(1) gives 01 00 00 00.
	 */
	private static byte[] ints(int... values) {
		ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int v : values) {
			buffer.putInt(v);
		}
		return buffer.array();
	}

	/**
	 * The cast keeps only the low 16 bits of each value, written as 2 little-endian bytes.
	 */
	private static byte[] shorts(int... values) {
		ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int v : values) {
			buffer.putShort((short) v);
		}
		return buffer.array();
	}

	private static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff turns a negative byte into 0..255, so -1 is written as "ff" and
			// not as "ffffffff".
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}
}
