/*
 * Writes compound files with CompoundFileWriter and reads them back with CompoundFileReader,
 * comparing the streams byte for byte. The cases are a large stream, a small stream and an empty
 * stream; a name lookup; a stream big enough to need master allocation table sectors beyond the
 * header; and the layout MSATSector gives those sectors.
 */
package com.lanrobex.compound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrobex.compound.stream.ReadableStream;
import com.lanrobex.compound.util.NumUtil;
import com.lanrobex.compound.writer.CompoundFileWriter;
import com.lanrobex.compound.writer.MSATSector;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The compound writer's sectors, short sectors and directory read back as the same streams.
 */
@RunWith(RobolectricTestRunner.class)
public class CompoundFileRoundTripTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * i * 31 + seed, cut to a byte, gives each stream different and non-constant contents, so a
	 * misplaced sector shows up as a mismatch.
	 */
	private static byte[] bytes(int n, int seed) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (i * 31 + seed);
		return b;
	}

	/**
	 * The stream is read with one read call into a buffer of exactly getSize bytes.
	 */
	private static byte[] read(CompoundFileReader reader, String name) throws Exception {
		ReadableStream s = reader.getReadableStream(name);
		byte[] data = new byte[s.getSize()];
		s.getReader().read(data);
		return data;
	}

	@Test
	public void streamsInSectorsAndShortSectorsReadBackByName() throws Exception {
		// 5000 bytes go into regular sectors and 100 bytes into short sectors, so one file covers
		// both allocation paths.
		byte[] big = bytes(5000, 1), small = bytes(100, 2);
		CompoundFileWriter writer = new CompoundFileWriter();
		writer.createUserStream("PowerPoint Document", big);
		writer.createUserStream("Current User", small);
		writer.createUserStream("Pictures", new byte[0]);
		File f = tmp.newFile("a.ppt");
		FileOutputStream out = new FileOutputStream(f);
		writer.write(out);
		out.close();

		CompoundFileReader reader = new CompoundFileReader(f);
		reader.open();
		assertArrayEquals(big, read(reader, "PowerPoint Document"));
		// The lookup ignores case: "current user" finds the stream written as "Current User".
		assertArrayEquals(small, read(reader, "current user"));
		// an empty stream gets no entry; a name the file lacks gives null
		assertNull(reader.getReadableStream("Pictures"));
		assertNull(reader.getReadableStream("WordDocument"));
		reader.close();
	}

	@Test
	public void aStreamNeedingMoreThan109SatSectorsReadsBack() throws Exception {
		// With 512-byte sectors and 128 four-byte SIDs per allocation sector, this needs 110
		// allocation sectors, one more than the 109 the header lists, so the master table has to
		// continue outside the header.
		byte[] big = bytes(110 * 128 * 512, 3);
		CompoundFileWriter writer = new CompoundFileWriter();
		writer.createUserStream("PowerPoint Document", big);
		File f = tmp.newFile("big.ppt");
		FileOutputStream out = new FileOutputStream(f);
		writer.write(out);
		out.close();
		CompoundFileReader reader = new CompoundFileReader(f);
		reader.open();
		assertArrayEquals(big, read(reader, "PowerPoint Document"));
		reader.close();
	}

	@Test
	public void eachMasterTableSectorEndsWithTheNextOnesId() {
		// 200 SIDs beyond the header's 109 fill two master-table sectors at 50 and 51
		MSATSector msat = new MSATSector();
		// After the 109 header slots, 200 SIDs remain; each master sector holds 127 SIDs plus the
		// next sector's id, so 127 + 73 fill two sectors.
		for (int i = 0; i < 109 + 200; i++)
			msat.addSid(1000 + i);
		msat.setSectorStart(50);
		assertEquals(2, msat.writeSIDToSector());
		byte[] first = msat.getSectors()[0].getData();
		// Bytes 508 to 511, the last four, hold the id of the following master sector, 51.
		assertEquals(51, NumUtil.getInt(first[508], first[509], first[510], first[511]));
		byte[] second = msat.getSectors()[1].getData();
		// The second sector begins with the SID that follows the header's 109 and the first
		// sector's 127.
		assertEquals(1000 + 109 + 127, NumUtil.getInt(second[0], second[1], second[2], second[3]));
	}
}
