package com.lanrobex.mfconverter.render;

/**
 * Marks a record that is read only to be skipped: it changes nothing on the picture.
 */
public interface EmptyRecord {
}
