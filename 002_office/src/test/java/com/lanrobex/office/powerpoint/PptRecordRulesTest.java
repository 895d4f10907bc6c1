/*
 * Builds binary .ppt records byte by byte and checks the readers that rest on them, from the user
 * edit chain to shape anchors, slide list text and the record type table. The static helpers
 * record, ints and concat produce little-endian bytes, and userEdit and directory wrap them into
 * the two records the edit chain reads. Each test composes its input from these helpers and hands
 * it to one entry point: UserEditAtom.readEdits, BaseRecord.createRecord, RecordFactory2 or
 * PictureData. It then checks what comes back, so the helpers' byte layout must match what those
 * readers expect.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the .ppt reader rests on: edits and persist directory, lists, drawing properties, pictures. */
@RunWith(RobolectricTestRunner.class)
public class PptRecordRulesTest {

    /**
     * Lays out the 8-byte header: options as a 16-bit value at 0, the type at 2 and the body
     * length at 4, all little-endian, then the body. In the options the low 4 bits 0xF mark a
     * container and the upper 12 bits are the instance, so 0x1F is a container of instance 1 and
     * 0x23 an atom of version 3, instance 2.
     */
    static byte[] record(int options, int type, byte[] body) {
        byte[] b = new byte[8 + body.length];
        LittleEndianReader.writeShort(b, 0, (short) options);
        LittleEndianReader.writeShort(b, 2, (short) type);
        LittleEndianReader.writeInt(b, 4, body.length);
        System.arraycopy(body, 0, b, 8, body.length);
        return b;
    }

