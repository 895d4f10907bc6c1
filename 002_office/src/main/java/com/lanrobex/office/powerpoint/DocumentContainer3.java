/*
 * Container record that is either built with a default set of children or parsed from the nested
 * records after its 8-byte header. When parsing, each recognised child is kept in a typed field,
 * and a few further kinds are gathered in order into _pptChildren. writeTo emits the whole
 * children array, so records that match no branch are still written back unchanged. If a kind
 * occurs more than once, its field ends up holding the last one.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DocumentContainer3 extends KeyedLevelRecord {
	
    private ListContainer _recordChildren;
    private BaseRecord[] _pptChildren;

    private DocumentAtom documentAtom;
    private MasterContainer slideListWithText;
    private ColorSchemeAtom endDocumentAtom;
    private ProgBinaryTagContainer environment;
    private PersistDirectoryAtom persistDirectoryAtom;
    private ColorPairContainer colorPairContainer;
    private TextAtom userEditAtom;

    /** Return the "documentAtom" atom.  */
    public DocumentAtom getDocumentAtom() { return documentAtom; }

    /**
     * Returns the ListContainer child. The default constructor never sets it, so it is null there.
     */
    public ListContainer getMasterList() { return _recordChildren; }
    public MasterContainer getSlideListWithText() { return slideListWithText; }

    public ColorSchemeAtom getEndDocumentAtom() { return endDocumentAtom; }

    /**
     * Create and empty DocumentContainer PptRecord, giving it children
     *  so it becomes a valid record
     */
    public DocumentContainer3() {
        // Version 15 and type 1006 go in the header. The child order built below is the order
        // written.
        setVersion((short)15);
        setType((short)1006);

        // Set up our required children
        documentAtom = new DocumentAtom(0);
        addChild(documentAtom);
        slideListWithText = new MasterContainer(1);
        addChild(slideListWithText);
        endDocumentAtom = new ColorSchemeAtom(1);
        // endDocumentAtom is placed directly after slideListWithText rather than appended at the
        // end.
        addChildAfter(endDocumentAtom,slideListWithText);

        // setup environment record with default records
        environment = new ProgBinaryTagContainer();
        ProgStringTag tag = new ProgStringTag("___PPT10");
        ColorSchemeContainer2 colorScheme = new ColorSchemeContainer2();
        // The colour scheme gets preset point values, and the whole scheme is wrapped in a single
        // tag inside environment.
        colorScheme.getColors().setPointX(387763120);
        colorScheme.getColors().setPointY(30308030);
        tag.setData(colorScheme);
        environment.addChild(tag);
        addChild(environment);

        // An empty array rather than null, so readers can iterate it without a check.
        _pptChildren = new BaseRecord[0];
    }

    /**
     * For the Document Record from a byte array.
     * <p>Read the ppt record's header including type.</p>
     */
    public DocumentContainer3(byte[] source, int start, int len) {
        // Get the header
        readHeader(source, start);

        // Grab the children
        children = BaseRecord.readRecords(source, start+8, len-8);
        
        // Collects the auxiliary kinds, in encounter order, for _pptChildren.
        List<BaseRecord> list = new ArrayList<BaseRecord>();

        // Sort the children into their fields
        for (int i=0; i<children.length; i++) {
        	// The first four checks end with continue, so a child matched here is never tested
        	// against the later branches.
        	if (children[i] instanceof DocumentAtom) {
                documentAtom = (DocumentAtom)children[i];
                continue;
            }
        	if (children[i] instanceof PersistDirectoryAtom) {
                persistDirectoryAtom = (PersistDirectoryAtom)children[i];
                continue;
            }
            if (children[i] instanceof ListContainer) {
                _recordChildren = (ListContainer)children[i];
                continue;
            }
            if (children[i] instanceof ColorPairContainer) {
                colorPairContainer = (ColorPairContainer)children[i];
                continue;
            }
            
            if (children[i] instanceof MasterContainer) {
            	slideListWithText = (MasterContainer)children[i];
            } else if (children[i] instanceof ColorSchemeAtom) {
            	endDocumentAtom = (ColorSchemeAtom)children[i];
            } else if (children[i] instanceof TextAtom) {
            	userEditAtom = (TextAtom)children[i];
            } else if (children[i].getInstance() == 0 && 5000 == children[i].getType()) {
            	environment = (ProgBinaryTagContainer) children[i];
            } else if (children[i] instanceof BinaryDataRecord2) {
            	list.add((BinaryDataRecord2) children[i]);
            } else if (children[i] instanceof BlobRecordE) {
            	list.add((BlobRecordE) children[i]);
            } else if (children[i] instanceof BinaryBlobRecord) {
            	list.add((BinaryBlobRecord) children[i]);
            } else if (children[i] instanceof ColorPairContainer) {
            	list.add((ColorPairContainer) children[i]);
            } else if (children[i] instanceof BlobRecordD) {
            	list.add((BlobRecordD) children[i]);
            } else if (children[i] instanceof IntShortRecord) {
            	list.add((IntShortRecord) children[i]);
            }
        }
        // Unmatched kinds are absent from _pptChildren but remain in children.
        _pptChildren = new BaseRecord[list.size()];
        list.toArray(_pptChildren);
        
    }

    /**
     * Write the contents of the record back, so it can be written
     *  to disk
     */
    @Override
    public void writeTo(OutputStream out) throws IOException { 
    	// Header
    	writeRecord(getVersion(), getType(), children, out);
    }
	

}
