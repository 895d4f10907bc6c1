package com.lanrobex.office.powerpoint;

/**
 * The list marker of a line that starts a list paragraph: for numbered lists the number of each
 * level up to the paragraph's own (null for a bullet character).
 */
public class ListItemInfo {
	public int[] numbering;
}
