/*
 * Abstract base that the number and boolean formatters extend; it adds no members of its own.
 */
package com.lanrobex.office.opc.base;

public abstract class BaseFormatter<T> implements ITypeFormatter<T> {
    private static final long serialVersionUID = 806750157852230373L;
	
}
