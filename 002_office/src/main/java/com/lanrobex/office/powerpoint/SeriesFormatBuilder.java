/*
 * Collects six bar-chart settings through chained setters and copies them onto the chart options
 * at build time. build goes through buildBarChart, which lets the parent build the shape and then
 * casts it. The cast holds when the parent creates the shape through createShape, which this class
 * routes to createBarChart.
 */
package com.lanrobex.office.powerpoint;

/**
 * 图表（BAR）选项的构造器。
 */
public class SeriesFormatBuilder extends ChartTypeBuilder
{
    private IntProperty2 gapWidth;
    private IntProperty2 axisIdA;
    private IntProperty2 axisIdC;
    private EnumValue2 shape;
    private IntProperty2 axisIdB;
    private IntProperty2 gapDepth;

    /**
     * 构造新的Builder。
     *
     * @param shapeId   ShapeId
     * @param shapeName 图形名称
     */
    public SeriesFormatBuilder(PrefixedId shapeId, String shapeName)
    {
        super(shapeId, shapeName);
    }

    /**
     * 设置间隙宽度。
     */
    public SeriesFormatBuilder setGapWidth(IntProperty2 gapWidth)
    {
        // Setters store the value as given, null included, so a setting that is never set reaches
        // the chart as null.
        this.gapWidth = gapWidth;
        return this;
    }

    /**
     * 设置间隙深度。
     */
    public SeriesFormatBuilder setGapDepth(IntProperty2 gapDepth)
    {
        this.gapDepth = gapDepth;
        return this;
    }

    /**
     * 设置柱体形状。
     */
    public SeriesFormatBuilder setShape(EnumValue2 shape)
    {
        this.shape = shape;
        return this;
    }

    /**
     * 设置第一个坐标轴ID。
     */
    public SeriesFormatBuilder setAxisIdA(IntProperty2 axisIdA)
    {
        this.axisIdA = axisIdA;
        return this;
    }

    /**
     * 设置第二个坐标轴ID。
     */
    public SeriesFormatBuilder setAxisIdB(IntProperty2 axisIdB)
    {
        this.axisIdB = axisIdB;
        return this;
    }

    /**
     * 设置第三个坐标轴ID。
     */
    public SeriesFormatBuilder setAxisIdC(IntProperty2 axisIdC)
    {
        this.axisIdC = axisIdC;
        return this;
    }

    /**
     * 生成图表选项。
     *
     * @param document document
     */
    @Override
    public ChartTypeBase build(PowerPointDocument document)
    {
        // Returns the same object that buildBarChart gives, typed as the general chart options.
        return buildBarChart(document);
    }

    /**
     * 生成图表选项，并写入已设置的各项样式。
     *
     * @param document document
     */
    public BarChartOptions buildBarChart(PowerPointDocument document)
    {
        // Values are copied at this point, so setter calls made after this build do not change the
        // returned chart.
        BarChartOptions shape = (BarChartOptions) super.build(document);
        shape.gapWidth = gapWidth;
        shape.gapDepth = gapDepth;
        shape.shape = this.shape;
        shape.axisIdA = axisIdA;
        shape.axisIdB = axisIdB;
        shape.axisIdC = axisIdC;
        return shape;
    }

    @Override
    protected Shape2 createShape(PowerPointDocument document, PrefixedId id, String name)
    {
        return createBarChart(document, id, name);
    }

    /**
     * 创建一个空的Chart（BAR）形状。
     *
     * @param document  document
     * @param shapeId   ShapeId
     * @param shapeName 图形名称
     * @return 新创建的空形状
     */
    protected BarChartOptions createBarChart(PowerPointDocument document, PrefixedId shapeId, String shapeName)
    {
        // Subclasses can override this to supply their own shape, which must still be a
        // BarChartOptions for the cast in buildBarChart.
        return new BarChartOptions(document, shapeId, shapeName);
    }
}
