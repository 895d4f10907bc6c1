package com.lanrobex.office.powerpoint;

/**
 * Roles a math element can take; inserting constants shifts the ordinals of those after.
 */
public enum ElementKind {
	Sup, Sub, Arg, Lim, Rad, Bigger, SBigger, Normal;
}
