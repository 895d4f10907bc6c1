/*
 * An empty class with no fields, constructors or methods.
 */
package com.lanrobex.office.powerpoint;

public class NullPlaceholder
{
}
