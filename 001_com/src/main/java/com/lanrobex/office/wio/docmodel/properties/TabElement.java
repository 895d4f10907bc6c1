/*
 * An array-property element holding three ints: alignment, position and leader. clone builds a new
 * element from the three fields, and toString prints them in that order.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class TabElement implements IArrayPropertyElement {

    private static final long serialVersionUID = -1328270912557758360L;

    protected int _alignment;
	protected int _position;
	protected int _leader;

	public TabElement(int alignment, int position, int leader) {
		_alignment = alignment;
		_position = position;
		_leader = leader;
	}

	@Override
	public Object clone(){
		return new TabElement(_alignment, _position, _leader);
	}

	public int getAlignment() {
		return _alignment;
	}

	public int getLeader() {
		return _leader;
	}

	public int getPosition() {
		return _position;
	}

    @Override
    public String toString() {
        return "(" + _alignment + ", " + _position + ", " + _leader + ")";
    }
}