    static byte[] ints(int... values) {
        byte[] b = new byte[4 * values.length];
        for (int i = 0; i < values.length; i++) {
            LittleEndianReader.writeInt(b, 4 * i, values[i]);
        }
        return b;
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** A user edit atom: previous edit's offset, the persist directory's offset, the document's persist id. */
    static byte[] userEdit(int previous, int directory, int documentRef) {
        // Only the three offsets the chain needs are set; the other bytes of the 28-byte body stay
        // zero.
        byte[] body = new byte[28];
        LittleEndianReader.writeInt(body, 8, previous);
        LittleEndianReader.writeInt(body, 12, directory);
        LittleEndianReader.writeInt(body, 16, documentRef);
        return record(0, 0x0FF5, body);
    }

    /** A persist directory with one run of offsets starting at persist id first. */
    static byte[] directory(int first, int... offsets) {
        // The first int packs the run's count into its upper bits and its first persist id into
        // the lower 20. directory(1, 100, 200) gives (2 << 20) | 1, then 100 and 200, so ids 1 and
        // 2 map to offsets 100 and 200; the record is 8 + 4 + 4 × count bytes long.
        return record(0, 0x1772, concat(ints((offsets.length << 20) | first), ints(offsets)));
    }

    @Test
    public void newerEditsWinAndTheChainEnds() {
        // [old directory @0][old edit @20][new directory @56][new edit @76]
        byte[] oldDir = directory(1, 100, 200);
        // The old edit names offset 0 both as its previous edit and as its directory, where the
        // old directory sits.
        byte[] oldEdit = userEdit(0, 0, 1);
        byte[] newDir = directory(1, 300);
        // The old directory is 20 bytes and the old edit 36, so the new directory starts at 56,
        // and the new edit follows its 16 bytes.
        int newDirAt = oldDir.length + oldEdit.length;
        byte[] newEdit = userEdit(oldDir.length, newDirAt, 1);
        byte[] stream = concat(oldDir, oldEdit, newDir, newEdit);

        Map<Integer, Integer> offsets = new HashMap<Integer, Integer>();
        // Reading starts at the newest edit, just past the new directory.
        int documentRef = UserEditAtom.readEdits(stream, newDirAt + newDir.length, offsets);

        assertEquals(1, documentRef);
        // Persist id 1 is in both directories and the newer 300 replaces the older 100; id 2, only
        // in the old directory, keeps 200.
        assertEquals(Integer.valueOf(300), offsets.get(1));
        assertEquals(Integer.valueOf(200), offsets.get(2));

        // An edit that names itself as the previous one is read once.
        byte[] loop = concat(directory(5, 42), userEdit(16, 0, 5));
        offsets.clear();
        assertEquals(5, UserEditAtom.readEdits(loop, 16, offsets));
        assertEquals(Integer.valueOf(42), offsets.get(5));
    }

    @Test
    public void theDocumentSortsItsListsByInstance() {
        // A 40-byte body with 7 as the int at body offset 24, which getReserved1 reads back.
        byte[] documentAtom = record(1, 1001, concat(new byte[24], ints(7, 0), new byte[8]));
        // Options 0x0F make this list a container of instance 0, the slide list. Each 1011 child
        // holds the sheet's persist ref as its first int and its persist id as its fourth, 4 and
        // 257 for the second slide.
        byte[] slides = record(0x0F, 4080, concat(record(0, 1011, ints(3, 0, 0, 256, 0)), record(0, 1011, ints(4, 0, 0, 257, 0))));
        // The same type with options 0x1F has instance 1 and becomes the master list; no other
        // list is given, so getNotesList returns null.
        byte[] masters = record(0x1F, 4080, record(0, 1011, ints(2, 0, 0, 0x80000000, 0)));
        byte[] document = record(0x0F, 1000, concat(documentAtom, slides, masters));

        BaseRecord read = BaseRecord.createRecord(document, 0);

        assertTrue(read instanceof DocumentContainerRecord);
        DocumentContainerRecord container = (DocumentContainerRecord) read;
        assertEquals(7, container.getDisplaySettings().getReserved1());
        ShapeGroup[] slideGroups = container.getSlideList().getGroups();
        assertEquals(2, slideGroups.length);
        assertEquals(4, slideGroups[1].getSheet().getPersistRef());
        assertEquals(257, slideGroups[1].getSheet().getPersistId());
        assertEquals(2, container.getMasterList().getGroups()[0].getSheet().getPersistRef());
        assertNull(container.getNotesList());
    }

    @Test
    public void drawingPropertiesKeepTheirComplexData() {
        // fillColor 0x00FF0000; vertices: 2 elements of size 0xFFF0 (4 bytes each)
        byte[] vertices = concat(new byte[] {2, 0, 2, 0, (byte) 0xF0, (byte) 0xFF}, new byte[] {1, 0, 2, 0, 3, 0, 4, 0});
        // Two 6-byte entries, each a 16-bit id then a 32-bit value. Id 385 holds its colour
        // directly; id 325 with bit 0x8000 set is complex, so its value is the length of its data
        // after the entries, the 14 bytes of vertices.
        byte[] entries = new byte[12];
        LittleEndianReader.writeShort(entries, 0, (short) 385);
        LittleEndianReader.writeInt(entries, 2, 0x00FF0000);
        LittleEndianReader.writeShort(entries, 6, (short) (325 | 0x8000));
        LittleEndianReader.writeInt(entries, 8, vertices.length);
        // Options 0x23 give instance 2, the entry count; complex data follows the entries in entry
        // order.
        byte[] opt = record(0x23, 0xF00B, concat(entries, vertices));
        byte[] spContainer = record(0x0F, 0xF004, opt);

        RecordFactory2 factory = new RecordFactory2();
        Record2 container = factory.create(spContainer, 0);
        // readRecord returns the bytes it consumed, which must cover the whole container, header
        // included.
        assertEquals(spContainer.length, container.readRecord(spContainer, 0, factory));

        PropertyList properties = (PropertyList) ((ContainerRecord3) container).getChildren().get(0);
        assertEquals(0x00FF0000, properties.getProperty(385).getValue());
        assertArrayEquals(vertices, properties.getVertices());
        ArrayProperty array = (ArrayProperty) properties.getProperty(325);
        assertEquals(2, array.getCount());
        // Element 1 starts at 6 + 1 × 4 = 10, giving 3, 0, 4, 0; element 2 is past the count of 2
        // and comes back empty.
        assertArrayEquals(new byte[] {3, 0, 4, 0}, array.getElement(1));
        assertEquals(0, array.getElement(2).length);
        assertNull(properties.getProperty(386));
    }

    @Test
    public void aTertiaryPropertyTableIsWrittenAsRead() {
        // a simple entry (0x0303 = 7) and a complex one whose 4 bytes follow the entries
        byte[] entries = new byte[12];
        LittleEndianReader.writeShort(entries, 0, (short) 0x0303);
        LittleEndianReader.writeInt(entries, 2, 7);
        LittleEndianReader.writeShort(entries, 6, (short) (0x0304 | 0x8000));
        LittleEndianReader.writeInt(entries, 8, 4);
        byte[] opt = record(0x23, 0xF122, concat(entries, new byte[] {1, 2, 3, 4}));

        RecordFactory2 factory = new RecordFactory2();
        Record2 table = factory.create(opt, 0);
        table.readRecord(opt, 0, factory);
        // The buffer is exactly the record's length: writeTo must return that length and reproduce
        // every byte, the complex data after the entries included.
        byte[] written = new byte[opt.length];
        assertEquals(opt.length, table.writeTo(written, 0));
        assertArrayEquals(opt, written);
    }

    @Test
    public void picturesDropTheirIdsAndGetBackTheirHeaders() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // Instance 0x6E0 puts 17 bytes before the PNG and 0x6E1 puts 33; getBytes drops them
        // either way.
        PictureData one = PictureData.createForType(6);
        one.setData(record(0x6E0 << 4, 0xF01E, concat(new byte[17], png)));
        assertArrayEquals(png, one.getBytes());
        PictureData two = PictureData.createForType(6);
        two.setData(record(0x6E1 << 4, 0xF01E, concat(new byte[33], png)));
        assertArrayEquals(png, two.getBytes());

        // a 40-byte info header, 8 bits a pixel, no colours named: a 256-colour table
        byte[] dib = new byte[44];
        // Bytes 0 to 3 hold the info header size and bytes 14 to 15 the bit count.
        LittleEndianReader.writeInt(dib, 0, 40);
        LittleEndianReader.writeShort(dib, 14, (short) 8);
        PictureData bitmap = PictureData.createForType(7);
        bitmap.setData(record(0x7A8 << 4, 0xF01F, concat(new byte[17], dib)));
        byte[] bmp = bitmap.getBytes();
        assertEquals('B', bmp[0]);
        // getBytes puts a 14-byte file header before the DIB, so the file size is 14 + 44 = 58.
        assertEquals(14 + dib.length, LittleEndianReader.readInt(bmp, 2));
        // Pixels start after the file header, the info header and 256 four-byte colours: 14 + 40 +
        // 1024 = 1078.
        assertEquals(14 + 40 + 4 * 256, LittleEndianReader.readInt(bmp, 10));

        // a pattern fill's 8 by 8 one-bit picture, rows bottom up: the top two rows set
        byte[] pattern = new byte[40 + 8 + 32];
        // 40 header bytes, 8 for two four-byte colours and 32 for eight rows, each one byte of 8
        // pixels padded to 4.
        LittleEndianReader.writeInt(pattern, 0, 40);
        LittleEndianReader.writeInt(pattern, 4, 8);
        LittleEndianReader.writeInt(pattern, 8, 8);
        LittleEndianReader.writeShort(pattern, 14, (short) 1);
        // Row 7 starts at 48 + 28 = 76; stored last, it is the top row, and rows 7 and 6 all set
        // read as Horizontal.
        pattern[48 + 4 * 7] = (byte) 0xFF;
        pattern[48 + 4 * 6] = (byte) 0xFF;
        byte[] blip = record(0x7A8 << 4, 0xF01F, concat(new byte[17], pattern));
        RecordFactory2 factory = new RecordFactory2();
        Record2 read = factory.create(blip, 0);
        read.readRecord(blip, 0, factory);
        assertEquals(PresetPattern.Horizontal, EscherConverter.toPatternType((ChildRecord) read));

        byte[] emf = "an enhanced metafile".getBytes("US-ASCII");
        Deflater deflater = new Deflater();
        deflater.setInput(emf);
        deflater.finish();
        // n is the compressed length; only those n bytes are copied into stored.
        byte[] packed = new byte[128];
        int n = deflater.deflate(packed);
        // A 34-byte header with the uncompressed size at 0 and the compressed size at 28; the
        // other bytes stay zero.
        byte[] header = new byte[34];
        LittleEndianReader.writeInt(header, 0, emf.length);
        LittleEndianReader.writeInt(header, 28, n);
        PictureData metafile = PictureData.createForType(2);
        byte[] stored = new byte[n];
        System.arraycopy(packed, 0, stored, 0, n);
        // Instance 0x3D4 has 16 bytes before the header; getBytes must inflate the stored bytes
        // back to the original text.
        metafile.setData(record(0x3D4 << 4, 0xF01A, concat(new byte[16], header, stored)));
        assertArrayEquals(emf, metafile.getBytes());
    }

