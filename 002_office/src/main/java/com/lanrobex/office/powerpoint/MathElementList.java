/*
 * Holds a math context and two ordered lists of elements; the no-argument form starts with two
 * empty lists, while the other constructor stores the given lists by reference, so later changes
 * through either reference show in both.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class MathElementList extends ArtContainer
{
    private List firstList = new ArrayList();
    private List secondList = new ArrayList();
    private MathContext properties;

    public MathElementList()
    {

    }

    public MathElementList(MathContext properties, List firstList, List secondList)
    {
        this.properties = properties;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public MathContext getProperties()
    {
        return properties;
    }

    public List getFirstList()
    {
        return firstList;
    }

    public List getSecondList()
    {
        return secondList;
    }
}
