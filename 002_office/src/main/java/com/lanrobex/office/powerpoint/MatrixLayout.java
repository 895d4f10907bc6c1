/*
 * Lays out a math matrix in which each entry of the data's second list becomes a row group, and
 * that group's children become the cells of a rowCount by columnCount grid. measure prepares every
 * cell, then gets height from the tallest cell in each row and width from the widest cell in each
 * column plus spacing. layout uses those same maxima to centre each cell in its slot, and draw
 * paints every cell offset by the given origin.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

import java.util.List;

/**
 * Mathematical matrix.
 */
public class MatrixLayout extends LineLayout
{

	private MathElementList matrixData;

	private int rowCount;

	private int columnCount;

	private MatrixAlignment alignment;

	/**
	 * Grid indexed [row][column], filled by buildCells from the children of each row group.
	 */
	private LineLayout[][] cells;

	/**
	 * rowCount comes from the second list. The column count and alignment come from the first
	 * entry of the first list, which must be a MathPropertyMap; buildCells narrows the column
	 * count to the shortest row. Cells are built before prepare because measure and layout read
	 * them.
	 */
	public MatrixLayout(MathElementList data, TextMetrics2 metrics, ThemeColorProvider colorProvider, int level, ElementKind elementKind)
	{
		super(metrics, colorProvider, level, elementKind);
		this.matrixData = data;
		this.rowCount = data.getSecondList().size();
		final MathPropertyMap properties = (MathPropertyMap) data.getFirstList().get(0);
		this.columnCount = properties.getCount().getValue();
		final Object justification = properties.getJustification().getValue();
		this.alignment = justification instanceof MatrixAlignment ? (MatrixAlignment) justification : MatrixAlignment.center;
		buildCells();
		prepare();
	}

	@Override
	public void draw(float x, float y, Canvas canvas)
	{
		for (int i = 0; i != rowCount; ++i)
		{
			for (int j = 0; j != columnCount; ++j)
			{
				LineLayout l = cells[i][j];
				l.draw(l.x + x, l.y + y, canvas);
			}
		}
	}

	@Override
	public void measure()
	{

		for (int i = 0; i != rowCount; ++i)
		{
			for (int j = 0; j != columnCount; ++j)
			{

				LineLayout l = cells[i][j];
				l.prepare();
			}
		}

		for (int i = 0; i != rowCount; ++i)
		{
			// Example: rows whose tallest cells are 10 and 14 add 24 to height.
			this.height = this.height + maxRowHeight(i);
		}
		if (matrixData.getProperties() != null && matrixData.getProperties().getJustification() != null)
		{
			applyStyle(matrixData.getProperties().getJustification(), level, index, kind);
		}
		float space = metrics.getSpacing();
		// Spacing goes only between columns, so three columns whose widest cells are 5, 8 and 6,
		// with spacing 2, add 5+2+8+2+6 = 23 to width.
		for (int i = 0; i != columnCount; ++i)
		{
			this.width = this.width + maxColumnWidth(i);
			if (i != columnCount - 1)
			{
				width += space;
			}
		}
		// Ascent is y plus half the height, less the axis height; for y 0, height 24 and axis
		// height 4 it is 8, leaving a descent of 16.
		this.ascent = this.y + this.height / 2 - metrics.getAxisHeight();
		this.descent = this.height - ascent;
	}

	@Override
	public void layout()
	{

		if (matrixData.getProperties() != null && matrixData.getProperties().getJustification() != null)
		{
			applyStyle(matrixData.getProperties().getJustification(), level, index, kind);
		}
		float space = metrics.getSpacing();

		float startx = this.x;
		float starty = this.y;

		if (MatrixAlignment.center == alignment)
		{
			float offsetx = startx;
			float offsety = starty;

			for (int i = 0; i != rowCount; ++i)
			{
				for (int j = 0; j != columnCount; ++j)
				{

					LineLayout t = cells[i][j];
					float maxWidth = maxColumnWidth(j);
					float maxHeight = maxRowHeight(i);

					// Centres the cell in its column: with column width 10, cell width 4 and
					// offset 0, cx is 5 - 2 = 3, and the offset then moves on by the column width
					// plus spacing.
					float cx = maxWidth / 2 + offsetx - t.getWidth() / 2;
					offsetx += maxWidth + space;
					t.setX(cx);

					float cy = maxHeight / 2 + offsety - t.getHeight() / 2;
					t.setY(cy);

					// After the last column, the offset moves down by this row's height and
					// returns to the left edge.
					if (j == columnCount - 1)
					{
						offsety += maxHeight;
						offsetx = startx;
					}
				}
			}
		}
		else if (MatrixAlignment.left == alignment)
		{

		}
		else if (MatrixAlignment.right == alignment)
		{

		}
	}

	/**
	 * Widest cell of the column across all rows; 0 when there are no rows.
	 */
	private float maxColumnWidth(int column)
	{

		float width = 0;

		for (int i = 0; i != rowCount; ++i)
		{

			if (width < cells[i][column].getWidth())
			{
				width = cells[i][column].getWidth();
			}
		}

		return width;
	}

	/**
	 * Tallest cell of the row; 0 when columnCount is 0.
	 */
	private float maxRowHeight(int row)
	{

		float height = 0;

		for (int j = 0; j != columnCount; ++j)
		{

			if (height < cells[row][j].getHeight())
			{

				height = cells[row][j].getHeight();
			}
		}

		return height;
	}

	public void buildCells()
	{

		// Each element of the second list becomes one GroupLayout child, one per row.
		for (MathElement element : (List<MathElement>) matrixData.getSecondList())
		{
			addChild(new GroupLayout(element, colorProvider, level, index, kind));
		}

		// Cells are filled only when there is one group per row; columnCount is narrowed to the
		// shortest group so that no entry stays null.
		int size = childCount();
		if (size == rowCount && size != 0)
		{
			columnCount = ((GroupLayout) getChild(0)).childCount();
			for (int i = 1; i != size; ++i)
			{
				columnCount = Math.min(columnCount, ((GroupLayout) getChild(i)).childCount());
			}
		}
		cells = new LineLayout[rowCount][columnCount];

		if (size == rowCount)
		{
			for (int i = 0; i != size; ++i)
			{
				GroupLayout l = (GroupLayout) getChild(i);
				int len = l.childCount();
				// Rows shorter than columnCount are skipped; after the narrowing above, no row
				// group is shorter.
				if (len >= this.columnCount)
				{
					for (int j = 0; j != this.columnCount; ++j)
					{
						cells[i][j] = l.getChild(j);
					}
				}
			}
		}

	}
}
