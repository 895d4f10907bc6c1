package com.lanrobex.office.powerpoint;

/**
 * Two math nodes sharing one set of properties. The no-argument form leaves all three null.
 */
public class MathPair extends ArtContainer
{
    private MathContext properties;
    private MathNode first;
    private MathNode second;

    public MathPair()
    {

    }

    public MathPair(MathContext properties, MathNode first, MathNode second)
    {
        this.properties = properties;
        this.first = first;
        this.second = second;
    }

    public MathContext getProperties()
    {
        return properties;
    }

    public MathNode getFirstElement()
    {
        return first;
    }

    public MathNode getSecondElement()
    {
        return second;
    }
}
