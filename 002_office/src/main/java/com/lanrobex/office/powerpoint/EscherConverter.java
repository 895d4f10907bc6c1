package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * Turns the values of the drawing records into the slide model's: anchors in master units
 * (576 to the inch), placeholder kinds, and the numbered line, arrow, colour mode and text flow
 * settings of the property tables.
 */
public class EscherConverter {

	/** Placeholder kinds of the client data's placeholder atom that the slides take from masters. */
	static final int MASTER_DATE = 7;
	static final int MASTER_SLIDE_NUMBER = 8;
	static final int MASTER_FOOTER = 9;
	static final int MASTER_HEADER = 10;

	/** Names of the drawing shape kinds, by number. */
	private static final String[] SHAPE_TYPE_NAMES = (
			"NotPrimitive Rectangle RoundRectangle Ellipse Diamond IsocelesTriangle RightTriangle " +
			"Parallelogram Trapezoid Hexagon Octagon Plus Star Arrow ThickArrow HomePlate Cube Balloon " +
			"Seal Arc Line Plaque Can Donut TextSimple TextOctagon TextHexagon TextCurve TextWave " +
			"TextRing TextOnCurve TextOnRing StraightConnector1 BentConnector2 BentConnector3 " +
			"BentConnector4 BentConnector5 CurvedConnector2 CurvedConnector3 CurvedConnector4 " +
			"CurvedConnector5 Callout1 Callout2 Callout3 AccentCallout1 AccentCallout2 AccentCallout3 " +
			"BorderCallout1 BorderCallout2 BorderCallout3 AccentBorderCallout1 AccentBorderCallout2 " +
			"AccentBorderCallout3 Ribbon Ribbon2 Chevron Pentagon NoSmoking Seal8 Seal16 Seal32 " +
			"WedgeRectCallout WedgeRRectCallout WedgeEllipseCallout Wave FoldedCorner LeftArrow DownArrow " +
			"UpArrow LeftRightArrow UpDownArrow IrregularSeal1 IrregularSeal2 LightningBolt Heart " +
			"PictureFrame QuadArrow LeftArrowCallout RightArrowCallout UpArrowCallout DownArrowCallout " +
			"LeftRightArrowCallout UpDownArrowCallout QuadArrowCallout Bevel LeftBracket RightBracket " +
			"LeftBrace RightBrace LeftUpArrow BentUpArrow BentArrow Seal24 StripedRightArrow " +
			"NotchedRightArrow BlockArc SmileyFace VerticalScroll HorizontalScroll CircularArrow " +
			"NotchedCircularArrow UturnArrow CurvedRightArrow CurvedLeftArrow CurvedUpArrow " +
			"CurvedDownArrow CloudCallout EllipseRibbon EllipseRibbon2 FlowChartProcess FlowChartDecision " +
			"FlowChartInputOutput FlowChartPredefinedProcess FlowChartInternalStorage FlowChartDocument " +
			"FlowChartMultidocument FlowChartTerminator FlowChartPreparation FlowChartManualInput " +
			"FlowChartManualOperation FlowChartConnector FlowChartPunchedCard FlowChartPunchedTape " +
			"FlowChartSummingJunction FlowChartOr FlowChartCollate FlowChartSort FlowChartExtract " +
			"FlowChartMerge FlowChartOfflineStorage FlowChartOnlineStorage FlowChartMagneticTape " +
			"FlowChartMagneticDisk FlowChartMagneticDrum FlowChartDisplay FlowChartDelay TextPlainText " +
			"TextStop TextTriangle TextTriangleInverted TextChevron TextChevronInverted TextRingInside " +
			"TextRingOutside TextArchUpCurve TextArchDownCurve TextCircleCurve TextButtonCurve " +
			"TextArchUpPour TextArchDownPour TextCirclePour TextButtonPour TextCurveUp TextCurveDown " +
			"TextCascadeUp TextCascadeDown TextWave1 TextWave2 TextWave3 TextWave4 TextInflate " +
			"TextDeflate TextInflateBottom TextDeflateBottom TextInflateTop TextDeflateTop " +
			"TextDeflateInflate TextDeflateInflateDeflate TextFadeRight TextFadeLeft TextFadeUp " +
			"TextFadeDown TextSlantUp TextSlantDown TextCanUp TextCanDown FlowChartAlternateProcess " +
			"FlowChartOffpageConnector Callout90 AccentCallout90 BorderCallout90 AccentBorderCallout90 " +
			"LeftRightUpArrow Sun Moon BracketPair BracePair Seal4 DoubleWave ActionButtonBlank " +
			"ActionButtonHome ActionButtonHelp ActionButtonInformation ActionButtonForwardNext " +
			"ActionButtonBackPrevious ActionButtonEnd ActionButtonBeginning ActionButtonReturn " +
			"ActionButtonDocument ActionButtonSound ActionButtonMovie HostControl TextBox").split(" ");

