/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanrobex.office.powerpoint;

public final class ConstantsHolder {
}
