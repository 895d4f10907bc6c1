/*
 * Builds a CT_Oval model from an oval element read by the SAX-based OOXML reader. startElement
 * copies the element's attributes onto the oval, converting a few to BigInteger or Float, and then
 * switches the reader's listener to the parent handler. onChildElement picks a child parser by
 * namespace and local name, and each parser reports back through one of the listener methods,
 * which add the result to the same oval. When the element ends, the finished oval goes either to
 * an OvalCallback or to a DocxContentSink, depending on which constructor built the object.
 */
package com.lanrobex.office.wio.convert.docx.vml;


import com.lanrobex.office.OOXML.StartElementHandler;import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Oval;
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
 * Each child parser created in onChildElement receives this object as its listener, so child
 * results come back here rather than going to the reader; the long implements list lets one object
 * be the target for every one of those parsers.
 */
public class OvalShape extends FlaggedElementHandler implements CalloutElement.CalloutListener,
        ClipPathElement.ClipPathListener,
        ExtrusionElement.ExtrusionListener, LockElement.LockListener,
        SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
        TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener,
        BorderParser.BorderListener, WrapParser.WrapListener, FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener,
        ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener, StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {
    /**
     * Listener the reader is switched to at the end of startElement; the callback constructor
     * never assigns it, so it stays null for those instances.
     */
    protected OOXMLSaxReader.ElementListener parentHandler;
    /**
     * Destination for the finished oval when started is not set; only the sink constructor assigns
     * it, and only when parentHandler is also non-null.
     */
    protected DocxContentSink sink;
    /**
     * Collects the attribute values and child results of the element being parsed; this is the
     * object handed over in endElement.
     */
    public CT_Oval oval;
    /**
     * Receives the finished oval for instances built with the callback constructor.
     */
    protected OvalCallback callback;

    /**
     * Used when the oval should end up in a document sink; this constructor does not touch
     * started, which leaves endElement on its sink branch unless the base class sets it.
     */
    public OvalShape(DocxContentSink sink, OOXMLSaxReader.ElementListener parentHandler, boolean exclude) {
        // onChildElement uses the same id -5 to look up the namespace for path, fill, stroke and
        // the other drawing children.
        super(-5, "oval", exclude);
        // A null parentHandler leaves both parentHandler and sink unset, even when a non-null sink
        // is passed in.
        if (parentHandler != null) {
            this.parentHandler = parentHandler;
            if (sink != null)
                this.sink = sink;
        }
        // The oval exists from construction onward, so attribute copying and child callbacks can
        // write into it without a null check.
        oval = new CT_Oval();
        oval.setTagName("oval");
        // The exclude flag is recorded twice: once in the base handler through super and once on
        // the model itself.
        oval.setFromFallback(exclude);
    }

    /**
     * Used when the caller wants the CT_Oval handed back directly instead of added to a sink.
     */
    public OvalShape(OvalCallback callback, boolean exclude) {
        super(-5, "oval", exclude);

        if (callback != null)
            this.callback = callback;
        // Setting started here is what sends endElement to callback.accept instead of
        // sink.addElement.
        started = true;
        oval = new CT_Oval();
        oval.setTagName("oval");
        oval.setFromFallback(exclude);
    }

    /**
     * Delivery happens last, after the base class and the clearing of the reader's listener. By then
     * the attributes and every child reported so far have already been added to the oval.
     */
    @Override
    protected void endElement(OOXMLSaxReader handler) throws OOXMLException {
        // Neither branch below checks for null, so the constructor that was used must have
        // received a non-null callback or sink.
        super.endElement(handler);
        handler.clearListener();
        // Instances built with a callback report there, the others to the sink
        if (started)
            this.callback.accept(oval);
        else
            sink.addElement(oval);
    }

    /**
     * Attributes are read once, at the opening tag. Names looked up with the prefix of namespace
     * -6 are matched as qualified names, and the rest by bare name. A missing attribute leaves the
     * oval's field as it was, so only attributes present in the markup overwrite anything.
     */
    @Override
    public void startElement(String name, Attributes attrs, OOXMLSaxReader handler)
            throws OOXMLException {
        super.startElement(name, attrs, handler);
        // The prefix is fetched once and concatenated directly onto each local name to form the
        // name passed to getValue.
        String namespace = handler.findNamespaceById(-6).getPrefix();
        String value;
        value = attrs.getValue(namespace + ("gfxdata"));
        if (value != null)
            oval.gfxdata = value;
        value = attrs.getValue(namespace + ("allowincell"));
        if (value != null)
            oval.allowincell = value;
        value = attrs.getValue(namespace + ("allowoverlap"));
        if (value != null)
            oval.allowoverlap = value;
        // alt is looked up without the prefix, unlike the border attributes around it, so only an
        // unprefixed alt is matched.
        value = attrs.getValue("alt");
        if (value != null)
            oval.alt = value;
        value = attrs.getValue(namespace + ("borderbottomcolor"));
        if (value != null)
            oval.borderbottomcolor = value;
        value = attrs.getValue(namespace + ("borderleftcolor"));
        if (value != null)
            oval.borderleftcolor = value;
        value = attrs.getValue(namespace + ("borderrightcolor"));
        if (value != null)
            oval.borderrightcolor = value;
        value = attrs.getValue(namespace + ("bordertopcolor"));
        if (value != null)
            oval.bordertopcolor = value;
        value = attrs.getValue(namespace + ("bullet"));
        if (value != null)
            oval.bullet = value;
        value = attrs.getValue(namespace + ("button"));
        if (value != null)
            oval.button = value;
        value = attrs.getValue(namespace + ("bwmode"));
        if (value != null)
            oval.bwmode = value;
        value = attrs.getValue(namespace + ("bwnormal"));
        if (value != null)
            oval.bwnormal = value;
        value = attrs.getValue(namespace + ("bwpure"));
        if (value != null)
            oval.bwpure = value;
        // Plain-name lookups such as chromakey, coordorigin, fillcolor and style match only the
        // unprefixed spelling; the same name written with a prefix would not be found.
        value = attrs.getValue("chromakey");
        if (value != null)
            oval.chromakey = value;
        // class is a reserved word in Java, so this attribute is stored in the field class2.
        value = attrs.getValue("class");
        if (value != null)
            oval.class2 = value;
        value = attrs.getValue(namespace + ("clip"));
        if (value != null)
            oval.clip = value;
        value = attrs.getValue(namespace + ("cliptowrap"));
        if (value != null)
            oval.cliptowrap = value;
        value = attrs.getValue(namespace + ("connectortype"));
        if (value != null)
            oval.connectortype = value;
        value = attrs.getValue("coordorigin");
        if (value != null)
            oval.coordorigin = value;
        value = attrs.getValue("coordsize");
        if (value != null)
            oval.coordsize = value;
        // Diagram numbers pass through Long.parseLong before BigInteger.valueOf, so "3" becomes
        // BigInteger 3. Text with a decimal point, or outside the range of long, throws
        // NumberFormatException, which is not caught here and leaves startElement part way
        // through.
        value = attrs.getValue(namespace + ("dgmlayout"));
        if (value != null)
            oval.dgmlayout = BigInteger.valueOf(Long
                    .parseLong(value));
        value = attrs.getValue(namespace + ("dgmlayoutmru"));
        if (value != null)
            oval.dgmlayoutmru = BigInteger.valueOf(Long
                    .parseLong(value));
        value = attrs.getValue(namespace + ("dgmnodekind"));
        if (value != null)
            oval.dgmnodekind = BigInteger.valueOf(Long
                    .parseLong(value));
        value = attrs.getValue(namespace + ("doubleclicknotify"));
        if (value != null)
            oval.doubleclicknotify = value;
        value = attrs.getValue("fillcolor");
        if (value != null)
            oval.fillcolor = value;
        value = attrs.getValue("filled");
        if (value != null)
            oval.filled = value;
        value = attrs.getValue(namespace + ("forcedash"));
        if (value != null)
            oval.forcedash = value;
        value = attrs.getValue(namespace + ("hr"));
        if (value != null)
            oval.hr = value;
        value = attrs.getValue(namespace + ("hralign"));
        if (value != null)
            oval.hralign = value;
        value = attrs.getValue("href");
        if (value != null)
            oval.href = value;
        value = attrs.getValue(namespace + ("hrnoshade"));
        if (value != null)
            oval.hrnoshade = value;
        value = attrs.getValue(namespace + ("hrpct"));
        // Float.valueOf accepts forms such as "50" or "50.5", giving 50.0 or 50.5; text it cannot
        // parse raises NumberFormatException out of this method.
        if (value != null)
            oval.hrpct = Float.valueOf(value);
        value = attrs.getValue(namespace + ("hrstd"));
        if (value != null)
            oval.hrstd = value;
        value = attrs.getValue("id");
        if (value != null)
            oval.id = value;
        value = attrs.getValue(namespace + ("insetmode"));
        if (value != null)
            oval.insetmode = value;
        value = attrs.getValue("insetpen");
        if (value != null)
            oval.insetpen = value;
        value = attrs.getValue(namespace + ("ole"));
        if (value != null)
            oval.ole = value;
        value = attrs.getValue(namespace + ("oleicon"));
        if (value != null)
            oval.oleicon = value;
        value = attrs.getValue(namespace + ("oned"));
        if (value != null)
            oval.oned = value;
        value = attrs.getValue("opacity");
        if (value != null)
            oval.opacity = value;
        value = attrs.getValue(namespace + ("preferrelative"));
        if (value != null)
            oval.preferrelative = value;
        value = attrs.getValue("print");
        if (value != null)
            oval.print = value;
        value = attrs.getValue(namespace + ("regroupid"));
        // regroupid takes the same Long-then-BigInteger route as the diagram numbers, with the
        // same limits.
        if (value != null)
            oval.regroupid = BigInteger.valueOf(Long
                    .parseLong(value));
        value = attrs.getValue(namespace + ("spid"));
        if (value != null)
            oval.spid = value;
        value = attrs.getValue(namespace + ("spt"));
        // spt is parsed as a Float like hrpct, so "3" is stored as 3.0.
        if (value != null)
            oval.spt = Float.valueOf(value);
        value = attrs.getValue("strokecolor");
        if (value != null)
            oval.strokecolor = value;
        value = attrs.getValue("stroked");
        if (value != null)
            oval.stroked = value;
        value = attrs.getValue("strokeweight");
        if (value != null)
            oval.strokeweight = value;
        // style is kept as a single raw string; its contents are not split or interpreted here.
        value = attrs.getValue("style");
        if (value != null)
            oval.style = value;
        value = attrs.getValue("target");
        if (value != null)
            oval.target = value;
        value = attrs.getValue("title");
        if (value != null)
            oval.title = value;
        value = attrs.getValue(namespace + ("userdrawn"));
        if (value != null)
            oval.userdrawn = value;
        value = attrs.getValue(namespace + ("userhidden"));
        if (value != null)
            oval.userhidden = value;
        value = attrs.getValue("wrapcoords");
        if (value != null)
            oval.wrapcoords = value;
        // The listener is switched only after every attribute has been stored; an IOException from
        // setListener is the one exception this method wraps in OOXMLException.
        try {
            handler.setListener(this.parentHandler);
        } catch (IOException e) {
            throw new OOXMLException(e);
        }
    }

    /**
     * Namespaces are tried in a fixed order: id -7 first, then -6, then -5, then -8, then -9. A
     * name reaches a later group only if it matched none of the names in the earlier groups. Each
     * recognised child gets a fresh parser with this object as listener, and other children are
     * passed to skipElement.
     */
    @Override
    public void onChildElement(OOXMLSaxReader handler, String name, Attributes attributes)
            throws SAXException {
        String elementName;
        // stripNamespace is applied to the raw qualified name again for each group, each time with
        // that group's namespace, so every comparison sees the name relative to the namespace it
        // is checked against.
        elementName = stripNamespace(name, handler.findNamespaceById(-7));
        if (elementName.compareTo("anchorlock") == 0) {
            // A parser is built per child element, so a repeated child, such as two wrap elements,
            // gets two separate parsers.
            AnchorLockParser parser = new AnchorLockParser(this);
            startChild(parser, handler, name, attributes);
        } else if (elementName.compareTo("bordertop") == 0) {
            TopBorderParser parser = new TopBorderParser(this);
            startChild(parser, handler, name, attributes);
        } else if (elementName.compareTo("borderbottom") == 0) {
            BottomBorderParser parser = new BottomBorderParser(this);
            startChild(parser, handler, name, attributes);
        } else if (elementName.compareTo("borderleft") == 0) {
            LeftBorderParser parser = new LeftBorderParser(this);
            startChild(parser, handler, name, attributes);
        } else if (elementName.compareTo("borderright") == 0) {
            RightBorderParser parser = new RightBorderParser(this);
            startChild(parser, handler, name, attributes);
        } else if (elementName.compareTo("wrap") == 0) {
            WrapParser parser = new WrapParser(this);
            startChild(parser, handler, name, attributes);
        } else {
            // Reached only when the -7 names did not match; the name is stripped again, this time
            // against namespace -6.
            elementName = stripNamespace(name, handler.findNamespaceById(-6));
            if (elementName.compareTo("skew") == 0) {
                SkewParser skew = new SkewParser(this);
                startChild(skew, handler, name, attributes);
            } else if (elementName.compareTo("extrusion") == 0) {
                ExtrusionElement extrusion = new ExtrusionElement(this);
                startChild(extrusion, handler, name, attributes);
            } else if (elementName.compareTo("callout") == 0) {
                CalloutElement callout = new CalloutElement(this);
                startChild(callout, handler, name, attributes);
            } else if (elementName.compareTo("lock") == 0) {
                LockElement lock = new LockElement(this);
                startChild(lock, handler, name, attributes);
            } else if (elementName.compareTo("clippath") == 0) {
                ClipPathElement clippath = new ClipPathElement(this);
                startChild(clippath, handler, name, attributes);
            } else if (elementName.compareTo("signatureline") == 0) {
                SignatureLineParser signatureline = new SignatureLineParser(this);
                startChild(signatureline, handler, name, attributes);
            } else {
                // The drawing children are checked against namespace -5, the same id the
                // constructors pass to the base class.
                elementName = stripNamespace(name, handler.findNamespaceById(-5));
                if (elementName.compareTo("path") == 0) {
                    PathHandler path = new PathHandler(this);
                    startChild(path, handler, name, attributes);
                } else if (elementName.compareTo("formulas") == 0) {
                    FormulasParser formula = new FormulasParser(this);
                    this.startChild(formula, handler, name, attributes);
                } else if (elementName.compareTo("handles") == 0) {
                    HandlesParser handlerElement = new HandlesParser(this);
                    startChild(handlerElement, handler, name, attributes);
                } else if (elementName.compareTo("fill") == 0) {
                    FillParser fillHandler = new FillParser(this);
                    startChild(fillHandler, handler, name, attributes);
                } else if (elementName.compareTo("stroke") == 0) {
                    StrokeHandler stroke = new StrokeHandler(this);
                    startChild(stroke, handler, name, attributes);
                } else if (elementName.compareTo("shadow") == 0) {
                    ShadowParser shadow = new ShadowParser(this);
                    startChild(shadow, handler, name, attributes);
                } else if (elementName.compareTo("textbox") == 0) {
                    TextboxElement textbox = new TextboxElement(this);
                    startChild(textbox, handler, name, attributes);
                } else if (elementName.compareTo("textpath") == 0) {
                    TextPathHandler textpath = new TextPathHandler(this);
                    startChild(textpath, handler, name, attributes);
                } else if (elementName.compareTo("imagedata") == 0) {
                    ImageDataHandler imgData = new ImageDataHandler(this);
                    startChild(imgData, handler, name, attributes);
                } else {
                    // namespaceUri holds the result of stripNamespace, the same kind of value as
                    // elementName above; ClientData under namespace -8 is skipped, not parsed.
                    String namespaceUri = stripNamespace(name, handler.findNamespaceById(-8));
                    if (namespaceUri.compareTo("ClientData") == 0) {
                        handler.skipElement();
                    } else {
                        namespaceUri = stripNamespace(name, handler.findNamespaceById(-9));
                        // textdata is the one child under namespace -9 that gets a parser; any
                        // other name reaching this point is skipped.
                        if (namespaceUri.compareTo("textdata") == 0) {
                            startChild(new TextDataParser(this), handler, name, attributes);
                        } else {
                            // No parser is created for such a child, so none of the callbacks
                            // below run for it and nothing from it is added to the oval.
                            handler.skipElement();
                        }
                    }
                }
            }
        }
    }

    /**
     * The callbacks from here down are the return path from the child parsers; each adds its
     * result to the same oval, and all of them run while the oval element is still open, before
     * endElement hands the oval on.
     */
    @Override
    public void accept(CT_AnchorLock anchorLock) {
        this.oval.addMember(anchorLock);
    }

    /**
     * This is the only border callback; onChildElement passes this same object to the top, bottom,
     * left and right border parsers.
     */
    @Override
    public void accept(CT_Border border) {
        this.oval.addMember(border);
    }

    @Override
    public void accept(CT_Wrap wrap) {
        this.oval.addMember(wrap);
    }

    @Override
    public void accept(CT_Skew skew) {
        this.oval.addMember(skew);
    }

    @Override
    public void onExtrusionParsed(CT_Extrusion extrusion) {
        this.oval.addMember(extrusion);
    }

    @Override
    public void onCalloutParsed(CT_Callout callout) {
        this.oval.addMember(callout);
    }

    @Override
    public void onLockParsed(CT_Lock lock) {
        this.oval.addMember(lock);
    }

    @Override
    public void onClipPathParsed(CT_ClipPath clipPath) {
        this.oval.addMember(clipPath);
    }

    @Override
    public void accept(CT_SignatureLine signature) {
        this.oval.addMember(signature);
    }

    /**
     * PathHandler calls this as soon as the path element's attributes are read, not when the path
     * element closes.
     */
    @Override
    public void accept(CT_Path path) {
        this.oval.addMember(path);
    }

    @Override
    public void onFormulas(CT_Formulas formulas) {
        this.oval.addMember(formulas);
    }

    @Override
    public void accept(CT_Handles handles) {
        this.oval.addMember(handles);
    }

    @Override
    public void onFill(CT_Fill fill) {
        this.oval.addMember(fill);
    }

    @Override
    public void accept(CT_Stroke stroke) {
        this.oval.addMember(stroke);
    }

    @Override
    public void onShadowParsed(CT_Shadow shadow) {
        this.oval.addMember(shadow);
    }

    @Override
    public void onTextboxParsed(CT_Textbox textbox) {
        this.oval.addMember(textbox);
    }

    @Override
    public void accept(CT_TextPath textPath) {
        this.oval.addMember(textPath);
    }

    @Override
    public void onImageData(CT_ImageData imgData) {
        this.oval.addMember(imgData);
    }

    /**
     * onChildElement creates no parser that produces CT_Rel by name; the value arrives through
     * whichever implemented listener interface calls this method, and it is added like the other
     * child results.
     */
    @Override
    public void accept(CT_Rel rel) {
        this.oval.addMember(rel);
    }

    /**
     * Implemented by callers that build the shape with the callback constructor and want the
     * CT_Oval itself rather than an entry in a sink.
     */
    public static interface OvalCallback {
        public void accept(CT_Oval oval);
    }

}
