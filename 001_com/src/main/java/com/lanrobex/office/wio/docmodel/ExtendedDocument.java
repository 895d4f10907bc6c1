package com.lanrobex.office.wio.docmodel;

/**
 * Adds no members. It is the type returned by getTextDocument.
 */
public interface ExtendedDocument extends DocumentStore {
}
