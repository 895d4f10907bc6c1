package com.lanrobex.office.opc.vml;

import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_Entry;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlSerializer;

/** VML elements written with most attribute fields left unset, as a parser leaves them. */
@RunWith(RobolectricTestRunner.class)
public class VmlSerializeTest {

    /** Writes the element under v:tag (o:tag for office elements) and returns the text so far. */
    private static String write(OfficeElement element, String tag) throws Exception {
        XmlSerializer xs = Xml.newSerializer();
        StringWriter out = new StringWriter();
        xs.setOutput(out);
        xs.setPrefix("v", "urn:schemas-microsoft-com:vml");
        xs.setPrefix("o", "urn:schemas-microsoft-com:office:office");
        element.serialize(element, xs, tag);
        xs.flush();
        return out.toString();
    }

    /** The attribute is there and the element is closed (with no children, as an empty tag). */
    private static void assertWritten(String xml, String attribute) {
        assertTrue(xml, xml.contains(" " + attribute) && xml.endsWith("/>"));
    }

    @Test
    public void groupWithOneAttribute() throws Exception {
        CT_Group e = new CT_Group();
        e.style = "width:10pt";
        assertWritten(write(e, "group"), "style=\"width:10pt\"");
    }

    @Test
    public void imageWithOneAttribute() throws Exception {
        CT_Image e = new CT_Image();
        e.src = "a.png";
        assertWritten(write(e, "image"), "src=\"a.png\"");
    }

    @Test
    public void lineWithOneAttribute() throws Exception {
        CT_Line e = new CT_Line();
        e.to = "10pt,0";
        assertWritten(write(e, "line"), "to=\"10pt,0\"");
    }

    @Test
    public void polyLineWithOneAttribute() throws Exception {
        CT_PolyLine e = new CT_PolyLine();
        e.points = "0,0 5,5";
        assertWritten(write(e, "polyline"), "points=\"0,0 5,5\"");
    }

    @Test
    public void rectWithOneAttribute() throws Exception {
        CT_Rect e = new CT_Rect();
        e.fillcolor = "red";
        assertWritten(write(e, "rect"), "fillcolor=\"red\"");
    }

    @Test
    public void roundRectWithOneAttribute() throws Exception {
        CT_RoundRect e = new CT_RoundRect();
        e.arcsize = "0.3";
        assertWritten(write(e, "roundrect"), "arcsize=\"0.3\"");
    }

    @Test
    public void shapeWithOneAttribute() throws Exception {
        CT_Shape e = new CT_Shape();
        e.type = "#_x0000_t202";
        assertWritten(write(e, "shape"), "type=\"#_x0000_t202\"");
    }

    @Test
    public void classIsWrittenUnderItsName() throws Exception {
        for (OfficeElement e : new OfficeElement[] {new CT_Group(), new CT_Image(), new CT_Line(),
                new CT_PolyLine(), new CT_Rect(), new CT_RoundRect(), new CT_Shape()}) {
            e.getClass().getField("class2").set(e, "c");
            assertWritten(write(e, "shape"), "class=\"c\"");
        }
    }

    @Test
    public void entryWritesItsAttributesUnderTheirNames() throws Exception {
        CT_Entry e = new CT_Entry();
        e.new2 = 3;
        e.old = 2;
        String xml = write(e, "entry");
        assertTrue(xml, xml.contains(" new=\"3\"") && xml.contains(" old=\"2\""));
    }
}
