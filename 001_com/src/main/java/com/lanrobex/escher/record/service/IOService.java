/*
 * Contract for one record: read fills it from an EscherInputStream, and write emits it to an
 * EscherOutputStream.
 */
package com.lanrobex.escher.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;

import java.io.IOException;

public interface IOService {
    public void read(EscherInputStream eis) throws IOException;
    public void write(EscherOutputStream eos) throws IOException;
}
