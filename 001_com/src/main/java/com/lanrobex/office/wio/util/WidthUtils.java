package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.ElementStore;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.layout.border.BorderWidths;

/**
 * Width types: 0 zero, 1 fiftieths of a percent, 2 absolute, 3 all available width; any other type
 * resolves to -1.
 */
public class WidthUtils {
	/**
	 * Resolves the sizes provided for a table cell. Resolves the absolute width
	 * of the cell according to the following logic:
	 * <ul>
	 * <li>If width is specified as absolute value, doesn't check any table width
	 * at all</li>
	 * <li>If width is specified in fiftieths of a percent of the table width, checks if the
	 * table width can be resolved, and if it can, calculates the absolute value for
	 * the cell width, based on this table width</li>
	 * </ul>
	 * 
	 * @param cellWidth
	 *            The width value specified for the cell. Can be null if no cell
	 *            width is specified.
	 * @param tableWidth
	 *            The width specified for the table
	 * @param availableWidth
	 *            The width which is available to the table currently
	 * @return The resolved cell width or -1 if it is impossible to
	 *         resolve the width
	 */
	public static int resolveWidth(WidthProperty cellWidth, WidthProperty tableWidth, int availableWidth) {
		int cellW = -1;
		if (cellWidth != null) {
			switch (cellWidth.getType()) {
			// An absolute cell width never looks at the table width.
			case 2:
				cellW = cellWidth.getValue();
				break;
			case 1:
				int tableW = resolveWidthValue(tableWidth, availableWidth);
				// An unresolvable table width (-1) leaves the cell width at -1.
				if (tableW >= 0) {
					// 5000 is 100 percent: 2500 of a 9000 table gives 4500. Multiplying first
					// keeps integer precision, but the product must fit in an int.
					cellW = cellWidth.getValue() * tableW / 5000;
				}
				break;
			case 0:
				cellW = 0;
				break;
			default:
				break;
			}
		}
		return cellW;
	}

	/**
	 * Resolves the width specified for a generic table element.
	 * <li>If the width is of type 0, returns 0</li>
	 * <li>If the width is specified as absolute value returns it</li>
	 * <li>If the width is specified in fiftieths of a percent of the available width,
	 * calculates the absolute value from the available width</li>
	 * <li>If the width is of type 3, returns the specified available
	 * width as the resolved value</li>
	 * 
	 * @param width
	 *            The width specified for the element
	 * @param availableWidth
	 *            The width available for the element placement
	 * @return The resolved width or -1 if the width could not be resolved.
	 */
	private static int resolveWidthValue(WidthProperty width, int availableWidth) {
		int resolvedWidth = -1;
		if (width != null) {
			switch (width.getType()) {
			case 0:
				resolvedWidth = 0;
				break;
			case 2:
				resolvedWidth = width.getValue();
				break;
			case 1:
				resolvedWidth = width.getValue() * availableWidth / 5000;
				break;
			case 3:
				// Type 3 takes the whole available width.
				resolvedWidth = availableWidth;
				break;
			default:
				break;
			}
		}
		return resolvedWidth;
	}

	/**
	 * Sets all the border widths to 20.
	 * 
	 * @param scale
	 * @param type
	 * @param borderWidths
	 */
	public static void setBorderWidthsSmall(int scale, int type, BorderWidths borderWidths) {
		// scale and type do not affect the result; all four sides get the same width.
		final int w = 20;
		borderWidths.bottom = borderWidths.top = borderWidths.right =
				borderWidths.left = w;
	}

	/**
	 * Sets all the border widths to 40.
	 * 
	 * @param scale
	 * @param type
	 * @param borderWidths
	 */
	public static void setBorderWidthsLarge(int scale, int type, BorderWidths borderWidths) {
		final int w = 40;
		borderWidths.bottom = borderWidths.top = borderWidths.right =
				borderWidths.left = w;
	}

	public static WidthProperty getCellWidth(ElementStore model, int ix, int iz) {
		// May return null, which resolveWidth treats as no cell width.
		WidthProperty cellWidth = (WidthProperty) model.getResolvedProperties(ix, iz,
				ElementPropertiesType.cellProperties).getProperty(503);
		return cellWidth;
	}

	public static WidthProperty getTableWidth(ElementStore model, int ix, int iz) {
		// Property 1000 holds the table width; null resolves to -1.
		WidthProperty tableWidth = (WidthProperty) model.getResolvedProperties(ix, iz,
				ElementPropertiesType.tableProperties).getProperty(1000);
		return tableWidth;
	}
}
