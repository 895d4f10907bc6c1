/*
 * A shape node that also exposes an integer through getValue.
 */
package com.lanrobex.office.powerpoint;

public interface DocumentEntry extends ShapeNode
{
	public int getValue();
}
