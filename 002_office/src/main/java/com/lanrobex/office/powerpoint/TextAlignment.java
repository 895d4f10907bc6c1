/*
 * Seven horizontal text alignments, from left to Thai distributed.
 */
package com.lanrobex.office.powerpoint;

public enum TextAlignment
{
	Left,

	Center,

	Right,

	Justified,

	JustifiedLow,

	Distributed,

	ThaiDistributed;

}
