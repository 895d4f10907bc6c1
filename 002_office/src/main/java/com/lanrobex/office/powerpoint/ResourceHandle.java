package com.lanrobex.office.powerpoint;

/**
 * Tracks whether a GL drawable's resources were released: opened with track, closed with close;
 * dispose reports one that was dropped while still open.
 */
public final class ResourceHandle {

    private Throwable openedAt;

    private ResourceHandle() {
    }

    public static ResourceHandle acquire() {
        return new ResourceHandle();
    }

    /** Marks the handle open; closeMethod names the call that should release it. */
    public void track(String closeMethod) {
        openedAt = new Throwable("Explicit termination method '" + closeMethod + "' not called");
    }

    public void close() {
        openedAt = null;
    }

    public void dispose() {
        if (openedAt != null) {
            AppLog.error(openedAt);
        }
    }
}
