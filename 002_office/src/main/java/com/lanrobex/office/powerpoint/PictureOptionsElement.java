/*
 * Parse handler for picture options: it returns a child handler by name for three boolean flags, a
 * picture format and a picture stack unit, each stored in its own field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PictureOptionsElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		// The three flags share BooleanElement but go to separate fields, so only the child name
		// decides which one is set.
		if ("applyToFront".equals(namespace))
		{
			applyToFront = new BooleanElement();
			child = applyToFront;
		}
		else if ("applyToSides".equals(namespace))
		{
			applyToSides = new BooleanElement();
			child = applyToSides;
		}
		else if ("applyToEnd".equals(namespace))
		{
			applyToEnd = new BooleanElement();
			child = applyToEnd;
		}
		else if ("pictureFormat".equals(namespace))
		{
			pictureFormat = new PictureFormatElement();
			child = pictureFormat;
		}
		else if ("pictureStackUnit".equals(namespace))
		{
			pictureStackUnit = new PictureStackUnitElement();
			child = pictureStackUnit;
		}
		else
		{
			// Any other child name aborts parsing with a RuntimeException, and a repeated child
			// overwrites the earlier handler.
			throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public BooleanElement applyToFront;
	public BooleanElement applyToSides;
	public BooleanElement applyToEnd;
	public PictureFormatElement pictureFormat;
	public PictureStackUnitElement pictureStackUnit;
}