	/** Preset geometry names of the shape kinds whose names differ from them. */
	private static final String[][] PRESET_NAMES = {
			{"Rectangle", "Rect"}, {"RoundRectangle", "RoundRect"}, {"IsocelesTriangle", "Triangle"},
			{"RightTriangle", "RtTriangle"}, {"Star", "Star5"}, {"Arrow", "RightArrow"},
			{"ThickArrow", "RightArrow"}, {"Balloon", "WedgeRoundRectCallout"}, {"Seal", "Star16"},
			{"Seal4", "Star4"}, {"Seal8", "Star8"}, {"Seal16", "Star16"}, {"Seal24", "Star24"},
			{"Seal32", "Star32"}, {"WedgeRRectCallout", "WedgeRoundRectCallout"}, {"PictureFrame", "Frame"},
			{"NotchedCircularArrow", "CircularArrow"}, {"Callout90", "Callout1"},
			{"AccentCallout90", "AccentCallout1"}, {"BorderCallout90", "BorderCallout1"},
			{"AccentBorderCallout90", "AccentBorderCallout1"} };

	/** Type of a device-independent bitmap picture. */
	private static final short DIB_BLIP = (short) 0xF01F;

	/** Type of the anchor that places a shape inside its group. */
	private static final short CHILD_ANCHOR = (short) 0xF00F;

	/**
	 * A shape's rectangle: its client anchor on the slide, else its anchor in its group's
	 * coordinates, else an empty rectangle.
	 */
	public static LongRectangle getAnchor(ContainerRecord3 shape) {
		for (int i = 0; i < shape.getChildren().size(); i++) {
			Object child = shape.getChildren().get(i);
			if (child instanceof TextRuler) {
				TextRuler anchor = (TextRuler) child;
				return new LongRectangle(anchor.getLeftMargin(), anchor.getIndent(),
						anchor.getRightMargin() - anchor.getLeftMargin(), anchor.getTabStop() - anchor.getIndent());
			}
		}
		Bounds bounds = findBounds(shape, CHILD_ANCHOR);
		return bounds != null ? toRectangle(bounds) : new LongRectangle();
	}

	/** The rectangle of a group's own coordinate space, from the group atom of its first shape. */
	public static LongRectangle getChildCoordinates(ContainerRecord3 group) {
		ContainerRecord3 groupShape = group.getGroupShape();
		Bounds bounds = groupShape != null ? findBounds(groupShape, Bounds.TYPE) : null;
		return bounds != null ? toRectangle(bounds) : new LongRectangle();
	}

	/** Where a group lies: the anchor of its first shape. */
	public static LongRectangle getGroupAnchor(ContainerRecord3 group) {
		ContainerRecord3 groupShape = group.getGroupShape();
		return groupShape != null ? getAnchor(groupShape) : new LongRectangle();
	}

