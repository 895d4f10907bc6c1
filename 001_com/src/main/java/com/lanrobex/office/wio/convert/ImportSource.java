/*
 * Contract with one method, cancel, which returns an int result.
 */
package com.lanrobex.office.wio.convert;

public interface ImportSource {
    int cancel();
}
