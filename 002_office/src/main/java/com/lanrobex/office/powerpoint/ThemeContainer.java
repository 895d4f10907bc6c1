/*
 * A theme container that other series reach through ThemeRef. It owns one shared text style, the
 * parent property lookup, and a random key registered in the document's key map. The same text
 * style object is returned for name, value and label text.
 */
package com.lanrobex.office.powerpoint;

import java.util.UUID;

public class ThemeContainer extends BaseStyleHolder {

	private ContainerRecordFactory textStyle;
	private TypedKey identifier;
	private PropertyLookup owner;

	public ThemeContainer(PowerPointDocument context, PropertyLookup parent,
			BasicShape target) {
		// A null name is passed on when none is given.
		this(null, context, parent, target);
	}

	public ThemeContainer(String name, PowerPointDocument context,
			PropertyLookup parent, BasicShape target) {
		super(name, context, target);
		this.initialize(parent);
	}

	/**
	 * Needs getContext to return the document, because registration uses its key map.
	 */
	private void initialize(PropertyLookup parent) {
		this.textStyle = new ContainerRecordFactory();
		this.owner = parent;
		// each container registers itself under a fresh random key
		this.identifier = TypedKey.of(ThemeContainer.class, UUID.randomUUID()
				.toString());
		// Registers a KeyGenerator2 seeded with 1 under this container's own key.
		this.getContext().getKeyMap()
				.addGenerator(this.identifier, new KeyGenerator2(1L));
	}

	/**
	 * Replacing the style changes name, value and label text together, because they return the
	 * same object.
	 */
	public void setTextStyle(ContainerRecordFactory textStyle) {
		this.textStyle = textStyle;
	}

	@Override
	protected Supplier createContext() {
		// The parent lookup doubles as this series' context supplier.
		return this.owner;
	}

	@Override
	public PropertyLookup getFormatInfo() {
		return this.owner;
	}

	public TypedKey getIdentifier() {
		return this.identifier;
	}

	@Override
	public ContainerRecordFactory getNameText() {
		return this.textStyle;
	}

	@Override
	public ContainerRecordFactory getValueText() {
		return this.textStyle;
	}

	@Override
	public ContainerRecordFactory getLabelText() {
		return this.textStyle;
	}
}