	private static Bounds findBounds(ContainerRecord3 shape, short type) {
		List children = shape.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof Bounds && ((Bounds) child).getRecordType() == type) {
				return (Bounds) child;
			}
		}
		return null;
	}

	private static LongRectangle toRectangle(Bounds bounds) {
		return new LongRectangle(bounds.getLeft(), bounds.getTop(), bounds.getRight() - bounds.getLeft(),
				bounds.getBottom() - bounds.getTop());
	}

	public static boolean hasHeaderPlaceholder(ContainerRecord3 drawing) {
		return hasPlaceholder(drawing, MASTER_HEADER);
	}

	public static boolean hasDateTimePlaceholder(ContainerRecord3 drawing) {
		return hasPlaceholder(drawing, MASTER_DATE);
	}

	public static boolean hasSlideNumberPlaceholder(ContainerRecord3 drawing) {
		return hasPlaceholder(drawing, MASTER_SLIDE_NUMBER);
	}

	public static boolean hasFooterPlaceholder(ContainerRecord3 drawing) {
		return hasPlaceholder(drawing, MASTER_FOOTER);
	}

	private static boolean hasPlaceholder(ContainerRecord3 drawing, int kind) {
		return findPlaceholder(drawing, kind) != null;
	}

	/** The first shape of the drawing, groups searched too, that is a placeholder of the kind. */
	static ContainerRecord3 findPlaceholder(ContainerRecord3 drawing, int kind) {
		if (drawing == null) {
			return null;
		}
		DocumentContainer clientData = drawing.getClientData();
		if (clientData != null && clientData.getColorRef() != null && clientData.getColorRef().getFlagA() == kind) {
			return drawing;
		}
		List children = drawing.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof ContainerRecord3) {
				ContainerRecord3 found = findPlaceholder((ContainerRecord3) children.get(i), kind);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The name of a drawing shape kind; unknown numbers are "NotPrimitive". */
	public static String toShapeTypeName(int shapeType) {
		return shapeType >= 0 && shapeType < SHAPE_TYPE_NAMES.length ? SHAPE_TYPE_NAMES[shapeType] : SHAPE_TYPE_NAMES[0];
	}

	/**
	 * The preset geometry of a shape kind's name. Text effects, text boxes, controls and shapes
	 * with their own path are rectangles.
	 */
	public static String toPresetName(String shapeTypeName) {
		for (int i = 0; i < PRESET_NAMES.length; i++) {
			if (PRESET_NAMES[i][0].equals(shapeTypeName)) {
				return PRESET_NAMES[i][1];
			}
		}
		if (shapeTypeName == null || shapeTypeName.startsWith("Text") || "HostControl".equals(shapeTypeName)
				|| SHAPE_TYPE_NAMES[0].equals(shapeTypeName)) {
			return "Rect";
		}
		return shapeTypeName;
	}

	/**
	 * The preset pattern that a pattern fill's picture shows: an 8 by 8 one-bit bitmap whose set
	 * pixels (or, with the colours the other way round, clear pixels) match the pattern's. Null for
	 * another picture.
	 */
	public static PresetPattern toPatternType(ChildRecord blip) {
		if (blip == null || blip.getRecordType() != DIB_BLIP || blip.content.length < 40) {
			return null;
		}
		byte[] dib = blip.content;
		int headerSize = LittleEndianReader.readInt(dib, 0);
		int width = LittleEndianReader.readInt(dib, 4);
		int height = LittleEndianReader.readInt(dib, 8);
		int bitCount = LittleEndianReader.readUnsignedShort(dib, 14);
		int colours = LittleEndianReader.readInt(dib, 32);
		int pixels = headerSize + 4 * (colours != 0 ? colours : 2);
		if (width != 8 || Math.abs(height) != 8 || bitCount != 1 || pixels + 32 > dib.length) {
			return null;
		}
		long mask = 0;
		for (int row = 0; row < 8; row++) {
			// Rows are stored bottom up unless the height is negative, each in four bytes.
			int stored = height > 0 ? 7 - row : row;
			int line = dib[pixels + 4 * stored] & 0xFF;
			for (int x = 0; x < 8; x++) {
				if ((line & (0x80 >> x)) != 0) {
					mask |= 1L << (row * 8 + x);
				}
			}
		}
		PresetPattern[] patterns = PresetPattern.values();
		for (int i = 0; i < patterns.length; i++) {
			if (patterns[i].getBits() == mask || patterns[i].getBits() == ~mask) {
				return patterns[i];
			}
		}
		return null;
	}

	/** The text records of a shape's text box, or null when it has none. */
	public static TextBody readTextBody(ContainerRecord3 shape) {
		Record2 box = shape.getClientTextbox();
		if (!(box instanceof ExBlobRecord) || ((ExBlobRecord) box).getRecords().length == 0) {
			return null;
		}
		return new TextBody(((ExBlobRecord) box).getRecords());
	}

	/** The size of a placeholder from its atom's size byte: 0 full, 1 half, 2 quarter. */
	public static ScaleFraction toPlaceholderSize(byte size) {
		switch (size) {
		case 1:
			return ScaleFraction.Half;
		case 2:
			return ScaleFraction.Quarter;
		default:
			return ScaleFraction.Full;
		}
	}

	/** The placeholder kind of the placeholder atom's number. */
	public static PlaceholderType toPlaceholderType(int kind) {
		switch (kind) {
		case 1:
		case 13:
		case 17:
			return PlaceholderType.Title;
		case 2:
		case 6:
		case 12:
		case 14:
		case 18:
			return PlaceholderType.Body;
		case 3:
		case 15:
			return PlaceholderType.CenteredTitle;
		case 4:
		case 16:
			return PlaceholderType.Subtitle;
		case 5:
		case 11:
			return PlaceholderType.SlideImage;
		case MASTER_DATE:
			return PlaceholderType.DateTime;
		case MASTER_SLIDE_NUMBER:
			return PlaceholderType.SlideNumber;
		case MASTER_FOOTER:
			return PlaceholderType.Footer;
		case MASTER_HEADER:
			return PlaceholderType.Header;
		case 19:
		case 25:
			return PlaceholderType.Object;
		case 20:
			return PlaceholderType.Chart;
		case 21:
			return PlaceholderType.Table;
		case 22:
			return PlaceholderType.ClipArt;
		case 23:
			return PlaceholderType.Diagram;
		case 24:
			return PlaceholderType.Media;
		case 26:
			return PlaceholderType.Picture;
		default:
			return PlaceholderType.None;
		}
	}

	/** 0 colour, 1 automatic, 2 grey, ... 10 hidden, in the order of ColorMode. */
	public static ColorMode toColorMode(int mode) {
		ColorMode[] modes = ColorMode.values();
		return mode >= 0 && mode < modes.length ? modes[mode] : ColorMode.Automatic;
	}

	/** 0 single, 1 double, 2 thick-thin, 3 thin-thick, 4 triple. */
	public static CompoundLineType toCompoundLine(int style) {
		CompoundLineType[] types = CompoundLineType.values();
		return style >= 0 && style < types.length ? types[style] : CompoundLineType.SINGLE_LINE;
	}

	/** The dash pattern of a line's dashing number; 0 and unknown numbers are solid. */
	public static ArrayPattern toDashPattern(int dashing) {
		switch (dashing) {
		case 1:
			return ArrayPattern.PATTERN_OTHER_C;
		case 2:
			return ArrayPattern.PATTERN_OTHER_B;
		case 3:
			return ArrayPattern.PATTERN_OTHER_A;
		case 4:
			return ArrayPattern.PATTERN_311111;
		case 5:
			return ArrayPattern.PATTERN_13;
		case 6:
			return ArrayPattern.PATTERN_43;
		case 7:
			return ArrayPattern.PATTERN_83;
		case 8:
			return ArrayPattern.PATTERN_4313;
		case 9:
			return ArrayPattern.PATTERN_8313;
		case 10:
			return ArrayPattern.PATTERN_3111;
		default:
			return ArrayPattern.NULL_PATTERN;
		}
	}

	/** 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open arrow. */
	public static ArrowType toArrowType(int end) {
		ArrowType[] types = ArrowType.values();
		return end >= 0 && end < types.length ? types[end] : ArrowType.NONE;
	}

	/** 0 short, 1 medium, 2 long. */
	public static ArrowLength toArrowLength(int length) {
		ArrowLength[] lengths = ArrowLength.values();
		return length >= 0 && length < lengths.length ? lengths[length] : ArrowLength.Medium;
	}

	/** 0 narrow, 1 medium, 2 wide. */
	public static ArrowWidth toArrowWidth(int width) {
		ArrowWidth[] widths = ArrowWidth.values();
		return width >= 0 && width < widths.length ? widths[width] : ArrowWidth.Medium;
	}

	/** 0 bevel, 1 miter, 2 round. */
	public static LineJoin toLineJoin(int join) {
		switch (join) {
		case 0:
			return LineJoin.Bevel;
		case 1:
			return LineJoin.Miter;
		default:
			return LineJoin.Round;
		}
	}

	/** 0 round, 1 square, 2 flat. */
	public static LineCap toLineCap(int cap) {
		switch (cap) {
		case 0:
			return LineCap.Round;
		case 1:
			return LineCap.Square;
		default:
			return LineCap.Flat;
		}
	}

	/** 0 horizontal, 1 top to bottom, 2 bottom to top, 3 East Asian vertical, 5 vertical. */
	public static TextDirection toTextDirection(int flow) {
		switch (flow) {
		case 1:
			return TextDirection.Vertical;
		case 2:
			return TextDirection.Vertical270;
		case 3:
			return TextDirection.EastAsianVertical;
		case 5:
			return TextDirection.WordArtVertical;
		default:
			return TextDirection.Horizontal;
		}
	}

	/** The angle in degrees brought into [0, 360). */
	public static float normalizeAngle(float angle) {
		float normal = angle % 360F;
		return normal < 0 ? normal + 360F : normal;
	}
}
