/*
 * Abstract PropertyValue base with no members; subclasses supply their own matches.
 */
package com.lanrobex.office.powerpoint;

public abstract class Marker3 implements PropertyValue {
}
