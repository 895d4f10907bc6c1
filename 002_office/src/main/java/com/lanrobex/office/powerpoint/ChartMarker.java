/*
 * An empty interface with no methods; implementing it adds only a type.
 */
package com.lanrobex.office.powerpoint;

public interface ChartMarker {
}
