package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;

/**
 * The animation of a shape: an AnimationInfoAtom and the sound it plays.
 */
public class AnimationInfo extends RecordContainer {
	public static final short TYPE = 4116;
}
