/*
 * Path step that carries no data; only its type and fixed toString text identify it.
 */
package com.lanrobex.office.powerpoint;

public class CloseCommand extends PathCommand {
    @Override
    public String toString() {
        return "CloseCommand []";
    }
}
