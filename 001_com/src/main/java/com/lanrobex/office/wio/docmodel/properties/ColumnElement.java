/*
 * Width of one column and the space before the next column, used as an ArrayProperty element.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ColumnElement implements IArrayPropertyElement 
{

	private static final long serialVersionUID = 983317074379464423L;
	
	/** 没有栏间距的默认栏 */
	public static final ColumnElement DEFAULT = new ColumnElement(-1, 0);

	protected int _width;
	protected int _spaceBeforeFollowingColumn;

	public ColumnElement(int width, int spaceBeforeFollowingColumn) {
		_width = width;
		_spaceBeforeFollowingColumn = spaceBeforeFollowingColumn;
	}

	@Override
	public Object clone() {
		return new ColumnElement(_width, _spaceBeforeFollowingColumn);
	}

	public int getSpaceBeforeFollowingColumn() {
		return _spaceBeforeFollowingColumn;
	}
	
	public int getWidth() {
		return _width;
	}

	@Override
	public String toString() {
		return "(" + _width + ", " + _spaceBeforeFollowingColumn + ")";
	}
	
	
}
