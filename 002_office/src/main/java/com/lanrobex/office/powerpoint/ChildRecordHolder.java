/*
 * Wraps one PropertySet so ChildListContainer can hold it, and forwards writeTo straight to that
 * set.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ChildRecordHolder
{
    private PropertySet properties;
    
    public ChildRecordHolder(PropertySet properties)
    {
        this.properties = properties;
    }
    
    public void writeTo(OutputStream out)
        throws IOException
    {
        this.properties.writeTo(out);
    }
}
