/*
 * Builds binary slide records by hand in little-endian buffers, reads them through
 * RecordContainerService and the services for each record, then writes them back and compares the
 * result with the input bytes. The helpers buf and header lay out each record as a 16-bit property
 * word, a 16-bit type and a 32-bit body length, so every record starts with an eight-byte header.
 * The whole-file test works instead through the static PowerPoint and Presentation state, which
 * open clears before each load and the test clears again when it ends.
 */
package com.lanrobex.ppt03;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.edit.ppt03.util.PptOpenSave;
import com.lanrobex.edit.ppt03.util.Presentation;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.atom.record.TextHeaderAtom;
import com.lanrobex.ppt03.atom.service.StyleTextPropAtomService;
import com.lanrobex.ppt03.atom.service.TextAtomService;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.container.record.service.EscherTextboxWrapperService;
import com.lanrobex.ppt03.container.record.service.SlideListWithTextService;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.convertor.RenderPresentationService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.model.textproperties.BitMaskTextProp;
import com.lanrobex.ppt03.model.textproperties.CharFlagsTextProp;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;
import com.lanrobex.ppt03.util.RecordAtomUtil;
import com.lanrobex.ppt03.util.RecordContainerUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The binary slide list: a SlideListWithText read from its records groups each slide's text after
 * its SlidePersistAtom, the text atoms give their text, the style atom splits into paragraph and
 * character styles once the text's length is known, and the whole writes back byte for byte. A new
 * presentation opens, is saved and opens again with its slide. A text box holding only its header
 * has no text.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderSlideRecordsTest {

	/**
	 * Each test gets its own directory for the files it creates and saves, and JUnit removes it
	 * after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Both static holders are cleared first so that nothing from a file opened earlier stays
	 * behind; then the file's records are extracted, the presentation is built from them and its
	 * slide count is returned.
	 */
	private static int open(String file) throws Exception {
		PowerPoint.clear();
		Presentation.clear();
		PowerPoint.getInstance().extractPPT(file);
		Presentation.presentation = new RenderPresentationService().getPresentaiton();
		return Presentation.getSlideCount();
	}

	@Test
	public void newPresentationOpensSavesAndOpensAgain() throws Exception {
		String created = new File(tmp.getRoot(), "new.ppt").getPath();
		// Creates the file with the Robolectric application as its context; opened, the new file
		// must show exactly one slide.
		PptOpenSave.CreatePpt(RuntimeEnvironment.getApplication(), created);
		assertEquals(1, open(created));

		String saved = new File(tmp.getRoot(), "saved.ppt").getPath();
		// The save call takes only a target path, so what it writes comes from the state the
		// previous open left; reopened, the saved file must still show one slide.
		PptOpenSave.modifyDocumentAndSave(saved);
		assertEquals(1, open(saved));
		// Clears the static state so that later tests in the same JVM start empty.
		PowerPoint.clear();
		Presentation.clear();
	}

	@Test
	public void aTextBoxWithOnlyItsHeaderHasNoText() throws Exception {
		TextHeaderAtom header = new TextHeaderAtom();
		// The slide list below also gives a TextHeaderAtom type 3999; here no text atom follows
		// the header, and getText(0) must give the empty string rather than fail.
		header.setType((short) 3999);
		ArrayList<Record> children = new ArrayList<Record>();
		children.add(header);
		EscherTextboxWrapper box = new EscherTextboxWrapper();
		box.setChildren(children);
		EscherTextboxWrapperService service = new EscherTextboxWrapperService();
		service.setTxtBox(box);
		assertEquals("", service.getText(0));
	}

	/**
	 * Record fields are little-endian, so every buffer is set to that order before anything is put
	 * into it.
	 */
	private static ByteBuffer buf(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static void header(ByteBuffer b, int property, int type, int length) {
		b.putShort((short) property).putShort((short) type).putInt(length);
	}

	private static byte[] slideList() {
		// 200 bytes leaves room to spare: the records fill 136 bytes, made of the container header
		// (8), two persist atoms (28 each), the header atom (12), the chars atom (24) and the
		// style atom (36).
		ByteBuffer b = buf(200);
		header(b, 0x000F, 4080, 0); // the length is patched below
		for (int slide = 0; slide < 2; slide++) {
			// The 20-byte body is five ints; the assertions read the first int (5 or 6) back as
			// the psr reference and the fourth (256 or 257) as the slide id.
			header(b, 0, 1011, 20); // SlidePersistAtom
			b.putInt(5 + slide).putInt(0).putInt(slide == 0 ? 1 : 0).putInt(256 + slide).putInt(0);
		}
		// the first slide's text follows the second persist atom in the file order used here
		header(b, 0, 3999, 4); // TextHeaderAtom: title
		b.putInt(0);
		// Eight characters in UTF-16LE take 16 bytes, which is the length given to the
		// TextCharsAtom.
		byte[] text = "Hi\rthere".getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
		header(b, 0, 4000, text.length); // TextCharsAtom
		b.put(text);
		header(b, 0, 4001, 28); // StyleTextPropAtom
		// one paragraph of 9 characters, level 0, centred; one character run, bold, 24 points
		b.putInt(9).putShort((short) 0).putInt(0x800).putShort((short) 1);
		b.putInt(9).putInt(0x20001).putShort((short) 1).putShort((short) 24);
		b.putInt(0); // trailing bytes are kept
		// The container's length leaves out its own eight-byte header: 136 - 8 = 128.
		int length = b.position() - 8;
		// This absolute put at offset 4 fills in the length field without moving the position, so
		// the position still marks the end of the data.
		b.putInt(4, length);
		// Only the bytes written are copied, not the whole 200-byte buffer; rewind moves the
		// position back to 0 for the bulk get.
		byte[] out = new byte[b.position()];
		b.rewind();
		b.get(out);
		return out;
	}

	@Test
	public void slideListReadsGroupsSplitsStylesAndWritesBack() throws Exception {
		byte[] data = slideList();
		RecordContainer read = new RecordContainer();
		RecordContainerService service = new RecordContainerService();
		service.setRecordContainer(read);
		service.read(new RecordInputStream(data));
		// The container read from type 4080 is looked up here in its SlideListWithText form.
		SlideListWithText list = (SlideListWithText) RecordContainerUtil.getRecordContainer(read);

		SlideListWithTextService listService = new SlideListWithTextService();
		listService.setRecordContainer(list);
		ArrayList<SlideListWithText.SlideAtomSet> sets = listService.getAtomSets();
		// Two persist atoms give two sets; the three records after the second atom all go to the
		// second set, so the first set has none.
		assertEquals(2, sets.size());
		assertEquals(256, sets.get(0).getSlidePersistAtom().getSlideId());
		assertEquals(0, sets.get(0).getSlideRecords().length);
		Record[] records = sets.get(1).getSlideRecords();
		assertEquals(3, records.length);
		assertEquals(6, sets.get(1).getSlidePersistAtom().getPsrReference());

		// Index 0 holds the header atom, so records[1] is the TextCharsAtom, and its service turns
		// the UTF-16 bytes into text.
		TextAtomService text = (TextAtomService) RecordAtomUtil
				.getRecordAtomService((RecordAtom) records[1]);
		assertEquals("Hi\rthere", text.getText());

		StyleTextPropAtomService styles = new StyleTextPropAtomService();
		styles.setStyleTextPropAtom((StyleTextPropAtom) records[2]);
		// 8 is the length of "Hi\rthere", while the style runs cover 9 characters; the runs must
		// still be read as one paragraph style and one character style.
		styles.initialStyles(8);
		TextPropCollection paragraph = styles.getStyleTextPropAtom().getParagraphStyles().get(0);
		assertEquals(9, paragraph.getCharactersCovered());
		assertEquals(1, paragraph.findByName("alignment").getDataValue());
		TextPropCollection run = styles.getStyleTextPropAtom().getCharStyles().get(0);
		assertTrue(((BitMaskTextProp) run.findByName(CharFlagsTextProp.NAME)).getSubValue(0));
		assertEquals(24, run.findByName("font.size").getDataValue());
		assertEquals(1, styles.getStyleTextPropAtom().getCharStyles().size());

		// written back from the split styles, the records are the same bytes
		assertArrayEquals(data, written(list));
	}

	/** The bytes a container's service writes. */
	private static byte[] written(RecordContainer container) throws Exception {
		RecordContainerService writer = new RecordContainerService();
		writer.setRecordContainer(container);
		RecordOutputStream ros = new RecordOutputStream();
		writer.write(ros);
		// getOffset gives the number of bytes written, and only that many are copied out of the
		// stream's list.
		byte[] written = new byte[ros.getOffset()];
		for (int i = 0; i < written.length; i++) {
			written[i] = ros.getStream().get(i);
		}
		return written;
	}

	@Test
	public void aCurrentUserAtomInAContainerWritesBack() throws Exception {
		// 46 = 8 for the container header + 8 for the atom header + 30 for the body, and the
		// container length is 38 = 8 + 30.
		ByteBuffer b = buf(46);
		header(b, 0x000F, 1010, 38); // Environment container
		header(b, 0, 4086, 30); // current user: size 20, magic, offset, name "ab", release 8
		// The fixed fields come to 20 bytes (4+4+4+2+2+1+1+2), the same as the size put first;
		// then 2 name bytes, a 4-byte release and 4 bytes for the name again in UTF-16LE make up
		// the 30.
		b.putInt(20).putInt(0xE391C05F).putInt(0).putShort((short) 2).putShort((short) 0x03F4);
		b.put((byte) 3).put((byte) 0).putShort((short) 0).put("ab".getBytes("ISO-8859-1")).putInt(8);
		b.put("ab".getBytes("UTF-16LE"));
		RecordContainer read = new RecordContainer();
		RecordContainerService service = new RecordContainerService();
		service.setRecordContainer(read);
		service.read(new RecordInputStream(b.array()));
		// The buffer was allocated at exactly 46 bytes, so b.array() is the whole input with
		// nothing after it.
		assertArrayEquals(b.array(), written(read));
	}
}
