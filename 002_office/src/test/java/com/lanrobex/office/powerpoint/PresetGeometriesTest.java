package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the preset outlines a slide's shapes are drawn with: a preset name, as the .pptx
 * names it or as a .ppt shape type gives it, finds the slide engine's outline with its adjust
 * values; a preset the engine lacks comes from the document editor's outlines.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetGeometriesTest {

	private static MoveToCommand firstMove(ShapeGeometry3 outline) {
		return (MoveToCommand) ((PathData) outline.getPaths().get(0)).getCommands().get(0);
	}

	@Test
	public void presetNamesFindTheEngineOutlines() {
		assertTrue(PresetGeometries.create("flowChartDecision") instanceof DiamondShape);
		assertTrue(PresetGeometries.create("FlowChartDecision") instanceof DiamondShape);
		assertNull(PresetGeometries.create("noSuchShape"));

		ShapeGeometry3 can = PresetGeometries.create(new NamedPropertyValue("Can"));
		can.setSize(400, 200);
		// the default adjust: the top ellipse's radius is 25000 / 200000 of the shorter side
		assertEquals(25.0, firstMove(can).getY(), 1e-9);
		Map adjustments = new HashMap();
		adjustments.put("adj", Double.valueOf(50000));
		ShapeGeometry3 deeper = PresetGeometries.create(new NamedPropertyValue("can", adjustments));
		deeper.setSize(400, 200);
		assertEquals(50.0, firstMove(deeper).getY(), 1e-9);
	}

	@Test
	public void theEllipseRibbonsDrawTheirOutline() {
		for (String name : new String[] { "ellipseRibbon", "ellipseRibbon2" }) {
			ShapeGeometry3 ribbon = PresetGeometries.create(name);
			ribbon.setSize(400, 200);
			List paths = ribbon.getPaths();
			// the last path traces the body and its folds: a line, not filled
			PathData outline = (PathData) paths.get(paths.size() - 1);
			assertEquals(FillMode.None, outline.getFill());
			assertTrue(name, outline.isStroke());
		}
	}

	@Test
	public void thePredefinedProcessDrawsItsDividerLines() {
		PathData dividers = (PathData) PresetGeometries.create("flowChartPredefinedProcess").getPaths().get(1);
		assertEquals(FillMode.None, dividers.getFill());
		assertTrue(dividers.isStroke());
	}

	@Test
	public void presetsTheEngineLacksComeFromTheEditor() throws Exception {
		ShapeGeometry3 roundRect = PresetGeometries.create("roundRect");
		assertTrue(roundRect instanceof PresetPathGeometry);
		roundRect.setSize(300, 100);
		List commands = ((PathData) roundRect.getPaths().get(0)).getCommands();
		// the corners' radius is 16667 / 100000 of the shorter side, drawn as arcs
		assertEquals(16.667, ((MoveToCommand) commands.get(0)).getY(), 1e-9);
		assertTrue(commands.get(1) instanceof ArcToCommand);
		assertTrue(commands.get(commands.size() - 1) instanceof CloseCommand);

		// a view sizes its own copy; the shape's outline keeps its size
		ShapeGeometry3 copy = (ShapeGeometry3) roundRect.clone();
		copy.setSize(600, 200);
		assertEquals(33.334, firstMove(copy).getY(), 1e-9);
		assertEquals(16.667, firstMove(roundRect).getY(), 1e-9);
	}
}
