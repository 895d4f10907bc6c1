/*
 * Abstract receiver for text and for values tagged with an int kind; its package-private
 * constructor limits subclasses to this package.
 */
package com.lanrobex.office.powerpoint;

public abstract class ValueSink {

	public static int KIND_ONE = 1;
	public static int KIND_THREE = 3;
	public static int KIND_FIVE = 5;
	public static int KIND_SEVEN = 7;
	public static int KIND_NINE = 9;

	ValueSink() {
	}

	public abstract void setProperty(int kind, Object o);
	
	public abstract void setText(String str);
}
