package com.lanrobex.office.powerpoint;

/**
 * A slide's colours: asks the slide's layout for its provider on each call.
 */
class ShapeTextAdapter implements Supplier {
	final TextPlaceholderShape owner;

	ShapeTextAdapter(TextPlaceholderShape owner) {
		this.owner = owner;
	}

	@Override
	public ThemeColorProvider getProvider() {
		return this.owner.getLayoutShape().getProvider();
	}
}
