package com.lanrobex.office.powerpoint;

/**
 * The fill of a table style's background (a:fill in a:tblBg): the fill kinds of a:fill.
 */
public class FillGroup extends FillPropertiesElement {
}
