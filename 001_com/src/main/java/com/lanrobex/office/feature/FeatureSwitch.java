package com.lanrobex.office.feature;

import android.content.Context;

public final class FeatureSwitch {
	/**
	 * Single eagerly created instance; the private constructor stops other instances.
	 */
	public static final FeatureSwitch instance = new FeatureSwitch();

	private FeatureSwitch() {
	}

	/**
	 * Does nothing with ctx, and isEnabled does not depend on it.
	 */
	public void initialize(Context ctx) {
		
	}

	/*
	 * All features are always reported as enabled.
	 */
	public boolean isEnabled() {
		return true;
	}
}
