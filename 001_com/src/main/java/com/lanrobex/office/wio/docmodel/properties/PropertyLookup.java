package com.lanrobex.office.wio.docmodel.properties;

/**
 * Read-only access to properties.
 */
public abstract class PropertyLookup {

	/**
	 * @param propCode property's code
	 * @return requested property or null if it is not defined
	 */
	public Property getProperty(int propCode) {
		// Same as getPropertyIfSet, so the NULL marker also comes back as null here.
		return getPropertyIfSet(propCode);
	}
	
	/**
     * Retrieve the raw stored property for the given key.
     * 
     * @param key code of requested property
     * @return The raw property.
     */
    public abstract Property getRawProperty(int key);

    /**
     * Returns the property, or <code>null</code> if it is unset or explicitly marked as null.
     */
    public final Property getPropertyIfSet(int key) {
        // The NULL marker is compared by identity, which works because it is a singleton.
        final Property rawProperty = getRawProperty(key);
        return rawProperty == Property.NULL ? null : rawProperty;
    }
	
    /**
     * @param propCode
     * @param defValue
     * @return property's value of the given property code. If the given property code has not been set, then defValue is returned.
     */
    public final boolean getBoolean(int propCode, boolean defValue) {
    	// An unset or NULL-marked code gives defValue. A code that holds a different property type
    	// throws ClassCastException.
    	Property prop = getPropertyIfSet(propCode);
    	return prop != null ? ((BooleanProperty)prop).getValue() : defValue;
    }
    
    /**
     * @param propCode
     * @param defValue
     * @return property's value of the given property code. If the given property code has not been set, then defValue is returned.
     */
    public final int getInt(int propCode, int defValue) {
    	Property prop = getPropertyIfSet(propCode);
    	// Same rules as getBoolean, but the stored property must be an IntProperty.
    	return prop != null ? ((IntProperty)prop).getValue() : defValue;
    }
    
    /**
     * @param propCode
     * @param defValue
     * @return property's value of the given property code. If the given property code has not been set, then defValue is returned.
     */
    public final String getString(int propCode, String defValue) {
    	Property prop = getPropertyIfSet(propCode);
    	// Same rules as getBoolean, but the stored property must be a StringProperty.
    	return prop != null ? ((StringProperty)prop).getValue() : defValue;
    }
}
