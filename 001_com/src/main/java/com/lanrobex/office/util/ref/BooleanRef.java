package com.lanrobex.office.util.ref;

import java.io.Serializable;

/**
 * A simple boolean reference that allows passing around boolean values
 * as method parameters and allowing modification.
 */
public final class BooleanRef implements Serializable {
    private static final long serialVersionUID = 2867152531644056402L;

    /**
     * Public and mutable so a callee can hand a result back to its caller.
     */
    public boolean value;
}
