/*
 * Writes two streams of different sizes through OleDocument into a temporary file, then reads the
 * file with Apache POI's POIFS reader and expects each stream's bytes back unchanged.
 */
package com.lanrobex.olewriter;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The compound file that the .doc and .xls savers write is one that other readers open. */
@RunWith(RobolectricTestRunner.class)
public class OleDocumentTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static byte[] bytes(int length, int seed) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			// Byte i is i * seed + 3 cut to 8 bits, so seed 7 gives 3, 10, 17 and the two streams
			// differ.
			b[i] = (byte) (i * seed + 3);
		}
		return b;
	}

	@Test
	public void largeAndSmallStreamsReadBack() throws Exception {
		File file = folder.newFile("test.doc");
		byte[] large = bytes(9000, 7);
		byte[] small = bytes(300, 11);
		OleDocument doc = new OleDocument(file);
		OleOutputStream out = doc.createStream("WordDocument");
		// Writing 9000 bytes as 5000 then 4000 checks that pieces split at an arbitrary offset
		// join up.
		out.write(large, 0, 5000);
		out.write(large, 5000, 4000);
		out.close();
		out = doc.createStream("1Table");
		// At 300 bytes this stream is below the format's 4096-byte cutoff, so it goes to the mini
		// stream.
		out.write(small);
		out.close();
		doc.close();

		InputStream in = new FileInputStream(file);
		POIFSFileSystem fs = new POIFSFileSystem(in);
		in.close();
		DocumentInputStream word = fs.createDocumentInputStream("WordDocument");
		assertArrayEquals(large, IOUtils.toByteArray(word));
		DocumentInputStream table = fs.createDocumentInputStream("1Table");
		assertArrayEquals(small, IOUtils.toByteArray(table));
	}
}
