/*
 * Empty common base type for the element writers in this package.
 */
package com.lanrobex.office.OOXML.writers;

public abstract class WriterBase
{
}
