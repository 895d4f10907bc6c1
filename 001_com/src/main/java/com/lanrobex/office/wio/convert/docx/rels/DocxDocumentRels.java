/*
 * Extends the base relationships store for the main document by splitting entries by type.
 * Relationships of the eleven known officeDocument types stay in memory, both by id and by a fixed
 * type index. Every other relationship is appended as three UTF strings to a RandomAccessFile, and
 * only its offset is kept, under the N of "rIdN" or under the whole id. getRelationship looks in
 * memory first and then reads the record back from the file. writeRelationships writes the
 * in-memory entries and then the file-backed ones. Reading non-standard relationships needs a data
 * file, which the default constructor leaves unset.
 */
package com.lanrobex.office.wio.convert.docx.rels;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.XMLRelationship;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.util.SerializableSparseArray;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipFile;

import junit.framework.Assert;

public class DocxDocumentRels extends DocxBaseRels {
    private static final long serialVersionUID = 1L;

    /**
     * Shared file pointer for appended records; readFromFile puts the pointer back after each
     * read.
     */
    protected transient RandomAccessFile dataFile;

    /**
     * Offsets of file-backed relationships whose id is not "rId" followed by a number.
     */
    private HashMap<String, Integer> _documentRels;

    /**
     * Offsets of file-backed relationships keyed by the N of "rIdN".
     */
    private SerializableSparseArray _intDocumentRels;

    /**
     * Maps a type index from _standardTypes to the last relationship of that type read, so with
     * two header relationships only the later one is found under index 8.
     */
    private HashMap<Integer, XMLRelationship> _standartRelsByID;
    private HashMap<String, Integer> _standardTypes;

    /**
     * Builds an empty set with the main document's fixed names and loads nothing, so dataFile
     * stays null.
     */
    public DocxDocumentRels() {
        super();
        _docummentRoot = "word/";
        _docummentFileName = "document.xml";
        _streamName = "word/_rels/document.xml.rels";
    }

    /**
     * The base constructor sets the stream name and runs the overriding initialize before load.
     * The data file is set before load because non-standard relationships are appended to it while
     * parsing.
     */
    public DocxDocumentRels(ZipFile zipFile, String root, String docFile, RandomAccessFile data) throws Exception {
        super(root, docFile);
        if (data != null) {
            this.dataFile = data;
        }
        load(zipFile);
    }

    /**
     * Reads back a record written by addRelationship: target, type and target mode as writeUTF
     * strings, with a stored empty target mode coming back as "" rather than null. A null offset
     * or a missing data file gives null. The pointer is restored in finally so a read never moves
     * the position of later appends.
     */
    private XMLRelationship readFromFile(Integer offset, String id) throws IOException {
        XMLRelationship re = null;
        if (offset != null) {
            if (this.dataFile != null) {
                long currentOffset = this.dataFile.getFilePointer();
                try {
                    this.dataFile.seek(offset.intValue());
                    String targetFile = this.dataFile.readUTF();
                    String type = this.dataFile.readUTF();
                    String targetMode = this.dataFile.readUTF();
                    re = new XMLRelationship(id, targetFile, type, targetMode);
                } catch (OOXMLException e) {
                    // a record without a type: the data file is damaged
                    throw new IOException(e);
                } finally {
                    this.dataFile.seek(currentOffset);
                }
            }
        }
        return re;
    }

    /**
     * A type keeps its entry in memory only if it starts with the schemas prefix and the rest is a
     * known key. For example, a type ending in officeDocument/2006/relationships/styles maps to
     * index 1 and is stored in both maps. Every other type needs a data file; without one the
     * JUnit assertion throws.
     */
    @Override
    protected void addRelationship(String target, String type, String id, String targetMode) throws OOXMLException {
        if (type.startsWith("http://schemas.openxmlformats.org/")) {
            String postfix = type.substring("http://schemas.openxmlformats.org/".length());
            Integer integer = this._standardTypes.get(postfix);
            if (integer != null) {
                XMLRelationship re = new XMLRelationship(id, target, type, targetMode);
                this._standardRels.put(id, re);
                this._standartRelsByID.put(integer, re);
                return;
            }
        }
        Assert.assertNotNull(this.dataFile);
        try {
            // Records are always appended at the end, and the offset kept is where this record
            // starts.
            this.dataFile.seek(this.dataFile.length());
            int offset = (int) this.dataFile.getFilePointer();
            this.dataFile.writeUTF(target);
            this.dataFile.writeUTF(type);
            // writeUTF cannot take null, so a missing target mode is stored as an empty string.
            if (targetMode == null) {
                this.dataFile.writeUTF("");
            } else {
                this.dataFile.writeUTF(targetMode);
            }
            // "rId5" is stored under key 5 in the sparse array; "image1" or "rIdX" is stored in
            // the map under its whole id.
            if (!id.startsWith("rId")) {
                this._documentRels.put(id, offset);
            } else {
                try {
                    int num = Integer.parseInt(id.substring(3));
                    this._intDocumentRels.put(num, offset);
                } catch (NumberFormatException ex2) {
                    this._documentRels.put(id, offset);
                }
            }
        } catch (IOException ex) {
            throw new OOXMLException(ex);
        }
    }

