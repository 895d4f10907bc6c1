package com.lanrobex.office.powerpoint;

/**
 * 图表（BAR）选项的构造器。
 */
public class SeriesFormatBuilder extends ChartTypeBuilder
{
    private IntProperty2 fillStyle;
    private IntProperty2 lineStyle;
    private IntProperty2 shadowStyle;
    private EnumValue2 colorScheme;
    private IntProperty2 textStyle;
    private IntProperty2 bulletStyle;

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
     * 设置填充类型。
     */
    public SeriesFormatBuilder setFillStyle(IntProperty2 fileStyle)
    {
        this.fillStyle = fileStyle;
        return this;
    }

    /**
     * 设置bullet类型。
     */
    public SeriesFormatBuilder setBulletStyle(IntProperty2 style)
    {
        this.bulletStyle = style;
        return this;
    }

    /**
     * 设置颜色方案。
     */
    public SeriesFormatBuilder setColorScheme(EnumValue2 colorScheme)
    {
        this.colorScheme = colorScheme;
        return this;
    }

    /**
     * 设置线条样式。
     */
    public SeriesFormatBuilder setLineStyle(IntProperty2 lineStyle)
    {
        this.lineStyle = lineStyle;
        return this;
    }

    /**
     * 设置文本样式（数字样式）。
     */
    public SeriesFormatBuilder setTextStyle(IntProperty2 formatStyle)
    {
        this.textStyle = formatStyle;
        return this;
    }

    /**
     * 设置阴影样式。
     */
    public SeriesFormatBuilder setShadowStyle(IntProperty2 shadowStyle)
    {
        this.shadowStyle = shadowStyle;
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
        BarChartOptions baseShape = buildBarChart(document);
        return baseShape;
    }

    /**
     * 生成图表选项，并写入已设置的各项样式。
     *
     * @param document document
     */
    public BarChartOptions buildBarChart(PowerPointDocument document)
    {
        BarChartOptions shape = (BarChartOptions) super.build(document);
        shape.gapWidth = fillStyle;
        shape.gapDepth = bulletStyle;
        shape.shape = colorScheme;
        shape.axisIdA = lineStyle;
        shape.axisIdB = textStyle;
        shape.axisIdC = shadowStyle;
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
        return new BarChartOptions(document, shapeId, shapeName);
    }
}
