/*
 * A subtype of IOException that adds no fields and only the default constructor.
 */
package com.lanrobex.pdfreader.exceptions;

import java.io.IOException;

public class FormatException extends IOException {
}
