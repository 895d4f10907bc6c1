package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.view.ScaleProvider;
import com.lanrobex.office.powerpoint.view.ShapeView;
import com.lanrobex.office.powerpoint.view.ShapeViewFactory;
import com.lanrobex.office.powerpoint.view.SlideRenderer;
import com.lanrobex.office.powerpoint.view.TextBodyBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A slide's charts, read from a .pptx as the viewer opens it (its graphic frames' chart parts made
 * chart shapes by ChartConverter), are drawn with the slide (TextBodyBuilder's SlideRenderer) or
 * by the views ShapeViewFactory picks: the bars, lines and slices of their series in the theme's
 * colours as the chart style picks them. Then the rules they rest on: the axis scaling, bar
 * stacking, pie angles and the 3-D bar layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {

    private static final String NS = " xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
            + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"";
    private static final int ACCENT1 = 0xFF4F81BD;
    private static final int ACCENT2 = 0xFFC0504D;
    private static final int ACCENT3 = 0xFF9BBB59;
    private static final int GREEN = 0xFF00B050;

    private PowerPointDocument document;
    private TextMetrics2 metrics;
    private TextPlaceholderShape slide;
    private final ScaleProvider unitScale = new ScaleProvider() {
        public double getScaleX() {
            return 1;
        }

        public double getScaleY() {
            return 1;
        }
    };

    private static String strings(String... values) {
        StringBuilder xml = new StringBuilder("<c:strCache><c:ptCount val=\"" + values.length + "\"/>");
        for (int i = 0; i < values.length; i++) {
            xml.append("<c:pt idx=\"" + i + "\"><c:v>" + values[i] + "</c:v></c:pt>");
        }
        return xml.append("</c:strCache>").toString();
    }

    private static String series(int index, String name, String values) {
        return series(index, name, values, "");
    }

    private static String series(int index, String name, String values, String shapeProps) {
        StringBuilder numbers = new StringBuilder("<c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"3\"/>");
        String[] parts = values.split(" ");
        for (int i = 0; i < parts.length; i++) {
            numbers.append("<c:pt idx=\"" + i + "\"><c:v>" + parts[i] + "</c:v></c:pt>");
        }
        return "<c:ser><c:idx val=\"" + index + "\"/><c:order val=\"" + index + "\"/>"
                + "<c:tx><c:strRef><c:f>Sheet1!B1</c:f>" + strings(name) + "</c:strRef></c:tx>" + shapeProps
                + "<c:cat><c:strRef><c:f>Sheet1!A2:A4</c:f>" + strings("Q1", "Q2", "Q3") + "</c:strRef></c:cat>"
                + "<c:val><c:numRef><c:f>Sheet1!B2:B4</c:f>" + numbers + "</c:numCache></c:numRef></c:val></c:ser>";
    }

    private static String chartSpace(String plot) {
        return "<c:chartSpace" + NS + "><c:style val=\"2\"/><c:chart><c:plotArea><c:layout/>" + plot
                + "</c:plotArea><c:legend><c:legendPos val=\"r\"/></c:legend><c:plotVisOnly val=\"1\"/></c:chart></c:chartSpace>";
    }

    private static final String BAR_CHART = chartSpace("<c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/>"
            + "<c:varyColors val=\"0\"/>" + series(0, "North", "4 6 3")
            + series(1, "South", "2 5 3", "<c:spPr><a:solidFill><a:srgbClr val=\"00B050\"/></a:solidFill></c:spPr>"
                    + "<c:dPt><c:idx val=\"2\"/><c:spPr><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></c:spPr></c:dPt>")
            + "<c:gapWidth val=\"150\"/><c:axId val=\"100\"/><c:axId val=\"200\"/></c:barChart>"
            + "<c:catAx><c:axId val=\"100\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/>"
            + "<c:axPos val=\"b\"/><c:crossAx val=\"200\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"200\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/>"
            + "<c:axPos val=\"l\"/><c:majorGridlines/><c:crossAx val=\"100\"/></c:valAx>");

    private static final String LINE_CHART = chartSpace("<c:lineChart><c:grouping val=\"standard\"/><c:varyColors val=\"0\"/>"
            + series(0, "North", "4 6 3") + series(1, "South", "2 5 3") + "<c:marker val=\"1\"/>"
            + "<c:axId val=\"100\"/><c:axId val=\"200\"/></c:lineChart>"
            + "<c:catAx><c:axId val=\"100\"/><c:crossAx val=\"200\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"200\"/><c:crossAx val=\"100\"/></c:valAx>");

    private static final String BAR3D_CHART = chartSpace("<c:bar3DChart><c:barDir val=\"col\"/><c:grouping val=\"stacked\"/>"
            + series(0, "North", "4 6 3") + series(1, "South", "2 5 3") + "<c:gapWidth val=\"150\"/><c:shape val=\"box\"/>"
            + "<c:axId val=\"100\"/><c:axId val=\"200\"/><c:axId val=\"0\"/></c:bar3DChart>"
            + "<c:catAx><c:axId val=\"100\"/><c:crossAx val=\"200\"/></c:catAx>"
            + "<c:valAx><c:axId val=\"200\"/><c:crossAx val=\"100\"/></c:valAx>");

    private static final String PIE_CHART = chartSpace("<c:pieChart><c:varyColors val=\"1\"/>" + series(0, "Sales", "1 1 2")
            + "<c:firstSliceAng val=\"0\"/></c:pieChart>");

    private static final String[] CHARTS = { BAR_CHART, PIE_CHART, LINE_CHART, BAR3D_CHART };

    /** Where the charts after the first stand on the slide, in EMUs from its top. */
    private static final int BELOW = 1828800;

    /** A graphic frame of 2 by 1.5 inches at the left of the slide, y EMUs down, showing the chart of rId. */
    private static String frame(int id, String rId, int y) {
        return "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"" + id + "\" name=\"Chart " + id + "\"/><p:cNvGraphicFramePr/>"
                + "<p:nvPr/></p:nvGraphicFramePr><p:xfrm><a:off x=\"0\" y=\"" + y + "\"/><a:ext cx=\"1828800\" cy=\"1371600\"/></p:xfrm>"
                + "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><c:chart"
                + NS + " r:id=\"" + rId + "\"/></a:graphicData></a:graphic></p:graphicFrame>";
    }

    /** A .pptx whose slide shows the four charts, opened as the viewer opens it. */
    @Before
    public void setUp() throws Exception {
        String[][] parts = PptxReadTest.parts();
        StringBuilder slideXml = new StringBuilder("<p:sld" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr>"
                + "<p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>");
        StringBuilder rels = new StringBuilder();
        String[][] all = Arrays.copyOf(parts, parts.length + 2 * CHARTS.length);
        for (int i = 0; i < CHARTS.length; i++) {
            slideXml.append(frame(10 + i, "rId1" + i, i == 0 ? 0 : BELOW));
            rels.append(PptxReadTest.rel("rId1" + i, "chart", "../charts/chart" + (i + 1) + ".xml"));
            all[parts.length + 2 * i] = new String[] { "ppt/charts/chart" + (i + 1) + ".xml", CHARTS[i] };
            all[parts.length + 2 * i + 1] = new String[] { "ppt/charts/_rels/chart" + (i + 1) + ".xml.rels",
                    PptxReadTest.RELS + "</Relationships>" };
        }
        for (String[] part : parts) {
            if (part[0].equals("ppt/slides/slide1.xml")) {
                part[1] = slideXml + "</p:spTree></p:cSld></p:sld>";
            } else if (part[0].equals("ppt/slides/_rels/slide1.xml.rels")) {
                part[1] = PptxReadTest.RELS + PptxReadTest.rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml") + rels
                        + "</Relationships>";
            }
        }
        document = PptxReadTest.open(PptxReadTest.write("charts.pptx", all));
        metrics = TextMetricsFactory.createTextMetrics(document);
        slide = document.getSlideShape(1);
    }

    /** The view drawn alone on a bitmap of 400 by 600 pixels. */
    private static Bitmap draw(ShapeView view) {
        view.updateTransform();
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The slide's number-th chart shape: 1 bar, 2 pie, 3 line, 4 3-D bar. */
    private ShapeInfo2 chart(int number) {
        Iterator shapes = slide.childIterator();
        for (int i = 1; i < number; i++) {
            shapes.next();
        }
        return (ShapeInfo2) shapes.next();
    }

    @Test
    public void aBarChartDrawsEachSeriesInItsColour() throws Exception {
        // North in the style's first colour, South in its own green
        BarChartGroup chart = (BarChartGroup) chart(1);
        assertEquals(ChartType.Column, chart.getBarDirection());
        // the slide as the viewer draws it; the chart stands at its corner
        SlideRenderer renderer = new TextBodyBuilder(document).buildTextLayout(metrics, 1);
        Bitmap bitmap = Bitmap.createBitmap(renderer.getSlideWidth(), renderer.getSlideHeight(), Bitmap.Config.ARGB_8888);
        renderer.drawOnCanvas(new Canvas(bitmap));

        BarChartView view = (BarChartView) ShapeViewFactory.create(metrics, slide, chart, unitScale);
        view.updateTransform();
        RectF[][] bars = view.layoutBars();
        assertEquals(2, bars.length);
        RectF north = bars[0][1];
        RectF south = bars[1][1];
        assertEquals(ACCENT1, bitmap.getPixel((int) north.centerX(), (int) north.centerY()));
        assertEquals(GREEN, bitmap.getPixel((int) south.centerX(), (int) south.centerY()));
        // North's 6 stands taller than South's 5, side by side in the second category
        assertTrue(north.top < south.top);
        assertTrue(north.right <= south.left + 0.5f);
        // above the tallest bar the plot area shows no series colour
        int above = bitmap.getPixel((int) north.centerX(), (int) north.top - 3);
        assertNotEquals(ACCENT1, above);
        assertNotEquals(GREEN, above);
    }

    @Test
    public void aBarWithItsOwnFillDrawsInIt() throws Exception {
        // South's third point (c:dPt) in its own red, the others in the series' green
        BarChartView view = (BarChartView) ShapeViewFactory.create(metrics, slide, chart(1), unitScale);
        Bitmap bitmap = draw(view);
        RectF[][] bars = view.layoutBars();
        assertEquals(GREEN, bitmap.getPixel((int) bars[1][1].centerX(), (int) bars[1][1].centerY()));
        assertEquals(0xFFFF0000, bitmap.getPixel((int) bars[1][2].centerX(), (int) bars[1][2].centerY()));
    }

    @Test
    public void aLineChartDrawsEachSeriesThroughItsValues() throws Exception {
        ChartAxis chart = (ChartAxis) chart(3);
        ChartAxisView view = (ChartAxisView) ShapeViewFactory.create(metrics, slide, chart, unitScale);
        Bitmap bitmap = draw(view);
        int top = (int) metrics.getExtent(BELOW);

        PointF[][] lines = view.layoutLines();
        // North rises from 4 to 6 and falls to 3; South's 5 lies below North's 6
        assertTrue(lines[0][1].y < lines[0][0].y && lines[0][1].y < lines[0][2].y);
        assertTrue(lines[0][1].y < lines[1][1].y);
        assertEquals(lines[0][2].y, lines[1][2].y, 0.01f);
        assertEquals(ACCENT1, bitmap.getPixel((int) lines[0][0].x, top + (int) lines[0][0].y));
        assertEquals(ACCENT2, bitmap.getPixel((int) lines[1][0].x, top + (int) lines[1][0].y));
    }

    @Test
    public void aPieChartDrawsEachPointAsASlice() throws Exception {
        PieChart chart = (PieChart) chart(2);
        PieChartView view = (PieChartView) ShapeViewFactory.create(metrics, slide, chart, unitScale);
        Bitmap bitmap = draw(view);

        assertArrayEquals(new float[] { 90, 90, 180 }, view.computeSweepAngles(), 0.001f);
        RectF plot = view.getPieBounds();
        plot.offset(0, metrics.getExtent(BELOW));
        float radius = plot.width() / 2;
        // from twelve o'clock clockwise: Q1 top right, Q2 bottom right, Q3 the left half
        assertEquals(ACCENT1, bitmap.getPixel((int) (plot.centerX() + radius / 2), (int) (plot.centerY() - radius / 2)));
        assertEquals(ACCENT2, bitmap.getPixel((int) (plot.centerX() + radius / 2), (int) (plot.centerY() + radius / 2)));
        assertEquals(ACCENT3, bitmap.getPixel((int) (plot.centerX() - radius / 2), (int) plot.centerY()));
    }

    @Test
    public void theValueAxisScaleRoundsToAUnitAboveTheData() {
        SeriesCollection data = new SeriesCollection(Arrays.asList(new SeriesData(null, null, new double[] { 10, 20, 30 })));
        AxisScale scale = (AxisScale) new ElementRegistry().getRange(data);
        assertEquals(0, scale.getMin(), 0);
        // a fifth of the spread (6) rounds up to a unit of 10; 30 plus a twentieth ends on 40
        assertEquals(40, scale.getMax(), 0);
        assertEquals(Arrays.asList(0.0, 10.0, 20.0, 30.0, 40.0), scale.getMajorTicks());
        assertEquals(4 * 4, scale.getMinorTicks().size());

        // below zero the range starts on a unit under the least value
        data = new SeriesCollection(Arrays.asList(new SeriesData(null, null, new double[] { -12, 40 })));
        scale = (AxisScale) new ElementRegistry().getRange(data, 0);
        assertEquals(-20, scale.getMin(), 0);
        assertEquals(60, scale.getMax(), 0);

        // a set maximum and minimum, and a reversed axis
        ElementRegistry fixed = new ElementRegistry();
        fixed.put(3303, DoubleValue.valueOf(8));
        fixed.put(3304, DoubleValue.valueOf(2));
        fixed.put(3302, EnumValue2.of(AxisOrientation.MaxMin));
        scale = (AxisScale) fixed.getRange(data, 2);
        assertEquals(Arrays.asList(8.0, 6.0, 4.0, 2.0), scale.getMajorTicks());
    }

    @Test
    public void stackedBarsStartWhereTheSeriesBelowEnd() throws Exception {
        BarChartGroup chart = (BarChartGroup) chart(1);
        chart.grouping = EnumValue2.of(ChartGrouping.Stacked);
        BarChartView view = new BarChartView(metrics, slide, chart, unitScale);
        view.updateTransform();
        RectF[][] bars = view.layoutBars();
        assertEquals(bars[0][1].top, bars[1][1].bottom, 0.01f);
        assertEquals(bars[0][1].left, bars[1][1].left, 0.01f);

        chart.grouping = EnumValue2.of(ChartGrouping.PercentStacked);
        bars = view.layoutBars();
        // every category's stack reaches the same height, a share of 1
        assertEquals(bars[1][0].top, bars[1][1].top, 0.01f);
        assertEquals(bars[1][0].top, bars[1][2].top, 0.01f);
    }

    @Test
    public void pieSlicesStartAtTheFirstSliceAngleAndTakeNegativesBySize() throws Exception {
        PieChart chart = (PieChart) chart(2);
        chart.firstSliceAngle = IntProperty2.valueOf(90);
        ((SeriesData) chart.getSeriesCollection().getItems().get(0)).getValues()[2] = -2;
        PieChartView view = new PieChartView(metrics, slide, chart, unitScale);
        assertArrayEquals(new float[] { 90, 90, 180 }, view.computeSweepAngles(), 0.001f);
        // 90 degrees from twelve o'clock is three o'clock, Canvas angle 0
        assertArrayEquals(new float[] { 0, 90, 180 }, view.computeStartAngles(), 0.001f);
    }

    @Test
    public void threeDimensionalStackedBarsTakeOneSlotPerCategory() throws Exception {
        BarChartOptions chart = (BarChartOptions) chart(4);
        ChartGlRenderer renderer = new ChartGlRenderer(chart,
                new ChartRenderContext(metrics, slide.getFormatInfo(), slide.getProvider(), chart.getPaintProvider()));
        // the device's GL, which the host lacks: calls are taken and ignored
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        renderer.onSurfaceChanged(gl, 600, 300);
        // three categories share the width; a stacked bar fills its slot less the 150% gap
        assertEquals(600f / 3 / 2.5f, renderer.getHeight(), 0.01f);
        assertEquals(2, renderer.getSeriesCount());
        assertEquals(3, renderer.getCategoryCount());
    }
}
