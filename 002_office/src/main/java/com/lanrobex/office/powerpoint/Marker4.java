/*
 * Declares no methods, so implementing it only adds this type to a class.
 */
package com.lanrobex.office.powerpoint;

public interface Marker4
{
}
