/*
 * Parses a record whose payload is a run of entries. Each entry is an OptionalFields, a
 * FlaggedIntPair and a PropertySet read back to back and wrapped in a RecordEnvelope. Parsing
 * continues until the summed entry sizes reach the header length. writeTo writes each envelope
 * after a placeholder header and then patches the length in.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Record holding a list of entries, each made of optional fields, flags and a property set.
 */
public class PageEntryContainer extends AtomRecord {
    // Fields from stream
    private RecordEnvelope[] entries;

    public PageEntryContainer(byte[] data, int offset, int size) {
        super.readHeader(data, offset);
        ArrayList items = new ArrayList();
        int bytesRead = 0;
        int loc = offset + 8;
        // Each reader returns its byte count. That count advances both loc and the running total
        // that is compared against the payload length.
        while (bytesRead < this.getLength()) {
            OptionalFields optional = new OptionalFields();
            final int fieldsLen = optional.readFrom(data, loc);
            loc += fieldsLen;

            FlaggedIntPair flags = new FlaggedIntPair();
            final int flagsLen = flags.readFrom(data, loc);
            loc += flagsLen;

            PropertySet props = new PropertySet();
            final int propsLen = props.parse(data, loc);
            loc += propsLen;

            bytesRead += fieldsLen + flagsLen + propsLen;
            items.add((new RecordEnvelope(optional, flags, props)));
        }
        // items is a raw list, so the array returned by toArray needs the cast.
        entries = (RecordEnvelope[]) items.toArray(new RecordEnvelope[items
                .size()]);
    }

    public PageEntryContainer() {
        super();
        this.setVersion((short) 0x0);
        this.setType((short) 0xfac);
        entries = new RecordEnvelope[0];
    }

    public RecordEnvelope[] getEntries() {
        return entries;
    }

    @Override
    public void writeTo(OutputStream to) throws IOException {
        // The record goes into a buffer first because its length field depends on the bytes
        // written after it.
        ByteArrayOutputStream tempTo = new ByteArrayOutputStream();
        LittleEndianReader.writeShort(this.getVersion(), tempTo);
        LittleEndianReader.writeShort(this.getType(), tempTo);
        tempTo.write(new byte[4]);

        // With no entries, or a null array, the record is just the 8-byte header with length 0.
        if (entries != null) {
            if (entries.length > 0) {
                for (int i = 0; i != entries.length; i++) {
                    entries[i].writeTo(tempTo);
                }
            }
        }

        byte[] tempArry = tempTo.toByteArray();
        // Only the payload is counted: a 40-byte buffer gets 32 written at offset 4.
        LittleEndianReader.patchLength(tempArry, 4, tempArry.length - 8);
        to.write(tempArry);
    }
}
