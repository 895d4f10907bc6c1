/*
 * Builds a CT_Group from a VML group element while a SAX parse runs. startElement copies the
 * group's attributes, onChildElement starts a child handler for each recognised sub-element, and
 * each child reports its finished object back through one of the implemented listener interfaces,
 * which adds it to the group. Nested groups are built by a new GroupParser that gets this one as
 * its GroupContainer, so groups can nest to any depth and each inner group ends up as a member of
 * the group around it. When the element ends, the inherited started flag decides whether the group
 * goes to the parent container or to the document sink. The context listener is installed on the
 * reader at the start tag, and the reader's listener is cleared at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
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
import com.lanrobex.office.wio.convert.docx.shapes.vml.DiagramElement;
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
 * Implements a listener interface for each kind of child parser it starts, plus GroupContainer so
 * that nested GroupParser instances can report back to it.
 */
public class GroupParser extends FlaggedElementHandler implements ArcShape.ArcListener,
        BorderParser.BorderListener, WrapParser.WrapListener, CalloutElement.CalloutListener,
        ClipPathElement.ClipPathListener, DiagramElement.DiagramListener,
        ExtrusionElement.ExtrusionListener, LockElement.LockListener,
        SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
        CurveParser.CurveCallback, TextDataParser.TextDataListener,
        AnchorLockParser.AnchorLockListener, FillParser.FillCallback,
        FormulasParser.FormulasCallback, HandlesParser.HandlesListener, GroupContainer,
        ImageDataHandler.ImageDataCallback, ImageHandler.ImageCallback,
        LineParser.LineConsumer, OvalShape.OvalCallback, PathHandler.PathCallback,
        PolyLineHandler.PolyLineCallback, RectShape.RectShapeListener,
        RoundRectParser.Listener, ShadowParser.Listener,
        ShapeReader.ShapeSink, StrokeHandler.StrokeListener,
        TextPathHandler.TextPathListener, TextboxElement.TextboxListener {

    /**
     * Listener set on the reader once the group's attributes are read; it is also passed on to
     * nested groups and to ShapetypeHandler.
     */
    protected OOXMLSaxReader.ElementListener context;
    /**
     * Sink that receives the finished group when started is false; nested groups reach it through
     * getDocument, and ShapetypeHandler is given it directly.
     */
    protected DocxContentSink document;
    /**
     * Enclosing container, set only by the GroupContainer constructor; endElement calls its
     * addGroup when started is true.
     */
    protected GroupContainer parent;
    /**
     * The group being built; attributes and child members are written into it until endElement
     * hands it on.
     */
    public CT_Group group;

    /**
     * Constructor used when no GroupContainer encloses this group. document and context are stored
     * only when the parent listener is non-null, and parent stays unset.
     */
    public GroupParser(DocxContentSink doc,
                       OOXMLSaxReader.ElementListener parent, boolean optional) {
        super(-5, "group", optional);
        if (parent != null) {
            this.context = parent;
            if (doc != null)
                this.document = doc;
        }
        this.group = new CT_Group();
        this.group.setTagName("group");
        // The optional flag goes both to the base handler and onto the group itself through
        // setFromFallback.
        this.group.setFromFallback(optional);
    }

    /**
     * Constructor for a group nested in another group. document and context are copied from the
     * container, so a whole tree of nested groups shares one sink and one listener.
     */
    public GroupParser(GroupContainer parent, boolean optional) {
        super(-5, "group", optional);
        if (parent != null) {
            this.parent = parent;
            if (parent.getDocument() != null)
                this.document = parent.getDocument();
            if (parent.getContext() != null)
                this.context = parent.getContext();
        }
        // Setting started makes endElement deliver this group to parent.addGroup instead of the
        // document sink.
        started = true;
        this.group = new CT_Group();
        this.group.setTagName("group");
        this.group.setFromFallback(optional);
    }

    /**
     * Exposed so that nested groups built with the GroupContainer constructor take over this
     * parser's sink and context.
     */
    @Override
    public DocxContentSink getDocument() {
        return document;
    }

    @Override
    public OOXMLSaxReader.ElementListener getContext() {
        return context;
    }

	/**
	 * The base handler finishes first, then the reader's listener is cleared, pairing with
	 * setListener in startElement. Only then is the group delivered. Child elements end before
	 * their parent does, so the receiver gets a group that already holds all its children.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		reader.clearListener();
		// started is true for groups made with the GroupContainer constructor, so a group inside a
		// group becomes a member of the outer one instead of a separate document element.
		if (started) {
			parent.addGroup(this.group);
		} else {
			document.addElement(this.group);
		}
	}

	@Override
	public void startElement(String name, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(name, attributes, reader);

		// Prefix of the namespace with id -6. Attributes of that namespace are looked up by this
		// prefix joined to the local name, while unprefixed ones such as alt, class and style use
		// the bare name.
		String nsUri = reader.findNamespaceById(-6).getPrefix();
		String value;

		// Each attribute is copied only when present, so a field of group whose attribute is
		// absent keeps whatever value CT_Group starts with.
		value = attributes.getValue(nsUri + "gfxdata");
		if (value != null)
			this.group.gfxdata = value;
		value = attributes.getValue(nsUri + "allowincell");
		if (value != null)
			this.group.allowincell = value;
		value = attributes.getValue(nsUri + "allowoverlap");
		if (value != null)
			this.group.allowoverlap = value;
		value = attributes.getValue("alt");
		if (value != null)
			this.group.alt = value;
		value = attributes.getValue(nsUri + "borderbottomcolor");
		if (value != null)
			this.group.borderbottomcolor = value;
		value = attributes.getValue(nsUri + "borderleftcolor");
		if (value != null)
			this.group.borderleftcolor = value;
		value = attributes.getValue(nsUri + "borderrightcolor");
		if (value != null)
			this.group.borderrightcolor = value;
		value = attributes.getValue(nsUri + "bordertopcolor");
		if (value != null)
			this.group.bordertopcolor = value;
		value = attributes.getValue(nsUri + "bullet");
		if (value != null)
			this.group.bullet = value;
		value = attributes.getValue(nsUri + "button");
		if (value != null)
			this.group.button = value;
		value = attributes.getValue("class");
		// class is a Java keyword, hence the class2 field.
		if (value != null)
			this.group.class2 = value;
		value = attributes.getValue("coordorigin");
		if (value != null)
			this.group.coordorigin = value;
		value = attributes.getValue("coordsize");
		if (value != null)
			this.group.coordsize = value;
		value = attributes.getValue(nsUri + "dgmlayout");
		// Integer attributes go through Long.parseLong, so "3" becomes BigInteger 3, while a value
		// with non-digits or beyond the long range throws NumberFormatException out of this
		// method.
		if (value != null)
			this.group.dgmlayout = BigInteger.valueOf(Long.parseLong(value));
		value = attributes.getValue(nsUri + "dgmlayoutmru");
		if (value != null)
			this.group.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(value));
		value = attributes.getValue(nsUri + "dgmnodekind");
		if (value != null)
			this.group.dgmnodekind = BigInteger.valueOf(Long.parseLong(value));
		value = attributes.getValue(nsUri + "doubleclicknotify");
		if (value != null)
			this.group.doubleclicknotify = value;
		value = attributes.getValue("editas");
		if (value != null)
			this.group.editas = value;
		value = attributes.getValue("fillcolor");
		if (value != null)
			this.group.fillcolor = value;
		value = attributes.getValue("filled");
		if (value != null)
			this.group.filled = value;
		value = attributes.getValue(nsUri + "hr");
		if (value != null)
			this.group.hr = value;
		value = attributes.getValue(nsUri + "hralign");
		if (value != null)
			this.group.hralign = value;
		value = attributes.getValue("href");
		if (value != null)
			this.group.href = value;
		value = attributes.getValue(nsUri + "hrnoshade");
		if (value != null)
			this.group.hrnoshade = value;
		value = attributes.getValue(nsUri + "hrpct");
		// hrpct is parsed with Float.valueOf, so "50" becomes 50.0f and a non-numeric value throws
		// NumberFormatException.
		if (value != null)
			this.group.hrpct = Float.valueOf(value);
		value = attributes.getValue(nsUri + "hrstd");
		if (value != null)
			this.group.hrstd = value;
		value = attributes.getValue("id");
		if (value != null)
			this.group.id = value;
		value = attributes.getValue(nsUri + "insetmode");
		if (value != null)
			this.group.insetmode = value;
		value = attributes.getValue(nsUri + "oned");
		if (value != null)
			this.group.oned = value;
		value = attributes.getValue("print");
		if (value != null)
			this.group.print = value;
		value = attributes.getValue(nsUri + "regroupid");
		if (value != null)
			this.group.regroupid = BigInteger.valueOf(Long.parseLong(value));
		value = attributes.getValue(nsUri + "spid");
		if (value != null)
			this.group.spid = value;
		value = attributes.getValue("style");
		if (value != null)
			this.group.style = value;
		value = attributes.getValue(nsUri + "tablelimits");
		if (value != null)
			this.group.tablelimits = value;
		value = attributes.getValue(nsUri + "tableproperties");
		if (value != null)
			this.group.tableproperties = value;
		value = attributes.getValue("target");
		if (value != null)
			this.group.target = value;
		value = attributes.getValue("title");
		if (value != null)
			this.group.title = value;
		value = attributes.getValue(nsUri + "userdrawn");
		if (value != null)
			this.group.userdrawn = value;
		value = attributes.getValue(nsUri + "userhidden");
		if (value != null)
			this.group.userhidden = value;
		value = attributes.getValue("wrapcoords");
		if (value != null)
			this.group.wrapcoords = value;

		// Once the attributes are copied, reader events are routed to context. The IOException
		// that setListener can throw is rewrapped because this method may only throw
		// OOXMLException.
		try {
			reader.setListener(context);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

    /**
     * Picks a child handler by local name, testing namespaces in a fixed order: the names under id
     * -7 first, then those under -6, then those under -5, and last ClientData under -8 and
     * textdata under -9. Apart from shapetype, each child handler gets this parser as its
     * listener, so its result comes back through one of the callbacks below.
     */
    @Override
    public void onChildElement(OOXMLSaxReader reader, String qName, Attributes attributes)
            throws SAXException {
        String localName = stripNamespace(qName, reader.findNamespaceById(-7));
        if (localName.compareTo("anchorlock") == 0) {
            startChild(new AnchorLockParser(
                    this), reader, qName, attributes);
        } else if (localName.compareTo("bordertop") == 0) {
            startChild(new TopBorderParser(
                    this), reader, qName, attributes);
        } else if (localName.compareTo("borderbottom") == 0) {
            startChild(new BottomBorderParser(
                    this), reader, qName, attributes);
        } else if (localName.compareTo("borderleft") == 0) {
            startChild(new LeftBorderParser(
                    this), reader, qName, attributes);
        } else if (localName.compareTo("borderright") == 0) {
            startChild(new RightBorderParser(
                    this), reader, qName, attributes);
        } else if (localName.compareTo("wrap") == 0) {
            startChild(new WrapParser(
                    this), reader, qName, attributes);
        } else {
            // None of the -7 names matched, so qName is stripped again against the -6 namespace
            // and compared with that namespace's element names.
            localName = stripNamespace(qName, reader.findNamespaceById(-6));
            if (localName.compareTo("skew") == 0) {
                startChild(new SkewParser(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("extrusion") == 0) {
                startChild(new ExtrusionElement(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("callout") == 0) {
                startChild(new CalloutElement(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("lock") == 0) {
                startChild(new LockElement(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("clippath") == 0) {
                startChild(new ClipPathElement(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("signatureline") == 0) {
                startChild(new SignatureLineParser(
                        this), reader, qName, attributes);
            } else if (localName.compareTo("diagram") == 0) {
                startChild(new DiagramElement(
                        this), reader, qName, attributes);
            } else {
                // Still no match, so qName is stripped against the -5 namespace, which holds the
                // drawing sub-elements, the nested group and the shape elements.
                localName = stripNamespace(qName, reader.findNamespaceById(-5));
                if (localName.compareTo("path") == 0) {
                    startChild(new PathHandler(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("formulas") == 0) {
                    startChild(new FormulasParser(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("handles") == 0) {
                    startChild(new HandlesParser(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("fill") == 0) {
                    startChild(new FillParser(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("stroke") == 0) {
                    startChild(new StrokeHandler(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("shadow") == 0) {
                    startChild(new ShadowParser(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("textbox") == 0) {
                    startChild(new TextboxElement(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("textpath") == 0) {
                    startChild(new TextPathHandler(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("imagedata") == 0) {
                    startChild(new ImageDataHandler(
                            this), reader, qName, attributes);
                } else if (localName.compareTo("group") == 0) {
                    // A nested group gets this parser as its GroupContainer and the same optional
                    // flag, so its endElement calls addGroup on this parser.
                    startChild(new GroupParser(
                            this, optional), reader, qName, attributes);
                } else if (localName.compareTo("shape") == 0) {
                    // This shape element and the drawing shapes below are given this group's
                    // optional flag as well as this parser as their listener.
                    startChild(new ShapeReader(
                            this, optional), reader, qName, attributes);
                } else if (localName.compareTo("shapetype") == 0) {
                    // shapetype is not tied to this parser: its handler gets the shared document
                    // sink and context instead of this, so its result does not pass through the
                    // callbacks below.
                    startChild(new ShapetypeHandler(document, context),
                            reader, qName, attributes);
                } else if (localName.compareTo("arc") == 0) {
                    startChild(new ArcShape(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("curve") == 0) {
                    startChild(new CurveParser(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("image") == 0) {
                    startChild(new ImageHandler(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("line") == 0) {
                    startChild(new LineParser(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("oval") == 0) {
                    startChild(new OvalShape(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("polyline") == 0) {
                    startChild(new PolyLineHandler(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("rect") == 0) {
                    startChild(new RectShape(this, optional), reader, qName, attributes);
                } else if (localName.compareTo("roundrect") == 0) {
                    startChild(new RoundRectParser(this, optional), reader, qName, attributes);
                } else if (stripNamespace(qName, reader.findNamespaceById(-8)).compareTo("ClientData") == 0) {
                    reader.skipElement();
                } else if (stripNamespace(qName, reader.findNamespaceById(-9)).compareTo("textdata") == 0) {
                    // textdata is checked against namespace -9 as the last named case; its handler
                    // reports back to this parser.
                    startChild(new TextDataParser(this), reader, qName, attributes);
                } else {
                    // A child matched by none of the names is skipped, and parsing of the group
                    // goes on.
                    reader.skipElement();
                }
            }
        }
    }

    /**
     * Each callback below has the same body: the child's finished object is passed to
     * group.addMember, in the order the children report back.
     */
    @Override
    public void accept(CT_AnchorLock data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Border data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Wrap data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Skew data) {
        group.addMember(data);
    }

    @Override
    public void onExtrusionParsed(CT_Extrusion data) {
        group.addMember(data);
    }

    @Override
    public void onCalloutParsed(CT_Callout data) {
        group.addMember(data);
    }

    @Override
    public void onLockParsed(CT_Lock data) {
        group.addMember(data);
    }

    @Override
    public void onClipPathParsed(CT_ClipPath data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_SignatureLine data) {
        group.addMember(data);
    }

    @Override
    public void onDiagramParsed(CT_Diagram data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Path data) {
        group.addMember(data);
    }

    @Override
    public void onFormulas(CT_Formulas data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Handles data) {
        group.addMember(data);
    }

    @Override
    public void onFill(CT_Fill data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Stroke data) {
        group.addMember(data);
    }

    @Override
    public void onShadowParsed(CT_Shadow data) {
        group.addMember(data);
    }

    @Override
    public void onTextboxParsed(CT_Textbox data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_TextPath data) {
        group.addMember(data);
    }

    @Override
    public void onImageData(CT_ImageData data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Rel data) {
        group.addMember(data);
    }

    /**
     * Called from a nested GroupParser's endElement, so the whole inner group becomes a single
     * member of this group.
     */
    @Override
    public void addGroup(CT_Group data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Shape data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Arc data) {
        group.addMember(data);
    }

    @Override
    public void onCurve(CT_Curve data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Line data) {
        group.addMember(data);
    }

    @Override
    public void onImage(CT_Image data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_Oval data) {
        group.addMember(data);
    }

    @Override
    public void accept(CT_PolyLine data) {
        group.addMember(data);
    }

    @Override
    public void onRectShape(CT_Rect data) {
        group.addMember(data);
    }

    @Override
    public void onRoundRectParsed(CT_RoundRect data) {
        group.addMember(data);
    }

}
