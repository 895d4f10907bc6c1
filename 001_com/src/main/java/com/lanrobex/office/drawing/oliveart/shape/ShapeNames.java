/*
 * Maps binary shape type codes to type names, and type names to preset geometry names and back
 * again. TYPE_NAMES is indexed by code. The static block builds a name-to-code map, loads the
 * PRESETS exceptions, and then builds a reverse map from preset to type. presetName turns a type
 * name into a preset. normalizeName turns a preset or type name back into a type name that
 * getShapeCode can look up.
 */
package com.lanrobex.office.drawing.oliveart.shape;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of the binary shape types (the shape type code of a shape record, 0 to 202) and the
 * preset geometry name that each one is drawn with.
 */
public final class ShapeNames {
	private ShapeNames() {
	}

	/**
	 * The array index is the shape type code, so the order must not change: index 0 is
	 * NotPrimitive, 1 is Rectangle, and TextBox is the last entry at 202.
	 */
	private static final String[] TYPE_NAMES = {
		"NotPrimitive", "Rectangle", "RoundRectangle", "Ellipse", "Diamond", "IsocelesTriangle",
		"RightTriangle", "Parallelogram", "Trapezoid", "Hexagon", "Octagon", "Plus",
		"Star", "Arrow", "ThickArrow", "HomePlate", "Cube", "Balloon",
		"Seal", "Arc", "Line", "Plaque", "Can", "Donut",
		"TextSimple", "TextOctagon", "TextHexagon", "TextCurve", "TextWave", "TextRing",
		"TextOnCurve", "TextOnRing", "StraightConnector1", "BentConnector2", "BentConnector3", "BentConnector4",
		"BentConnector5", "CurvedConnector2", "CurvedConnector3", "CurvedConnector4", "CurvedConnector5", "Callout1",
		"Callout2", "Callout3", "AccentCallout1", "AccentCallout2", "AccentCallout3", "BorderCallout1",
		"BorderCallout2", "BorderCallout3", "AccentBorderCallout1", "AccentBorderCallout2", "AccentBorderCallout3", "Ribbon",
		"Ribbon2", "Chevron", "Pentagon", "NoSmoking", "Seal8", "Seal16",
		"Seal32", "WedgeRectCallout", "WedgeRRectCallout", "WedgeEllipseCallout", "Wave", "FoldedCorner",
		"LeftArrow", "DownArrow", "UpArrow", "LeftRightArrow", "UpDownArrow", "IrregularSeal1",
		"IrregularSeal2", "LightningBolt", "Heart", "PictureFrame", "QuadArrow", "LeftArrowCallout",
		"RightArrowCallout", "UpArrowCallout", "DownArrowCallout", "LeftRightArrowCallout", "UpDownArrowCallout", "QuadArrowCallout",
		"Bevel", "LeftBracket", "RightBracket", "LeftBrace", "RightBrace", "LeftUpArrow",
		"BentUpArrow", "BentArrow", "Seal24", "StripedRightArrow", "NotchedRightArrow", "BlockArc",
		"SmileyFace", "VerticalScroll", "HorizontalScroll", "CircularArrow", "NotchedCircularArrow", "UturnArrow",
		"CurvedRightArrow", "CurvedLeftArrow", "CurvedUpArrow", "CurvedDownArrow", "CloudCallout", "EllipseRibbon",
		"EllipseRibbon2", "FlowChartProcess", "FlowChartDecision", "FlowChartInputOutput", "FlowChartPredefinedProcess", "FlowChartInternalStorage",
		"FlowChartDocument", "FlowChartMultidocument", "FlowChartTerminator", "FlowChartPreparation", "FlowChartManualInput", "FlowChartManualOperation",
		"FlowChartConnector", "FlowChartPunchedCard", "FlowChartPunchedTape", "FlowChartSummingJunction", "FlowChartOr", "FlowChartCollate",
		"FlowChartSort", "FlowChartExtract", "FlowChartMerge", "FlowChartOfflineStorage", "FlowChartOnlineStorage", "FlowChartMagneticTape",
		"FlowChartMagneticDisk", "FlowChartMagneticDrum", "FlowChartDisplay", "FlowChartDelay", "TextPlainText", "TextStop",
		"TextTriangle", "TextTriangleInverted", "TextChevron", "TextChevronInverted", "TextRingInside", "TextRingOutside",
		"TextArchUpCurve", "TextArchDownCurve", "TextCircleCurve", "TextButtonCurve", "TextArchUpPour", "TextArchDownPour",
		"TextCirclePour", "TextButtonPour", "TextCurveUp", "TextCurveDown", "TextCascadeUp", "TextCascadeDown",
		"TextWave1", "TextWave2", "TextWave3", "TextWave4", "TextInflate", "TextDeflate",
		"TextInflateBottom", "TextDeflateBottom", "TextInflateTop", "TextDeflateTop", "TextDeflateInflate", "TextDeflateInflateDeflate",
		"TextFadeRight", "TextFadeLeft", "TextFadeUp", "TextFadeDown", "TextSlantUp", "TextSlantDown",
		"TextCanUp", "TextCanDown", "FlowChartAlternateProcess", "FlowChartOffpageConnector", "Callout90", "AccentCallout90",
		"BorderCallout90", "AccentBorderCallout90", "LeftRightUpArrow", "Sun", "Moon", "BracketPair",
		"BracePair", "Seal4", "DoubleWave", "ActionButtonBlank", "ActionButtonHome", "ActionButtonHelp",
		"ActionButtonInformation", "ActionButtonForwardNext", "ActionButtonBackPrevious", "ActionButtonEnd", "ActionButtonBeginning", "ActionButtonReturn",
		"ActionButtonDocument", "ActionButtonSound", "ActionButtonMovie", "HostControl", "TextBox"
	};

