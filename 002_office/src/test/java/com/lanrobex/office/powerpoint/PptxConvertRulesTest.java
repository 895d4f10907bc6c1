/*
 * Builds .pptx packages from PptxReadTest's parts plus parts added here and checks how the
 * conversion turns them into slides and shapes. The first test puts a new slide ahead of the
 * existing one in the presentation's slide list and adds its relationships, a chart part and a
 * table styles part. The second adds a table with a spanned cell to the existing slide. Both write
 * the zip with PptxReadTest.write, open it, walk a slide's children in iteration order and check
 * text, table cell properties, and fills and lines resolved through the theme.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the .pptx conversion: slides follow the presentation's slide list, not its
 * relationships; a shape's own fill wins over its style's, which the theme resolves with its line;
 * a shape id given twice is still taken; of alternate content, the fallback shows; a graphic
 * frame's chart becomes its chart shape, its table a table of its cells' text and properties.
 */
@RunWith(RobolectricTestRunner.class)
public class PptxConvertRulesTest {

    /**
     * Format arguments are the shape's name, the contents of its spPr and its text. Every shape
     * made from it has id 5, and its style refers to line style 1 in accent2 and fill style 1 in
     * accent1.
     */
    private static final String SHAPE = "<p:sp><p:nvSpPr><p:cNvPr id=\"5\" name=\"%s\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr>%s</p:spPr>"
            + "<p:style><a:lnRef idx=\"1\"><a:schemeClr val=\"accent2\"/></a:lnRef><a:fillRef idx=\"1\"><a:schemeClr val=\"accent1\"/></a:fillRef>"
            + "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef><a:fontRef idx=\"minor\"/></p:style>"
            + "<p:txBody><a:bodyPr/><a:p><a:r><a:t>%s</a:t></a:r></a:p></p:txBody></p:sp>";

