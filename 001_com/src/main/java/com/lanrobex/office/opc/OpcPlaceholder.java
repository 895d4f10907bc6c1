/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.lanrobex.office.opc;

public class OpcPlaceholder
{
}