	/** Type names whose preset geometry is not the type name with a lower-case first letter. */
	private static final String[][] PRESETS = {
		{ "Rectangle", "rect" }, { "RoundRectangle", "roundRect" }, { "IsocelesTriangle", "triangle" },
		{ "RightTriangle", "rtTriangle" }, { "Star", "star5" }, { "Arrow", "rightArrow" },
		{ "ThickArrow", "rightArrow" }, { "Balloon", "wedgeRoundRectCallout" }, { "Seal", "star16" },
		{ "Seal4", "star4" }, { "Seal8", "star8" }, { "Seal16", "star16" }, { "Seal24", "star24" },
		{ "Seal32", "star32" }, { "WedgeRRectCallout", "wedgeRoundRectCallout" },
		{ "PictureFrame", "frame" }, { "Pentagon", "homePlate" }, { "NotchedCircularArrow", "circularArrow" },
		{ "TextBox", "rect" }, { "TextSimple", "rect" }, { "HostControl", "rect" }, { "NotPrimitive", "rect" },
		{ "Callout90", "callout90Compat" }, { "AccentCallout90", "accentCallout90Compat" },
		{ "BorderCallout90", "borderCallout90Compat" }, { "AccentBorderCallout90", "accentBorderCallout90Compat" },
	};

	/**
	 * Each type name maps to its position in TYPE_NAMES.
	 */
	private static final Map<String, Short> CODES = new HashMap<String, Short>();
	private static final Map<String, String> PRESET_NAMES = new HashMap<String, String>();
	/**
	 * Several types share one preset (Arrow and ThickArrow both draw as rightArrow), so this map
	 * keeps just one type per preset.
	 */
	private static final Map<String, String> TYPE_OF_PRESET = new HashMap<String, String>();

	static {
		for (short i = 0; i < TYPE_NAMES.length; i++) {
			CODES.put(TYPE_NAMES[i], i);
		}
		for (String[] p : PRESETS) {
			PRESET_NAMES.put(p[0], p[1]);
		}
		// The first primitive type that draws with a preset is the one the preset stands for.
		for (int i = 1; i < TYPE_NAMES.length; i++) {
			// The loop starts at 1 so that NotPrimitive, which also draws as rect, never becomes
			// the type for rect; Rectangle at code 1 claims rect first.
			String name = TYPE_NAMES[i];
			String preset = presetName(name);
			// The first type in code order wins. For example, star16 is reached first from Seal
			// (code 18), so Seal16 (code 59) is not stored, and normalizeName("star16") gives
			// Seal.
			if (!TYPE_OF_PRESET.containsKey(preset)) {
				TYPE_OF_PRESET.put(preset, name);
			}
		}
	}

	/** The type name of a shape type code, or null for a code outside the table. */
	public static String typeName(short code) {
		// Negative codes and codes past the end return null instead of throwing.
		return code >= 0 && code < TYPE_NAMES.length ? TYPE_NAMES[code] : null;
	}

	public static String getShapeName(short code) {
		return typeName(code);
	}

	/** The preset geometry a type name is drawn with. */
	public static String presetName(String typeName) {
		// null and the empty string come back unchanged.
		if (typeName == null || typeName.length() == 0) {
			return typeName;
		}
		String preset = PRESET_NAMES.get(typeName);
		// A type name without an entry in PRESETS just has its first letter lowered: Ellipse gives
		// ellipse and FlowChartProcess gives flowChartProcess.
		return preset != null ? preset : Character.toLowerCase(typeName.charAt(0)) + typeName.substring(1);
	}

	/** The type name for a preset or type name, as getShapeCode takes it. */
	public static String normalizeName(String name) {
		// A known preset maps back through TYPE_OF_PRESET, so rect gives Rectangle and star5 gives
		// Star. Any other name has its first letter raised, so ellipse gives Ellipse. The name
		// must not be null, because length() is called on it.
		String type = TYPE_OF_PRESET.get(name);
		if (type != null) {
			return type;
		}
		return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/** The shape type code of a type name, or null for a name that has none. */
	public static Short getShapeCode(String typeName) {
		// The lookup is exact and case-sensitive, so pass a name that may be a preset through
		// normalizeName first.
		return CODES.get(typeName);
	}
}