    @Test
    public void shapesArePlacedByTheirAnchorsAndFoundByPlaceholder() {
        byte[] anchor = new byte[8];
        LittleEndianReader.writeShort(anchor, 0, (short) 100); // top
        LittleEndianReader.writeShort(anchor, 2, (short) 50);  // left
        LittleEndianReader.writeShort(anchor, 4, (short) 450); // right
        LittleEndianReader.writeShort(anchor, 6, (short) 300); // bottom
        // The 0xF009 atom gives the child coordinate space as left, top, right, bottom ints, so
        // its width is 1000 - 0 = 1000; the 0xF010 anchor places the group itself.
        byte[] groupShape = record(0x0F, 0xF004, concat(record(1, 0xF009, ints(0, 0, 1000, 500)),
                record(0x22, 0xF00A, ints(1024, 0x201)), record(0, 0xF010, anchor)));
        // The placeholder atom's fifth byte is 9, which toPlaceholderType maps to Footer.
        byte[] placeholder = record(0, 0x0BC3, new byte[] {0, 0, 0, 0, 9, 0, 0, 0});
        // The child's 0xF00A has options 0x12, instance 1, read as Rectangle. Its 0xF00F anchor
        // holds left 10, top 20, right 110 and bottom 70 as ints, so its height is 70 - 20 = 50.
        byte[] child = record(0x0F, 0xF004, concat(record(0x12, 0xF00A, ints(1025, 0)),
                record(0, 0xF00F, ints(10, 20, 110, 70)), record(0x0F, 0xF011, placeholder)));
        byte[] group = record(0x0F, 0xF003, concat(groupShape, child));

        RecordFactory2 factory = new RecordFactory2();
        ContainerRecord3 read = (ContainerRecord3) factory.create(group, 0);
        read.readRecord(group, 0, factory);

        // Width and height come from the edges: 450 - 50 = 400 and 300 - 100 = 200.
        LongRectangle where = EscherConverter.getGroupAnchor(read);
        assertEquals(50, where.left);
        assertEquals(100, where.top);
        assertEquals(400, where.width);
        assertEquals(200, where.height);
        assertEquals(1000, EscherConverter.getChildCoordinates(read).width);
        ContainerRecord3 shape = (ContainerRecord3) read.getChildren().get(1);
        LongRectangle inGroup = EscherConverter.getAnchor(shape);
        assertEquals(10, inGroup.left);
        assertEquals(50, inGroup.height);
        assertEquals(1025, shape.getShapeId());
        assertEquals("Rectangle", shape.getShapeTypeName());
        assertEquals("Rect", EscherConverter.toPresetName(shape.getShapeTypeName()));
        assertEquals("RightArrow", EscherConverter.toPresetName(EscherConverter.toShapeTypeName(13)));
        assertEquals("TextBox", EscherConverter.toShapeTypeName(202));
        assertTrue(EscherConverter.hasFooterPlaceholder(read));
        assertTrue(!EscherConverter.hasHeaderPlaceholder(read));
        assertEquals(PlaceholderType.Footer, EscherConverter.toPlaceholderType(9));
    }

