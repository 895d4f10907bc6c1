/*
 * Pairs one FontEntityAtom with the records that followed it, as produced by the grouping loops in
 * ExObjListsContainer and FontCollection. Four lookups scan those records for a BlobRecordF with
 * instance 0, 1, 2 or 3.
 */
package com.lanrobex.office.powerpoint;

/**
 * @see ExObjListsContainer
 */
public class RecordGroup {
    private FontEntityAtom header;
    private BaseRecord[] records;

    /**
     * Keeps the array as passed, so it must not be null for the lookups to work.
     */
    public RecordGroup(FontEntityAtom header, BaseRecord[] records) {
        this.header = header;
        this.records = records;
    }

    public FontEntityAtom getHeader() {
        return header;
    }

    public BlobRecordF getFirstRecordOfKindZero() {
        // A linear scan that returns the first BlobRecordF with instance 0. It returns null when
        // none exists or records is empty.
        for (int i = 0; i != records.length; ++i) {
            if (records[i] instanceof BlobRecordF &&
                records[i].getInstance() == 0)
            {
                return (BlobRecordF) records[i];
            }
        }
        return null;
    }

    public BlobRecordF getFirstRecordOfKindOne() {
        // Same scan for instance 1, returning the first match or null.
        for (int i = 0; i != records.length; ++i) {
            if (
            		records[i] instanceof BlobRecordF &&
                1 == records[i].getInstance())
            {
                return (BlobRecordF) records[i];
            }
        }
        return null;
    }

    public BlobRecordF getFirstRecordOfKindTwo() {
        // Same scan for instance 2.
        for (int i = 0; i != records.length; ++i) {
            if (
            		records[i] instanceof BlobRecordF &&
                2 == records[i].getInstance())
            {
                return (BlobRecordF) records[i];
            }
        }
        return null;
    }

    public BlobRecordF getFirstRecordOfKindThree() {
        // Same scan for instance 3.
        for (int i = 0; i != records.length; ++i) {
            if (
            		records[i] instanceof BlobRecordF &&
                3 == records[i].getInstance())
            {
                return (BlobRecordF) records[i];
            }
        }
        return null;
    }
}
