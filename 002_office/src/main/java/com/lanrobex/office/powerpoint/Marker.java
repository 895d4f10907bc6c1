/*
 * Empty interface that declares no methods, so implementing it only tags a type.
 */
package com.lanrobex.office.powerpoint;

public interface Marker {
}
