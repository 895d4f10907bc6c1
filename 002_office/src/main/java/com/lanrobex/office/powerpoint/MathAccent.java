/*
 * Holds a math accent: a base node plus a context whose property map supplies the accent
 * character, position and vertical justification, each looked up by key through the inherited
 * getProperty.
 */
package com.lanrobex.office.powerpoint;

public class MathAccent extends ArtContainer
{
    private MathContext properties;
    private MathNode base;

    public MathAccent()
    {

    }

    public MathAccent(MathContext properties, MathNode base)
    {
        this.properties = properties;
        this.base = base;
    }

    public MathContext getProperties()
    {
        return properties;
    }

    public StringPropertyValue getChar()
    {
        PropertyValue pval = getProperty(properties.getProperties(), "chr");
        // Without a chr entry the accent falls back to the fixed character U+0302.
        return (pval != null) ? (StringPropertyValue)pval : StringPropertyValue.of("\u0302");

    }

    public EnumValue2 getPosition()
    {
        PropertyValue pval = getProperty(properties.getProperties(), "pos");
        // Unlike getChar, a missing entry yields null; all three getters need properties set,
        // which the no-argument constructor leaves null.
        return (pval != null) ? (EnumValue2)pval : null;

    }

    public EnumValue2 getVerticalJustification()
    {
        PropertyValue pval = getProperty(properties.getProperties(), "vertJc");
        return (pval != null) ? (EnumValue2)pval : null;
    }

    public MathNode getBase()
    {
        return base;
    }
}
