/*
 * Stores nothing: setContent has no effect, and getContent returns null.
 */
package com.lanrobex.awt;

public class Slot {

	public Slot(int rowIndex, int colIndex, int blocksPerPage) {
	}

	public void setContent(Object object) {
		
	}

	public Content getContent() {
		return null;
	}

}
