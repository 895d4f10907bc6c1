/*
 * Gives document-bound objects a text name that drives their equality. Two instances are equal
 * only when they have the same runtime class and null-safe equal text.
 */
package com.lanrobex.office.powerpoint;

public abstract class NamedObject extends ContextHolder {

	protected String text;

	protected NamedObject(PowerPointDocument doc, String name) {
		super(doc);
		this.text = name;
	}

	public String getText() {
		return this.text;
	}

	@Override
	public int hashCode() {
		int prime = 31;

		int name;
		if (this.text == null) {
			name = 0;
		} else {
			name = this.text.hashCode();
		}

		// A null name hashes to 31, the same as an empty string.
		return prime + name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (this.getClass() != obj.getClass()) {
			return false;
		} else {
			NamedObject other = (NamedObject) obj;
			if (this.text == null) {
				if (other.text != null) {
					return false;
				}
			} else if (!this.text.equals(other.text)) {
				return false;
			}

			return true;
		}
	}
}
