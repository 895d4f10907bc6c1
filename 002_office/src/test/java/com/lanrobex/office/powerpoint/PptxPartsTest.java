/*
 * Writes hand-built .pptx XML parts into a temporary zip and runs each part loader on one of them,
 * checking the element trees they produce field by field. Slides, layouts, masters, the theme and
 * a notes master are read by SlideLoader2, SlideLayoutLoader, SlideMasterLoader, SlideLoader and
 * NotesMasterLoader, and each result is reached through XmlParserBase.getBody. A second test
 * checks that a shape with an unknown child is refused with a fixed message. A third evaluates
 * preset shape guide formulas against a map of named values; NS is also used by
 * PptxConvertRulesTest.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parts of a small .pptx built here are read by the part loaders of the .pptx import: the
 * slide's shapes and text, the layout's and master's settings and the theme; then the rules of the
 * preset shapes' guide formulas.
 */
@RunWith(RobolectricTestRunner.class)
public class PptxPartsTest {

    /**
     * Starts with a space so it can follow a root element's name directly.
     */
    static final String NS = " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
            + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
            + " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";

    /**
     * showMasterSp="0" turns master shapes off. The title shape has a 90-degree rotation, a dashed
     * line with a triangle head, a style and a two-paragraph body, and the picture embeds rId2.
     */
    static final String SLIDE = "<p:sld" + NS + " showMasterSp=\"0\"><p:cSld name=\"Intro\">"
            + "<p:bg><p:bgPr><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill><a:effectLst/></p:bgPr></p:bg>"
            + "<p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
            + "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Title 1\"/><p:cNvSpPr/><p:nvPr><p:ph type=\"title\"/></p:nvPr></p:nvSpPr>"
            + "<p:spPr><a:xfrm rot=\"5400000\"><a:off x=\"457200\" y=\"274638\"/><a:ext cx=\"8229600\" cy=\"1143000\"/></a:xfrm>"
            + "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom><a:ln w=\"12700\"><a:solidFill><a:schemeClr val=\"accent1\"/></a:solidFill>"
            + "<a:prstDash val=\"dash\"/><a:headEnd type=\"triangle\"/></a:ln></p:spPr>"
            + "<p:style><a:lnRef idx=\"2\"><a:schemeClr val=\"accent1\"/></a:lnRef><a:fillRef idx=\"1\"><a:schemeClr val=\"accent1\"/></a:fillRef>"
            + "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef><a:fontRef idx=\"minor\"><a:schemeClr val=\"lt1\"/></a:fontRef></p:style>"
            + "<p:txBody><a:bodyPr anchor=\"ctr\" lIns=\"0\"><a:normAutofit fontScale=\"90000\"/></a:bodyPr><a:lstStyle/>"
            + "<a:p><a:r><a:rPr lang=\"en-US\" sz=\"4400\" b=\"1\"/><a:t>Hello</a:t></a:r><a:br/><a:r><a:t>World</a:t></a:r></a:p>"
            + "<a:p><a:pPr lvl=\"1\"><a:buChar char=\"-\"/></a:pPr><a:fld id=\"{B6F15528-21DE-4FAA-801E-634DDDAF4B2B}\" type=\"slidenum\"><a:t>1</a:t></a:fld>"
            + "<a:endParaRPr lang=\"en-US\"/></a:p></p:txBody></p:sp>"
            + "<p:pic><p:nvPicPr><p:cNvPr id=\"3\" name=\"Picture 2\" descr=\"logo\"/><p:cNvPicPr/><p:nvPr/></p:nvPicPr>"
            + "<p:blipFill><a:blip r:embed=\"rId2\"/><a:stretch><a:fillRect/></a:stretch></p:blipFill>"
            + "<p:spPr><a:xfrm><a:off x=\"1\" y=\"2\"/><a:ext cx=\"3\" cy=\"4\"/></a:xfrm></p:spPr></p:pic>"
            + "</p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>";

