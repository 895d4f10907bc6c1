/*
 * Reads one style element into a DrawingElement held in currentStyle. startElement creates that
 * holder from the type and styleId attributes. The child handlers listed in the constructor then
 * call back into this object, which routes each result by the style's runtime class: paragraph,
 * run, table, row and cell properties reach a paragraph, span, numbering or table style, and table
 * properties mostly go to the table style's whole-table format. The small nested callbacks share
 * the same holder through a weak reference and write the name, basedOn, next and link values and
 * the boolean and integer style properties.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.DrawingElement;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler.NumberCallback;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler;
import com.lanrobex.office.wio.convert.docx.conditional.ParagraphHandler.ElementCallback;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler.TableCallback;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.elements.NumPrHandler.NumPrListener;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler.ParagraphSink;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties.RunPropertiesCallback;
import com.lanrobex.office.wio.convert.docx.elements.TableCellProperties;
import com.lanrobex.office.wio.convert.docx.elements.TableCellProperties.CellPropertiesSink;
import com.lanrobex.office.wio.convert.docx.elements.TableExceptionProperties.TablePropertiesConsumer;
import com.lanrobex.office.wio.convert.docx.elements.TablePropertiesElement;
import com.lanrobex.office.wio.convert.docx.elements.TableRowProperties2;
import com.lanrobex.office.wio.convert.docx.elements.TableRowProperties2.TableRowPropertiesListener;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.styles.TableStylePrHandler.FormatCallback;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

import org.xml.sax.Attributes;

/**
 * A handler for style definitions. It handles basic styles but not latent styles.
 */
