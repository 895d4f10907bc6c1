/*
 * Empty class with no members; BlockRegistry declares a list of it.
 */
package com.lanrobex.office.wio.convert.doc.records;

public class EmptyEntry {

}
