package com.lanrobex.office.opc;

/**
 * Declares no methods, so implementing it only tags a type.
 */
public interface OpcMarker
{
	// Marker interface
}