    /**
     * The layout's only shape is a date placeholder with index 10 and size half.
     */
    static final String LAYOUT = "<p:sldLayout" + NS + " type=\"title\" preserve=\"1\"><p:cSld name=\"Title Slide\"><p:spTree>"
            + "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
            + "<p:sp><p:nvSpPr><p:cNvPr id=\"4\" name=\"Date\"/><p:cNvSpPr/><p:nvPr><p:ph type=\"dt\" sz=\"half\" idx=\"10\"/></p:nvPr></p:nvSpPr><p:spPr/></p:sp>"
            + "</p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sldLayout>";

    /**
     * The background refers to fill 1001 through bgRef, and the clrMap maps bg1 to lt1.
     */
    static final String MASTER = "<p:sldMaster" + NS + "><p:cSld><p:bg><p:bgRef idx=\"1001\"><a:schemeClr val=\"bg1\"/></p:bgRef></p:bg>"
            + "<p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/></p:spTree></p:cSld>"
            + "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\""
            + " accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
            + "<p:sldLayoutIdLst><p:sldLayoutId id=\"2147483649\" r:id=\"rId1\"/></p:sldLayoutIdLst>"
            + "<p:txStyles><p:titleStyle><a:lvl1pPr algn=\"ctr\"><a:defRPr sz=\"4400\"><a:latin typeface=\"+mj-lt\"/></a:defRPr></a:lvl1pPr></p:titleStyle>"
            + "<p:bodyStyle/><p:otherStyle/></p:txStyles></p:sldMaster>";

    /** A transition as PowerPoint 2010 and LibreOffice write it: for readers that know p14, and a fallback. */
    static final String TRANSITION = "<mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\""
            + " xmlns:p14=\"http://schemas.microsoft.com/office/powerpoint/2010/main\"><mc:Choice Requires=\"p14\">"
            + "<p:transition spd=\"slow\" p14:dur=\"2000\"/></mc:Choice><mc:Fallback><p:transition spd=\"slow\"/></mc:Fallback></mc:AlternateContent>";

    /**
     * The major font has one script font besides an empty ea and cs; the fill styles are, in
     * order, solid, gradient and pattern.
     */
    static final String THEME = "<a:theme" + NS + " name=\"Office Theme\"><a:themeElements>"
            + "<a:clrScheme name=\"Office\"><a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1><a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1>"
            + "<a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2><a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2><a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1>"
            + "<a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2><a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3><a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
            + "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5><a:accent6><a:srgbClr val=\"F79646\"/></a:accent6><a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink>"
            + "<a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink></a:clrScheme>"
            + "<a:fontScheme name=\"Office\"><a:majorFont><a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/><a:font script=\"Jpan\" typeface=\"MS Gothic\"/></a:majorFont>"
            + "<a:minorFont><a:latin typeface=\"Cambria\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
            + "<a:fmtScheme name=\"Office\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>"
            + "<a:gradFill rotWithShape=\"1\"><a:gsLst><a:gs pos=\"0\"><a:schemeClr val=\"phClr\"/></a:gs></a:gsLst><a:path path=\"circle\"><a:fillToRect l=\"50000\" t=\"-80000\" r=\"50000\" b=\"180000\"/></a:path></a:gradFill>"
            + "<a:pattFill prst=\"pct5\"><a:fgClr><a:schemeClr val=\"phClr\"/></a:fgClr><a:bgClr><a:srgbClr val=\"FFFFFF\"/></a:bgClr></a:pattFill></a:fillStyleLst>"
            + "<a:lnStyleLst><a:ln w=\"9525\" cap=\"flat\" cmpd=\"sng\" algn=\"ctr\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:prstDash val=\"solid\"/><a:miter lim=\"800000\"/></a:ln></a:lnStyleLst>"
            + "<a:effectStyleLst><a:effectStyle><a:effectLst><a:outerShdw blurRad=\"40000\" dist=\"20000\" dir=\"5400000\"><a:srgbClr val=\"000000\"/></a:outerShdw></a:effectLst></a:effectStyle></a:effectStyleLst>"
            + "<a:bgFillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:bgFillStyleLst></a:fmtScheme>"
            + "</a:themeElements><a:objectDefaults/><a:extraClrSchemeLst/></a:theme>";

