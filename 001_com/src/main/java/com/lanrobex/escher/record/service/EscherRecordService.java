/*
 * Common abstract base of the atom and container record services; each subclass must supply
 * IOService's read and write.
 */
package com.lanrobex.escher.record.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;

import java.io.IOException;

public abstract class EscherRecordService implements IOService {
    @Override
    public abstract void read(EscherInputStream eis) throws IOException;
    @Override
    public abstract void write(EscherOutputStream eos) throws IOException;
}
