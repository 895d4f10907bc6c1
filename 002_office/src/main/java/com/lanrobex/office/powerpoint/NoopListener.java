/*
 * Implements TextSource2 and declares no members of its own.
 */
package com.lanrobex.office.powerpoint;

public class NoopListener implements TextSource2
{
}
