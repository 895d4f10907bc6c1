package com.lanrobex.office.wio.convert.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.crypto.PasswordKey;
import com.lanrobex.office.crypto.Rc4EncryptionHeader;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.docmodel.NullDocumentHandler;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Word 97 binary file is read into the document model as the Word editor's loader does it, and
 * a password-protected one opens with its password only; a document written back as .doc reads the
 * same.
 */
@RunWith(RobolectricTestRunner.class)
public class DocImportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String TEXT = "Hello\rWorld\r";
	private static final int TEXT_FC = 1024;
	private static final int CHPX_PAGE = 3;
	private static final int PAPX_PAGE = 4;

	/** "Hello" bold, "World" centred (sprmCFBold, sprmPJc80), in 8-bit or UTF-16 text. */
	private File writeDoc(boolean compressed, String password) throws Exception {
		return writeDoc(TEXT, compressed, new int[] { 6, 12 }, new byte[][] { {}, { 0x03, 0x24, 1 } },
				new int[] { 5, 12 }, new byte[][] { { 0x35, 0x08, 1 }, {} }, null, null, password);
	}

	/**
	 * Writes a minimal Word 97 document (MS-DOC) with one section, the Normal style and one font:
	 * the paragraphs end at paragraphEnds with the sprms paragraphSprms, the character runs end at
	 * runEnds with the sprms runSprms. Compressed text takes one byte (Windows-1252) a character.
	 * plfLst and plfLfo, when given, are the list definitions and their overrides.
	 */
	private File writeDoc(String text, boolean compressed, int[] paragraphEnds, byte[][] paragraphSprms,
			int[] runEnds, byte[][] runSprms, byte[] plfLst, byte[] plfLfo, String password) throws Exception {
		ByteBuffer word = buffer(PAPX_PAGE * 512 + 512);
		int cb = compressed ? 1 : 2;
		ByteBuffer table = buffer(1024);
		// the table stream begins with the RC4 encryption header when there is a password
		table.position(Rc4EncryptionHeader.HEADER_SIZE);

		// table stream: style sheet with the Normal paragraph style
		int stshf = table.position();
		table.putShort((short) 18).putShort((short) 1).putShort((short) 10).putShort((short) 1)
				.putShort((short) 15).putShort((short) 0).putShort((short) 0)
				.putShort((short) 0).putShort((short) 0).putShort((short) 0);
		String name = "Normal";
		table.putShort((short) (10 + 2 + name.length() * 2 + 2 + 4 + 2));
		table.putShort((short) 0).putShort((short) (1 | 0xFFF << 4)).putShort((short) 2).putShort((short) 0)
				.putShort((short) 0);
		table.putShort((short) name.length());
		for (char c : name.toCharArray()) {
			table.putChar(c);
		}
		table.putShort((short) 0);
		table.putShort((short) 2).putShort((short) 0); // PAPX upx: istd 0
		table.putShort((short) 0); // CHPX upx: empty
		int stshfLength = table.position() - stshf;

		int ffn = table.position();
		String font = "Arial";
		table.putShort((short) 1).putShort((short) 0);
		table.put((byte) (39 + font.length() * 2 + 2 - 1)).put((byte) 0x16).putShort((short) 400).put((byte) 0)
				.put((byte) 0);
		table.position(table.position() + 10 + 24);
		for (char c : font.toCharArray()) {
			table.putChar(c);
		}
		table.putShort((short) 0);
		int ffnLength = table.position() - ffn;

		int clx = table.position();
		table.put((byte) 2).putInt(4 * 2 + 8);
		table.putInt(0).putInt(text.length());
		table.putShort((short) 0).putInt(compressed ? TEXT_FC * 2 | 0x40000000 : TEXT_FC).putShort((short) 0);
		int clxLength = table.position() - clx;

		int bteChpx = table.position();
		table.putInt(TEXT_FC).putInt(TEXT_FC + text.length() * cb).putInt(CHPX_PAGE);
		int bteChpxLength = table.position() - bteChpx;
		int btePapx = table.position();
		table.putInt(TEXT_FC).putInt(TEXT_FC + text.length() * cb).putInt(PAPX_PAGE);
		int btePapxLength = table.position() - btePapx;

		int sed = table.position();
		table.putInt(0).putInt(text.length());
		table.putShort((short) 0).putInt(-1).putShort((short) 0).putInt(-1);
		int sedLength = table.position() - sed;

		int lst = table.position();
		if (plfLst != null) {
			table.put(plfLst).put(plfLfo);
		}

		int dop = table.position();
		table.position(dop + 500);

		// WordDocument stream: the FIB
		word.putShort((short) 0xA5EC).putShort((short) 0xC1).putShort((short) 0).putShort((short) 0x409)
				.putShort((short) 0).putShort((short) (password != null ? 0x300 : 0x200)).putShort((short) 0xBF)
				.putInt(password != null ? Rc4EncryptionHeader.HEADER_SIZE : 0).put((byte) 0)
				.put((byte) 0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0);
		word.putShort((short) 14);
		word.position(word.position() + 28);
		word.putShort((short) 22);
		int rgLw = word.position();
		word.putInt(rgLw, word.capacity()).putInt(rgLw + 3 * 4, text.length());
		word.position(rgLw + 22 * 4);
		word.putShort((short) 93);
		int rgFcLcb = word.position();
		pair(word, rgFcLcb, 0, stshf, stshfLength);
		pair(word, rgFcLcb, 1, stshf, stshfLength);
		pair(word, rgFcLcb, 6, sed, sedLength);
		pair(word, rgFcLcb, 12, bteChpx, bteChpxLength);
		pair(word, rgFcLcb, 13, btePapx, btePapxLength);
		pair(word, rgFcLcb, 15, ffn, ffnLength);
		pair(word, rgFcLcb, 31, dop, 500);
		pair(word, rgFcLcb, 33, clx, clxLength);
		if (plfLst != null) {
			pair(word, rgFcLcb, 73, lst, plfLst.length);
			pair(word, rgFcLcb, 74, lst + plfLst.length, plfLfo.length);
		}
		word.position(rgFcLcb + 93 * 8);
		word.putShort((short) 0);

		// the text, UTF-16
		word.position(TEXT_FC);
		for (char c : text.toCharArray()) {
			if (compressed) {
				word.put((byte) c);
			} else {
				word.putChar(c);
			}
		}

		// character runs, each CHPX at the end of the page
		int page = CHPX_PAGE * 512;
		int at = 511;
		for (int i = 0; i < runEnds.length; i++) {
			word.putInt(page + i * 4, TEXT_FC + (i == 0 ? 0 : runEnds[i - 1] * cb));
			if (runSprms[i].length > 0) {
				at = (at - runSprms[i].length - 1) & ~1;
				word.put(page + at, (byte) runSprms[i].length);
				System.arraycopy(runSprms[i], 0, word.array(), page + at + 1, runSprms[i].length);
				word.put(page + (runEnds.length + 1) * 4 + i, (byte) (at / 2));
			}
		}
		word.putInt(page + runEnds.length * 4, TEXT_FC + text.length() * cb);
		word.put(page + 511, (byte) runEnds.length);

		// paragraphs with the Normal style (istd 0), each PAPX at the end of the page
		page = PAPX_PAGE * 512;
		at = 511;
		for (int i = 0; i < paragraphEnds.length; i++) {
			word.putInt(page + i * 4, TEXT_FC + (i == 0 ? 0 : paragraphEnds[i - 1] * cb));
			int length = paragraphSprms[i].length + 2;
			at = (at - length - 2) & ~1;
			if (length % 2 == 1) {
				word.put(page + at, (byte) ((length + 1) / 2));
				System.arraycopy(paragraphSprms[i], 0, word.array(), page + at + 3, paragraphSprms[i].length);
			} else {
				word.put(page + at, (byte) 0).put(page + at + 1, (byte) (length / 2));
				System.arraycopy(paragraphSprms[i], 0, word.array(), page + at + 4, paragraphSprms[i].length);
			}
			word.put(page + (paragraphEnds.length + 1) * 4 + i * 13, (byte) (at / 2));
		}
		word.putInt(page + paragraphEnds.length * 4, TEXT_FC + text.length() * cb);
		word.put(page + 511, (byte) paragraphEnds.length);

		byte[] tableBytes = Arrays.copyOf(table.array(), table.position());
		if (password != null) {
			Rc4EncryptionHeader header = new Rc4EncryptionHeader();
			PasswordKey key = new PasswordKey(password, header);
			encrypt(key, word.array(), 68);
			encrypt(key, tableBytes, Rc4EncryptionHeader.HEADER_SIZE);
			header.write(tableBytes, 0);
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(word.array()), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(tableBytes), "1Table");
		File file = folder.newFile();
		OutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		return file;
	}

	/** RC4 over 512-byte blocks, each with its own key; the first bytes of a stream stay plain. */
	private static void encrypt(PasswordKey key, byte[] data, int plain) {
		for (int block = 0; block * 512 < data.length; block++) {
			key.rekey(block);
			int start = block * 512;
			if (block == 0) {
				key.skip(plain);
				start = plain;
			}
			key.process(data, start, Math.min(data.length, block * 512 + 512) - start);
		}
	}

	private static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static void pair(ByteBuffer fib, int base, int index, int fc, int lcb) {
		fib.putInt(base + index * 8, fc).putInt(base + index * 8 + 4, lcb);
	}

	/** Loads the file as the editor's loader does, answering the password prompt with password. */
	private PersistentUndoModel load(File file, boolean encrypted, final String password) throws Exception {
		TempDirectory temp = TempDirFactory.createDirectory(folder.newFolder().getPath());
		DocImporter importer = new DocImporter();
		assertEquals(encrypted, importer.isEncrypted(file));
		PersistentUndoModel model = new PersistentUndoModel(temp, true);
		importer.importDocument(temp, model.getAdapter(), new NullDocumentHandler() {
			@Override
			public String getText() {
				return password;
			}
		});
		return model;
	}

	@Test
	public void readsTextParagraphsAndRunFormatting() throws Exception {
		File file = writeDoc(true, null);
		// the editor picks the importer by the recognized format
		assertEquals(Recognizer.Format.DOC, Recognizer.recognize(file));
		assertDocument(load(file, false, null));
	}

	@Test
	public void opensAPasswordProtectedFileWithItsPasswordOnly() throws Exception {
		File file = writeDoc(false, "Geheim1");
		assertDocument(load(file, true, "Geheim1"));
		try {
			load(file, true, "geheim1");
			fail("a wrong password must be refused");
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause() instanceof PasswordInvalidException);
		}
	}

	@Test
	public void readsANumberedListParagraph() throws Exception {
		ByteBuffer lists = buffer(2 + 28 + 28 + 6);
		// one simple list (LSTF) and its level (LVLF): decimal from 1, the text "<level 1>."
		lists.putShort((short) 1).putInt(0x1234).putInt(0);
		for (int i = 0; i < 9; i++) {
			lists.putShort((short) 0x0FFF);
		}
		lists.put((byte) 1).put((byte) 0);
		lists.putInt(1).put((byte) 0).put((byte) 0).put((byte) 1).position(lists.position() + 8 + 1 + 4 + 4 + 4);
		lists.putShort((short) 2).putChar('\u0000').putChar('.');
		ByteBuffer overrides = buffer(4 + 16 + 4);
		overrides.putInt(1).putInt(0x1234).putInt(0).putInt(0).putInt(0).putInt(-1);
		File file = writeDoc("Item\r", true, new int[] { 5 },
				new byte[][] { { 0x0B, 0x46, 1, 0, 0x0A, 0x26, 0 } }, new int[] { 5 }, new byte[][] { {} },
				lists.array(), overrides.array(), null);

		TextDocument doc = load(file, false, null).getMainDocument();
		assertEquals("Item\n", doc.getText(0, doc.length()).toString());
		// the paragraph refers to the list override, on its first level
		assertTrue(doc.getPropertiesAt(0, ElementPropertiesType.paragraphProperties).getInt(209, -1) >= 0);
		assertEquals(0, doc.getPropertiesAt(0, ElementPropertiesType.paragraphProperties).getInt(210, -1));
	}

	@Test
	public void aSavedDocumentReadsBackTheSame() throws Exception {
		PersistentUndoModel model = load(writeDoc(true, null), false, null);
		// written as the editor's saver converts a document to .doc
		TempDirectory temp = TempDirFactory.createDirectory(folder.newFolder().getPath());
		File saved = folder.newFile();
		DocConverter converter = new DocConverter();
		converter.start(saved, model, temp, null, new NullDocumentHandler());
		assertEquals(Recognizer.Format.DOC, Recognizer.recognize(saved));
		assertDocument(load(saved, false, null));
	}

	@Test
	public void aSavedPasswordProtectedDocumentOpensWithItsPassword() throws Exception {
		PersistentUndoModel model = load(writeDoc(true, null), false, null);
		model.setName("Geheim1");
		TempDirectory temp = TempDirFactory.createDirectory(folder.newFolder().getPath());
		File saved = folder.newFile();
		new DocConverter().start(saved, model, temp, null, new NullDocumentHandler());
		assertDocument(load(saved, true, "Geheim1"));
	}

	private static void assertDocument(PersistentUndoModel model) {
		TextDocument doc = model.getMainDocument();
		assertEquals("Hello\nWorld\n", doc.getText(0, doc.length()).toString());
		// "Hello" is one bold run, "World" is not bold
		assertTrue(doc.getPropertiesAt(0, ElementPropertiesType.spanProperties).getBoolean(105, false));
		assertEquals(false, doc.getPropertiesAt(7, ElementPropertiesType.spanProperties).getBoolean(105, false));
		// the second paragraph is centred
		assertEquals(1, doc.getPropertiesAt(7, ElementPropertiesType.paragraphProperties).getInt(208, 0));
	}

	@Test
	public void aDocSavedAgainKeepsItsOtherStreamsAsTheyWere() throws Exception {
		// a stream the editor does not read, as the summary information, is copied into the saved file
		File file = writeDoc(true, null);
		InputStream in = new FileInputStream(file);
		POIFSFileSystem fs = new POIFSFileSystem(in);
		in.close();
		byte[] extra = new byte[100];
		Arrays.fill(extra, (byte) 7);
		fs.createDocument(new ByteArrayInputStream(extra), "Extra");
		OutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		TempDirectory temp = TempDirFactory.createDirectory(folder.newFolder().getPath());
		DocImporter importer = new DocImporter();
		importer.isEncrypted(file);
		PersistentUndoModel model = new PersistentUndoModel(temp, true);
		importer.importDocument(temp, model.getAdapter(), new NullDocumentHandler());
		File saved = folder.newFile();
		new DocConverter().start(saved, model, temp, importer, new NullDocumentHandler());
		in = new FileInputStream(saved);
		DocumentEntry copy = (DocumentEntry) new POIFSFileSystem(in).getRoot().getEntry("Extra");
		in.close();
		assertEquals(extra.length, copy.getSize());
	}

	@Test
	public void readsATrackedFormattingChange() throws Exception {
		// "Hello" was made bold with changes tracked: sprmCPropRMark (author, date 2024-05-17 10:30),
		// then the mark that keeps the formatting before the change
		int dttm = 30 | 10 << 6 | 17 << 11 | 5 << 16 | 124 << 20;
		File file = writeDoc(TEXT, true, new int[] { 6, 12 }, new byte[][] { {}, {} }, new int[] { 5, 12 },
				new byte[][] { { (byte) 0x89, (byte) 0xCA, 7, 1, 0, 0, (byte) dttm, (byte) (dttm >> 8),
						(byte) (dttm >> 16), (byte) (dttm >> 24), (byte) 0x83, 0x2A, 1, 0x35, 0x08, 1 }, {} },
				null, null, null);

		TextDocument doc = load(file, false, null).getMainDocument();
		ElementProperties span = doc.getPropertiesAt(0, ElementPropertiesType.spanProperties);
		assertEquals("2024-05-17T10:30:00Z", span.getString(197, null));
		assertTrue(span.getPropertyIfSet(138) != null);
		assertTrue(span.getBoolean(105, false));
	}
}
