package com.lanrobex.office.powerpoint;

/**
 * Combo box content control (CT_SdtComboBox): the same list items and last value as a drop-down
 * list's.
 */
public class ComboBox extends SdtDropDownList {
}
