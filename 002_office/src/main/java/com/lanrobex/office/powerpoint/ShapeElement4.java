/*
 * A styled shape element on top of BaseStyleHolder. It keeps a style lookup and three
 * ContainerRecordFactory slots, which it returns as the name, label and value text. During
 * construction it gets a random UUID-based key and registers a key generator for it in the
 * context's key map. The style lookup also serves as both the context and the format info.
 */
package com.lanrobex.office.powerpoint;

import java.util.UUID;

public class ShapeElement4 extends BaseStyleHolder {

	private PropertyLookup styleRef;
	private TypedKey identity;
	private boolean locked;
	private ContainerRecordFactory topEdge;
	private ContainerRecordFactory sideEdge;
	private ContainerRecordFactory bottomEdge;

	public ShapeElement4(PowerPointDocument document, PropertyLookup styleRef, BasicShape shape) {
		this(null, document, styleRef, shape);
	}

	public ShapeElement4(String shapeId, PowerPointDocument document, PropertyLookup styleRef, BasicShape shape) {
		super(shapeId, document, shape);
		initialize(styleRef);
	}

	private void initialize(PropertyLookup styleRef) {
		this.styleRef = styleRef;
		this.topEdge = new ContainerRecordFactory();
		this.bottomEdge = new ContainerRecordFactory();
		this.sideEdge = new ContainerRecordFactory();
		// Each instance builds its own key from a fresh random UUID, so keys differ between
		// elements even when they share a shapeId.
		this.identity = TypedKey.of(ShapeElement4.class, UUID.randomUUID().toString());
		// getContext is called only after styleRef has been set above; the generator registered
		// under the key is a KeyGenerator2 constructed with 1L.
		this.getContext().getKeyMap().addGenerator(identity, new KeyGenerator2(1L));
	}

	@Override
	protected Supplier createContext() {
		return this.styleRef;
	}

	@Override
	public PropertyLookup getFormatInfo() {
		return this.styleRef;
	}

	public TypedKey getIdentity() {
		return this.identity;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * These setters replace the empty factories made in initialize; top, side and bottom are what
	 * getNameText, getLabelText and getValueText return.
	 */
	public void setTopEdge(ContainerRecordFactory child) {
		this.topEdge = child;
	}

	public void setSideEdge(ContainerRecordFactory child) {
		this.sideEdge = child;
	}

	public void setBottomEdge(ContainerRecordFactory child) {
		this.bottomEdge = child;
	}

	@Override
	public ContainerRecordFactory getNameText() {
		return this.topEdge;
	}

	@Override
	public ContainerRecordFactory getLabelText() {
		return this.sideEdge;
	}

	@Override
	public ContainerRecordFactory getValueText() {
		return this.bottomEdge;
	}
}
