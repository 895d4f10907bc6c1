/*
 * Holds one fill as a PropertyBinding, along with a visibility flag and a source document; getFill
 * resolves the binding against a lookup and falls back to IdentityProperty's instance when the
 * result is null.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class FillHolder implements Serializable {

	private PowerPointDocument source;
	private PropertyBinding fill;
	private boolean visible;

	public FillHolder(PowerPointDocument source, boolean visible) {
		this.source = source;
		// The binding starts out wrapping null, so getFill returns the fallback until setFill or
		// setFillSource is called.
		this.fill = PropertyBinding.of(null);
		this.visible = visible;
	}

	public AbstractValue getFill(PropertyLookup source) {
		AbstractValue value = (AbstractValue) fill.resolve(source);
		return value == null ? IdentityProperty.getInstance() : value;
	}

	public ColorValue getFillValue() {
		return fill.getType();
	}

	public void setFill(AbstractValue fill) {
		this.fill = PropertyBinding.of(fill);
	}

	public void setFillSource(PropertyBinding fill) {
		this.fill = fill;
	}
}
