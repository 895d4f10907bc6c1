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

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A chart part, read by the slide reader's chart parser and made a chart shape by ChartConverter,
 * is drawn by its view: the bars and slices of its series in the chart style's colours. Then the
 * rules they rest on: the axis scaling, bar stacking and pie angles.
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
    private AbstractSeries slide;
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
            + series(1, "South", "2 5 3", "<c:spPr><a:solidFill><a:srgbClr val=\"00B050\"/></a:solidFill></c:spPr>")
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

    @Before
    public void setUp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "charts.pptx");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        String[][] parts = { { "ppt/charts/chart1.xml", BAR_CHART }, { "ppt/charts/chart2.xml", PIE_CHART },
                { "ppt/charts/chart3.xml", LINE_CHART }, { "ppt/charts/chart4.xml", BAR3D_CHART } };
        for (String[] part : parts) {
            zip.putNextEntry(new ZipEntry(part[0]));
            zip.write(part[1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        document = new PowerPointDocument(file, RuntimeEnvironment.getApplication());
        document.setDocumentHandle(new FontManager(new AndroidFileStorage(RuntimeEnvironment.getApplication())));
        metrics = TextMetricsFactory.createTextMetrics(document);
        final ThemeColorTable theme = new ThemeColorTable();
        theme.setAccent1(ColorValue.rgbHex(ACCENT1 & 0xFFFFFF));
        theme.setAccent2(ColorValue.rgbHex(ACCENT2 & 0xFFFFFF));
        theme.setAccent3(ColorValue.rgbHex(ACCENT3 & 0xFFFFFF));
        theme.setDark1(ColorValue.rgbHex(0));
        theme.setLight1(ColorValue.rgbHex(0xFFFFFF));
        // a slide whose theme has these accents
        slide = new AbstractSeries(document, null) {
            protected Supplier createContext() {
                return new Supplier() {
                    public ThemeColorProvider getProvider() {
                        return theme;
                    }
                };
            }

            public PropertyLookup getFormatInfo() {
                return new PropertyLookup(document);
            }

            public ContainerRecordFactory getNameText() {
                return null;
            }

            public ContainerRecordFactory getValueText() {
                return null;
            }

            public ContainerRecordFactory getLabelText() {
                return null;
            }
        };
    }

    /** The chart part as the slide reader reads it, made a chart shape of 2 by 1.5 inches. */
    private ShapeInfo2 readChart(String part) throws Exception {
        ChartPart2 parser = (ChartPart2) new PresentationXmlParser(new ZipFile(document.getFile())).parseEntry(part);
        StyleAttributes anchor = new StyleAttributes();
        anchor.put(StyleAttributes.OFFSET, LongPair.of(0, 0));
        anchor.put(StyleAttributes.EXTENT, LongPair2.of(1828800, 1371600));
        PrefixedId id = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        return ChartConverter.convert((ChartSpaceHandler) parser.getRoot(), document, id, "Chart", anchor);
    }

    @Test
    public void aBarChartDrawsEachSeriesInItsColour() throws Exception {
        // North in the style's first colour, South in its own green
        BarChartGroup chart = (BarChartGroup) readChart("ppt/charts/chart1.xml");
        assertEquals(ChartType.Column, chart.getBarDirection());
        BarChartView view = new BarChartView(metrics, slide, chart, unitScale);
        view.updateTransform();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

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
    public void aLineChartDrawsEachSeriesThroughItsValues() throws Exception {
        ChartAxis chart = (ChartAxis) readChart("ppt/charts/chart3.xml");
        ChartAxisView view = new ChartAxisView(metrics, slide, chart, unitScale);
        view.updateTransform();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        PointF[][] lines = view.layoutLines();
        // North rises from 4 to 6 and falls to 3; South's 5 lies below North's 6
        assertTrue(lines[0][1].y < lines[0][0].y && lines[0][1].y < lines[0][2].y);
        assertTrue(lines[0][1].y < lines[1][1].y);
        assertEquals(lines[0][2].y, lines[1][2].y, 0.01f);
        assertEquals(ACCENT1, bitmap.getPixel((int) lines[0][0].x, (int) lines[0][0].y));
        assertEquals(ACCENT2, bitmap.getPixel((int) lines[1][0].x, (int) lines[1][0].y));
    }

    @Test
    public void aPieChartDrawsEachPointAsASlice() throws Exception {
        PieChart chart = (PieChart) readChart("ppt/charts/chart2.xml");
        PieChartView view = new PieChartView(metrics, slide, chart, unitScale);
        view.updateTransform();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertArrayEquals(new float[] { 90, 90, 180 }, view.computeSweepAngles(), 0.001f);
        RectF plot = view.getPieBounds();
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
        BarChartGroup chart = (BarChartGroup) readChart("ppt/charts/chart1.xml");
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
        PieChart chart = (PieChart) readChart("ppt/charts/chart2.xml");
        chart.firstSliceAngle = IntProperty2.valueOf(90);
        ((SeriesData) chart.getSeriesCollection().getItems().get(0)).getValues()[2] = -2;
        PieChartView view = new PieChartView(metrics, slide, chart, unitScale);
        assertArrayEquals(new float[] { 90, 90, 180 }, view.computeSweepAngles(), 0.001f);
        // 90 degrees from twelve o'clock is three o'clock, Canvas angle 0
        assertArrayEquals(new float[] { 0, 90, 180 }, view.computeStartAngles(), 0.001f);
    }

    @Test
    public void threeDimensionalStackedBarsTakeOneSlotPerCategory() throws Exception {
        BarChartOptions chart = (BarChartOptions) readChart("ppt/charts/chart4.xml");
        PropertyLookup theme = new PropertyLookup(document);
        theme.fillEntries = Arrays.asList(new ObjectRefMatcher(ColorValue.rgbHex(0x808080)));
        ChartGlRenderer renderer = new ChartGlRenderer(chart,
                new ChartRenderContext(metrics, theme, slide.getProvider(), chart.getPaintProvider()));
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
