/*
 * Turns a shape name into a new Geometry object by looking the name up in a static table of
 * classes and creating an instance by reflection. The static initializer fills the table once,
 * with the standard shape classes and a group of Compat variants, and both createGeometry
 * overloads only read it. A name is normalized only by upper-casing its first character, then
 * matched case-sensitively against the keys. The first overload always uses the no-argument
 * constructor. The second prefers a public constructor taking a Map of adjust values and falls
 * back to the no-argument one. Both return null when the name is unknown or construction fails, so
 * callers must check the result for null.
 */
package com.lanrobex.office.word.geometry;

import com.lanrobex.office.word.geometry.compat.AccentBorderCallout90Compat;
import com.lanrobex.office.word.geometry.compat.AccentCallout90Compat;
import com.lanrobex.office.word.geometry.compat.ArcCompat;
import com.lanrobex.office.word.geometry.compat.BentArrowCompat;
import com.lanrobex.office.word.geometry.compat.BentUpArrowCompat;
import com.lanrobex.office.word.geometry.compat.BlockArcCompat;
import com.lanrobex.office.word.geometry.compat.BorderCallout90Compat;
import com.lanrobex.office.word.geometry.compat.Callout90Compat;
import com.lanrobex.office.word.geometry.compat.CircularArrowCompat;
import com.lanrobex.office.word.geometry.compat.LeftRightUpArrowCompat;
import com.lanrobex.office.word.geometry.compat.LeftUpArrowCompat;
import com.lanrobex.office.word.geometry.compat.QuadArrowCalloutCompat;
import com.lanrobex.office.word.geometry.compat.QuadArrowCompat;
import com.lanrobex.office.word.geometry.compat.TrapezoidCompat;
import com.lanrobex.office.word.geometry.compat.UturnArrowCompat;
import com.lanrobex.office.word.geometry.shapes.AccentBorderCallout1;
import com.lanrobex.office.word.geometry.shapes.AccentBorderCallout2;
import com.lanrobex.office.word.geometry.shapes.AccentBorderCallout3;
import com.lanrobex.office.word.geometry.shapes.AccentCallout1;
import com.lanrobex.office.word.geometry.shapes.AccentCallout2;
import com.lanrobex.office.word.geometry.shapes.AccentCallout3;
import com.lanrobex.office.word.geometry.shapes.ActionButtonBackPrevious;
import com.lanrobex.office.word.geometry.shapes.ActionButtonBeginning;
import com.lanrobex.office.word.geometry.shapes.ActionButtonBlank;
import com.lanrobex.office.word.geometry.shapes.ActionButtonDocument;
import com.lanrobex.office.word.geometry.shapes.ActionButtonEnd;
import com.lanrobex.office.word.geometry.shapes.ActionButtonForwardNext;
import com.lanrobex.office.word.geometry.shapes.ActionButtonHelp;
import com.lanrobex.office.word.geometry.shapes.ActionButtonHome;
import com.lanrobex.office.word.geometry.shapes.ActionButtonInformation;
import com.lanrobex.office.word.geometry.shapes.ActionButtonMovie;
import com.lanrobex.office.word.geometry.shapes.ActionButtonReturn;
import com.lanrobex.office.word.geometry.shapes.ActionButtonSound;
import com.lanrobex.office.word.geometry.shapes.Arc;
import com.lanrobex.office.word.geometry.shapes.BentArrow;
import com.lanrobex.office.word.geometry.shapes.BentConnector2;
import com.lanrobex.office.word.geometry.shapes.BentConnector3;
import com.lanrobex.office.word.geometry.shapes.BentConnector4;
import com.lanrobex.office.word.geometry.shapes.BentConnector5;
import com.lanrobex.office.word.geometry.shapes.BentUpArrow;
import com.lanrobex.office.word.geometry.shapes.Bevel;
import com.lanrobex.office.word.geometry.shapes.BlockArc;
import com.lanrobex.office.word.geometry.shapes.BorderCallout1;
import com.lanrobex.office.word.geometry.shapes.BorderCallout2;
import com.lanrobex.office.word.geometry.shapes.BorderCallout3;
import com.lanrobex.office.word.geometry.shapes.BracePair;
import com.lanrobex.office.word.geometry.shapes.BracketPair;
import com.lanrobex.office.word.geometry.shapes.Callout1;
import com.lanrobex.office.word.geometry.shapes.Callout2;
import com.lanrobex.office.word.geometry.shapes.Callout3;
import com.lanrobex.office.word.geometry.shapes.Can;
import com.lanrobex.office.word.geometry.shapes.ChartPlus;
import com.lanrobex.office.word.geometry.shapes.ChartStar;
import com.lanrobex.office.word.geometry.shapes.ChartX;
import com.lanrobex.office.word.geometry.shapes.Chevron;
import com.lanrobex.office.word.geometry.shapes.Chord;
import com.lanrobex.office.word.geometry.shapes.CircularArrow;
import com.lanrobex.office.word.geometry.shapes.Cloud;
import com.lanrobex.office.word.geometry.shapes.CloudCallout;
import com.lanrobex.office.word.geometry.shapes.Corner;
import com.lanrobex.office.word.geometry.shapes.CornerTabs;
import com.lanrobex.office.word.geometry.shapes.Cube;
import com.lanrobex.office.word.geometry.shapes.CurvedConnector2;
import com.lanrobex.office.word.geometry.shapes.CurvedConnector3;
import com.lanrobex.office.word.geometry.shapes.CurvedConnector4;
import com.lanrobex.office.word.geometry.shapes.CurvedConnector5;
import com.lanrobex.office.word.geometry.shapes.CurvedDownArrow;
import com.lanrobex.office.word.geometry.shapes.CurvedLeftArrow;
import com.lanrobex.office.word.geometry.shapes.CurvedRightArrow;
import com.lanrobex.office.word.geometry.shapes.CurvedUpArrow;
import com.lanrobex.office.word.geometry.shapes.Decagon;
import com.lanrobex.office.word.geometry.shapes.DiagStripe;
import com.lanrobex.office.word.geometry.shapes.Diamond;
import com.lanrobex.office.word.geometry.shapes.Dodecagon;
import com.lanrobex.office.word.geometry.shapes.Donut;
import com.lanrobex.office.word.geometry.shapes.DoubleWave;
import com.lanrobex.office.word.geometry.shapes.DownArrow;
import com.lanrobex.office.word.geometry.shapes.DownArrowCallout;
import com.lanrobex.office.word.geometry.shapes.Ellipse;
import com.lanrobex.office.word.geometry.shapes.EllipseRibbon;
import com.lanrobex.office.word.geometry.shapes.EllipseRibbon2;
import com.lanrobex.office.word.geometry.shapes.FlowChartAlternateProcess;
import com.lanrobex.office.word.geometry.shapes.FlowChartCollate;
import com.lanrobex.office.word.geometry.shapes.FlowChartConnector;
import com.lanrobex.office.word.geometry.shapes.FlowChartDecision;
import com.lanrobex.office.word.geometry.shapes.FlowChartDelay;
import com.lanrobex.office.word.geometry.shapes.FlowChartDisplay;
import com.lanrobex.office.word.geometry.shapes.FlowChartDocument;
import com.lanrobex.office.word.geometry.shapes.FlowChartExtract;
import com.lanrobex.office.word.geometry.shapes.FlowChartInputOutput;
import com.lanrobex.office.word.geometry.shapes.FlowChartInternalStorage;
import com.lanrobex.office.word.geometry.shapes.FlowChartMagneticDisk;
import com.lanrobex.office.word.geometry.shapes.FlowChartMagneticDrum;
import com.lanrobex.office.word.geometry.shapes.FlowChartMagneticTape;
import com.lanrobex.office.word.geometry.shapes.FlowChartManualInput;
import com.lanrobex.office.word.geometry.shapes.FlowChartManualOperation;
import com.lanrobex.office.word.geometry.shapes.FlowChartMerge;
import com.lanrobex.office.word.geometry.shapes.FlowChartMultidocument;
import com.lanrobex.office.word.geometry.shapes.FlowChartOfflineStorage;
import com.lanrobex.office.word.geometry.shapes.FlowChartOffpageConnector;
import com.lanrobex.office.word.geometry.shapes.FlowChartOnlineStorage;
import com.lanrobex.office.word.geometry.shapes.FlowChartOr;
import com.lanrobex.office.word.geometry.shapes.FlowChartPredefinedProcess;
import com.lanrobex.office.word.geometry.shapes.FlowChartPreparation;
import com.lanrobex.office.word.geometry.shapes.FlowChartProcess;
import com.lanrobex.office.word.geometry.shapes.FlowChartPunchedCard;
import com.lanrobex.office.word.geometry.shapes.FlowChartPunchedTape;
import com.lanrobex.office.word.geometry.shapes.FlowChartSort;
import com.lanrobex.office.word.geometry.shapes.FlowChartSummingJunction;
import com.lanrobex.office.word.geometry.shapes.FlowChartTerminator;
import com.lanrobex.office.word.geometry.shapes.FoldedCorner;
import com.lanrobex.office.word.geometry.shapes.Frame;
import com.lanrobex.office.word.geometry.shapes.Funnel;
import com.lanrobex.office.word.geometry.shapes.Gear6;
import com.lanrobex.office.word.geometry.shapes.Gear9;
import com.lanrobex.office.word.geometry.shapes.HalfFrame;
import com.lanrobex.office.word.geometry.shapes.Heart;
import com.lanrobex.office.word.geometry.shapes.Heptagon;
import com.lanrobex.office.word.geometry.shapes.Hexagon;
import com.lanrobex.office.word.geometry.shapes.HomePlate;
import com.lanrobex.office.word.geometry.shapes.HorizontalScroll;
import com.lanrobex.office.word.geometry.shapes.IrregularSeal1;
import com.lanrobex.office.word.geometry.shapes.IrregularSeal2;
import com.lanrobex.office.word.geometry.shapes.LeftArrow;
import com.lanrobex.office.word.geometry.shapes.LeftArrowCallout;
import com.lanrobex.office.word.geometry.shapes.LeftBrace;
import com.lanrobex.office.word.geometry.shapes.LeftBracket;
import com.lanrobex.office.word.geometry.shapes.LeftCircularArrow;
import com.lanrobex.office.word.geometry.shapes.LeftRightArrow;
import com.lanrobex.office.word.geometry.shapes.LeftRightArrowCallout;
import com.lanrobex.office.word.geometry.shapes.LeftRightCircularArrow;
import com.lanrobex.office.word.geometry.shapes.LeftRightRibbon;
import com.lanrobex.office.word.geometry.shapes.LeftRightUpArrow;
import com.lanrobex.office.word.geometry.shapes.LeftUpArrow;
import com.lanrobex.office.word.geometry.shapes.LightningBolt;
import com.lanrobex.office.word.geometry.shapes.Line;
import com.lanrobex.office.word.geometry.shapes.LineInv;
import com.lanrobex.office.word.geometry.shapes.MathDivide;
import com.lanrobex.office.word.geometry.shapes.MathEqual;
import com.lanrobex.office.word.geometry.shapes.MathMinus;
import com.lanrobex.office.word.geometry.shapes.MathMultiply;
import com.lanrobex.office.word.geometry.shapes.MathNotEqual;
import com.lanrobex.office.word.geometry.shapes.MathPlus;
import com.lanrobex.office.word.geometry.shapes.Moon;
import com.lanrobex.office.word.geometry.shapes.NoSmoking;
import com.lanrobex.office.word.geometry.shapes.NonIsoscelesTrapezoid;
import com.lanrobex.office.word.geometry.shapes.NotchedRightArrow;
import com.lanrobex.office.word.geometry.shapes.Octagon;
import com.lanrobex.office.word.geometry.shapes.Parallelogram;
import com.lanrobex.office.word.geometry.shapes.Pentagon;
import com.lanrobex.office.word.geometry.shapes.Pie;
import com.lanrobex.office.word.geometry.shapes.PieWedge;
import com.lanrobex.office.word.geometry.shapes.Plaque;
import com.lanrobex.office.word.geometry.shapes.PlaqueTabs;
import com.lanrobex.office.word.geometry.shapes.Plus;
import com.lanrobex.office.word.geometry.shapes.QuadArrow;
import com.lanrobex.office.word.geometry.shapes.QuadArrowCallout;
import com.lanrobex.office.word.geometry.shapes.Rect;
import com.lanrobex.office.word.geometry.shapes.Ribbon;
import com.lanrobex.office.word.geometry.shapes.Ribbon2;
import com.lanrobex.office.word.geometry.shapes.RightArrow;
import com.lanrobex.office.word.geometry.shapes.RightArrowCallout;
import com.lanrobex.office.word.geometry.shapes.RightBrace;
import com.lanrobex.office.word.geometry.shapes.RightBracket;
import com.lanrobex.office.word.geometry.shapes.Round1Rect;
import com.lanrobex.office.word.geometry.shapes.Round2DiagRect;
import com.lanrobex.office.word.geometry.shapes.Round2SameRect;
import com.lanrobex.office.word.geometry.shapes.RoundRect;
import com.lanrobex.office.word.geometry.shapes.RtTriangle;
import com.lanrobex.office.word.geometry.shapes.SmileyFace;
import com.lanrobex.office.word.geometry.shapes.Snip1Rect;
import com.lanrobex.office.word.geometry.shapes.Snip2DiagRect;
import com.lanrobex.office.word.geometry.shapes.Snip2SameRect;
import com.lanrobex.office.word.geometry.shapes.SnipRoundRect;
import com.lanrobex.office.word.geometry.shapes.SquareTabs;
import com.lanrobex.office.word.geometry.shapes.Star10;
import com.lanrobex.office.word.geometry.shapes.Star12;
import com.lanrobex.office.word.geometry.shapes.Star16;
import com.lanrobex.office.word.geometry.shapes.Star24;
import com.lanrobex.office.word.geometry.shapes.Star32;
import com.lanrobex.office.word.geometry.shapes.Star4;
import com.lanrobex.office.word.geometry.shapes.Star5;
import com.lanrobex.office.word.geometry.shapes.Star6;
import com.lanrobex.office.word.geometry.shapes.Star7;
import com.lanrobex.office.word.geometry.shapes.Star8;
import com.lanrobex.office.word.geometry.shapes.StraightConnector1;
import com.lanrobex.office.word.geometry.shapes.StripedRightArrow;
import com.lanrobex.office.word.geometry.shapes.Sun;
import com.lanrobex.office.word.geometry.shapes.SwooshArrow;
import com.lanrobex.office.word.geometry.shapes.Teardrop;
import com.lanrobex.office.word.geometry.shapes.Trapezoid;
import com.lanrobex.office.word.geometry.shapes.Triangle;
import com.lanrobex.office.word.geometry.shapes.UpArrow;
import com.lanrobex.office.word.geometry.shapes.UpArrowCallout;
import com.lanrobex.office.word.geometry.shapes.UpDownArrow;
import com.lanrobex.office.word.geometry.shapes.UpDownArrowCallout;
import com.lanrobex.office.word.geometry.shapes.UturnArrow;
import com.lanrobex.office.word.geometry.shapes.VerticalScroll;
import com.lanrobex.office.word.geometry.shapes.Wave;
import com.lanrobex.office.word.geometry.shapes.WedgeEllipseCallout;
import com.lanrobex.office.word.geometry.shapes.WedgeRectCallout;
import com.lanrobex.office.word.geometry.shapes.WedgeRoundRectCallout;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use the class as GeometryFactory.createGeometry(...). The
 * only shared state is the shapeClasses table, which is built when the class is first initialized
 * and consulted on every call.
 */
