/*
 * Builds a CT_Line from a VML line element read by an OOXMLSaxReader. startElement copies the
 * element's attributes onto the line. onChildElement sends each child element to a dedicated
 * parser, chosen by namespace id and local name, and each parser calls back into one of the
 * listener methods here, which appends its result to the line as a member. When the element ends,
 * the finished line goes either to a LineConsumer or to a DocxContentSink, chosen by the started
 * flag. The line field is shared by every callback and is complete only once endElement has run.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Line;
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
 * Implements one listener interface per supported child kind, so every child parser can be given
 * this same instance as its callback target.
 */
public class LineParser extends FlaggedElementHandler implements CalloutElement.CalloutListener, ClipPathElement.ClipPathListener,
	ExtrusionElement.ExtrusionListener, LockElement.LockListener,
	SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
	TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener,
	BorderParser.BorderListener, WrapParser.WrapListener, FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener,
	ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener, StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener
{

	/**
	 * Line being built. It is created in each constructor, filled by startElement and the child
	 * callbacks, and handed on by endElement.
	 */
	public CT_Line line;
		
	/**
	 * Receiver for the finished line when the parser is built with the consumer constructor.
	 */
	public interface LineConsumer{
		public void accept(CT_Line line);
	}
	
	/**
	 * Listener put on the reader at the end of startElement. Only the sink constructor assigns it,
	 * and only when parentState is non-null.
	 */
	protected OOXMLSaxReader.ElementListener state;
	/**
	 * Destination used by endElement when started is false. It is assigned only when both
	 * parentState and lineSink are non-null.
	 */
	protected DocxContentSink lineSink;
	protected LineConsumer consumer;
	
	/**
	 * Sink mode: started is not set here, so endElement adds the line to lineSink. A null
	 * parentState leaves both state and lineSink unassigned, even when a sink is passed.
	 */
	public LineParser(DocxContentSink lineSink, OOXMLSaxReader.ElementListener parentState, boolean fromFallback)
	{
		// The element id -5 passed here is the same value used in onChildElement to match the core
		// children such as path, fill and stroke.
		super(-5, "line", fromFallback);
		if(parentState != null)
		{
			this.state = parentState;
			if(lineSink != null)
			{
				this.lineSink = lineSink;
			}
		}
		line = new CT_Line();
		line.setTagName("line");
		line.setFromFallback(fromFallback);
	}
	
	/**
	 * Consumer mode: neither state nor lineSink is assigned, so startElement later passes the
	 * unassigned state field to setListener.
	 */
	public LineParser(LineConsumer consumer, boolean fromFallback)
	{
		super(-5, "line", fromFallback);
		if(consumer != null)
		{
			this.consumer = consumer;
		}
		// marks that the parsed line goes to the consumer instead of the sink
		this.started = true;
		line = new CT_Line();
		line.setTagName("line");
		line.setFromFallback(fromFallback);
	}
	
	/**
	 * The line is delivered only after super.endElement and sr.clearListener have run. The started
	 * flag picks the destination: consumer when true, lineSink otherwise.
	 */
	@Override
	protected void endElement(OOXMLSaxReader sr) throws OOXMLException
	{
		super.endElement(sr);
		sr.clearListener();
		if(started)
		{
			consumer.accept(line);
		}
		else
		{
			lineSink.addElement(line);
		}
	}
	
	
	/**
	 * Each attribute is copied only when present, so absent ones keep whatever CT_Line's
	 * constructor left in them. Office attributes are looked up by the prefix of namespace -6
	 * joined directly to the local name, with nothing inserted between them; the rest use the bare
	 * name.
	 */
	@Override
	public void startElement(String uri, Attributes att, OOXMLSaxReader sr) throws OOXMLException
	{
		super.startElement(uri, att, sr);
		// prefix of the office namespace
		String oID = sr.findNamespaceById(-6).getPrefix();
		String str = att.getValue(oID+"gfxdata");
		if(str != null)
		{
			line.gfxdata = str;
		}
		str = att.getValue(oID+"allowincell");
		if(str != null)
		{
			line.allowincell = str;
		}
		str = att.getValue(oID+"allowoverlap");
		if(str != null)
		{
			line.allowoverlap = str;
		}
		str = att.getValue("alt");
		if(str != null)
		{
			line.alt = str;
		}
		str = att.getValue(oID+"borderbottomcolor");
		if(str != null)
		{
			line.borderbottomcolor = str;
		}
		str = att.getValue(oID+"borderleftcolor");
		if(str != null)
		{
			line.borderleftcolor = str;
		}
		str = att.getValue(oID+"borderrightcolor");
		if(str != null)
		{
			line.borderrightcolor = str;
		}
		str = att.getValue(oID+"bordertopcolor");
		if(str != null)
		{
			line.bordertopcolor = str;
		}
		str = att.getValue(oID+"bullet");
		if(str != null)
		{
			line.bullet = str;
		}
		str = att.getValue(oID+"button");
		if(str != null)
		{
			line.button = str;
		}
		str = att.getValue(oID+"bwmode");
		if(str != null)
		{
			line.bwmode = str;
		}
		str = att.getValue(oID+"bwnormal");
		if(str != null)
		{
			line.bwnormal = str;
		}
		str = att.getValue(oID+"bwpure");
		if(str != null)
		{
			line.bwpure = str;
		}
		str = att.getValue("chromakey");
		if(str != null)
		{
			line.chromakey = str;
		}
		str = att.getValue("class");
		if(str != null)
		{
			line.class2 = str;
		}
		str = att.getValue(oID+"clip");
		if(str != null)
		{
			line.clip = str;
		}
		str = att.getValue(oID+"cliptowrap");
		if(str != null)
		{
			line.cliptowrap = str;
		}
		str = att.getValue(oID+"connectortype");
		if(str != null)
		{
			line.connectortype = str;
		}
		str = att.getValue("coordorigin");
		if(str != null)
		{
			line.coordorigin = str;
		}
		str = att.getValue("coordsize");
		if(str != null)
		{
			line.coordsize = str;
		}
		str = att.getValue(oID+"dgmlayout");
		if(str != null)
		{
			// Long.parseLong accepts only a plain decimal integer: "12" becomes BigInteger 12,
			// while "1.5" or a value outside the long range throws NumberFormatException, which is
			// not caught here. dgmlayoutmru, dgmnodekind and regroupid are parsed the same way.
			line.dgmlayout = BigInteger.valueOf(Long.parseLong(str));
		}
		str = att.getValue(oID+"dgmlayoutmru");
		if(str != null)
		{
			line.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(str));
		}
		str = att.getValue(oID+"dgmnodekind");
		if(str != null)
		{
			line.dgmnodekind = BigInteger.valueOf(Long.parseLong(str));
		}
		
		
		str = att.getValue(oID+"doubleclicknotify");
		if(str != null)
		{
			line.doubleclicknotify = str;
		}
		str = att.getValue("fillcolor");
		if(str != null)
		{
			line.fillcolor = str;
		}
		str = att.getValue("filled");
		if(str != null)
		{
			line.filled = str;
		}
		str = att.getValue(oID+"forcedash");
		if(str != null)
		{
			line.forcedash = str;
		}
		str = att.getValue("from");
		if(str != null)
		{
			line.from = str;
		}
		str = att.getValue(oID+"hr");
		if(str != null)
		{
			line.hr = str;
		}
		str = att.getValue(oID+"hralign");
		if(str != null)
		{
			line.hralign = str;
		}
		str = att.getValue("href");
		if(str != null)
		{
			line.href = str;
		}
		str = att.getValue(oID+"hrnoshade");
		if(str != null)
		{
			line.hrnoshade = str;
		}
		str = att.getValue(oID+"hrpct");
		if(str != null)
		{
			// Float.valueOf turns "50" into 50.0f and throws NumberFormatException on a
			// non-numeric value. spt is parsed the same way.
			line.hrpct = Float.valueOf(str);
		}
		str = att.getValue(oID+"hrstd");
		if(str != null)
		{
			line.hrstd = str;
		}
		str = att.getValue("id");
		if(str != null)
		{
			line.id = str;
		}
		str = att.getValue(oID+"insetmode");
		if(str != null)
		{
			line.insetmode = str;
		}
		str = att.getValue("insetpen");
		if(str != null)
		{
			line.insetpen = str;
		}
		str = att.getValue(oID+"ole");
		if(str != null)
		{
			line.ole = str;
		}
		str = att.getValue(oID+"oleicon");
		if(str != null)
		{
			line.oleicon = str;
		}
		str = att.getValue(oID+"oned");
		if(str != null)
		{
			line.oned = str;
		}
		str = att.getValue("opacity");
		if(str != null)
		{
			line.opacity = str;
		}
		str = att.getValue(oID+"preferrelative");
		if(str != null)
		{
			line.preferrelative = str;
		}
		str = att.getValue("print");
		if(str != null)
		{
			line.print = str;
		}
		str = att.getValue(oID+"regroupid");
		if(str != null)
		{
			line.regroupid = BigInteger.valueOf(Long.parseLong(str));
		}
		str = att.getValue(oID+"spid");
		if(str != null)
		{
			line.spid = str;
		}
		str = att.getValue(oID+"spt");
		if(str != null)
		{
			line.spt = Float.valueOf(str);
		}
		str = att.getValue("strokecolor");
		if(str != null)
		{
			line.strokecolor = str;
		}
		str = att.getValue("stroked");
		if(str != null)
		{
			line.stroked = str;
		}
		str = att.getValue("strokeweight");
		if(str != null)
		{
			line.strokeweight = str;
		}
		str = att.getValue("style");
		if(str != null)
		{
			line.style = str;
		}
		str = att.getValue("target");
		if(str != null)
		{
			line.target = str;
		}
		str = att.getValue("title");
		if(str != null)
		{
			line.title = str;
		}
		str = att.getValue("to");
		if(str != null)
		{
			line.to = str;
		}
		str = att.getValue(oID+"userdrawn");
		if(str != null)
		{
			line.userdrawn = str;
		}
		str = att.getValue(oID+"userhidden");
		if(str != null)
		{
			line.userhidden = str;
		}
		str = att.getValue("wrapcoords");
		if(str != null)
		{
			line.wrapcoords = str;
		}
		
		// The reader's listener is switched to the stored state only after all attributes are
		// read. An IOException from the switch is rethrown wrapped in an OOXMLException.
		try {
			sr.setListener(state);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}
	
	/**
	 * Dispatch tries five namespace ids in turn: -7, -6, -5, -8 and -9. For each one, tag is
	 * recomputed with stripNamespace and compared by exact name. The first match starts a fresh
	 * child parser with this instance as its callback and returns. An element matching none of the
	 * names is skipped together with its content.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader sr, String uri, Attributes att) throws SAXException{
		
		// Word-side children: anchor lock, the four border sides and wrap.
		String tag = stripNamespace(uri, sr.findNamespaceById(-7));
		if(tag.compareTo("anchorlock") == 0)
		{
			AnchorLockParser c = new AnchorLockParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("bordertop") == 0)
		{
			TopBorderParser c = new TopBorderParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("borderbottom") == 0)
		{
			BottomBorderParser c = new BottomBorderParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("borderleft") == 0)
		{
			LeftBorderParser c = new LeftBorderParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("borderright") == 0)
		{
			RightBorderParser c = new RightBorderParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("wrap") == 0)
		{
			WrapParser c = new WrapParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		
		// Office-side children: skew, extrusion, callout, lock, clip path and signature line.
		tag = stripNamespace(uri, sr.findNamespaceById(-6));
		if(tag.compareTo("skew") == 0)
		{
			SkewParser c = new SkewParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("extrusion") == 0)
		{
			ExtrusionElement c = new ExtrusionElement(this);
			startChild(c, sr, uri, att);
			return;
		}
		
		if(tag.compareTo("callout") == 0)
		{
			CalloutElement c = new CalloutElement(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("lock") == 0)
		{
			LockElement c = new LockElement(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("clippath") == 0)
		{
			ClipPathElement c = new ClipPathElement(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("signatureline") == 0)
		{
			SignatureLineParser c = new SignatureLineParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		
		// Core children, looked up with id -5, the same value given to the superclass constructor.
		tag = stripNamespace(uri, sr.findNamespaceById(-5));
		if(tag.compareTo("path") == 0)
		{
			PathHandler c = new PathHandler(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("formulas") == 0)
		{
			FormulasParser c = new FormulasParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("handles") == 0)
		{
			HandlesParser c = new HandlesParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("fill") == 0)
		{
			FillParser c = new FillParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("stroke") == 0)
		{
			StrokeHandler c = new StrokeHandler(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("shadow") == 0)
		{
			ShadowParser c = new ShadowParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("textbox") == 0)
		{
			TextboxElement c = new TextboxElement(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("textpath") == 0)
		{
			TextPathHandler c = new TextPathHandler(this);
			startChild(c, sr, uri, att);
			return;
		}
		if(tag.compareTo("imagedata") == 0)
		{
			ImageDataHandler c = new ImageDataHandler(this);
			startChild(c, sr, uri, att);
			return;
		}
		
		// Namespace -8 is checked only for ClientData, which ends up skipped exactly like an
		// unknown element.
		tag = stripNamespace(uri, sr.findNamespaceById(-8));
		if(tag.compareTo("ClientData") == 0)
		{
			// client data is not read
			sr.skipElement();
			return;
		}
		
		// Only textdata is recognised in namespace -9.
		tag = stripNamespace(uri, sr.findNamespaceById(-9));
		if(tag.compareTo("textdata") == 0)
		{
			TextDataParser c = new TextDataParser(this);
			startChild(c, sr, uri, att);
			return;
		}
		
		// Unrecognised children are skipped rather than failing the parse, so none of the
		// callbacks fire for them.
		sr.skipElement();
	}
	
	/**
	 * Each callback appends its result with addMember in arrival order. A child element that
	 * appears twice yields two members; nothing is replaced.
	 */
	@Override
	public void accept(CT_AnchorLock anchorLock)
	{
		line.addMember(anchorLock);
	}

	/**
	 * All four border-side parsers report through this one method, so the side a border belongs to
	 * is not recorded here.
	 */
	@Override
	public void accept(CT_Border border)
	{
		line.addMember(border);
	}

	@Override
	public void accept(CT_Wrap wrap) 
	{
		line.addMember(wrap);
	}
	
	
	@Override
	public void accept(CT_Skew skew) {
		line.addMember(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion extrusion) {
		line.addMember(extrusion);
	}

	@Override
	public void onCalloutParsed(CT_Callout callout) {
		line.addMember(callout);
	}

	@Override
	public void onLockParsed(CT_Lock lock) {
		line.addMember(lock);
	}

	@Override
	public void onClipPathParsed(CT_ClipPath clipPath) {
		line.addMember(clipPath);
	}

	@Override
	public void accept(CT_SignatureLine signatureLine) {
		line.addMember(signatureLine);
	}

	/**
	 * Path results go into the same member list as every other child, not into a dedicated field.
	 */
	@Override
	public void accept(CT_Path path) {
		line.addMember(path);
	}

	@Override
	public void onFormulas(CT_Formulas formulas) {
		line.addMember(formulas);
	}

	@Override
	public void accept(CT_Handles handles) {
		line.addMember(handles);
	}

	@Override
	public void onFill(CT_Fill fill) {
		line.addMember(fill);
	}

	@Override
	public void accept(CT_Stroke stroke) {
		line.addMember(stroke);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadow) {
		line.addMember(shadow);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textbox) {
		line.addMember(textbox);
	}

	@Override
	public void accept(CT_TextPath textPath) {
		line.addMember(textPath);
	}

	@Override
	public void onImageData(CT_ImageData imageData) {
		line.addMember(imageData);
	}

	/**
	 * As with the other callbacks, the value is appended without checks, so the member list
	 * mirrors the order of the children in the document.
	 */
	@Override
	public void accept(CT_Rel rel) {
		line.addMember(rel);
	}
	
}
