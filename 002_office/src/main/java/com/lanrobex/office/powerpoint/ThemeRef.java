/*
 * A series that borrows its formatting and text styles from a theme container. It keeps only an id
 * and looks up the container in the document on every call, so it follows whatever container that
 * id resolves to at the time.
 */
package com.lanrobex.office.powerpoint;

public class ThemeRef extends AbstractSeries {
	/**
	 * Stored by the setters below; no getter reads them here.
	 */
	private boolean locked;
	private boolean masterShapesShown;
	private PrefixedId themeRef;

	public ThemeRef(PowerPointDocument context, BasicShape target,
			PrefixedId styleRef) {
		this(null, context, target, styleRef);
	}

	public ThemeRef(String name, PowerPointDocument context, BasicShape target,
			PrefixedId styleRef) {
		super(name, context, target);
		this.themeRef = styleRef;
	}

	@Override
	protected Supplier createContext() {
		return new StyleAdapter(this);
	}

	public void setMasterShapesShown(boolean masterShapesShown) {
		this.masterShapesShown = masterShapesShown;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public PropertyLookup getFormatInfo() {
		return this.getHolder().getFormatInfo();
	}

	/**
	 * Looks the container up on each call instead of caching it.
	 */
	public ThemeContainer getHolder() {
		return this.getContext().getTheme(this.themeRef);
	}

	@Override
	public ContainerRecordFactory getNameText() {
		return this.getHolder().getNameText();
	}

	@Override
	public ContainerRecordFactory getValueText() {
		return this.getHolder().getValueText();
	}

	@Override
	public ContainerRecordFactory getLabelText() {
		return this.getHolder().getLabelText();
	}
}
