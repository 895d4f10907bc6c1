package com.lanrobex.office.word.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A shape of a document is drawn from the preset geometry that its name or type code selects. */
@RunWith(RobolectricTestRunner.class)
public class PresetGeometryTest {

    private static List<PathCommand> commands(Geometry g, double w, double h) {
        g.setSize(w, h);
        return g.buildPaths().get(0).getCommands();
    }

    private static void assertPoint(PathCommand c, double x, double y) {
        double cx = c instanceof MoveTo ? ((MoveTo) c).getX() : ((LineTo) c).getX();
        double cy = c instanceof MoveTo ? ((MoveTo) c).getY() : ((LineTo) c).getY();
        assertEquals(x, cx, 1e-9);
        assertEquals(y, cy, 1e-9);
    }

    @Test
    public void shapeTypeCodeOfADocDrawsItsPreset() {
        // type 5 of a .doc drawing is the isosceles triangle, drawn by the "triangle" preset
        Geometry g = GeometryFactory.createGeometry(ShapeNames.presetName(ShapeNames.typeName((short) 5)));
        List<PathCommand> c = commands(g, 200, 100);
        assertPoint(c.get(0), 0, 100);
        assertPoint(c.get(1), 100, 0);
        assertPoint(c.get(2), 200, 100);
        assertTrue(c.get(3) instanceof CloseCommand);
        for (short code : new short[] {1, 2, 3, 4, 23, 58, 67, 68, 69, 70, 184}) {
            String preset = ShapeNames.presetName(ShapeNames.typeName(code));
            assertNotNull(preset, GeometryFactory.createGeometry(preset));
        }
        assertNull(GeometryFactory.createGeometry("noSuchShape"));
    }

    @Test
    public void adjustValuesAreClampedAndScaled() {
        Map<String, Double> av = new HashMap<String, Double>();
        av.put("adj1", 50000d);
        av.put("adj2", 500000d); // more than the height allows
        List<PathCommand> c = commands(GeometryFactory.createGeometry("upArrow", av), 100, 200);
        // the shaft is half the width; the head is capped at the full height
        assertPoint(c.get(0), 0, 200);
        assertPoint(c.get(1), 50, 0);
        assertPoint(c.get(3), 75, 200);
        assertPoint(c.get(5), 25, 200);
        // without adjust values the defaults hold: head 50% of the shorter side
        c = commands(GeometryFactory.createGeometry("upArrow", Collections.<String, Double>emptyMap()), 100, 200);
        assertPoint(c.get(0), 0, 50);
    }

    @Test
    public void curvedPresetsHandThePaintersArcCommands() {
        List<PathCommand> c = commands(GeometryFactory.createGeometry("ellipse"), 80, 40);
        assertPoint(c.get(0), 0, 20);
        ArcToCommand arc = (ArcToCommand) c.get(1);
        assertEquals(40, arc.getWR(), 1e-9);
        assertEquals(20, arc.getHR(), 1e-9);
        assertEquals(21600000, arc.getSwAng(), 1e-9);
        // a donut's hole runs the other way so that it stays unfilled
        c = commands(GeometryFactory.createGeometry("donut"), 100, 100);
        ArcToCommand hole = (ArcToCommand) c.get(4);
        assertEquals(25, hole.getWR(), 1e-9);
        assertTrue(hole.getSwAng() < 0);
    }
}
