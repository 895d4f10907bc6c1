/*
 * Builds a CT_Image model for one image element and delivers it when the element ends.
 * startElement copies each recognised attribute into the image and then sets parentState as the
 * reader's listener. onChildElement picks a parser for each child by namespace and local name,
 * with this handler as that parser's listener. The callback methods then append each parsed child
 * to the same image object. endElement sends the finished image to either a callback or a content
 * sink, and which one depends on the constructor used.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.FlaggedElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_Image;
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
 * Implements every child parser's listener interface so that it can pass itself to each of them.
 * Every such callback adds its result to image.
 */
public class ImageHandler extends FlaggedElementHandler implements CalloutElement.CalloutListener, ClipPathElement.ClipPathListener, ExtrusionElement.ExtrusionListener, LockElement.LockListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener, BorderParser.BorderListener, WrapParser.WrapListener, FillParser.FillCallback, FormulasParser.FormulasCallback, HandlesParser.HandlesListener, ImageDataHandler.ImageDataCallback, PathHandler.PathCallback, ShadowParser.Listener, StrokeHandler.StrokeListener, TextPathHandler.TextPathListener, TextboxElement.TextboxListener {
	/**
	 * Set only by the sink constructor. startElement installs it as the reader's listener once the
	 * attributes are copied.
	 */
	protected OOXMLSaxReader.ElementListener parentState;
	/**
	 * Receives the finished image when started is false. It is stored only when parentState is
	 * also non-null, so a null parentState leaves sink null even if a sink was given.
	 */
	protected DocxContentSink sink;
	public CT_Image image;
	/**
	 * Set only by the callback constructor. It receives the image when started is true.
	 */
	protected ImageCallback imageListener;

	public interface ImageCallback {
		void onImage(CT_Image image);
	}

	/**
	 * Sink mode: this constructor does not touch the inherited started flag. endElement adds the
	 * image to sink while that flag is false.
	 */
	public ImageHandler(DocxContentSink sink, OOXMLSaxReader.ElementListener parentState, boolean fromFallback) {
		super(-5, "image", fromFallback);
		if (parentState != null) {
			this.parentState = parentState;
			if (sink != null) {
				this.sink = sink;
			}
		}
		image = new CT_Image();
		image.setTagName("image");
		// The fallback flag goes both to the superclass and into the model itself.
		image.setFromFallback(fromFallback);
	}

	/**
	 * Callback mode: parentState stays null here, so null is the value startElement later passes
	 * to reader.setListener.
	 */
	public ImageHandler(ImageCallback listener, boolean fromFallback) {
		super(-5, "image", fromFallback);
		if (listener != null) {
			this.imageListener = listener;
		}
		// started is the superclass field that endElement reads to choose imageListener over sink.
		started = true;
		image = new CT_Image();
		image.setTagName("image");
		image.setFromFallback(fromFallback);
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		// The superclass end handling and reader.clearListener() both run before the image is
		// delivered.
		super.endElement(reader);
		reader.clearListener();
		// Each constructor sets only one of imageListener and sink, so this branch must reach the
		// target that the chosen constructor filled in.
		if(started){
			imageListener.onImage(image);
		}else {
			sink.addElement(image);
		}
	}