    /**
     * A text box that refers to the slide list's text: the text is appended closed by '\r', and
     * each paragraph and character run gets its property set at its last character.
     */
    @Test
    public void aTextBoxTakesItsSlideListTextWithItsRuns() {
        // Each character is a 16-bit little-endian unit, so 5 characters take 10 bytes.
        byte[] chars = new byte[10];
        String hello = "Hi\rYo";
        for (int i = 0; i < hello.length(); i++) {
            LittleEndianReader.writeShort(chars, 2 * i, (short) hello.charAt(i));
        }
        // Two paragraph runs, each a 4-byte character count, a 2-byte level and a 4-byte mask of
        // 0; 3 + 3 covers the 5 characters and the appended '\r'.
        byte[] paragraphs = concat(ints(3), new byte[2], ints(0), ints(3), new byte[] {1, 0}, ints(0));
        // Two character runs of 2 and 4 characters: the first has mask 0x20000 followed by the
        // 2-byte value 40, the second mask 0 and no values.
        byte[] runs = concat(ints(2), ints(0x20000), new byte[] {40, 0}, ints(4), ints(0));
        byte[] list = record(0x0F, 0x0FF0, concat(record(0, 0x03F3, ints(7, 0, 1, 256, 0)),
                record(0, 0x0F9F, ints(1)), record(0, 0x0FA0, chars), record(0, 0x0FA1, concat(paragraphs, runs))));
        byte[] box = record(0, 0x0F9E, ints(0));

        // 7 and 256 match the first and fourth ints of the slide list's 0x03F3 atom.
        TextStyleResolver resolver = new TextStyleResolver(7, 256, new HashMap());
        resolver.setSlideList((GroupedRecordContainer) BaseRecord.createRecord(list, 0));
        AppendableText text = new TextTree2("box", true);
        PositionedList paragraphProperties = new PositionedList();
        PositionedList runProperties = new PositionedList();
        resolver.setText(text);
        resolver.setParagraphProperties(paragraphProperties);
        resolver.setRunProperties(runProperties);
        resolver.apply(new TextBody(BaseRecord.parseRecords(box, 0, box.length)), true);

        assertEquals("Hi\rYo\r", text.subSequence(0, 6).toString());
        // Each paragraph's set sits at its last character: 2 ends "Hi\r" and 5 ends "Yo\r".
        assertEquals(2, paragraphProperties.findIndex(0));
        assertEquals(5, paragraphProperties.findIndex(3));
        // Runs of 2 and 4 characters end at 1 and at 5.
        assertEquals(1, runProperties.findIndex(0));
        assertEquals(5, runProperties.findIndex(2));
        // The first run's 40 comes back as 4000 in property 104; the second run, which sets
        // nothing, reads 1800.
        assertTrue(PropertyValues.of(3, 4000).matches(((StyleProperties2) runProperties.get(0)).getProperty(104)));
        assertTrue(PropertyValues.of(3, 1800).matches(((StyleProperties2) runProperties.get(4)).getProperty(104)));
    }

