/*
 * Adds an optional name to a sparse property store; the default constructor leaves it null.
 */
package com.lanrobex.office.powerpoint;

public class NamedPropertyStore extends SparsePropertyStore
{
    protected String name;

    public NamedPropertyStore()
    {
        this(null);
    }

    public NamedPropertyStore(String name)
    {
        this.name = name;
    }
}
