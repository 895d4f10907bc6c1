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
 * a shape id given twice is still taken; of alternate content, the fallback shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PptxConvertRulesTest {

    private static final String SHAPE = "<p:sp><p:nvSpPr><p:cNvPr id=\"5\" name=\"%s\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr>%s</p:spPr>"
            + "<p:style><a:lnRef idx=\"1\"><a:schemeClr val=\"accent2\"/></a:lnRef><a:fillRef idx=\"1\"><a:schemeClr val=\"accent1\"/></a:fillRef>"
            + "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef><a:fontRef idx=\"minor\"/></p:style>"
            + "<p:txBody><a:bodyPr/><a:p><a:r><a:t>%s</a:t></a:r></a:p></p:txBody></p:sp>";

    @Test
    public void slidesShapesAndStylesFollowTheirRules() throws Exception {
        String[][] parts = PptxReadTest.parts();
        for (String[] part : parts) {
            if (part[0].equals("ppt/presentation.xml")) {
                part[1] = part[1].replace("<p:sldId id=\"256\" r:id=\"rId2\"/>", "<p:sldId id=\"257\" r:id=\"rId4\"/><p:sldId id=\"256\" r:id=\"rId2\"/>");
            } else if (part[0].equals("ppt/_rels/presentation.xml.rels")) {
                part[1] = part[1].replace("</Relationships>", PptxReadTest.rel("rId4", "slide", "slides/slide2.xml") + "</Relationships>");
            }
        }
        String slide = "<p:sld" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/>"
                + "</p:nvGrpSpPr><p:grpSpPr/>"
                + String.format(SHAPE, "Own", "<a:solidFill><a:srgbClr val=\"00FF00\"/></a:solidFill>", "Second")
                + String.format(SHAPE, "Styled", "", "Styled")
                + "<mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\"><mc:Choice Requires=\"p14\">"
                + String.format(SHAPE, "Choice", "", "Choice") + "</mc:Choice><mc:Fallback>" + String.format(SHAPE, "Fallback", "", "Fallback")
                + "</mc:Fallback></mc:AlternateContent></p:spTree></p:cSld></p:sld>";
        String[][] more = {
                {"ppt/slides/slide2.xml", slide},
                {"ppt/slides/_rels/slide2.xml.rels", PptxReadTest.RELS
                        + PptxReadTest.rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml") + "</Relationships>"}};
        String[][] all = new String[parts.length + more.length][];
        System.arraycopy(parts, 0, all, 0, parts.length);
        System.arraycopy(more, 0, all, parts.length, more.length);

        PowerPointDocument document = PptxReadTest.open(PptxReadTest.write("two.pptx", all));

        assertEquals(2, document.getSlideCount());
        TextShape first = (TextShape) document.getSlideShape(2).childIterator().next();
        assertTrue(first.subText(0, first.getTextLength()).toString().startsWith("Hello"));
        Iterator shapes = document.getSlideShape(1).childIterator();
        TextShape own = (TextShape) shapes.next();
        TextShape styled = (TextShape) shapes.next();
        TextShape fallback = (TextShape) shapes.next();
        assertFalse(shapes.hasNext());
        assertEquals("Fallback\r", fallback.subText(0, fallback.getTextLength()).toString());
        assertEquals("Second\r", own.subText(0, own.getTextLength()).toString());
        assertFalse(own.toString().equals(styled.toString()));

        PropertyLookup theme = document.getSlideShape(1).getFormatInfo();
        assertTrue(own.getFillProperties() instanceof ObjectRefMatcher);
        assertNull(own.getFillValue(theme));
        assertNotNull(styled.getFillValue(theme));
        assertTrue(PropertyValues.of(2, 9525).matches(styled.getLineValue(theme).get(1801)));
    }
}