public class GeometryFactory {

	/**
	 * Keys are exact, case-sensitive class-style names such as "RoundRect", and values are the
	 * classes to instantiate. The map is public, static and mutable, so other code can read it or
	 * register more shapes with put before calling createGeometry. A HashMap keeps no insertion
	 * order and does no synchronization of its own, so concurrent writes while lookups run need
	 * outside coordination.
	 */
	public static final Map<String, Class<? extends Geometry>> shapeClasses = new HashMap<String, Class<? extends Geometry>>();

	static {
		// In every entry the key equals the simple name of its class. That matters because
		// createGeometry builds the key from the incoming name only by capitalizing the first
		// letter. For example, "flowChartDecision" becomes "FlowChartDecision" and finds its
		// entry, while "flowchartdecision" becomes "Flowchartdecision" and finds nothing.
		shapeClasses.put("AccentBorderCallout1", AccentBorderCallout1.class);
		shapeClasses.put("AccentBorderCallout2", AccentBorderCallout2.class);
		shapeClasses.put("AccentBorderCallout3", AccentBorderCallout3.class);
		shapeClasses.put("AccentCallout1", AccentCallout1.class);
		shapeClasses.put("AccentCallout2", AccentCallout2.class);
		shapeClasses.put("AccentCallout3", AccentCallout3.class);
		shapeClasses.put("ActionButtonBackPrevious", ActionButtonBackPrevious.class);
		shapeClasses.put("ActionButtonBeginning", ActionButtonBeginning.class);
		shapeClasses.put("ActionButtonBlank", ActionButtonBlank.class);
		shapeClasses.put("ActionButtonDocument", ActionButtonDocument.class);
		shapeClasses.put("ActionButtonEnd", ActionButtonEnd.class);
		shapeClasses.put("ActionButtonForwardNext", ActionButtonForwardNext.class);
		shapeClasses.put("ActionButtonHelp", ActionButtonHelp.class);
		shapeClasses.put("ActionButtonHome", ActionButtonHome.class);
		shapeClasses.put("ActionButtonInformation", ActionButtonInformation.class);
		shapeClasses.put("ActionButtonMovie", ActionButtonMovie.class);
		shapeClasses.put("ActionButtonReturn", ActionButtonReturn.class);
		shapeClasses.put("ActionButtonSound", ActionButtonSound.class);
		// Arc and ArcCompat are separate keys. A plain "arc" name always resolves here, and
		// ArcCompat is reached only when the caller's name carries the Compat suffix.
		shapeClasses.put("Arc", Arc.class);
		shapeClasses.put("BentArrow", BentArrow.class);
		shapeClasses.put("BentConnector2", BentConnector2.class);
		shapeClasses.put("BentConnector3", BentConnector3.class);
		shapeClasses.put("BentConnector4", BentConnector4.class);
		shapeClasses.put("BentConnector5", BentConnector5.class);
		shapeClasses.put("BentUpArrow", BentUpArrow.class);
		shapeClasses.put("Bevel", Bevel.class);
		shapeClasses.put("BlockArc", BlockArc.class);
		shapeClasses.put("BorderCallout1", BorderCallout1.class);
		shapeClasses.put("BorderCallout2", BorderCallout2.class);
		shapeClasses.put("BorderCallout3", BorderCallout3.class);
		shapeClasses.put("BracePair", BracePair.class);
		shapeClasses.put("BracketPair", BracketPair.class);
		shapeClasses.put("Callout1", Callout1.class);
		shapeClasses.put("Callout2", Callout2.class);
		shapeClasses.put("Callout3", Callout3.class);
		shapeClasses.put("Can", Can.class);
		shapeClasses.put("ChartPlus", ChartPlus.class);
		shapeClasses.put("ChartStar", ChartStar.class);
		shapeClasses.put("ChartX", ChartX.class);
		shapeClasses.put("Chevron", Chevron.class);
		shapeClasses.put("Chord", Chord.class);
		shapeClasses.put("CircularArrow", CircularArrow.class);
		shapeClasses.put("Cloud", Cloud.class);
		shapeClasses.put("CloudCallout", CloudCallout.class);
		shapeClasses.put("Corner", Corner.class);
		shapeClasses.put("CornerTabs", CornerTabs.class);
		shapeClasses.put("Cube", Cube.class);
		// The connector entries are registered like any other shape. Lookup makes no distinction
		// between connectors and closed shapes, so a name such as "curvedConnector3" resolves by
		// its spelling alone.
		shapeClasses.put("CurvedConnector2", CurvedConnector2.class);
		shapeClasses.put("CurvedConnector3", CurvedConnector3.class);
		shapeClasses.put("CurvedConnector4", CurvedConnector4.class);
		shapeClasses.put("CurvedConnector5", CurvedConnector5.class);
		shapeClasses.put("CurvedDownArrow", CurvedDownArrow.class);
		shapeClasses.put("CurvedLeftArrow", CurvedLeftArrow.class);
		shapeClasses.put("CurvedRightArrow", CurvedRightArrow.class);
		shapeClasses.put("CurvedUpArrow", CurvedUpArrow.class);
		shapeClasses.put("Decagon", Decagon.class);
		shapeClasses.put("DiagStripe", DiagStripe.class);
		shapeClasses.put("Diamond", Diamond.class);
		shapeClasses.put("Dodecagon", Dodecagon.class);
		shapeClasses.put("Donut", Donut.class);
		shapeClasses.put("DoubleWave", DoubleWave.class);
		shapeClasses.put("DownArrow", DownArrow.class);
		shapeClasses.put("DownArrowCallout", DownArrowCallout.class);
		shapeClasses.put("Ellipse", Ellipse.class);
		shapeClasses.put("EllipseRibbon", EllipseRibbon.class);
		shapeClasses.put("EllipseRibbon2", EllipseRibbon2.class);
		shapeClasses.put("FlowChartAlternateProcess", FlowChartAlternateProcess.class);
		shapeClasses.put("FlowChartCollate", FlowChartCollate.class);
		shapeClasses.put("FlowChartConnector", FlowChartConnector.class);
		shapeClasses.put("FlowChartDecision", FlowChartDecision.class);
		shapeClasses.put("FlowChartDelay", FlowChartDelay.class);
		shapeClasses.put("FlowChartDisplay", FlowChartDisplay.class);
		shapeClasses.put("FlowChartDocument", FlowChartDocument.class);
		shapeClasses.put("FlowChartExtract", FlowChartExtract.class);
		shapeClasses.put("FlowChartInputOutput", FlowChartInputOutput.class);
		shapeClasses.put("FlowChartInternalStorage", FlowChartInternalStorage.class);
		shapeClasses.put("FlowChartMagneticDisk", FlowChartMagneticDisk.class);
		shapeClasses.put("FlowChartMagneticDrum", FlowChartMagneticDrum.class);
		shapeClasses.put("FlowChartMagneticTape", FlowChartMagneticTape.class);
		shapeClasses.put("FlowChartManualInput", FlowChartManualInput.class);
		shapeClasses.put("FlowChartManualOperation", FlowChartManualOperation.class);
		shapeClasses.put("FlowChartMerge", FlowChartMerge.class);
		shapeClasses.put("FlowChartMultidocument", FlowChartMultidocument.class);
		shapeClasses.put("FlowChartOfflineStorage", FlowChartOfflineStorage.class);
		shapeClasses.put("FlowChartOffpageConnector", FlowChartOffpageConnector.class);
		shapeClasses.put("FlowChartOnlineStorage", FlowChartOnlineStorage.class);
		shapeClasses.put("FlowChartOr", FlowChartOr.class);
		shapeClasses.put("FlowChartPredefinedProcess", FlowChartPredefinedProcess.class);
		shapeClasses.put("FlowChartPreparation", FlowChartPreparation.class);
		shapeClasses.put("FlowChartProcess", FlowChartProcess.class);
		shapeClasses.put("FlowChartPunchedCard", FlowChartPunchedCard.class);
		shapeClasses.put("FlowChartPunchedTape", FlowChartPunchedTape.class);
		shapeClasses.put("FlowChartSort", FlowChartSort.class);
		shapeClasses.put("FlowChartSummingJunction", FlowChartSummingJunction.class);
		shapeClasses.put("FlowChartTerminator", FlowChartTerminator.class);
		shapeClasses.put("FoldedCorner", FoldedCorner.class);
		shapeClasses.put("Frame", Frame.class);
		shapeClasses.put("Funnel", Funnel.class);
		shapeClasses.put("Gear6", Gear6.class);
		shapeClasses.put("Gear9", Gear9.class);
		shapeClasses.put("HalfFrame", HalfFrame.class);
		shapeClasses.put("Heart", Heart.class);
		shapeClasses.put("Heptagon", Heptagon.class);
		shapeClasses.put("Hexagon", Hexagon.class);
		shapeClasses.put("HomePlate", HomePlate.class);
		shapeClasses.put("HorizontalScroll", HorizontalScroll.class);
		shapeClasses.put("IrregularSeal1", IrregularSeal1.class);
		shapeClasses.put("IrregularSeal2", IrregularSeal2.class);
		shapeClasses.put("LeftArrow", LeftArrow.class);
		shapeClasses.put("LeftArrowCallout", LeftArrowCallout.class);
		shapeClasses.put("LeftBrace", LeftBrace.class);
		shapeClasses.put("LeftBracket", LeftBracket.class);
		shapeClasses.put("LeftCircularArrow", LeftCircularArrow.class);
		shapeClasses.put("LeftRightArrow", LeftRightArrow.class);
		shapeClasses.put("LeftRightArrowCallout", LeftRightArrowCallout.class);
		shapeClasses.put("LeftRightCircularArrow", LeftRightCircularArrow.class);
		shapeClasses.put("LeftRightRibbon", LeftRightRibbon.class);
		shapeClasses.put("LeftRightUpArrow", LeftRightUpArrow.class);
		shapeClasses.put("LeftUpArrow", LeftUpArrow.class);
		shapeClasses.put("LightningBolt", LightningBolt.class);
		// Line and LineInv are distinct keys. A name must match one of them exactly after
		// first-letter capitalization, so "lineInv" selects LineInv and "lineinv" selects nothing.
		shapeClasses.put("Line", Line.class);
		shapeClasses.put("LineInv", LineInv.class);
		shapeClasses.put("MathDivide", MathDivide.class);
		shapeClasses.put("MathEqual", MathEqual.class);
		shapeClasses.put("MathMinus", MathMinus.class);
		shapeClasses.put("MathMultiply", MathMultiply.class);
		shapeClasses.put("MathNotEqual", MathNotEqual.class);
		shapeClasses.put("MathPlus", MathPlus.class);
		shapeClasses.put("Moon", Moon.class);
		shapeClasses.put("NonIsoscelesTrapezoid", NonIsoscelesTrapezoid.class);
		shapeClasses.put("NoSmoking", NoSmoking.class);
		shapeClasses.put("NotchedRightArrow", NotchedRightArrow.class);
		shapeClasses.put("Octagon", Octagon.class);
		shapeClasses.put("Parallelogram", Parallelogram.class);
		shapeClasses.put("Pentagon", Pentagon.class);
		shapeClasses.put("Pie", Pie.class);
		shapeClasses.put("PieWedge", PieWedge.class);
		shapeClasses.put("Plaque", Plaque.class);
		shapeClasses.put("PlaqueTabs", PlaqueTabs.class);
		shapeClasses.put("Plus", Plus.class);
		shapeClasses.put("QuadArrow", QuadArrow.class);
		shapeClasses.put("QuadArrowCallout", QuadArrowCallout.class);
		shapeClasses.put("Rect", Rect.class);
		shapeClasses.put("Ribbon", Ribbon.class);
		shapeClasses.put("Ribbon2", Ribbon2.class);
		shapeClasses.put("RightArrow", RightArrow.class);
		shapeClasses.put("RightArrowCallout", RightArrowCallout.class);
		shapeClasses.put("RightBrace", RightBrace.class);
		shapeClasses.put("RightBracket", RightBracket.class);
		shapeClasses.put("Round1Rect", Round1Rect.class);
		shapeClasses.put("Round2DiagRect", Round2DiagRect.class);
		shapeClasses.put("Round2SameRect", Round2SameRect.class);
		shapeClasses.put("RoundRect", RoundRect.class);
		shapeClasses.put("RtTriangle", RtTriangle.class);
		shapeClasses.put("SmileyFace", SmileyFace.class);
		shapeClasses.put("Snip1Rect", Snip1Rect.class);
		shapeClasses.put("Snip2DiagRect", Snip2DiagRect.class);
		shapeClasses.put("Snip2SameRect", Snip2SameRect.class);
		shapeClasses.put("SnipRoundRect", SnipRoundRect.class);
		shapeClasses.put("SquareTabs", SquareTabs.class);
		// The Star entries are listed with Star10 through Star32 before Star4. HashMap lookup
		// ignores the order of put calls, so this ordering has no effect on which class a name
		// resolves to.
		shapeClasses.put("Star10", Star10.class);
		shapeClasses.put("Star12", Star12.class);
		shapeClasses.put("Star16", Star16.class);
		shapeClasses.put("Star24", Star24.class);
		shapeClasses.put("Star32", Star32.class);
		shapeClasses.put("Star4", Star4.class);
		shapeClasses.put("Star5", Star5.class);
		shapeClasses.put("Star6", Star6.class);
		shapeClasses.put("Star7", Star7.class);
		shapeClasses.put("Star8", Star8.class);
		shapeClasses.put("StraightConnector1", StraightConnector1.class);
		shapeClasses.put("StripedRightArrow", StripedRightArrow.class);
		shapeClasses.put("Sun", Sun.class);
		shapeClasses.put("SwooshArrow", SwooshArrow.class);
		shapeClasses.put("Teardrop", Teardrop.class);
		// Trapezoid is the class for "trapezoid". The TrapezoidCompat entry further down is only
		// reached with the full "trapezoidCompat" name.
		shapeClasses.put("Trapezoid", Trapezoid.class);
		shapeClasses.put("Triangle", Triangle.class);
		shapeClasses.put("UpArrow", UpArrow.class);
		shapeClasses.put("UpArrowCallout", UpArrowCallout.class);
		shapeClasses.put("UpDownArrow", UpDownArrow.class);
		shapeClasses.put("UpDownArrow", UpDownArrow.class);
		shapeClasses.put("UpDownArrowCallout", UpDownArrowCallout.class);
		shapeClasses.put("UturnArrow", UturnArrow.class);
		shapeClasses.put("VerticalScroll", VerticalScroll.class);
		shapeClasses.put("Wave", Wave.class);
		shapeClasses.put("WedgeEllipseCallout", WedgeEllipseCallout.class);
		shapeClasses.put("WedgeRectCallout", WedgeRectCallout.class);
		shapeClasses.put("WedgeRoundRectCallout", WedgeRoundRectCallout.class);
		// Compat
		shapeClasses.put("AccentBorderCallout90Compat", AccentBorderCallout90Compat.class);
		// The Compat entries are distinct keys carrying the "Compat" suffix, so a name must
		// include that suffix to reach these classes. For example, "bentArrowCompat" becomes
		// "BentArrowCompat" and selects BentArrowCompat, while "bentArrow" still selects
		// BentArrow.
		shapeClasses.put("AccentCallout90Compat", AccentCallout90Compat.class);
		shapeClasses.put("BentArrowCompat", BentArrowCompat.class);
		shapeClasses.put("BentUpArrowCompat", BentUpArrowCompat.class);
		shapeClasses.put("BlockArcCompat", BlockArcCompat.class);
		shapeClasses.put("BorderCallout90Compat", BorderCallout90Compat.class);
		shapeClasses.put("Callout90Compat", Callout90Compat.class);
		shapeClasses.put("CircularArrowCompat", CircularArrowCompat.class);
		shapeClasses.put("LeftRightUpArrowCompat", LeftRightUpArrowCompat.class);
		shapeClasses.put("LeftUpArrowCompat", LeftUpArrowCompat.class);
		shapeClasses.put("QuadArrowCalloutCompat", QuadArrowCalloutCompat.class);
		shapeClasses.put("QuadArrowCompat", QuadArrowCompat.class);
		shapeClasses.put("TrapezoidCompat", TrapezoidCompat.class);
		shapeClasses.put("UturnArrowCompat", UturnArrowCompat.class);
		// ArcCompat sits last in the block, out of alphabetical order. That placement has no
		// effect on lookup, because each key is looked up by hash regardless of when it was put.
		shapeClasses.put("ArcCompat", ArcCompat.class);
	}

