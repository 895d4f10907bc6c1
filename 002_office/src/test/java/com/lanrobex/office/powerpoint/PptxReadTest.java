package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A .pptx written here is opened as the viewer opens it (PptShapeFactory, the session's extract and
 * convert tasks) into the slide document: its slide with its layout and master, its text with the
 * runs' properties, its picture, its background and its notes.
 */
@RunWith(RobolectricTestRunner.class)
public class PptxReadTest {

    static final String RELS = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
    private static final String TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

    static String rel(String id, String type, String target) {
        return "<Relationship Id=\"" + id + "\" Type=\"" + TYPE + type + "\" Target=\"" + target + "\"/>";
    }

    static PowerPointDocument open(File file) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Exception[] failure = new Exception[1];
        ConversionSession session = new PptShapeFactory(file, RuntimeEnvironment.getApplication())
                .withListener(new ProgressListener() {
                    public void onProgress(int completedPercentage) {
                    }

                    public void onError(Exception e) {
                        failure[0] = e;
                        done.countDown();
                    }

                    public void onStart2() {
                    }

                    public void onFinish() {
                        done.countDown();
                    }

                    public void onCancel() {
                        done.countDown();
                    }
                }).open();
        session.startSession();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        if (failure[0] != null) {
            throw failure[0];
        }
        return session.getPPTContext();
    }

    /** The parts of a presentation with one slide, its layout, master, theme, picture and notes. */
    static String[][] parts() {
        return new String[][] {
                {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>"},
                {"_rels/.rels", RELS + rel("rId1", "officeDocument", "ppt/presentation.xml")
                        + "<Relationship Id=\"rId2\" Type=\"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties\" Target=\"docProps/core.xml\"/></Relationships>"},
                {"docProps/core.xml", "<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
                        + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Small</dc:title></cp:coreProperties>"},
                {"ppt/presentation.xml", "<p:presentation" + PptxPartsTest.NS + "><p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
                        + "<p:sldIdLst><p:sldId id=\"256\" r:id=\"rId2\"/></p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\" type=\"screen4x3\"/>"
                        + "<p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>"},
                {"ppt/_rels/presentation.xml.rels", RELS + rel("rId1", "slideMaster", "slideMasters/slideMaster1.xml")
                        + rel("rId2", "slide", "slides/slide1.xml") + rel("rId3", "theme", "theme/theme1.xml") + "</Relationships>"},
                {"ppt/slides/slide1.xml", PptxPartsTest.SLIDE},
                {"ppt/slides/_rels/slide1.xml.rels", RELS + rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml")
                        + rel("rId2", "image", "../media/image1.png") + rel("rId3", "notesSlide", "../notesSlides/notesSlide1.xml") + "</Relationships>"},
                {"ppt/notesSlides/notesSlide1.xml", "<p:notes" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/>"
                        + "<p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Notes\"/><p:cNvSpPr/>"
                        + "<p:nvPr><p:ph type=\"body\" idx=\"1\"/></p:nvPr></p:nvSpPr><p:spPr/><p:txBody><a:bodyPr/><a:p><a:r><a:t>Say hello</a:t></a:r></a:p>"
                        + "</p:txBody></p:sp></p:spTree></p:cSld></p:notes>"},
                {"ppt/notesSlides/_rels/notesSlide1.xml.rels", RELS + rel("rId1", "notesMaster", "../notesMasters/notesMaster1.xml")
                        + rel("rId2", "slide", "../slides/slide1.xml") + "</Relationships>"},
                {"ppt/notesMasters/notesMaster1.xml", "<p:notesMaster" + PptxPartsTest.NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/>"
                        + "<p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/></p:spTree></p:cSld><p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\""
                        + " accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\" accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\""
                        + " hlink=\"hlink\" folHlink=\"folHlink\"/><p:notesStyle><a:lvl1pPr marL=\"0\"><a:defRPr sz=\"1200\"/></a:lvl1pPr></p:notesStyle></p:notesMaster>"},
                {"ppt/notesMasters/_rels/notesMaster1.xml.rels", RELS + rel("rId1", "theme", "../theme/theme1.xml") + "</Relationships>"},
                {"ppt/media/image1.png", "PNG"},
                {"ppt/slideLayouts/slideLayout1.xml", PptxPartsTest.LAYOUT},
                {"ppt/slideLayouts/_rels/slideLayout1.xml.rels", RELS + rel("rId1", "slideMaster", "../slideMasters/slideMaster1.xml") + "</Relationships>"},
                {"ppt/slideMasters/slideMaster1.xml", PptxPartsTest.MASTER},
                {"ppt/slideMasters/_rels/slideMaster1.xml.rels", RELS + rel("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml")
                        + rel("rId2", "theme", "../theme/theme1.xml") + "</Relationships>"},
                {"ppt/theme/theme1.xml", PptxPartsTest.THEME}};
    }

    static File write(String name, String[][] parts) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        for (String[] part : parts) {
            zip.putNextEntry(new ZipEntry(part[0]));
            zip.write(part[1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return file;
    }

    @Test
    public void aPresentationOpensWithItsSlideTextAndShapes() throws Exception {
        PowerPointDocument document = open(write("small.pptx", parts()));

        assertEquals(new Size(9144000, 6858000), document.getSlideSize());
        assertEquals(1, document.getSlideCount());
        TextPlaceholderShape slide = document.getSlideShape(1);
        // showMasterSp="0": the master's shapes don't show on it.
        assertFalse(slide.isMasterShapesShown());
        assertNotNull(slide.getBackground());
        DataLabel layout = slide.getLayoutShape();
        assertEquals("Title Slide", layout.getName());
        ShapeElement4 master = layout.resolveProperties();
        // The master's title style, level one: centred.
        ShapeAttributeRegistry title = (ShapeAttributeRegistry) ((ValueWrapper) master.getNameText().get(805)).getInner();
        assertEquals(TextAlignment.Center, ((EnumValue2) title.get(205)).getValue());
        // Its colour map maps the background through the theme: bg1 is lt1, white.
        assertNotNull(master.getFormatInfo().getProvider().getColor(ThemeColorSlot.Background1));

        Iterator shapes = slide.childIterator();
        TextShape text = (TextShape) shapes.next();
        assertEquals("Hello\u000bWorld\r1\r", text.subText(0, text.getTextLength()).toString());
        assertEquals(PlaceholderType.Title, text.getShapeTree().getPlaceholderType());
        assertEquals(LongPair.of(457200, 274638), text.getAnchor().get(StyleAttributes.OFFSET));
        InheritedTextStyles hello = new InheritedTextStyles((PresentationRecordRegistry) text.getSpanProperties().get(0));
        assertTrue(hello.isBold2());
        assertFalse(hello.isItalic2());
        assertEquals(4400, hello.getFontSize2());
        PresentationRecordRegistry lineBreak = (PresentationRecordRegistry) text.getSpanProperties().get(5);
        assertEquals(TextBreakType.Br, ((EnumValue2) lineBreak.get(132)).getValue());
        ShapeAttributeRegistry second = (ShapeAttributeRegistry) text.getParagraphProperties().get(text.getTextLength() - 1);
        assertTrue(IntProperty2.valueOf(1).matches(second.get(203)));

        PictureShape picture = (PictureShape) shapes.next();
        assertNotNull(document.getImage(picture.getShadow().getColor()));

        TextShape notes = slide.getBodyPlaceholder();
        assertEquals("Say hello\r", notes.subText(0, notes.getTextLength()).toString());
    }

    @Test
    public void aSlideWithACommentDatedToTheSecondOpens() throws Exception {
        String[][] parts = Arrays.copyOf(parts(), 18);
        parts[6][1] = parts[6][1].replace("</Relationships>", rel("rId4", "comments", "../comments/comment1.xml") + "</Relationships>");
        parts[17] = new String[] {"ppt/comments/comment1.xml", "<p:cmLst" + PptxPartsTest.NS + "><p:cm authorId=\"0\" dt=\"2024-05-06T07:08:09\" idx=\"1\">"
                + "<p:pos x=\"10\" y=\"10\"/><p:text>Hi</p:text></p:cm></p:cmLst>"};

        assertEquals(1, open(write("commented.pptx", parts)).getSlideCount());
    }

    @Test
    public void thePresentationKeepsItsDefaultTextStyle() throws Exception {
        String[][] parts = parts();
        parts[3][1] = parts[3][1].replace("</p:presentation>",
                "<p:defaultTextStyle><a:lvl1pPr algn=\"r\"><a:defRPr sz=\"2000\"/></a:lvl1pPr></p:defaultTextStyle></p:presentation>");
        PowerPointDocument document = open(write("styled.pptx", parts));

        ValueWrapper level1 = (ValueWrapper) document.getPropertyReader().getCustomGeometry().get(805);
        assertEquals(TextAlignment.Right, ((EnumValue2) ((ShapeAttributeRegistry) level1.getInner()).get(205)).getValue());
    }

    @Test
    public void aPresentationWithAPasswordToModifyOpens() throws Exception {
        String[][] parts = parts();
        parts[3][1] = parts[3][1].replace("</p:presentation>", "<p:modifyVerifier algorithmName=\"SHA-512\""
                + " hashValue=\"aGFzaA==\" saltValue=\"c2FsdA==\" spinValue=\"100000\"/></p:presentation>");
        assertEquals(1, open(write("readonly.pptx", parts)).getSlideCount());
    }

    /** A picture that the master's theme links from outside the package is left out; the slides open. */
    @Test
    public void aThemePictureLinkedFromOutsideThePackageIsLeftOut() throws Exception {
        String[][] parts = Arrays.copyOf(parts(), parts().length + 1);
        parts[parts.length - 1] = new String[] {"ppt/theme/_rels/theme1.xml.rels", RELS + "<Relationship Id=\"rId1\" Type=\"" + TYPE
                + "image\" Target=\"http://example.com/paper.png\" TargetMode=\"External\"/></Relationships>"};

        assertEquals(1, open(write("linked.pptx", parts)).getSlideCount());
    }
}
