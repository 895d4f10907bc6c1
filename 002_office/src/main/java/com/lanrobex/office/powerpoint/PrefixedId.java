/*
 * Id made of a long value, an optional text prefix and the TypedKey of its generator. toString
 * writes the prefix followed by the digits, and parseId reads that form back. Equality and hashing
 * use all three fields, so the same number under a different key or prefix is a different id.
 */
package com.lanrobex.office.powerpoint;

public class PrefixedId {

	PrefixedId(String prefix, long value, TypedKey key) {
		this.prefix = prefix;
		this.value = value;
		this.key = key;
	}

	static long parseId(String prefix, String value) {
		long result;
		// For prefix "p", the text "p42" gives 42. Text without the prefix throws
		// IllegalArgumentException, and a non-numeric remainder makes Long.parseLong throw
		// NumberFormatException.
		if (prefix == null) {
			result = Long.parseLong(value);
		}
		else {
			if (!value.startsWith(prefix)) {
				throw new IllegalArgumentException("Key '" + value + "' should have prefix '" + prefix + "'.");
			}
			result = Long.parseLong(value.substring(prefix.length()));
		}
		return result;
	}

	public long getValue() {
		return value;
	}

	@Override
	public String toString() {
		return prefix == null ? String.valueOf(value) : prefix + value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
		result = prime * result + ((key != null) ? key.hashCode() : 0);
		// Folds the 64-bit value into 32 bits by XOR of its two halves.
		result = prime * result + (int) (value ^ (value >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object arg) {
		if (this == arg)
			return true;
		if (arg == null)
			return false;
		if (getClass() != arg.getClass())
			return false;
		PrefixedId other = (PrefixedId) arg;
		if (prefix == null) {
			if (other.prefix != null)
				return false;
		}
		else if (!prefix.equals(other.prefix))
			return false;
		if (key == null) {
			if (other.key != null)
				return false;
		}
		else if (!key.equals(other.key))
			return false;
		if (value != other.value)
			return false;
		return true;
	}

	private String prefix;
	private TypedKey key;
	private long value;

}