	/**
	 * Maps a shape name to a fresh instance built with the no-argument constructor. sh must be
	 * non-null and non-empty. The charAt(0) call runs before any try block, so null throws
	 * NullPointerException and "" throws StringIndexOutOfBoundsException to the caller instead of
	 * returning null.
	 */
	public static Geometry createGeometry(String sh) {
		// Shape names are looked up with their first letter capitalized
		String className = Character.toUpperCase(sh.charAt(0)) + sh.substring(1);
		// A miss yields null from the map, and the method then skips straight to returning null
		// without attempting any reflection.
		Class<? extends Geometry> shapeClass = shapeClasses.get(className);
		if (shapeClass != null) {
			try {
				// Class.newInstance needs a no-argument constructor the caller can access. It
				// returns a new object on every call, with no caching, so two calls for the same
				// name never share a Geometry. Anything the constructor throws, including checked
				// exceptions, propagates out of newInstance and lands in the handlers below.
				return shapeClass.newInstance();
			} catch (Exception e) {
			} catch (Error e) {
			}
		}
		// Reached for an unknown name and for any Exception or Error raised while creating the
		// instance, such as a missing no-argument constructor or an ExceptionInInitializerError
		// from a shape's static setup. The cause is discarded, so a null result cannot tell these
		// cases apart.
		return null;
	}

