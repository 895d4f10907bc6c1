/*
 * Common abstract root for token classes; it adds nothing to the Token interface.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.inter.Token;

public abstract class BaseToken implements Token {

}
