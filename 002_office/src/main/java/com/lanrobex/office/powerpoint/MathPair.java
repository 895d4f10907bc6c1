/*
 * Holds a math context and up to two child nodes; getters return the fields as stored, and all
 * three are null after the no-argument constructor.
 */
package com.lanrobex.office.powerpoint;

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

    /**
     * Pairs a kind context with a single value node, held as the first element.
     */
    public MathPair(MathContext kind, MathNode value)
    {
        // Delegates with null, so getSecondElement returns null for pairs built this way.
        this(kind, value, null);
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
