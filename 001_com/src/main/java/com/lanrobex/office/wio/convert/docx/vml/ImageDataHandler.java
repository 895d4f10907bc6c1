/*
 * Reads the attributes of one imagedata element into a CT_ImageData and hands that object to a
 * callback. All the work happens in startElement: each known attribute found on the element is
 * copied into the matching field, and then the callback receives the filled object.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.CT_ImageData;

import org.xml.sax.Attributes;

public class ImageDataHandler extends ElementHandler {
	protected ImageDataCallback listener;
	public CT_ImageData imageData;

	public interface ImageDataCallback {
		void onImageData(CT_ImageData imageData);
	}

	/**
	 * A null listener leaves the field null, but startElement calls it without a check, so callers
	 * must pass one. The model exists from construction on, so the public imageData field can be
	 * read before any parsing.
	 */
	public ImageDataHandler(ImageDataCallback listener) {
		super(-5, "imagedata");
		if (listener != null) {
			this.listener = listener;
		}
		imageData = new CT_ImageData();
		imageData.setTagName("imagedata");
	}

	@Override
	public void startElement(String qName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(qName, attributes, reader);
		// Prefixed attributes are looked up by qualified name. The key is the prefix string the
		// reader holds for namespace id -6, followed directly by the local name.
		String officePrefix = reader.findNamespaceById(-6).getPrefix();
		String altHRefAttr = attributes.getValue(officePrefix + "althref");
		if (altHRefAttr != null) {
			imageData.althref = altHRefAttr;
		}
		// An attribute missing from the element leaves its model field untouched. Unprefixed names
		// are looked up as bare local names.
		String bilevelAttr = attributes.getValue("bilevel");
		if (bilevelAttr != null) {
			imageData.bilevel = bilevelAttr;
		}
		String blacklevelAttr = attributes.getValue("blacklevel");
		if (blacklevelAttr != null) {
			imageData.blacklevel = blacklevelAttr;
		}
		String chromakeyAttr = attributes.getValue("chromakey");
		if (chromakeyAttr != null) {
			imageData.chromakey = chromakeyAttr;
		}
		String cropbottomAttr = attributes.getValue("cropbottom");
		if (cropbottomAttr != null) {
			imageData.cropbottom = cropbottomAttr;
		}
		String croplefttAttr = attributes.getValue("cropleft");
		if (croplefttAttr != null) {
			imageData.cropleft = croplefttAttr;
		}
		String croprightAttr = attributes.getValue("cropright");
		if (croprightAttr != null) {
			imageData.cropright = croprightAttr;
		}
		String croptopAttr = attributes.getValue("croptop");
		if (croptopAttr != null) {
			imageData.croptop = croptopAttr;
		}
		String detectmouseclickAttr = attributes.getValue(officePrefix + "detectmouseclick");
		if (detectmouseclickAttr != null) {
			imageData.detectmouseclick = detectmouseclickAttr;
		}
		String embosscolorAttr = attributes.getValue("embosscolor");
		if (embosscolorAttr != null) {
			imageData.embosscolor = embosscolorAttr;
		}
		String gainAttr = attributes.getValue("gain");
		if (gainAttr != null) {
			imageData.gain = gainAttr;
		}
		String gammaAttr = attributes.getValue("gamma");
		if (gammaAttr != null) {
			imageData.gamma = gammaAttr;
		}
		String grayscaleAttr = attributes.getValue("grayscale");
		if (grayscaleAttr != null) {
			imageData.grayscale = grayscaleAttr;
		}
		String hREfAttr = attributes.getValue(officePrefix + "href");
		if (hREfAttr != null) {
			imageData.href = hREfAttr;
		}
		String idAttr = attributes.getValue("id");
		if (idAttr != null) {
			imageData.id = idAttr;
		}
		String movieAttr = attributes.getValue(officePrefix + "movie");
		// movie and oleid are the only numeric fields here. Float.valueOf throws
		// NumberFormatException for text that is not a number, and that exception leaves
		// startElement before the callback runs.
		if (movieAttr != null) {
			imageData.movie = Float.valueOf(movieAttr);
		}
		String oleidAttr = attributes.getValue(officePrefix + "oleid");
		if (oleidAttr != null) {
			imageData.oleid = Float.valueOf(oleidAttr);
		}
		String recolortargetAttr = attributes.getValue("recolortarget");
		if (recolortargetAttr != null) {
			imageData.recolortarget = recolortargetAttr;
		}
		String relidAttr = attributes.getValue(officePrefix + "relid");
		if (relidAttr != null) {
			imageData.relid = relidAttr;
		}
		String srcAttr = attributes.getValue("src");
		if (srcAttr != null) {
			imageData.src = srcAttr;
		}
		String titleAttr = attributes.getValue(officePrefix + "title");
		if (titleAttr != null) {
			imageData.title = titleAttr;
		}
		// Namespace id -200 supplies href, id and pict. Its href and id go into href2 and id2, so
		// they do not overwrite the values read above under namespace -6 and with no prefix.
		String officePrefix2 = reader.findNamespaceById(-200).getPrefix();
		String hRefAttr = attributes.getValue(officePrefix2 + "href");
		if (hRefAttr != null) {
			imageData.href2 = hRefAttr;
		}
		String idAttr2 = attributes.getValue(officePrefix2 + "id");
		if (idAttr2 != null) {
			imageData.id2 = idAttr2;
		}
		String pictAttr = attributes.getValue(officePrefix2 + "pict");
		if (pictAttr != null) {
			imageData.pict = pictAttr;
		}

		// The callback fires at the start of the element, so the object holds attribute values
		// only.
		listener.onImageData(imageData);
	}
}
