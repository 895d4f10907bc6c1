package com.lanrobex.office.opc.base;

import java.io.Serializable;

/**
 * Interface formatters should implement if they are to convert Strings to generic object values.
 *
 */
public interface ITypeFormatter<T> extends Serializable {
	public T parse(String string);

	/**
	 * Interface fields are implicitly public static final, so each formatter below is one shared
	 * instance. The typed declarations let callers assign parse results without casts.
	 */
	ITypeFormatter<String> STRING = new StringFormatter();

	ITypeFormatter<Boolean> BOOLEAN = new BooleanFormatter();

	ITypeFormatter<Byte> BYTE = new ByteFormatter();

	ITypeFormatter<Short> SHORT = new ShortFormatter();

	ITypeFormatter<Integer> INTEGER = new IntegerFormatter();

	ITypeFormatter<Long> LONG = new LongFormatter();

	ITypeFormatter<Float> FLOAT = new FloatFormatter();

	ITypeFormatter<Double> DOUBLE = new DoubleFormatter();
}
