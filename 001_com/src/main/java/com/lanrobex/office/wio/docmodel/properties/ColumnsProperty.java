package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * The text columns of a section (property 317): each column's width and the space after it.
 */
public class ColumnsProperty extends ArrayProperty<ColumnElement> {

	private static final long serialVersionUID = 1L;

	public ColumnsProperty(List<ColumnElement> columns) {
		super(columns instanceof ArrayList ? (ArrayList<ColumnElement>) columns : new ArrayList<ColumnElement>(columns));
	}
}
