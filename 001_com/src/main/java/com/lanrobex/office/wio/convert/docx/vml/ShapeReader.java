/*
 * Turns one VML shape element read from a SAX stream into a CT_Shape object and passes it on.
 * startElement copies the element's attributes onto the shape. onChildElement sends each
 * recognised child element to its own parser, chosen by namespace and local name. Those parsers
 * report back through the accept and on... callbacks, which add their results to the same shape.
 * endElement then hands the finished shape to a ShapeSink or to a DocxContentSink, depending on
 * which constructor built the reader. Each instance creates exactly one CT_Shape in its
 * constructor and never replaces it, so one reader serves one shape element.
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
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.docx.elements.DocxContentSink;
import com.lanrobex.office.wio.convert.docx.shapes.vml.CalloutElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.ClipPathElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.ExtrusionElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.InkElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.LockElement;
import com.lanrobex.office.wio.convert.docx.shapes.vml.SignatureLineParser;
import com.lanrobex.office.wio.convert.docx.shapes.vml.SkewParser;
import com.lanrobex.office.wio.convert.docx.vml.powerpoint.IsCommentParser;
import com.lanrobex.office.wio.convert.docx.vml.powerpoint.TextDataParser;
import com.lanrobex.office.wio.convert.docx.vml.word.AnchorLockParser;
import com.lanrobex.office.wio.convert.docx.vml.word.BottomBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.BorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.LeftBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.RightBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.TopBorderParser;
import com.lanrobex.office.wio.convert.docx.vml.word.WrapParser;

import java.io.IOException;
import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementing every child parser's listener interface lets onChildElement pass this reader as the
 * callback to each parser it creates, so each parsed child comes back to the shape held here.
 */
