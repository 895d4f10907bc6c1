package com.lanrobex.office.wio.convert;

public interface ProgressListener {
    /**
     * Implemented by ImporterBase, which leaves cancel to its subclasses.
     */
    int cancel();
}
