package com.lanrobex.office.powerpoint;

/**
 * The parsed content of a package part: the handler of its root element.
 */
public interface PartData {
	ElementHandler getBody();
}
