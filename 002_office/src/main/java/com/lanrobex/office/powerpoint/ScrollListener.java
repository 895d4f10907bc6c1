package com.lanrobex.office.powerpoint;

/**
 * Told by PageFlipView of each scroll step; finished is true on the last step of a fling and on
 * every drag move. EMPTY stands in while no listener is set.
 */
public interface ScrollListener {

	ScrollListener EMPTY = new ScrollListener() {
		@Override
		public void onScroll(boolean finished) {
			// no listener set: the step goes unreported
		}
	};

	void onScroll(boolean finished);
}
