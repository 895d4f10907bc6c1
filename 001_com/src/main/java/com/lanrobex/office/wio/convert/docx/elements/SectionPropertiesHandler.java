/*
 * Collects the properties of one sectPr element into a SectionProperties object and hands it to a
 * sink when the element closes. The constructor builds a table of child-element descriptors. Each
 * descriptor routes one child (page size, margins, page numbering, columns, note settings, header
 * and footer references, section type, title page flag, revision change) to a handler. That
 * handler calls back into this object through the sink interfaces it implements. Every callback
 * writes into props, so props is replaced in startElement before any child is read and is read out
 * in endElement.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.NoteDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SectionPropertiesHandler extends TagSequenceHandler implements PageMarginHandler.PageMarginSink, PageNumTypeHandler.PageNumTypeSink, PageSizeHandler.PageSizeSink, ColumnsHandler.ColumnsSink, SectPrChangeHandler.RevisionsSink {
	/**
	 * Kind codes passed to addReference by the footer and header listeners; any other kind makes
	 * addReference store nothing.
	 */
	private static int FOOTER_KIND = 0;
	private static int HEADER_KIND = 1;
	/**
	 * Holds the result for the current section and is recreated on each sectPr start; a callback
	 * arriving before startElement would find it null or still holding the previous section.
	 */
	protected SectionProperties props;
    protected WeakReference<DocxParseContext> document;
	protected WeakReference<SectionPropertiesSink> sectionSink;
	protected FootnotePrHandler footnotePrHandler;
	protected EndnotePrHandler endnotePrHandler;
	protected HeaderReferenceHandler headerReferenceHandler;
	protected FooterReferenceHandler footerReferenceHandler;

	/**
	 * doc and sink may be null here, but endElement dereferences the sink and addReference
	 * dereferences the document, so both must be supplied whenever those paths run.
	 */
	public SectionPropertiesHandler(DocxParseContext doc, SectionPropertiesSink sink) {
		super("sectPr");
		if (doc != null) {
			document = new WeakReference<DocxParseContext>(doc);
		}
		if (sink != null) {
			sectionSink = new WeakReference<SectionPropertiesSink>(sink);
		}
		// These four listeners are kept in fields and passed into the descriptors below; each
		// writes into props through its back reference to this handler.
		footnotePrHandler = new FootnotePrHandler(this);
		endnotePrHandler =  new EndnotePrHandler(this);
		headerReferenceHandler = new HeaderReferenceHandler(this);
		footerReferenceHandler = new FooterReferenceHandler(this);
		// The wrapper handlers (RelationshipElement, NoteDefinitionElement, NumberHandler,
		// ParagraphHandler) pass what they read to the inner callback objects, which end up in the
		// setters and addReference of this class.
		tags = (new TagDescriptor[] {
				new NamedElement("headerReference", new RelationshipElement("headerReference", headerReferenceHandler)),
				new NamedElement("footerReference", new RelationshipElement("footerReference", footerReferenceHandler)),
				new NamedElement("footnotePr", new NoteDefinitionElement("footnotePr", footnotePrHandler)),
				new NamedElement("endnotePr", new NoteDefinitionElement("endnotePr", endnotePrHandler)),

                new NamedElement("type", new NumberHandler("type", new SectionTypeHandler(this))),

				new NamedElement("pgSz", new PageSizeHandler(this)),
				new NamedElement("pgMar", new PageMarginHandler(this)),
				new NamedElement("pgNumType", new PageNumTypeHandler(this)),
				new NamedElement("cols", new ColumnsHandler(this)),

				new NamedElement("titlePg", new ParagraphHandler("titlePg", new TitlePgHandler(this))),

				new NamedElement("sectPrChange",
						new SectPrChangeHandler(doc, this))
		});
	}

	@Override
	protected void endElement(OOXMLSaxReader in) throws OOXMLException {
		// Runs after every child callback has filled props, so the sink receives the complete
		// section.
		sectionSink.get().apply(in, props);
	}

    @Override
    public void startElement(String name, Attributes attributes, OOXMLSaxReader in) throws OOXMLException {
        super.startElement(name, attributes, in);
        // Created after super.startElement, so each sectPr starts from an empty property set and
        // no value from an earlier section is carried in.
        props = new SectionProperties();
    }

	/**
	 * Each sink setter below stores its parsed value in props under its own numeric key, without
	 * range checks.
	 */
	@Override
	public void setTopMargin(int n) {
		this.props.putProperty(305, IntProperty.of(n));
	}

	@Override
	public void setNumColumns(int n) {
		this.props.putProperty(312, IntProperty.of(n));
	}

	@Override
	public void setSpace(int n) {
		this.props.putProperty(313, IntProperty.of(n));
	}

	@Override
	public void setColumns(ColumnsProperty cols) {
		this.props.putProperty(317, cols);
	}

	@Override
	public void setStartPageNumber(int n) {
		this.props.putProperty(311, IntProperty.of(n));
	}

	@Override
	public void setSeparator(boolean v) {
		this.props.putProperty(314, BooleanProperty.valueOf(v));
	}

	@Override
	public void setEqualWidth(boolean evenPageNumber) {
		this.props.putProperty(318, BooleanProperty.valueOf(evenPageNumber));
    }

	@Override
	public void setGutter(int v) {
		props.putProperty(308, IntProperty.of(v));		
	}
	
	/**
	 * Turns a header or footer relationship id into an index through the document context and
	 * stores it in the slot for its type; a null type or id stores nothing.
	 */
	public void addReference(int kind, String type, String r) {
		if (type == null || r == null) {
			return;
		}
		
		// 0 = default, 1 = even, 2 = first
		int typeIndex = 0;
		// A type outside the three listed keeps index 0, so an unrecognised value is stored in the
		// default slot.
		if (type.compareTo("default") == 0) {
			typeIndex = 0;
		} else if (type.compareTo("even") == 0) {
			typeIndex = 1;
		} else if (type.compareTo("first") == 0) {
			typeIndex = 2;
		}
		
		// Headers look the id up with findString, while footers go through addStringIndex; for
		// either, -1 stores nothing. For example, a footer of type "first" stores its index under
		// FOOTER_REFERENCE_IDS[2].
		if (kind == HEADER_KIND) {
			int index = document.get().findString(typeIndex, r);
			if (index != -1) {
				props.putProperty(SectionProperties.HEADER_REFERENCE_IDS[typeIndex], IntProperty.of(index));
			}
		} else if (kind == FOOTER_KIND) {
			int index = document.get().addStringIndex(typeIndex, r);
			if (index != -1) {
				props.putProperty(SectionProperties.FOOTER_REFERENCE_IDS[typeIndex], IntProperty.of(index));
			}
		}
	}
	@Override
	public void setLandscape(boolean orient) {
		// Orientation is stored as an int: true gives 1 and false gives 0.
		if (orient) {
			props.putProperty(301, IntProperty.of(1));
		} else {
			props.putProperty(301, IntProperty.of(0));
		}
	}

	@Override
	public void setLeftMargin(int n) {
		props.putProperty(306, IntProperty.of(n));	
	}

	@Override
	public void setPageHeight(int n) {
		props.putProperty(302, IntProperty.of(n));		
	}

	@Override
	public void setPageWidth(int n) {
		props.putProperty(303, IntProperty.of(n));		
	}

	@Override
	public void setRightMargin(int n) {
		props.putProperty(307, IntProperty.of(n));		
	}

	@Override
	public void setFooter(int n) {
		props.putProperty(309, IntProperty.of(n));		
	}

	@Override
	public void setHeader(int n) {
		props.putProperty(310, IntProperty.of(n));		
	}

	@Override
	public void setTopMargin2(int n) {
		props.putProperty(304, IntProperty.of(n));	
	}

	@Override
	public void setId(StringProperty rsid) {
		props.putProperty(399, rsid);		
	}

	@Override
	public void setDate(StringProperty rsidR) {
		props.putProperty(397, rsidR);		
	}

	@Override
	public void setAuthor(StringProperty rsidRPr) {
		props.putProperty(398, rsidRPr);		
	}

	@Override
	public void commitRevisions(RevisionsProperties rev) {
		// The whole RevisionsProperties is wrapped in a ContainerProperty so that it occupies a
		// single entry in props.
		this.props.putProperty(396, new ContainerProperty(rev));
	}

	/**
	 * The footnote and endnote listeners differ only in the key they write; both reach props
	 * through ref.get(), so the owning handler must still be reachable when a definition arrives.
	 */
	static class FootnotePrHandler extends WeakHolder<SectionPropertiesHandler> implements NoteDefinitionElement.NoteDefinitionListener {
		public FootnotePrHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void onNoteDefinition(NoteDefinitionProperty def) throws OOXMLException {
			ref.get().props.putProperty(315, def);
		}
	}

	static class EndnotePrHandler extends WeakHolder<SectionPropertiesHandler> implements NoteDefinitionElement.NoteDefinitionListener {
		public EndnotePrHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void onNoteDefinition(NoteDefinitionProperty def) throws OOXMLException {
			ref.get().props.putProperty(316, def);
		}
	}

	static class HeaderReferenceHandler extends WeakHolder<SectionPropertiesHandler> implements
			RelationshipElement.RelationshipListener {
		public HeaderReferenceHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void onRelationship(String type, String r) {
			ref.get().addReference(HEADER_KIND, type, r);
		}
	}

	static class FooterReferenceHandler extends WeakHolder<SectionPropertiesHandler> implements
            RelationshipElement.RelationshipListener {
		public FooterReferenceHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void onRelationship(String type, String r) {
			ref.get().addReference(FOOTER_KIND, type, r);
		}
	}

	/**
	 * Converts the section type text into an integer code in props.
	 */
	static class SectionTypeHandler extends WeakHolder<SectionPropertiesHandler> implements NumberHandler.NumberCallback {
		public SectionTypeHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void accept(StringAttribute attr) throws OOXMLException {
			// A set flag aborts parsing with an OOXMLException instead of storing a default code.
			if (attr.getFlag()) {
				throw new OOXMLException();
			}

			String type = attr.getText();

			// The strings differ, so at most one check matches. For example, "oddPage" gives 4,
			// while "nextPage" or any unlisted text keeps 0.
			int state = 0;
			if (type.compareTo("continuous") == 0) {
				state = 2;
			}

			if (type.compareTo("evenPage") == 0) {
				state = 3;
			}

			if (type.compareTo("nextColumn") == 0) {
				state = 1;
			}

			if (type.compareTo("oddPage") == 0) {
				state = 4;
			}

			ref.get().props.putProperty(300, IntProperty.of(state));
		}
	}

	/**
	 * Stores the title page flag as a BooleanProperty; when the attribute's flag is clear, the
	 * parsed Boolean replaces the default.
	 */
	static class TitlePgHandler extends WeakHolder<SectionPropertiesHandler> implements ParagraphHandler.ElementCallback {
		public TitlePgHandler(SectionPropertiesHandler ref) {
			super(ref);
		}

		@Override
		public void accept(BooleanAttribute attr) throws OOXMLException {
			// an element without a value counts as enabled
			boolean valueEnabled = true;
			if (!attr.getFlag()) {
				valueEnabled = attr.getValue().booleanValue();
			}

			ref.get().props.putProperty(325, BooleanProperty.valueOf(valueEnabled));
		}
	}

	/**
	 * Receives the finished section from endElement, once per sectPr, together with the reader.
	 */
	public interface SectionPropertiesSink {
		void apply(OOXMLSaxReader in, SectionProperties p) throws OOXMLException;
	}
}
