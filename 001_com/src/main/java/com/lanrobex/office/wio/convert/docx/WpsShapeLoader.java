/*
 * Reads a gradient fill out of an embedded zip package into a CT_WordprocessingShape. The
 * constructor decodes its string argument as Base64, writes the bytes to a new file in tempDir,
 * opens that file as a zip and pull-parses the entry drs/e2oDoc.xml if it exists. At a wps:spPr
 * start tag, parseShapeProperties adds a CT_ShapeProperties and hands the same parser to
 * parseGradientFill, which collects stops, scheme colours and shade or tint values up to the
 * wps:spPr end tag. Failures are printed or swallowed, so getShape may return a shape without
 * properties.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.dml.CT_GradientStopList;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WordprocessingShape;
import android.util.Base64;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class WpsShapeLoader {

	private CT_WordprocessingShape shape;

	public WpsShapeLoader(String sourcePath, TempDirectory tempDir) {
		shape = new CT_WordprocessingShape();
		loadArchive(sourcePath, tempDir);
	}

	private void loadArchive(String sourcePath, TempDirectory tempDir) {

		try {
			// sourcePath is decoded as Base64 data, not opened as a path; flag 0 is
			// Base64.DEFAULT.
			byte[] bytes = Base64.decode(sourcePath, 0);
			// java.util.zip.ZipFile reads from a file, so the decoded bytes are written out first.
			final File tempFile = tempDir.nextGeneratedFile();
			final FileOutputStream stream = new FileOutputStream(tempFile);
			stream.write(bytes);
			stream.flush();
			stream.close();
			final ZipFile zipFile = new ZipFile(tempFile);

			final ZipEntry docEntry = zipFile.getEntry("drs/e2oDoc.xml");
			if (docEntry != null) {
				final InputStream docStream = zipFile.getInputStream(docEntry);
				if (docStream != null) {
					parseShapeProperties(docStream);
					docStream.close();
				}
			}
			zipFile.close();
			tempFile.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseShapeProperties(InputStream input) {
		// find the shape properties element and read its gradient fill
		int event;
		try {
			final XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			final XmlPullParser parser = xppf.newPullParser();
			// The factory keeps its default of no namespace processing, so getName returns
			// prefixed names, and tags must carry exactly the wps: and a: prefixes compared below.
			parser.setInput(input, "UTF-8");
			for (event = parser.getEventType(); XmlPullParser.END_DOCUMENT != event; event = parser.next()) {
				final String localName = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if (localName.equals("wps:spPr")) {
						final CT_ShapeProperties spPr = new CT_ShapeProperties();
						shape.addMember(spPr);
						if (parseGradientFill(parser, event))
							return;
					}
					break;
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Starts at the wps:spPr start tag and walks the following events with the same parser.
	 * Elements must come in nesting order, a:gradFill, a:gsLst, a:gs, then a:schemeClr before
	 * a:shade or a:tint, because each branch adds to an object made by an earlier one; otherwise
	 * the exception ends the loop and false is returned.
	 */
	private boolean parseGradientFill(XmlPullParser parser, int event) {
		// build up gradient properties
		int gsIdx = 0;
		CT_GradientFillProperties gradFill = null;
		try {
			while (event != XmlPullParser.END_DOCUMENT) {
				final String localName = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if (localName.equals("a:gradFill")) {
						gradFill = new CT_GradientFillProperties();
					} else if (localName.equals("a:gsLst")) {
						gradFill.addMember(new CT_GradientStopList());
					} else if (localName.equals("a:gs")) {
						final CT_GradientStop gs = new CT_GradientStop();
						final String pos = parser.getAttributeValue(null, "pos");
						if (pos != null)
							gs.pos = pos;
						gradFill.gsLst.addMember(gs);
						// gsIdx points at the newest stop, so colours and shade or tint values
						// attach to the stop that encloses them; after a second stop it is 1.
						gsIdx = gradFill.gsLst.gs.size() - 1;
					} else if (localName.equals("a:schemeClr")) {
						final CT_SchemeColor c = new CT_SchemeColor();
						String s = parser.getAttributeValue(null, "val");
						if (s != null)
							c.val = s;
						// attach the scheme color to the current gradient stop
						gradFill.gsLst.gs.get(gsIdx).addMember(c);
					} else if (localName.equals("a:shade")) {
						final CT_PositiveFixedPercentage p = new CT_PositiveFixedPercentage();
						p.positiveFixedPercentageType = "shade";
						String s = parser.getAttributeValue(null, "val");
						if (s != null)
							p.val = s;
						gradFill.gsLst.gs.get(gsIdx).schemeClr.addMember(p);
					} else if (localName.equals("a:tint")) {
						final CT_PositiveFixedPercentage p = new CT_PositiveFixedPercentage();
						p.positiveFixedPercentageType = "tint";
						String s = parser.getAttributeValue(null, "val");
						if (s != null)
							p.val = s;
						gradFill.gsLst.gs.get(gsIdx).schemeClr.addMember(p);
					}
					break;
				case XmlPullParser.END_TAG:
					if (localName.equals("wps:spPr")) {
						// The gradient is attached only here, at the wps:spPr end tag, and true
						// tells the caller to stop reading.
						shape.spPr.addMember(gradFill);
						return true;
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * @return the shape
	 */
	public CT_WordprocessingShape getShape() {
		return shape;
	}

}
