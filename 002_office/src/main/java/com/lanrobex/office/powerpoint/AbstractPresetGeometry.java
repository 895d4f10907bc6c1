/*
 * Declares an abstract PictureData subtype with no members of its own.
 */
package com.lanrobex.office.powerpoint;

public abstract class AbstractPresetGeometry extends PictureData {
}
