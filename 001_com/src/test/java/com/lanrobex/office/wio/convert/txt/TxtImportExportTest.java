/*
 * Checks that a plain-text file survives a trip through the document model. One helper imports a
 * file into a fresh PersistentUndoModel backed by a temporary directory, and another reads the
 * main document's whole text. The first test imports CRLF-separated lines, exports them with
 * TextExporter, compares the exact bytes and imports the output again. The second test decodes
 * once by a named charset and once, with an empty encoding, by a UTF-16LE byte order mark.
 */
package com.lanrobex.office.wio.convert.txt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanrobex.office.wio.docmodel.NullDocumentHandler;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text file is read into the document model and written back, as the Word editor does it. */
@RunWith(RobolectricTestRunner.class)
public class TxtImportExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PersistentUndoModel load(File file, String encoding) throws Exception {
		TempDirectory temp = TempDirFactory.createDirectory(folder.newFolder().getPath());
		TxtImporter importer = new TxtImporter(encoding);
		// This is the only call here that hands the file to the importer, and it comes before
		// importDocument.
		importer.isEncrypted(file);
		PersistentUndoModel model = new PersistentUndoModel(temp, true);
		importer.importDocument(temp, model.getAdapter(), new NullDocumentHandler());
		return model;
	}

	private static String text(PersistentUndoModel model) {
		TextDocument doc = model.getMainDocument();
		return doc.getText(0, doc.length()).toString();
	}

	@Test
	public void readsLinesAsParagraphsAndWritesThemBack() throws Exception {
		File source = folder.newFile("in.txt");
		Files.write(source.toPath(), "Hello\r\nWorld".getBytes("UTF-8"));

		PersistentUndoModel model = load(source, "UTF-8");
		// The CRLF becomes a single newline, and a newline is added after the last line even
		// though the source ends without one.
		assertEquals("Hello\nWorld\n", text(model));
		TextDocument doc = model.getMainDocument();
		// each line is a paragraph of its own with the "Plain Text" style
		assertEquals(6, doc.lastIndexOfProperty(0, ElementPropertiesType.paragraphProperties));
		int plainText = model.getStyles().getStyleIdByName("Plain Text");
		// Offset 7 lies inside "World", so this reads the second paragraph's style id, where -1
		// means no value.
		assertEquals(plainText, doc.getPropertiesAt(7, ElementPropertiesType.paragraphProperties).getInt(0, -1));

		File target = folder.newFile("out.txt");
		TextExporter exporter = new TextExporter("UTF-8");
		exporter.start(target, model, TempDirFactory.createDirectory(folder.newFolder().getPath()), null,
				new NullDocumentHandler());
		exporter.export(target);
		// The export starts with the UTF-8 byte order mark and writes LF, not the CRLF of the
		// input.
		byte[] expected = { (byte) 0xef, (byte) 0xbb, (byte) 0xbf, 'H', 'e', 'l', 'l', 'o', '\n', 'W', 'o', 'r', 'l',
				'd', '\n' };
		assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
		// Importing the exported file again must give the same text.
		assertEquals("Hello\nWorld\n", text(load(target, "UTF-8")));
	}

	@Test
	public void decodesWithTheGivenEncodingOrTheByteOrderMark() throws Exception {
		File cyrillic = folder.newFile("ru.txt");
		Files.write(cyrillic.toPath(), "Привет".getBytes(Charset.forName("windows-1251")));
		assertEquals("Привет\n", text(load(cyrillic, "windows-1251")));

		// with no encoding set, the byte order mark decides
		File utf16 = folder.newFile("le.txt");
		Files.write(utf16.toPath(), new byte[] { (byte) 0xff, (byte) 0xfe, 'a', 0, '\n', 0, 'b', 0 });
		// After the byte order mark, each character is a two-byte little-endian unit, and the
		// missing final newline is added again.
		assertEquals("a\nb\n", text(load(utf16, "")));
	}
}
