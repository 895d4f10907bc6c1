package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

import java.util.Map;

public class NamedValueFormula  extends Expression{
	private String name;
	public NamedValueFormula(final String name) {
		this.name=name;
	}
	/**
	 * A missing name fails in Preconditions.checkNotNull, and a value that is not a Double throws
	 * ClassCastException.
	 */
	@Override
	public double evaluate(final Map values) {
		return Preconditions.checkNotNull((Double)values.get(name), "No such value : %s", new Object[]{name});
	}
	@Override
	public String toString(){
		return String.valueOf(name);
	}
	
}
