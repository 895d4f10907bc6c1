/*
 * Abstract base for function tokens; it adds nothing to BaseToken.
 */
package com.lanrobex.formula.Imp;

public abstract class AbstractFunctionToken extends BaseToken {
}