	/**
	 * Uses the same name rule as the one-argument overload, with the same non-null, non-empty
	 * requirement on sh. adj is handed unchanged to a Map-taking constructor when one exists,
	 * including when adj is null. Otherwise adj is ignored and the shape is built with its
	 * no-argument constructor.
	 */
	public static Geometry createGeometry(String sh, Map<String, Double> adj) {
		// charAt(0) runs outside the try, so a null or empty name throws to the caller here as
		// well, before the map constructor is tried.
		String className = Character.toUpperCase(sh.charAt(0)) + sh.substring(1);
		Class<? extends Geometry> shapeClass = shapeClasses.get(className);
		if (shapeClass != null) {
			// Prefer a constructor taking the adjust values, else fall back to the default one
			try {
				// getConstructor finds only a public constructor whose single declared parameter
				// type is exactly Map. A constructor declared with HashMap, or a non-public one,
				// is not found and sends control to the fallback. Generic type arguments are
				// erased at run time, so any Map<String, Double> fits the parameter.
				return shapeClass.getConstructor(Map.class).newInstance(adj);
			} catch (NoSuchMethodException e) {
				// Runs only when no matching public Map constructor exists. The shape is then
				// built exactly as in the one-argument overload, and adj has no effect. This
				// NoSuchMethodException handler must come before the broader Exception handler,
				// because Java rejects a subclass catch that follows its superclass's catch.
				try {
					return (Geometry) shapeClass.newInstance();
				} catch (Exception e1) {
				} catch (Error e2) {
				}
			} catch (Exception e) {
			} catch (Error e) {
			}
		}
		// Null is returned when the name is unknown, or when the fallback constructor fails. It is
		// also returned when the Map constructor itself throws: Constructor.newInstance wraps that
		// failure in InvocationTargetException, which the outer Exception handler swallows without
		// trying the no-argument fallback.
		return null;
	}
}
