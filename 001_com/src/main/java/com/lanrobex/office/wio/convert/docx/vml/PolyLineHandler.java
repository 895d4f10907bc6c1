/*
 * Builds a CT_PolyLine model from a VML polyline element read by an OOXMLSaxReader. startElement
 * copies the element's attributes onto the model. onChildElement picks a parser for each child
 * element by namespace and local name, and each parser reports its result back through one of this
 * class's listener methods, which adds it to the model as a member. At endElement the finished
 * polyline goes either to a PolyLineCallback or to a DocxContentSink, chosen by the started flag.
 * All of these methods write into the one CT_PolyLine the instance creates in its constructor.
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
import com.lanrobex.office.opc.vml.CT_PolyLine;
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
 * Implements the listener interface of every child parser it creates, so each parser can be given
 * this handler as its only sink. Java overload resolution on the argument type then routes each
 * parsed child to the matching accept or on* method.
 */
public class PolyLineHandler extends FlaggedElementHandler implements CalloutElement.CalloutListener,
		ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener, LockElement.LockListener,
		SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener, BorderParser.BorderListener, WrapParser.WrapListener,
		FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener,
		ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener,
		StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {

	/**
	 * Receiver for the completed polyline when the handler is built with the callback constructor
	 * rather than with a content sink.
	 */
	public static interface PolyLineCallback {
		public void accept(CT_PolyLine polyLine);
	}

	/**
	 * Listener installed on the reader at the end of startElement; it stays null when the callback
	 * constructor is used.
	 */
	protected OOXMLSaxReader.ElementListener ownerContext;
	/**
	 * Destination used by endElement when started is false; set only when ownerContext is also
	 * non-null.
	 */
	protected DocxContentSink writer;
	/**
	 * Model being filled; public, so code holding the handler can read it directly as well as
	 * receiving it at endElement.
	 */
	public CT_PolyLine polyLine;
	protected PolyLineCallback callback;

	/**
	 * Sink-based constructor: the polyline is delivered to writer.addElement at endElement, unless
	 * started has become true by then.
	 */
	public PolyLineHandler(DocxContentSink writer, OOXMLSaxReader.ElementListener ownerContext, boolean fromFallback) {
		super(-5,
		/* elementName */"polyline",
		fromFallback);
		// writer is stored only inside this check, so passing a null ownerContext also leaves
		// writer null, even if a writer was given.
		if (ownerContext != null) {
			this.ownerContext = ownerContext;
			if (writer != null) {
				this.writer = writer;
			}
		}
		// Each handler creates a fresh model, so polylines parsed by separate handlers never share
		// state.
		polyLine = new CT_PolyLine();
		polyLine.setTagName("polyline");
		polyLine.setFromFallback(fromFallback);
	}

	/**
	 * Callback-based constructor; it sets started so that endElement delivers the result to the
	 * callback instead of a writer.
	 */
	public PolyLineHandler(PolyLineCallback callback, boolean fromFallback) {
		super(-5,
		/* elementName */"polyline",
		fromFallback);
		if (callback != null) {
			this.callback = callback;
		}
		// This is the flag endElement tests; without it the result would be sent to writer, which
		// this constructor never sets.
		started = true;
		polyLine = new CT_PolyLine();
		polyLine.setTagName("polyline");
		polyLine.setFromFallback(fromFallback);
	}

	/**
	 * Finishes the element by letting the base class close it, detaching the reader's listener,
	 * and then handing over the model with all attributes and child members collected so far.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {

		super.endElement(reader);
		// The listener is cleared before delivery, so code run by the callback or sink starts with
		// no listener from this handler installed on the reader.
		reader.clearListener();
		if (started) {
			callback.accept(polyLine);
		}
		else {
			writer.addElement(polyLine);
		}
	}

	/**
	 * Copies each attribute that is present onto the model and leaves the model's fields untouched
	 * for absent ones. Most values are stored as raw strings; only the dgm*, regroupid, hrpct and
	 * spt values are parsed into numbers.
	 */
	@Override
	public void startElement(String qName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {

		super.startElement(qName, attributes, reader);
		// prefix of the office namespace
		String officeNsPre = reader.findNamespaceById(-6).getPrefix();

		// One variable is reused for every lookup; each null check keeps a missing attribute from
		// overwriting the model's value.
		String tempString = null;
		tempString = attributes.getValue(officeNsPre + "gfxdata");
		if (tempString != null) {
			polyLine.gfxdata = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "allowincell");
		if (tempString != null) {
			polyLine.allowincell = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "allowoverlap");
		if (tempString != null) {
			polyLine.allowoverlap = tempString;
		}
		tempString = attributes.getValue("alt");
		if (tempString != null) {
			polyLine.alt = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "borderbottomcolor");
		if (tempString != null) {
			polyLine.borderbottomcolor = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "borderleftcolor");
		if (tempString != null) {
			polyLine.borderleftcolor = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "borderrightcolor");
		if (tempString != null) {
			polyLine.borderrightcolor = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "bordertopcolor");
		if (tempString != null) {
			polyLine.bordertopcolor = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "bullet");
		if (tempString != null) {
			polyLine.bullet = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "button");
		if (tempString != null) {
			polyLine.button = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "bwmode");
		if (tempString != null) {
			polyLine.bwmode = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "bwnormal");
		if (tempString != null) {
			polyLine.bwnormal = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "bwpure");
		if (tempString != null) {
			polyLine.bwpure = tempString;
		}
		tempString = attributes.getValue("chromakey");
		if (tempString != null) {
			polyLine.chromakey = tempString;
		}
		// The attribute named class is kept in the class2 field, since class is a reserved word in
		// Java.
		tempString = attributes.getValue("class");
		if (tempString != null) {
			polyLine.class2 = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "clip");
		if (tempString != null) {
			polyLine.clip = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "cliptowrap");
		if (tempString != null) {
			polyLine.cliptowrap = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "connectortype");
		if (tempString != null) {
			polyLine.connectortype = tempString;
		}
		tempString = attributes.getValue("coordorigin");
		if (tempString != null) {
			polyLine.coordorigin = tempString;
		}
		tempString = attributes.getValue("coordsize");
		if (tempString != null) {
			polyLine.coordsize = tempString;
		}
		// Parsed with Long.parseLong, so "3" becomes BigInteger 3, while a non-integer text or a
		// value outside the long range throws NumberFormatException out of this method.
		tempString = attributes.getValue(officeNsPre + "dgmlayout");
		if (tempString != null) {
			polyLine.dgmlayout = BigInteger.valueOf(Long.parseLong(tempString));
		}
		tempString = attributes.getValue(officeNsPre + "dgmlayoutmru");
		if (tempString != null) {
			polyLine.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(tempString));
		}
		tempString = attributes.getValue(officeNsPre + "dgmnodekind");
		if (tempString != null) {
			polyLine.dgmnodekind = BigInteger.valueOf(Long.parseLong(tempString));
		}
		tempString = attributes.getValue(officeNsPre + "doubleclicknotify");
		if (tempString != null) {
			polyLine.doubleclicknotify = tempString;
		}
		tempString = attributes.getValue("fillcolor");
		if (tempString != null) {
			polyLine.fillcolor = tempString;
		}
		tempString = attributes.getValue("filled");
		if (tempString != null) {
			polyLine.filled = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "forcedash");
		if (tempString != null) {
			polyLine.forcedash = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "hr");
		if (tempString != null) {
			polyLine.hr = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "hralign");
		if (tempString != null) {
			polyLine.hralign = tempString;
		}
		tempString = attributes.getValue("href");
		if (tempString != null) {
			polyLine.href = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "hrnoshade");
		if (tempString != null) {
			polyLine.hrnoshade = tempString;
		}
		// Float.valueOf accepts decimal text such as "50.5"; text it cannot parse throws
		// NumberFormatException.
		tempString = attributes.getValue(officeNsPre + "hrpct");
		if (tempString != null) {
			polyLine.hrpct = Float.valueOf(tempString);
		}
		tempString = attributes.getValue(officeNsPre + "hrstd");
		if (tempString != null) {
			polyLine.hrstd = tempString;
		}
		tempString = attributes.getValue("id");
		if (tempString != null) {
			polyLine.id = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "insetmode");
		if (tempString != null) {
			polyLine.insetmode = tempString;
		}
		tempString = attributes.getValue("insetpen");
		if (tempString != null) {
			polyLine.insetpen = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "ole");
		if (tempString != null) {
			polyLine.ole = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "oleicon");
		if (tempString != null) {
			polyLine.oleicon = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "oned");
		if (tempString != null) {
			polyLine.oned = tempString;
		}
		tempString = attributes.getValue("opacity");
		if (tempString != null) {
			polyLine.opacity = tempString;
		}
		tempString = attributes.getValue("points");
		if (tempString != null) {
			polyLine.points = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "preferrelative");
		if (tempString != null) {
			polyLine.preferrelative = tempString;
		}
		tempString = attributes.getValue("print");
		if (tempString != null) {
			polyLine.print = tempString;
		}
		// Same long-based parse as the dgm* attributes, so regroupid is limited to the long range
		// even though it is stored as a BigInteger.
		tempString = attributes.getValue(officeNsPre + "regroupid");
		if (tempString != null) {
			polyLine.regroupid = BigInteger.valueOf(Long.parseLong(tempString));
		}
		tempString = attributes.getValue(officeNsPre + "spid");
		if (tempString != null) {
			polyLine.spid = tempString;
		}
		// spt is read as a Float, so a value such as "75" is stored as 75.0.
		tempString = attributes.getValue(officeNsPre + "spt");
		if (tempString != null) {
			polyLine.spt = Float.valueOf(tempString);
		}
		tempString = attributes.getValue("strokecolor");
		if (tempString != null) {
			polyLine.strokecolor = tempString;
		}
		tempString = attributes.getValue("stroked");
		if (tempString != null) {
			polyLine.stroked = tempString;
		}
		tempString = attributes.getValue("strokeweight");
		if (tempString != null) {
			polyLine.strokeweight = tempString;
		}
		tempString = attributes.getValue("style");
		if (tempString != null) {
			polyLine.style = tempString;
		}
		tempString = attributes.getValue("target");
		if (tempString != null) {
			polyLine.target = tempString;
		}
		tempString = attributes.getValue("title");
		if (tempString != null) {
			polyLine.title = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "userdrawn");
		if (tempString != null) {
			polyLine.userdrawn = tempString;
		}
		tempString = attributes.getValue(officeNsPre + "userhidden");
		if (tempString != null) {
			polyLine.userhidden = tempString;
		}
		tempString = attributes.getValue("wrapcoords");
		if (tempString != null) {
			polyLine.wrapcoords = tempString;
		}
		// The reader's listener is switched to the owner context only after all attributes are
		// read; an IOException from the switch is wrapped in an OOXMLException so it fits this
		// method's throws clause.
		try {
			reader.setListener(ownerContext);
		} catch (IOException ex) {
			throw new OOXMLException(ex);
		}
	}

	/**
	 * Tries namespaces in a fixed order: id -7 (anchorlock, borders, wrap), then -6 (skew,
	 * extrusion, callout, lock, clippath, signatureline), then -5 (path, formulas, handles, fill,
	 * stroke, shadow, textbox, textpath, imagedata), then -8 and -9. Each match starts a new
	 * parser with this handler as its listener. Any child that matches none of these names is
	 * skipped, so unknown content does not stop the parse.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader reader, String qName, Attributes attributes) throws SAXException {

		// Each level strips a single namespace and compares the remaining local name exactly, so a
		// match depends on both the namespace and the case of the name.
		String word = stripNamespace(qName, reader.findNamespaceById(-7));
		if (word.compareTo("anchorlock") == 0) {
			startChild(new AnchorLockParser(this), reader, qName, attributes);
		}
		else if (word.compareTo("bordertop") == 0) {
			startChild(new TopBorderParser(this), reader, qName, attributes);
		}
		else if (word.compareTo("borderbottom") == 0) {
			startChild(new BottomBorderParser(this), reader, qName, attributes);
		}
		else if (word.compareTo("borderleft") == 0) {
			startChild(new LeftBorderParser(this), reader, qName, attributes);
		}
		else if (word.compareTo("borderright") == 0) {
			startChild(new RightBorderParser(this), reader, qName, attributes);
		}
		else if (word.compareTo("wrap") == 0) {
			startChild(new WrapParser(this), reader, qName, attributes);
		}
		else {
			String office = stripNamespace(qName, reader.findNamespaceById(-6));
			if (office.compareTo("skew") == 0) {
				startChild(new SkewParser(this), reader, qName, attributes);
			}
			else if (office.compareTo("extrusion") == 0) {
				startChild(new ExtrusionElement(this), reader, qName, attributes);
			}
			else if (office.compareTo("callout") == 0) {
				startChild(new CalloutElement(this), reader, qName, attributes);
			}
			else if (office.compareTo("lock") == 0) {
				startChild(new LockElement(this), reader, qName, attributes);
			}
			else if (office.compareTo("clippath") == 0) {
				startChild(new ClipPathElement(this), reader, qName, attributes);
			}
			else if (office.compareTo("signatureline") == 0) {
				startChild(new SignatureLineParser(this), reader, qName, attributes);
			}
			else {
				String vml = stripNamespace(qName, reader.findNamespaceById(-5));
				if (vml.compareTo("path") == 0) {
					startChild(new PathHandler(this), reader, qName, attributes);
				}
				else if (vml.compareTo("formulas") == 0) {
					startChild(new FormulasParser(this), reader, qName, attributes);
				}
				else if (vml.compareTo("handles") == 0) {
					startChild(new HandlesParser(this), reader, qName, attributes);
				}
				else if (vml.compareTo("fill") == 0) {
					startChild(new FillParser(this), reader, qName, attributes);
				}
				else if (vml.compareTo("stroke") == 0) {
					startChild(new StrokeHandler(this), reader, qName, attributes);
				}
				else if (vml.compareTo("shadow") == 0) {
					startChild(new ShadowParser(this), reader, qName, attributes);
				}
				else if (vml.compareTo("textbox") == 0) {
					startChild(new TextboxElement(this), reader, qName, attributes);
				}
				else if (vml.compareTo("textpath") == 0) {
					startChild(new TextPathHandler(this), reader, qName, attributes);
				}
				else if (vml.compareTo("imagedata") == 0) {
					startChild(new ImageDataHandler(this), reader, qName, attributes);
				}
				else {
					// ClientData under namespace -8 is matched by name only to be skipped, so its
					// subtree is not parsed into the model.
					String clientData = stripNamespace(qName,
							reader.findNamespaceById(-8));
					if (clientData.compareTo("ClientData") == 0) {
						reader.skipElement();
					}
					else {
						// textdata under namespace -9 is the one child handled by a parser from
						// the powerpoint package; its result arrives through the CT_Rel overload
						// at the end of the class.
						String powerpoint = stripNamespace(qName,
								reader.findNamespaceById(-9));
						if (powerpoint.compareTo("textdata") == 0) {
							startChild(new TextDataParser(this), reader, qName, attributes);
						}
						else {
							// Fallback for any element not matched above, including unknown names
							// in the namespaces already checked.
							reader.skipElement();
						}
					}
				}
			}
		}
	}
	/**
	 * Each listener method hands the parsed child to polyLine.addMember, so the model gets members
	 * in the order the child parsers report them.
	 */
	@Override
	public void accept(CT_AnchorLock content) {
		polyLine.addMember(content);
	}

	/**
	 * Receives results from all four border parsers (top, bottom, left and right) through this one
	 * overload.
	 */
	@Override
	public void accept(CT_Border content) {
		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_Wrap content) {
		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_Skew content) {
		polyLine.addMember(content);
	}

	/**
	 * The on*-named methods below do the same job as the accept overloads; only the names differ,
	 * following each parser's listener interface.
	 */
	@Override
	public void onExtrusionParsed(CT_Extrusion content) {
		polyLine.addMember(content);
	}

	@Override
	public void onCalloutParsed(CT_Callout content) {

		polyLine.addMember(content);
	}

	@Override
	public void onLockParsed(CT_Lock content) {

		polyLine.addMember(content);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath content) {

		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_SignatureLine content) {
		polyLine.addMember(content);
	}

	/**
	 * Receives the CT_Path produced by the PathHandler started for a path child.
	 */
	@Override
	public void accept(CT_Path content) {
		polyLine.addMember(content);
	}

	@Override
	public void onFormulas(CT_Formulas content) {
		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_Handles content) {
		polyLine.addMember(content);
	}

	@Override
	public void onFill(CT_Fill content) {
		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_Stroke content) {
		polyLine.addMember(content);
	}

	@Override
	public void onShadowParsed(CT_Shadow content) {
		polyLine.addMember(content);
	}

	@Override
	public void onTextboxParsed(CT_Textbox content) {
		polyLine.addMember(content);
	}

	@Override
	public void accept(CT_TextPath content) {
		polyLine.addMember(content);
	}

	/**
	 * Receives the CT_ImageData produced by the ImageDataHandler started for an imagedata child.
	 */
	@Override
	public void onImageData(CT_ImageData content) {
		polyLine.addMember(content);
	}

	/**
	 * Receives the CT_Rel result whose type comes from the powerpoint VML package, the same
	 * package as the TextDataParser started for textdata children.
	 */
	@Override
	public void accept(CT_Rel content) {
		polyLine.addMember(content);
	}
}
