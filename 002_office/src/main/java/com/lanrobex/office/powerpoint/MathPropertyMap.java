/*
 * Keeps named math properties in a map filled by setProperty; getters read them via the inherited
 * getProperty and fall back to a count of 1 and center justification when a key is absent.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.Map;

public class MathPropertyMap extends ArtContainer
{
    private Map properties = new HashMap();

    public void setProperty(String name, PropertyValue value)
    {
        properties.put(name, value);
    }

    public IntProperty2 getCount()
    {
        PropertyValue pval = getProperty(properties, "count");
        return (pval != null) ? (IntProperty2)pval : IntProperty2.valueOf(1);
    }

    public EnumValue2 getJustification()
    {
        PropertyValue pval = getProperty(properties, "mcJc");
        return (pval != null ) ? (EnumValue2)pval : EnumValue2.of(Alignment.center);
    }
}
