/*
 * Maps integer ids to strings, such as the missing-file message.
 */
package com.lanrobex.office.powerpoint;

public interface ResourceLookup {

    String getString(int sourceId);

}
