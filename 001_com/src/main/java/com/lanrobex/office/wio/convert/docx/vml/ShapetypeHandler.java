/*
 * Builds one CT_Shapetype from a shapetype element read through OOXMLSaxReader and hands it to a
 * DocxContentSink when the element closes. startElement copies the element's attributes onto the
 * model and installs the caller's element listener on the reader. onChildElement picks a dedicated
 * parser for each recognised child and passes itself as that parser's callback. Each callback
 * method passes the parsed child object to shapetype.addMember, so attributes and children end up
 * in the same model. endElement clears the reader's listener and delivers the model, so it relies
 * on startElement having run first on the same reader.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Complex;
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
import com.lanrobex.office.wio.convert.docx.shapes.vml.ComplexElement;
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

public class ShapetypeHandler extends ElementHandler implements AnchorLockParser.AnchorLockListener, BorderParser.BorderListener, WrapParser.WrapListener, SkewParser.SkewListener, ExtrusionElement.ExtrusionListener, CalloutElement.CalloutListener, LockElement.LockListener,
		ClipPathElement.ClipPathListener, SignatureLineParser.SignatureLineListener, ComplexElement.ComplexListener, PathHandler.PathCallback,
		FormulasParser.FormulasCallback, HandlesParser.HandlesListener, FillParser.FillCallback, StrokeHandler.StrokeListener, ShadowParser.Listener, TextboxElement.TextboxListener, TextPathHandler.TextPathListener,
		ImageDataHandler.ImageDataCallback, TextDataParser.TextDataListener {

	/**
	 * Element listener installed on the reader for the span of this element. It stays null when
	 * the constructor receives null.
	 */
	protected OOXMLSaxReader.ElementListener listener;
	/**
	 * Receives the finished shapetype in endElement. It is assigned only when both constructor
	 * arguments are non-null.
	 */
	protected DocxContentSink parent;
	
	public ShapetypeHandler(DocxContentSink parent, OOXMLSaxReader.ElementListener listener)
	{
		// The -5 passed here is the same id onChildElement uses to match the path, fill, stroke
		// and other core children.
		super(-5, "shapetype");
		// parent is assigned inside this check, so a null listener leaves both fields null even
		// when a parent is given.
		if(listener!=null)
		{
			this.listener = listener;
			if(parent!=null)
				this.parent = parent;
		}
			
		// The model is created up front so child callbacks can add to it whenever they fire, and
		// its tag name is fixed to shapetype.
		shapetype = new CT_Shapetype();
		shapetype.setTagName("shapetype");
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		// Base bookkeeping runs first. The reader's listener is then cleared, undoing the
		// setListener call made in startElement, before the model goes to the sink with every
		// child callback already applied.
		super.endElement(reader);
		reader.clearListener();
		parent.addShapeType(shapetype);
	}
	
	@Override
	public void startElement(String localName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(localName, attributes, reader);
		
		// Prefix of namespace id -6. Attributes from that namespace are looked up as prefix plus
		// local name, and the rest by bare name. Each attribute below is copied only when present,
		// so an absent one keeps whatever value the new CT_Shapetype started with.
		String ns_vml = reader.findNamespaceById(-6).getPrefix();
		
		String adj = attributes.getValue("adj");
		if (adj != null){
			shapetype.adj = adj;
		}
		String allowincell = attributes.getValue(ns_vml + "allowincell");
		if (allowincell != null){
			shapetype.allowincell = allowincell;
		}
		String allowoverlap = attributes.getValue(ns_vml + "allowoverlap");
		if (allowoverlap != null){
			shapetype.allowoverlap = allowoverlap;
		}
		String alt = attributes.getValue("alt");
		if (alt != null){
			shapetype.alt = alt;
		}
		String borderbottomcolor = attributes.getValue(ns_vml + "borderbottomcolor");
		if (borderbottomcolor != null){
			shapetype.borderbottomcolor = borderbottomcolor;
		}
		String borderleftcolor = attributes.getValue(ns_vml + "borderleftcolor");
		if (borderleftcolor != null){
			shapetype.borderleftcolor = borderleftcolor;
		}
		String borderrightcolor = attributes.getValue(ns_vml + "borderrightcolor");
		if (borderrightcolor != null){
			shapetype.borderrightcolor = borderrightcolor;
		}
		String bordertopcolor = attributes.getValue(ns_vml + "bordertopcolor");
		if (bordertopcolor != null){
			shapetype.bordertopcolor = bordertopcolor;
		}
		String bullet = attributes.getValue(ns_vml + "bullet");
		if (bullet != null){
			shapetype.bullet = bullet;
		}
		String button = attributes.getValue(ns_vml + "button");
		if (button != null){
			shapetype.button = button;
		}
		String bwmode = attributes.getValue(ns_vml + "bwmode");
		if (bwmode != null){
			shapetype.bwmode = bwmode;
		}
		String bwnormal = attributes.getValue(ns_vml + "bwnormal");
		if (bwnormal != null){
			shapetype.bwnormal = bwnormal;
		}
		String bwpure = attributes.getValue(ns_vml + "bwpure");
		if (bwpure != null){
			shapetype.bwpure = bwpure;
		}
		String chromakey = attributes.getValue("chromakey");
		if (chromakey != null){
			shapetype.chromakey = chromakey;
		}
		String _class = attributes.getValue("class");
		if (_class != null){
			shapetype.class2 = _class;
		}
		String clip = attributes.getValue(ns_vml + "clip");
		if (clip != null){
			shapetype.clip = clip;
		}
		String cliptowrap = attributes.getValue(ns_vml + "cliptowrap");
		if (cliptowrap != null){
			shapetype.cliptowrap = cliptowrap;
		}
		String connectortype = attributes.getValue(ns_vml + "connectortype");
		if (connectortype != null){
			shapetype.connectortype = connectortype;
		}
		String coordorigin = attributes.getValue("coordorigin");
		if (coordorigin != null){
			shapetype.coordorigin = coordorigin;
		}
		String coordsize = attributes.getValue("coordsize");
		if (coordsize != null){
			shapetype.coordsize = coordsize;
		}
		String dgmlayout = attributes.getValue(ns_vml + "dgmlayout");
		if (dgmlayout != null){
			// Diagram values are parsed through Long, so "3" becomes BigInteger 3. A value like
			// "3.5", or one beyond the long range, throws NumberFormatException out of
			// startElement.
			shapetype.dgmlayout = BigInteger.valueOf(Long.parseLong(dgmlayout));
		}
		String dgmlayoutmru = attributes.getValue(ns_vml + "dgmlayoutmru");
		if (dgmlayoutmru != null){
			shapetype.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(dgmlayoutmru));
		}
		String dgmnodekind = attributes.getValue(ns_vml + "dgmnodekind");
		if (dgmnodekind != null){
			shapetype.dgmnodekind = BigInteger.valueOf(Long.parseLong(dgmnodekind));
		}
		String doubleclicknotify = attributes.getValue(ns_vml + "doubleclicknotify");
		if (doubleclicknotify != null){
			shapetype.doubleclicknotify = doubleclicknotify;
		}
		String fillcolor = attributes.getValue("fillcolor");
		if (fillcolor != null){
			shapetype.fillcolor = fillcolor;
		}
		String filled = attributes.getValue("filled");
		if (filled != null){
			shapetype.filled = filled;
		}
		String forcedash = attributes.getValue(ns_vml + "forcedash");
		if (forcedash != null){
			shapetype.forcedash = forcedash;
		}
		String hr = attributes.getValue(ns_vml + "hr");
		if (hr != null){
			shapetype.hr = hr;
		}
		String hralign = attributes.getValue(ns_vml + "hralign");
		if (hralign != null){
			shapetype.hralign = hralign;
		}
		String href = attributes.getValue("href");
		if (href != null){
			shapetype.href = href;
		}
		String hrnoshade = attributes.getValue(ns_vml + "hrnoshade");
		if (hrnoshade != null){
			shapetype.hrnoshade = hrnoshade;
		}
		String hrpct = attributes.getValue(ns_vml + "hrpct");
		if (hrpct != null){
			// Float.valueOf accepts decimals, so hrpct="50.5" stores 50.5f, while text that is not
			// a number throws NumberFormatException.
			shapetype.hrpct = Float.valueOf(hrpct);
		}
		String hrstd = attributes.getValue(ns_vml + "hrstd");
		if (hrstd != null){
			shapetype.hrstd = hrstd;
		}
		String id = attributes.getValue("id");
		if (id != null){
			shapetype.id = id;
		}
		String insetmode = attributes.getValue(ns_vml + "insetmode");
		if (insetmode != null){
			shapetype.insetmode = insetmode;
		}
		String insetpen = attributes.getValue("insetpen");
		if (insetpen != null){
			shapetype.insetpen = insetpen;
		}
		String master = attributes.getValue(ns_vml + "master");
		if (master != null){
			shapetype.master = master;
		}
		String ole = attributes.getValue(ns_vml + "ole");
		if (ole != null){
			shapetype.ole = ole;
		}
		String oleicon = attributes.getValue(ns_vml + "oleicon");
		if (oleicon != null){
			shapetype.oleicon = oleicon;
		}
		String oned = attributes.getValue(ns_vml + "oned");
		if (oned != null){
			shapetype.oned = oned;
		}
		String opacity = attributes.getValue("opacity");
		if (opacity != null){
			shapetype.opacity = opacity;
		}
		String path = attributes.getValue("path");
		if (path != null){
			shapetype.path = path;
		}
		String preferrelative = attributes.getValue(ns_vml + "preferrelative");
		if (preferrelative != null){
			shapetype.preferrelative = preferrelative;
		}
		String print = attributes.getValue("print");
		if (print != null){
			shapetype.print = print;
		}
		String regroupid = attributes.getValue(ns_vml + "regroupid");
		if (regroupid != null){
			// Uses the same Long-based conversion as the diagram attributes, with the same failure
			// on non-integer text.
			shapetype.regroupid = BigInteger.valueOf(Long.parseLong(regroupid));
		}
		String spid = attributes.getValue(ns_vml + "spid");
		if (spid != null){
			shapetype.spid = spid;
		}
		String spt = attributes.getValue(ns_vml + "spt");
		if (spt != null){
			// spt is kept as a Float, so spt="202" becomes 202.0f.
			shapetype.spt = Float.valueOf(spt);
		}
		String strokecolor = attributes.getValue("strokecolor");
		if (strokecolor != null){
			shapetype.strokecolor = strokecolor;
		}
		String stroked = attributes.getValue("stroked");
		if (stroked != null){
			shapetype.stroked = stroked;
		}
		String strokeweight = attributes.getValue("strokeweight");
		if (strokeweight != null){
			shapetype.strokeweight = strokeweight;
		}
		String style = attributes.getValue("style");
		if (style != null){
			shapetype.style = style;
		}
		String target = attributes.getValue("target");
		if (target != null){
			shapetype.target = target;
		}
		String title = attributes.getValue("title");
		if (title != null){
			shapetype.title = title;
		}
		String userdrawn = attributes.getValue(ns_vml + "userdrawn");
		if (userdrawn != null){
			shapetype.userdrawn = userdrawn;
		}
		String userhidden = attributes.getValue(ns_vml + "userhidden");
		if (userhidden != null){
			shapetype.userhidden = userhidden;
		}
		String wrapcoords = attributes.getValue("wrapcoords");
		if (wrapcoords != null){
			shapetype.wrapcoords = wrapcoords;
		}
		
		// The listener is installed last, after every attribute has been copied, so a
		// NumberFormatException above leaves the reader's listener unchanged. An IOException from
		// the reader is rewrapped as OOXMLException to fit this method's signature.
		try {
			reader.setListener(listener);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String localName, Attributes attributes)
			throws SAXException {
		String strRet = null;
		
		// Children are matched namespace by namespace: id -7 first, then -6, then -5, then -8 and
		// -9. The first branch whose stripped local name matches decides how the child is handled.
		strRet = stripNamespace(localName, reader.findNamespaceById(-7));	
		if(0 == strRet.compareTo("anchorlock"))
		{
			// Each child parser gets this handler as its callback, and startChild hands the child
			// element to it. The result comes back through one of the accept, on...Parsed or on...
			// methods below.
			AnchorLockParser parser = new AnchorLockParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("bordertop"))
		{
			// All four border sides report through the single accept(CT_Border) method, which adds
			// them with no side-specific handling in this class.
			TopBorderParser parser = new TopBorderParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("borderbottom"))
		{
			BottomBorderParser parser = new BottomBorderParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("borderleft"))
		{
			LeftBorderParser parser = new LeftBorderParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("borderright"))
		{
			RightBorderParser parser = new RightBorderParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else if (0 == strRet.compareTo("wrap"))
		{
			WrapParser parser = new WrapParser(this);
			startChild(parser, reader, localName, attributes);
		}
		else
		{
			// Names not matched under id -7 are retried against namespace id -6, the same
			// namespace whose prefix qualifies many attributes in startElement.
			strRet = stripNamespace(localName, reader.findNamespaceById(-6));
			if (0 == strRet.compareTo("skew"))
			{
				SkewParser parser = new SkewParser(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("extrusion"))
			{
				ExtrusionElement parser = new ExtrusionElement(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("callout"))
			{
				CalloutElement parser = new CalloutElement(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("lock"))
			{
				LockElement parser = new LockElement(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("clippath"))
			{
				ClipPathElement parser = new ClipPathElement(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("signatureline"))
			{
				SignatureLineParser parser = new SignatureLineParser(this);
				startChild(parser, reader, localName, attributes);
			}
			else if (0 == strRet.compareTo("complex"))
			{
				ComplexElement parser = new ComplexElement(this);
				startChild(parser, reader, localName, attributes);
			}
			else
			{
				// Core children use namespace id -5, the id this handler itself was constructed
				// with.
				strRet = stripNamespace(localName, reader.findNamespaceById(-5));
				if (0 == strRet.compareTo("path"))
				{
					PathHandler parser = new PathHandler(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("formulas"))
				{
					FormulasParser parser = new FormulasParser(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("handles"))
				{
					HandlesParser parser = new HandlesParser(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("fill"))
				{
					FillParser parser = new FillParser(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("stroke"))
				{
					// StrokeHandler reports only when its own element ends, so the stroke is added
					// after its side and column children have been parsed into it.
					StrokeHandler parser = new StrokeHandler(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("shadow"))
				{
					ShadowParser parser = new ShadowParser(this);
					startChild(parser, reader, localName, attributes);
				}
				else if (0 == strRet.compareTo("textbox"))
				{
					TextboxElement parser = new TextboxElement(this);
					startChild(parser, reader, localName, attributes);	
				}
				else if (0 == strRet.compareTo("textpath"))
				{
					// TextPathHandler reports from its startElement, so the text path is added to
					// shapetype as soon as its opening tag is read.
					TextPathHandler parser = new TextPathHandler(this);
					startChild(parser, reader, localName, attributes);	
				}
				else if (0 == strRet.compareTo("imagedata"))
				{
					ImageDataHandler parser = new ImageDataHandler(this);
					startChild(parser, reader, localName, attributes);	
				}
				else
				{
					strRet = stripNamespace(localName, reader.findNamespaceById(-8));
					
					if (0 == strRet.compareTo("ClientData"))
					{
						// ClientData is passed to skipElement, so nothing from it reaches
						// shapetype.
						reader.skipElement();
					}
					else
					{    
						strRet = stripNamespace(localName, reader.findNamespaceById(-9));
						if (0 == strRet.compareTo("textdata"))
						{
							// textdata is the only name parsed under namespace id -9.
							TextDataParser parser = new TextDataParser(this);
							startChild(parser, reader, localName, attributes);
						}
						else
						{
							// Any child that matched none of the names above goes to skipElement
							// and adds nothing to shapetype.
							reader.skipElement();
							
						}
					}
				}
			}
		}
	}
	/**
	 * The model under construction. It is created in the constructor, filled by startElement and
	 * the callbacks, and then handed to parent in endElement.
	 */
	public CT_Shapetype shapetype; 

	/**
	 * Callbacks from the child parsers. Each one passes its parsed object straight to
	 * shapetype.addMember, with no filtering or conversion.
	 */
	@Override
	public void accept(CT_AnchorLock anchor) {
		shapetype.addMember(anchor);
	}

	@Override
	public void accept(CT_Border border) {
		shapetype.addMember(border);
	}

	@Override
	public void accept(CT_Wrap wrap) {
		shapetype.addMember(wrap);
	}

	@Override
	public void accept(CT_Skew skew) {
		shapetype.addMember(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion extrusion) {
		shapetype.addMember(extrusion);
	}

	@Override
	public void onCalloutParsed(CT_Callout callout) {
		shapetype.addMember(callout);
	}

	@Override
	public void onLockParsed(CT_Lock lock) {
		shapetype.addMember(lock);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath clippath) {
		shapetype.addMember(clippath);
	}

	@Override
	public void accept(CT_SignatureLine signatureline) {
		shapetype.addMember(signatureline);
	}

	@Override
	public void onComplexParsed(CT_Complex complex) {
		shapetype.addMember(complex);
	}

	@Override
	public void accept(CT_Path path) {
		shapetype.addMember(path);
	}

	@Override
	public void onFormulas(CT_Formulas formulas) {
		shapetype.addMember(formulas);
	}

	@Override
	public void accept(CT_Handles handles) {
		shapetype.addMember(handles);
	}

	@Override
	public void onFill(CT_Fill fill) {
		shapetype.addMember(fill);
	}

	@Override
	public void accept(CT_Stroke stroke) {
		shapetype.addMember(stroke);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadow) {
		shapetype.addMember(shadow);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textbox) {
		shapetype.addMember(textbox);
	}

	@Override
	public void accept(CT_TextPath textPath) {
		shapetype.addMember(textPath);
	}

	@Override
	public void onImageData(CT_ImageData imageData) {
		shapetype.addMember(imageData);
	}

	/**
	 * CT_Rel results are added the same way as every other child type, with no check on which
	 * parser produced them.
	 */
	@Override
	public void accept(CT_Rel rel) {
		shapetype.addMember(rel);
	}


}
