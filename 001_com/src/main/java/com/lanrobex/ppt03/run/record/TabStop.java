/*
 * Plain holder for one tab stop: a distance and an alignment, both shorts, with plain getters and
 * setters.
 */
package com.lanrobex.ppt03.run.record;

public class TabStop {
	
	private short Distance;
	private short Alignment;
	
	
	public short getDistance() {
		return Distance;
	}
	public void setDistance(short distance) {
		Distance = distance;
	}
	public short getAlignment() {
		return Alignment;
	}
	public void setAlignment(short alignment) {
		Alignment = alignment;
	}
	
}
