package com.lanrobex.office.explorer.security;

import java.io.IOException;

/**
 * Thrown by a StreamCodec when its input has no more bytes; it ends the decoding.
 */
public class CEStreamExhausted extends IOException {
	private static final long serialVersionUID = 1L;
}