public class StyleHandler extends TagSequenceHandler implements NumPrListener, ParagraphSink, 
		RunPropertiesCallback, TablePropertiesConsumer, TableRowPropertiesListener,
		CellPropertiesSink, FormatCallback
{
	/**
	 * Set anew at each style start tag. It is null when the style has no styleId, and then the
	 * guarded callbacks ignore the style's content.
	 */
	protected DrawingElement currentStyle;
	
	public StyleHandler(DocxParseContext context)
	{
		super("style");
		// the numbers are the style property ids set by the flag handlers
		this.tags = new TagDescriptor[] {
				new NamedElement("name", new NumberHandler("name", new NameHandler(this))),
				new NamedElement("basedOn", new NumberHandler("basedOn", new BasedOnHandler(this))),
				new NamedElement("next", new NumberHandler("next", new NextHandler(this))),
				new NamedElement("link", new NumberHandler("link", new LinkHandler(this))),
				new NamedElement("hidden", new ParagraphHandler("hidden", new BooleanFlagHandler(this, 1204))),
				new NamedElement("uiPriority", new TableHandler("uiPriority", new UiPriorityHandler(this))),
				new NamedElement("semiHidden", new ParagraphHandler("semiHidden", new BooleanFlagHandler(this, 1206))),
				new NamedElement("unhideWhenUsed", new ParagraphHandler("unhideWhenUsed", new BooleanFlagHandler(this, 1202))),
				new NamedElement("qFormat", new ParagraphHandler("qFormat", new BooleanFlagHandler(this, 1207))),
				new NamedElement("locked", new ParagraphHandler("locked", new BooleanFlagHandler(this, 1205))),
				new NamedElement("pPr", new ParagraphPropertiesHandler(this, context, this)),
				new NamedElement("rPr", new RunProperties(this, context)),
				new NamedElement("tblPr", new TablePropertiesElement(this, context)),
				new NamedElement("trPr", new TableRowProperties2(this)),
				new NamedElement("tcPr", new TableCellProperties(this, context)),
				new NamedElement("tblStylePr", new TableStylePrHandler(this, context))
		};
	}

	@Override
	public void apply(ParagraphProperties pPr, SpanProperties rPr,
			SectionProperties sPr)
	{
		// Paragraph properties go to a paragraph style directly. For a numbering style they also
		// go to the style itself, while a table style stores them in its whole-table format, which
		// is skipped when that format is null. Any other style kind drops them.
		if(currentStyle != null)
		{
			if(currentStyle.style instanceof ParagraphStyle)
			{
				((ParagraphStyle)currentStyle.style).setParagraphProperties(pPr);
			}
			else
			{
				if(currentStyle.style instanceof NumberingStyle)
				{
					((NumberingStyle)currentStyle.style).setParagraphProperties(pPr);
				}
				if(currentStyle.style instanceof TableStyle)
				{
					TableStyle style = (TableStyle)currentStyle.style;
					TableStyle.TableFormat format = style.getWholeTableFormat();
					if(format != null)
					{
						format.setParagraphProperties(pPr);
					}
				}
			}
		}
	}

	@Override
	public void apply(SpanProperties rPr) throws OOXMLException
	{
		// Run properties reach only a span style or a table style's whole-table format. Other
		// style kinds, including paragraph styles, do not keep them through this path.
		if(currentStyle != null)
		{
			if(currentStyle.style instanceof SpanStyle)
			{
				((SpanStyle)currentStyle.style).setSpanProperties(rPr);
			}
			else if(currentStyle.style instanceof TableStyle)
			{
				TableStyle style = (TableStyle)currentStyle.style;
				TableStyle.TableFormat format = style.getWholeTableFormat();
				if(format != null)
				{
					format.setSpanProperties(rPr);
				}
			}
		}
	}
	
	@Override
	public void startElement(String name, Attributes attr, OOXMLSaxReader reader)
			throws OOXMLException
	{
		super.startElement(name, attr, reader);
		// All three attributes are read before the decision so that the same lookups serve both
		// branches.
		String typeid = getAttribute(attr, "type", reader);
		String specialid = getAttribute(attr, "styleId", reader);
		String custom = getAttribute(attr, "customStyle", reader);
		
		// Without a styleId the style cannot be identified, so its children are still parsed but
		// their callbacks find currentStyle null.
		if(specialid == null)
		{
			currentStyle = null;
		}
		else
		{
			currentStyle = new DrawingElement(typeid, specialid);
			
			String def = getAttribute(attr, "default", reader);			
			// customStyle is read whether or not default is present.
			// When read, it is stored as style property 1200.
			if(def != null)
			{
				// The default attribute text is parsed through BooleanAttribute, and the resulting
				// boolean is set on the style.
				BooleanAttribute basatt = new BooleanAttribute();
				basatt.setFromText(def);
				this.currentStyle.style.setDefault(basatt.getValue());
			}
			if(custom != null)
			{
				BooleanAttribute basatt = new BooleanAttribute();
				basatt.setFromText(custom);
				this.currentStyle.style.setStyleProperty(1200, 
						BooleanProperty.valueOf(basatt.getValue()));
			}
		}
	}

	@Override
	public void setNumbering(int numid, int ilvl)
	{
		// Forwards the numbering id and level to the current style holder.
		currentStyle.setNumbering(numid, ilvl);
	}

	@Override
	public void setProperties(TableProperties tPr)
	{
		// Table properties are stored only for a table style and only when its whole-table format
		// exists.
		if(currentStyle.style instanceof TableStyle)
		{
			TableStyle style = (TableStyle)currentStyle.style;
			TableStyle.TableFormat format = style.getWholeTableFormat();
			if(format != null)
			{
				format.setTableProperties(tPr);
			}
		}
	}

	@Override
	public void setProperties(TableRowProperties trPr)
	{
		// Row properties follow the same rule, going to the whole-table format of a table style.
		if(currentStyle.style instanceof TableStyle)
		{
			TableStyle style = (TableStyle)currentStyle.style;
			TableStyle.TableFormat format = style.getWholeTableFormat();
			if(format != null)
			{
				format.setRowProperties(trPr);
			}
		}
	}

	@Override
	public void apply(TableStyle.TableFormat pFormat, String formatType)
	{
		// Maps each tblStylePr type name to one setter on the table style. The checks are
		// independent string comparisons, so at most one setter runs, and an unknown type or a
		// non-table style stores nothing. For example, "band1Vert" goes to
		// setSecondColumnBandingFormat and "band2Horz" to setRowBandingFormat.
		if(currentStyle.style instanceof TableStyle && formatType != null)
		{
			TableStyle style = (TableStyle)currentStyle.style;
			if(formatType.compareTo("wholeTable") == 0)
			{
				style.setWholeTableCondFormat(pFormat);
			}
			if(formatType.compareTo("firstRow") == 0)
			{
				style.setFirstRowFormat(pFormat);
			}
			if(formatType.compareTo("lastRow") == 0)
			{
				style.setLastRowFormat(pFormat);
			}
			if(formatType.compareTo("firstCol") == 0)
			{
				style.setFirstColumnFormat(pFormat);
			}
			if(formatType.compareTo("lastCol") == 0)
			{
				style.setLastColumnFormat(pFormat);
			}
			if(formatType.compareTo("band1Vert") == 0)
			{
				style.setSecondColumnBandingFormat(pFormat);
			}
			if(formatType.compareTo("band2Vert") == 0)
			{
				style.setColumnBandingFormat(pFormat);
			}
			if(formatType.compareTo("band1Horz") == 0)
			{
				style.setSecondRowBandingFormat(pFormat);
			}
			if(formatType.compareTo("band2Horz") == 0)
			{
				style.setRowBandingFormat(pFormat);
			}
			if(formatType.compareTo("neCell") == 0)
			{
				// The corner cells use fixed indexes: neCell 0, nwCell 1, seCell 2 and swCell 3.
				style.setCellFormat(0, pFormat);
			}
			if(formatType.compareTo("nwCell") == 0)
			{
				style.setCellFormat(1, pFormat);
			}
			if(formatType.compareTo("swCell") == 0)
			{
				style.setCellFormat(3, pFormat);
			}
			if(formatType.compareTo("seCell") == 0)
			{
				style.setCellFormat(2, pFormat);
			}
		}
	}

	@Override
	public void applyProperties(CellProperties cPr)
	{
		// Cell properties are stored only for a table style.
		if(currentStyle.style instanceof TableStyle)
		{
			TableStyle style = (TableStyle)currentStyle.style;
			TableStyle.TableFormat format = style.getWholeTableFormat();
			// Like the other table setters, this one skips a missing whole-table format.
			if(format != null)
			{
				format.setCellProperties(cPr);
			}
		}
	}

	/**
	 * Each nested handler keeps the StyleHandler through its inherited weak ref and writes one
	 * field of the current style when a value arrives.
	 */
	static class NameHandler extends WeakHolder<StyleHandler> 
			implements NumberCallback
	{
		public NameHandler(StyleHandler lp)
		{
			super(lp);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				// A value whose flag is set is rejected with OOXMLException rather than stored.
				// The same rule applies to basedOn, next and link.
				if(value.getFlag()) throw new OOXMLException();
				ref.get().currentStyle.style.setName(value.getText());
			}
		}
	};
	
	static class BasedOnHandler extends WeakHolder<StyleHandler>
		implements NumberCallback
	{

		public BasedOnHandler(StyleHandler lp)
		{
			super(lp);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				if(value.getFlag()) throw new OOXMLException();
				ref.get().currentStyle.basedOn = value.getText();
			}
		}
	};
	
	static class NextHandler extends WeakHolder<StyleHandler>
		implements NumberCallback
	{
		public NextHandler(StyleHandler lp)
		{
			super(lp);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				if(value.getFlag()) throw new OOXMLException();
				ref.get().currentStyle.next = value.getText();
			}
		}
	};
	
	static class LinkHandler extends WeakHolder<StyleHandler>
		implements NumberCallback
	{
		public LinkHandler(StyleHandler lp)
		{
			super(lp);
		}

		@Override
		public void accept(StringAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				if(value.getFlag()) throw new OOXMLException();
				ref.get().currentStyle.link = value.getText();
			}
		}
	};

	/**
	 * One class serves all the boolean style flags; flagId selects which style property receives
	 * the value.
	 */
	static class BooleanFlagHandler extends WeakHolder<StyleHandler>
		implements ElementCallback
	{
		int flagId;
		
		public BooleanFlagHandler(StyleHandler lp, int fid)
		{
			super(lp);
			flagId = fid;
		}

		@Override
		public void accept(BooleanAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				// Unlike the string handlers, a flagged value is ignored here without an error.
				if(value.getFlag()) return;
				ref.get().currentStyle.style.setStyleProperty(flagId, BooleanProperty.valueOf(value.getValue()));
			}
		}
	};

	static class UiPriorityHandler extends WeakHolder<StyleHandler>
		implements TableCallback
	{
		public UiPriorityHandler(StyleHandler lp)
		{
			super(lp);
		}

		@Override
		public void accept(IntegerAttribute value) throws OOXMLException
		{
			if(ref.get().currentStyle != null)
			{
				if(value.getFlag()) return;
				// uiPriority is stored as an integer style property under id 1201, and a flagged
				// value is ignored.
				ref.get().currentStyle.style.setStyleProperty(1201, 
						IntProperty.of(value.getValue()));
			}
		}
	};
	
}
