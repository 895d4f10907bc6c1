/*
 * Builds a text report of every property layer that applies at one offset of an ElementStore, for
 * inspection. Sections go in a fixed order: the direct span properties, the span style chain and
 * default span properties, then the paragraph properties, any list and list-level properties, the
 * paragraph style chain and default paragraph properties, then section properties, and finally
 * cell, row, table and table-style properties for each table level. Style chains are printed by
 * following each style's base style index recursively until the lookup returns null. dump()
 * rebuilds the whole report on each call, so it reflects the store at that moment.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

public class SpanDumper {

	ElementStore document;
	int offset;
	/**
	 * Replaced with a fresh builder at the start of every buildDump, so output from an earlier
	 * dump never carries over.
	 */
	StringBuilder buffer;

	public SpanDumper(ElementStore document, int offset) {
		this.document = document;
		this.offset = offset;
	}

	private void buildDump() {
		buffer = new StringBuilder();
		final DocumentContext context = document.getContext();
		ElementProperties prop;
		Style style;
		int styleIndex;

		buffer.append("--- Span Properties ---\n");

		prop = document.getProperties(offset, ElementPropertiesType.spanProperties);
		buffer.append(prop.toString());

		// Property 0 holds the style index; -1 means none is set, so the document's default span
		// style is printed instead.
		styleIndex = prop.getInt(0, -1);
		if (styleIndex == -1) {
			buffer.append("\n--- Default Span Style Properties ---\n");
			style = context.getStyles().getDefaultSpanStyle();
			appendSpanStyle(style);
		} else {
			buffer.append("\n--- Span Style Properties ---\n");
			style = context.getStyles().getStyle(styleIndex);
			appendSpanStyle(style);
		}

		buffer.append("\n--- Default Span Properties ---\n");
		prop = context.getStyles().getDefaultSpanProperties();
		// The styles may have no default span properties, so null is printed as a marker rather
		// than dereferenced.
		if (prop == null) {
			buffer.append("<null properties>\n");
		} else {
			buffer.append(prop.toString());
		}

		buffer.append("\n--- Paragraph Properties ---\n");

		prop = document.getProperties(offset, ElementPropertiesType.paragraphProperties);
		buffer.append(prop.toString());
		
		ElementProperties listProp, abstractListProp;
		int listIndex, levelIndex, abstractListIndex;
		
		// Property 209 of the paragraph holds a list index; -1 means the paragraph is not in a
		// list, and the whole list part is skipped.
		listIndex = prop.getInt(209, -1);
		if(listIndex != -1) {
			listProp = context.getListProperties(listIndex);
			buffer.append("\n--- List Properties ---\n");
			buffer.append(listProp.toString());
			// Property 800 of the list points to another list entry in the same context; -1 means
			// there is none to print.
			abstractListIndex = listProp.getInt(800, -1);
			if(abstractListIndex == -1) {
				buffer.append("\n--- No Abstract List ---\n");
				abstractListProp = null;				
			}
			else {
				abstractListProp = context.getListProperties(abstractListIndex);			
				buffer.append("\n--- Abstract List Properties ---\n");
				buffer.append(abstractListProp.toString());				
			}
			
			// Property 210 gives the level within the list and defaults to 0 when absent.
			levelIndex = prop.getInt(210, 0);
			
			// The list-level properties are obtained by loading a ResolvedCharProperties for this
			// list and level, rather than read directly from the list properties.
			ResolvedCharProperties rp = new ResolvedCharProperties();
			rp.load(context, listIndex, levelIndex, null);
			final ElementProperties list_level_prop = rp.getListLevelProperties();
		    buffer.append("\n--- List Level Properties ---\n");
			buffer.append(list_level_prop.toString());			
		}
		
		styleIndex = prop.getInt(0, -1);
		if (styleIndex == -1) {
			buffer.append("\n--- Default Paragraph Style Properties ---\n");
			style = context.getStyles().getDefaultParagraphStyle();
			appendParagraphStyle(style);
		} else {
			buffer.append("\n--- Paragraph Style Properties ---\n");
			style = context.getStyles().getStyle(styleIndex);
			appendParagraphStyle(style);
		}

		buffer.append("\n--- Default Paragraph Properties ---\n");
		prop = context.getStyles().getDefaultParagraphProperties();
		if (prop == null) {
			buffer.append("<null properties>\n");
		} else {
			buffer.append(prop.toString());
		}

		buffer.append("\n--- Section Properties ---\n");
		
		prop = document.getProperties(offset, ElementPropertiesType.sectionProperties);
		buffer.append(prop.toString());
		
		// The loop runs from this level down to 1, printing one block per level; a level of 0
		// produces no table sections at all.
		int maxCellIndex = document.getTableLevel(offset);
		ElementProperties cellProp, rowProp;
		ElementProperties tableProp;
		IntProperty tableStyleIndexProp;
		int tableLevel = maxCellIndex;
		for(; tableLevel > 0; tableLevel--) {
			buffer.append("\n--- Table Level " + tableLevel + " ---\n");
			
			buffer.append("\n--- Cell properties ---\n");
			cellProp = document.getTableLevelProperties(offset, tableLevel, 
					ElementPropertiesType.cellProperties);
			buffer.append(cellProp.toString());
			
			buffer.append("\n--- Row properties ---\n");
			rowProp = document.getTableLevelProperties(offset, tableLevel,
					ElementPropertiesType.tableRowProperties);
			buffer.append(rowProp.toString());
			
			buffer.append("\n--- Table properties ---\n");
			tableProp = document.getTableLevelProperties(offset, tableLevel, 
					ElementPropertiesType.tableProperties);
			buffer.append(tableProp.toString());
			buffer.append("\n");
			
			// Property 0 of the table properties holds the table style index; when it is absent,
			// no table style section is printed.
			tableStyleIndexProp = (IntProperty) tableProp.get(0);
			if(tableStyleIndexProp != null) {
				buffer.append("\n--- Table Style Properties ---\n");
				appendTableStyle(context.getStyles().getStyle(
						tableStyleIndexProp.getIntValue()));
			}				
		}
	}

	/**
	 * Prints a paragraph style's paragraph properties, then the output of its base style, then its
	 * own span properties, so a base chain's output sits between the two halves of each style. The
	 * base chain is followed only when the paragraph properties are non-null; a style that is not
	 * a ParagraphStyle prints only a marker line.
	 */
	private void appendParagraphStyle(Style style) {
		ParagraphStyle s;
		Style baseStyle;

		final Styles styles = this.document.getContext().getStyles();
		ElementProperties prop;
		if (style instanceof ParagraphStyle) {
			s = (ParagraphStyle) style;

			prop = s.getParagraphProperties();
			if(prop == null) {
				buffer.append("<null properties>\n");
			} else {
				buffer.append(prop.toString());
				baseStyle = styles.getStyle(style.getBaseStyleIndex());
				if (baseStyle != null) {
					buffer.append("-- base --\n");
					appendParagraphStyle(baseStyle);
				}				
			}
			
			prop = s.getSpanProperties();
			if(prop != null) {
				buffer.append("-- span properties--\n");
				buffer.append(prop.toString());
			}
			
		} else {
			buffer.append("<not ParagraphStyle instance>\n");
		}
	}

	/**
	 * Prints a span style's span properties and then recurses into its base style; the chain stops
	 * when a style has no span properties or its base index resolves to null.
	 */
	private void appendSpanStyle(Style style) {
		SpanStyle s;
		Style baseStyle;

		final Styles styles = this.document.getContext().getStyles();
		ElementProperties prop;
		if (style instanceof SpanStyle) {
			s = (SpanStyle) style;

			prop = s.getSpanProperties();
			if(prop == null) {
				buffer.append("<null properties>\n");
			} else {
				buffer.append(prop.toString());
				baseStyle = styles.getStyle(style.getBaseStyleIndex());
				if (baseStyle != null) {
					buffer.append("-- base --\n");
					appendSpanStyle(baseStyle);
				}				
			}
		} else {
			buffer.append("<not SpanStyle instance>\n");
		}
	}

	/**
	 * A null format writes nothing, not even its heading; otherwise each non-null property group
	 * is printed through StringBuilder.append(Object), which uses its toString.
	 */
	private void appendTableFormat(String name, TableStyle.TableFormat fmt) {
		if(fmt != null) {
			buffer.append(name);

			if(fmt.getSpanProperties() != null) {
				buffer.append("---> Span props ---\n");
				buffer.append(fmt.getSpanProperties());
			}

			if(fmt.getParagraphProperties() != null) {			
				buffer.append("---> Paragraph props ---\n");
				buffer.append(fmt.getParagraphProperties());
			}

			if(fmt.getCellProperties() != null) {			
				buffer.append("---> Cell props ---\n");
				buffer.append(fmt.getCellProperties());
			}

			if(fmt.getRowProperties() != null) {			
				buffer.append("---> Row props ---\n");
				buffer.append(fmt.getRowProperties());
			}

			if(fmt.getTableProperties() != null) {			
				buffer.append("---> Table props ---\n");
				buffer.append(fmt.getTableProperties());
			}
		}
	}
	
	/**
	 * Prints the table format, the whole-table format, the first and last row and column formats,
	 * the four banding formats and cell formats 0 to 3, then repeats the whole sequence for the
	 * base style. Any format that is null is silently left out.
	 */
	private void appendTableStyle(Style style) {
		Style baseStyle;

		if (style instanceof TableStyle) {
			TableStyle ts = (TableStyle) style;
			
			appendTableFormat("\n--- Table Format ---\n", ts.getTableFormat());
			appendTableFormat("\n--- Whole Table Format ---\n", ts.getWholeTableFormat());
			appendTableFormat("\n--- FirstRow Format ---\n", ts.getFirstRowFormat());
			appendTableFormat("\n--- LastRow Format ---\n", ts.getLastRowFormat());
			appendTableFormat("\n--- FirstColumn Format ---\n", ts.getFirstColumnFormat());
			appendTableFormat("\n--- LastColumn Format ---\n", ts.getLastColumnFormat());
			appendTableFormat("\n--- OddColumnBanding Format ---\n", ts.getOddColumnBandingFormat());
			appendTableFormat("\n--- EvenColumnBanding Format ---\n", ts.getEvenColumnBandingFormat());
			appendTableFormat("\n--- OddRowBanding Format ---\n", ts.getOddRowBandingFormat());
			appendTableFormat("\n--- EvenRowBanding Format ---\n", ts.getEvenRowBandingFormat());
			appendTableFormat("\n--- CellFormat NE Format ---\n", ts.getCellFormat(0));
			appendTableFormat("\n--- CellFormat NW Format ---\n", ts.getCellFormat(1));
			appendTableFormat("\n--- CellFormat SE Format ---\n", ts.getCellFormat(2));
			appendTableFormat("\n--- CellFormat NSW Format ---\n", ts.getCellFormat(3));

			baseStyle = this.document.getContext().getStyles().getStyle(style.getBaseStyleIndex());
			if (baseStyle != null) {
				buffer.append("-- base --\n");
				appendTableStyle(baseStyle);
			}				
		} else {
			buffer.append("<not TableStyle instance>\n");
		}
	}	


	/**
	 * Each call rebuilds the report from the store, so two calls can differ if the document
	 * changed in between.
	 */
	public String dump() {
		buildDump();
		return buffer.toString();
	}

}
