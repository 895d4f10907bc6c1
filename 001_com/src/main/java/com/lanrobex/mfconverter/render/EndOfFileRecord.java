package com.lanrobex.mfconverter.render;

/**
 * Marks the record that ends a metafile; no record is read after it.
 */
public interface EndOfFileRecord {
}