	@Override
	public void startElement(String qName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(qName, attributes, reader);
		// Office-style attributes are looked up by the prefix the reader maps to namespace id -6,
		// joined directly to the local name.
		String officePrefix = reader.findNamespaceById(-6).getPrefix();
		String gfxDataAttr = attributes.getValue(officePrefix + "gfxdata");
		if (gfxDataAttr != null) {
			image.gfxdata = gfxDataAttr;
		}
		String allowincellAttr = attributes.getValue(officePrefix + "allowincell");
		if (allowincellAttr != null) {
			image.allowincell = allowincellAttr;
		}
		String allowoverlapAttr = attributes.getValue(officePrefix + "allowoverlap");
		if (allowoverlapAttr != null) {
			image.allowoverlap = allowoverlapAttr;
		}
		String altAttr = attributes.getValue("alt");
		if (altAttr != null) {
			image.alt = altAttr;
		}
		String bilevelAttr = attributes.getValue("bilevel");
		if (bilevelAttr != null) {
			image.bilevel = bilevelAttr;
		}
		String blacklevelAttr = attributes.getValue("blacklevel");
		if (blacklevelAttr != null) {
			image.blacklevel = blacklevelAttr;
		}
		String borderbottomcolorAttr = attributes.getValue(officePrefix + "borderbottomcolor");
		if (borderbottomcolorAttr != null) {
			image.borderbottomcolor = borderbottomcolorAttr;
		}
		String borderleftcolorAttr = attributes.getValue(officePrefix + "borderleftcolor");
		if (borderleftcolorAttr != null) {
			image.borderleftcolor = borderleftcolorAttr;
		}
		String borderrightcolorAttr = attributes.getValue(officePrefix + "borderrightcolor");
		if (borderrightcolorAttr != null) {
			image.borderrightcolor = borderrightcolorAttr;
		}
		String bordertopcolorAttr = attributes.getValue(officePrefix + "bordertopcolor");
		if (bordertopcolorAttr != null) {
			image.bordertopcolor = bordertopcolorAttr;
		}
		String bulletAttr = attributes.getValue(officePrefix + "bullet");
		if (bulletAttr != null) {
			image.bullet = bulletAttr;
		}
		String buttonAttr = attributes.getValue(officePrefix + "button");
		if (buttonAttr != null) {
			image.button = buttonAttr;
		}
		String bwmodeAttr = attributes.getValue(officePrefix + "bwmode");
		if (bwmodeAttr != null) {
			image.bwmode = bwmodeAttr;
		}
		String bwnormalAttr = attributes.getValue(officePrefix + "bwnormal");
		if (bwnormalAttr != null) {
			image.bwnormal = bwnormalAttr;
		}
		String bwpureAttr = attributes.getValue(officePrefix + "bwpure");
		if (bwpureAttr != null) {
			image.bwpure = bwpureAttr;
		}
		String chromakeyAttr = attributes.getValue("chromakey");
		if (chromakeyAttr != null) {
			image.chromakey = chromakeyAttr;
		}
		// The class attribute is stored in class2 because class is a reserved word in Java.
		String classAttr = attributes.getValue("class");
		if (classAttr != null) {
			image.class2 = classAttr;
		}
		String clipAttr = attributes.getValue(officePrefix + "clip");
		if (clipAttr != null) {
			image.clip = clipAttr;
		}
		String cliptowrapAttr = attributes.getValue(officePrefix + "cliptowrap");
		if (cliptowrapAttr != null) {
			image.cliptowrap = cliptowrapAttr;
		}
		String connectortypeAttr = attributes.getValue(officePrefix + "connectortype");
		if (connectortypeAttr != null) {
			image.connectortype = connectortypeAttr;
		}
		String coordoriginAttr = attributes.getValue("coordorigin");
		if (coordoriginAttr != null) {
			image.coordorigin = coordoriginAttr;
		}
		String coordsizeAttr = attributes.getValue("coordsize");
		if (coordsizeAttr != null) {
			image.coordsize = coordsizeAttr;
		}
		String cropbottomAttr = attributes.getValue("cropbottom");
		if (cropbottomAttr != null) {
			image.cropbottom = cropbottomAttr;
		}
		String croplefttAttr = attributes.getValue("cropleft");
		if (croplefttAttr != null) {
			image.cropleft = croplefttAttr;
		}
		String croprightAttr = attributes.getValue("cropright");
		if (croprightAttr != null) {
			image.cropright = croprightAttr;
		}
		String croptopAttr = attributes.getValue("croptop");
		if (croptopAttr != null) {
			image.croptop = croptopAttr;
		}
		// dgmlayout, dgmlayoutmru, dgmnodekind and regroupid go through Long.parseLong. Only an
		// optional sign and decimal digits within the long range are accepted. For example, "12"
		// yields BigInteger 12, while "12.0" throws NumberFormatException and ends startElement.
		String dgmlayoutAttr = attributes.getValue(officePrefix + "dgmlayout");
		if (dgmlayoutAttr != null) {
			image.dgmlayout = BigInteger.valueOf(Long.parseLong(dgmlayoutAttr));
		}
		String dgmlayoutmruAttr = attributes.getValue(officePrefix + "dgmlayoutmru");
		if (dgmlayoutmruAttr != null) {
			image.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(dgmlayoutmruAttr));
		}
		String dgmnodekindAttr = attributes.getValue(officePrefix + "dgmnodekind");
		if (dgmnodekindAttr != null) {
			image.dgmnodekind = BigInteger.valueOf(Long.parseLong(dgmnodekindAttr));
		}
		String doubleclicknotifyAttr = attributes.getValue(officePrefix + "doubleclicknotify");
		if (doubleclicknotifyAttr != null) {
			image.doubleclicknotify = doubleclicknotifyAttr;
		}
		String fillcolorAttr = attributes.getValue("fillcolor");
		if (fillcolorAttr != null) {
			image.fillcolor = fillcolorAttr;
		}
		String filledAttr = attributes.getValue("filled");
		if (filledAttr != null) {
			image.filled = filledAttr;
		}
		String forcedashAttr = attributes.getValue(officePrefix + "forcedash");
		if (forcedashAttr != null) {
			image.forcedash = forcedashAttr;
		}
		String gainAttr = attributes.getValue("gain");
		if (gainAttr != null) {
			image.gain = gainAttr;
		}
		String gammaAttr = attributes.getValue("gamma");
		if (gammaAttr != null) {
			image.gamma = gammaAttr;
		}
		String grayscaleAttr = attributes.getValue("grayscale");
		if (grayscaleAttr != null) {
			image.grayscale = grayscaleAttr;
		}
		String hrAttr = attributes.getValue(officePrefix + "hr");
		if (hrAttr != null) {
			image.hr = hrAttr;
		}
		String hralignAttr = attributes.getValue(officePrefix + "hralign");
		if (hralignAttr != null) {
			image.hralign = hralignAttr;
		}
		// Unlike in ImageDataHandler, href is read here without a namespace prefix.
		String hREfAttr = attributes.getValue("href");
		if (hREfAttr != null) {
			image.href = hREfAttr;
		}
		String hrnoshadeAttr = attributes.getValue(officePrefix + "hrnoshade");
		if (hrnoshadeAttr != null) {
			image.hrnoshade = hrnoshadeAttr;
		}
		String hrpctAttr = attributes.getValue(officePrefix + "hrpct");
		if (hrpctAttr != null) {
			// hrpct and spt are parsed with Float.valueOf, so "50" becomes 50.0 and non-numeric
			// text throws NumberFormatException.
			image.hrpct = Float.valueOf(hrpctAttr);
		}
		String hrstdAttr = attributes.getValue(officePrefix + "hrstd");
		if (hrstdAttr != null) {
			image.hrstd = hrstdAttr;
		}
		String idAttr = attributes.getValue("id");
		if (idAttr != null) {
			image.id = idAttr;
		}
		String insetmodeAttr = attributes.getValue(officePrefix + "insetmode");
		if (insetmodeAttr != null) {
			image.insetmode = insetmodeAttr;
		}
		String insetpenAttr = attributes.getValue("insetpen");
		if (insetpenAttr != null) {
			image.insetpen = insetpenAttr;
		}
		String oleAttr = attributes.getValue(officePrefix + "ole");
		if (oleAttr != null) {
			image.ole = oleAttr;
		}
		String oleiconAttr = attributes.getValue(officePrefix + "oleicon");
		if (oleiconAttr != null) {
			image.oleicon = oleiconAttr;
		}
		String onedAttr = attributes.getValue(officePrefix + "oned");
		if (onedAttr != null) {
			image.oned = onedAttr;
		}
		String opacityAttr = attributes.getValue("opacity");
		if (opacityAttr != null) {
			image.opacity = opacityAttr;
		}
		String preferrelativeAttr = attributes.getValue(officePrefix + "preferrelative");
		if (preferrelativeAttr != null) {
			image.preferrelative = preferrelativeAttr;
		}
		String printAttr = attributes.getValue("print");
		if (printAttr != null) {
			image.print = printAttr;
		}
		String regroupidAttr = attributes.getValue(officePrefix + "regroupid");
		if (regroupidAttr != null) {
			image.regroupid = BigInteger.valueOf(Long.parseLong(regroupidAttr));
		}
		String spidAttr = attributes.getValue(officePrefix + "spid");
		if (spidAttr != null) {
			image.spid = spidAttr;
		}
		String sptAttr = attributes.getValue(officePrefix + "spt");
		if (sptAttr != null) {
			image.spt = Float.valueOf(sptAttr);
		}
		String srcAttr = attributes.getValue("src");
		if (srcAttr != null) {
			image.src = srcAttr;
		}
		String strokecolorAttr = attributes.getValue("strokecolor");
		if (strokecolorAttr != null) {
			image.strokecolor = strokecolorAttr;
		}
		String strokedAttr = attributes.getValue("stroked");
		if (strokedAttr != null) {
			image.stroked = strokedAttr;
		}
		String strokeweightAttr = attributes.getValue("strokeweight");
		if (strokeweightAttr != null) {
			image.strokeweight = strokeweightAttr;
		}
		String styleAttr = attributes.getValue("style");
		if (styleAttr != null) {
			image.style = styleAttr;
		}
		String targetAttr = attributes.getValue("target");
		if (targetAttr != null) {
			image.target = targetAttr;
		}
		String titleAttr = attributes.getValue("title");
		if (titleAttr != null) {
			image.title = titleAttr;
		}
		String userdrawnAttr = attributes.getValue(officePrefix + "userdrawn");
		if (userdrawnAttr != null) {
			image.userdrawn = userdrawnAttr;
		}
		String userhiddenAttr = attributes.getValue(officePrefix + "userhidden");
		if (userhiddenAttr != null) {
			image.userhidden = userhiddenAttr;
		}
		String wrapcoordsAttr = attributes.getValue("wrapcoords");
		if (wrapcoordsAttr != null) {
			image.wrapcoords = wrapcoordsAttr;
		}
		// Runs only after every attribute has been copied. The checked IOException from
		// setListener is wrapped in OOXMLException so it fits this method's throws clause.
		try {
			reader.setListener(parentState);
		} catch (IOException ex) {
			throw new OOXMLException(ex);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String uri, Attributes attributes) throws SAXException {
		// Child names are tested against namespaces in a fixed order: id -7, then -6, then -5,
		// then -8 and -9. Each test compares what stripNamespace leaves of uri for that namespace
		// id, and the first matching name picks the parser. compareTo(...) == 0 here means the
		// strings are equal.
		String name = this.stripNamespace(uri, reader.findNamespaceById(-7));
		if (name.compareTo("anchorlock") == 0) {
			// Each parser is built with this handler as its listener. Its result comes back
			// through one of the callback methods below, which adds it to image.
			this.startChild(new AnchorLockParser(this), reader, uri, attributes);
		} else if (name.compareTo("bordertop") == 0) {
			// The four side parsers all report through the single accept(CT_Border), so this
			// handler adds every border the same way.
			this.startChild(new TopBorderParser(this), reader, uri, attributes);
		} else if (name.compareTo("borderbottom") == 0) {
			this.startChild(new BottomBorderParser(this), reader, uri, attributes);
		} else if (name.compareTo("borderleft") == 0) {
			this.startChild(new LeftBorderParser(this), reader, uri, attributes);
		} else if (name.compareTo("borderright") == 0) {
			this.startChild(new RightBorderParser(this), reader, uri, attributes);
		} else if (name.compareTo("wrap") == 0) {
			this.startChild(new WrapParser(this), reader, uri, attributes);
		} else {
			name = this.stripNamespace(uri, reader.findNamespaceById(-6));
			if (name.compareTo("skew") == 0) {
				this.startChild(new SkewParser(this), reader, uri, attributes);
			} else if (name.compareTo("extrusion") == 0) {
				this.startChild(new ExtrusionElement(this), reader, uri, attributes);
			} else if (name.compareTo("callout") == 0) {
				this.startChild(new CalloutElement(this), reader, uri, attributes);
			} else if (name.compareTo("lock") == 0) {
				this.startChild(new LockElement(this), reader, uri, attributes);
			} else if (name.compareTo("clippath") == 0) {
				this.startChild(new ClipPathElement(this), reader, uri, attributes);
			} else if (name.compareTo("signatureline") == 0) {
				this.startChild(new SignatureLineParser(this), reader, uri, attributes);
			} else {
				name = this.stripNamespace(uri, reader.findNamespaceById(-5));
				if (name.compareTo("path") == 0) {
					this.startChild(new PathHandler(this), reader, uri, attributes);
				} else if (name.compareTo("formulas") == 0) {
					this.startChild(new FormulasParser(this), reader, uri, attributes);
				} else if (name.compareTo("handles") == 0) {
					this.startChild(new HandlesParser(this), reader, uri, attributes);
				} else if (name.compareTo("fill") == 0) {
					this.startChild(new FillParser(this), reader, uri, attributes);
				} else if (name.compareTo("stroke") == 0) {
					this.startChild(new StrokeHandler(this), reader, uri, attributes);
				} else if (name.compareTo("shadow") == 0) {
					this.startChild(new ShadowParser(this), reader, uri, attributes);
				} else if (name.compareTo("textbox") == 0) {
					this.startChild(new TextboxElement(this), reader, uri, attributes);
				} else if (name.compareTo("textpath") == 0) {
					this.startChild(new TextPathHandler(this), reader, uri, attributes);
				} else if (name.compareTo("imagedata") == 0) {
					this.startChild(new ImageDataHandler(this), reader, uri, attributes);
				} else if (this.stripNamespace(uri, reader.findNamespaceById(-8)).compareTo("ClientData") == 0) {
					reader.skipElement();
				} else if (this.stripNamespace(uri, reader.findNamespaceById(-9)).compareTo("textdata") == 0) {
					this.startChild(new TextDataParser(this), reader, uri, attributes);
				} else {
					// Any child that no test matched is skipped, so unknown elements never reach
					// image.
					reader.skipElement();
				}
			}
		}
	}

