/*
 * Writes the numbering part from the model's list properties in two passes over the same list.
 * Entries without property 800 become abstract numbering definitions with nine levels each.
 * Entries with property 800 become numbering instances that point to an abstract definition and
 * may override levels. All abstract definitions are therefore written before any instance. The
 * constructor registers nine namespaces, with w as the element namespace.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;

import java.io.IOException;
import java.util.LinkedList;

public class NumberingPart extends NamespacedWriter {
	
	public NumberingPart(DocxImageSink docxContext) {
		super("numbering".getBytes());
		context = docxContext;

		namespaces = new LinkedList<XMLNamespace>();
		namespaces
				.add(new XMLNamespace("ve",
						"http://schemas.openxmlformats.org/markup-compatibility/2006"));
		namespaces.add(new XMLNamespace("o",
				"urn:schemas-microsoft-com:office:office"));
		namespaces
				.add(new XMLNamespace("r",
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		namespaces
				.add(new XMLNamespace("m",
						"http://schemas.openxmlformats.org/officeDocument/2006/math"));
		namespaces.add(new XMLNamespace("v",
				"urn:schemas-microsoft-com:vml"));
		namespaces
				.add(new XMLNamespace("wp",
						"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
		namespaces.add(new XMLNamespace("w10",
				"urn:schemas-microsoft-com:office:word"));
		namespaces.add(new XMLNamespace("wne",
				"http://schemas.microsoft.com/office/word/2006/wordml"));

		namespace = new XMLNamespace("w",
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(namespace);
	}

	/**
	 * Maps list indexes to abstract ids and instance ids, and style indexes to style ids.
	 */
	protected DocxImageSink context;

	/**
	 * Maps property 801: 0 gives single level, 1 multilevel and 2 hybrid multilevel. A missing
	 * property or any other code keeps the multilevel default.
	 */
	private void writeNumFormat(XmlWriter writer, IntProperty com) throws IOException {
		byte[] numFmtId = DocxTags.MULTILEVEL; // default value.
		if (com != null) {
			int typeValue = com.getValue();
			if (typeValue == 0) {
				numFmtId = DocxTags.SINGLE_LEVEL;
			}
			if (typeValue == 1) {
				numFmtId = DocxTags.MULTILEVEL;
			}
			if (typeValue == 2) {
				numFmtId = DocxTags.HYBRID_MULTILEVEL;
			}
		}
		writer.writeBytesEmptyTag(DocxTags.MULTI_LEVEL_TYPE, numFmtId);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, OOXMLException {
		DocumentModel docModel = context.getDocumentProperties();
		int abstractCount = docModel.getListPropertiesCount();
		// With no list properties the part has no children.
		if (abstractCount > 0) {
			// abstract numbering definitions
			for (int i = 0; i < abstractCount; ++i) {
				ElementProperties properties = docModel.getListProperties(i);
				IntProperty attr = (IntProperty) properties
						.getProperty(800);
				if (attr == null) {
					// The abstract id comes from getAbstractNumId applied to the list index i.
					writer.writeOpenTagWithBytesAttribute(DocxTags.ABSTRACT_NUM,
							DocxTags.ABSTRACT_NUM_ID, String.valueOf(
									context.getAbstractNumId(i)).getBytes());

					writeNumFormat(writer, (IntProperty)properties.getProperty(801));

					attr = (IntProperty) properties
							.getProperty(802);
					// Properties 802 and 803 hold style indexes. getStyleId turns them into ids,
					// which are written as the style link and the numbering style link.
					if (attr != null) {
						String rsidStr = context.getStyleId(attr.getValue());
						writer.writeStringEmptyTag(DocxTags.STYLE_LINK,
								rsidStr);
					}

					attr = (IntProperty) properties
							.getProperty(803);
					if (attr != null) {
						String tmplStr = context.getStyleId(attr.getValue());
						writer.writeStringEmptyTag(DocxTags.NUM_STYLE_LINK,
								tmplStr);
					}

					// All nine levels are passed to writeNumberingLevel, including levels this
					// entry has no definition for. The writer must be a PropertiesWriter2.
					for (int j = 0; j < 9; ++j) {
						int lvlPropID = ListProperties.LIST_IDS[j];
						LvlDefinitionProperty lvlDef = (LvlDefinitionProperty) properties
								.getProperty(lvlPropID);
						((PropertiesWriter2) writer).writeNumberingLevel(lvlDef, j);
					}

					writer.writeCloseTag(DocxTags.ABSTRACT_NUM);
				}
			}

			// numbering instances referring to an abstract definition
			for (int i = 0; i < abstractCount; ++i) {
				ElementProperties properties = docModel.getListProperties(i);
				IntProperty attr = (IntProperty) properties
						.getProperty(800);
				if (attr != null) {
					// The instance id comes from getNumId(i), not getAbstractNumId.
					writer
							.writeOpenTagWithBytesAttribute(DocxTags.NUM,
									DocxTags.NUM_ID, String.valueOf(
											context.getNumId(i)).getBytes());

					// The instance's 800 value goes through the same getAbstractNumId mapping that gives
					// the abstract definitions their ids.
					final int aId = attr.getValue();
					writer.writeIntAttributeDefault(DocxTags.ABSTRACT_NUM_ID, context
							.getAbstractNumId(aId));

					// An instance writes only the levels that have a definition with properties.
					// Each one becomes a level override carrying the level index j.
					for (int j = 0; j < 9; ++j) {
						int lvlPropID = ListProperties.LIST_IDS[j];
						LvlDefinitionProperty lvlDef = (LvlDefinitionProperty) properties
								.getProperty(lvlPropID);
						if (lvlDef != null) {
							LvlProperties lvl = (LvlProperties) lvlDef.getProperties();
							if(lvl != null){
								writer.writeOpenTagWithBytesAttribute(DocxTags.LEVEL_OVERRIDE,
										DocxTags.LEVEL_INDEX, String.valueOf(j).getBytes());
					
								// The cast requires the definition's properties to be
								// LvlProperties. Property 901 gives the start override value, and
								// the full level is then written inside the override.
								IntProperty idx = (IntProperty) lvl
										.getProperty(901);
								if (idx != null) {
									writer.writeIntAttributeDefault(DocxTags.START_OVERRIDE, idx.getValue());
								}
		
								((PropertiesWriter2) writer).writeNumberingLevel(lvlDef, j);
								writer.writeCloseTag(DocxTags.LEVEL_OVERRIDE);
							}
						}
					}

					writer.writeCloseTag(DocxTags.NUM);
				}
			}
		
		}

	}

}
