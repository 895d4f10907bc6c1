/*
 * Table style made of TableFormat parts: one for the whole table, one conditional whole-table
 * part, first and last row and column parts, two row bands, two column bands and four cell parts.
 * Each part bundles span, paragraph, table, row and cell property sets. linkBase maps the base id
 * and then passes each non-null part to the same PropertiesRemapper. Parts other than the
 * whole-table one start as null until a setter fills them.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.io.Serializable;

public class TableStyle extends Style {
	private static final long serialVersionUID = 628930541638040008L;
	/**
	 * The only part created up front; setWholeTableFormat can still replace it with null, which
	 * applyFormat then skips.
	 */
	private TableFormat _wholeTableFormat = new TableFormat();
	private TableFormat _wholeTableCondFormat;
	/**
	 * Index 0 holds the first band and index 1 the second; the getters and setters without
	 * "Second" in their name use index 0.
	 */
	private TableFormat[] _rowBandingFormat = new TableFormat[2];
	private TableFormat[] _columnBandingFormat = new TableFormat[2];
	private TableFormat _firstRowFormat;
	private TableFormat _firstColumnFormat;
	private TableFormat _lastRowFormat;
	private TableFormat _lastColumnFormat;
	/**
	 * Four cell parts, indexed 0 to 3 through getCellFormat and setCellFormat.
	 */
	private TableFormat[] _cellFormat = new TableFormat[4];

	/**
	 * Band sizes are stored by setRowsInBand and setColumnsInBand; no code shown here reads them.
	 */
	private int _numberOfRowsInBand = 0;
	private int _numberOfColumnsInBand = 0;

	private final void applyFormat(TableFormat format, PropertiesRemapper mapper) {
		// Null parts are skipped, so linkBase can walk unset slots and arrays without checks.
		if (format != null)
			format.applyTo(mapper);
	}

	public TableFormat getCellFormat(int cellNumber) {
		// Indexes outside 0 to 3 throw AssertionError rather than the array's own index exception;
		// the check runs even when assertions are disabled.
		if (cellNumber < 0 || cellNumber >= 4) {
			throw new AssertionError();
		}
		return _cellFormat[cellNumber];
	}

	public TableFormat getColumnBandingFormat() {
		return _columnBandingFormat[0];
	}

	public TableFormat getRowBandingFormat() {
		return _rowBandingFormat[0];
	}

	public TableFormat getFirstColumnFormat() {
		return _firstColumnFormat;
	}

	public TableFormat getFirstRowFormat() {
		return _firstRowFormat;
	}

	public TableFormat getLastColumnFormat() {
		return _lastColumnFormat;
	}

	public TableFormat getLastRowFormat() {
		return _lastRowFormat;
	}

	public TableFormat getSecondColumnBandingFormat() {
		return _columnBandingFormat[1];
	}

	public TableFormat getSecondRowBandingFormat() {
		return _rowBandingFormat[1];
	}

	@Override
	public int getStyleType() {
		return Style.TABLE;
	}

	public TableFormat getWholeTableCondFormat() {
		return _wholeTableCondFormat;
	}

	public TableFormat getWholeTableFormat() {
		return _wholeTableFormat;
	}

	/**
	 * Remaps the base id first, then the whole-table, conditional, first/last row, first/last
	 * column, both row-band, both column-band and the four cell formats.
	 */
	@Override
	public void linkBase(PropertiesRemapper mapper) {
		super.linkBase(mapper);
		applyFormat(_wholeTableFormat, mapper);
		applyFormat(_wholeTableCondFormat, mapper);
		applyFormat(_firstRowFormat, mapper);
		applyFormat(_lastRowFormat, mapper);
		applyFormat(_firstColumnFormat, mapper);
		applyFormat(_lastColumnFormat, mapper);
		// The loops visit every array slot, index 0 before index 1 for the bands, and null slots
		// are skipped by applyFormat.
		for (final TableFormat format : _rowBandingFormat) {
			applyFormat(format, mapper);
		}
		for (final TableFormat format : _columnBandingFormat) {
			applyFormat(format, mapper);
		}
		for (final TableFormat format : _cellFormat) {
			applyFormat(format, mapper);
		}
	}

	public void setCellFormat(int cellNumber, TableFormat format) {
		// Same 0 to 3 bound as getCellFormat; for example, setCellFormat(4, f) throws before the
		// array is touched.
		if (cellNumber < 0 || cellNumber >= 4) {
			throw new AssertionError();
		}
		_cellFormat[cellNumber] = format;
	}

	public void setColumnBandingFormat(TableFormat format) {
		_columnBandingFormat[0] = format;
	}

	public void setRowBandingFormat(TableFormat format) {
		_rowBandingFormat[0] = format;
	}

	public void setFirstColumnFormat(TableFormat format) {
		_firstColumnFormat = format;
	}

	public void setFirstRowFormat(TableFormat format) {
		_firstRowFormat = format;
	}

	public void setLastColumnFormat(TableFormat format) {
		_lastColumnFormat = format;
	}

	public void setLastRowFormat(TableFormat format) {
		_lastRowFormat = format;
	}

	public void setSecondColumnBandingFormat(TableFormat format) {
		_columnBandingFormat[1] = format;
	}

	public void setSecondRowBandingFormat(TableFormat format) {
		_rowBandingFormat[1] = format;
	}

	public void setWholeTableCondFormat(TableFormat format) {
		_wholeTableCondFormat = format;
	}

	public void setWholeTableFormat(TableFormat format) {
		_wholeTableFormat = format;
	}

	public void setColumnsInBand(int nbColumns) {
		_numberOfColumnsInBand = nbColumns;
	}

	public void setRowsInBand(int nbRows) {
		_numberOfRowsInBand = nbRows;
	}

	/**
	 * Serializable group of the five property sets that one table part contributes, each held by
	 * reference and set independently.
	 */
	public static class TableFormat implements Serializable {
		private static final long serialVersionUID = 5990343192254033054L;
		private ElementProperties _cellProps;
		private ElementProperties _paragraphProps;
		private ElementProperties _rowProps;
		private ElementProperties _spanProps;
		private ElementProperties _tableProps;

		public ElementProperties getCellProperties() {
			return _cellProps;
		}

		public ElementProperties getParagraphProperties() {
			return _paragraphProps;
		}

		public ElementProperties getRowProperties() {
			return _rowProps;
		}

		public ElementProperties getSpanProperties() {
			return _spanProps;
		}

		public ElementProperties getTableProperties() {
			return _tableProps;
		}

		public void applyTo(PropertiesRemapper mapper) {
			// The span, paragraph, table, row and cell sets are remapped in that order, each
			// through the same mapper.
			mapper.remapProperties(_spanProps);
			mapper.remapProperties(_paragraphProps);
			mapper.remapProperties(_tableProps);
			mapper.remapProperties(_rowProps);
			mapper.remapProperties(_cellProps);
		}
		
		public void setCellProperties(ElementProperties cellProps) {
			_cellProps = cellProps;
		}
		
		public void setParagraphProperties(ElementProperties paragraphProps) {
			_paragraphProps = paragraphProps;
		}
		public void setRowProperties(ElementProperties rowProps) {
			_rowProps = rowProps;
		}
		public void setSpanProperties(ElementProperties spanProps) {
			_spanProps = spanProps;
		}

		public void setTableProperties(ElementProperties tableProps) {
			_tableProps = tableProps;
		}
	}
}
