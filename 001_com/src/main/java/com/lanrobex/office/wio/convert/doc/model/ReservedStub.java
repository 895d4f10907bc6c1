/*
 * Empty class with no fields or methods.
 */
package com.lanrobex.office.wio.convert.doc.model;

public class ReservedStub
{
}
