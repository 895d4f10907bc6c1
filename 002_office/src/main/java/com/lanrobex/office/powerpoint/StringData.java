/*
 * Serializable wrapper around one string whose equality and hash follow that string, with null
 * allowed: two instances holding null are equal and both hash to 31 * 1 + 0 = 31.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class StringData implements Serializable {
	private String value;

	public StringData(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes rather than using instanceof keeps a subclass instance from
		// equalling a plain StringData, so equals stays symmetric.
		if (getClass() != obj.getClass())
			return false;
		StringData other = (StringData) obj;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "StringData [value=" + value + "]";
	}
}
