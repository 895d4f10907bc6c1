/*
 * Empty abstract subtype of OutlineDrawable; OutlineLine.getLastInline returns its text inlines as
 * this type.
 */
package com.lanrobex.edit.ppt03.outline.entity;

public abstract class OutlineInline extends OutlineDrawable {
}
