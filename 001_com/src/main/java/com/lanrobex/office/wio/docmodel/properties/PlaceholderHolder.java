/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class PlaceholderHolder {
}
