/*
 * A serializable source that opens an input stream on demand and reports its image format.
 */
package com.lanrobex.office.powerpoint;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public interface StreamSource extends Serializable
{
    public InputStream openStream() throws FileNotFoundException;
    public ImageFormat getFormat();
}
