package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Children live in a plain array that is replaced on each append. Changes are made while holding
 * syncLock.
 */
public abstract class RecordContainer extends BaseRecord {

    /**
     * Holds Boolean.TRUE, so every container locks on that one shared object.
     */
    private Boolean syncLock;
    protected BaseRecord[] children;

    protected RecordContainer() {
        this.syncLock = Boolean.TRUE;
        children = new BaseRecord[0];
    }

    @Override
    public boolean isAtom() {
        return false;
    }

    /**
     * Matches with equals and returns the first hit, or -1 when none matches.
     */
    private int indexOfChild(BaseRecord br) {
        synchronized (syncLock) {
            for (int i = 0; i < children.length; i++) {
                if (children[i].equals(br)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A new array is built on each append, so a reference taken to the old array keeps the old
     * contents.
     */
    protected void appendChild(BaseRecord newChild) {
        synchronized (syncLock) {
            // Create an array 1 longer
            BaseRecord[] nc = new BaseRecord[children.length + 1];

            // Copy over
            System.arraycopy(children, 0, nc, 0, children.length);

            // Add in new child
            nc[children.length] = newChild;

            // Switch over to having the new array
            children = nc;
        }
    }

    /**
     * Appends at the end, then shifts into place. Position must lie within 0..length - 1. The
     * nested lock is reentrant.
     */
    private void insertChild(BaseRecord newChild, int position) {
        synchronized (syncLock) {
            // Put the new child on the end
            appendChild(newChild);

            // Move it into place
            moveChildren(children.length - 1, position, 1);
        }
    }

    /**
     * Move (or insert) some Child Records into a new location.
     *
     * @param oldLoc  The old location for these records
     * @param newLoc  The new location for these records
     * @param number  The number of records to move
     */
    private void moveChildren(int oldLoc, int newLoc, int number) {
        // Check we've really something to do
        if (oldLoc == newLoc || number == 0) {
            return;
        }

        // Ensure they asked to move a sane number
        if (oldLoc + number > children.length) {
            throw new IllegalArgumentException("Asked to move more records than there are!");
        }

        // Takes no lock itself; its caller insertChild already holds syncLock.
        ArrayUtils.moveRange(children, oldLoc, newLoc, number);
    }


    /**
     * Add an already created child record onto the end.
     */
    public void addChild(BaseRecord newChild) {
        synchronized (syncLock) {
            appendChild(newChild);
        }
    }


    /**
     * Add a new record, after the supplied existing child record.
     *
     * @param newChild The new record to be added
     * @param after    The existing child record to add the new one after
     */
    public void addChildAfter(BaseRecord newChild, BaseRecord after) {
        synchronized (syncLock) {
            int pos = indexOfChild(after);
            // -1 means no child is equal to after.
            if (pos == -1) {
                throw new IllegalArgumentException("Asked to add a new child after another record, but that record wasn't one of our children!");
            }
            insertChild(newChild, pos + 1);
        }
    }

    /**
     * Writes the children passed in, not this container's own array. The length field is patched
     * once all children are written.
     */
    public void writeContainer(short options, short type, BaseRecord[] children, OutputStream out) throws IOException {
        writeRecord(options, type, children, out);
    }

    public void writeRecord(short options, short type, BaseRecord[] children, OutputStream out) throws IOException {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        byte[] temp = new byte[4];

        // Write (temporary) header
        LittleEndianReader.writeShort(temp, 0, options);
        LittleEndianReader.writeShort(temp, 2, type);
        contents.write(temp);

        // Placeholder for length.
        contents.write(new byte[4]);

        // Write out children.
        for (int i = 0; i < children.length; i++) {
            children[i].writeTo(contents);
        }

        // Write in the length
        byte[] writtenBytes = contents.toByteArray();
        // Length excludes the 8-byte header. For example, children of 12 and 20 bytes give 40
        // written bytes and a length of 32.
        LittleEndianReader.writeInt(writtenBytes, 4, writtenBytes.length - 8);

        // Write out the header and children records
        out.write(writtenBytes);
    }
}
