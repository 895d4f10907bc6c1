/*
 * Reads and writes a container record: an 8-byte header (property short, type short, length int)
 * followed by child records, each an atom or a nested container. Reading walks the children by
 * byte count and passes each one to the EscherUtil factories, which come back into this class for
 * nested containers. Writing mirrors that and patches the length last. The container field must be
 * set before either call.
 */
package com.lanrobex.escher.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.util.EscherUtil;

import java.io.IOException;
import java.util.Iterator;

public class EscherRecordContainerService extends EscherRecordService {
    protected EscherRecordContainer container;

    @Override
    public void read(EscherInputStream eis) throws IOException {
        container.setProperty(eis.readShort());
        container.setType(eis.readShort());
        container.setLength(eis.readInt());

        EscherRecord record = null;

        // Each child uses its body length plus its 8-byte header. A container of length 40 holding
        // children of length 16 and 8 steps 40, then 16, then 0, and stops; a count below zero
        // also ends the loop.
        for (int remainingBytes = container.getLength(); remainingBytes > 0; remainingBytes -= (record.getLength() + 8)) {
            record = new EscherRecord();

            record.setProperty(eis.readShort());

            short type = eis.readShort();

            // rewind to the start of the header so the child reads it again
            eis.offset -= 4;

            // client textbox (0xF00D) and client data (0xF011) records are read as atoms
            // even when their header marks them as containers
            if (record.isContainer() && type != -4083 && type != -4079) {
                record = EscherUtil.getRecordContainer(type, eis);
            } else {
                record = EscherUtil.getRecordAtom(type, eis);
            }
            // A negative length, or one above Integer.MAX_VALUE - 8, would overflow or reverse the
            // loop's getLength() + 8 step.
            if (record.getLength() < 0 || record.getLength() > Integer.MAX_VALUE - 8) {
                throw new IOException("Invalid escher record length: " + record.getLength());
            }
            container.getChildren().add(record);
        }
    }

    @Override
    public void write(EscherOutputStream eos) throws IOException {
        eos.writeShort(container.getProperty());
        eos.writeShort(container.getType());

        int offsetOfLen = eos.getOffset();

        // Placeholder, overwritten once the children are written.
        eos.writeInt(container.getChildrenSize());

        Iterator<EscherRecord> iter = container.getChildren().iterator();

        while (iter.hasNext()) {
            EscherRecord record = iter.next();

            // client textbox and client data records are written as atoms (see read(...))
            if (record.isContainer() && record.getType() != -4083 && record.getType() != -4079) {
                EscherRecordContainerService erService = new EscherRecordContainerService();

                erService.setContainer((EscherRecordContainer) record);
                erService.write(eos);
            } else {
                EscherRecordAtomService erService = EscherUtil.getRecordAtomService((EscherRecordAtom) record);
                erService.write(eos);
            }
        }

        // Bytes written since the length field, minus the field's own 4 bytes: a field at offset
        // 100 and a stream at 144 give 40.
        int len = eos.getOffset() - offsetOfLen - 4;
        eos.updateInt(offsetOfLen, len);
    }

    public EscherRecordContainer getContainer() {
        return container;
    }

    public void setContainer(EscherRecordContainer container) {
        this.container = container;
    }
}
