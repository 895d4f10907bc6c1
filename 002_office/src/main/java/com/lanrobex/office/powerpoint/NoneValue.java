/*
 * A PropertyMap subtype with no members of its own; ThemeColorMapper.addEffect takes it.
 */
package com.lanrobex.office.powerpoint;

public class NoneValue extends PropertyMap {
}
