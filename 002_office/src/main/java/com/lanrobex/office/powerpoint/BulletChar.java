package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * a:buChar: the character used as the bullet.
 */
public class BulletChar extends ElementHandler {
	public String character;

	@Override
	public void parseAttributes(Attributes attributes) {
		character = attributes.getValue("char");
	}
}
