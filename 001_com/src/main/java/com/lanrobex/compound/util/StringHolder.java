/*
 * Mutable holder for a string result with its position and bytes; toString prints only offset and
 * index.
 */
package com.lanrobex.compound.util;

public class StringHolder {

	public String result;
	public int offset;
	public int index;
	public byte[] b;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(offset).append(",").append(index);
		return builder.toString();
	}
}
