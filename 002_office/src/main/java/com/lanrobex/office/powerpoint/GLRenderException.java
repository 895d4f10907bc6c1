package com.lanrobex.office.powerpoint;

/**
 * An off-screen GL rendering could not be set up or read back.
 */
public class GLRenderException extends Exception {

    public GLRenderException(String message) {
        super(message);
    }
}
