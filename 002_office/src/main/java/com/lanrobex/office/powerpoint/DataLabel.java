package com.lanrobex.office.powerpoint;

/**
 * A slide layout. Its format, text styles and colours come from the slide master it names, which
 * is looked up through the document on every call.
 */
public class DataLabel extends AbstractSeries {

	private final PrefixedId masterRef;
	private boolean masterShapesShown = true;
	private SlideLayout layoutType;

	public DataLabel(PowerPointDocument context, BasicShape target,
			PrefixedId masterRef) {
		this(null, context, target, masterRef);
	}

	public DataLabel(String name, PowerPointDocument context,
			BasicShape target, PrefixedId masterRef) {
		super(name, context, target);
		this.masterRef = masterRef;
	}

	/** The slide master, or null when the document does not hold it (yet). */
	public ShapeElement4 resolveProperties() {
		return this.getContext().getShape(this.masterRef);
	}

	/** Whether the master's shapes that are no placeholders show on this layout's slides. */
	public boolean isMasterShapesShown() {
		return masterShapesShown;
	}

	public void setMasterShapesShown(boolean masterShapesShown) {
		this.masterShapesShown = masterShapesShown;
	}

	/** The kind of layout that a .ppt slide's atom names. */
	public void applyDefaults(SlideLayout layoutType) {
		this.layoutType = layoutType;
	}

	@Override
	protected Supplier createContext() {
		return new Supplier() {
			@Override
			public ThemeColorProvider getProvider() {
				return resolveProperties().getProvider();
			}
		};
	}

	@Override
	public PropertyLookup getFormatInfo() {
		ShapeElement4 master = this.resolveProperties();
		return master == null ? null : master.getFormatInfo();
	}

	@Override
	public ContainerRecordFactory getNameText() {
		ShapeElement4 master = this.resolveProperties();
		return master == null ? null : master.getNameText();
	}

	@Override
	public ContainerRecordFactory getValueText() {
		ShapeElement4 master = this.resolveProperties();
		return master == null ? null : master.getValueText();
	}

	@Override
	public ContainerRecordFactory getLabelText() {
		ShapeElement4 master = this.resolveProperties();
		return master == null ? null : master.getLabelText();
	}
}
