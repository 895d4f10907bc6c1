/*
 * Builds or parses a slide layout container record. The no-arg constructor creates a view info
 * atom, a master text style container and a color scheme atom placed after it. The parsing
 * constructor reads the children after the 8-byte header and picks out known ones by class or by
 * record type and instance. writeTo emits the children array, so the named fields are views into
 * it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SlideLayoutContainer extends KeyedLevelRecord {
    public SlideLayoutContainer() {
        this.setOptions((short) 0xF);
        this.setRecordType((short) 0x03F0);

        header = new SlideViewInfoAtom();
        addChild(header);

        textStyle = new MasterContainer(2);
        addChild(textStyle);

        footer = new ColorSchemeAtom(1);
        // addChildAfter places the footer right after textStyle rather than at the end.
        addChildAfter(footer, textStyle);

        extras = new BaseRecord[0];
    }

    public SlideLayoutContainer(byte[] data, int start, int length) {
        this.readHeader(data, start);

        // length here includes the 8-byte header, so after these steps it covers only the
        // children.
        start += 8;
        length -= 8;

        children = BaseRecord.parseRecords(data, start, length);

        List<BaseRecord> recs = new ArrayList<BaseRecord>();

        for(int i=0; i != children.length; i++){
            if(children[i] instanceof SlideViewInfoAtom){
                header = (SlideViewInfoAtom) children[i];

            }else if(children[i] instanceof MasterContainer){
                textStyle = (MasterContainer) children[i];

            }else if(1 == children[i].getRecordInstance() && 2032 == children[i].getRecordType()){
                footer = (ColorSchemeAtom) children[i];

            }else if(children[i] instanceof TextAtom){
                nameAtom = (TextAtom) children[i];
            }else if(0 == children[i].getRecordInstance() && 0x1388 == children[i].getRecordType()){
                schemeContainer = (ProgBinaryTagContainer) children[i];
            }else if(children[i] instanceof BinaryDataRecord2){
                recs.add((BinaryDataRecord2) children[i]);
            }else if(children[i] instanceof BlobRecordE){
                recs.add((BlobRecordE) children[i]);
            }else if(children[i] instanceof RawDataRecord){
                recs.add((RawDataRecord) children[i]);
            }

        }
        // extras keeps the three raw kinds in child order; unmatched children stay only in
        // children.
        this.extras = recs.toArray(new BaseRecord[recs.size()]);
    }

    public SlideViewInfoAtom getHeader() {
		return header;
	}

	public MasterContainer getTextStyle() {
		return textStyle;
	}

	public ColorSchemeAtom getFooter() {
		return footer;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		this.writeRecord(this.getOptions(), this.getRecordType(), children, out);
	}

	private SlideViewInfoAtom header;
	private MasterContainer textStyle;
	private ColorSchemeAtom footer;
	private BaseRecord[] extras;
	private TextAtom nameAtom;
	private ProgBinaryTagContainer schemeContainer;

}
