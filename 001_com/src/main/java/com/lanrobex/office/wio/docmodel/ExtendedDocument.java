package com.lanrobex.office.wio.docmodel;

/**
 * Adds no members. It is the type returned by getStyleMap.
 */
public interface ExtendedDocument extends DocumentStore {
}
