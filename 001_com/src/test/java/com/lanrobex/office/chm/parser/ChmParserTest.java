/*
 * Tests the CHM reader against images built by ChmBuilder, a bare LZX decoder against hand-packed
 * bit streams, and the tree built from a contents file written to disk. verbatimAbc packs a
 * verbatim LZX block bit by bit that decodes to nine known bytes, and the first test places that
 * stream as the compressed section. Each test is independent and uses its own files in a temporary
 * folder.
 */
package com.lanrobex.office.chm.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.chm.dir.DirNode;
import com.lanrobex.office.chm.dir.DirTreeGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The CHM directory, the two content sections, LZX and the contents file (.hhc). */
@RunWith(RobolectricTestRunner.class)
public class ChmParserTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** "abcabcabc" as one verbatim LZX block: three literals, then a match 3 back, 6 long. */
	static byte[] verbatimAbc() {
		ChmBuilder.LzxBits b = new ChmBuilder.LzxBits();
		// A 0 bit, block type 1 (verbatim), then the 24-bit block length as its top 16 bits and
		// its low 8 bits: 0 and 9 give 9.
		b.bits(0, 1).bits(1, 3).bits(0, 16).bits(9, 8);
		// The pretree gives only symbol 8 a code, one bit long, so every 0 bit decodes to 8, and
		// from a length of 0 that gives (0 - 8 + 17) mod 17 = 9; the main tree is read as two
		// halves of 256.
		for (int part = 0; part < 2; part++) { // main tree: 512 codes of 9 bits, as deltas from 0
			for (int i = 0; i < 20; i++) {
				b.bits(i == 8 ? 1 : 0, 4);
			}
			for (int i = 0; i < 256; i++) {
				b.bits(0, 1);
			}
		}
		// Here only symbol 0 gets the 1-bit code, so each of the 249 zero bits leaves its length
		// at 0.
		for (int i = 0; i < 20; i++) { // length tree: all unused
			b.bits(i == 0 ? 1 : 0, 4);
		}
		for (int i = 0; i < 249; i++) {
			b.bits(0, 1);
		}
		// With all 512 lengths equal to 9, each code equals its symbol. 256 + (4 << 3) + 4 = 292
		// is slot 4, length header 4: the length is 4 + 2 = 6 without the length tree, and slot
		// 4's one footer bit, 1, gives 4 + 1 - 2 = 3 back; 3 literals plus 6 make the 9 bytes of
		// the block.
		b.bits('a', 9).bits('b', 9).bits('c', 9).bits(256 + (4 << 3) + 4, 9).bits(1, 1);
		return b.toByteArray();
	}

	@Test
	public void readsTheDirectoryAndBothSections() throws Exception {
		// "/c.html" takes bytes 0 to 9 of the decompressed section, which is all of the 9 bytes
		// that verbatimAbc yields.
		File file = new ChmBuilder().add("/", new byte[0]).add("/a.html", "<p>A</p>").add("/b.txt", "bee")
				.entry("/c.html", 1, 0, 9).compressed(verbatimAbc(), 9).write(tmp.newFile("t.chm"));
		CHMViewer viewer = new CHMViewer(file.getPath());
		viewer.load();
		List<String> names = new ArrayList<String>();
		for (PmglChunk chunk : viewer.getPmglChunks()) {
			for (DirectoryEntry e : chunk.getEntries()) {
				names.add(e.getName());
			}
		}
		// The list also holds the entries the builder adds on its own, such as the name list.
		assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("/", "/a.html", "/b.txt", "/c.html",
				"::DataSpace/NameList")));
		assertEquals("bee", new String(viewer.readEntryData("/b.txt"), StandardCharsets.UTF_8));
		assertEquals("<p>A</p>", new String(viewer.readEntryData("/a.html"), StandardCharsets.UTF_8));
		assertEquals("abcabcabc", new String(viewer.readEntryData("/c.html"), StandardCharsets.UTF_8));
		// A name not in the directory gives null, not an exception.
		assertNull(viewer.readEntryData("/missing.html"));
	}

	@Test
	public void lzxUncompressedBlockAndResetBetweenFrames() throws Exception {
		// two reset intervals of one frame each: each starts afresh with its own header and block
		byte[] first = new byte[32768];
		java.util.Arrays.fill(first, (byte) 'x');
		byte[] second = "tail".getBytes(StandardCharsets.US_ASCII);
		// Three little-endian ints of 1, read after the padding of an uncompressed block.
		byte[] r = { 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0 };
		// Block type 3 is uncompressed; 32768 >> 8 = 128 with a low byte of 0 gives a length of
		// 32768, and 0 and 4 give 4 for the second frame; each raw pads the 28 header bits to a
		// word boundary.
		byte[] stream = new ChmBuilder.LzxBits().bits(0, 1).bits(3, 3).bits(32768 >> 8, 16).bits(0, 8).raw(r)
				.append(first).bits(0, 1).bits(3, 3).bits(0, 16).bits(4, 8).raw(r).append(second).toByteArray();

		byte[] out = new LzxDecoder(16, stream, stream.length).decompress(32768 + 4, 1);
		// The last byte of the first frame and the four after it check that the second frame
		// starts cleanly after the reset.
		assertEquals('x', out[32767]);
		assertEquals("tail", new String(out, 32768, 4, StandardCharsets.US_ASCII));
	}

	@Test
	public void contentsFileGivesANestedTree() throws Exception {
		File hhc = tmp.newFile("toc.hhc");
		FileOutputStream out = new FileOutputStream(hhc);
		out.write(("<HTML><HEAD></HEAD><BODY>\n<OBJECT type=\"text/site properties\">\n</OBJECT>\n<UL>\n"
				+ "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Intro\">\n"
				+ "<param name=\"Local\" value=\"intro.html\">\n</OBJECT>\n"
				+ "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Part\">\n</OBJECT>\n<UL>\n"
				+ "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"Page\">\n"
				+ "<param name=\"Local\" value=\"part/page.html\">\n</OBJECT>\n</UL>\n</UL>\n</BODY></HTML>")
				.getBytes(StandardCharsets.US_ASCII));
		out.close();
		// The first OBJECT, not inside any list, adds no node, so the root holds only the two
		// outer list items.
		DirNode root = new DirTreeGenerator().parseDirDoc(hhc.getPath());
		assertEquals(2, root.getChildren().size());
		DirNode intro = root.getChild(0);
		assertEquals("Intro", intro.getAttribute("Name"));
		assertEquals("intro.html", intro.getAttribute("Local"));
		DirNode part = root.getChild(1);
		assertTrue(part.hasChildren());
		assertEquals(part, part.getChild(0).getParent());
		// The table maps each node's Name to its Local, including nested nodes.
		assertEquals("part/page.html", root.toHashDirTable().get("Page"));
	}
}
