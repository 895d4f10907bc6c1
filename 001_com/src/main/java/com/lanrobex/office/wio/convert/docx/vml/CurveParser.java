/*
 * Builds a CT_Curve model from a VML curve element as the streaming OOXML reader meets it.
 * startElement copies the element's attributes onto the model and then switches the reader to the
 * parent listener. onChildElement picks a child handler by local name across several namespaces,
 * and each child handler hands its finished object back through one of the listener methods, which
 * append it to the curve. When the element ends, the curve goes either to a CurveCallback or to
 * the DocxContentSink, chosen by the started flag. One instance handles one curve element.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Curve;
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

/**
 * Implements every child listener interface so that it can pass itself to each child handler it
 * starts and collect all of their results on one curve.
 */
public class CurveParser extends FlaggedElementHandler implements CalloutElement.CalloutListener,
		ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener, LockElement.LockListener,
		SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener, BorderParser.BorderListener, WrapParser.WrapListener,
		FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener,
		ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener,
		StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {
    /**
     * Listener the reader is switched to at the end of startElement; it stays null when the first
     * constructor gets a null parentContext, and the callback constructor never sets it.
     */
    protected OOXMLSaxReader.ElementListener parentContext;
    /**
     * Destination for the finished curve on the non-callback path; it is only set when both writer
     * and parentContext are non-null.
     */
    protected DocxContentSink writer;
    /**
     * The model being built: attributes are stored on it in startElement and child objects are
     * appended by the listener methods.
     */
    public CT_Curve curve;
    /**
     * Receiver of the finished curve; only the callback constructor sets it.
     */
    protected CurveCallback curveCallback;
    
    /**
     * Creates a parser that delivers the finished curve to writer; nextElement goes to the
     * superclass and is also recorded on the curve through setFromFallback.
     */
    public CurveParser(DocxContentSink writer, OOXMLSaxReader.ElementListener parentContext, boolean nextElement)
    {
		super(-5, "curve", nextElement);
        // writer is kept only inside this check, so a null parentContext leaves writer null as
        // well, even when a writer was passed.
        if (parentContext != null)
        {
            this.parentContext = parentContext;
	        if(writer != null)
	        	this.writer = writer;
        }

        curve = new CT_Curve();
		curve.setTagName("curve");
		curve.setFromFallback(nextElement);

    }
    /**
     * Creates a parser that delivers the finished curve to c instead of to a writer.
     */
    public CurveParser(CurveCallback c, boolean nextElement) {
		super(-5, "curve", nextElement);
		if(c != null)
			this.curveCallback = c;
		// Setting started here is what makes endElement call curveCallback rather than writer.
		started = true;
		curve = new CT_Curve();
		curve.setTagName("curve");
		curve.setFromFallback(nextElement);
	}
    
    
	/**
	 * Runs after the child elements have been handled, so every object delivered through the
	 * listener methods is already on curve when it is passed on; the reader's listener is cleared
	 * before delivery.
	 */
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		super.endElement(reader);
		reader.clearListener();
		// curves created with a callback report to it, the others go to the writer
		if(started)
			curveCallback.onCurve(curve);
		else
			writer.addElement(curve);
	}
    
	/**
	 * Each known attribute is stored on curve only when present, so an absent attribute leaves the
	 * matching model field as CT_Curve initialised it.
	 */
	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader) throws OOXMLException
	{
		super.startElement(uri, attrs, reader);
		// The prefix of the namespace with id -6 is fetched once and prepended to each prefixed
		// attribute name below; the other names are looked up bare.
		String prefix = reader.findNamespaceById(-6).getPrefix();
		String attrValue;
		
		attrValue = attrs.getValue(prefix+"gfxdata");
		if(attrValue != null)
		{
			curve.gfxdata = attrValue;
		}
		attrValue = attrs.getValue(prefix+"allowincell");
		if(attrValue != null)
		{
			curve.allowincell = attrValue;
		}
		attrValue = attrs.getValue(prefix+"allowoverlap");
		if(attrValue != null)
		{
			curve.allowoverlap = attrValue;
		}
		attrValue = attrs.getValue("alt");
		if(attrValue != null)
		{
			curve.alt = attrValue;
		}
		attrValue = attrs.getValue(prefix+"borderbottomcolor");
		if(attrValue != null)
		{
			curve.borderbottomcolor = attrValue;
		}
		attrValue = attrs.getValue(prefix+"borderleftcolor");
		if(attrValue != null)
		{
			curve.borderleftcolor = attrValue;
		}
		attrValue = attrs.getValue(prefix+"borderrightcolor");
		if(attrValue != null)
		{
			curve.borderrightcolor = attrValue;
		}
		attrValue = attrs.getValue(prefix+"bordertopcolor");
		if(attrValue != null)
		{
			curve.bordertopcolor = attrValue;
		}
		attrValue = attrs.getValue(prefix+"bullet");
		if(attrValue != null)
		{
			curve.bullet = attrValue;
		}
		attrValue = attrs.getValue(prefix+"button");
		if(attrValue != null)
		{
			curve.button = attrValue;
		}
		attrValue = attrs.getValue(prefix+"bwmode");
		if(attrValue != null)
		{
			curve.bwmode = attrValue;
		}
		attrValue = attrs.getValue(prefix+"bwnormal");
		if(attrValue != null)
		{
			curve.bwnormal = attrValue;
		}
		attrValue = attrs.getValue(prefix+"bwpure");
		if(attrValue != null)
		{
			curve.bwpure = attrValue;
		}
		attrValue = attrs.getValue("chromakey");
		if(attrValue != null)
		{
			curve.chromakey = attrValue;
		}
		// Stored in class2 because class is a reserved word in Java and cannot name a field.
		attrValue = attrs.getValue("class");
		if(attrValue != null)
		{
			curve.class2 = attrValue;
		}
		attrValue = attrs.getValue(prefix+"clip");
		if(attrValue != null)
		{
			curve.clip = attrValue;
		}
		attrValue = attrs.getValue(prefix+"cliptowrap");
		if(attrValue != null)
		{
			curve.cliptowrap = attrValue;
		}
		attrValue = attrs.getValue(prefix+"connectortype");
		if(attrValue != null)
		{
			curve.connectortype = attrValue;
		}
		attrValue = attrs.getValue("control1");
		if(attrValue != null)
		{
			curve.control1 = attrValue;
		}
		attrValue = attrs.getValue("control2");
		if(attrValue != null)
		{
			curve.control2 = attrValue;
		}
		attrValue = attrs.getValue("coordorigin");
		if(attrValue != null)
		{
			curve.coordorigin = attrValue;
		}
		attrValue = attrs.getValue("coordsize");
		if(attrValue != null)
		{
			curve.coordsize = attrValue;
		}
		// Parsed as a long and then wrapped as a BigInteger. A value with a fraction such as
		// "2.5", or one outside the long range, throws NumberFormatException out of startElement.
		attrValue = attrs.getValue(prefix+"dgmlayout");
		if(attrValue != null)
		{
			curve.dgmlayout = BigInteger.valueOf(Long.parseLong(attrValue));
		}
		attrValue = attrs.getValue(prefix+"dgmlayoutmru");
		if(attrValue != null)
		{
			curve.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(attrValue));
		}
		attrValue = attrs.getValue(prefix+"dgmnodekind");
		if(attrValue != null)
		{
			curve.dgmnodekind = BigInteger.valueOf(Long.parseLong(attrValue));
		}
		attrValue = attrs.getValue(prefix+"doubleclicknotify");
		if(attrValue != null)
		{
			curve.doubleclicknotify = attrValue;
		}
		attrValue = attrs.getValue("fillcolor");
		if(attrValue != null)
		{
			curve.fillcolor = attrValue;
		}
		attrValue = attrs.getValue("filled");
		if(attrValue != null)
		{
			curve.filled = attrValue;
		}
		attrValue = attrs.getValue(prefix+"forcedash");
		if(attrValue != null)
		{
			curve.forcedash = attrValue;
		}
		attrValue = attrs.getValue("from");
		if(attrValue != null)
		{
			curve.from = attrValue;
		}
		attrValue = attrs.getValue(prefix+"hr");
		if(attrValue != null)
		{
			curve.hr = attrValue;
		}
		attrValue = attrs.getValue(prefix+"hralign");
		if(attrValue != null)
		{
			curve.hralign = attrValue;
		}
		attrValue = attrs.getValue("href");
		if(attrValue != null)
		{
			curve.href = attrValue;
		}
		attrValue = attrs.getValue(prefix+"hrnoshade");
		if(attrValue != null)
		{
			curve.hrnoshade = attrValue;
		}
		attrValue = attrs.getValue(prefix+"hrpct");
		if(attrValue != null)
		{
			// Float.valueOf accepts decimals such as "50.5" but throws NumberFormatException on
			// non-numeric text.
			curve.hrpct = Float.valueOf(attrValue);
		}
		attrValue = attrs.getValue(prefix+"hrstd");
		if(attrValue != null)
		{
			curve.hrstd = attrValue;
		}
		attrValue = attrs.getValue("id");
		if(attrValue != null)
		{
			curve.id = attrValue;
		}
		attrValue = attrs.getValue(prefix+"insetmode");
		if(attrValue != null)
		{
			curve.insetmode = attrValue;
		}
		attrValue = attrs.getValue("insetpen");
		if(attrValue != null)
		{
			curve.insetpen = attrValue;
		}
		attrValue = attrs.getValue(prefix+"ole");
		if(attrValue != null)
		{
			curve.ole = attrValue;
		}
		attrValue = attrs.getValue(prefix+"oleicon");
		if(attrValue != null)
		{
			curve.oleicon = attrValue;
		}
		attrValue = attrs.getValue(prefix+"oned");
		if(attrValue != null)
		{
			curve.oned = attrValue;
		}
		attrValue = attrs.getValue("opacity");
		if(attrValue != null)
		{
			curve.opacity = attrValue;
		}
		attrValue = attrs.getValue(prefix+"preferrelative");
		if(attrValue != null)
		{
			curve.preferrelative = attrValue;
		}
		attrValue = attrs.getValue("print");
		if(attrValue != null)
		{
			curve.print = attrValue;
		}
		// Same long-to-BigInteger parsing as dgmlayout, with the same failure on non-integer text.
		attrValue = attrs.getValue(prefix+"regroupid");
		if(attrValue != null)
		{
			curve.regroupid = BigInteger.valueOf(Long.parseLong(attrValue));
		}
		attrValue = attrs.getValue(prefix+"spid");
		if(attrValue != null)
		{
			curve.spid = attrValue;
		}
		attrValue = attrs.getValue(prefix+"spt");
		if(attrValue != null)
		{
			// Stored as a Float, so a value such as "75" becomes 75.0.
			curve.spt = Float.valueOf(attrValue);
		}
		attrValue = attrs.getValue("strokecolor");
		if(attrValue != null)
		{
			curve.strokecolor = attrValue;
		}
		attrValue = attrs.getValue("stroked");
		if(attrValue != null)
		{
			curve.stroked = attrValue;
		}
		attrValue = attrs.getValue("strokeweight");
		if(attrValue != null)
		{
			curve.strokeweight = attrValue;
		}
		attrValue = attrs.getValue("style");
		if(attrValue != null)
		{
			curve.style = attrValue;
		}
		attrValue = attrs.getValue("target");
		if(attrValue != null)
		{
			curve.target = attrValue;
		}
		attrValue = attrs.getValue("title");
		if(attrValue != null)
		{
			curve.title = attrValue;
		}
		attrValue = attrs.getValue("to");
		if(attrValue != null)
		{
			curve.to = attrValue;
		}
		attrValue = attrs.getValue(prefix+"userdrawn");
		if(attrValue != null)
		{
			curve.userdrawn = attrValue;
		}
		attrValue = attrs.getValue(prefix+"userhidden");
		if(attrValue != null)
		{
			curve.userhidden = attrValue;
		}
		attrValue = attrs.getValue("wrapcoords");
		if(attrValue != null)
		{
			curve.wrapcoords = attrValue;
		}
		
		// The reader is only switched to parentContext after every attribute has been copied; an
		// IOException from the switch is rethrown wrapped in an OOXMLException.
		try {
			reader.setListener(parentContext);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
		
	}
	/**
	 * Tries the namespaces with ids -7, -6, -5, -8 and then -9, in that order, and compares the
	 * child's local name under each one. The first match starts a handler that reports back to
	 * this parser. A name that matches none of them is skipped, so it never reaches curve.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader reader, String qname,
			Attributes attrs) throws SAXException {
		
		String tmpName = stripNamespace(qname, reader.findNamespaceById(-7));
		if(tmpName.compareTo("anchorlock") == 0)
			startChild(new AnchorLockParser(this), reader, qname, attrs);
		else if(tmpName.compareTo("bordertop") == 0)
			startChild(new TopBorderParser(this), reader, qname, attrs);
		else if(tmpName.compareTo("borderbottom") == 0)
			startChild(new BottomBorderParser(this), reader, qname, attrs);
		else if(tmpName.compareTo("borderleft") == 0)
			startChild(new LeftBorderParser(this), reader, qname, attrs);
		else if(tmpName.compareTo("borderright") == 0)
			startChild(new RightBorderParser(this), reader, qname, attrs);
		else if(tmpName.compareTo("wrap") == 0)
			startChild(new WrapParser(this), reader, qname, attrs);
		else 
		{
			tmpName = stripNamespace(qname, reader.findNamespaceById(-6));
			if(tmpName.compareTo("skew") == 0)
				startChild(new SkewParser(this), reader, qname, attrs);
			else if(tmpName.compareTo("extrusion") == 0)
				startChild(new ExtrusionElement(this), reader, qname, attrs);
			else if(tmpName.compareTo("callout") == 0)
				startChild(new CalloutElement(this), reader, qname, attrs);
			else if(tmpName.compareTo("lock") == 0)
				startChild(new LockElement(this), reader, qname, attrs);
			else if(tmpName.compareTo("clippath") == 0)
				startChild(new ClipPathElement(this), reader, qname, attrs);
			else if(tmpName.compareTo("signatureline") == 0)
				startChild(new SignatureLineParser(this), reader, qname, attrs);
			else {
				tmpName = stripNamespace(qname, reader.findNamespaceById(-5));
				if(tmpName.compareTo("path") == 0)
					startChild(new PathHandler(this), reader, qname, attrs);
				else if(tmpName.compareTo("formulas") == 0)
					startChild(new FormulasParser(this), reader, qname, attrs);
				else if(tmpName.compareTo("handles") == 0)
					startChild(new HandlesParser(this), reader, qname, attrs);
				else if(tmpName.compareTo("fill") == 0)
					startChild(new FillParser(this), reader, qname, attrs);
				else if(tmpName.compareTo("stroke") == 0)
					startChild(new StrokeHandler(this), reader, qname, attrs);
				else if(tmpName.compareTo("shadow") == 0)
					startChild(new ShadowParser(this), reader, qname, attrs);
				else if(tmpName.compareTo("textbox") == 0)
					startChild(new TextboxElement(this), reader, qname, attrs);
				else if(tmpName.compareTo("textpath") == 0)
					startChild(new TextPathHandler(this), reader, qname, attrs);
				else if(tmpName.compareTo("imagedata") == 0)
					startChild(new ImageDataHandler(this), reader, qname, attrs);
				else {
					tmpName = stripNamespace(qname, reader.findNamespaceById(-8));
					// ClientData is skipped outright and is not modelled on the curve.
					if(tmpName.compareTo("ClientData") == 0)
						reader.skipElement();
					else {
						tmpName = stripNamespace(qname, reader.findNamespaceById(-9));
						if(tmpName.compareTo("textdata") == 0)
							startChild(new TextDataParser(this), reader, qname, attrs);
						else
							reader.skipElement();
					}
				}
			}
		}
	}
	
	
	/**
	 * Each listener method from here on only appends the delivered child object to curve, so the
	 * members keep the order in which the child handlers handed them over.
	 */
	@Override
	public void accept(CT_AnchorLock lock) {
		curve.addMember(lock);
	}
	@Override
	public void accept(CT_Border border) {
		curve.addMember(border);
	}
	@Override
	public void accept(CT_Wrap wrap) {
		curve.addMember(wrap);
	}
	@Override
	public void accept(CT_Skew skew) {
		curve.addMember(skew);
	}
	@Override
	public void onExtrusionParsed(CT_Extrusion extrusion) {
		curve.addMember(extrusion);
	}
	@Override
	public void onCalloutParsed(CT_Callout callout) {
		curve.addMember(callout);
	}
	@Override
	public void onLockParsed(CT_Lock lock) {
		curve.addMember(lock);
	}
	@Override
	public void onClipPathParsed(CT_ClipPath clippath) {
		curve.addMember(clippath);
	}
	@Override
	public void accept(CT_SignatureLine lineinfo) {
		curve.addMember(lineinfo);
	}
	@Override
	public void accept(CT_Path path) {
		curve.addMember(path);
	}
	@Override
	public void onFormulas(CT_Formulas formulas) {
		curve.addMember(formulas);
	}
	@Override
	public void accept(CT_Handles handles) {
		curve.addMember(handles);
	}
	@Override
	public void onFill(CT_Fill fill) {
		curve.addMember(fill);
	}
	@Override
	public void accept(CT_Stroke stroke) {
		curve.addMember(stroke);
	}
	@Override
	public void onShadowParsed(CT_Shadow shadow) {
		curve.addMember(shadow);
	}
	@Override
	public void onTextboxParsed(CT_Textbox box) {
		curve.addMember(box);
	}
	@Override
	public void accept(CT_TextPath textpath) {
		curve.addMember(textpath);
	}
	@Override
	public void onImageData(CT_ImageData data) {
		curve.addMember(data);
	}
	@Override
	public void accept(CT_Rel rel) {
		curve.addMember(rel);
	}
	/**
	 * Receives the completed curve when the parser was built with the callback constructor;
	 * endElement calls it once per curve element.
	 */
	public interface CurveCallback {
		void onCurve(CT_Curve curve);
	}
}
