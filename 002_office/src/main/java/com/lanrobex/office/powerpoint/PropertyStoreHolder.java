/*
 * Carries a property store handed in at construction and returns that same reference on request.
 */
package com.lanrobex.office.powerpoint;

public class PropertyStoreHolder implements PropertyStoreProvider
{
    protected PropertyStore store;

    public PropertyStoreHolder(PropertyStore store)
    {
        this.store = store;
    }

    @Override
    public PropertyStore getPropertyStore() {
        return this.store;
    }
}
