package com.lanrobex.office.powerpoint;

/**
 * a:masterClrMapping: the slide keeps its master's colour map. It has no attributes or children.
 */
public class MasterColorMapping extends ElementHandler {
}
