/*
 * Builds or parses a slide master container record and exposes its parts. The no-arg constructor
 * assembles a default child list in a fixed order: a document atom, twelve preset palette atoms,
 * seven placeholder definitions, master text styles, a default color atom placed after them, a tag
 * container carrying a ColorSchemeContainer2, and a name atom. The parsing constructor reads the
 * children after the 8-byte header and routes each into a field or list by class or by record type
 * and instance. The find methods search colorSchemes by instance, and writeTo emits only the
 * children array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SlideMasterContainer extends KeyedLevelRecord {
    public SlideMasterContainer() {
        this.setOptions((short) 0xF);
        this.setRecordType((short) 0x03F8);

        // Added first, so the document atom leads the child list.
        documentAtom = new DocumentAtom(1);
        addChild(documentAtom);

        // initColorSchemes appends its twelve palette atoms as children, so calling it here puts
        // them between the document atom and the placeholder definitions.
        initColorSchemes();
        // Seven definitions are built with arguments 0, 1, 2, 5, 6, 7 and 8; the find methods
        // later look these up by instance.
        colorSchemes = new PlaceholderDefinition[7];
        colorSchemes[0] = new PlaceholderDefinition(0);
        colorSchemes[1] = new PlaceholderDefinition(1);
        colorSchemes[2] = new PlaceholderDefinition(2);
        colorSchemes[3] = new PlaceholderDefinition(5);
        colorSchemes[4] = new PlaceholderDefinition(6);
        colorSchemes[5] = new PlaceholderDefinition(7);
        colorSchemes[6] = new PlaceholderDefinition(8);
        for (int i = 0; i != this.colorSchemes.length; ++i) {
            addChild(colorSchemes[i]);
        }

        textStyles = new MasterContainer(0);
        addChild(textStyles);

        defaultColor = new ColorSchemeAtom(1);
        // Built with argument 1, the instance the parsing constructor checks for defaultColor, and
        // placed right after textStyles by addChildAfter.
        addChildAfter(defaultColor, textStyles);

        // The tag container gets a single ProgStringTag whose data is a ColorSchemeContainer2 with
        // two preset values on its colors object, and is then added as a child.
        schemeContainer = new ProgBinaryTagContainer();
        ProgStringTag entry = new ProgStringTag("___PPT10");
        ColorSchemeContainer2 ccc = new ColorSchemeContainer2();
        ccc.getColors().setPointX(0x171CCBB0);
        ccc.getColors().setPointY(0x01CE76BE);
        entry.setData(ccc);
        schemeContainer.addChild(entry);
        addChild(schemeContainer);

        extras = new BaseRecord[0];

        // The name atom is added last, after the tag container.
        primaryName = new TextAtom(13);
        primaryName.setText("默认设计模板");
        addChild(primaryName);
    }

    public SlideMasterContainer(byte[] data, int start, int length) {
        this.readHeader(data, start);

        // length includes the 8-byte header, so these steps leave start and length covering only
        // the children.
        start += 8;
        length -= 8;

        children = BaseRecord.parseRecords(data, start, length);

        List<ColorSchemeAtom> cpres = new ArrayList<ColorSchemeAtom>();
        List<PlaceholderDefinition> scpdf = new ArrayList<PlaceholderDefinition>();

        List<BaseRecord> recs = new ArrayList<BaseRecord>();

        // Each child goes to the first matching branch of this chain, then separately faces the
        // defaultColor test below.
        for(int i=0; i != children.length; i++){
            if(children[i] instanceof DocumentAtom){
                documentAtom = (DocumentAtom) children[i];

            }else if(2032 == children[i].getRecordType() && 6 == children[i].getRecordInstance()){
                cpres.add((ColorSchemeAtom)children[i]);

            }else if(children[i] instanceof PlaceholderDefinition){
                scpdf.add((PlaceholderDefinition)children[i]);

            }else if(children[i] instanceof BinaryDataAtom){
                binaryData = (BinaryDataAtom) children[i];

            }else if(children[i] instanceof PersistDirectoryAtom){
                persistDirectory = (PersistDirectoryAtom) children[i];

            }else if(0 == children[i].getRecordInstance() && 0xFD9 == children[i].getRecordType()){
                listContainer = (ListContainer) children[i];

            }else if(children[i] instanceof MasterContainer){
                textStyles = (MasterContainer) children[i];

            }else if(children[i] instanceof TextAtom){
                TextAtom atom = (TextAtom)children[i];
                // Instance 2 sets primaryName and 3 sets secondaryName; other instances are
                // ignored, and a later atom of either instance replaces an earlier one.
                switch(atom.getRecordInstance()){
                case 2:
                    primaryName = atom;
                    break;
                case 3:
                    secondaryName = atom;
                    break;
                }

            }else if(0 == children[i].getRecordInstance() && 0x1388 == children[i].getRecordType()){
                schemeContainer = (ProgBinaryTagContainer) children[i];

            }else if(children[i] instanceof SingleIntAtom){
                recs.add((SingleIntAtom)children[i]);

            } else if (children[i] instanceof BinaryDataRecord2) {
                recs.add((BinaryDataRecord2) children[i]);

            }else if(children[i] instanceof BlobRecordE){
                recs.add((BlobRecordE) children[i]);

            }else if(children[i] instanceof BlobRecordB){
                recs.add((BlobRecordB) children[i]);

            }else if(children[i] instanceof BinaryDataAtom){
                recs.add((BinaryDataAtom) children[i]);

            }else if(children[i] instanceof BinaryBlobRecord){
                recs.add((BinaryBlobRecord) children[i]);

            }else if(children[i] instanceof BlobRecordD){
                recs.add((BlobRecordD) children[i]);

            }

            // Runs for every child, outside the chain, and only once textStyles is set, so a
            // type-2032 instance-1 atom is taken only after a MasterContainer. For children [atom,
            // MasterContainer, atom], defaultColor is the third child; with no later match it
            // stays null.
            if(null != textStyles && 2032 == children[i].getRecordType()
                    && 1 == children[i].getRecordInstance()){
                defaultColor = (ColorSchemeAtom) children[i];
            }
        }

        // All three arrays keep child order and are empty, not null, when nothing matched.
        this.colorPalette = cpres.toArray(new ColorSchemeAtom[cpres.size()]);
        this.colorSchemes = scpdf.toArray(new PlaceholderDefinition[scpdf.size()]);
        this.extras = recs.toArray(new BaseRecord[recs.size()]);
    }

    /**
     * Replaces colorPalette with twelve ColorSchemeAtom objects built with argument 6, the
     * instance the parsing constructor collects into colorPalette. It sets the same eight slots on
     * each from fixed values and adds all twelve as children in index order.
     */
    private void initColorSchemes(){
        colorPalette = new ColorSchemeAtom[12];
        for (int i = 0; i != colorPalette.length; ++i) {
            colorPalette[i] = new ColorSchemeAtom(6);
        }

        // Each block below fills one palette entry: background, foreground, shadow, title text,
        // fill, accent, accent highlight and hyperlink.
        colorPalette[0].setBackground(0x00FFFFFF);
        colorPalette[0].setForeground(0x00000000);
        colorPalette[0].setShadow(0x00808080);
        colorPalette[0].setTitleText(0x00000000);
        colorPalette[0].setFill(0x00E3E0BB);
        colorPalette[0].setAccent(0x00993333);
        colorPalette[0].setAccentHighlight(0x00999900);
        colorPalette[0].setHyperlink(0x0000CC99);

        colorPalette[1].setBackground(0x00FFFFFF);
        colorPalette[1].setForeground(0x00000000);
        colorPalette[1].setShadow(0x00969696);
        colorPalette[1].setTitleText(0x00000000);
        colorPalette[1].setFill(0x0053DFFB);
        colorPalette[1].setAccent(0x006699FF);
        colorPalette[1].setAccentHighlight(0x000033CC);
        colorPalette[1].setHyperlink(0x00006699);

        colorPalette[2].setBackground(0x00FFFFFF);
        colorPalette[2].setForeground(0x00000000);
        colorPalette[2].setShadow(0x00808080);
        colorPalette[2].setTitleText(0x00000000);
        colorPalette[2].setFill(0x00FFCC99);
        colorPalette[2].setAccent(0x00FFCCCC);
        colorPalette[2].setAccentHighlight(0x00CC3333);
        colorPalette[2].setHyperlink(0x00FF67AF);

        colorPalette[3].setBackground(0x00F1F6DE);
        colorPalette[3].setForeground(0x00000000);
        colorPalette[3].setShadow(0x00969696);
        colorPalette[3].setTitleText(0x00000000);
        colorPalette[3].setFill(0x00FFFFFF);
        colorPalette[3].setAccent(0x00FFC68D);
        colorPalette[3].setAccentHighlight(0x00CC6600);
        colorPalette[3].setHyperlink(0x0000A800);

        colorPalette[4].setBackground(0x00D9FFFF);
        colorPalette[4].setForeground(0x00000000);
        colorPalette[4].setShadow(0x00777777);
        colorPalette[4].setTitleText(0x00000000);
        colorPalette[4].setFill(0x00F7FFFF);
        colorPalette[4].setAccent(0x00CCCC33);
        colorPalette[4].setAccentHighlight(0x005050FF);
        colorPalette[4].setHyperlink(0x000099FF);

        colorPalette[5].setBackground(0x00808000);
        colorPalette[5].setForeground(0x00FFFFFF);
        colorPalette[5].setShadow(0x00585A00);
        colorPalette[5].setTitleText(0x0099FFFF);
        colorPalette[5].setFill(0x00626400);
        colorPalette[5].setAccent(0x00C76F6D);
        colorPalette[5].setAccentHighlight(0x00FFFF00);
        colorPalette[5].setHyperlink(0x0000FF00);

        colorPalette[6].setBackground(0x00000080);
        colorPalette[6].setForeground(0x00FFFFFF);
        colorPalette[6].setShadow(0x00001F5C);
        colorPalette[6].setTitleText(0x0093D2DF);
        colorPalette[6].setFill(0x000033CC);
        colorPalette[6].setAccent(0x006079BE);
        colorPalette[6].setAccentHighlight(0x0099FFFF);
        colorPalette[6].setHyperlink(0x0019A2D3);

        colorPalette[7].setBackground(0x00990000);
        colorPalette[7].setForeground(0x00FFFFFF);
        colorPalette[7].setShadow(0x00663300);
        colorPalette[7].setTitleText(0x00FFFFCC);
        colorPalette[7].setFill(0x00CC6633);
        colorPalette[7].setAccent(0x0000B000);
        colorPalette[7].setAccentHighlight(0x00FFCC66);
        colorPalette[7].setHyperlink(0x0001E7FF);

        colorPalette[8].setBackground(0x00000000);
        colorPalette[8].setForeground(0x00FFFFFF);
        colorPalette[8].setShadow(0x00996633);
        colorPalette[8].setTitleText(0x00F1EBE3);
        colorPalette[8].setFill(0x00993300);
        colorPalette[8].setAccent(0x004B8A46);
        colorPalette[8].setAccentHighlight(0x00FFCC66);
        colorPalette[8].setHyperlink(0x0000E5F0);

        colorPalette[9].setBackground(0x005D6B68);
        colorPalette[9].setForeground(0x00FFFFFF);
        colorPalette[9].setShadow(0x00777777);
        colorPalette[9].setTitleText(0x00CBD1D1);
        colorPalette[9].setFill(0x00829090);
        colorPalette[9].setAccent(0x00A89E80);
        colorPalette[9].setAccentHighlight(0x0066CCFF);
        colorPalette[9].setHyperlink(0x00B9DCE9);

        colorPalette[10].setBackground(0x00996666);
        colorPalette[10].setForeground(0x00FFFFFF);
        colorPalette[10].setShadow(0x005C3E3E);
        colorPalette[10].setTitleText(0x00FFFFFF);
        colorPalette[10].setFill(0x007B5960);
        colorPalette[10].setAccent(0x00FF6666);
        colorPalette[10].setAccentHighlight(0x00FFCC99);
        colorPalette[10].setHyperlink(0x0099FFFF);

        colorPalette[11].setBackground(0x00263E52);
        colorPalette[11].setForeground(0x00FFFFFF);
        colorPalette[11].setShadow(0x0015202D);
        colorPalette[11].setTitleText(0x008DC0DF);
        colorPalette[11].setFill(0x00707B8C);
        colorPalette[11].setAccent(0x002F5F8F);
        colorPalette[11].setAccentHighlight(0x0000B4CC);
        colorPalette[11].setHyperlink(0x00A09E8C);

        for(int i=0; i!=colorPalette.length; i++){
            addChild(colorPalette[i]);
        }
    }

    public PlaceholderDefinition[] getColorSchemes() {
		return colorSchemes;
	}

	/**
	 * Linear scan returning the first definition whose instance is 0, or null if there is none;
	 * with duplicates the earliest in child order wins.
	 */
	public PlaceholderDefinition findBackgroundScheme() {
		for (int i = 0; i != colorSchemes.length; ++i) {
			if (colorSchemes[i].getInstance() == 0)
				return colorSchemes[i];
		}

		return null;
	}

	/**
	 * Same scan as findBackgroundScheme, matching instance 1.
	 */
	public PlaceholderDefinition findForegroundScheme() {
		for (int i = 0; i != colorSchemes.length; ++i) {
			if (1 == colorSchemes[i].getInstance())
				return colorSchemes[i];
		}

		return null;
	}

	/**
	 * Same scan, matching instance 4.
	 */
	public PlaceholderDefinition findAccentScheme() {
		for (int i = 0; i != colorSchemes.length; ++i) {
			if (4 == colorSchemes[i].getInstance())
				return colorSchemes[i];
		}

		return null;
	}

	/**
	 * Same scan, matching instance 2.
	 */
	public PlaceholderDefinition findTextScheme() {
		for (int i = 0; i != colorSchemes.length; ++i) {
			if (2 == colorSchemes[i].getInstance())
				return colorSchemes[i];
		}

		return null;
	}

	public MasterContainer getTextStyles() {
		return textStyles;
	}

	/**
	 * Null after parsing when no matching atom follows the text styles.
	 */
	public ColorSchemeAtom getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Only the children array is written; fields such as colorSchemes or colorPalette are views
	 * into it, so replacing an array field changes nothing in the output.
	 */
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(this.getOptions(), this.getRecordType(), children, out);
	}

	private DocumentAtom documentAtom;
	/**
	 * Placeholder definitions in child order, searched by the find methods.
	 */
	private PlaceholderDefinition[] colorSchemes;
	private MasterContainer textStyles;
	private ColorSchemeAtom defaultColor;
	private ProgBinaryTagContainer schemeContainer;

	/**
	 * Raw records set aside during parsing; empty when built with the no-arg constructor.
	 */
	private BaseRecord[] extras;
	private TextAtom primaryName, secondaryName;
	/**
	 * Twelve preset atoms when built empty; otherwise every type-2032 instance-6 child, in order.
	 */
	private ColorSchemeAtom[] colorPalette;
	private BinaryDataAtom binaryData;
	private PersistDirectoryAtom persistDirectory;
	private ListContainer listContainer;

}
