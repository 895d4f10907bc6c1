/*
 * Final class with no members; it cannot be subclassed and carries no state.
 */
package com.lanrobex.office.powerpoint;

public final class DefaultValues {

}
