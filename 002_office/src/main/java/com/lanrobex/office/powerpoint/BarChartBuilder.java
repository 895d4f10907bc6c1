/*
 * Builds BarChartGroup instances from settings collected by chained setters. createShape supplies
 * a BarChartGroup through createGroupInstance. createChartGroup casts what the superclass
 * createChartType returns to BarChartGroup, then copies gap width, overlap, both axis ids and the
 * parent and child groups onto it. Settings left unset are copied as null, so the group's getters
 * apply their own defaults.
 */
package com.lanrobex.office.powerpoint;

public class BarChartBuilder extends ChartGroupBuilder {
    private IntProperty2 overlap;
    private IntProperty2 gapWidth;
    private BarChartGroup parentGroup, childGroup;
    private IntProperty2 firstAxisId, secondAxisId;

    @Override
    public ChartTypeBase createChartType(PowerPointDocument document) {
        return createChartGroup(document);
    }

    @Override
    protected Shape2 createShape(PowerPointDocument document, PrefixedId id, String name) {
        return createGroupInstance(document, id, name);
    }

    public BarChartBuilder(PrefixedId shapeId, String name) {
        super(shapeId, name);
    }

    public BarChartBuilder setGapWidth(IntProperty2 value) {
        this.gapWidth = value;
        return this;
    }

    public BarChartBuilder setOverlap(IntProperty2 value) {
        this.overlap = value;
        return this;
    }

    public BarChartBuilder setAxisIds(IntProperty2 firstAxisId, IntProperty2 secondAxisId) {
        this.firstAxisId = firstAxisId;
        this.secondAxisId = secondAxisId;
        return this;
    }

    public BarChartBuilder setParentGroup(BarChartGroup parentGroup) {
        this.parentGroup = parentGroup;
        return this;
    }

    public BarChartBuilder setChildGroup(BarChartGroup childGroup) {
        this.childGroup = childGroup;
        return this;
    }

    public BarChartGroup createChartGroup(PowerPointDocument document) {
        BarChartGroup item = (BarChartGroup) super.createChartType(document);
        item.gapWidth = gapWidth;
        item.overlap = overlap;
        item.firstAxisId = firstAxisId;
        item.secondAxisId = secondAxisId;
        item.parentGroup = parentGroup;
        item.childGroup = childGroup;
        return item;
    }

    /**
     * Protected, so a subclass can return another BarChartGroup subtype here.
     */
    protected BarChartGroup createGroupInstance(PowerPointDocument document, PrefixedId shapeId, String name) {
        return new BarChartGroup(document, shapeId, name);
    }

}
