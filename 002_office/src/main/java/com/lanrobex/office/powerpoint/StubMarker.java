/*
 * An enum with the single constant Stub.
 */
package com.lanrobex.office.powerpoint;

public enum StubMarker {

    Stub;

}
