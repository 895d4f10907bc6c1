/*
 * Keeps a bullet's picture: a blip child is stored in blip, and any other child name throws an
 * exception.
 */
package com.lanrobex.office.powerpoint;

/**
 * a:buBlip: a picture used as the bullet.
 */
public class BulletPicture extends ElementHandler {
	public BlipElement blip;

	@Override
	public ElementHandler createChild(String name) {
		if ("blip".equals(name)) {
			return blip = new BlipElement();
		}
		throw new RuntimeException("Element 'CT_TextBlipBullet' sholdn't have child element '" + name + "'!");
	}
}
