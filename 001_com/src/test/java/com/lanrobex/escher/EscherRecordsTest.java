/*
 * Builds little-endian Escher record bytes by hand with ByteBuffer, reads them through EscherUtil
 * into record objects, writes them back through the matching service, and requires the output to
 * equal the input byte for byte. Each record header is a version/instance short, a type short and
 * an int body length. The 0x000F in the first short marks a container (version 0xF), and 0 marks
 * an atom.
 */
package com.lanrobex.escher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.atom.service.MosfbtClientAnchorService;
import com.lanrobex.escher.record.service.EscherRecordContainerService;
import com.lanrobex.escher.util.EscherUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** Drawing records of the older slide and sheet engines read and write back as the same bytes. */
public class EscherRecordsTest {

	/**
	 * Copies the written bytes out of the output stream, one index at a time up to size(), so they
	 * can be compared with assertArrayEquals.
	 */
	private static byte[] bytes(EscherOutputStream eos) {
		byte[] out = new byte[eos.getStream().size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = eos.getStream().get(i);
		}
		return out;
	}

	@Test
	public void anUnknownContainerKeepsItsTypeAndWritesBack() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
		// The container header has an unknown type 0xF123 and a length of 12, which is the child's
		// 8-byte header plus its 4-byte body.
		b.putShort((short) 0x000F).putShort((short) 0xF123).putInt(12);
		b.putShort((short) 0).putShort((short) 0xF124).putInt(4).putInt(0x01020304);
		byte[] data = b.array();

		// The container must keep both its unknown type and its raw child for the writer to
		// reproduce all 20 bytes.
		EscherRecordContainer read = EscherUtil.getRecordContainer((short) 0xF123, new EscherInputStream(data));
		assertEquals((short) 0xF123, read.getType());
		EscherRecordContainerService service = new EscherRecordContainerService();
		service.setContainer(read);
		EscherOutputStream eos = new EscherOutputStream();
		service.write(eos);
		assertArrayEquals(data, bytes(eos));
	}

	@Test
	public void aShortClientAnchorWritesItsRemainingBytes() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
		// Length 10 covers four shorts (8 bytes) plus two trailing bytes.
		b.putShort((short) 0).putShort(MsofbtClientAnchor.TYPE).putInt(10);
		b.putShort((short) 0).putShort((short) 1).putShort((short) 2).putShort((short) 3).put((byte) 7).put((byte) 9);
		byte[] data = b.array();

		MosfbtClientAnchorService service = new MosfbtClientAnchorService();
		service.setAtom(EscherUtil.getRecordAtom(MsofbtClientAnchor.TYPE, new EscherInputStream(data)));
		EscherOutputStream eos = new EscherOutputStream();
		service.write(eos);
		// Passes only if the writer also emits the two trailing bytes after the four shorts, in
		// the same order.
		assertArrayEquals(data, bytes(eos));
	}
}
