package com.lanrobex.office.excel.xlsx.reader;

/**
 * A colour of the theme's colour scheme, under its slot name (dk1, lt1, accent1, ...).
 */
public class ThemeColor {

	public int color;
	public String name;

	public ThemeColor(int color) {
		this.color = color;
	}

	public void setName(String name) {
		this.name = name;
	}
}
