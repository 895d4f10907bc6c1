/*
 * Holds a NamedPropertyStore and hands it out through the base holder's getter.
 */
package com.lanrobex.office.powerpoint;

public class DefaultPropertyHolder extends PropertyStoreHolder
{
    public DefaultPropertyHolder(NamedPropertyStore store)
    {
        super(store);
    }
}