    /**
     * A numeric "rIdN" that is in neither memory nor the sparse array returns null at once,
     * without checking the string map. A non-numeric suffix falls back to that map. A found offset
     * is read from the data file.
     */
    @Override
    public XMLRelationship getRelationship(String rid) throws OOXMLException {
        XMLRelationship re = null;
        if (rid != null) {
            re = super.getRelationship(rid);
            if (re == null) {
                // "rIdN" ids are found in the data file by number, other ids by their whole id.
                Integer offset = null;
                if (!rid.startsWith("rId")) {
                    offset = this._documentRels.get(rid);
                } else {
                    try {
                        int num = Integer.parseInt(rid.substring(3));
                        offset = (Integer) this._intDocumentRels.get(num);
                        if (offset == null) {
                            offset = -1;
                        }
                        if (offset.intValue() == -1) {
                            return null;
                        }
                    } catch (NumberFormatException ex) {
                        offset = this._documentRels.get(rid);
                    }
                }
                if (offset != null) {
                    try {
                        re = readFromFile(offset, rid);
                    } catch (IOException ex2) {
                        throw new OOXMLException(ex2);
                    }
                }
            }
        }
        return re;
    }

    /**
     * Index values are those in _standardTypes, such as 1 for styles; returns null if no
     * relationship of that type was read.
     */
    public XMLRelationship getRelationshipById(int id) {
        return this._standartRelsByID.get(id);
    }

    /**
     * This runs from the base constructor, so every map exists before load starts calling
     * addRelationship.
     */
    @Override
    protected void initialize() {
        super.initialize();
        this._standardTypes = new HashMap<String, Integer>();
        this._standardTypes.put("officeDocument/2006/relationships/fontTable", 0);
        this._standardTypes.put("officeDocument/2006/relationships/styles", 1);
        this._standardTypes.put("officeDocument/2006/relationships/theme", 2);
        this._standardTypes.put("officeDocument/2006/relationships/numbering", 3);
        this._standardTypes.put("officeDocument/2006/relationships/comments", 4);
        this._standardTypes.put("officeDocument/2006/relationships/footnotes", 5);
        this._standardTypes.put("officeDocument/2006/relationships/endnotes", 6);
        this._standardTypes.put("officeDocument/2006/relationships/settings", 7);
        this._standardTypes.put("officeDocument/2006/relationships/header", 8);
        this._standardTypes.put("officeDocument/2006/relationships/footer", 9);
        this._standardTypes.put("officeDocument/2006/relationships/image", 10);
        this._standartRelsByID = new HashMap<Integer, XMLRelationship>();
        this._documentRels = new HashMap<String, Integer>();
        this._intDocumentRels = new SerializableSparseArray();
    }

    /**
     * Writes the in-memory relationships first, then the numeric-id records in sparse array order,
     * then the other file-backed records, each read back from the data file by offset.
     */
    @Override
    public void writeRelationships(XmlWriter writer) throws IOException {
        super.writeRelationships(writer);
        for (int i = 0; i < this._intDocumentRels.size(); ++i) {
            String rid = "rId" + this._intDocumentRels.keyAt(i);
            Integer offset = (Integer) this._intDocumentRels.valueAt(i);
            XMLRelationship re = readFromFile(offset, rid);
            writer.writeRelationship(re);
        }
        Iterator iterator = this._documentRels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iterator.next();
            String string = entry.getKey();
            XMLRelationship re2 = readFromFile(entry.getValue(), string);
            writer.writeRelationship(re2);
        }
    }
}