    @Test
    public void slidesShapesAndStylesFollowTheirRules() throws Exception {
        String[][] parts = PptxReadTest.parts();
        for (String[] part : parts) {
            // The new id 257 goes before 256, so slide2.xml becomes slide 1 and the existing slide
            // becomes slide 2.
            if (part[0].equals("ppt/presentation.xml")) {
                part[1] = part[1].replace("<p:sldId id=\"256\" r:id=\"rId2\"/>", "<p:sldId id=\"257\" r:id=\"rId4\"/><p:sldId id=\"256\" r:id=\"rId2\"/>");
            } else if (part[0].equals("ppt/_rels/presentation.xml.rels")) {
                // rId4 and rId5 are appended after the existing relationships; rId5 points the
                // presentation at tableStyles.xml.
                part[1] = part[1].replace("</Relationships>", PptxReadTest.rel("rId4", "slide", "slides/slide2.xml")
                        + PptxReadTest.rel("rId5", "tableStyles", "tableStyles.xml") + "</Relationships>");
            }
        }
        // "Own" has its own green fill and "Styled" an empty spPr, so only its style gives it a
        // fill. The chart's rId2 resolves through slide2's relationships. The table has columns of
        // 1200000 and 800000, and its first row's cell spans both with the next cell merged into
        // it.
        String slide = "<p:sld" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/>"
                + "</p:nvGrpSpPr><p:grpSpPr/>"
                + String.format(SHAPE, "Own", "<a:solidFill><a:srgbClr val=\"00FF00\"/></a:solidFill>", "Second")
                + String.format(SHAPE, "Styled", "", "Styled")
                + "<mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\"><mc:Choice Requires=\"p14\">"
                + String.format(SHAPE, "Choice", "", "Choice") + "</mc:Choice><mc:Fallback>" + String.format(SHAPE, "Fallback", "", "Fallback")
                + "</mc:Fallback></mc:AlternateContent>"
                + "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"9\" name=\"Chart\"/><p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr>"
                + "<p:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"1828800\" cy=\"1371600\"/></p:xfrm><a:graphic>"
                + "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><c:chart"
                + " xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" r:id=\"rId2\"/></a:graphicData></a:graphic>"
                + "</p:graphicFrame><p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"10\" name=\"Table\"/><p:cNvGraphicFramePr/><p:nvPr/>"
                + "</p:nvGraphicFramePr><p:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"2000000\" cy=\"740000\"/></p:xfrm><a:graphic>"
                + "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\"><a:tbl><a:tblPr firstRow=\"1\" bandRow=\"1\">"
                + "<a:tableStyleId>{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}</a:tableStyleId></a:tblPr>"
                + "<a:tblGrid><a:gridCol w=\"1200000\"/><a:gridCol w=\"800000\"/></a:tblGrid>"
                + "<a:tr h=\"370000\"><a:tc gridSpan=\"2\"><a:txBody><a:bodyPr/><a:p><a:r><a:t>Head</a:t></a:r></a:p></a:txBody><a:tcPr/></a:tc>"
                + "<a:tc hMerge=\"1\"><a:txBody><a:bodyPr/><a:p/></a:txBody><a:tcPr/></a:tc></a:tr>"
                + "<a:tr h=\"370000\"><a:tc><a:txBody><a:bodyPr/><a:p><a:r><a:t>A</a:t></a:r></a:p></a:txBody>"
                + "<a:tcPr><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></a:tcPr></a:tc>"
                + "<a:tc><a:txBody><a:bodyPr/><a:p/></a:txBody><a:tcPr/></a:tc></a:tr></a:tbl></a:graphicData></a:graphic>"
                + "</p:graphicFrame></p:spTree></p:cSld></p:sld>";
        // A clustered column chart with one series of two values, 4 and 6, on a category and a
        // value axis.
        String chart = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><c:chart><c:plotArea><c:layout/>"
                + "<c:barChart><c:barDir val=\"col\"/><c:grouping val=\"clustered\"/><c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
                + "<c:val><c:numRef><c:f>Sheet1!B2:B3</c:f><c:numCache><c:formatCode>General</c:formatCode><c:ptCount val=\"2\"/>"
                + "<c:pt idx=\"0\"><c:v>4</c:v></c:pt><c:pt idx=\"1\"><c:v>6</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser>"
                + "<c:axId val=\"100\"/><c:axId val=\"200\"/></c:barChart>"
                + "<c:catAx><c:axId val=\"100\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:axPos val=\"b\"/><c:crossAx val=\"200\"/></c:catAx>"
                + "<c:valAx><c:axId val=\"200\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:axPos val=\"l\"/><c:crossAx val=\"100\"/></c:valAx>"
                + "</c:plotArea></c:chart></c:chartSpace>";
        // Each extra part is a path and its XML; the chart's relationships part lists nothing but
        // is present.
        String[][] more = {
                {"ppt/slides/slide2.xml", slide},
                {"ppt/slides/_rels/slide2.xml.rels", PptxReadTest.RELS
                        + PptxReadTest.rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml")
                        + PptxReadTest.rel("rId2", "chart", "../charts/chart1.xml") + "</Relationships>"},
                {"ppt/charts/chart1.xml", chart},
                {"ppt/tableStyles.xml", "<a:tblStyleLst xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
                        + " def=\"{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}\"><a:tblStyle styleId=\"{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}\""
                        + " styleName=\"Medium Style 2\"><a:wholeTbl><a:tcTxStyle b=\"off\"><a:fontRef idx=\"minor\"/><a:schemeClr val=\"dk1\"/></a:tcTxStyle>"
                        + "<a:tcStyle><a:tcBdr><a:left><a:ln w=\"12700\"><a:solidFill><a:schemeClr val=\"lt1\"/></a:solidFill></a:ln></a:left></a:tcBdr>"
                        + "<a:fill><a:solidFill><a:schemeClr val=\"accent1\"/></a:solidFill></a:fill></a:tcStyle></a:wholeTbl>"
                        + "<a:firstRow><a:tcTxStyle b=\"on\"/><a:tcStyle><a:fillRef idx=\"3\"><a:schemeClr val=\"accent1\"/></a:fillRef></a:tcStyle></a:firstRow>"
                        + "</a:tblStyle></a:tblStyleLst>"},
                {"ppt/charts/_rels/chart1.xml.rels", PptxReadTest.RELS + "</Relationships>"}};
        // parts come first, then more.
        String[][] all = new String[parts.length + more.length][];
        System.arraycopy(parts, 0, all, 0, parts.length);
        System.arraycopy(more, 0, all, parts.length, more.length);

        PowerPointDocument document = PptxReadTest.open(PptxReadTest.write("two.pptx", all));

        assertEquals(2, document.getSlideCount());
        // Slide 2 is the existing slide, whose first shape's text begins "Hello".
        TextShape first = (TextShape) document.getSlideShape(2).childIterator().next();
        assertTrue(first.subText(0, first.getTextLength()).toString().startsWith("Hello"));
        PropertyLookup theme = document.getSlideShape(1).getFormatInfo();
        // The children come in this order: Own, Styled, the chart, the table, then the fallback
        // shape.
        Iterator shapes = document.getSlideShape(1).childIterator();
        TextShape own = (TextShape) shapes.next();
        TextShape styled = (TextShape) shapes.next();
        assertTrue(shapes.next() instanceof BarChartGroup);
        ContainerShape table = (ContainerShape) shapes.next();
        // Each cell adds its text and a '\r' except the merged cell, which adds nothing: "Head\r",
        // "A\r" and "\r".
        assertEquals("Head\rA\r\r", table.getText().subSequence(0, table.getTextLength()).toString());
        // Indexes into getCells and getRows line up with positions in the table text: 0 is in
        // "Head", 5 is "A" and 7 the last cell's mark.
        Records500Registry head = (Records500Registry) table.getCells().get(0);
        // The spanning cell's width is the sum of its two columns, 1200000 + 800000 = 2000000, and
        // 0x1F8 holds its span of 2.
        assertTrue(PropertyValues.of(2, 2000000).matches(head.get(0x1F5)));
        assertTrue(IntProperty2.valueOf(2).matches(head.get(0x1F8)));
        // Cell "A", the only cell with its own fill, holds an ObjectRefMatcher at 0x1FA.
        assertTrue(((Records500Registry) table.getCells().get(5)).get(0x1FA) instanceof ObjectRefMatcher);
        // The last cell takes the second column's 800000.
        assertTrue(PropertyValues.of(2, 800000).matches(((Records500Registry) table.getCells().get(7)).get(0x1F5)));
        assertTrue(table.getRows().get(7) != table.getRows().get(0));
        TableStyleOptions options = new TableStyleOptions(table.getTableModel());
        // Set by firstRow="1" in the table's tblPr.
        assertTrue(options.isFirstRow());
        // Its style, found by its id among the presentation's table styles.
        PropertyFetcher style = options.getFill(document, theme);
        // The whole table's part: its left border.
        assertTrue(PropertyValues.of(2, 12700).matches(style.getFillProperty().getWholeTable().get(1801)));
        TextShape fallback = (TextShape) shapes.next();
        // The Choice shape is never among the children.
        assertFalse(shapes.hasNext());
        assertEquals("Fallback\r", fallback.subText(0, fallback.getTextLength()).toString());
        assertEquals("Second\r", own.subText(0, own.getTextLength()).toString());
        // The two shapes share id 5, yet both are converted and differ.
        assertFalse(own.toString().equals(styled.toString()));

        // The shape's own fill is kept as an ObjectRefMatcher, and getFillValue gives null for it.
        assertTrue(own.getFillProperties() instanceof ObjectRefMatcher);
        assertNull(own.getFillValue(theme));
        // The styled shape's fillRef idx 1 resolves to a fill through the theme.
        assertNotNull(styled.getFillValue(theme));
        // Its lnRef idx 1 resolves through the theme to a line whose 1801 value is 9525.
        assertTrue(PropertyValues.of(2, 9525).matches(styled.getLineValue(theme).get(1801)));
    }

