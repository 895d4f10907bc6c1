package com.lanrobex.edit.excel03.ui.entity;

/**
 * A cell position: x the column, y the row (one-based when read from a name such as "B12").
 */
public class LogicPoint {
	public int x;
	public int y;

	public LogicPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
