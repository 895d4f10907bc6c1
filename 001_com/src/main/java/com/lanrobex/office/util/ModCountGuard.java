/*
 * Detects changes to an underlying structure: the modification count is captured at construction,
 * and checkModCount throws ConcurrentModificationException once the subclass reports a different
 * count.
 */
package com.lanrobex.office.util;

import java.util.ConcurrentModificationException;

public abstract class ModCountGuard {

    private final int expectedModCount;

    protected ModCountGuard() {
        expectedModCount = getModCount();
    }

    protected abstract int getModCount();

    protected final void checkModCount() {
        if (expectedModCount != getModCount()) {
            throw new ConcurrentModificationException();
        }
    }
}
