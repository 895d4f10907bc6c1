/*
 * Anything that can supply a PropertyStore for reading.
 */
package com.lanrobex.office.powerpoint;

public interface PropertyStoreProvider
{
    PropertyStore getPropertyStore();
}
