/*
 * Parses a VML arc element from a SAX stream into a CT_Arc object. startElement copies the arc's
 * attributes into the object and onChildElement picks a child parser by element name and
 * namespace, passing this instance as the listener. Each listener callback appends the parsed
 * child to the same CT_Arc, in the order the callbacks fire. When the element closes, endElement
 * hands the finished arc to a parent ArcListener or to a DocxContentSink, depending on the
 * inherited started flag and so on which constructor was used.
 */
package com.lanrobex.office.wio.convert.docx.vml;


import com.lanrobex.office.OOXML.StartElementHandler;import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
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

public class ArcShape extends FlaggedElementHandler implements CalloutElement.CalloutListener,
		ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener, LockElement.LockListener,
		SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener, BorderParser.BorderListener, WrapParser.WrapListener,
		FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener,
		ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener,
		StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {

	/**
	 * Listener that startElement installs on the reader once the attributes are read. Only the
	 * sink-based constructor sets it.
	 */
	protected OOXMLSaxReader.ElementListener context;
	/**
	 * The arc being built. Attributes fill it in startElement and child callbacks add to it until
	 * endElement passes it on.
	 */
	public CT_Arc arc;
	/**
	 * Receives the finished arc when started is false. The sink-based constructor stores it only
	 * if previousContext is also non-null.
	 */
	protected DocxContentSink sink;
	/**
	 * Receives the finished arc when started is true. Only the listener-based constructor sets it.
	 */
	protected ArcListener parent;

	/**
	 * Use this constructor when the arc should end up in a content sink. started is not set here,
	 * so endElement chooses the sink branch only if the inherited flag is still false at that
	 * point.
	 */
	public ArcShape(DocxContentSink sink, OOXMLSaxReader.ElementListener previousContext,
			boolean mainDoc) {
		// -5 is the same namespace id that onChildElement checks for the core child names such as
		// path and fill.
		super(-5, "arc", mainDoc);
		if (previousContext != null) {
			this.context = previousContext;
			if (sink != null) {
				this.sink = sink;
			}

		}
		// A fresh CT_Arc is made for each handler, so one handler instance builds exactly one arc.
		this.arc = new CT_Arc();
		arc.setTagName("arc");
		arc.setFromFallback(mainDoc);
	}

	/**
	 * Use this constructor when the arc is nested and should go back to an enclosing handler
	 * instead of the sink.
	 */
	public ArcShape(ArcListener pParent, boolean mainDoc) {
		super(-5, "arc", mainDoc);
		if (pParent != null) {
			this.parent = pParent;
		}
		// the parsed arc goes to the parent callback instead of the sink
		started = true;
		this.arc = new CT_Arc();
		arc.setTagName("arc");
		arc.setFromFallback(mainDoc);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		reader.clearListener();
		// The flag set by the listener-based constructor picks the receiver. Each arc goes to
		// exactly one of parent or sink.
		if (started) {
			parent.accept(arc);
		} else {
			sink.addElement(arc);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String uri,
			Attributes attributes) throws SAXException {
		// compareTo(...) == 0 is an exact, case-sensitive match, so "anchorLock" would not match
		// and would fall through to the other namespaces.
		String elementName = stripNamespace(uri,
				reader.findNamespaceById(-7));
		if (elementName.compareTo("anchorlock") == 0) {
			startChild(new AnchorLockParser(this), reader, uri, attributes);
		} else if (elementName.compareTo("bordertop") == 0) {
			// All four border sides report through the single accept(CT_Border) callback, so they
			// are told apart only by what each CT_Border holds.
			startChild(new TopBorderParser(this), reader, uri, attributes);
		} else if (elementName.compareTo("borderbottom") == 0) {
			startChild(new BottomBorderParser(this), reader, uri, attributes);
		} else if (elementName.compareTo("borderleft") == 0) {
			startChild(new LeftBorderParser(this), reader, uri, attributes);
		} else if (elementName.compareTo("borderright") == 0) {
			startChild(new RightBorderParser(this), reader, uri, attributes);
		} else if (elementName.compareTo("wrap") == 0) {
			startChild(new WrapParser(this), reader, uri, attributes);
		} else {
			// The name is stripped again against the next namespace id, so a name matched under
			// one namespace is never tested against the later ones.
			elementName = stripNamespace(uri,
					reader.findNamespaceById(-6));
			if (elementName.compareTo("skew") == 0) {
				startChild(new SkewParser(this), reader, uri, attributes);
			} else if (elementName.compareTo("extrusion") == 0) {
				startChild(new ExtrusionElement(this), reader, uri, attributes);
			} else if (elementName.compareTo("callout") == 0) {
				startChild(new CalloutElement(this), reader, uri, attributes);
			} else if (elementName.compareTo("lock") == 0) {
				startChild(new LockElement(this), reader, uri, attributes);
			} else if (elementName.compareTo("clippath") == 0) {
				startChild(new ClipPathElement(this), reader, uri, attributes);
			} else if (elementName.compareTo("signatureline") == 0) {
				startChild(new SignatureLineParser(this), reader, uri,
						attributes);
			} else {
				elementName = stripNamespace(uri,
						reader.findNamespaceById(-5));
				if (elementName.compareTo("path") == 0) {
					startChild(new PathHandler(this), reader, uri, attributes);
				} else if (elementName.compareTo("formulas") == 0) {
					startChild(new FormulasParser(this), reader, uri,
							attributes);
				} else if (elementName.compareTo("handles") == 0) {
					startChild(new HandlesParser(this), reader, uri,
							attributes);
				} else if (elementName.compareTo("fill") == 0) {
					startChild(new FillParser(this), reader, uri, attributes);
				} else if (elementName.compareTo("stroke") == 0) {
					startChild(new StrokeHandler(this), reader, uri, attributes);
				} else if (elementName.compareTo("shadow") == 0) {
					startChild(new ShadowParser(this), reader, uri, attributes);
				} else if (elementName.compareTo("textbox") == 0) {
					startChild(new TextboxElement(this), reader, uri, attributes);
				} else if (elementName.compareTo("textpath") == 0) {
					startChild(new TextPathHandler(this), reader, uri,
							attributes);
				} else if (elementName.compareTo("imagedata") == 0) {
					startChild(new ImageDataHandler(this), reader, uri,
							attributes);
				} else {
					elementName = stripNamespace(uri,
							reader.findNamespaceById(-8));
					// ClientData is recognised only so that it can be skipped. It adds nothing to
					// the arc.
					if (elementName.compareTo("ClientData") == 0) {
						reader.skipElement();
					} else {
						elementName = stripNamespace(
								uri,
								reader.findNamespaceById(-9));
						if (elementName.compareTo("textdata") == 0) {
							startChild(new TextDataParser(this), reader, uri,
									attributes);
						} else {
							// Children in none of the five namespaces, or with unlisted names, are
							// dropped without error.
							reader.skipElement();
						}
					}
				}
			}
		}
	}

	@Override
	public void startElement(String uri, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attributes, reader);
		// Office-namespace attributes are looked up by their qualified name, built from the prefix
		// the document bound to namespace -6. Unprefixed names such as alt or style are read
		// directly.
		String nsOffice = reader.findNamespaceById(-6)
				.getPrefix();
		String gfxdata = attributes.getValue(nsOffice + "gfxdata");
		if (gfxdata != null) {
			arc.gfxdata = gfxdata;
		}

		String allowincell = attributes.getValue(nsOffice + "allowincell");
		if (allowincell != null) {
			arc.allowincell = allowincell;
		}

		String allowoverlap = attributes.getValue(nsOffice + "allowoverlap");
		if (allowoverlap != null) {
			arc.allowoverlap = allowoverlap;
		}

		// Attributes looked up without the office prefix are read by their bare name.
		String alt = attributes.getValue("alt");
		if (alt != null) {
			arc.alt = alt;
		}

		String borderbottomcolor = attributes.getValue(nsOffice
				+ "borderbottomcolor");
		if (borderbottomcolor != null) {
			arc.borderbottomcolor = borderbottomcolor;
		}

		String borderleftcolor = attributes.getValue(nsOffice
				+ "borderleftcolor");
		if (borderleftcolor != null) {
			arc.borderleftcolor = borderleftcolor;
		}

		String borderrightcolor = attributes.getValue(nsOffice
				+ "borderrightcolor");
		if (borderrightcolor != null) {
			arc.borderrightcolor = borderrightcolor;
		}

		String bordertopcolor = attributes.getValue(nsOffice + "bordertopcolor");
		if (bordertopcolor != null) {
			arc.bordertopcolor = bordertopcolor;
		}

		String bullet = attributes.getValue(nsOffice + "bullet");
		if (bullet != null) {
			arc.bullet = bullet;
		}

		String button = attributes.getValue(nsOffice + "button");
		if (button != null) {
			arc.button = button;
		}

		String bwmode = attributes.getValue(nsOffice + "bwmode");
		if (bwmode != null) {
			arc.bwmode = bwmode;
		}

		String bwnormal = attributes.getValue(nsOffice + "bwnormal");
		if (bwnormal != null) {
			arc.bwnormal = bwnormal;
		}

		String bwpure = attributes.getValue(nsOffice + "bwpure");
		if (bwpure != null) {
			arc.bwpure = bwpure;
		}

		String chromakey = attributes.getValue("chromakey");
		if (chromakey != null) {
			arc.chromakey = chromakey;
		}

		// The class attribute goes into class2 because class is a reserved word in Java.
		String clazz = attributes.getValue("class");
		if (clazz != null) {
			arc.class2 = clazz;
		}

		String clip = attributes.getValue(nsOffice + "clip");
		if (clip != null) {
			arc.clip = clip;
		}

		String cliptowrap = attributes.getValue(nsOffice + "cliptowrap");
		if (cliptowrap != null) {
			arc.cliptowrap = cliptowrap;
		}

		String connectortype = attributes.getValue(nsOffice + "connectortype");
		if (connectortype != null) {
			arc.connectortype = connectortype;
		}

		String coordorigin = attributes.getValue("coordorigin");
		if (coordorigin != null) {
			arc.coordorigin = coordorigin;
		}

		String coordsize = attributes.getValue("coordsize");
		if (coordsize != null) {
			arc.coordsize = coordsize;
		}

		String dgmlayout = attributes.getValue(nsOffice + "dgmlayout");
		if (dgmlayout != null) {
			// Long.parseLong accepts only a decimal integer in long range. For example, "3" is
			// stored as BigInteger 3, while "3.0" or a value past the long range throws
			// NumberFormatException. The same holds for dgmlayoutmru, dgmnodekind and regroupid.
			arc.dgmlayout = BigInteger.valueOf(Long.parseLong(dgmlayout));
		}

		String dgmlayoutmru = attributes.getValue(nsOffice + "dgmlayoutmru");
		if (dgmlayoutmru != null) {
			arc.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(dgmlayoutmru));
		}

		String dgmnodekind = attributes.getValue(nsOffice + "dgmnodekind");
		if (dgmnodekind != null) {
			arc.dgmnodekind = BigInteger.valueOf(Long.parseLong(dgmnodekind));
		}

		String doubleclicknotify = attributes.getValue(nsOffice
				+ "doubleclicknotify");
		if (doubleclicknotify != null) {
			arc.doubleclicknotify = doubleclicknotify;
		}

		String endangle = attributes.getValue("endangle");
		if (endangle != null) {
			arc.endAngle = endangle;
		}

		String fillcolor = attributes.getValue("fillcolor");
		if (fillcolor != null) {
			arc.fillcolor = fillcolor;
		}

		String filled = attributes.getValue("filled");
		if (filled != null) {
			arc.filled = filled;
		}

		String forcedash = attributes.getValue(nsOffice + "forcedash");
		if (forcedash != null) {
			arc.forcedash = forcedash;
		}

		String hr = attributes.getValue(nsOffice + "hr");
		if (hr != null) {
			arc.hr = hr;
		}

		String hralign = attributes.getValue(nsOffice + "hralign");
		if (hralign != null) {
			arc.hralign = hralign;
		}

		String href = attributes.getValue("href");
		if (href != null) {
			arc.href = href;
		}

		String hrnoshade = attributes.getValue(nsOffice + "hrnoshade");
		if (hrnoshade != null) {
			arc.hrnoshade = hrnoshade;
		}

		String hrpct = attributes.getValue(nsOffice + "hrpct");
		if (hrpct != null) {
			// Float.valueOf accepts decimal input such as "50.5". Non-numeric text throws
			// NumberFormatException, as it does for spt.
			arc.hrpct = Float.valueOf(hrpct);
		}

		String hrstd = attributes.getValue(nsOffice + "hrstd");
		if (hrstd != null) {
			arc.hrstd = hrstd;
		}

		String id = attributes.getValue("id");
		if (id != null) {
			arc.id = id;
		}

		String insetmode = attributes.getValue(nsOffice + "insetmode");
		if (insetmode != null) {
			arc.insetmode = insetmode;
		}

		String insetpen = attributes.getValue("insetpen");
		if (insetpen != null) {
			arc.insetpen = insetpen;
		}

		String ole = attributes.getValue(nsOffice + "ole");
		if (ole != null) {
			arc.ole = ole;
		}

		String oleicon = attributes.getValue(nsOffice + "oleicon");
		if (oleicon != null) {
			arc.oleicon = oleicon;
		}

		String oned = attributes.getValue(nsOffice + "oned");
		if (oned != null) {
			arc.oned = oned;
		}

		String opacity = attributes.getValue("opacity");
		if (opacity != null) {
			arc.opacity = opacity;
		}

		String preferrelative = attributes.getValue(nsOffice
				+ "preferrelative");
		if (preferrelative != null) {
			arc.preferrelative = preferrelative;
		}

		String print = attributes.getValue("print");
		if (print != null) {
			arc.print = print;
		}

		String regroupid = attributes.getValue(nsOffice + "regroupid");
		if (regroupid != null) {
			arc.regroupid = BigInteger.valueOf(Long.parseLong(regroupid));
		}

		String spid = attributes.getValue(nsOffice + "spid");
		if (spid != null) {
			arc.spid = spid;
		}

		String spt = attributes.getValue(nsOffice + "spt");
		if (spt != null) {
			arc.spt = Float.valueOf(spt);
		}

		// startangle and endangle are kept as raw strings and are not converted to numbers.
		String stringstartangle = attributes.getValue("startangle");
		if (stringstartangle != null) {
			arc.startAngle = stringstartangle;
		}

		String strokecolor = attributes.getValue("strokecolor");
		if (strokecolor != null) {
			arc.strokecolor = strokecolor;
		}

		String stroked = attributes.getValue("stroked");
		if (stroked != null) {
			arc.stroked = stroked;
		}

		String strokeweight = attributes.getValue("strokeweight");
		if (strokeweight != null) {
			arc.strokeweight = strokeweight;
		}

		String style = attributes.getValue("style");
		if (style != null) {
			arc.style = style;
		}

		String target = attributes.getValue("target");
		if (target != null) {
			arc.target = target;
		}

		String title = attributes.getValue("title");
		if (title != null) {
			arc.title = title;
		}

		String userdrawn = attributes.getValue(nsOffice + "userdrawn");
		if (userdrawn != null) {
			arc.userdrawn = userdrawn;
		}

		String userhidden = attributes.getValue(nsOffice + "userhidden");
		if (userhidden != null) {
			arc.userhidden = userhidden;
		}

		String wrapcoords = attributes.getValue("wrapcoords");
		if (wrapcoords != null) {
			arc.wrapcoords = wrapcoords;
		}
		// Installing context comes after all attributes are copied, so a failing attribute parse
		// above leaves the reader's listener unchanged.
		try {
			reader.setListener(context);
		} catch (IOException e) {
			// The checked IOException is wrapped so that it can leave through the OOXMLException
			// the method declares.
			throw new OOXMLException(e);
		}
	}

	/**
	 * Callback for the nested-arc case. It receives the finished CT_Arc once, from endElement.
	 */
	public static interface ArcListener {
		void accept(CT_Arc arc);
	}

	@Override
	public void accept(CT_AnchorLock anchorLock) {
		arc.addElement(anchorLock);
	}

	@Override
	public void accept(CT_Border border) {
		arc.addElement(border);
	}

	@Override
	public void accept(CT_Wrap wrap) {
		arc.addElement(wrap);
	}

	@Override
	public void accept(CT_Skew skew) {
		arc.addElement(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion extrusion) {
		arc.addElement(extrusion);
	}

	@Override
	public void onCalloutParsed(CT_Callout callout) {
		arc.addElement(callout);
	}

	@Override
	public void onLockParsed(CT_Lock lock) {
		arc.addElement(lock);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath clipPath) {
		arc.addElement(clipPath);
	}

	@Override
	public void accept(CT_SignatureLine signatureLine) {
		arc.addElement(signatureLine);
	}

	@Override
	public void accept(CT_Path arcPath) {
		arc.addElement(arcPath);
	}

	@Override
	public void onFormulas(CT_Formulas arcFormula) {
		arc.addElement(arcFormula);
	}

	@Override
	public void accept(CT_Handles handles) {
		arc.addElement(handles);
	}

	@Override
	public void onFill(CT_Fill fill) {
		arc.addElement(fill);
	}

	@Override
	public void accept(CT_Stroke stroke) {
		arc.addElement(stroke);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadow) {
		arc.addElement(shadow);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textbox) {
		arc.addElement(textbox);
	}

	@Override
	public void accept(CT_TextPath textPath) {
		arc.addElement(textPath);
	}

	@Override
	public void onImageData(CT_ImageData imgData) {
		arc.addElement(imgData);
	}

	@Override
	public void accept(CT_Rel rel) {
		arc.addElement(rel);
	}

}