    /** A row's cell after one that spans two grid columns (and the cell merged into it) takes the third column's width. */
    @Test
    public void aCellAfterASpanTakesTheWidthOfItsOwnColumn() throws Exception {
        String[][] parts = PptxReadTest.parts();
        // Closes a cell with an empty paragraph and no properties; each use follows that cell's
        // own opening tag.
        String empty = "<a:txBody><a:bodyPr/><a:p/></a:txBody><a:tcPr/></a:tc>";
        for (String[] part : parts) {
            if (part[0].equals("ppt/slides/slide1.xml")) {
                // The table goes last in the shape tree, with columns of 1200000, 800000 and
                // 500000.
                part[1] = part[1].replace("</p:spTree>", "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"10\" name=\"Table\"/>"
                        + "<p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr><p:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"2500000\" cy=\"370000\"/></p:xfrm>"
                        + "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\"><a:tbl><a:tblGrid><a:gridCol w=\"1200000\"/>"
                        + "<a:gridCol w=\"800000\"/><a:gridCol w=\"500000\"/></a:tblGrid><a:tr h=\"370000\"><a:tc gridSpan=\"2\">" + empty
                        + "<a:tc hMerge=\"1\">" + empty + "<a:tc>" + empty + "</a:tr></a:tbl></a:graphicData></a:graphic></p:graphicFrame></p:spTree>");
            }
        }
        Iterator shapes = PptxReadTest.open(PptxReadTest.write("span.pptx", parts)).getSlideShape(1).childIterator();
        // Skips the slide's first two children to reach the table.
        shapes.next();
        shapes.next();
        ContainerShape table = (ContainerShape) shapes.next();
        // Only the spanning cell and the third cell add a '\r'; the merged cell adds nothing.
        assertEquals("\r\r", table.getText().subSequence(0, table.getTextLength()).toString());
        // The spanning cell takes 1200000 + 800000 = 2000000.
        assertTrue(PropertyValues.of(2, 2000000).matches(((Records500Registry) table.getCells().get(0)).get(0x1F5)));
        // The cell after the span and its merged cell takes the third column's 500000, not the
        // second's 800000.
        assertTrue(PropertyValues.of(2, 500000).matches(((Records500Registry) table.getCells().get(1)).get(0x1F5)));
    }
}
