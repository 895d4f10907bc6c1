/*
 * Holds the cell, row and table property sets of one table element, together with two
 * nesting-level counters, and answers questions about them by ElementPropertiesType. getProperties
 * returns the stored set and hasProperties reports whether that set is non-null.
 * hasExplicitProperties and getTableDepth instead work their answers out from the level counters
 * and from whether table properties are present. clone goes through copyHolder, which copies both
 * levels and each non-null property set.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.Serializable;

public class TablePropertiesHolder implements Serializable, Cloneable {
	private static final long serialVersionUID = -3444512853962857304L;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Delegates to copyHolder instead of Object.clone, so the result is whatever object
		// copyHolder builds.
		return copyHolder();
	}

	protected TablePropertiesHolder copyHolder() {
		TablePropertiesHolder result = new TablePropertiesHolder();
		result._beginElementLevel = this._beginElementLevel;
		result._tableLevel = this._tableLevel;
		// Null sets stay null in the copy; only non-null sets are copied with copy().
		if (this._cellProperties != null) {
			result._cellProperties = this._cellProperties.copy();
		}
		if (this._rowProperties != null) {
			result._rowProperties = this._rowProperties.copy();
		}
		if (this._tableProperties != null) {
			result._tableProperties = this._tableProperties.copy();
		}
		return result;
	}

	public int _beginElementLevel = 0;
	public int _tableLevel = 0;
	public ElementProperties _cellProperties = null;
	public ElementProperties _rowProperties = null;
	public ElementProperties _tableProperties = null;

	public int getTableDepth() {
		// Any table properties force depth 0; otherwise a positive begin level wins, e.g. begin 2
		// and table level 5 give 2, begin 0 gives 5.
		if (this._tableProperties != null) {
			return 0;
		} else {
			if (this._beginElementLevel > 0) {
				return this._beginElementLevel;
			} else {
				return this._tableLevel;
			}
		}
	}

	public ElementProperties getProperties(ElementPropertiesType whichProperty) {
		ElementProperties elementProp = null;
		if (whichProperty == ElementPropertiesType.cellProperties) {
			elementProp = this._cellProperties;
		} else {
			if (whichProperty == ElementPropertiesType.tableRowProperties) {
				elementProp = this._rowProperties;
			} else {
				if (whichProperty == ElementPropertiesType.tableProperties) {
					elementProp = this._tableProperties;
				} else {
					// Any other type, null included, fails every == test and throws.
					throw new IllegalArgumentException("Not a table element.");
				}

			}

		}
		return elementProp;
	}

	public final boolean hasExplicitProperties(ElementPropertiesType whichProperty) {
		// Row counts as explicit with a positive begin level or with row properties but no table
		// properties, e.g. begin 0 with both row and table set gives false.
		if (whichProperty == ElementPropertiesType.cellProperties) {
			if (this._tableProperties == null) {
				return true;
			} else {
				return false;
			}
		} else if (whichProperty == ElementPropertiesType.tableRowProperties) {
			if (this._beginElementLevel > 0
					|| (this._rowProperties != null && this._tableProperties == null)) {
				return true;
			} else {
				return false;
			}
		} else if (whichProperty == ElementPropertiesType.tableProperties) {
			// Table properties count as explicit only from the begin level, not from
			// _tableProperties.
			if (this._beginElementLevel > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	public final boolean hasProperties(
			ElementPropertiesType whichProperty) {
		if (whichProperty == ElementPropertiesType.cellProperties) {
			if (this._cellProperties != null) {
				return true;
			} else {
				return false;
			}
		} else if (whichProperty == ElementPropertiesType.tableRowProperties) {
			if (this._rowProperties != null) {
				return true;
			} else {
				return false;
			}
		} else if (whichProperty == ElementPropertiesType.tableProperties) {
			if (this._tableProperties != null) {
				return true;
			} else {
				return false;
			}
		} else {
			throw new IllegalArgumentException("Not a table element.");
		}
	}

	/**
	 * Positive values here take priority in getTableDepth and hasExplicitProperties.
	 */
	public void setBeginElementLevel(int iBeginDepth) {
		this._beginElementLevel = iBeginDepth;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		// The text leaves out _beginElementLevel, and null sets print as "null".
		sb.append("lv: ");
		sb.append(this._tableLevel);
		sb.append(", c: ");
		sb.append(this._cellProperties);
		sb.append(", r: ");
		sb.append(this._rowProperties);
		sb.append(", t: ");
		sb.append(this._tableProperties);
		return sb.toString();
	}

}
