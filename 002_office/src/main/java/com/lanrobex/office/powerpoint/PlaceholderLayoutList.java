/*
 * Stores a count and that many StyleRecord2 items, each read from an OptionalFields followed by a
 * FlaggedIntPair. Records parsed from a stream take their count from the first two payload bytes.
 * Records built from an instance code get a fixed count from initLayout. writeTo emits the count
 * and the items after a header whose length is patched in afterwards.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PlaceholderLayoutList extends AtomRecord {
    // Fields from stream
    private short count;
    private StyleRecord2[] items;

    /**
     * Sets the instance and picks the count: codes 0 and 6 give one item, and codes 1, 2, 4, 5, 7
     * and 8 give five. Any other code leaves count at 0 and items empty.
     */
    private void initLayout(int instanceParam) {
        this.setInstance(instanceParam);
        switch (instanceParam) {
        case 0:
            count = 1;
            break;
        case 1:
            count = 5;
            break;
        case 2:
            count = 5;
            break;
        case 4:
            count = 5;
            break;
        case 5:
            count = 5;
            break;
        case 6:
            count = 1;
            break;
        case 7:
            count = 5;
            break;
        case 8:
            count = 5;
            break;
        default:
            break;
        }
        items = new StyleRecord2[count];
        for (int i = 0; i != count; i++) {
            items[i] = new StyleRecord2(instanceParam, i);
        }

    }

    public PlaceholderLayoutList(byte[] data, int offset, int size) {
        super.readHeader(data, offset);
        offset += 8;

        this.count = LittleEndianReader.readShort(data, offset);
        offset += 2;
        this.items = new StyleRecord2[this.count];
        // Both readers return their byte sizes, so offset ends at the start of the next item.
        for (int i = 0; i != this.count; i++) {
            OptionalFields optional = new OptionalFields();
            final int fieldsLen = optional.readFrom(data, offset);
            offset += fieldsLen;

            FlaggedIntPair flags = new FlaggedIntPair();
            final int flagsLen = flags.readFrom(data, offset);
            offset += flagsLen;

            items[i] = new StyleRecord2(optional, flags);
        }
    }

    public PlaceholderLayoutList(int instanceParam) {
        super();
        this.setVersion((short) 0x0);
        this.setType((short) 0xfad);
        initLayout(instanceParam);
    }

    @Override
    public void writeTo(OutputStream to) throws IOException {
        ByteArrayOutputStream tempTo = new ByteArrayOutputStream();
        LittleEndianReader.writeShort(this.getVersion(), tempTo);
        LittleEndianReader.writeShort(this.getType(), tempTo);
        tempTo.write(new byte[4]);

        LittleEndianReader.writeShort(this.count, tempTo);

        if (items != null) {
            if (items.length > 0) {
                // Items are written up to count, which must not exceed items.length.
                for (int i = 0; i != this.count; i++) {
                    items[i].write(tempTo);
                }
            }
        }

        byte[] tempArry = tempTo.toByteArray();
        // The payload length is the buffer size minus the 8 header bytes.
        LittleEndianReader.patchLength(tempArry, 4, tempArry.length - 8);
        to.write(tempArry);
    }
}
