/*
 * Base of every style kind: a name, a base style id, a default flag, and a StyleProperties map of
 * flags that each instance owns. Subclasses report their kind through getStyleType as one of the
 * four constants, which Styles uses to track one default style per kind. The flag getters fall
 * back to StyleProperties defaults, so an unset flag reads false and an unset next-style number
 * reads 99. linkBase maps the base id through a PropertiesRemapper, and subclasses extend it to
 * remap their own ids and property sets.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

import java.io.Serializable;

public abstract class Style implements Serializable {
	
    private static final long serialVersionUID = -7329203049374496618L;
	/**
	 * INVALID_STYLE_INDEX means no base style; linkBase passes only valid ids to the mapper.
	 */
	protected int _baseID = Styles.INVALID_STYLE_INDEX;
    private String _name;
    private boolean _default;
    /**
     * Each style gets its own map, so setting a flag changes only this style and never the shared
     * defaults.
     */
    private StyleProperties _styleProps = new StyleProperties();

    public static final int PARAGRAPH = 0;
	public static final int SPAN = 1;
	public static final int TABLE = 2;
	public static final int NUMBERING = 3;
	
	public int getBaseID() {
		return _baseID;
	}
	
	public String getName() {
		return _name;
	}
	
	public abstract int getStyleType();
	
	public Property getProperty(int pid) {
		return _styleProps.getPropertyIfSet(pid);
	}
	
	public int getNextStyleId() {
	    // Reads NEXT_STYLE_NUM with a fallback to the default, so a style that never called
	    // setNextStyleId returns 99.
	    return _styleProps.getIntProperty(StyleProperties.NEXT_STYLE_NUM);
	}
	
	public void linkBase(PropertiesRemapper mapper) {
		final int baseId = getBaseID();
		if (baseId != Styles.INVALID_STYLE_INDEX) {
			// The base id is replaced by the mapper's result, so calling this twice would map an
			// already mapped id.
			setBaseID(mapper.mapStyle(baseId));
		}
	}
	
	public boolean isQuickFormat() {
		return _styleProps.getBooleanProperty(StyleProperties.QUICK_FORMAT);
	}
	
	public boolean isCustomStyle() {
		return _styleProps.getBooleanProperty(StyleProperties.CUSTOM_STYLE);
	}
	
	/**
	 * Kept as a plain field, not in the style properties; Styles.addStyle and readExternal read it
	 * to record the default style for each kind.
	 */
	public boolean isDefault() {
		return _default;
	}

	public boolean isUnhideWhenUsed() {
		return _styleProps.getBooleanProperty(StyleProperties.UNHIDE_WHEN_USED);
	}
	
	public boolean isLocked() {
		return _styleProps.getBooleanProperty(StyleProperties.LOCKED);
	}
	
	public boolean isPrimaryStyle() {
		return _styleProps.getBooleanProperty(StyleProperties.PRIMARY);
	}
	
	public boolean isSemiHidden() {
		return _styleProps.getBooleanProperty(StyleProperties.SEMI_HIDDEN);
	}
	
	public void setQuickFormat(boolean qf) {
		setStyleProperty(StyleProperties.QUICK_FORMAT, BooleanProperty.valueOf(qf));
	}
	
	public void setBaseID(int baseID) {
		_baseID = baseID;
	}
	
	public void setCustomStyle(boolean custom) {
		setStyleProperty(StyleProperties.CUSTOM_STYLE, BooleanProperty.valueOf(custom));
	}
	
	public void setDefault(boolean deflt) {
		_default = deflt;
	}
	
	public void setUnhideWhenUsed(boolean uwu) {
		setStyleProperty(StyleProperties.UNHIDE_WHEN_USED, BooleanProperty.valueOf(uwu));
	}
	
	public void setLocked(boolean locked) {
		setStyleProperty(StyleProperties.LOCKED, BooleanProperty.valueOf(locked));
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public void setStyleProperty(int pid, Property prop) {
		_styleProps.putProperty(pid, prop);
	}
	
	public void setPrimaryStyle(boolean primary) {
	        setStyleProperty(StyleProperties.PRIMARY, BooleanProperty.valueOf(primary));
	}
	public void setNextStyleId(int nextId) {
	    setStyleProperty(StyleProperties.NEXT_STYLE_NUM, IntProperty.of(nextId));
	}
	public void setSemiHidden(boolean semiHidden) {
	    setStyleProperty(StyleProperties.SEMI_HIDDEN, BooleanProperty.valueOf(semiHidden));
	}
	
}
