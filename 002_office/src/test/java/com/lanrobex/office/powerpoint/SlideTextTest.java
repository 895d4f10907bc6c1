package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.view.ScaleProvider;
import com.lanrobex.office.powerpoint.view.ShapeView;
import com.lanrobex.office.powerpoint.view.ShapeViewFactory;
import com.lanrobex.office.powerpoint.view.TextRenderer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A slide's text box and table drawn by their views: wrapped lines, runs in their colours,
 * paragraph alignment, cell fills and borders; then the line-breaking and table rules beneath.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideTextTest {
    private static final int INCH = 914400;
    private static final ScaleProvider ONE = new ScaleProvider() {
        public double getScaleX() {
            return 1;
        }

        public double getScaleY() {
            return 1;
        }
    };

    private PowerPointDocument doc;
    private TextMetrics2 metrics;
    private ThemeRef page;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("slide", ".pptx");
        doc = new PowerPointDocument(file, RuntimeEnvironment.getApplication());
        doc.setDocumentHandle(new FontManager(new AndroidFileStorage(RuntimeEnvironment.getApplication())));
        metrics = TextMetricsFactory.createTextMetrics(doc);
        PropertyLookup theme = new ThemeColorMapper().applyColor(ThemeColorSlot.TextColor, ColorValue.BLACK).build(doc);
        PrefixedId themeId = doc.getKeyMap().getGenerator(PowerPointDocument.slideKey).next();
        doc.addTheme(themeId, new ThemeContainer(doc, theme, null));
        page = new ThemeRef(doc, null, themeId);
    }

    private StyleAttributes anchor(long width, long height) {
        StyleAttributes anchor = new StyleAttributes();
        anchor.put(StyleAttributes.OFFSET, new LongPair(0, 0));
        anchor.put(StyleAttributes.EXTENT, new LongPair2(width, height));
        return anchor;
    }

    /** A paragraph with every text property at its default, but the alignment. */
    private static ShapeAttributeRegistry paragraph(TextAlignment alignment) {
        ShapeAttributeRegistry paragraph = (ShapeAttributeRegistry) ShapeAttributeRegistry.INSTANCE.copy();
        paragraph.put(205, EnumValue2.of(alignment));
        return paragraph;
    }

    /** A run of the given colour and size (hundredths of a point). */
    private static PresentationRecordRegistry run(int argb, int size) {
        PresentationRecordRegistry run = new PresentationRecordRegistry();
        run.put(107, new ObjectRefMatcher(ColorValue.argbHex(argb)));
        run.put(104, PropertyValues.of(3, size));
        return run;
    }

    /** Appends a paragraph of one run to the shape. */
    private static void append(TextShape shape, String text, ShapeAttributeRegistry paragraph, PresentationRecordRegistry run) {
        int end = shape.getTextLength() + text.length() - 1;
        shape.getText().append(text);
        shape.getParagraphProperties().insert(paragraph, end);
        shape.getSpanProperties().insert(run, end);
    }

    private Bitmap draw(ShapeView view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.updateTransform();
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean isRed(int c) {
        return Color.red(c) > 160 && Color.green(c) < 100 && Color.blue(c) < 100;
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 160 && Color.red(c) < 100 && Color.green(c) < 100;
    }

    @Test
    public void aTextBoxDrawsItsWrappedRunsInTheirColoursAndAlignment() {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        TextShape shape = ((TextShapeBuilder) new TextShapeBuilder(id, "box").withAnchor(anchor(2 * INCH, 2 * INCH)))
                .buildText(doc);
        append(shape, "Red words wrap here\r", paragraph(TextAlignment.Left), run(0xFFFF0000, 1800));
        append(shape, "Blue\r", paragraph(TextAlignment.Center), run(0xFF0000FF, 1800));

        Bitmap bitmap = draw(ShapeViewFactory.create(metrics, page, shape, ONE), 320, 320);

        int redTop = -1, redBottom = -1, redLeft = 320, blueTop = -1, blueLeft = 320, blueRight = -1;
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) {
                int c = bitmap.getPixel(x, y);
                if (isRed(c)) {
                    redTop = redTop < 0 ? y : redTop;
                    redBottom = y;
                    redLeft = Math.min(redLeft, x);
                } else if (isBlue(c)) {
                    blueTop = blueTop < 0 ? y : blueTop;
                    blueLeft = Math.min(blueLeft, x);
                    blueRight = x > blueRight ? x : blueRight;
                }
            }
        }
        // 18 pt is 40 pixels here: the red paragraph does not fit in one line of the box's 288
        // pixels and wraps; it starts at the left inset; the blue one follows it, centred
        assertTrue("red text", redTop >= 0);
        assertTrue("wrapped: " + redTop + ".." + redBottom, redBottom - redTop > 60);
        assertTrue("left inset: " + redLeft, redLeft >= 16 && redLeft < 30);
        assertTrue("below the red text", blueTop > redBottom);
        int centre = (blueLeft + blueRight) / 2;
        assertTrue("centred: " + blueLeft + ".." + blueRight, Math.abs(centre - 160) < 8);
    }

    @Test
    public void runsInCapitalsWithASharpSAreDrawnCentredAsMeasured() {
        for (CapsType caps : new CapsType[] { CapsType.Small, CapsType.All }) {
            PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
            TextShape shape = ((TextShapeBuilder) new TextShapeBuilder(id, "caps").withAnchor(anchor(2 * INCH, INCH)))
                    .buildText(doc);
            PresentationRecordRegistry red = run(0xFFFF0000, 1800);
            red.put(116, EnumValue2.of(caps));
            append(shape, "\u00df\u00df\u00df\u00dfiiii\r", paragraph(TextAlignment.Center), red);

            Bitmap bitmap = draw(ShapeViewFactory.create(metrics, page, shape, ONE), 320, 160);

            int left = 320, right = -1;
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 320; x++) {
                    if (isRed(bitmap.getPixel(x, y))) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
                }
            }
            // upper case keeps the ß, so what is drawn is what was measured and centred
            assertTrue(caps + " centred: " + left + ".." + right, right > left && Math.abs((left + right) / 2 - 160) < 8);
        }
    }

    /** A line of the given width (EMU) and colour, as a cell border. */
    private static ValueWrapper border(int width, int argb) {
        ChartRecordRegistry line = new ChartRecordRegistry();
        line.put(1801, PropertyValues.of(2, width));
        line.put(1804, new ObjectRefMatcher(ColorValue.argbHex(argb)));
        return ValueWrapper.of(line);
    }

    /** Appends a cell of one paragraph, an inch wide, with a fill and blue borders all round. */
    private static void cell(ContainerShape table, String text, int fill) {
        int end = table.getTextLength() + text.length() - 1;
        table.getText().append(text);
        table.getParagraphProperties().insert(paragraph(TextAlignment.Left), end);
        table.getSpanProperties().insert(run(0xFF000000, 1200), end);
        Records500Registry cell = new Records500Registry();
        cell.put(501, PropertyValues.of(2, INCH));
        for (int margin = 507; margin <= 510; margin++) {
            cell.put(margin, PropertyValues.of(2, 45720));
        }
        cell.put(506, new ObjectRefMatcher(ColorValue.argbHex(fill)));
        for (int side = 511; side <= 514; side++) {
            cell.put(side, border(38100, 0xFF0000FF));
        }
        table.getCells().insert(cell, table.getTextLength() - 1);
    }

    private static void endRow(ContainerShape table, int height) {
        Records1100Registry row = new Records1100Registry();
        row.put(1101, PropertyValues.of(2, height));
        table.getRows().insert(row, table.getTextLength() - 1);
    }

    @Test
    public void aTableDrawsItsCellFillsBordersAndText() {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        ContainerShape table = ((ContainerShapeBuilder) new ContainerShapeBuilder(id, "table")
                .withAnchor(anchor(2 * INCH, INCH))).buildContainerShape(doc);
        cell(table, "A\r", 0xFFFF0000);
        cell(table, "B\r", 0xFFFFFFFF);
        endRow(table, INCH / 2);
        cell(table, "C\r", 0xFFFFFFFF);
        cell(table, "Words that wrap in the cell\r", 0xFFFFFFFF);
        endRow(table, INCH / 4);

        Bitmap bitmap = draw(ShapeViewFactory.create(metrics, page, table, ONE), 320, 320);

        // cells of 160 pixels by 80: the first one red, the borders blue, the text black
        assertTrue(isRed(bitmap.getPixel(120, 60)));
        assertTrue(isBlue(bitmap.getPixel(160, 40)));
        assertTrue(isBlue(bitmap.getPixel(80, 80)));
        assertTrue(isBlue(bitmap.getPixel(240, 80)));
        assertEquals(Color.WHITE, bitmap.getPixel(240, 40));
        // the second row is as high as its wrapped text needs, more than the 40 pixels it asks
        int bottom = 0;
        for (int y = 81; y < 320; y++) {
            if (isBlue(bitmap.getPixel(240, y))) {
                bottom = y;
            }
        }
        assertTrue("row height: " + bottom, bottom > 140);
        int dark = 0;
        for (int y = 82; y < bottom - 2; y++) {
            for (int x = 162; x < 318; x++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 80 ? 1 : 0;
            }
        }
        assertTrue(dark > 100);
    }

    private TextShape textShape(String... paragraphs) {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        TextShape shape = new TextShapeBuilder(id, "text").buildText(doc);
        for (String text : paragraphs) {
            append(shape, text, paragraph(TextAlignment.Left), run(0xFF000000, 1800));
        }
        return shape;
    }

    private TextMetrics[] layOut(TextShape shape, int width) {
        LayoutBuilder builder = new LayoutBuilder(metrics, shape);
        builder.setWidth(width);
        TextRope rope = new TextRope();
        builder.build(rope, page.getProvider(), new StyleHierarchy(shape.getParagraphStyle()));
        java.util.List<TextMetrics> lines = new java.util.ArrayList<TextMetrics>();
        for (TextIterator it = rope.iteratorAt(0); it.hasNext();) {
            lines.add((TextMetrics) it.nextElement());
        }
        return lines.toArray(new TextMetrics[0]);
    }

    @Test
    public void linesBreakAfterWordsAndSplitAWordLongerThanTheLine() {
        TextMetrics[] lines = layOut(textShape("aaa bbb ccc\r"), 200);
        assertEquals(2, lines.length);
        // the blank after "bbb" stays on the first line but is not drawn
        assertEquals(8, lines[0].getLength());
        assertEquals(7, lines[0].getLengthWithoutSpaces());
        assertEquals(4, lines[1].getLength());
        assertTrue(lines[0].getWidth() <= 200);

        lines = layOut(textShape("abcdefghijklmnop\r"), 100);
        assertTrue(lines.length > 2);
        int length = 0;
        for (TextMetrics line : lines) {
            assertTrue(line.getLength() > 0);
            length += line.getLength();
        }
        assertEquals(17, length);
        assertTrue(lines[0].getWidth() <= 100);
        // without wrapping the paragraph is one line; each paragraph starts a line
        assertEquals(2, layOut(textShape("aaa bbb ccc\r", "d\r"), Integer.MAX_VALUE).length);
    }

    @Test
    public void numberedParagraphsCountOnAndTakeTheirSchemesLabel() {
        TextShape shape = textShape();
        for (String text : new String[] { "one\r", "two\r", "sub\r", "three\r" }) {
            ShapeAttributeRegistry numbered = paragraph(TextAlignment.Left);
            numbered.put(218, TypedIndex.of(NumberingType.ArabicPeriod, 1));
            numbered.put(203, IntProperty2.valueOf(text.equals("sub\r") ? 1 : 0));
            append(shape, text, numbered, run(0xFF000000, 1800));
        }
        TextMetrics[] lines = layOut(shape, 300);
        assertEquals(4, lines.length);
        // a sub-item counts from 1 on its level, and the next item of the outer level goes on from
        // before it
        assertEquals(1, lines[2].getListItemInfo().numbering[1]);
        assertEquals(3, lines[3].getListItemInfo().numbering[0]);
        assertEquals("IV)", ListItemMetrics.formatNumber(NumberingType.RomanUpperCaseParenRight, 4));
        assertEquals("bb.", ListItemMetrics.formatNumber(NumberingType.AlphaLowerCasePeriod, 28));
        assertEquals("(3)", ListItemMetrics.formatNumber(NumberingType.ArabicParenBoth, 3));
    }

    @Test
    public void aCellKnowsTheTableRegionsItLiesIn() {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        ContainerShape table = new ContainerShapeBuilder(id, "table").buildContainerShape(doc);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cell(table, "x\r", 0xFFFFFFFF);
            }
            endRow(table, INCH / 4);
        }
        // cells are two characters long: the first cell, the middle one and the last one
        assertEquals(1 | 4 | 16 | 32, table.getIntOrDefault(0, 0));
        // with a first row and column singled out, banding starts after them
        assertEquals(16 | 32, table.getIntOrDefault(8, 1 | 4));
        assertEquals(0, table.getIntOrDefault(8, 0));
        assertEquals(2 | 8, table.getIntOrDefault(16, 1 | 4));
        assertEquals(2 | 8 | 16 | 32, table.getIntOrDefault(17, 0));
    }

    @Test
    public void aVerticallyMergedCellIsDrawnOnceOverItsRows() {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        ContainerShape table = ((ContainerShapeBuilder) new ContainerShapeBuilder(id, "table")
                .withAnchor(anchor(2 * INCH, INCH))).buildContainerShape(doc);
        cell(table, "A\r", 0xFFFF0000);
        ((Records500Registry) table.getCells().get(0)).put(503, EnumValue2.of(MergeState.FIRSTMERGED));
        cell(table, "B\r", 0xFFFFFFFF);
        endRow(table, INCH / 2);
        cell(table, "\r", 0xFFFFFFFF);
        ((Records500Registry) table.getCells().get(4)).put(503, EnumValue2.of(MergeState.SUBMERGED));
        cell(table, "D\r", 0xFFFFFFFF);
        endRow(table, INCH / 2);

        Bitmap bitmap = draw(ShapeViewFactory.create(metrics, page, table, ONE), 320, 320);

        // the first cell's fill runs down both rows with no border between them; the second
        // column keeps its row border
        assertTrue(isRed(bitmap.getPixel(100, 80)));
        assertTrue(isRed(bitmap.getPixel(100, 140)));
        assertTrue(isBlue(bitmap.getPixel(240, 80)));
    }

    @Test
    public void aTextShapeWithLaidOutRunsIsDrawnRunByRun() {
        PrefixedId id = doc.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
        TextShape shape = ((TextShapeBuilder) new TextShapeBuilder(id, "runs").withAnchor(anchor(2 * INCH, INCH / 2)))
                .buildText(doc);
        shape.getRunMetrics().getSpans().add("x + y");

        ShapeView view = ShapeViewFactory.create(metrics, page, shape, ONE);
        assertTrue(view instanceof TextRenderer);
        Bitmap bitmap = draw(view, 320, 80);

        // dark text from the left inset, within the 80 pixels less the insets
        int left = 320, dark = 0;
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 320; x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 80) {
                    left = Math.min(left, x);
                    dark++;
                    assertTrue(y >= 8 && y < 72);
                }
            }
        }
        assertTrue(dark > 50);
        assertTrue("left inset: " + left, left >= 16 && left < 24);
    }
}