public class ShapeReader extends FlaggedElementHandler
		implements CalloutElement.CalloutListener,
		ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener,
		InkElement.InkListener, LockElement.LockListener,
		SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
		IsCommentParser.IsCommentListener, TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener, BorderParser.BorderListener,
		WrapParser.WrapListener, FillParser.FillCallback, FormulasParser.FormulasCallback,
		HandlesParser.HandlesListener, ImageDataHandler.ImageDataCallback,
		PathHandler.PathCallback, ShadowParser.Listener, StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {

	/**
	 * Receives the finished shape in endElement when started is false; only the context
	 * constructor assigns it.
	 */
	protected DocxContentSink writer;
	/**
	 * Restored on the SAX reader at the end of startElement; only the context constructor assigns
	 * it.
	 */
	protected OOXMLSaxReader.ElementListener context;
	/**
	 * Collects the attribute values and the parsed child members; it is public so code holding the
	 * reader can read the result directly.
	 */
	public CT_Shape shape;
	/**
	 * Receives the finished shape in endElement when started is true; only the sink constructor
	 * assigns it.
	 */
	protected ShapeSink shapeSink;

	/**
	 * Stores writer only when context is also non-null, so a null context leaves both fields null;
	 * started is not set here.
	 */
	public ShapeReader(DocxContentSink writer, OOXMLSaxReader.ElementListener context,
			boolean fromFallback) {
		// Namespace id -5 is also the id onChildElement uses to match the path, fill, stroke,
		// textbox and imagedata children.
		super(-5, "shape", fromFallback);
		if (context != null) {
			this.context = context;
			if (writer != null) {
				this.writer = writer;
			}
		}
		this.shape = new CT_Shape();
		this.shape.setTagName("shape");
		this.shape.setFromFallback(fromFallback);
	}

	/**
	 * Used when the caller wants the shape back through a callback rather than written into
	 * document content.
	 */
	public ShapeReader(ShapeSink sink, boolean fromFallback) {
		super(-5, "shape", fromFallback);
		if (sink != null) {
			this.shapeSink = sink;
		}
		// Setting started here is what later makes endElement deliver to shapeSink instead of
		// writer.
		started = true;
		this.shape = new CT_Shape();
		this.shape.setTagName("shape");
		this.shape.setFromFallback(fromFallback);
	}

	/**
	 * Runs the superclass handling and detaches this handler from the SAX reader before the shape
	 * is delivered.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		reader.clearListener();
		// Picks the destination: the sink constructor sets started, while the context constructor
		// leaves it as the superclass left it.
		if (started) {
			shapeSink.accept(this.shape);
		} else {
			writer.addElement(this.shape);
		}
	}

	/**
	 * Fills the shape's fields from the element's attributes, then switches the SAX reader back to
	 * the outer listener.
	 */
	@Override
	public void startElement(String tagName, Attributes attrs, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attrs, reader);

		String s = null;

		// The prefix of namespace -6 is glued directly onto local names to find the prefixed
		// attributes; all other attributes are looked up by their bare name.
		String namespaceAttr = reader.findNamespaceById(-6).getPrefix();

		/*
		 * Attribute: gfxdata
		 */
		s = attrs.getValue(namespaceAttr + "gfxdata");

		if (s != null) {
			shape.gfxdata = s;
		}

		/*
		 * Attribute: adj
		 */
		s = attrs.getValue("adj");

		if (s != null) {
			shape.adj = s;
		}

		/*
		 * Attribute: allowincell
		 */
		s = attrs.getValue(namespaceAttr + "allowincell");

		if (s != null) {
			shape.allowincell = s;
		}

		/*
		 * Attribute: allowoverlap
		 */
		s = attrs.getValue(namespaceAttr + "allowoverlap");

		if (s != null) {
			shape.allowoverlap = s;
		}

		/*
		 * Attribute: alt
		 */
		s = attrs.getValue("alt");

		if (s != null) {
			shape.alt = s;
		}

		/*
		 * Attribute: borderbottomcolor
		 */
		s = attrs.getValue(namespaceAttr + "borderbottomcolor");

		if (s != null) {
			shape.borderbottomcolor = s;
		}

		/*
		 * Attribute: borderleftcolor
		 */
		s = attrs.getValue(namespaceAttr + "borderleftcolor");

		if (s != null) {
			shape.borderleftcolor = s;
		}

		/*
		 * Attribute: borderrightcolor
		 */
		s = attrs.getValue(namespaceAttr + "borderrightcolor");

		if (s != null) {
			shape.borderrightcolor = s;
		}

		/*
		 * Attribute: bordertopcolor
		 */
		s = attrs.getValue(namespaceAttr + "bordertopcolor");

		if (s != null) {
			shape.bordertopcolor = s;
		}

		/*
		 * Attribute: bullet
		 */
		s = attrs.getValue(namespaceAttr + "bullet");

		if (s != null) {
			shape.bullet = s;
		}

		/*
		 * Attribute: button
		 */
		s = attrs.getValue(namespaceAttr + "button");

		if (s != null) {
			shape.button = s;
		}

		/*
		 * Attribute: bwmode
		 */
		s = attrs.getValue(namespaceAttr + "bwmode");

		if (s != null) {
			shape.bwmode = s;
		}

		/*
		 * Attribute: bwnormal
		 */
		s = attrs.getValue(namespaceAttr + "bwnormal");

		if (s != null) {
			shape.bwnormal = s;
		}

		/*
		 * Attribute: bwpure
		 */
		s = attrs.getValue(namespaceAttr + "bwpure");

		if (s != null) {
			shape.bwpure = s;
		}

		/*
		 * Attribute: chromakey
		 */
		s = attrs.getValue("chromakey");

		if (s != null) {
			shape.chromakey = s;
		}

		/*
		 * Attribute: class
		 */
		s = attrs.getValue("class");

		// Stored in class2 because class is a reserved word in Java and cannot name a field.
		if (s != null) {
			shape.class2 = s;
		}

		/*
		 * Attribute: clip
		 */
		s = attrs.getValue(namespaceAttr + "clip");

		if (s != null) {
			shape.clip = s;
		}

		/*
		 * Attribute: cliptowrap
		 */
		s = attrs.getValue(namespaceAttr + "cliptowrap");

		if (s != null) {
			shape.cliptowrap = s;
		}

		/*
		 * Attribute: connectortype
		 */
		s = attrs.getValue(namespaceAttr + "connectortype");

		if (s != null) {
			shape.connectortype = s;
		}

		/*
		 * Attribute: coordorigin
		 */
		s = attrs.getValue("coordorigin");

		if (s != null) {
			shape.coordorigin = s;
		}

		/*
		 * Attribute: coordsize
		 */
		s = attrs.getValue("coordsize");

		if (s != null) {
			shape.coordsize = s;
		}

		/*
		 * Attribute: dgmlayout
		 */
		s = attrs.getValue(namespaceAttr + "dgmlayout");

		if (s != null) {
			// Parsed as a long, then wrapped in a BigInteger. For example, "12" becomes 12. A
			// non-integer value, or one outside the long range, throws NumberFormatException,
			// which is not caught here.
			shape.dgmlayout = BigInteger.valueOf(Long.parseLong(s));
		}

		/*
		 * Attribute: dgmlayoutmru
		 */
		s = attrs.getValue(namespaceAttr + "dgmlayoutmru");

		if (s != null) {
			// Same long-to-BigInteger conversion as dgmlayout, with the same NumberFormatException
			// on bad text.
			shape.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(s));
		}

		/*
		 * Attribute: dgmnodekind
		 */
		s = attrs.getValue(namespaceAttr + "dgmnodekind");

		if (s != null) {
			// Same long-to-BigInteger conversion; for example, "3" becomes BigInteger 3.
			shape.dgmnodekind = BigInteger.valueOf(Long.parseLong(s));
		}

		/*
		 * Attribute: doubleclicknotify
		 */
		s = attrs.getValue(namespaceAttr + "doubleclicknotify");

		if (s != null) {
			shape.doubleclicknotify = s;
		}

		/*
		 * Attribute: equationxml
		 */
		s = attrs.getValue("equationxml");

		if (s != null) {
			shape.equationxml = s;
		}

		/*
		 * Attribute: fillcolor
		 */
		s = attrs.getValue("fillcolor");

		if (s != null) {
			shape.fillcolor = s;
		}

		/*
		 * Attribute: filled
		 */
		s = attrs.getValue("filled");

		if (s != null) {
			shape.filled = s;
		}

		/*
		 * Attribute: forcedash
		 */
		s = attrs.getValue(namespaceAttr + "forcedash");

		if (s != null) {
			shape.forcedash = s;
		}

		/*
		 * Attribute: gfxdata
		 */
		s = attrs.getValue(namespaceAttr + "gfxdata");

		if (s != null) {
			shape.gfxdata = s;
		}

		/*
		 * Attribute: hr
		 */
		s = attrs.getValue(namespaceAttr + "hr");

		if (s != null) {
			shape.hr = s;
		}

		/*
		 * Attribute: hralign
		 */
		s = attrs.getValue(namespaceAttr + "hralign");

		if (s != null) {
			shape.hralign = s;
		}

		/*
		 * Attribute: href
		 */
		s = attrs.getValue("href");

		if (s != null) {
			shape.href = s;
		}

		/*
		 * Attribute: hrnoshade
		 */
		s = attrs.getValue(namespaceAttr + "hrnoshade");

		if (s != null) {
			shape.hrnoshade = s;
		}

		/*
		 * Attribute: hrpct
		 */
		s = attrs.getValue(namespaceAttr + "hrpct");

		if (s != null) {
			// Parsed with Float.valueOf. For example, "75.5" becomes 75.5f. Malformed text throws
			// NumberFormatException out of startElement.
			shape.hrpct = Float.valueOf(s);
		}

		/*
		 * Attribute: hrstd
		 */
		s = attrs.getValue(namespaceAttr + "hrstd");

		if (s != null) {
			shape.hrstd = s;
		}

		/*
		 * Attribute: id
		 */
		s = attrs.getValue("id");

		if (s != null) {
			shape.id = s;
		}

		/*
		 * Attribute: insetmode
		 */
		s = attrs.getValue(namespaceAttr + "insetmode");

		if (s != null) {
			shape.insetmode = s;
		}

		/*
		 * Attribute: insetpen
		 */
		s = attrs.getValue("insetpen");

		if (s != null) {
			shape.insetpen = s;
		}

		/*
		 * Attribute: ole
		 */
		s = attrs.getValue(namespaceAttr + "ole");

		if (s != null) {
			shape.ole = s;
		}

		/*
		 * Attribute: oleicon
		 */
		s = attrs.getValue(namespaceAttr + "oleicon");

		if (s != null) {
			shape.oleicon = s;
		}

		/*
		 * Attribute: oned
		 */
		s = attrs.getValue(namespaceAttr + "oned");

		if (s != null) {
			shape.oned = s;
		}

		/*
		 * Attribute: opacity
		 */
		s = attrs.getValue("opacity");

		if (s != null) {
			shape.opacity = s;
		}

		/*
		 * Attribute: path
		 */
		s = attrs.getValue("path");

		if (s != null) {
			shape.path = s;
		}

		/*
		 * Attribute: preferrelative
		 */
		s = attrs.getValue(namespaceAttr + "preferrelative");

		if (s != null) {
			shape.preferrelative = s;
		}

		/*
		 * Attribute: print
		 */
		s = attrs.getValue("print");

		if (s != null) {
			shape.print = s;
		}

		/*
		 * Attribute: regroupid
		 */
		s = attrs.getValue(namespaceAttr + "regroupid");

		if (s != null) {
			// Same long-to-BigInteger conversion as the dgm attributes.
			shape.regroupid = BigInteger.valueOf(Long.parseLong(s));
		}

		/*
		 * Attribute: spid
		 */
		s = attrs.getValue(namespaceAttr + "spid");

		if (s != null) {
			shape.spid = s;
		}

		/*
		 * Attribute: spt
		 */
		s = attrs.getValue(namespaceAttr + "spt");

		if (s != null) {
			// Parsed as a Float like hrpct, so "202" becomes 202.0f.
			shape.spt = Float.valueOf(s);
		}

		/*
		 * Attribute: strokecolor
		 */
		s = attrs.getValue("strokecolor");

		if (s != null) {
			shape.strokecolor = s;
		}

		/*
		 * Attribute: stroked
		 */
		s = attrs.getValue("stroked");

		if (s != null) {
			shape.stroked = s;
		}

		/*
		 * Attribute: strokeweight
		 */
		s = attrs.getValue("strokeweight");

		if (s != null) {
			shape.strokeweight = s;
		}

		/*
		 * Attribute: style
		 */
		s = attrs.getValue("style");

		if (s != null) {
			shape.style = s;
		}

		/*
		 * Attribute: target
		 */
		s = attrs.getValue("target");

		if (s != null) {
			shape.target = s;
		}

		/*
		 * Attribute: title
		 */
		s = attrs.getValue("title");

		if (s != null) {
			shape.title = s;
		}

		/*
		 * Attribute: type
		 */
		s = attrs.getValue("type");

		if (s != null) {
			shape.type = s;
		}

		/*
		 * Attribute: userdrawn
		 */
		s = attrs.getValue(namespaceAttr + "userdrawn");

		if (s != null) {
			shape.userdrawn = s;
		}

		/*
		 * Attribute: userhidden
		 */
		s = attrs.getValue(namespaceAttr + "userhidden");

		if (s != null) {
			shape.userhidden = s;
		}

		/*
		 * Attribute: wrapcoords
		 */
		s = attrs.getValue("wrapcoords");

		if (s != null) {
			shape.wrapcoords = s;
		}

		// Reset the listeners
		try {
			// Done only after every attribute is read. An IOException from the switch is wrapped
			// in OOXMLException, the only checked exception this method declares.
			reader.setListener(this.context);
		} catch (IOException ex) {
			throw new OOXMLException(ex);
		}

	}

	/**
	 * Matches the child against five namespaces in turn (-7, -6, -5, -8, -9), stopping at the
	 * first that recognises its local name; a child no namespace recognises is skipped.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader reader, String tagName, Attributes attrs)
			throws SAXException {

		boolean isKnown = false;
		String elementName = null;

		// The local name is computed again for each namespace, so the same tag is tested against
		// that namespace's child names only.
		elementName = stripNamespace(tagName, reader.findNamespaceById(-7));
		{
			// Assumed known here and set back to false in the final else, so the next namespace
			// block runs only when none of the names above matched.
			isKnown = true;

			/*
			 * Element: anchorlock
			 */
			if (elementName.compareTo("anchorlock") == 0) {
				startChild(new AnchorLockParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: bordertop
			 */
			else if (elementName.compareTo("bordertop") == 0) {
				// The four border parsers each report through the single accept(CT_Border)
				// callback, so every edge ends up as a separate member of the shape.
				startChild(new TopBorderParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: borderbottom
			 */
			else if (elementName.compareTo("borderbottom") == 0) {
				startChild(new BottomBorderParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: borderleft
			 */
			else if (elementName.compareTo("borderleft") == 0) {
				startChild(new LeftBorderParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: borderright
			 */
			else if (elementName.compareTo("borderright") == 0) {
				startChild(new RightBorderParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: wrap
			 */
			else if (elementName.compareTo("wrap") == 0) {
				startChild(new WrapParser(this), reader, tagName, attrs);
			} else {
				isKnown = false;
			}
		}

		if (!isKnown) {
			isKnown = true;

			// This is the same namespace -6 whose prefix is used for the prefixed attributes. Its
			// equationxml child is skipped as a whole subtree rather than parsed.
			elementName = stripNamespace(tagName, reader.findNamespaceById(-6));
			/*
			 * Element: skew
			 */
			if (elementName.compareTo("skew") == 0) {
				// Like the other branches, this hands the element and its attributes to a new
				// parser. The parser reports back through the matching callback on this reader.
				startChild(new SkewParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: extrusion
			 */
			else if (elementName.compareTo("extrusion") == 0) {
				startChild(new ExtrusionElement(this), reader, tagName, attrs);
			}
			/*
			 * Element: callout
			 */
			else if (elementName.compareTo("callout") == 0) {
				startChild(new CalloutElement(this), reader, tagName, attrs);
			}
			/*
			 * Element: lock
			 */
			else if (elementName.compareTo("lock") == 0) {
				startChild(new LockElement(this), reader, tagName, attrs);
			}
			/*
			 * Element: clippath
			 */
			else if (elementName.compareTo("clippath") == 0) {
				startChild(new ClipPathElement(this), reader, tagName, attrs);
			}
			/*
			 * Element: signatureline
			 */
			else if (elementName.compareTo("signatureline") == 0) {
				startChild(new SignatureLineParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: ink
			 */
			else if (elementName.compareTo("ink") == 0) {
				startChild(new InkElement(this), reader, tagName, attrs);
			}

			/*
			 * Element: equationxml
			 */
			else if (elementName.compareTo("equationxml") == 0) {
				// Skip it
				reader.skipElement();
			} else {
				isKnown = false;
			}
		}

		if (!isKnown) {
			isKnown = true;

			// Namespace -5 is the shape's own namespace, the one passed to the superclass
			// constructor.
			elementName = stripNamespace(tagName, reader.findNamespaceById(-5));
			/*
			 * Element: path
			 */
			if (elementName.compareTo("path") == 0) {
				startChild(new PathHandler(this), reader, tagName, attrs);
			}
			/*
			 * Element: formulas
			 */
			else if (elementName.compareTo("formulas") == 0) {
				startChild(new FormulasParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: handles
			 */
			else if (elementName.compareTo("handles") == 0) {
				startChild(new HandlesParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: fill
			 */
			else if (elementName.compareTo("fill") == 0) {
				startChild(new FillParser(this), reader, tagName, attrs);
			}
			/*
			 * Element: stroke
			 */
			else if (elementName.compareTo("stroke") == 0) {
				startChild(new StrokeHandler(this), reader, tagName, attrs);
			}
			/*
			 * Element: shadow
			 */
			else if (elementName.compareTo("shadow") == 0) {
				// Each child of this namespace gets a new parser instance, so repeated children
				// such as two fill elements are parsed separately and both added.
				startChild(new ShadowParser(this), reader,
						tagName, attrs);
			}
			/*
			 * Element: textbox
			 */
			else if (elementName.compareTo("textbox") == 0) {
				startChild(new TextboxElement(this), reader, tagName, attrs);
			}
			/*
			 * Element: textpath
			 */
			else if (elementName.compareTo("textpath") == 0) {
				startChild(new TextPathHandler(this), reader, tagName, attrs);
			}
			/*
			 * Element: imagedata
			 */
			else if (elementName.compareTo("imagedata") == 0) {
				startChild(new ImageDataHandler(this), reader, tagName, attrs);
			} else {
				isKnown = false;
			}
		}
		
		if (!isKnown) {
			// ClientData in namespace -8 is skipped whole; isKnown is set only on a match here,
			// not up front as in the earlier blocks.
			elementName = stripNamespace(tagName, reader.findNamespaceById(-8));
			if (elementName.compareTo("ClientData") == 0) {
				//Skip it!
				reader.skipElement();
				isKnown = true;
			}

		}
		
		// PPT data
		if (!isKnown) {
			// In this block, isKnown is set inside each matching branch. If neither textdata nor
			// iscomment matches, it stays false.
			elementName = stripNamespace(tagName, reader.findNamespaceById(-9));
			/*
			 * Element: textdata
			 */
			if (elementName.compareTo("textdata") == 0) {
				isKnown = true;
				startChild(new TextDataParser(this), reader,
						tagName, attrs);
			}

			/*
			 * Element: iscomment
			 */
			else if (elementName.compareTo("iscomment") == 0) {
				isKnown = true;
				startChild(new IsCommentParser(this), reader,
						tagName, attrs);
			}
		}
		// Skip unrecognized elements.
		if (!isKnown) {
			// Only a child that none of the five namespace checks recognised reaches here; its
			// whole subtree is skipped, so nothing from it reaches the shape.
			reader.skipElement();
		}

	}

	/**
	 * Each callback below appends to the shape in the order the child parsers finish. Repeated
	 * children are kept as repeated members.
	 */
	@Override
	public void accept(CT_AnchorLock element) {
		this.shape.addMember(element);
	}

	@Override
	public void accept(CT_Border element) {
		// Delivery point for the top, bottom, left and right border parsers alike.
		this.shape.addMember(element);
	}

	@Override
	public void accept(CT_Wrap element) {
		this.shape.addMember(element);
	}

	@Override
	public void accept(CT_Skew skew) {
		this.shape.addMember(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion extrusion) {
		// Called by ExtrusionElement once its element is complete; it adds the result like every
		// other callback.
		this.shape.addMember(extrusion);

	}

	@Override
	public void onCalloutParsed(CT_Callout callout) {
		this.shape.addMember(callout);
	}

	@Override
	public void onLockParsed(CT_Lock lock) {
		this.shape.addMember(lock);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath clippath) {
		this.shape.addMember(clippath);
	}

	@Override
	public void accept(CT_SignatureLine line) {
		this.shape.addMember(line);
	}

	@Override
	public void onInkParsed(CT_Ink ink) {
		shape.addMember(ink);
	}

	@Override
	public void accept(CT_Path path) {
		// Delivers the result of the path child matched in namespace -5.
		shape.addMember(path);
	}

	@Override
	public void onFormulas(CT_Formulas formula) {
		shape.addMember(formula);
	}

	@Override
	public void accept(CT_Handles handles) {
		shape.addMember(handles);
	}

	@Override
	public void onFill(CT_Fill fill) {
		// Any fill child adds a member here alongside the fillcolor and filled attribute strings;
		// the two are stored separately.
		shape.addMember(fill);
	}

	@Override
	public void accept(CT_Stroke stroke) {
		shape.addMember(stroke);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadow) {
		shape.addMember(shadow);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textbox) {
		// Adds the parsed textbox as a shape member, like the other callbacks.
		shape.addMember(textbox);
	}

	@Override
	public void accept(CT_TextPath textpath) {
		shape.addMember(textpath);
	}

	@Override
	public void onImageData(CT_ImageData imagedata) {
		shape.addMember(imagedata);
	}

	@Override
	public void accept(CT_Rel data) {
		// CT_Rel and CT_Empty come from the powerpoint VML package, matching the children
		// recognised in namespace -9.
		shape.addMember(data);
	}
	
	@Override
	public void accept(CT_Empty data) {
		shape.addMember(data);
	}

	/**
	 * Callback that receives the finished shape when the reader was built with the sink
	 * constructor.
	 */
	public interface ShapeSink {
		public void accept(CT_Shape shape);
	}
}
