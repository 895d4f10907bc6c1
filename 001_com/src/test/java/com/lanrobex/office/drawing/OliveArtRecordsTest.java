/*
 * Writes OfficeArt drawing records to bytes and reads them back through a reader that only picks
 * the record class. The first test nests a drawing group record and a blip store with one entry
 * inside a container; the second builds a property table with simple, boolean-like, fixed-point
 * and complex properties. Both compare what is read with what was set, including the counts the
 * records derive themselves.
 */
package com.lanrobex.office.drawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.drawing.oliveart.property.BooleanProperty;
import com.lanrobex.office.drawing.oliveart.property.ComplexData;
import com.lanrobex.office.drawing.oliveart.property.OliveArtFixedProperty;
import com.lanrobex.office.drawing.oliveart.property.SimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import com.lanrobex.office.drawing.oliveart.record.UnknownOliveArtRecord;
import com.lanrobex.office.drawing.util.LittleEndian;

import org.junit.Test;

/** The drawing records of a .doc file are read back as they were written. */
public class OliveArtRecordsTest {

    /** Builds records by type, as the document reader's factory does. */
    private static final OliveArtRecordReader READER = new OliveArtRecordReader() {
        // Looks only at the options and type shorts at offset and offset + 2 and returns a new
        // empty record of the chosen class.
        @Override
        public OliveArtRecord readRecord(byte[] data, int offset) {
            short options = LittleEndian.getShort(data, offset);
            short type = LittleEndian.getShort(data, offset + 2);
            OliveArtRecord r;
            // Any record whose low four option bits are all set becomes a container, whatever its
            // type.
            if ((options & 0xF) == 0xF) {
                r = new OliveArtContainer();
            } else if (type == OliveArtDgg.TYPE) {
                r = new OliveArtDgg();
            } else if (type == OliveArtBSE.TYPE) {
                r = new OliveArtBSE();
            } else if (type == OliveArtOPT.TYPE) {
                r = new OliveArtOPT();
            } else {
                r = new UnknownOliveArtRecord();
            }
            return r;
        }
    };

    @Test
    public void drawingGroupRoundTrips() {
        // As unsigned 16-bit types these are 0xF000 here and 0xF001 for the blip store below.
        OliveArtContainer root = new OliveArtContainer((short) -4096);
        OliveArtDgg dgg = new OliveArtDgg();
        dgg.setShapeIdMax(2049);
        dgg.setShapesSaved(3);
        dgg.setDrawingsSaved(1);
        dgg.setCluster(1, 1026);
        root.addChild(dgg);
        OliveArtContainer bstore = new OliveArtContainer((short) -4095);
        OliveArtBSE bse = new OliveArtBSE((byte) 6);
        byte[] uid = new byte[16];
        uid[0] = 42;
        bse.setUid(uid);
        bse.setOffset(1234);
        bse.setSize(99);
        bstore.addChild(bse);
        // Sets the store's instance to its child count, 1 here, which the last assertion reads
        // back.
        bstore.refreshChildCount();
        root.addChild(bstore);

        byte[] data = root.toByteArray();
        OliveArtContainer read = new OliveArtContainer();
        // readFrom returns the bytes it consumed, which must be the whole serialized tree.
        assertEquals(data.length, read.readFrom(data, 0, READER));
        OliveArtDgg d = read.getDgg();
        assertEquals(2049, d.getShapeIdMax());
        // Comparing the serialized forms checks every field of the record, not only the one read
        // through a getter.
        assertArrayEquals(dgg.toByteArray(), d.toByteArray());
        OliveArtBSE b = read.getBStoreContainer().getBlipStoreEntries().get(0);
        assertEquals(6, b.getInstance());
        assertArrayEquals(uid, b.getUid());
        assertEquals(1234, b.getOffset());
        assertEquals(99, b.getSize());
        assertEquals(1, read.getBStoreContainer().getInstance());
    }

    @Test
    public void shapePropertiesKeepTheirKindsAndComplexData() {
        OliveArtOPT opt = new OliveArtOPT();
        // The values of properties 447 and 385 are stored as given.
        opt.addProperty(new SimpleProperty((short) 447, false, false, 0x100010));
        opt.addProperty(new SimpleProperty((short) 4, false, false, 90 << 16));
        // Two 8-byte elements; only element 1 is set below, to the ints 7 and -3.
        ComplexData vertices = new ComplexData((short) 325, false, 6);
        vertices.setNumberOfElements(2);
        vertices.setNumberOfElementsInMemory(2);
        vertices.setSizeOfElements(8);
        byte[] point = new byte[8];
        LittleEndian.putInt(point, 0, 7);
        LittleEndian.putInt(point, 4, -3);
        vertices.setElement(1, point);
        opt.addProperty(vertices);
        opt.addProperty(new SimpleProperty((short) 385, false, false, 0x00FF00));
        // The properties were added as 447, 4, 325, 385; they are sorted before being written.
        opt.sortProperties();

        OliveArtOPT read = new OliveArtOPT();
        byte[] data = opt.toByteArray();
        assertEquals(data.length, read.readFrom(data, 0, READER));
        // The table's instance holds its property count, 4.
        assertEquals(4, read.getInstance());
        assertTrue(read.getProperty(447) instanceof BooleanProperty);
        // 90 << 16 is 90 in 16.16 fixed point, so shifting the read value back gives 90.
        assertEquals(90, ((OliveArtFixedProperty) read.getProperty(4)).getFixedValue() >> 16);
        assertEquals(0x00FF00, read.getProperty(385).getValue());
        ComplexData cd = (ComplexData) read.getProperty(325);
        assertEquals(2, cd.getNumberOfElements());
        assertArrayEquals(point, cd.getElement(1));
        // The complex bytes read back must match those the property holds.
        assertArrayEquals(cd.getData(), read.getComplexProperty325());
    }
}
