/*
 * Rethrows a stored exception as an unchecked RuntimeException on whichever thread runs it,
 * wrapping the cause when there is one and the exception itself otherwise.
 */
package com.lanrobex.office.powerpoint;

class ExceptionRethrowRunnable implements Runnable {

    final PowerPointActivityContent owner;
    private final Exception exception;

    ExceptionRethrowRunnable(PowerPointActivityContent owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        Throwable cause = exception.getCause();
        if (cause != null) {
            throw new RuntimeException(cause);
        } else {
            throw new RuntimeException(exception);
        }
    }
}
