/*
 * Builds a CT_Rect model from a VML rect element while SAX reading proceeds. startElement copies
 * the element's attributes onto the rect and hands the reader to the content handler.
 * onChildElement sends each known child tag to a new sub-parser that calls back into this object,
 * and every callback appends its result to the same rect. endElement delivers the finished rect
 * either to a RectShapeListener or to a DocxContentSink, depending on which constructor built the
 * handler.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;
import com.lanrobex.office.wio.convert.docx.shapes.vml.CalloutElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.ClipPathElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.ExtrusionElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.LockElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.SignatureLineParser;
import com.lanrobex.office.wio.convert.docx.shapes.vml.SkewParser;
import com.lanrobex.office.wio.convert.docx.vml.powerpoint.TextDataParser;
import com.lanrobex.office.wio.convert.docx.vml.word.AnchorLockParser;
import com.lanrobex.office.wio.convert.docx.vml.word.BorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.BottomBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.LeftBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.RightBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.TopBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.WrapParser;

import java.io.IOException;
import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements every sub-parser's callback interface so that one object can serve as the listener
 * for all child parsers it starts, and each of those callbacks funnels into rect.addElement.
 */
public class RectShape extends FlaggedElementHandler implements
		CalloutElement.CalloutListener, ClipPathElement.ClipPathListener,
		ExtrusionElement.ExtrusionListener,
		LockElement.LockListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
		TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener, BorderParser.BorderListener,
		WrapParser.WrapListener,
		FillParser.FillCallback, FormulasParser.FormulasCallback,
		HandlesParser.HandlesListener, ImageDataHandler.ImageDataCallback, PathHandler.PathCallback,
		ShadowParser.Listener, StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {
	/**
	 * Receives the completed rect once the element closes, and only when the handler was built
	 * with the listener constructor.
	 */
	public interface RectShapeListener {
		void onRectShape(CT_Rect rect);
	}

	/**
	 * Passed to reader.setListener at the end of startElement; it stays null when the first
	 * constructor gets a null handler.
	 */
	protected OOXMLSaxReader.ElementListener contentHandler;
	/**
	 * Target of addElement in endElement when started is false; it is assigned only when both the
	 * sink and the handler given to the first constructor are non-null.
	 */
	protected DocxContentSink rectSink;
	/**
	 * Set only by the listener constructor; endElement calls it when started is true.
	 */
	protected RectShapeListener rectListener;

	/**
	 * The model filled by startElement and by every child callback; it is public so callers can
	 * read it directly.
	 */
	public CT_Rect rect;

	/**
	 * Sink-mode constructor, which leaves the inherited started flag untouched so that endElement
	 * can take the sink path.
	 */
	public RectShape(DocxContentSink sink, OOXMLSaxReader.ElementListener handler, boolean forceVML401) {
		// The id -5 passed here is the same namespace id that onChildElement later uses to match
		// path, fill, stroke and the other VML child tags.
		super(-5, "rect", forceVML401);

		// The sink is stored only inside this check, so a null handler leaves both rectSink and
		// contentHandler unset even when a sink is given.
		if (handler != null) {
			contentHandler = handler;

			if (sink != null) {
				rectSink = sink;
			}
		}
		// The tag name and fallback flag are set before any parsing, so they are present even if
		// the element has no attributes or children.
		rect = new CT_Rect();
		rect.setTagName("rect");
		rect.setFromFallback(forceVML401);
	}

	/**
	 * Listener-mode constructor. It stores the listener and marks the handler as started, which
	 * endElement then tests.
	 */
	public RectShape(RectShapeListener listener, boolean forceVML401) {

		super(-5, "rect", forceVML401);

		if (listener != null) {
			rectListener = listener;
		}
		// Setting started here is what makes endElement call rectListener.onRectShape instead of
		// rectSink.addElement.
		this.started = true;
		rect = new CT_Rect();
		rect.setTagName("rect");
		rect.setFromFallback(forceVML401);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// The reader's listener is cleared before the rect is handed on, so no further events go
		// to this handler's content listener once delivery starts.
		reader.clearListener();
		// hand the finished rect to the listener or to the sink
		if (started) {
			// started decides the route: it is true when the listener constructor was used, and
			// otherwise the sink receives the rect.
			rectListener.onRectShape(rect);
		} else {
			rectSink.addElement(rect);
		}
	}

	@Override
	public void startElement(String localName, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		// The base class handles the element first; attribute copying follows.
		super.startElement(localName, attributes, reader);
		// prefix of the office namespace, used for the namespaced attributes
		String ns = reader.findNamespaceById(-6).getPrefix();
		// Each attribute in the office namespace is looked up by joining the prefix directly to
		// the local name. An absent attribute returns null and leaves the matching rect field
		// unchanged, so missing attributes keep the defaults of CT_Rect.
		String value = attributes.getValue(ns + "gfxdata");
		if (value != null) {

			rect.gfxdata = value;

		}

		value = attributes.getValue(ns + "allowincell");
		if (value != null) {

			rect.allowincell = value;

		}

		value = attributes.getValue(ns + "allowoverlap");
		if (value != null) {

			rect.allowoverlap = value;

		}

		// Attributes such as alt, chromakey, class, coordorigin, fillcolor, id, style and title
		// are looked up without a prefix, unlike the office ones.
		value = attributes.getValue("alt");
		if (value != null) {

			rect.alt = value;

		}

		value = attributes.getValue(ns + "borderbottomcolor");
		if (value != null) {

			rect.borderbottomcolor = value;

		}
		value = attributes.getValue(ns + "borderleftcolor");
		if (value != null) {

			rect.borderleftcolor = value;

		}

		value = attributes.getValue(ns + "borderrightcolor");

		if (value != null) {

			rect.borderrightcolor = value;

		}

		value = attributes.getValue(ns + "bordertopcolor");
		if (value != null) {

			rect.bordertopcolor = value;

		}
		value = attributes.getValue(ns + "bullet");
		if (value != null) {

			rect.bullet = value;

		}
		value = attributes.getValue(ns + "button");
		if (value != null) {

			rect.button = value;

		}
		value = attributes.getValue(ns + "bwmode");
		if (value != null) {

			rect.bwmode = value;

		}
		value = attributes.getValue(ns + "bwnormal");
		if (value != null) {

			rect.bwnormal = value;

		}
		value = attributes.getValue(ns + "bwpure");
		if (value != null) {

			rect.bwpure = value;

		}
		value = attributes.getValue("chromakey");
		if (value != null) {

			rect.chromakey = value;

		}
		// The XML attribute class is stored in the field class2.
		value = attributes.getValue("class");
		if (value != null) {

			rect.class2 = value;

		}
		value = attributes.getValue(ns + "clip");
		if (value != null) {

			rect.clip = value;

		}
		value = attributes.getValue(ns + "cliptowrap");
		if (value != null) {

			rect.cliptowrap = value;

		}
		value = attributes.getValue(ns + "connectortype");
		if (value != null) {

			rect.connectortype = value;

		}
		value = attributes.getValue("coordorigin");
		if (value != null) {

			rect.coordorigin = value;

		}

		value = attributes.getValue("coordsize");
		if (value != null) {

			rect.coordsize = value;

		}

		value = attributes.getValue(ns + "dgmlayout");
		if (value != null) {

			// The integer attributes dgmlayout, dgmlayoutmru, dgmnodekind and regroupid go through
			// Long.parseLong, so a value like "12" becomes BigInteger 12. A non-integer or
			// out-of-range value throws NumberFormatException, which is not caught here.
			rect.dgmlayout = BigInteger.valueOf(Long.parseLong(value));

		}
		value = attributes.getValue(ns + "dgmlayoutmru");
		if (value != null) {

			rect.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(value));

		}

		value = attributes.getValue(ns + "dgmnodekind");
		if (value != null) {

			rect.dgmnodekind = BigInteger.valueOf(Long.parseLong(value));

		}

		value = attributes.getValue(ns + "doubleclicknotify");
		if (value != null) {

			rect.doubleclicknotify = value;

		}
		value = attributes.getValue("fillcolor");
		if (value != null) {

			rect.fillcolor = value;

		}
		value = attributes.getValue("filled");
		if (value != null) {

			rect.filled = value;

		}
		value = attributes.getValue(ns + "forcedash");
		if (value != null) {

			rect.forcedash = value;

		}
		value = attributes.getValue(ns + "hr");
		if (value != null) {

			rect.hr = value;

		}
		value = attributes.getValue(ns + "hralign");
		if (value != null) {

			rect.hralign = value;

		}
		value = attributes.getValue("href");
		if (value != null) {

			rect.href = value;

		}
		value = attributes.getValue(ns + "hrnoshade");
		if (value != null) {

			rect.hrnoshade = value;

		}
		value = attributes.getValue(ns + "hrpct");
		if (value != null) {

			// hrpct and spt are parsed with Float.valueOf; for example "50" becomes 50.0f, while
			// non-numeric text throws NumberFormatException out of startElement.
			rect.hrpct = Float.valueOf(value);

		}

		value = attributes.getValue(ns + "hrstd");
		if (value != null) {
			rect.hrstd = value;
		}

		value = attributes.getValue("id");
		if (value != null) {

			rect.id = value;

		}
		value = attributes.getValue(ns + "insetmode");
		if (value != null) {

			rect.insetmode = value;

		}

		value = attributes.getValue("insetpen");
		if (value != null) {

			rect.insetpen = value;

		}
		value = attributes.getValue(ns + "ole");
		if (value != null) {

			rect.ole = value;

		}
		value = attributes.getValue(ns + "oleicon");
		if (value != null) {

			rect.oleicon = value;

		}
		value = attributes.getValue(ns + "oned");
		if (value != null) {

			rect.oned = value;

		}
		value = attributes.getValue("opacity");
		if (value != null) {

			rect.opacity = value;

		}

		value = attributes.getValue(ns + "preferrelative");

		if (value != null) {

			rect.preferrelative = value;

		}

		value = attributes.getValue("print");

		if (value != null) {

			rect.print = value;

		}

		value = attributes.getValue(ns + "regroupid");
		if (value != null) {

			rect.regroupid = BigInteger.valueOf(Long.parseLong(value));

		}
		value = attributes.getValue(ns + "spid");
		if (value != null) {

			rect.spid = value;

		}

		value = attributes.getValue(ns + "spt");
		if (value != null) {

			rect.spt = Float.valueOf(value);

		}

		value = attributes.getValue("strokecolor");

		if (value != null) {

			rect.strokecolor = value;

		}
		value = attributes.getValue("stroked");
		if (value != null) {

			rect.stroked = value;

		}
		value = attributes.getValue("strokeweight");
		if (value != null) {

			rect.strokeweight = value;

		}
		value = attributes.getValue("style");
		if (value != null) {

			rect.style = value;

		}
		value = attributes.getValue("target");
		if (value != null) {

			rect.target = value;

		}
		value = attributes.getValue("title");
		if (value != null) {

			rect.title = value;

		}
		value = attributes.getValue(ns + "userdrawn");
		if (value != null) {

			rect.userdrawn = value;

		}
		value = attributes.getValue(ns + "userhidden");
		if (value != null) {

			rect.userhidden = value;

		}
		value = attributes.getValue("wrapcoords");
		if (value != null) {

			rect.wrapcoords = value;

		}

		// Switching the reader to contentHandler happens only after every attribute is copied. An
		// IOException from the switch is rethrown wrapped in an OOXMLException, the one checked
		// type this method declares.
		try {
			reader.setListener(contentHandler);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName,
			Attributes attributes) throws SAXException {
		// Dispatch is tried in stages. The tag name is first stripped with namespace -7 and
		// checked against anchorlock, the four border tags and wrap. Only if none of those match
		// is it stripped with -6 for the office tags, then with -5 for the VML tags, and last with
		// -8 and -9.
		String tagName = stripNamespace(localName, reader
				.findNamespaceById(-7));

		if (tagName.compareTo("anchorlock") == 0) {
			// Each matched child gets a fresh parser bound to this object, and startChild passes
			// the current element's name and attributes to it; the parsed result later returns
			// through one of the callback methods below.
			AnchorLockParser anchorLockParser = new AnchorLockParser(this);
			startChild(anchorLockParser, reader, localName, attributes);
		} else if (tagName.compareTo("bordertop") == 0) {
			// The four border parsers differ only by class; each of them reports through the
			// single accept(CT_Border) callback.
			TopBorderParser topBorderParser = new TopBorderParser(this);
			startChild(topBorderParser, reader, localName, attributes);
		} else if (tagName.compareTo("borderbottom") == 0) {
			BottomBorderParser bottomBorderParser = new BottomBorderParser(
					this);
			startChild(bottomBorderParser, reader, localName, attributes);
		} else if (tagName.compareTo("borderleft") == 0) {
			LeftBorderParser leftBorderParser = new LeftBorderParser(this);
			startChild(leftBorderParser, reader, localName, attributes);
		} else if (tagName.compareTo("borderright") == 0) {
			RightBorderParser rightBorderParser = new RightBorderParser(this);
			startChild(rightBorderParser, reader, localName, attributes);
		} else if (tagName.compareTo("wrap") == 0) {
			WrapParser wrapParser = new WrapParser(this);
			startChild(wrapParser, reader, localName, attributes);
		} else {
			// Reached only when the tag matched none of the word-namespace names above.
			String officeTagName = stripNamespace(localName, reader.findNamespaceById(-6));
			if (officeTagName.compareTo("skew") == 0) {
				SkewParser skewParser = new SkewParser(this);
				startChild(skewParser, reader, localName, attributes);
			} else if (officeTagName.compareTo("extrusion") == 0) {
				ExtrusionElement extrusionElement = new ExtrusionElement(this);
				startChild(extrusionElement, reader, localName, attributes);

			} else if (officeTagName.compareTo("callout") == 0) {
				CalloutElement calloutElement = new CalloutElement(this);
				startChild(calloutElement, reader, localName, attributes);
			} else if (officeTagName.compareTo("lock") == 0) {
				LockElement lockElement = new LockElement(this);
				startChild(lockElement, reader, localName, attributes);
			} else if (officeTagName.compareTo("clippath") == 0) {
				ClipPathElement clipPathElement = new ClipPathElement(this);
				startChild(clipPathElement, reader, localName, attributes);
			} else if (officeTagName.compareTo("signatureline") == 0) {
				SignatureLineParser signatureLineElement = new SignatureLineParser(this);
				startChild(signatureLineElement, reader, localName, attributes);
			} else {
				// Reached only when neither the word nor the office checks matched.
				String vmlTagName = stripNamespace(localName, reader.findNamespaceById(-5));
				if (vmlTagName.compareTo("path") == 0) {
					PathHandler pathHandler = new PathHandler(this);
					startChild(pathHandler, reader, localName, attributes);
				} else if (vmlTagName.compareTo("formulas") == 0) {
					FormulasParser formulasHandler = new FormulasParser(this);
					startChild(formulasHandler, reader, localName, attributes);
				} else if (vmlTagName.compareTo("handles") == 0) {
					HandlesParser handlesHandler = new HandlesParser(this);
					startChild(handlesHandler, reader, localName, attributes);
				} else if (vmlTagName.compareTo("fill") == 0) {
					FillParser fillParser = new FillParser(this);
					startChild(fillParser, reader, localName, attributes);
				} else if (vmlTagName.compareTo("stroke") == 0) {
					StrokeHandler strokeParser = new StrokeHandler(this);
					startChild(strokeParser, reader, localName, attributes);
				} else if (vmlTagName.compareTo("shadow") == 0) {
					ShadowParser shadowHandler = new ShadowParser(this);
					startChild(shadowHandler, reader, localName, attributes);
				} else if (vmlTagName.compareTo("textbox") == 0) {
					TextboxElement textboxHandler = new TextboxElement(this);
					startChild(textboxHandler, reader, localName, attributes);
				} else if (vmlTagName.compareTo("textpath") == 0) {
					TextPathHandler textPathParser = new TextPathHandler(this);
					startChild(textPathParser, reader, localName, attributes);
				} else if (vmlTagName.compareTo("imagedata") == 0) {
					ImageDataHandler imageHandler = new ImageDataHandler(this);
					startChild(imageHandler, reader, localName, attributes);
				}  else if (stripNamespace(localName, reader.findNamespaceById(-8)).compareTo("ClientData") == 0) {
					reader.skipElement();
				}else if (stripNamespace(localName, reader.findNamespaceById(-9)).compareTo("textdata") == 0) {
					// textdata is the last named child tried before the fallback below.
					TextDataParser textDataParser = new TextDataParser(this);
					startChild(textDataParser, reader, localName, attributes);
				} else {
					// Any other child element is skipped instead of raising an error, so tags this
					// handler does not know are dropped from the rect.
					reader.skipElement();
				}
			}
		}
	}

	@Override
	public void accept(CT_AnchorLock anchorLockXml) {

		// Each callback appends its parsed child to rect in the order the callbacks arrive; a
		// repeated child tag is added again rather than replacing an earlier one.
		this.rect.addElement(anchorLockXml);
	}

	@Override
	public void onCalloutParsed(CT_Callout calloutXml) {

		this.rect.addElement(calloutXml);
	}

	@Override
	public void accept(CT_Border borderXml) {

		// Shared by the top, bottom, left and right border parsers; nothing here records which
		// side a border came from beyond what the CT_Border object itself holds.
		this.rect.addElement(borderXml);
	}

	@Override
	public void accept(CT_Wrap wrapXml) {

		this.rect.addElement(wrapXml);
	}

	@Override
	public void accept(CT_Skew skewXml) {

		this.rect.addElement(skewXml);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion extrusionXml) {

		this.rect.addElement(extrusionXml);
	}

	@Override
	public void onLockParsed(CT_Lock lockXml) {

		this.rect.addElement(lockXml);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath clipXml) {

		this.rect.addElement(clipXml);
	}

	@Override
	public void accept(CT_SignatureLine signatureXml) {

		this.rect.addElement(signatureXml);
	}

	@Override
	public void accept(CT_Path pathXml) {

		// The accept overloads are told apart only by parameter type, so each child parser reaches
		// the method that matches the object it produces.
		this.rect.addElement(pathXml);
	}

	@Override
	public void onFormulas(CT_Formulas formulasXml) {

		this.rect.addElement(formulasXml);
	}

	@Override
	public void accept(CT_Handles handlesXml) {

		this.rect.addElement(handlesXml);
	}

	@Override
	public void onFill(CT_Fill fillXml) {

		this.rect.addElement(fillXml);
	}

	@Override
	public void accept(CT_Stroke strokeXml) {

		this.rect.addElement(strokeXml);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadowXml) {

		this.rect.addElement(shadowXml);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textboxXml) {

		this.rect.addElement(textboxXml);
	}

	@Override
	public void accept(CT_TextPath textpathXml) {

		this.rect.addElement(textpathXml);
	}



	@Override
	public void onImageData(CT_ImageData imageDataXml) {

		this.rect.addElement(imageDataXml);
	}

	@Override
	public void accept(CT_Rel ctRel) {

		// Final callback, taking a CT_Rel. Like the others, it simply appends to rect.
		this.rect.addElement(ctRel);
	}
}
