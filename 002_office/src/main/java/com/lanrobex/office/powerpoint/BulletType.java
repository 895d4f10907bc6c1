/*
 * The four bullet kinds: a character, automatic numbering, a picture, or none.
 */
package com.lanrobex.office.powerpoint;

public enum BulletType {
	CharBullet,
	AutoNumberBullet,
	BlipBullet,
	NoneBullet
}
