/*
 * Writes a paragraph's properties as a DOCX pPr element. A caller first hands over the paragraph,
 * numbering and section property sets through setProperties. writeContent then reads each
 * paragraph property by its numeric id and emits matching child elements in a fixed order, passing
 * indentation, spacing and tabs to private helpers and the rest to writer methods. Properties that
 * are not set produce no output. After writing, writeContent clears the stored sets, so each
 * setProperties call serves one write.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabElement;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.io.IOException;

public class PPr extends PropertiesWriter
	{

	/**
	 * Both tables are read only by writeTabs, which checks bounds before indexing, so out-of-range
	 * values write no attribute; the leader table's entry 0 is never reached because writeTabs
	 * uses leaders only from 1 up.
	 */
	private static final byte[][] tabAlignments = new byte[][] { DocxTags.CLEAR,
			DocxTags.LEFT, DocxTags.CENTER, DocxTags.RIGHT, "decimal".getBytes(),
			DocxTags.BAR, DocxTags.NUM };
	// tabAlignments above is indexed by a tab's alignment value (0 to 6),
	// tabLeaders below by its leader value
	private static final byte[][] tabLeaders = new byte[][] {
			"none".getBytes(), "none".getBytes(), "dot".getBytes(),
			"hyphen".getBytes(), "underscore".getBytes(),
			"heavy".getBytes(), "middleDot".getBytes() };

	/**
	 * Paragraph property set read by id throughout writeContent; null makes writeContent write
	 * nothing. It is reset to null after each write.
	 */
	protected ElementProperties properties;
	/**
	 * Written near the end through writeTableProperties, after the numbering set, and only when
	 * non-empty.
	 */
	protected ElementProperties sectionProperties;
	/**
	 * Written through writeTextProperties when non-empty, just before the section set.
	 */
	protected ElementProperties numberingProperties;

	/**
	 * The element name pPr and the image sink go to PropertiesWriter.
	 */
	public PPr(DocxImageSink imageSink)
		{
		super("pPr".getBytes(), imageSink);
		}

	/**
	 * Emits one self-closing ind element when any of the three indentation properties is set: LEFT
	 * from before, RIGHT from end, then the first-line value from start, leaving out unset ones.
	 * Example: before 720 and start -360 give LEFT 720 and HANGING 360.
	 */
	private void writeIndentation(XmlWriter writer) throws IOException
		{
		IntProperty before = (IntProperty) properties
				.getPropertyIfSet(200);
		IntProperty start = (IntProperty) properties
				.getPropertyIfSet(202);
		IntProperty end = (IntProperty) properties
				.getPropertyIfSet(201);

		if (before != null || start != null || end != null)
			{
			writer.writeStartTagName(DocxTags.IND);
			if (before != null)
				{
				writer.writeAttributeBytes(DocxTags.LEFT, String
						.valueOf(before.getValue()).getBytes());
				}
			if (end != null)
				{
				writer.writeAttributeBytes(DocxTags.RIGHT, String
						.valueOf(end.getValue()).getBytes());
				}

			if (start != null)
				{
				// a negative value is written as a positive hanging indent
				int val = start.getValue();
				if (val >= 0)
					{
					writer.writeAttributeBytes(DocxTags.FIRST_LINE,
							String.valueOf(val).getBytes());
					}
				else
					{
					writer.writeAttributeBytes(DocxTags.HANGING,
							String.valueOf(-val).getBytes());
					}
				}
			writer.writeSelfClose();
			}

		}

	/**
	 * Emits one self-closing spacing element if any of the four spacing properties is set, with
	 * each set value as its own attribute in the order before, after, line, line rule.
	 */
	private void writeSpacingValues(XmlWriter writer) throws IOException
		{
		IntProperty spacingBefore = (IntProperty) properties
				.getPropertyIfSet(203);
		IntProperty spacingAfter = (IntProperty) properties
				.getPropertyIfSet(204);
		IntProperty spacingLine = (IntProperty) properties
				.getPropertyIfSet(206);
		IntProperty spacingMult = (IntProperty) properties
				.getPropertyIfSet(205);

		if (spacingBefore != null || spacingAfter != null
				|| spacingLine != null || spacingMult != null)
			{
			writer.writeStartTagName(DocxTags.SPACING);
			if (spacingBefore != null)
				{
				writer.writeAttributeBytes(DocxTags.BEFORE,
						String.valueOf(spacingBefore.getValue()).getBytes());
				}
			if (spacingAfter != null)
				{
				writer.writeAttributeBytes(DocxTags.AFTER,
						String.valueOf(spacingAfter.getValue()).getBytes());
				}
			if (spacingLine != null)
				{
				writer.writeAttributeBytes(DocxTags.LINE,
						String.valueOf(spacingLine.getValue()).getBytes());
				}
			if (spacingMult != null)
				{
				byte[] val;
				// Rule code 1 maps to EXACT and 2 to AT_LEAST; 0 and every other value fall back
				// to AUTO, so 7 also writes AUTO.
				switch (spacingMult.getValue())
					{
				case 1:
					val = DocxTags.EXACT;
					break;
				case 2:
					val = DocxTags.AT_LEAST;
					break;
				case 0:
				default:
					val = DocxTags.AUTO;
					break;
					}
				writer.writeAttributeBytes(DocxTags.LINE_RULE, val);
				}
			writer.writeSelfClose();
			}
		}

	/**
	 * Writes the tabs element whenever the tabs property is set, even if it holds no tabs, with
	 * one self-closing tab child per entry in list order. Example: alignment 9, leader 2, position
	 * 1440 gives only the leader and pos attributes, since 9 is out of range.
	 */
	private void writeTabs(XmlWriter writer) throws IOException
		{
		TabsProperty tabs = (TabsProperty) properties
				.getPropertyIfSet(221);
		if (tabs != null)
			{
			writer.writeOpenTag(DocxTags.TABS);
			for (int i = 0; i < tabs.size(); i++)
				{
				TabElement el = tabs.getTab(i);
				writer.writeStartTagName(DocxTags.TAB);

				int alignment = el.getAlignment();
				if (alignment >= 0 && alignment <= 6)
					{
					writer.writeAttributeBytes(ByteTokens.VAL,
							tabAlignments[alignment]);
					}

				int leader = el.getLeader();
				if (leader != 0 && leader > 0 && leader <= 6)
					{
					writer.writeAttributeBytes(DocxTags.LEADER, tabLeaders[leader]);
					}

				// The position is always written, whatever the alignment and leader were.
				writer.writeAttributeBytes(DocxTags.POS,
						String.valueOf(el.getPosition()).getBytes());
				writer.writeSelfClose();
				}
			writer.writeCloseTag(DocxTags.TABS);
			}
		}

	/**
	 * Must be called before each writeContent, because writeContent clears all three fields once
	 * it has written; any argument may be null.
	 */
	public void setProperties(ElementProperties properties,
			ElementProperties numberingProperties,
			ElementProperties sectionProperties) throws IOException
		{
		this.properties = properties;
		this.numberingProperties = numberingProperties;
		this.sectionProperties = sectionProperties;
		}

	/**
	 * The blocks below run in the order their elements appear in the output, so moving a block
	 * moves its element within pPr.
	 */
	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException
		{
		if (properties != null)
			{
			// style
			IntProperty istd = (IntProperty) properties
					.getPropertyIfSet(0);
			if (istd != null)
				{
				// The shared context turns the numeric style index into the style id string
				// written in pStyle.
				String istdStr = context.getStyleId(istd.getValue());
				writer.writeStringEmptyTag(DocxTags.P_STYLE, istdStr);
				}

			// keepLines, keepNext and pageBreakBefore
			BooleanProperty keepLines = (BooleanProperty) properties
					.getPropertyIfSet(222);
			// Each of these three flags is written only when set, carrying its true or false
			// value.
			if (keepLines != null)
				{
				((PropertiesWriter2) writer).writeBoolEmptyTag(DocxTags.KEEP_LINES,
						keepLines.getValue());
				}

			BooleanProperty keepNext = (BooleanProperty) properties
					.getPropertyIfSet(223);
			if (keepNext != null)
				{
				((PropertiesWriter2) writer).writeBoolEmptyTag(DocxTags.KEEP_NEXT,
						keepNext.getValue());
				}

			BooleanProperty pageBreakBefore = (BooleanProperty) properties
					.getPropertyIfSet(224);
			if (pageBreakBefore != null)
				{
				((PropertiesWriter2) writer).writeBoolEmptyTag(DocxTags.PAGE_BREAK_BEFORE,
						pageBreakBefore.getValue());
				}

			// numbering (list 209 at level 210), skipped when the list is -1. The list index is
			// written as the numId that NumberingPart gives that list.
			IntProperty list = (IntProperty) properties
					.getPropertyIfSet(209);
			if (list != null && list.getValue() != -1)
				{
				int numId = context.getNumId(list.getValue());
				writer.writeOpenTag(DocxTags.NUMBERING_PROPERTIES);
				IntProperty level = (IntProperty) properties
						.getPropertyIfSet(210);
				// The level index is written before numId and left out when no level is set.
				if (level != null)
					{
					writer.writeIntAttributeDefault(DocxTags.LEVEL_INDEX,
							level.getValue());
					}
				writer.writeIntAttributeDefault(DocxTags.NUM_ID, numId);
				writer.writeCloseTag(DocxTags.NUMBERING_PROPERTIES);
				}

			// borders
			BorderProperty barborderTop = (BorderProperty) this.properties
					.getPropertyIfSet(214);
			BorderProperty barborderLeft = (BorderProperty) this.properties
					.getPropertyIfSet(216);
			BorderProperty barborderBottom = (BorderProperty) this.properties
					.getPropertyIfSet(215);
			BorderProperty barborderRight = (BorderProperty) this.properties
					.getPropertyIfSet(217);
			BorderProperty borderBetween = (BorderProperty) this.properties
					.getPropertyIfSet(218);
			BorderProperty borderBar = (BorderProperty) this.properties
					.getPropertyIfSet(219);

			// pBdr is written only when at least one of the six borders is set; unset ones still
			// go in as entries holding null, in the order top, left, bottom, right, between, bar.
			if (barborderTop != null || barborderLeft != null
					|| barborderBottom != null || barborderRight != null
					|| borderBetween != null || borderBar != null)
				{
				PropertiesWriter2.TaggedBorder[] borders = new PropertiesWriter2.TaggedBorder[] {
						new PropertiesWriter2.TaggedBorder(DocxTags.TOP, barborderTop),
						new PropertiesWriter2.TaggedBorder(DocxTags.LEFT, barborderLeft),
						new PropertiesWriter2.TaggedBorder(DocxTags.BOTTOM, barborderBottom),
						new PropertiesWriter2.TaggedBorder(DocxTags.RIGHT, barborderRight),
						new PropertiesWriter2.TaggedBorder(DocxTags.BETWEEN, borderBetween),
						new PropertiesWriter2.TaggedBorder(DocxTags.BAR, borderBar) };
				((PropertiesWriter2) writer).writeBorders(DocxTags.PARAGRAPH_BORDERS, borders);
				}

			// shading
			ColorProperty back = (ColorProperty) this.properties
					.getPropertyIfSet(211);
			ColorProperty fore = (ColorProperty) this.properties
					.getPropertyIfSet(212);
			// The shading call runs whatever is set, passing null for any unset colour or pattern.
			IntProperty pattern = (IntProperty) this.properties
					.getPropertyIfSet(213);
			((PropertiesWriter2) writer).writeShading(DocxTags.SHADING, back, fore,
					pattern);

			// tabs
			writeTabs(writer);

			// contextualSpacing
			BooleanProperty contextualSpacing = (BooleanProperty) this.properties
					.getPropertyIfSet(220);
			if (contextualSpacing != null)
				{
				((PropertiesWriter2) writer).writeBoolEmptyTag(DocxTags.CONTEXTUAL_SPACING,
						contextualSpacing.getValue());
				}

			// spacing
			writeSpacingValues(writer);

			// indent
			writeIndentation(writer);

			// alignment
			IntProperty alignment = (IntProperty) this.properties
					.getPropertyIfSet(208);
			if (alignment != null)
				{
				((PropertiesWriter2) writer).writeAlignment(DocxTags.JUSTIFICATION,
						alignment.getValue());
				}

			// Each extra set is written only when it is both non-null and non-empty.
			if (this.numberingProperties != null
					&& !this.numberingProperties.isEmpty())
				{
				((PropertiesWriter2) writer)
						.writeTextProperties(this.numberingProperties);
				}

			// section properties
			if (this.sectionProperties != null
					&& !this.sectionProperties.isEmpty())
				{
				((PropertiesWriter2) writer)
						.writeTableProperties(this.sectionProperties);
				}

			// revision marks
			ContainerProperty revProperties = (ContainerProperty) this.properties
					.getPropertyIfSet(296);
			// Revision data is written only when the container property is set; date and author
			// come from the same paragraph set, may be null, and are passed author first.
			if (revProperties != null)
				{
				RevisionsProperties rev = (RevisionsProperties) revProperties
						.getProperties();
				StringProperty date = (StringProperty) this.properties
						.getPropertyIfSet(297);
				StringProperty author = (StringProperty) this.properties
						.getPropertyIfSet(298);
				((PropertiesWriter2) writer).writeLinkedProperties(rev, author,
						date);
				}

			// clear resource
			this.properties = null;
			// The sets are cleared only when properties was non-null; afterwards a writeContent
			// without a new setProperties writes nothing.
			this.numberingProperties = null;
			this.sectionProperties = null;
			}
		}

	}
