/*
 * Empty common base type, so arc, move and close steps can share one command list.
 */
package com.lanrobex.office.powerpoint;

public class PathCommand {
}
