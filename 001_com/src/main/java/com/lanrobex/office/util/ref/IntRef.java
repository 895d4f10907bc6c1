package com.lanrobex.office.util.ref;

import java.io.Serializable;

/**
 * A simple integer reference that allows passing around integers
 * as method parameters and allowing modification.
 */
public final class IntRef implements Serializable {
    private static final long serialVersionUID = -2189607346537262551L;

    /**
     * Public and mutable so a callee can hand a result back to its caller.
     */
    public int value;
}
