package com.lanrobex.office.opc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.lanrobex.office.opc.officeDocument.bibliography.CT_AuthorType;
import com.lanrobex.office.opc.officeDocument.bibliography.CT_SourceType;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_StringType;
import com.lanrobex.office.opc.sml.CT_ExtensionList;
import com.lanrobex.office.opc.sml.CT_GroupLevel;
import com.lanrobex.office.opc.sml.CT_Groups;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_Fonts;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_ParaRPr;
import com.lanrobex.office.opc.wml.CT_R;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlSerializer;

/**
 * Which children the element types take (each names the child types its schema allows), and how
 * they are written.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementChildrenTest {

	@Test
	public void aSourceTakesItsStringAndAuthorChildren() {
		CT_SourceType source = new CT_SourceType();
		assertTrue(source.acceptsChild(new ST_StringType()));
		assertTrue(source.acceptsChild(new CT_AuthorType()));
	}

	@Test
	public void aGroupLevelTakesItsGroupsAndExtensionList() {
		CT_GroupLevel level = new CT_GroupLevel();
		assertTrue(level.acceptsChild(new CT_Groups()));
		assertTrue(level.acceptsChild(new CT_ExtensionList()));
	}

	@Test
	public void aCustomXmlRunTakesRunsAndHyperlinks() {
		CT_CustomXmlRun custom = new CT_CustomXmlRun();
		assertTrue(custom.canContainRunChild(new CT_R()));
		assertTrue(custom.canContainRunChild(new CT_Hyperlink()));
	}

	@Test
	public void paragraphMarkRunPropertiesTakeFonts() {
		assertTrue(new CT_ParaRPr().acceptsChild(new CT_Fonts()));
	}

	@Test
	public void aCustomXmlRunWithoutUriIsWrittenWhole() throws Exception {
		CT_CustomXmlRun custom = new CT_CustomXmlRun();
		custom.element = "title";
		StringWriter out = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out);
		serializer.setPrefix("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		custom.serialize(custom, serializer, "customXml");
		serializer.endDocument();
		assertEquals("<w:customXml w:element=\"title\""
				+ " xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" />", out.toString());
	}
}
