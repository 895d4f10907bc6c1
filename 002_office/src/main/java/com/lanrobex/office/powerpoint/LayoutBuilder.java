package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays a text body out in lines of the given width, paragraph by paragraph, into a rope; and a
 * table out in rows of cells, each cell's text in lines of the cell's width.
 */
public class LayoutBuilder {
	private final TextMetrics2 metrics;
	private final TextSource source;
	private int width;
	private double scaleX = 1;
	private double scaleY = 1;

	public LayoutBuilder(TextMetrics2 metrics, TextSource source) {
		this.metrics = metrics;
		this.source = source;
	}

	/**
	 * The width in pixels that the lines may take.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * Appends the lines of every paragraph of the text to the rope.
	 */
	public void build(TextRope rope, ThemeColorProvider colors, StyleHierarchy styles) {
		TextLayouter layouter = new TextLayouter(metrics);
		int position = 0;
		int length;
		while ((length = source.getRunLength(position, ParagraphTarget.ParagraphProperties)) > 0) {
			layouter.layout(rope, colors, styles, source, 0, position, length, width);
			position += length;
		}
	}

	/**
	 * Lays the table (the source, a TableTextSource) out: each row at least as high as its row
	 * properties say and as its cells' text and margins need, each cell as wide as its cell
	 * properties say. A cell of a vertical merge is tied to the merge's first cell in its column.
	 */
	public void build(LayoutResult result, ThemeColorProvider colors, StyleHierarchy styles,
			TableStyleOptions options, PropertyFetcher fetcher) {
		TableTextSource table = (TableTextSource) source;
		TableCellStyle2 cellStyle = new TableCellStyle2(options, fetcher);
		TableRowHolder row = new TableRowHolder();
		TextLayouter layouter = new TextLayouter(metrics);
		Map<Integer, TextLayoutNode> merges = new HashMap<Integer, TextLayoutNode>();
		int rowIndex = 0;
		for (int rowStart = 0, rowLength; (rowLength = table.getRunLength(rowStart,
				ParagraphTarget.TableRowProperties)) > 0; rowStart += rowLength, rowIndex++) {
			row.load(table, rowStart);
			int height = (int) (metrics.getExtent(row.getHeight()) * scaleY);
			result.addRow(height);
			int column = 0;
			for (int cell = rowStart, cellLength; cell < rowStart + rowLength; cell += cellLength) {
				cellLength = table.getRunLength(cell, ParagraphTarget.TableCellProperties);
				cellStyle.bind(table, cell);
				int cellWidth = (int) (metrics.getExtent(cellStyle.getLeftMargin()) * scaleX);
				int left = (int) (metrics.getExtent(cellStyle.getBulletSize()) * scaleX);
				int right = (int) (metrics.getExtent(cellStyle.getTextAlignment()) * scaleX);
				int top = (int) (metrics.getExtent(cellStyle.getLineSpacing()) * scaleY);
				int bottom = (int) (metrics.getExtent(cellStyle.getDefaultTabSize()) * scaleY);
				TextLayoutNode node = new TextLayoutNode(cell, cellWidth, left, top, right, bottom);
				for (int paragraph = cell, length; paragraph < cell + cellLength; paragraph += length) {
					length = Math.min(table.getRunLength(paragraph, ParagraphTarget.ParagraphProperties),
							cell + cellLength - paragraph);
					layouter.layout(node, colors, styles, table, cell, paragraph, length, cellWidth - left - right);
				}
				Records500Registry properties = (Records500Registry) table.getRunAt(cell,
						ParagraphTarget.TableCellProperties);
				PropertyValue merge = properties == null ? null : properties.findProperty(0x1F7);
				PropertyValue span = properties == null ? null : properties.findProperty(0x1F8);
				Integer key = Integer.valueOf(column);
				if (merge != null && ((EnumValue2) merge).getValue() == MergeState.FIRSTMERGED) {
					merges.put(key, node);
				} else if (merge != null && ((EnumValue2) merge).getValue() == MergeState.SUBMERGED
						&& merges.get(key) != null) {
					node.mergeInto(merges.get(key));
				} else {
					merges.remove(key);
					height = Math.max(height, node.getCellHeight());
				}
				result.addCell(node);
				column += span == null ? 1 : ((IntProperty2) span).getValue();
			}
			result.setHeight(rowIndex, height);
		}
	}
}
