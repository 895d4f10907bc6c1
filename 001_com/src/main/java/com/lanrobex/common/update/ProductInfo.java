package com.lanrobex.common.update;

/**
 * A published product version.
 */
public interface ProductInfo {
	int getVersionCode();
}
