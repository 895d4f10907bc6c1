package com.lanrobex.office.powerpoint;

import android.content.Context;

/**
 * The licence gate of the slide view: PresentationView asks isReady() before each frame and,
 * while it answers false, draws the evaluation notice (EmptyStrings) over the slide.
 * This checkout holds no licence: no key is made for it and nothing passes the gate, so
 * isReady() answers false on every start, whatever context the views initialize it with.
 */
public final class ViewerConfig {

	public static final ViewerConfig INSTANCE = new ViewerConfig();

	private ViewerConfig() {
	}

	/**
	 * Each PresentationView initializes the shared instance with its own context; with no
	 * licence to look up, nothing is kept.
	 */
	public void initialize(Context context) {
	}

	/**
	 * Whether a licence was found: never, as no licence ships and no key is made.
	 */
	public boolean isReady() {
		return false;
	}
}
