package com.lanrobex.office.wio.convert.doc;

/**
 * A field of a .doc file that DocImporter is reading: the instruction collected between the field's
 * begin and separator marks, and whether the separator has been met.
 */
class FieldState {
	String Instruction = "";
	boolean separated;
}
