/*
 * Wraps a boolean in a ValueHolder whose fallback is false when the held value is null.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class BooleanValue extends ValueHolder{
	

	public static final Boolean DEFAULT = false;
	
	@Override
	protected Serializable computeDefault() {
		return defaultValue();
	}

	public final static BooleanValue of(boolean value){
		return new BooleanValue(value);
	}
	
	/**
	 * Called from the ValueHolder constructor through computeDefault. At that point only static
	 * state such as DEFAULT is ready.
	 */
	protected Boolean defaultValue() {
		return DEFAULT;
	}
	
	private BooleanValue(){
		
	}
	
	private BooleanValue(boolean value){
		this(Boolean.valueOf(value));
	}
	
	private BooleanValue(Boolean value){
		super(value);
	}
	
}
