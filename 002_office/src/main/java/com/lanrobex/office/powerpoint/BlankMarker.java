/*
 * A class with no members, so it carries no state or behavior.
 */
package com.lanrobex.office.powerpoint;

public class BlankMarker
{
}
