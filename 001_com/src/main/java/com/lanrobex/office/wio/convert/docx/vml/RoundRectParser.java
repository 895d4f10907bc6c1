/*
 * Builds a CT_RoundRect from a roundrect element read by an OOXMLSaxReader. startElement copies
 * the element's attributes onto roundRect. onChildElement picks a child parser for each nested
 * element by its local name, and each child parser calls back into one of the accept/on...
 * methods, which adds its result to roundRect. At endElement the finished object goes either to
 * the Listener or to the DocxContentSink, chosen by the started flag; in the shown code only the
 * listener constructor sets that flag. roundRect is mutable state filled across all these calls,
 * so it is complete only once endElement runs.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.OOXMLSaxReader.ElementListener;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_RoundRect;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one callback interface per supported child kind, so this same object can be passed as
 * the listener to every child parser it creates and collect their results.
 */
public class RoundRectParser extends FlaggedElementHandler
implements CalloutElement.CalloutListener,
ClipPathElement.ClipPathListener,
ExtrusionElement.ExtrusionListener,
LockElement.LockListener,
SignatureLineParser.SignatureLineListener,
SkewParser.SkewListener,
TextDataParser.TextDataListener,
AnchorLockParser.AnchorLockListener,
BorderParser.BorderListener,
WrapParser.WrapListener,
FillParser.FillCallback,
FormulasParser.FormulasCallback,
HandlesParser.HandlesListener,
ImageDataHandler.ImageDataCallback,
PathHandler.PathCallback,
ShadowParser.Listener,
StrokeHandler.StrokeListener,
TextPathHandler.TextPathListener,
TextboxElement.TextboxListener
{
	/**
	 * Destination for the finished shape when started is false; assigned only by the sink
	 * constructor, and only when both parent and sink are non-null.
	 */
	protected DocxContentSink sink;
	/**
	 * Receives the finished shape when started is true; assigned only by the listener constructor,
	 * and only when the argument is non-null.
	 */
	protected Listener listener;
	/**
	 * Handler given to the reader as its listener at the end of startElement; never assigned by
	 * the listener constructor, so it is null on that path.
	 */
	protected ElementListener parentHandler;
	
	/**
	 * The shape under construction; attributes and child results are written into it as parsing
	 * proceeds, and the same instance is handed on whole in endElement.
	 */
	public CT_RoundRect roundRect;
	/**
	 * Callback for callers that want the parsed shape directly instead of through a content sink.
	 */
	public static interface Listener
	{
		void onRoundRectParsed(CT_RoundRect roundRect);
	}
	
	/**
	 * Constructor for the content-sink path. It does not set started, which endElement reads to
	 * choose between listener and sink. The fromFallback flag goes to both the handler base and
	 * the shape.
	 */
	public RoundRectParser(DocxContentSink sink, ElementListener parent, boolean fromFallback)
	{
		super(-5, "roundrect", fromFallback);
		if( parent != null) {
			this.parentHandler = parent;
			if( sink != null) {
				this.sink = sink;
			}
		}
		this.roundRect = new CT_RoundRect();
		
		// The shape records the same tag name and fallback flag the handler was built with.
		this.roundRect.setTagName("roundrect");
		this.roundRect.setFromFallback(fromFallback);

	}	
	
	/**
	 * Constructor for the direct-callback path. Setting started to true makes endElement call the
	 * listener rather than the sink; sink and parentHandler stay null here.
	 */
	public RoundRectParser(Listener listener, boolean fromFallback)
	{
		super(-5, "roundrect", fromFallback);
		if (listener != null) {
			this.listener = listener;
		}
		this.started = true;
		

		this.roundRect = new CT_RoundRect();
		
		this.roundRect.setTagName("roundrect");
		this.roundRect.setFromFallback(fromFallback);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader)
			throws OOXMLException
	{
		// The base handling runs first and the reader's listener is cleared before delivery.
		// Exactly one destination receives the shape: the listener when started is true, otherwise
		// the sink.
		super.endElement(reader);
		reader.clearListener();
		if( this.started) {
			this.listener.onRoundRectParsed(roundRect);
		} else {
			sink.addElement(this.roundRect);
		}
	}	
	
	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, attributes, reader);
		// Prefix of the office namespace, prepended to the names of the attributes that belong to
		// it; names such as alt, fillcolor or style are looked up without a prefix.
		String office = reader.findNamespaceById(-6).getPrefix();
		
		
		// Each attribute is copied only when present, so an absent one leaves the field at
		// whatever CT_RoundRect starts with. Most values are stored as raw strings with no
		// checking of their form.
		String gfxdata = attributes.getValue( office + "gfxdata");
		if( gfxdata != null) {
			this.roundRect.gfxdata = gfxdata;
		}
		String allowincell = attributes.getValue( office + "allowincell");
		if( allowincell != null) {
			this.roundRect.allowincell = allowincell;
		}
		String allowoverlap = attributes.getValue( office + "allowoverlap");
		if( allowoverlap != null) {
			this.roundRect.allowoverlap = allowoverlap;
		}
		String alt = attributes.getValue( "alt");
		if( alt != null) {
			this.roundRect.alt = alt;
		}
		String arcsize = attributes.getValue( "arcsize");
		if( arcsize != null) {
			this.roundRect.arcsize = arcsize;
		}
		String borderbottomcolor = attributes.getValue( office + "borderbottomcolor");
		if( borderbottomcolor != null) {
			this.roundRect.borderbottomcolor = borderbottomcolor;
		}
		String borderleftcolor = attributes.getValue( office + "borderleftcolor");
		if( borderleftcolor != null) {
			this.roundRect.borderleftcolor = borderleftcolor;
		}
		String borderrightcolor = attributes.getValue( office + "borderrightcolor");
		if( borderrightcolor != null) {
			this.roundRect.borderrightcolor = borderrightcolor;
		}
		String bordertopcolor = attributes.getValue( office + "bordertopcolor");
		if( bordertopcolor != null) {
			this.roundRect.bordertopcolor = bordertopcolor;
		}
		String bullet = attributes.getValue( office + "bullet");
		if( bullet != null) {
			this.roundRect.bullet = bullet;
		}
		String button = attributes.getValue( office + "button");
		if( button != null) {
			this.roundRect.button = button;
		}
		String bwmode = attributes.getValue( office + "bwmode");
		if( bwmode != null) {
			this.roundRect.bwmode = bwmode;
		}
		String bwnormal = attributes.getValue( office + "bwnormal");
		if( bwnormal != null) {
			this.roundRect.bwnormal = bwnormal;
		}
		String bwpure = attributes.getValue( office + "bwpure");
		if( bwpure != null) {
			this.roundRect.bwpure = bwpure;
		}
		String chromakey = attributes.getValue( "chromakey");
		if( chromakey != null) {
			this.roundRect.chromakey = chromakey;
		}
		// The class attribute is kept in a field named class2 because class is a reserved word in
		// Java.
		String class2 = attributes.getValue( "class");
		if( class2 != null) {
			this.roundRect.class2 = class2;
		}
		String clip = attributes.getValue( office + "clip");
		if( clip != null) {
			this.roundRect.clip = clip;
		}
		String cliptowrap = attributes.getValue( office + "cliptowrap");
		if( cliptowrap != null) {
			this.roundRect.cliptowrap = cliptowrap;
		}
		String connectortype = attributes.getValue( office + "connectortype");
		if( connectortype != null) {
			this.roundRect.connectortype = connectortype;
		}
		String coordorigin = attributes.getValue( "coordorigin");
		if( coordorigin != null) {
			this.roundRect.coordorigin = coordorigin;
		}
		String coordsize = attributes.getValue( "coordsize");
		if( coordsize != null) {
			this.roundRect.coordsize = coordsize;
		}
		
		// Parsed through long into BigInteger, so "12" becomes BigInteger 12. A non-numeric or
		// out-of-long-range value makes Long.parseLong throw NumberFormatException, which leaves
		// this method unwrapped rather than as OOXMLException.
		String dgmlayout = attributes.getValue( office + "dgmlayout");
		if( dgmlayout != null) {
			this.roundRect.dgmlayout = java.math.BigInteger.valueOf(Long.parseLong(dgmlayout));
		}

		// Same long-to-BigInteger conversion and failure case as dgmlayout.
		String dgmlayoutmru = attributes.getValue( office + "dgmlayoutmru");
		if( dgmlayoutmru != null) {
			this.roundRect.dgmlayoutmru = java.math.BigInteger.valueOf(Long.parseLong(dgmlayoutmru));
		}
		
		// Same long-to-BigInteger conversion and failure case as dgmlayout.
		String dgmnodekind = attributes.getValue( office + "dgmnodekind");
		if( dgmnodekind != null) {
			this.roundRect.dgmnodekind = java.math.BigInteger.valueOf(Long.parseLong(dgmnodekind));
		}
		
		
		String doubleclicknotify = attributes.getValue( office + "doubleclicknotify");
		if( doubleclicknotify != null) {
			this.roundRect.doubleclicknotify = doubleclicknotify;
		}

		String fillcolor = attributes.getValue( "fillcolor");
		if( fillcolor != null) {
			this.roundRect.fillcolor = fillcolor;
		}
		
		String filled = attributes.getValue( "filled");
		if( filled != null) {
			this.roundRect.filled = filled;
		}
		String forcedash = attributes.getValue( office + "forcedash");
		if( forcedash != null) {
			this.roundRect.forcedash = forcedash;
		}
		String hr = attributes.getValue( office + "hr");
		if( hr != null) {
			this.roundRect.hr = hr;
		}
		
		String hralign = attributes.getValue( office + "hralign");
		if( hralign != null) {
			this.roundRect.hralign = hralign;
		}
		
		String href = attributes.getValue( "href");
		if( href != null) {
			this.roundRect.href = href;
		}
		String hrnoshade = attributes.getValue( office + "hrnoshade");
		if( hrnoshade != null) {
			this.roundRect.hrnoshade = hrnoshade;
		}
		// Stored as a Float, so "50" becomes 50.0f. Text that Float.valueOf cannot parse throws
		// NumberFormatException out of this method.
		String hrpct = attributes.getValue( office + "hrpct");
		if( hrpct != null) {
			this.roundRect.hrpct = Float.valueOf(hrpct);
		}
		String hrstd = attributes.getValue( office + "hrstd");
		if( hrstd != null) {
			this.roundRect.hrstd = hrstd;
		}
		String id = attributes.getValue( "id");
		if( id != null) {
			this.roundRect.id = id;
		}
		String insetmode = attributes.getValue( office + "insetmode");
		if( insetmode != null) {
			this.roundRect.insetmode = insetmode;
		}
		String insetpen = attributes.getValue( "insetpen");
		if( insetpen != null) {
			this.roundRect.insetpen = insetpen;
		}
		String ole = attributes.getValue( office + "ole");
		if( ole != null) {
			this.roundRect.ole = ole;
		}
		String oleicon = attributes.getValue( office + "oleicon");
		if( oleicon != null) {
			this.roundRect.oleicon = oleicon;
		}
		String oned = attributes.getValue( office + "oned");
		if( oned != null) {
			this.roundRect.oned = oned;
		}
		String opacity = attributes.getValue( "opacity");
		if( opacity != null) {
			this.roundRect.opacity = opacity;
		}
		String preferrelative = attributes.getValue( office + "preferrelative");
		if( preferrelative != null) {
			this.roundRect.preferrelative = preferrelative;
		}
		String print = attributes.getValue( "print");
		if( print != null) {
			this.roundRect.print = print;
		}
		
		// Same long-to-BigInteger conversion as dgmlayout; for example "3" is stored as BigInteger
		// 3, and "abc" throws NumberFormatException.
		String regroupid = attributes.getValue( office + "regroupid");
		if( regroupid != null) {
			this.roundRect.regroupid = java.math.BigInteger.valueOf(Long.parseLong(regroupid));
		}
	
		String spid = attributes.getValue( office + "spid");
		if( spid != null) {
			this.roundRect.spid = spid;
		}

		// Float conversion as for hrpct, so "202" is stored as 202.0f.
		String spt = attributes.getValue( office + "spt");
		if( spt != null) {
			this.roundRect.spt = Float.valueOf(spt);
		}
		
		String strokecolor = attributes.getValue( "strokecolor");
		if( strokecolor != null) {
			this.roundRect.strokecolor = strokecolor;
		}
		
		String stroked = attributes.getValue( "stroked");
		if( stroked != null) {
			this.roundRect.stroked = stroked;
		}
		
		String strokeweight = attributes.getValue( "strokeweight");
		if( strokeweight != null) {
			this.roundRect.strokeweight = strokeweight;
		}
		
		String style = attributes.getValue( "style");
		if( style != null) {
			this.roundRect.style = style;
		}
		
		String target = attributes.getValue( "target");
		if( target != null) {
			this.roundRect.target = target;
		}
		
		String title = attributes.getValue( "title");
		if( title != null) {
			this.roundRect.title = title;
		}

		String userdrawn = attributes.getValue( office + "userdrawn");
		if( userdrawn != null) {
			this.roundRect.userdrawn = userdrawn;
		}
		String userhidden = attributes.getValue( office + "userhidden");
		if( userhidden != null) {
			this.roundRect.userhidden = userhidden;
		}
		String wrapcoords = attributes.getValue( "wrapcoords");
		if( wrapcoords != null) {
			this.roundRect.wrapcoords = wrapcoords;
		}
		
		// After every attribute is read, the reader's listener is set to parentHandler. An
		// IOException from that call is rethrown wrapped in OOXMLException, the only checked
		// exception this method declares.
		try
		{
			reader.setListener(parentHandler);
		}
		catch (IOException ioe)
		{
			throw new OOXMLException(ioe);
		}
	}

	/**
	 * The element's name is tested against each namespace group in turn: word items first, then
	 * office, then VML, then the Excel and PowerPoint entries, and the first match wins. Every
	 * child parser is built with this object as its listener, so its result comes back through one
	 * of the callbacks below. A name that matches no group goes to reader.skipElement.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader reader,
			String name, Attributes attrs) throws SAXException
	{
		// The first group is word namespace items
		String uri = stripNamespace(name, reader.findNamespaceById(-7));
		// compareTo(...) == 0 is an exact, case-sensitive string equality test; every branch below
		// uses the same test.
		if( uri.compareTo("anchorlock") == 0) {
			this.startChild(new AnchorLockParser(this), reader, name, attrs);
		}	
		else if (uri.compareTo("bordertop") == 0) {
			// The four sides use separate parsers but all report through the single
			// accept(CT_Border) callback.
			this.startChild(new TopBorderParser(this), reader, name, attrs);
		} else if (uri.compareTo("borderbottom") == 0) {
			this.startChild(new BottomBorderParser(this), reader, name, attrs);
		} else if (uri.compareTo("borderleft") == 0) {
			this.startChild(new LeftBorderParser(this), reader, name, attrs);
		} else if (uri.compareTo("borderright") == 0) {
			this.startChild(new RightBorderParser(this), reader, name, attrs);
		}
		else if (uri.compareTo("wrap") == 0) {
			this.startChild(new WrapParser(this), reader, name, attrs);
		}
		//The next group is the office namespace items
		else {
			// Reached only when no word item matched; the same qualified name is stripped again,
			// this time against the office namespace.
			uri = stripNamespace(name, reader.findNamespaceById(-6));
			if( uri.compareTo("skew") == 0) {
				this.startChild(new SkewParser(this), reader, name, attrs);
			} else if( uri.compareTo("extrusion") == 0) {
				this.startChild(new ExtrusionElement(this), reader, name, attrs);
			} else if( uri.compareTo("callout") == 0) {
				this.startChild(new CalloutElement(this), reader, name, attrs);
			} else if( uri.compareTo("lock") == 0) {
				this.startChild(new LockElement(this), reader, name, attrs);
			} else if( uri.compareTo("clippath") == 0) {
				this.startChild(new ClipPathElement(this), reader, name, attrs);
			} else if( uri.compareTo("signatureline") == 0) {
				this.startChild(new SignatureLineParser(this), reader, name, attrs);
			} 

			// The next group is the VML namespace items
			else {
				// Reached only when no office item matched; the name is stripped once more,
				// against the VML namespace.
				uri = stripNamespace(name, reader.findNamespaceById(-5));
				if( uri.compareTo("path") == 0) {
					this.startChild(new PathHandler(this), reader, name, attrs);
				} else if( uri.compareTo("formulas") == 0) {
					this.startChild(new FormulasParser(this), reader, name, attrs);
				} else if( uri.compareTo("handles") == 0) {
					this.startChild(new HandlesParser(this), reader, name, attrs);
				} else if( uri.compareTo("fill") == 0) {
					this.startChild( new FillParser(this), reader, name, attrs);

				} else if( uri.compareTo("stroke") == 0) {
					this.startChild(new StrokeHandler(this), reader, name, attrs);

				} else if( uri.compareTo("shadow") == 0) {
					this.startChild(new ShadowParser(this), reader, name, attrs);

				} else if( uri.compareTo("textbox") == 0) {
					this.startChild(new TextboxElement(this), reader, name, attrs);

				} else if( uri.compareTo("textpath") == 0) {
					this.startChild(new TextPathHandler(this), reader, name, attrs);

				} else if( uri.compareTo("imagedata") == 0) {
					this.startChild(new ImageDataHandler(this), reader, name, attrs);

				} 

				// The next group is the Excel namespace items
				else if ( stripNamespace(name, reader.findNamespaceById(-8)).compareTo("ClientData") == 0) {
					reader.skipElement();
				}
				// The next group is the Power point namespace items
				else if ( stripNamespace(name, reader.findNamespaceById(-9)).compareTo("textdata") == 0) {
					this.startChild(new TextDataParser(this), reader, name, attrs);

				} else {
					reader.skipElement();
				}
			}
		}
	}

	/**
	 * Each callback below passes the finished child object to roundRect.addElement as soon as its
	 * parser reports it, so the calls follow the order in which the child elements finish.
	 */
	@Override
	public void accept(CT_AnchorLock anchorlock)
	{
		this.roundRect.addElement(anchorlock);
	}

	/**
	 * Shared by the top, bottom, left and right border parsers; despite the parameter name, a
	 * border for any side arrives here.
	 */
	@Override
	public void accept(CT_Border bottomBorder)
	{
		this.roundRect.addElement(bottomBorder);
	}
	
	@Override
	public void accept(CT_Wrap wrap)
	{
		this.roundRect.addElement(wrap);
	}
	
	@Override
	public void accept(CT_Skew skew) 
	{
		this.roundRect.addElement(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion object)
	{		
		this.roundRect.addElement(object);
	}
	
	@Override
	public void onCalloutParsed(CT_Callout object)
	{
		this.roundRect.addElement(object);
	}

	@Override
	public void onLockParsed(CT_Lock object)
	{
		this.roundRect.addElement(object);
		
	}

	@Override
	public void onClipPathParsed(CT_ClipPath object)
	{
		this.roundRect.addElement(object);
	}
	
	@Override
	public void accept(CT_SignatureLine line)
	{
		this.roundRect.addElement(line);
	}

	@Override
	public void accept(CT_Path path)
	{
		this.roundRect.addElement(path);
	}

	@Override
	public void onFormulas(CT_Formulas formulas)
	{
		this.roundRect.addElement(formulas);
	}

	@Override
	public void accept(CT_Handles handles)
	{
		this.roundRect.addElement(handles);
	}

	@Override
	public void onFill(CT_Fill fill)
	{
		this.roundRect.addElement(fill);
	}
	
	@Override
	public void accept(CT_Stroke stroke)
	{
		this.roundRect.addElement(stroke);
	}

	@Override
	public void onShadowParsed(CT_Shadow shadow)
	{
		this.roundRect.addElement(shadow);
	}

	@Override
	public void onTextboxParsed(CT_Textbox textbox)
	{
		this.roundRect.addElement(textbox);
	}

	@Override
	public void accept(CT_TextPath path)
	{
		this.roundRect.addElement(path);
	}

	@Override
	public void onImageData(CT_ImageData imageData)
	{
		this.roundRect.addElement(imageData);
	}

	@Override
	public void accept(CT_Rel relElem)
	{
		// The only callback that takes a type from the PowerPoint package; like every other
		// callback here, it just adds the object to roundRect.
		this.roundRect.addElement(relElem);
	}

}
