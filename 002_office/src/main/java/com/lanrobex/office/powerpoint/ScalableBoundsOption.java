/*
 * Two boolean queries: whether an option is enabled and whether it is locked.
 */
package com.lanrobex.office.powerpoint;

public interface ScalableBoundsOption {
	public boolean isEnabled();

	public boolean isLocked();
}
