/*
 * One-character value with no setter; getValue boxes the stored character.
 */
package com.lanrobex.office.powerpoint;

/**
 * Represents single character value.
 */
public class CharValue extends AbstractValue2 {
	private char character;
	
	@Override
	public Object getValue() {
		return getCharacter();
	}

	public CharValue(char c) {
		this.character = c;
	}
	
	public Character getCharacter() {
		return character;
	}
	
	@Override
	public void reset() {
		// The character is fixed at construction, so there is nothing to reset.
		throw new UnsupportedOperationException();
	}
}
