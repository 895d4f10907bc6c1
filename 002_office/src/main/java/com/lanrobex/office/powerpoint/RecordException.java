/*
 * Checked IOException subtype for record errors, with an optional message.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class RecordException extends IOException {

    public RecordException() {
        super();
    }

    public RecordException(String message) {
        super(message);
    }
}
