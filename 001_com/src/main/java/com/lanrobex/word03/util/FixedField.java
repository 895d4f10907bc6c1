/*
 * Contract for fixed-size records that fill themselves from a byte array or an input stream and
 * write themselves back into a byte array.
 */
package com.lanrobex.word03.util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.util.LittleEndian;

public  interface FixedField {
    public void readFromBytes(byte[] buf) 
        throws ArrayIndexOutOfBoundsException;

    public void readFromStream(InputStream in)
        throws IOException, LittleEndian.BufferUnderrunException;

    public void writeToBytes(byte[] buf)
        throws ArrayIndexOutOfBoundsException;
    
    @Override
    public String toString();
}
