package com.lanrobex.office.excel.c;

/**
 * The receiver of a format dialog's result in this package. BorderDialog keeps one and hands it
 * nothing yet (its buttons do nothing), so no member is needed.
 */
public interface DialogCallback {
}
