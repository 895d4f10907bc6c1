/*
 * A final class with no members, holding no state or behavior.
 */
package com.lanrobex.office.powerpoint;

public final class EmptyHolder
{
}