    /** A paragraph's space after, when not negative, is a share of its line (50 is half), as its space before is. */
    @Test
    public void spaceAfterIsAShareOfTheLine() {
        ParagraphProperties2 own = new ParagraphProperties2();
        own.setKerning((short) 50);
        ShapeAttributeRegistry paragraph = new TextPropertiesBuilder(new HashMap(), null).build(0, 0, own, null, null, null, null);

        // The 50 set above comes back in property 214 as 50 × 1000 = 50000.
        assertTrue(PropertyValues.of(1, 50000).matches(paragraph.getProperty(214)));
    }

    /**
     * Records that the type table names load as their classes, children and all: the document's
     * list with its two type-1018 children (as LibreOffice writes it), a group with its anchor and
     * line style string, a picture-entry container, an animation container with a string.
     */
    @Test
    public void recordsNamedInTheTypeTableLoadAsTheirClasses() {
        // Options 0x0F mark each container; the second 0x03FA has options 0x1F, instance 1, and an
        // empty body.
        byte[] list = record(0x0F, 0x07D0, concat(record(0x0F, 0x03FA, record(0, 0x03FE, ints(1))),
                record(0x1F, 0x03FA, new byte[0]), record(0x0F, 0x03FF, record(0, 0x0400, ints(0, 0, 0)))));
        byte[] group = record(0x0F, 0x2EE0, concat(record(0, 0x2EE1, ints(1, 0, 0, 0, 0, 5, 6)),
                record(0, 0x0FBA, new byte[] {'a', 0})));
        byte[] entries = record(0x0F, 0x07F8, record(0, 0x07F9, new byte[] {1, 0}));
        // The string atom here has options 0x10, instance 1, and holds 'b' then 0.
        byte[] animation = record(0x0F, 0x177E, record(0x10, 0x0FBA, new byte[] {'b', 0}));

        assertTrue(BaseRecord.createRecord(list, 0) instanceof ShapeContainer4);
        assertTrue(BaseRecord.createRecord(group, 0) instanceof ShapeGroupContainer);
        assertTrue(BaseRecord.createRecord(entries, 0) instanceof DocumentTextInfoContainer);
        assertTrue(BaseRecord.createRecord(animation, 0) instanceof AnimationContainer);
    }
}
