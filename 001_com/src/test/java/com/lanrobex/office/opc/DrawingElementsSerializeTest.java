package com.lanrobex.office.opc;

import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.lanrobex.office.opc.dml.CT_ColorReplaceEffect;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;
import com.lanrobex.office.opc.dml.CT_NoFillProperties;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlSerializer;

/**
 * What drawingml elements write when they are serialized as the package writers do.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingElementsSerializeTest {

	private static String write(OfficeElement element, String tagName) throws Exception {
		StringWriter out = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out);
		serializer.setPrefix("a", "http://schemas.openxmlformats.org/drawingml/2006/main");
		serializer.startTag("", "root");
		element.serialize(element, serializer, tagName);
		serializer.endTag("", "root");
		serializer.endDocument();
		return out.toString();
	}

	@Test
	public void colorReplaceEffectWritesItsColor() throws Exception {
		CT_ColorReplaceEffect effect = new CT_ColorReplaceEffect();
		CT_SchemeColor color = new CT_SchemeColor();
		color.val = "accent2";
		effect.schemeClr = color;

		String xml = write(effect, "clrRepl");

		assertTrue(xml, xml.contains("<a:schemeClr val=\"accent2\""));
	}

	@Test
	public void transformWritesRotationAndFlips() throws Exception {
		CT_Transform2D transform = new CT_Transform2D();
		transform.rot = 5400000;
		transform.flipH = true;

		String xml = write(transform, "a:xfrm");

		assertTrue(xml, xml.contains("rot=\"5400000\""));
		assertTrue(xml, xml.contains("flipH=\"true\""));
		assertTrue(xml, xml.contains("flipV=\"false\""));
	}

	@Test
	public void groupShapePropertiesWithoutBlackWhiteModeWriteTheirChildren() throws Exception {
		CT_GroupShapeProperties properties = new CT_GroupShapeProperties();
		CT_NoFillProperties noFill = new CT_NoFillProperties();
		noFill.setTagName("noFill");
		properties.addMember(noFill);

		String xml = write(properties, "grpSpPr");

		assertTrue(xml, xml.contains("<a:grpSpPr><a:noFill /></a:grpSpPr>"));
	}
}
