package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import com.google.common.base.Preconditions;

/**
 * Base of the pages of a presentation: masters, layouts, slides, notes masters and notes. A page
 * holds its shape tree, its own background and the context that supplies its theme colours.
 */
public abstract class AbstractSeries implements Supplier {

	private final String name;
	private final PowerPointDocument context;
	private final BasicShape shapes;
	private FillHolder background;
	private Supplier colorContext;

	public AbstractSeries(PowerPointDocument context, BasicShape target) {
		this(null, context, target);
	}

	public AbstractSeries(String name, PowerPointDocument context,
			BasicShape target) {
		this.name = name;
		this.context = Preconditions.checkNotNull(context);
		this.shapes = target;
	}

	/**
	 * The supplier of this page's theme colours; created once, on first use.
	 */
	protected abstract Supplier createContext();

	public abstract PropertyLookup getFormatInfo();

	public abstract ContainerRecordFactory getNameText();

	public abstract ContainerRecordFactory getValueText();

	public abstract ContainerRecordFactory getLabelText();

	public String getName() {
		return name;
	}

	public PowerPointDocument getContext() {
		return context;
	}

	public BasicShape getShapes() {
		return shapes;
	}

	public Iterator childIterator() {
		return shapes.listChildren();
	}

	/** The page's own background, or null when it takes the one of the page it follows. */
	public FillHolder getBackground() {
		return background;
	}

	public void setFill(FillHolder background) {
		this.background = background;
	}

	@Override
	public ThemeColorProvider getProvider() {
		Supplier current;
		synchronized (this) {
			if (colorContext == null) {
				colorContext = createContext();
			}
			current = colorContext;
		}
		return current.getProvider();
	}

	/**
	 * Drops the colour context, so that the next getProvider builds it again.
	 */
	public void reset() {
		synchronized (this) {
			colorContext = null;
		}
	}
}