    /**
     * Writes each part[0] as an entry holding part[1] in UTF-8, in the order given, to a temporary
     * file removed when the JVM exits. The caller closes the returned ZipFile.
     */
    private static ZipFile pptx(String[][] parts) throws Exception {
        File file = File.createTempFile("parts", ".pptx");
        file.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        for (String[] part : parts) {
            zip.putNextEntry(new ZipEntry(part[0]));
            zip.write(part[1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return new ZipFile(file);
    }

    @Test
    public void thePartsOfAPresentationAreReadIntoTheirElements() throws Exception {
        // The notes master reuses two slices of SLIDE: from "<p:spTree>" up to "<p:sp>", whose
        // closing '>' keeps it from matching "<p:spTree>" or "<p:spPr>", then from "<p:pic>" to
        // "</p:cSld>". Its tree thus holds only the picture and still closes with "</p:spTree>".
        ZipFile zip = pptx(new String[][] {
                {"ppt/slides/slide1.xml", SLIDE},
                {"ppt/slideLayouts/slideLayout1.xml", LAYOUT},
                {"ppt/slideMasters/slideMaster1.xml", MASTER},
                {"ppt/theme/theme1.xml", THEME},
                {"ppt/notesMasters/notesMaster1.xml", "<p:notesMaster" + NS + "><p:cSld>"
                        + SLIDE.substring(SLIDE.indexOf("<p:spTree>"), SLIDE.indexOf("<p:sp>"))
                        + SLIDE.substring(SLIDE.indexOf("<p:pic>"), SLIDE.indexOf("</p:cSld>")) + "</p:cSld></p:notesMaster>"}});

        // parsePart gives a parser whose getBody is the slide's root element.
        SlideHandler slide = (SlideHandler) ((XmlParserBase) new SlideLoader2(zip)
                .parsePart("ppt/slides/slide1.xml")).getBody();
        assertFalse(slide.showMasterShapes);
        // show is true though the slide sets no show attribute.
        assertTrue(slide.show);
        assertEquals("Intro", slide.props.name);
        // The colour value is character data, turned into a String here.
        assertEquals("FF0000", new String(slide.props.bg.bgPr.solidFill.srgbColor.value));
        // Only the sp and the pic count as children; nvGrpSpPr and grpSpPr do not.
        assertEquals(2, slide.props.spTree.children.size());

        ShapeElement2 title = (ShapeElement2) slide.props.spTree.children.get(0);
        assertEquals("Title 1", title.nonVisualProps.drawingProps.name);
        assertEquals("title", title.nonVisualProps.applicationProps.ph.type);
        // The ph element has no idx, so hasIndex is false.
        assertFalse(title.nonVisualProps.applicationProps.ph.hasIndex);
        Transform2D xfrm = title.shapeProps.transform;
        // rot is in 60000ths of a degree: 5400000 is 90 degrees.
        assertEquals(5400000, xfrm.rot);
        assertEquals(457200L, xfrm.off.x);
        assertEquals(1143000L, xfrm.ext.cy);
        assertEquals("rect", title.shapeProps.presetGeometry.preset);
        LineStyle2 line = title.shapeProps.line;
        assertEquals(12700, line.width);
        assertEquals("accent1", line.solidFill.schemeColor.value);
        assertEquals("dash", line.dash.name);
        assertEquals("triangle", line.headEnd.type);
        assertEquals(2L, title.style.lnRef.index);
        assertEquals("minor", title.style.fontRef.index);
        assertEquals("lt1", title.style.fontRef.schemeColor.value);

        TextPropertiesElement text = title.textBody;
        assertEquals("ctr", text.bodyProperties.anchor);
        // lIns="0" gives a boxed 0 while the absent tIns stays null, so a zero inset and no inset
        // differ.
        assertEquals(Integer.valueOf(0), text.bodyProperties.leftInset);
        assertEquals(null, text.bodyProperties.topInset);
        assertEquals(90000, text.bodyProperties.normalAutofit.fontScale);
        assertEquals(2, text.paragraphs.size());
        TextPropertiesElement.Paragraph first = (TextPropertiesElement.Paragraph) text.paragraphs.get(0);
        // The a:br counts as an entry of its own, between "Hello" and "World".
        assertEquals(3, first.runs.size());
        TextPropertiesElement.Run hello = (TextPropertiesElement.Run) first.runs.get(0);
        assertEquals("Hello", hello.getText());
        assertEquals(Integer.valueOf(4400), hello.properties.size);
        assertEquals(Boolean.TRUE, hello.properties.bold);
        // An attribute not given, such as i, reads as null, not false.
        assertEquals(null, hello.properties.italic);
        assertTrue(first.runs.get(1) instanceof TextPropertiesElement.Break);
        assertEquals("World", ((TextPropertiesElement.Run) first.runs.get(2)).getText());
        TextPropertiesElement.Paragraph second = (TextPropertiesElement.Paragraph) text.paragraphs.get(1);
        // The field stands in the runs list, with its type and its text.
        TextPropertiesElement.Field number = (TextPropertiesElement.Field) second.runs.get(0);
        assertEquals("slidenum", number.type);
        assertEquals("1", number.getText());
        assertEquals("-", second.properties.bulletChar.character);
        // endParaRPr fills the paragraph's end properties.
        assertNotNull(second.endProperties);

        PictureElement picture = (PictureElement) slide.props.spTree.children.get(1);
        assertEquals("logo", picture.nonVisualProps.drawingProps.description);
        assertEquals("rId2", picture.blipFill.blip.embedRelId);
        assertEquals(4L, picture.shapeProps.transform.ext.cy);

        SlideLayoutElement layout = (SlideLayoutElement) ((XmlParserBase) new SlideLayoutLoader(zip)
                .parsePart("ppt/slideLayouts/slideLayout1.xml")).getBody();
        assertEquals("title", layout.type);
        assertTrue(layout.preserve);
        // showMasterShapes is true when showMasterSp is absent.
        assertTrue(layout.showMasterShapes);
        PlaceholderNode date = ((ShapeElement2) layout.props.spTree.children.get(0))
                .nonVisualProps.applicationProps.ph;
        assertEquals("dt", date.type);
        // idx="10" is read as the long 10.
        assertEquals(10L, date.index);
        assertEquals("half", date.size);

        SlideMasterElement master = (SlideMasterElement) ((XmlParserBase) new SlideMasterLoader(zip)
                .parsePart("ppt/slideMasters/slideMaster1.xml")).getBody();
        assertEquals(1001L, master.commonData.bg.bgRef.index);
        // targetStyle holds the clrMap, so background1 is "lt1".
        assertEquals("lt1", master.targetStyle.background1);
        // levelOne comes from titleStyle; levelTwo is non-null although bodyStyle and otherStyle
        // are empty.
        assertEquals("ctr", master.styles.levelOne.lvl1pPr.align);
        assertEquals("+mj-lt", master.styles.levelOne.lvl1pPr.defaultRunProps.latin.typeface);
        assertNotNull(master.styles.levelTwo);

        // The theme is read with SlideLoader, not SlideLoader2.
        OfficeStyleSheet theme = (OfficeStyleSheet) ((XmlParserBase) new SlideLoader(zip)
                .parsePart("ppt/theme/theme1.xml")).getBody();
        assertEquals("Office Theme", theme.name);
        FontElement major = theme.themeElements.fontScheme.majorFont;
        assertEquals("Calibri", major.latin.typeface);
        // Only the script font counts as supplemental; the empty ea and cs do not.
        assertEquals(1, major.supplementalFonts.size());
        assertEquals("Jpan", ((SupplementalFont) major.supplementalFonts.get(0)).script);
        assertEquals("Cambria", theme.themeElements.fontScheme.minorFont.latin.typeface);
        StyleMatrix format = theme.themeElements.formatScheme;
        // Fill styles keep their order: index 1 is the gradient and 2 the pattern.
        GradientFill gradient = (GradientFill) format.fillStyles.fills.get(1);
        assertEquals("circle", gradient.path.path);
        // Negative values are kept: t="-80000" reads as -80000.
        assertEquals(-80000, gradient.path.fillToRect.top);
        PatternFill pattern = (PatternFill) format.fillStyles.fills.get(2);
        assertEquals("pct5", pattern.pattern);
        assertEquals("phClr", pattern.foreground.schemeColor.value);
        LineStyle2 themeLine = (LineStyle2) format.lineStyles.lineStyles.get(0);
        assertEquals(9525, themeLine.width);
        assertEquals("flat", themeLine.cap);
        assertEquals(800000, themeLine.miter.limit);

        // The notes master is read with parseXml rather than parsePart.
        NotesMasterHandler notes = (NotesMasterHandler) ((XmlParserBase) new NotesMasterLoader(zip)
                .parseXml("ppt/notesMasters/notesMaster1.xml")).getBody();
        // The picture is the only child left after the slicing, at index 0.
        assertEquals("rId2", ((PictureElement) notes.commonSlideData.spTree.children.get(0)).blipFill.blip.embedRelId);
        zip.close();
    }

    @Test
    public void aShapeWithAnUnknownChildIsRefused() throws Exception {
        // p:bogus is not among a shape's allowed children.
        ZipFile zip = pptx(new String[][] {{"ppt/slides/slide2.xml", "<p:sld" + NS + "><p:cSld><p:spTree>"
                + "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"x\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:bogus/></p:sp>"
                + "</p:spTree></p:cSld></p:sld>"}});
        try {
            new SlideLoader2(zip).parsePart("ppt/slides/slide2.xml");
            fail();
        } catch (RuntimeException e) {
            // The message must match exactly as thrown, spelling included.
            assertEquals("Element 'CT_Shape' sholdn't have child element 'bogus'!", e.getMessage());
        }
        zip.close();
    }

    /** The guide formulas of the preset shapes, over the shape's width and height. */
    @Test
    public void guideFormulasFollowTheirOperators() {
        // Names are looked up in this map; numeric arguments such as 1, 2 or -5 are taken as
        // constants.
        Map values = new HashMap();
        values.put("w", Double.valueOf(200));
        values.put("h", Double.valueOf(100));
        values.put("adj", Double.valueOf(150));
        assertEquals(100.0, AttributeValueParser.parseFormula("*/ w 1 2").evaluate(values), 0);
        // "+- x y z" is x + y - z: 200 + 150 - 100 = 250.
        assertEquals(250.0, AttributeValueParser.parseFormula("+- w adj h").evaluate(values), 0);
        // "+/ x y z" is (x + y) / z: (150 + 100) / 5 = 50.
        assertEquals(50.0, AttributeValueParser.parseFormula("+/ adj h 5").evaluate(values), 0);
        // "pin x y z" holds y within x to z: 150 becomes 100 and, next, -5 becomes 0.
        assertEquals(100.0, AttributeValueParser.parseFormula("pin 0 adj 100").evaluate(values), 0);
        assertEquals(0.0, AttributeValueParser.parseFormula("pin 0 -5 100").evaluate(values), 0);
        // "mod x y z" is the length sqrt(x² + y² + z²): sqrt(9 + 16 + 0) = 5.
        assertEquals(5.0, AttributeValueParser.parseFormula("mod 3 4 0").evaluate(values), 1e-9);
        assertEquals(7.0, AttributeValueParser.parseFormula("abs -7").evaluate(values), 0);
        // "?: x y z" gives y when x is above 0 and z otherwise; x is 0, so it gives w, 200.
        assertEquals(200.0, AttributeValueParser.parseFormula("?: 0 h w").evaluate(values), 0);
        // Angles are in 60000ths of a degree: sin 90 degrees and cos 0 degrees are 1.
        assertEquals(10.0, AttributeValueParser.parseFormula("sin 10 5400000").evaluate(values), 1e-9);
        assertEquals(10.0, AttributeValueParser.parseFormula("cos 10 0").evaluate(values), 1e-9);
        // "at2 x y" is the angle of the point (x, y): (0, 1) lies at 90 degrees, 5400000.
        assertEquals(5400000.0, AttributeValueParser.parseFormula("at2 0 1").evaluate(values), 1e-6);
        // Built-in guides: hd2 is half the height.
        assertEquals(50.0, AttributeValueParser.parseFormula("val hd2").evaluate(values), 0);
        try {
            // A name neither in the map nor built in fails on evaluate with a NullPointerException
            // carrying this message.
            AttributeValueParser.parseFormula("val missing").evaluate(values);
            fail();
        } catch (NullPointerException e) {
            assertEquals("No such value : missing", e.getMessage());
        }
    }
}
