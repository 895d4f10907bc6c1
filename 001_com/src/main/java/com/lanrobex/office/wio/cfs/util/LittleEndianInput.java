/*
 * Shared read contract that BufferReader implements over a byte array and LittleEndianInputStream
 * implements over a stream, so a parser can read either source the same way.
 */
package com.lanrobex.office.wio.cfs.util;

import java.io.IOException;

public interface LittleEndianInput {
    int available();

    byte readByte() throws IOException;

    int readUnsignedByte() throws IOException;

    short readShort() throws IOException;

    int readUnsignedShort() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    void readBytes(byte[] b) throws IOException;

    void readBytes(byte[] b, int off, int len) throws IOException;

    double readDouble() throws IOException;
}
