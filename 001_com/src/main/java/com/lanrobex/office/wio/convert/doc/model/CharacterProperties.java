/*
 * Mutable record for one character: its position (-1 until set), the character, flags for deleted,
 * hidden and special text, its span properties, and six font codes, with a clone that gets its own
 * span properties.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

public class CharacterProperties implements Cloneable
{
	public int charPosition = -1;
	public char character;
	public byte kind = 0;
	public boolean deleted;
	public boolean hidden;
	public boolean isSpecial = false;
	public SpanProperties spanProperties = new SpanProperties();

	// font codes, 128 when not set
	int asciiFontCode = 128;
	int complexFontCode = 128;
	int eastAsianFontCode = 128;
	int foreignFontCode = 128;
	int symbolFontCode = 128;
	int latinFontCode = 128;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		CharacterProperties characterProperties = (CharacterProperties) super.clone();
		// super.clone copies fields shallowly, so the span properties reference is replaced with
		// the object spanProperties.copy() returns.
		characterProperties.spanProperties =
				(SpanProperties) spanProperties.copy();

		return characterProperties;
	}

}
