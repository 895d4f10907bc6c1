/*
 * Parses one paragraph element by switching child dispatchers as the SAX stream descends. It
 * collects the paragraph's properties through ParagraphSink.apply and, when the paragraph closes,
 * writes the paragraph mark and any stored properties into the DocumentBuilder. startElement
 * resets the per-paragraph state and installs ParagraphPropertiesStartHandler, which builds a
 * ParagraphPropertiesHandler for pPr and forwards every other child to RunContentHandler. That
 * handler tries runs and revision wrappers first, then range markers, then fields and hyperlinks,
 * and skips anything else. Wrappers such as sdt, fldSimple and hyperlink push callbacks that pop
 * themselves when their closing tag arrives.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ContainerElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.EndElementCallback;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.StartElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphElementHandler extends ContainerElementHandler
		implements ParagraphPropertiesHandler.ParagraphSink {

	protected SpanProperties spanProperties;
	protected SectionProperties sectionProperties;
	protected ParagraphPropertiesHandler paragraphPropertiesHandler;
	/**
	 * Held weakly, and so are the owners in every inner helper; each use calls get() and relies on
	 * the context staying reachable for the whole parse.
	 */
	protected WeakReference<DocxParseContext> document;
	/**
	 * These callbacks are created once in the constructor and pushed again for each occurrence.
	 * Pushing one lets a wrapper's content be parsed as ordinary paragraph content instead of
	 * being skipped.
	 */
	protected EndElementCallback smartTagHandler;
	protected EndElementCallback customXmlHandler;
	protected EndElementCallback sdtContentHandler;
	protected EndElementCallback sdtHandler;
	protected EndElementCallback fieldSimpleEndHandler;
	protected StartElementHandler sdtContentStartHandler;
	protected RunContentHandler runContentHandler;
	protected HyperlinkEndHandler hyperlinkEndHandler;
	protected RunHandler runHandler;
	protected DeleteHandler deleteHandler;
	protected InsertHandler insertHandler;

	public ParagraphElementHandler(DocxParseContext document) {
		super("p");
		this.document = new WeakReference<DocxParseContext>(document);
		smartTagHandler = new ContainerElementHandler.PassThroughHandler(this, "smartTag");
		customXmlHandler = new ContainerElementHandler.PassThroughHandler(this, "customXml");
		sdtContentHandler = new ContainerElementHandler.WrapperHandler(this, "sdtContent");
		sdtHandler = new ContainerElementHandler.WrapperHandler(this, "sdt");
		fieldSimpleEndHandler = new FieldSimpleEndHandler(this);
		sdtContentStartHandler = new SdtContentHandler(this);
		runContentHandler = new RunContentHandler(this);
		hyperlinkEndHandler = new HyperlinkEndHandler(this);
		// The run, deletion and insertion handlers are also built once and reused through
		// startChild for every r, del and ins child this instance sees.
		runHandler = new RunHandler(document);
		deleteHandler = new DeleteHandler(document);
		insertHandler = new InsertHandler(document);
	}

	/**
	 * Returns true when the element was dispatched as a run-level element or a range marker. False
	 * leaves it to handleFieldElement, which handles fields and hyperlinks or skips the element.
	 */
	boolean handleRunOrRange(OOXMLSaxReader reader, String qName,
			Attributes atts) throws SAXException {
		if (!handleRunElement(reader, qName, atts)) {
			return handleRangeElement(reader, qName, atts);
		}
		return true;
	}

	/**
	 * Unlike runs, each of the eight range markers gets a newly built handler on every occurrence;
	 * when no name matches, h stays null, startChild is never reached and false is returned.
	 */
	boolean handleRangeElement(OOXMLSaxReader reader, String qName,
			Attributes atts) throws SAXException {
		ElementHandler h = null;
		boolean res = false;
		String localName = getLocalName(qName, reader);
		if (localName.compareTo("bookmarkStart") == 0) {
			h = new BookmarkStartElement(document.get());
			res = true;
		} else if (localName.compareTo("bookmarkEnd") == 0) {
			h = new BookmarkEndElement(document.get());
			res = true;
		} else if (localName.compareTo("commentRangeStart") == 0) {
			h = new CommentRangeStartHandler(document.get());
			res = true;
		} else if (localName.compareTo("commentRangeEnd") == 0) {
			h = new CommentRangeEndHandler(document.get());
			res = true;
		} else if (localName.compareTo("moveFromRangeStart") == 0) {
			h = new MoveFromRangeStartHandler(document.get());
			res = true;
		} else if (localName.compareTo("moveFromRangeEnd") == 0) {
			h = new MoveFromRangeEndHandler(document.get());
			res = true;
		} else if (localName.compareTo("moveToRangeStart") == 0) {
			h = new MoveToRangeStartHandler(document.get());
			res = true;
		} else if (localName.compareTo("moveToRangeEnd") == 0) {
			h = new MoveToRangeEndHandler(document.get());
			res = true;
		}
		if (res) {
			startChild(h, reader, qName, atts);
		}
		return res;
	}

	/**
	 * r, del and ins are parsed by their own handlers. smartTag, customXml and sdt only push
	 * callbacks, so their children come back through this paragraph. For sdt, two handlers are
	 * pushed: sdtHandler first, then sdtContentStartHandler, which accepts only the sdtContent
	 * child.
	 */
	public boolean handleRunElement(OOXMLSaxReader reader, String qName,
			Attributes atts) throws SAXException {
		String localName = getLocalName(qName, reader);
		boolean res = true;
		if (localName.compareTo("r") == 0) {
			startChild(runHandler, reader, qName, atts);
		} else if (localName.compareTo("del") == 0) {
			startChild(deleteHandler, reader, qName, atts);
		} else if (localName.compareTo("ins") == 0) {
			startChild(insertHandler, reader, qName, atts);
		} else if (localName.compareTo("smartTag") == 0) {
			pushHandler(smartTagHandler);
		} else if (localName.compareTo("customXml") == 0) {
			pushHandler(customXmlHandler);
		} else if (localName.compareTo("sdt") == 0) {
			pushHandler(sdtHandler);
			pushHandler(sdtContentStartHandler);
		} else {
			res = false;
		}
		return res;
	}

	/**
	 * HyperlinkEndHandler is pushed before the attributes are read, so the hyperlink's closing tag
	 * pops it again. The id is looked up under the prefix of the namespace with id -200, and
	 * anchor goes through getAttribute. Either may be null and is passed to addHyperlink as it is.
	 */
	void handleHyperlink(OOXMLSaxReader reader, String qName, Attributes atts)
			throws SAXException {
		pushHandler(hyperlinkEndHandler);
		String prefix = reader.findNamespaceById(-200).getPrefix();
		String id = atts.getValue(prefix + "id");
		String anchor = getAttribute(atts, "anchor", reader);
		document.get().addHyperlink(id, anchor);
	}

	/**
	 * Pushed when a fldSimple starts. Its closing tag pops this callback and calls flushPending on
	 * the context; any other closing tag reaching it throws OOXMLException as malformed input.
	 */
	static class FieldSimpleEndHandler implements EndElementCallback {
		WeakReference<ParagraphElementHandler> owner;

		public FieldSimpleEndHandler(ParagraphElementHandler element) {
			owner = new WeakReference<ParagraphElementHandler>(element);
		}

		@Override
		public void onEndElement(OOXMLSaxReader reader, String qName)
				throws SAXException {
			ParagraphElementHandler owner = this.owner.get();
			String localName = owner.getLocalName(qName, reader);
			if (localName.compareTo("fldSimple") == 0) {
				owner.stack.pop();
				owner.document.get().flushPending();
			} else {
				throw new OOXMLException();
			}
		}
	}

	// <w:fldSimple
	// w:instr=" MACROBUTTON No Macro [Type your name] ">
	// <w:r>
	// <w:t>[Type your name]</w:t>
	// </w:r>
	// </w:fldSimple>
	void handleFieldElement(OOXMLSaxReader reader, String qName,
			Attributes atts) throws SAXException {
		// Reached only for children that are neither runs, revision wrappers nor range markers;
		// anything other than fldSimple or hyperlink is skipped with reader.skipElement.
		String localName = getLocalName(qName, reader);
		if (localName.compareTo("fldSimple") == 0) {
			String code = getAttribute(atts, "instr", reader);
			document.get().beginRow();
			// A fldSimple with no instr attribute still gets its end callback pushed, so its
			// closing tag is consumed in the same way.
			if (code != null) {
				document.get().startField(code);
			}
			document.get().endTable();
			pushHandler(fieldSimpleEndHandler);
		} else if (localName.compareTo("hyperlink") == 0) {
			handleHyperlink(reader, qName, atts);
		} else {
			reader.skipElement();
		}
	}

	/**
	 * Installed as the child handler by startElement. Every child is checked for pPr first, and
	 * all other children are forwarded unchanged to RunContentHandler.
	 */
	static class ParagraphPropertiesStartHandler implements StartElementHandler {
		WeakReference<ParagraphElementHandler> owner;

		public ParagraphPropertiesStartHandler(ParagraphElementHandler element) {
			owner = new WeakReference<ParagraphElementHandler>(element);
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String qName,
				Attributes atts) throws SAXException {
			ParagraphElementHandler owner = this.owner.get();
			String localName = owner.getLocalName(qName, reader);
			if (localName.compareTo("pPr") == 0) {
				// Created lazily with the paragraph as its sink, so its endElement lands in this
				// class's apply. Because startElement nulls the field, at most one is built per
				// paragraph, and only when a pPr is present.
				if (owner.paragraphPropertiesHandler == null) {
					owner.paragraphPropertiesHandler = new ParagraphPropertiesHandler(
							owner,
							owner.document.get());
				}
				owner.startChild(owner.paragraphPropertiesHandler, reader,
						qName, atts);
			} else {
				owner.runContentHandler.onChildElement(reader, qName, atts);
			}
		}
	}

	/**
	 * Stores the run and section properties from pPr for use at paragraph close; each stays null
	 * when pPr is absent or does not contain rPr or sectPr.
	 */
	@Override
	public void apply(ParagraphProperties pPr, SpanProperties rPr,
			SectionProperties secPr) throws OOXMLException {
		DocxParseContext doc = document.get();
		doc.getDocument().setRunProperties(pPr);
		spanProperties = rPr;
		sectionProperties = secPr;
	}

	/**
	 * The paragraph mark is always emitted as a single newline. The steps after it depend on
	 * whether pPr supplied run or section properties, both of which startElement cleared.
	 */
	@Override
	public void endElement(OOXMLSaxReader reader) throws OOXMLException {
		DocumentBuilder builder = document.get().getDocument();
		hasHiddenMark();
		builder.addText("\n");
		if (spanProperties != null) {
			builder.setSectionProperties(spanProperties);
		}
		builder.beginSection();
		builder.endRun();
		if (sectionProperties != null) {
			builder.setTableProperties(sectionProperties);
			builder.endTable();
		}
	}

	/**
	 * Returns the boolean stored under key 131 of the stored run properties; it returns false when
	 * there is no rPr or that key is unset.
	 */
	protected boolean hasHiddenMark() {
		boolean hiddenMark = false;
		if(spanProperties!=null){
			// The cast assumes key 131 holds a BooleanProperty; any other type there would throw
			// ClassCastException.
			BooleanProperty bp = (BooleanProperty) spanProperties
					.getPropertyIfSet(131);
			hiddenMark = bp==null?false:bp.getValue();
		}
		return hiddenMark;
	}

	/**
	 * Clears every per-paragraph slot before any child arrives, so a paragraph without pPr cannot
	 * inherit properties or a properties handler from an earlier paragraph handled by this
	 * instance.
	 */
	@Override
	public void startElement(String localName, Attributes atts, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(localName, atts, reader);
		paragraphPropertiesHandler = null;
		childHandler = new ParagraphPropertiesStartHandler(this);
		spanProperties = null;
		sectionProperties = null;
	}

	/**
	 * Handles the paragraph's content children. It is also pushed inside sdtContent, so content
	 * controls follow the same order: run-level elements, then range markers, then fields or
	 * hyperlinks, then skip.
	 */
	static class RunContentHandler implements StartElementHandler {
		WeakReference<ParagraphElementHandler> owner;

		public RunContentHandler(ParagraphElementHandler element) {
			owner = new WeakReference<ParagraphElementHandler>(element);
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String qName,
				Attributes atts) throws SAXException {
			ParagraphElementHandler owner = this.owner.get();
			if (!owner.handleRunOrRange(reader, qName, atts)) {
				owner.handleFieldElement(reader, qName, atts);
			}
		}

	}

	/**
	 * Handles the direct children of an sdt. Only sdtContent is entered, by pushing its wrapper
	 * callback and then RunContentHandler; every other child is skipped whole.
	 */
	static class SdtContentHandler implements StartElementHandler {
		WeakReference<ParagraphElementHandler> owner;

		public SdtContentHandler(ParagraphElementHandler element) {
			owner = new WeakReference<ParagraphElementHandler>(element);
		}

		@Override
		public void onChildElement(OOXMLSaxReader reader, String qName,
				Attributes atts) throws SAXException {
			ParagraphElementHandler owner = this.owner.get();
			String localName = owner.getLocalName(qName, reader);
			if (localName.compareTo("sdtContent") == 0) {
				owner.pushHandler(owner.sdtContentHandler);
				owner.pushHandler(owner.runContentHandler);
			} else {
				reader.skipElement();
			}
		}

	}

	/**
	 * Expects the next closing tag it receives to be hyperlink. It then pops itself and notifies
	 * the context; any other closing tag throws OOXMLException.
	 */
	static class HyperlinkEndHandler implements EndElementCallback {
		WeakReference<ParagraphElementHandler> owner;

		public HyperlinkEndHandler(ParagraphElementHandler element) {
			owner = new WeakReference<ParagraphElementHandler>(element);
		}

		@Override
		public void onEndElement(OOXMLSaxReader reader, String qName)
				throws SAXException {
			ParagraphElementHandler owner = this.owner.get();
			String localName = owner.getLocalName(qName, reader);
			if (localName.compareTo("hyperlink") == 0) {
				owner.stack.pop();
				owner.document.get().beginSection();
			} else {
				throw new OOXMLException();
			}

		}

	}
}