	/**
	 * Every callback appends to image in the order the parsers report. Children therefore keep the
	 * order in which they completed, and a repeated child element is added once per occurrence.
	 */
	@Override
	public void accept(CT_AnchorLock anchorLock) {
		image.addChild(anchorLock);
	}

	@Override
	public void accept(CT_Border border) {
		image.addChild(border);
	}

	@Override
	public void accept(CT_Wrap wrap) {
		image.addChild(wrap);
	}

	@Override
	public void accept(CT_Skew skew) {
		image.addChild(skew);
	}

	@Override
	public void onExtrusionParsed(CT_Extrusion param0) {
		image.addChild(param0);

	}

	@Override
	public void onCalloutParsed(CT_Callout param0) {
		image.addChild(param0);

	}

	@Override
	public void onLockParsed(CT_Lock param0) {
		image.addChild(param0);

	}

	@Override
	public void onClipPathParsed(CT_ClipPath param0) {
		image.addChild(param0);

	}

	@Override
	public void accept(CT_SignatureLine param0) {
		image.addChild(param0);

	}

	@Override
	public void accept(CT_Path param0) {
		image.addChild(param0);
	}

	@Override
	public void onFormulas(CT_Formulas param0) {
		image.addChild(param0);
	}

	@Override
	public void accept(CT_Handles param0) {
		image.addChild(param0);

	}

	@Override
	public void onFill(CT_Fill param0) {
		image.addChild(param0);
	}

	@Override
	public void accept(CT_Stroke param0) {
		image.addChild(param0);
	}

	@Override
	public void onShadowParsed(CT_Shadow param0) {
		image.addChild(param0);
	}

	@Override
	public void onTextboxParsed(CT_Textbox param0) {
		image.addChild(param0);
	}

	@Override
	public void accept(CT_TextPath param0) {
		image.addChild(param0);

	}

	@Override
	public void onImageData(CT_ImageData param0) {
		image.addChild(param0);

	}

	@Override
	public void accept(CT_Rel param0) {
		image.addChild(param0);

	}
}
