/*
 * Turns short attribute tokens such as "ctr", "dk1" or "pct10" into enum constants, builds and
 * evaluates space-separated guide formulas, and copies text style fields into a PropertyMap under
 * integer keys. Every method is static, and the only shared state is the two public PropertyMap
 * fields set up once in the static initializer. The token parsers differ on an unknown or null
 * token: some throw a RuntimeException, some return null, and some return a fixed default.
 * parseFormula builds an expression tree through parseOperand and parseGuideConstant, while
 * evaluateFormula computes a double at once from numeric tokens through the arithmetic helpers at
 * the end.
 */
package com.lanrobex.office.powerpoint;

import java.util.regex.Pattern;

public class AttributeValueParser {

	/**
	 * Used with matches(), so the whole token must be an optional minus followed by digits: "-12"
	 * qualifies, while "1.5", "+3" or "12px" do not and fall through to named values in
	 * parseOperand.
	 */
	private static final Pattern integerPattern = Pattern
			.compile("-?\\d+");

	/**
	 * Public, static and mutable, so it is one map shared by every caller in the program; whatever
	 * is put into it after class loading is seen by all later readers.
	 */
	public static final PropertyMap defaultProperties = new PropertyMap();
	/**
	 * A blank final, so it must be assigned exactly once, which happens in the static initializer
	 * below; this class never puts anything into it.
	 */
	public static final PropertyMap emptyProperties;

	// default properties: a dimension under 1801 and a gray color under 1804
	static {
		// Static field initializers and static blocks run in textual order, so defaultProperties
		// has already been constructed by the time these puts execute.
		defaultProperties.put(1801, PropertyValues.of(2, 9545));
		defaultProperties.put(1804, ColorValue.rgbHex(0x868686));
		// Assigning emptyProperties here rather than at its declaration is what the blank final
		// requires; leaving it out would be a compile error.
		emptyProperties = new PropertyMap();
	}

	/**
	 * Every test is literal.equals(value), so matching is exact and case-sensitive and a null
	 * value matches nothing; "wd10" is its own token, not "wd" plus digits, and "W" is not "w".
	 */
	public static GuideType parseGuideConstant(String value) {
		// Starts as null and stays null when no branch matches, which is the signal parseOperand
		// uses to try the numeric and named-value cases next.
		GuideType guideConstant = null;
		if ("3cd4".equals(value)) {
			guideConstant = GuideType._3cd4;
		} else if ("3cd8".equals(value)) {
			guideConstant = GuideType._3cd8;
		} else if ("5cd8".equals(value)) {
			guideConstant = GuideType._5cd8;
		} else if ("7cd8".equals(value)) {
			guideConstant = GuideType._7cd8;
		} else if ("b".equals(value)) {
			guideConstant = GuideType._b;
		} else if ("cd2".equals(value)) {
			guideConstant = GuideType._cd2;
		} else if ("cd4".equals(value)) {
			guideConstant = GuideType._cd4;
		} else if ("cd8".equals(value)) {
			guideConstant = GuideType._cd8;
		} else if ("h".equals(value)) {
			guideConstant = GuideType._h;
		} else if ("hc".equals(value)) {
			guideConstant = GuideType._hc;
		} else if ("hd2".equals(value)) {
			guideConstant = GuideType._hd2;
		} else if ("hd4".equals(value)) {
			guideConstant = GuideType._hd4;
		} else if ("hd5".equals(value)) {
			guideConstant = GuideType._hd5;
		} else if ("hd6".equals(value)) {
			guideConstant = GuideType._hd6;
		} else if ("hd8".equals(value)) {
			guideConstant = GuideType._hd8;
		} else if ("l".equals(value)) {
			guideConstant = GuideType._l;
		} else if ("ls".equals(value)) {
			guideConstant = GuideType._ls;
		} else if ("r".equals(value)) {
			guideConstant = GuideType._r;
		} else if ("ss".equals(value)) {
			guideConstant = GuideType._ss;
		} else if ("ssd2".equals(value)) {
			guideConstant = GuideType._ssd2;
		} else if ("ssd4".equals(value)) {
			guideConstant = GuideType._ssd4;
		} else if ("ssd6".equals(value)) {
			guideConstant = GuideType._ssd6;
		} else if ("ssd8".equals(value)) {
			guideConstant = GuideType._ssd8;
		} else if ("t".equals(value)) {
			guideConstant = GuideType._t;
		} else if ("vc".equals(value)) {
			guideConstant = GuideType._vc;
		} else if ("w".equals(value)) {
			guideConstant = GuideType._w;
		} else if ("wd2".equals(value)) {
			guideConstant = GuideType._wd2;
		} else if ("wd4".equals(value)) {
			guideConstant = GuideType._wd4;
		} else if ("wd5".equals(value)) {
			guideConstant = GuideType._wd5;
		} else if ("wd6".equals(value)) {
			guideConstant = GuideType._wd6;
		} else if ("wd8".equals(value)) {
			guideConstant = GuideType._wd8;
		} else if ("wd10".equals(value)) {
			guideConstant = GuideType._wd10;
		}
		// Returns null for any unlisted token, unlike most parsers below that throw, because an
		// unrecognised token here is an ordinary operand rather than an error.
		return guideConstant;
	}

	/**
	 * Returns a BulletSizeType despite the method's name; the five tokens are matched exactly, and
	 * a null or unknown token, including a differently cased one such as "Auto", reaches the throw
	 * with the raw value appended to the message.
	 */
	public static BulletSizeType parseSplitType(String value) {
		BulletSizeType type;
		if ("auto".equals(value)) {
			type = BulletSizeType.Auto;
		} else if ("cust".equals(value)) {
			type = BulletSizeType.Custom;
		} else if ("percent".equals(value)) {
			type = BulletSizeType.Percentage;
		} else if ("pos".equals(value)) {
			type = BulletSizeType.Position;
		} else if ("val".equals(value)) {
			type = BulletSizeType.Value;
		} else {
			// The message carries the offending value, so a null input shows up as "...type:null"
			// rather than a NullPointerException.
			throw new RuntimeException("SplitType shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Accepts exactly "bar" and "pie"; any other string, including null or "Bar", throws, so the
	 * caller must supply a present attribute.
	 */
	public static ChartType2 parseOfPieType(String value) {
		ChartType2 type;
		if ("bar".equals(value)) {
			type = ChartType2.Bar;
		} else if ("pie".equals(value)) {
			type = ChartType2.Pie;
		} else {
			throw new RuntimeException("OfPieType shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Maps the one- and two-letter side tokens to ShadowPosition; "tr" is the only corner
	 * accepted, so "tl" or "br" throw even though parseRectangleAlignment accepts them.
	 */
	public static ShadowPosition parseLegendPosition(String value) {
		ShadowPosition type;
		if ("b".equals(value)) {
			type = ShadowPosition.Bottom;
		} else if ("l".equals(value)) {
			type = ShadowPosition.Left;
		} else if ("r".equals(value)) {
			type = ShadowPosition.Right;
		} else if ("t".equals(value)) {
			type = ShadowPosition.Top;
		} else if ("tr".equals(value)) {
			type = ShadowPosition.TopRight;
		} else {
			throw new RuntimeException("ShadowPosition shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Accepts three groupings only; "clustered", which parseBarGrouping accepts, throws here, so
	 * the two grouping parsers are not interchangeable.
	 */
	public static ChartGrouping2 parseLineGrouping(String value) {
		ChartGrouping2 type;
		if ("percentStacked".equals(value)) {
			type = ChartGrouping2.PercentStacked;
		} else if ("stacked".equals(value)) {
			type = ChartGrouping2.Stacked;
		} else if ("standard".equals(value)) {
			type = ChartGrouping2.Standard;
		} else {
			throw new RuntimeException("ChartGrouping2 shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Whole-string comparison keeps "cone" and "coneToMax", and "pyramid" and "pyramidToMax",
	 * apart; "pyramidToMax" yields PyramidToMaximum, and anything unlisted throws.
	 */
	public static Shape3D parseShapeType(String value) {
		Shape3D type;
		if ("box".equals(value)) {
			type = Shape3D.Box;
		} else if ("cone".equals(value)) {
			type = Shape3D.Cone;
		} else if ("coneToMax".equals(value)) {
			type = Shape3D.ConeToMax;
		} else if ("cylinder".equals(value)) {
			type = Shape3D.Cylinder;
		} else if ("pyramid".equals(value)) {
			type = Shape3D.Pyramid;
		} else if ("pyramidToMax".equals(value)) {
			type = Shape3D.PyramidToMaximum;
		} else {
			throw new RuntimeException("Shape3D shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Four exact tokens; null or an unlisted value such as "right " with a trailing space throws a
	 * RuntimeException naming the value.
	 */
	public static Justification parseJustification(String value) {
		Justification type;
		if ("center".equals(value)) {
			type = Justification.center;
		} else if ("centerGroup".equals(value)) {
			type = Justification.centerGroup;
		} else if ("left".equals(value)) {
			type = Justification.left;
		} else if ("right".equals(value)) {
			type = Justification.right;
		} else {
			throw new RuntimeException("Justification shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Uses the abbreviated "bot", not "bottom" or "b"; the other spellings throw here even though
	 * other parsers in this class accept "b".
	 */
	public static TopBottom parseTopBottom(String value) {
		TopBottom type;
		if ("bot".equals(value)) {
			type = TopBottom.bot;
		} else if ("top".equals(value)) {
			type = TopBottom.top;
		} else {
			throw new RuntimeException("TopBot shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Returns a primitive boolean, so there is no null or default case: only "on" and "off" are
	 * accepted, and "true", "1" or null throw.
	 */
	public static boolean parseOnOff(String value) {
		boolean bool;
		if ("on".equals(value)) {
			bool = true;
		} else if ("off".equals(value)) {
			bool = false;
		} else {
			throw new RuntimeException("OnOff shouldn't have type:" + value);
		}
		return bool;
	}

	/**
	 * Two exact tokens; anything else, null included, throws.
	 */
	public static ShapeDelimiters parseShapeDelimiters(String value) {
		ShapeDelimiters type;
		if ("centered".equals(value)) {
			type = ShapeDelimiters.centered;
		} else if ("match".equals(value)) {
			type = ShapeDelimiters.match;
		} else {
			throw new RuntimeException("ShapeDelimiters shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Expects the long forms "bot", "center" and "top" and throws on anything else, whereas
	 * parseBaselineAlignment reads the short forms "b", "ctr" and "t" into the same enum and falls
	 * back to Automatic instead of throwing.
	 */
	public static VerticalAlignment parseVerticalAlignment(String value) {
		VerticalAlignment type;
		if ("bot".equals(value)) {
			type = VerticalAlignment.Bottom;
		} else if ("center".equals(value)) {
			type = VerticalAlignment.Center;
		} else if ("top".equals(value)) {
			type = VerticalAlignment.Top;
		} else {
			throw new RuntimeException("VerticalAlignment shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Four exact tokens; unlisted values and null throw with the value in the message.
	 */
	public static FractionType parseFractionType(String value) {
		FractionType type;
		if ("bar".equals(value)) {
			type = FractionType.bar;
		} else if ("lin".equals(value)) {
			type = FractionType.lin;
		} else if ("noBar".equals(value)) {
			type = FractionType.noBar;
		} else if ("skw".equals(value)) {
			type = FractionType.skw;
		} else {
			throw new RuntimeException("FractionType shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Uses the full word "center", unlike parseLabelAlignment, which expects "ctr"; passing a
	 * token meant for the other method throws.
	 */
	public static HorizontalAlignment parseHorizontalAlignment(String value) {
		HorizontalAlignment type;
		if ("center".equals(value)) {
			type = HorizontalAlignment.Center;
		} else if ("left".equals(value)) {
			type = HorizontalAlignment.Left;
		} else if ("right".equals(value)) {
			type = HorizontalAlignment.Right;
		} else {
			throw new RuntimeException(
					"HorizontalAlignment shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Two exact tokens; anything else throws.
	 */
	public static LimitLocation parseLimitLocation(String value) {
		LimitLocation type;
		if ("subSup".equals(value)) {
			type = LimitLocation.subSup;
		} else if ("undOvr".equals(value)) {
			type = LimitLocation.undOvr;
		} else {
			throw new RuntimeException("LimitLocation shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * The four-token superset of parseLineGrouping, adding "clustered"; results are ChartGrouping,
	 * a different enum from ChartGrouping2.
	 */
	public static ChartGrouping parseBarGrouping(String value) {
		ChartGrouping type;
		if ("clustered".equals(value)) {
			type = ChartGrouping.Clustered;
		} else if ("percentStacked".equals(value)) {
			type = ChartGrouping.PercentStacked;
		} else if ("stacked".equals(value)) {
			type = ChartGrouping.Stacked;
		} else if ("standard".equals(value)) {
			type = ChartGrouping.Standard;
		} else {
			throw new RuntimeException("ChartGrouping shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * "bar" gives Bar and "col" gives Column; the full word "column" throws.
	 */
	public static ChartType parseBarDirection(String value) {
		ChartType type;
		if ("bar".equals(value)) {
			type = ChartType.Bar;
		} else if ("col".equals(value)) {
			type = ChartType.Column;
		} else {
			throw new RuntimeException("ChartType shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Only the short forms "ctr", "l" and "r" are accepted and anything else throws;
	 * parseParagraphAlignment also returns TextAlignment but accepts more tokens and defaults to
	 * Left.
	 */
	public static TextAlignment parseLabelAlignment(String value) {
		TextAlignment type;
		if ("ctr".equals(value)) {
			type = TextAlignment.Center;
		} else if ("l".equals(value)) {
			type = TextAlignment.Left;
		} else if ("r".equals(value)) {
			type = TextAlignment.Right;
		} else {
			throw new RuntimeException("TextAlignment shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Two exact tokens mapped to GradientScaleMode; unlisted values throw.
	 */
	public static GradientScaleMode parseLayoutModeType(String value) {
		GradientScaleMode type;
		if ("edge".equals(value)) {
			type = GradientScaleMode.Edge;
		} else if ("factor".equals(value)) {
			type = GradientScaleMode.Factor;
		} else {
			throw new RuntimeException("GradientScaleMode shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Two exact tokens mapped to BorderPlacement; unlisted values throw.
	 */
	public static BorderPlacement parseLayoutTargetType(String value) {
		BorderPlacement type;
		if ("inner".equals(value)) {
			type = BorderPlacement.Inner;
		} else if ("outer".equals(value)) {
			type = BorderPlacement.Outer;
		} else {
			throw new RuntimeException("BorderPlacement shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Nine scale tokens matched exactly and case-sensitively, so "Millions" throws; the exception
	 * message labels the value as BuiltType.
	 */
	public static DisplayUnitScale parseBuiltUnit(String value) {
		DisplayUnitScale type;
		if ("billions".equals(value)) {
			type = DisplayUnitScale.Billions;
		} else if ("hundredMillions".equals(value)) {
			type = DisplayUnitScale.HundredMillions;
		} else if ("hundreds".equals(value)) {
			type = DisplayUnitScale.Hundreds;
		} else if ("hundredThousands".equals(value)) {
			type = DisplayUnitScale.HundredThousands;
		} else if ("millions".equals(value)) {
			type = DisplayUnitScale.Millions;
		} else if ("tenMillions".equals(value)) {
			type = DisplayUnitScale.TenMillions;
		} else if ("tenThousands".equals(value)) {
			type = DisplayUnitScale.TenThousands;
		} else if ("thousands".equals(value)) {
			type = DisplayUnitScale.Thousands;
		} else if ("trillions".equals(value)) {
			type = DisplayUnitScale.Trillions;
		} else {
			throw new RuntimeException("BuiltType shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * "midCat" gives MidpointOfCategory; only the two listed tokens are accepted.
	 */
	public static CrossBetween parseCrossBetween(String value) {
		CrossBetween type;
		if ("between".equals(value)) {
			type = CrossBetween.Between;
		} else if ("midCat".equals(value)) {
			type = CrossBetween.MidpointOfCategory;
		} else {
			throw new RuntimeException("CrossBetween shouldn't have type:"
					+ value);
		}
		return type;
	}

	/**
	 * Three exact tokens; "autoZero" gives AxisCrossesAtZero, and a numeric crossing value such as
	 * "5" throws here.
	 */
	public static Crosses parseCrosses(String value) {
		Crosses type;
		if ("autoZero".equals(value)) {
			type = Crosses.AxisCrossesAtZero;
		} else if ("max".equals(value)) {
			type = Crosses.Maximum;
		} else if ("min".equals(value)) {
			type = Crosses.Minimum;
		} else {
			throw new RuntimeException("Crosses shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * "none" is a real constant, TickLabelPosition.None, not a null result; only unlisted tokens
	 * throw.
	 */
	public static TickLabelPosition parseScalingTickLabel(String value) {
		TickLabelPosition type;
		if ("high".equals(value)) {
			type = TickLabelPosition.High;
		} else if ("low".equals(value)) {
			type = TickLabelPosition.Low;
		} else if ("nextTo".equals(value)) {
			type = TickLabelPosition.NextTo;
		} else if ("none".equals(value)) {
			type = TickLabelPosition.None;
		} else {
			throw new RuntimeException(
					"ScalingTickLebal shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * As with tick labels, "none" maps to TickMark.None and only unlisted tokens throw.
	 */
	public static TickMark parseScalingTickMark(String value) {
		TickMark type;
		if ("cross".equals(value)) {
			type = TickMark.Cross;
		} else if ("in".equals(value)) {
			type = TickMark.In;
		} else if ("none".equals(value)) {
			type = TickMark.None;
		} else if ("out".equals(value)) {
			type = TickMark.Out;
		} else {
			throw new RuntimeException(
					"TickMark shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * Two exact tokens; anything else throws.
	 */
	public static AxisOrientation parseScalingOrientation(String value) {
		AxisOrientation type;
		if ("maxMin".equals(value)) {
			type = AxisOrientation.MaxMin;
		} else if ("minMax".equals(value)) {
			type = AxisOrientation.MinMax;
		} else {
			throw new RuntimeException("AxisOrientation shouldn't have type:" + value);
		}
		return type;
	}
	
	/**
	 * Same single-letter tokens as parseLegendPosition except "tr", but mapped to AxisPosition;
	 * "tr" throws here.
	 */
	public static AxisPosition parseAxisPosition(String value) {
		AxisPosition type;
		if ("b".equals(value)) {
			type = AxisPosition.Bottom;
		} else if ("l".equals(value)) {
			type = AxisPosition.Left;
		} else if ("r".equals(value)) {
			type = AxisPosition.Right;
		} else if ("t".equals(value)) {
			type = AxisPosition.Top;
		} else {
			throw new RuntimeException("AxisPosition shouldn't have type:" + value);
		}
		return type;
	}

	/**
	 * A missing attribute is treated like "none": both null and "none" give TileFlip.None, while
	 * any other unlisted value throws.
	 */
	public static TileFlip parseTileFlip(String value) {
		// This initial value is overwritten in every branch that does not throw, so it does not
		// act as a fallback.
		TileFlip tile = TileFlip.None;
		if (value == null || "none".equals(value)) {
			tile = TileFlip.None;
		} else if ("x".equals(value)) {
			tile = TileFlip.Horizontal;
		} else if ("y".equals(value)) {
			tile = TileFlip.Vertical;
		} else if ("xy".equals(value)) {
			tile = TileFlip.HorizontalVertical;
		} else {
			throw new RuntimeException("TileFlipEnum shoudn't have type:"
					+ value);
		}
		return tile;
	}

	/**
	 * Null gives TopLeft, the same result as "tl", so an absent attribute is not an error; any
	 * non-null unlisted token, such as "center", throws.
	 */
	public static PictureAlignment parseRectangleAlignment(String value) {
		PictureAlignment alignment = PictureAlignment.TopLeft;
		if (value == null) {
			alignment = PictureAlignment.TopLeft;
		} else if ("b".equals(value)) {
			alignment = PictureAlignment.Bottom;
		} else if ("bl".equals(value)) {
			alignment = PictureAlignment.BottomLeft;
		} else if ("br".equals(value)) {
			alignment = PictureAlignment.BottomRight;
		} else if ("ctr".equals(value)) {
			alignment = PictureAlignment.Center;
		} else if ("l".equals(value)) {
			alignment = PictureAlignment.Left;
		} else if ("r".equals(value)) {
			alignment = PictureAlignment.Right;
		} else if ("t".equals(value)) {
			alignment = PictureAlignment.Top;
		} else if ("tl".equals(value)) {
			alignment = PictureAlignment.TopLeft;
		} else if ("tr".equals(value)) {
			alignment = PictureAlignment.TopRight;
		} else {
			throw new RuntimeException("RectangleAlignment shoudn't have type:"
					+ value);
		}
		return alignment;
	}

	/**
	 * Throws on null and on unknown tokens; parseTextDirectionOrDefault accepts the same seven
	 * tokens but returns Horizontal instead of throwing.
	 */
	public static TextDirection parseTextDirection(String value) {
		TextDirection direction;
		if ("eaVert".equals(value)) {
			direction = TextDirection.EastAsianVertical;
		} else if ("horz".equals(value)) {
			direction = TextDirection.Horizontal;
		} else if ("mongolianVert".equals(value)) {
			direction = TextDirection.MongolianVerticl;
		} else if ("vert".equals(value)) {
			direction = TextDirection.Vertical;
		} else if ("vert270".equals(value)) {
			direction = TextDirection.Vertical270;
		} else if ("wordArtVert".equals(value)) {
			direction = TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(value)) {
			direction = TextDirection.WordArtVerticalRightToLeft;
		} else {
			throw new RuntimeException("Illgal Direction Type :" + value);
		}
		return direction;
	}

	public static Expression parseFormula(String formula) {
		// split(" ") drops trailing empty strings, but two adjacent spaces inside the formula
		// produce an empty token that shifts the operands; too few tokens for a command throws
		// ArrayIndexOutOfBoundsException, while extra tokens are ignored.
		String s[] = formula.split(" ");
		// The command is compared before any operand is read, so an unknown command is reported
		// without touching s[1] onwards.
		if ("*/".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			// The three operands are passed in the order they appear in the text; this holds for
			// every three-operand branch.
			return new ProductQuotientFormula(op1, op2, op3);
		} else if ("+-".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new AddSubtractExpression(op1, op2, op3);
		} else if ("+/".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new DivideFormula(op1, op2, op3);
		} else if ("?:".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new ConditionalExpression(op1, op2, op3);
		} else if ("abs".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			return new AbsoluteFormula(op1);
		} else if ("at2".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new ArcAngleFormula(op1, op2);
		} else if ("cat2".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new CosAtan2Expression(op1, op2, op3);
		} else if ("cos".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new CosExpression(op1, op2);
		} else if ("max".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new MaxExpression(op1, op2);
		} else if ("min".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new MinExpression(op1, op2);
		} else if ("mod".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			// mod builds a ModulusFormula from three operands; in evaluateFormula the same command
			// goes to magnitude.
			return new ModulusFormula(op1, op2, op3);
		} else if ("pin".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new ClampFormula(op1, op2, op3);
		} else if ("sat2".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			Evaluable op3 = parseOperand(s[3]);
			return new ScaledSinAtan2Formula(op1, op2, op3);
		} else if ("sin".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new SineFormula(op1, op2);
		} else if ("sqrt".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			return new SqrtFormula(op1);
		} else if ("tan".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			Evaluable op2 = parseOperand(s[2]);
			return new AngleTanFormula(op1, op2);
		} else if ("val".equals(s[0])) {
			Evaluable op1 = parseOperand(s[1]);
			// The cast succeeds only when the object parseOperand returns also implements
			// Expression; otherwise a ClassCastException is raised here rather than an Expression
			// being returned.
			return (Expression) op1;
		} else {
			// The message does not include the unknown command, so callers that need it must log
			// the formula themselves.
			throw new RuntimeException("Illegal Commands");
		}
	}

	/**
	 * Returns a FillMode for six exact tokens; unknown values and null throw with a fixed message
	 * that omits the token.
	 */
	public static FillMode parseColorTransform(String type) {
		FillMode trans;

		if ("darken".equals(type)) {
			trans = FillMode.Darken;
		} else if ("darkenLess".equals(type)) {
			trans = FillMode.DarkenLess;
		} else if ("lighten".equals(type)) {
			trans = FillMode.Lighten;
		} else if ("lightenLess".equals(type)) {
			trans = FillMode.LightenLess;
		} else if ("none".equals(type)) {
			trans = FillMode.None;
		} else if ("norm".equals(type)) {
			trans = FillMode.Norm;
		} else {
			throw new RuntimeException("Such type isn't defined");
		}

		return trans;
	}

	/**
	 * Guide constants are tried before numbers and names, so a token such as "w" or "hd2" always
	 * becomes a GuideFormula and never a NamedValueFormula. This relies on parseGuideConstant
	 * returning null, not throwing, for unknown tokens. arg must be non-null: a null passes the
	 * guide lookup and then fails in the matcher with a NullPointerException.
	 */
	public static Evaluable parseOperand(String arg) {
		// A null arg makes every equals test false, so the lookup returns null and control reaches
		// the matcher.
		GuideType guide = parseGuideConstant(arg);
		if (guide != null) {
			return new GuideFormula(guide);
		} else if (integerPattern.matcher(arg).matches()) {
			// The digits are parsed as a double, not an int, so a long digit string such as
			// "99999999999" gives a large constant rather than overflowing.
			return new ConstantExpression(Double.parseDouble(arg));
		} else {
			// Any token that is neither a guide constant nor an integer is kept as its raw text in
			// a NamedValueFormula.
			return new NamedValueFormula(arg);
		}
	}

	/**
	 * Returns null rather than throwing for any unlisted or null token, so callers must check the
	 * result; the "dk", "lt" and "med" prefixes map to Dark, Light and Medium constants, and
	 * matching is case-sensitive.
	 */
	public static PresetColor parsePresetColor(String value) {
		PresetColor color = null;
		if ("aliceBlue".equals(value)) {
			color = PresetColor.AliceBlue;
		} else if ("antiqueWhite".equals(value)) {
			color = PresetColor.AntiqueWhite;
		} else if ("aqua".equals(value)) {
			color = PresetColor.Aqua;
		} else if ("aquamarine".equals(value)) {
			color = PresetColor.Aquamarine;
		} else if ("azure".equals(value)) {
			color = PresetColor.Azure;
		} else if ("beige".equals(value)) {
			color = PresetColor.Beige;
		} else if ("bisque".equals(value)) {
			color = PresetColor.Bisque;
		} else if ("black".equals(value)) {
			color = PresetColor.Black;
		} else if ("blanchedAlmond".equals(value)) {
			color = PresetColor.BlanchedAlmond;
		} else if ("blue".equals(value)) {
			color = PresetColor.Blue;
		} else if ("blueViolet".equals(value)) {
			color = PresetColor.BlueViolet;
		} else if ("brown".equals(value)) {
			color = PresetColor.Brown;
		} else if ("burlyWood".equals(value)) {
			color = PresetColor.BurlyWood;
		} else if ("cadetBlue".equals(value)) {
			color = PresetColor.CadetBlue;
		} else if ("chartreuse".equals(value)) {
			color = PresetColor.Chartreuse;
		} else if ("chocolate".equals(value)) {
			color = PresetColor.Chocolate;
		} else if ("coral".equals(value)) {
			color = PresetColor.Coral;
		} else if ("cornflowerBlue".equals(value)) {
			color = PresetColor.CornflowerBlue;
		} else if ("cornsilk".equals(value)) {
			color = PresetColor.Cornsilk;
		} else if ("crimson".equals(value)) {
			color = PresetColor.Crimson;
		} else if ("cyan".equals(value)) {
			color = PresetColor.Cyan;
		} else if ("deepPink".equals(value)) {
			color = PresetColor.DeepPink;
		} else if ("deepSkyBlue".equals(value)) {
			color = PresetColor.DeepSkyBlue;
		} else if ("dimGray".equals(value)) {
			color = PresetColor.DimGray;
		} else if ("dkBlue".equals(value)) {
			color = PresetColor.DarkBlue;
		} else if ("dkCyan".equals(value)) {
			color = PresetColor.DarkCyan;
		} else if ("dkGoldenrod".equals(value)) {
			color = PresetColor.DarkGoldenrod;
		} else if ("dkGray".equals(value)) {
			color = PresetColor.DarkGray;
		} else if ("dkGreen".equals(value)) {
			color = PresetColor.DarkGreen;
		} else if ("dkKhaki".equals(value)) {
			color = PresetColor.DarkKhaki;
		} else if ("dkMagenta".equals(value)) {
			color = PresetColor.DarkMagenta;
		} else if ("dkOliveGreen".equals(value)) {
			color = PresetColor.DarkOliveGreen;
		} else if ("dkOrange".equals(value)) {
			color = PresetColor.DarkOrange;
		} else if ("dkOrchid".equals(value)) {
			color = PresetColor.DarkOrchid;
		} else if ("dkRed".equals(value)) {
			color = PresetColor.DarkRed;
		} else if ("dkSalmon".equals(value)) {
			color = PresetColor.DarkSalmon;
		} else if ("dkSeaGreen".equals(value)) {
			color = PresetColor.DarkSeaGreen;
		} else if ("dkSlateBlue".equals(value)) {
			color = PresetColor.DarkSlateBlue;
		} else if ("dkSlateGray".equals(value)) {
			color = PresetColor.DarkSlateGray;
		} else if ("dkTurquoise".equals(value)) {
			color = PresetColor.DarkTurquoise;
		} else if ("dkViolet".equals(value)) {
			color = PresetColor.DarkViolet;
		} else if ("dodgerBlue".equals(value)) {
			color = PresetColor.DodgerBlue;
		} else if ("firebrick".equals(value)) {
			color = PresetColor.Firebrick;
		} else if ("floralWhite".equals(value)) {
			color = PresetColor.FloralWhite;
		} else if ("forestGreen".equals(value)) {
			color = PresetColor.ForestGreen;
		} else if ("fuchsia".equals(value)) {
			color = PresetColor.Fuchsia;
		} else if ("gainsboro".equals(value)) {
			color = PresetColor.Gainsboro;
		} else if ("ghostWhite".equals(value)) {
			color = PresetColor.GhostWhite;
		} else if ("gold".equals(value)) {
			color = PresetColor.Gold;
		} else if ("goldenrod".equals(value)) {
			color = PresetColor.Goldenrod;
		} else if ("gray".equals(value)) {
			color = PresetColor.Gray;
		} else if ("green".equals(value)) {
			color = PresetColor.Green;
		} else if ("greenYellow".equals(value)) {
			color = PresetColor.GreenYellow;
		} else if ("honeydew".equals(value)) {
			color = PresetColor.Honeydew;
		} else if ("hotPink".equals(value)) {
			color = PresetColor.HotPink;
		} else if ("indianRed".equals(value)) {
			color = PresetColor.IndianRed;
		} else if ("indigo".equals(value)) {
			color = PresetColor.Indigo;
		} else if ("ivory".equals(value)) {
			color = PresetColor.Ivory;
		} else if ("khaki".equals(value)) {
			color = PresetColor.Khaki;
		} else if ("lavender".equals(value)) {
			color = PresetColor.Lavender;
		} else if ("lavenderBlush".equals(value)) {
			color = PresetColor.LavenderBlush;
		} else if ("lawnGreen".equals(value)) {
			color = PresetColor.LawnGreen;
		} else if ("lemonChiffon".equals(value)) {
			color = PresetColor.LemonChiffon;
		} else if ("lime".equals(value)) {
			color = PresetColor.Lime;
		} else if ("limeGreen".equals(value)) {
			color = PresetColor.LimeGreen;
		} else if ("linen".equals(value)) {
			color = PresetColor.Linen;
		} else if ("ltBlue".equals(value)) {
			color = PresetColor.LightBlue;
		} else if ("ltCoral".equals(value)) {
			color = PresetColor.LightCoral;
		} else if ("ltCyan".equals(value)) {
			color = PresetColor.LightCyan;
		} else if ("ltGoldenrodYellow".equals(value)) {
			color = PresetColor.LightGoldenrodYellow;
		} else if ("ltGray".equals(value)) {
			color = PresetColor.LightGray;
		} else if ("ltGreen".equals(value)) {
			color = PresetColor.LightGreen;
		} else if ("ltPink".equals(value)) {
			color = PresetColor.LightPink;
		} else if ("ltSalmon".equals(value)) {
			color = PresetColor.LightSalmon;
		} else if ("ltSeaGreen".equals(value)) {
			color = PresetColor.LightSeaGreen;
		} else if ("ltSkyBlue".equals(value)) {
			color = PresetColor.LightSkyBlue;
		} else if ("ltSlateGray".equals(value)) {
			color = PresetColor.LightSlateGray;
		} else if ("ltSteelBlue".equals(value)) {
			color = PresetColor.LightSteelBlue;
		} else if ("ltYellow".equals(value)) {
			color = PresetColor.LightYellow;
		} else if ("magenta".equals(value)) {
			color = PresetColor.Magenta;
		} else if ("maroon".equals(value)) {
			color = PresetColor.Maroon;
		} else if ("medAquamarine".equals(value)) {
			color = PresetColor.MediumAquamarine;
		} else if ("medBlue".equals(value)) {
			color = PresetColor.MediumBlue;
		} else if ("medOrchid".equals(value)) {
			color = PresetColor.MediumOrchid;
		} else if ("medPurple".equals(value)) {
			color = PresetColor.MediumPurple;
		} else if ("medSeaGreen".equals(value)) {
			color = PresetColor.MediumSeaGreen;
		} else if ("medSlateBlue".equals(value)) {
			color = PresetColor.MediumSlateBlue;
		} else if ("medSpringGreen".equals(value)) {
			color = PresetColor.MediumSpringGreen;
		} else if ("medTurquoise".equals(value)) {
			color = PresetColor.MediumTurquoise;
		} else if ("medVioletRed".equals(value)) {
			color = PresetColor.MediumVioletRed;
		} else if ("midnightBlue".equals(value)) {
			color = PresetColor.MidnightBlue;
		} else if ("mintCream".equals(value)) {
			color = PresetColor.MintCream;
		} else if ("mistyRose".equals(value)) {
			color = PresetColor.MistyRose;
		} else if ("moccasin".equals(value)) {
			color = PresetColor.Moccasin;
		} else if ("navajoWhite".equals(value)) {
			color = PresetColor.NavajoWhite;
		} else if ("navy".equals(value)) {
			color = PresetColor.Navy;
		} else if ("oldLace".equals(value)) {
			color = PresetColor.OldLace;
		} else if ("olive".equals(value)) {
			color = PresetColor.Olive;
		} else if ("oliveDrab".equals(value)) {
			color = PresetColor.OliveDrab;
		} else if ("orange".equals(value)) {
			color = PresetColor.Orange;
		} else if ("orangeRed".equals(value)) {
			color = PresetColor.OrangeRed;
		} else if ("orchid".equals(value)) {
			color = PresetColor.Orchid;
		} else if ("paleGoldenrod".equals(value)) {
			color = PresetColor.PaleGoldenrod;
		} else if ("paleGreen".equals(value)) {
			color = PresetColor.PaleGreen;
		} else if ("paleTurquoise".equals(value)) {
			color = PresetColor.PaleTurquoise;
		} else if ("paleVioletRed".equals(value)) {
			color = PresetColor.PaleVioletRed;
		} else if ("papayaWhip".equals(value)) {
			color = PresetColor.PapayaWhip;
		} else if ("peachPuff".equals(value)) {
			color = PresetColor.PeachPuff;
		} else if ("peru".equals(value)) {
			color = PresetColor.Peru;
		} else if ("pink".equals(value)) {
			color = PresetColor.Pink;
		} else if ("plum".equals(value)) {
			color = PresetColor.Plum;
		} else if ("powderBlue".equals(value)) {
			color = PresetColor.PowderBlue;
		} else if ("purple".equals(value)) {
			color = PresetColor.Purple;
		} else if ("red".equals(value)) {
			color = PresetColor.Red;
		} else if ("rosyBrown".equals(value)) {
			color = PresetColor.RosyBrown;
		} else if ("royalBlue".equals(value)) {
			color = PresetColor.RoyalBlue;
		} else if ("saddleBrown".equals(value)) {
			color = PresetColor.SaddleBrown;
		} else if ("salmon".equals(value)) {
			color = PresetColor.Salmon;
		} else if ("sandyBrown".equals(value)) {
			color = PresetColor.SandyBrown;
		} else if ("seaGreen".equals(value)) {
			color = PresetColor.SeaGreen;
		} else if ("seaShell".equals(value)) {
			color = PresetColor.SeaShell;
		} else if ("sienna".equals(value)) {
			color = PresetColor.Sienna;
		} else if ("silver".equals(value)) {
			color = PresetColor.Silver;
		} else if ("skyBlue".equals(value)) {
			color = PresetColor.SkyBlue;
		} else if ("slateBlue".equals(value)) {
			color = PresetColor.SlateBlue;
		} else if ("slateGray".equals(value)) {
			color = PresetColor.SlateGray;
		} else if ("snow".equals(value)) {
			color = PresetColor.Snow;
		} else if ("springGreen".equals(value)) {
			color = PresetColor.SpringGreen;
		} else if ("steelBlue".equals(value)) {
			color = PresetColor.SteelBlue;
		} else if ("tan".equals(value)) {
			color = PresetColor.Tan;
		} else if ("teal".equals(value)) {
			color = PresetColor.Teal;
		} else if ("thistle".equals(value)) {
			color = PresetColor.Thistle;
		} else if ("tomato".equals(value)) {
			color = PresetColor.Tomato;
		} else if ("turquoise".equals(value)) {
			color = PresetColor.Turquoise;
		} else if ("violet".equals(value)) {
			color = PresetColor.Violet;
		} else if ("wheat".equals(value)) {
			color = PresetColor.Wheat;
		} else if ("white".equals(value)) {
			color = PresetColor.White;
		} else if ("whiteSmoke".equals(value)) {
			color = PresetColor.WhiteSmoke;
		} else if ("yellow".equals(value)) {
			color = PresetColor.Yellow;
		} else if ("yellowGreen".equals(value)) {
			color = PresetColor.YellowGreen;
		}
		return color;
	}

	/**
	 * Three exact tokens; everything else, null included, returns null.
	 */
	public static ClipShape parseShapeKind(String value) {
		ClipShape shapeKind = null;
		if ("circle".equals(value)) {
			shapeKind = ClipShape.Circle;
		} else if ("rect".equals(value)) {
			shapeKind = ClipShape.Rectangle;
		} else if ("shape".equals(value)) {
			shapeKind = ClipShape.Shape;
		}
		return shapeKind;
	}

	/**
	 * Returns null for unknown or null tokens; note that "ctrTitle" gives CenteredTitle while
	 * "title" gives Title, and "dt" gives DateTime.
	 */
	public static PlaceholderType parsePlaceholderType(String value) {
		PlaceholderType type = null;
		if ("body".equals(value)) {
			type = PlaceholderType.Body;
		} else if ("chart".equals(value)) {
			type = PlaceholderType.Chart;
		} else if ("clipArt".equals(value)) {
			type = PlaceholderType.ClipArt;
		} else if ("ctrTitle".equals(value)) {
			type = PlaceholderType.CenteredTitle;
		} else if ("dgm".equals(value)) {
			type = PlaceholderType.Diagram;
		} else if ("dt".equals(value)) {
			type = PlaceholderType.DateTime;
		} else if ("ftr".equals(value)) {
			type = PlaceholderType.Footer;
		} else if ("hdr".equals(value)) {
			type = PlaceholderType.Header;
		} else if ("media".equals(value)) {
			type = PlaceholderType.Media;
		} else if ("obj".equals(value)) {
			type = PlaceholderType.Object;
		} else if ("pic".equals(value)) {
			type = PlaceholderType.Picture;
		} else if ("sldImg".equals(value)) {
			type = PlaceholderType.SlideImage;
		} else if ("sldNum".equals(value)) {
			type = PlaceholderType.SlideNumber;
		} else if ("subTitle".equals(value)) {
			type = PlaceholderType.Subtitle;
		} else if ("tbl".equals(value)) {
			type = PlaceholderType.Table;
		} else if ("title".equals(value)) {
			type = PlaceholderType.Title;
		}
		return type;
	}

	/**
	 * Only "vert" yields true; "horz", null and every other token yield false, so the "horz"
	 * branch gives the same result as the fallback.
	 */
	public static boolean isVertical(String value) {
		boolean vertical = false;
		if ("horz".equals(value)) {
			vertical = false;
		} else if ("vert".equals(value)) {
			vertical = true;
		}
		return vertical;
	}

	/**
	 * Three exact tokens; an unknown or null value returns null.
	 */
	public static ScaleFraction parseFractionSize(String value) {
		ScaleFraction size = null;
		if ("full".equals(value)) {
			size = ScaleFraction.Full;
		} else if ("half".equals(value)) {
			size = ScaleFraction.Half;
		} else if ("quarter".equals(value)) {
			size = ScaleFraction.Quarter;
		}
		return size;
	}

	/**
	 * Writes a field only when it differs from its unset value, so a null fontName or fontSize and
	 * a zero spacing or kerning leave their keys absent from the map rather than storing an empty
	 * entry; style must be non-null.
	 */
	public static void writeTextStyle(TextStyle style, PropertyMap writer) {
		if (style.fontName != null) {
			writer.put(1701, new StringPropertyValue(
					style.fontName));
		}
		if (style.fontSize != null) {
			writer.put(1703, new PanoseValue(
					style.fontSize));
		}
		// Skipping zero means writeSpacing's two keys are written only for a non-zero spacing; for
		// zero it would have produced DEFAULT and level 0.
		if (style.spacing != 0) {
			writeSpacing(style.spacing, writer);
		}
		// The kerning is stored as given, without the bit unpacking that spacing goes through.
		if (style.kerning != 0) {
			writer.put(1702,
					IntegerValue.of(style.kerning));
		}
	}

	/**
	 * Unpacks a packed spacing value into a mode and a level and always writes both keys. Example:
	 * spacing 0x1A keeps byte 0001 1010, so bits 0 to 1 give 2, VARIABLE, and bits 3 to 6 give 3,
	 * level 3.
	 */
	public static void writeSpacing(int spacing, PropertyMap writer) {
		SizeMode mode;
		// The cast keeps only the low eight bits, so 0x101 is read as 1, which gives FIXED and
		// level 0.
		byte b = (byte) spacing;
		// Bits 0 to 1 give values 0 to 3; 3 has no mode of its own and falls to DEFAULT together
		// with 0.
		switch (b & 0x3) {
		case 0:
			mode = SizeMode.DEFAULT;
			break;
		case 1:
			mode = SizeMode.FIXED;
			break;
		case 2:
			mode = SizeMode.VARIABLE;
			break;
		default:
			mode = SizeMode.DEFAULT;
		}
		int level;
		// Masking with 0x78 clears the sign bit the byte carries when promoted to int, so the
		// shifted value is always 0 to 15; bit 2 is never read.
		switch (((b & 0x78) >> 3)) {
		case 1:
			level = 1;
			break;
		case 2:
			level = 2;
			break;
		case 3:
			level = 3;
			break;
		case 4:
			level = 4;
			break;
		case 5:
			level = 5;
			break;
		// Values 6 to 15 collapse to level 0; for example spacing -1 is byte 0xFF, whose field is
		// 15, giving level 0 and, from bits 0 to 1, DEFAULT.
		default:
			level = 0;
		}
		// Both keys are written even when the mode is DEFAULT and the level is 0, overwriting any
		// earlier entries under these keys.
		writer.put(1704, EnumValue2.of(mode));
		writer.put(1705, IntegerValue.of(level));
	}

	/**
	 * Returns null for unknown or null tokens; the "Db" tokens map to DoubleByte constants and
	 * "Wd" tokens to Wingdings constants.
	 */
	public static NumberingType parseNumberingType(String value) {
		NumberingType type = null;
		if ("alphaLcParenBoth".equals(value)) {
			type = NumberingType.AlphaLowerCaseParenBoth;
		} else if ("alphaLcParenR".equals(value)) {
			type = NumberingType.AlphaLowerCaseParenR;
		} else if ("alphaLcPeriod".equals(value)) {
			type = NumberingType.AlphaLowerCasePeriod;
		} else if ("alphaUcParenBoth".equals(value)) {
			type = NumberingType.AlphaUpperCaseParenBoth;
		} else if ("alphaUcParenR".equals(value)) {
			type = NumberingType.AlphaUpperCaseParenR;
		} else if ("alphaUcPeriod".equals(value)) {
			type = NumberingType.AlphaUpperCasePeriod;
		} else if ("arabic1Minus".equals(value)) {
			type = NumberingType.Arabic1Minus;
		} else if ("arabic2Minus".equals(value)) {
			type = NumberingType.Arabic2Minus;
		} else if ("arabicDbPeriod".equals(value)) {
			type = NumberingType.ArabicDoubleBytePeriod;
		} else if ("arabicDbPlain".equals(value)) {
			type = NumberingType.ArabicDoubleBytePlain;
		} else if ("arabicParenBoth".equals(value)) {
			type = NumberingType.ArabicParenBoth;
		} else if ("arabicParenR".equals(value)) {
			type = NumberingType.ArabicParenRight;
		} else if ("arabicPeriod".equals(value)) {
			type = NumberingType.ArabicPeriod;
		} else if ("arabicPlain".equals(value)) {
			type = NumberingType.ArabicPlain;
		} else if ("circleNumDbPlain".equals(value)) {
			type = NumberingType.CircleNumberDoubleBytePlain;
		} else if ("circleNumWdBlackPlain".equals(value)) {
			type = NumberingType.CircleNumberWingdingsBlackPlain;
		} else if ("circleNumWdWhitePlain".equals(value)) {
			type = NumberingType.CircleNumberWingdingsWhitePlain;
		} else if ("ea1ChsPeriod".equals(value)) {
			type = NumberingType.EastAsianChineseSimplifiedPeriod;
		} else if ("ea1ChsPlain".equals(value)) {
			type = NumberingType.EastAsianChineseSimplifiedPlain;
		} else if ("ea1ChtPeriod".equals(value)) {
			type = NumberingType.EastAsianChineseTraditionalPeriod;
		} else if ("ea1ChtPlain".equals(value)) {
			type = NumberingType.EastAsianChineseTraditionalPlain;
		} else if ("ea1JpnChsDbPeriod".equals(value)) {
			type = NumberingType.EastAsianJapaneseDoubleBytePeriod;
		} else if ("ea1JpnKorPeriod".equals(value)) {
			type = NumberingType.EastAsianJapaneseKoreanPeriod;
		} else if ("ea1JpnKorPlain".equals(value)) {
			type = NumberingType.EastAsianJapaneseKoreanPlain;
		} else if ("hebrew2Minus".equals(value)) {
			type = NumberingType.Hebrew2Minus;
		} else if ("hindiAlpha1Period".equals(value)) {
			type = NumberingType.HindiAlpha1Period;
		} else if ("hindiAlphaPeriod".equals(value)) {
			type = NumberingType.HindiAlphaPeriod;
		} else if ("hindiNumParenR".equals(value)) {
			type = NumberingType.HindiNumberParenRight;
		} else if ("hindiNumPeriod".equals(value)) {
			type = NumberingType.HindiNumberPeriod;
		} else if ("romanLcParenBoth".equals(value)) {
			type = NumberingType.RomanLowerCaseParenBoth;
		} else if ("romanLcParenR".equals(value)) {
			type = NumberingType.RomanLowerCaseParenRight;
		} else if ("romanLcPeriod".equals(value)) {
			type = NumberingType.RomanLowerCasePeriod;
		} else if ("romanUcParenBoth".equals(value)) {
			type = NumberingType.RomanUpperCaseParenBoth;
		} else if ("romanUcParenR".equals(value)) {
			type = NumberingType.RomanUpperCaseParenRight;
		} else if ("romanUcPeriod".equals(value)) {
			type = NumberingType.RomanUpperCasePeriod;
		} else if ("thaiAlphaParenBoth".equals(value)) {
			type = NumberingType.ThaiAlphaParenBoth;
		} else if ("thaiAlphaParenR".equals(value)) {
			type = NumberingType.ThaiAlphaParenRight;
		} else if ("thaiAlphaPeriod".equals(value)) {
			type = NumberingType.ThaiAlphaPeriod;
		} else if ("thaiNumParenBoth".equals(value)) {
			type = NumberingType.ThaiNumberParenBoth;
		} else if ("thaiNumParenR".equals(value)) {
			type = NumberingType.ThaiNumberParenRight;
		} else if ("thaiNumPeriod".equals(value)) {
			type = NumberingType.ThaiNumberPeriod;
		}
		return type;
	}

	/**
	 * Only "ctr" yields CENTER: "b", null and every unlisted token yield BOTTOM_CENTER, because
	 * the final else overwrites the initial value too.
	 */
	public static AnchorPosition parseAnchorPosition(String value) {
		AnchorPosition position = AnchorPosition.CENTER;
		if ("b".equals(value)) {
			position = AnchorPosition.BOTTOM_CENTER;
		} else if ("ctr".equals(value)) {
			position = AnchorPosition.CENTER;
		} else if ("t".equals(value)) {
			position = AnchorPosition.TOP_CENTER;
		}else{
			position = AnchorPosition.BOTTOM_CENTER;
		}
		return position;
	}

	/**
	 * Same token set as parseTextDirection, but any unlisted or null value leaves the Horizontal
	 * start value instead of throwing.
	 */
	public static TextDirection parseTextDirectionOrDefault(String value) {
		TextDirection direction = TextDirection.Horizontal;
		if ("eaVert".equals(value)) {
			direction = TextDirection.EastAsianVertical;
		} else if ("horz".equals(value)) {
			direction = TextDirection.Horizontal;
		} else if ("mongolianVert".equals(value)) {
			direction = TextDirection.MongolianVerticl;
		} else if ("vert".equals(value)) {
			direction = TextDirection.Vertical;
		} else if ("vert270".equals(value)) {
			direction = TextDirection.Vertical270;
		} else if ("wordArtVert".equals(value)) {
			direction = TextDirection.WordArtVertical;
		} else if ("wordArtVertRtl".equals(value)) {
			direction = TextDirection.WordArtVerticalRightToLeft;
		}
		return direction;
	}

	/**
	 * Defaults to Overflow, so null, "overflow" and unknown tokens all give the same result.
	 */
	public static OverflowType parseOverflowType(String value) {
		OverflowType type = OverflowType.Overflow;
		if ("clip".equals(value)) {
			type = OverflowType.Clip;
		} else if ("ellipsis".equals(value)) {
			type = OverflowType.Ellipsis;
		} else if ("overflow".equals(value)) {
			type = OverflowType.Overflow;
		}
		return type;
	}

	/**
	 * Defaults to None for null and unknown tokens, the same as "none".
	 */
	public static CapsType parseCapsType(String value) {
		CapsType type = CapsType.None;
		if ("none".equals(value)) {
			type = CapsType.None;
		} else if ("all".equals(value)) {
			type = CapsType.All;
		} else if ("small".equals(value)) {
			type = CapsType.Small;
		}
		return type;
	}

	/**
	 * Accepts seven short tokens and falls back to Left for null or unknown values, the same as
	 * "l".
	 */
	public static TextAlignment parseParagraphAlignment(String value) {
		TextAlignment alignmment = TextAlignment.Left;
		if ("ctr".equals(value)) {
			alignmment = TextAlignment.Center;
		} else if ("dist".equals(value)) {
			alignmment = TextAlignment.Distributed;
		} else if ("just".equals(value)) {
			alignmment = TextAlignment.Justified;
		} else if ("justLow".equals(value)) {
			alignmment = TextAlignment.JustifiedLow;
		} else if ("l".equals(value)) {
			alignmment = TextAlignment.Left;
		} else if ("r".equals(value)) {
			alignmment = TextAlignment.Right;
		} else if ("thaiDist".equals(value)) {
			alignmment = TextAlignment.ThaiDistributed;
		}
		return alignmment;
	}

	/**
	 * The tokens are prefixed forms: "sngStrike" and "dblStrike"; a bare "sng" or "dbl" falls back
	 * to None.
	 */
	public static StrikeType parseStrikeType(String value) {
		StrikeType type = StrikeType.None;
		if ("noStrike".equals(value)) {
			type = StrikeType.None;
		} else if ("sngStrike".equals(value)) {
			type = StrikeType.Single;
		} else if ("dblStrike".equals(value)) {
			type = StrikeType.Double;
		}
		return type;
	}

	/**
	 * Short tokens "b", "ctr" and "t" plus "auto" and "base"; null and unknown tokens give
	 * Automatic, the same as "auto".
	 */
	public static VerticalAlignment parseBaselineAlignment(String value) {
		VerticalAlignment alignment = VerticalAlignment.Automatic;
		if ("auto".equals(value)) {
			alignment = VerticalAlignment.Automatic;
		} else if ("b".equals(value)) {
			alignment = VerticalAlignment.Bottom;
		} else if ("base".equals(value)) {
			alignment = VerticalAlignment.Baseline;
		} else if ("ctr".equals(value)) {
			alignment = VerticalAlignment.Center;
		} else if ("t".equals(value)) {
			alignment = VerticalAlignment.Top;
		}
		return alignment;
	}

	/**
	 * Null and unknown tokens give NONE, the same as "none"; "sng" is the plain single line and
	 * "heavy" the thick one, while each "...Heavy" suffix selects a _THICK variant.
	 */
	public static LineDashType parseLineDashType(String value) {
		LineDashType type = LineDashType.NONE;
		if ("dash".equals(value)) {
			type = LineDashType.DASHED;
		} else if ("dashHeavy".equals(value)) {
			type = LineDashType.DASHED_THICK;
		} else if ("dashLong".equals(value)) {
			type = LineDashType.DASHED_LONG;
		} else if ("dashLongHeavy".equals(value)) {
			type = LineDashType.DASHED_LONG_THICK;
		} else if ("dbl".equals(value)) {
			type = LineDashType.DOUBLE;
		} else if ("dotDash".equals(value)) {
			type = LineDashType.DOT_DASH;
		} else if ("dotDashHeavy".equals(value)) {
			type = LineDashType.DOT_DASH_THICK;
		} else if ("dotDotDash".equals(value)) {
			type = LineDashType.DOT_DOT_DASH;
		} else if ("dotDotDashHeavy".equals(value)) {
			type = LineDashType.DOT_DOT_DASH_THICK;
		} else if ("dotted".equals(value)) {
			type = LineDashType.DOTTED;
		} else if ("dottedHeavy".equals(value)) {
			type = LineDashType.DOTTED_THICK;
		} else if ("heavy".equals(value)) {
			type = LineDashType.THICK;
		} else if ("none".equals(value)) {
			type = LineDashType.NONE;
		} else if ("sng".equals(value)) {
			type = LineDashType.SINGLE;
		} else if ("wavy".equals(value)) {
			type = LineDashType.WAVE;
		} else if ("wavyDbl".equals(value)) {
			type = LineDashType.WAVE_DOUBLE;
		} else if ("wavyHeavy".equals(value)) {
			type = LineDashType.WAVE_THICK;
		} else if ("words".equals(value)) {
			type = LineDashType.WORDS;
		}
		return type;
	}

	/**
	 * Null and unknown tokens give Left, the same as "l"; "dec" maps to the constant named
	 * Deceimal.
	 */
	public static TabAlignment parseTabAlignment(String value) {
		TabAlignment alignment = TabAlignment.Left;
		if ("ctr".equals(value)) {
			alignment = TabAlignment.Center;
		} else if ("dec".equals(value)) {
			alignment = TabAlignment.Deceimal;
		} else if ("l".equals(value)) {
			alignment = TabAlignment.Left;
		} else if ("r".equals(value)) {
			alignment = TabAlignment.Right;
		}
		return alignment;
	}

	/**
	 * Returns null for unknown or null tokens. "obj" gives TitleAndObject while "objOnly" gives
	 * Object and "objTx" gives TitleAndObjectAndCaption.
	 */
	public static SlideLayout parseSlideLayout(String value) {
		SlideLayout type = null;
		if ("blank".equals(value)) {
			type = SlideLayout.Blank;
		} else if ("chart".equals(value)) {
			type = SlideLayout.Chart;
		} else if ("chartAndTx".equals(value)) {
			type = SlideLayout.CharAndText;
		} else if ("clipArtAndTx".equals(value)) {
			type = SlideLayout.ClipArtAndText;
		} else if ("clipArtAndVertTx".equals(value)) {
			type = SlideLayout.ClipArtAndVerticalText;
		} else if ("cust".equals(value)) {
			type = SlideLayout.Custom;
		} else if ("dgm".equals(value)) {
			type = SlideLayout.Diagram;
		} else if ("fourObj".equals(value)) {
			type = SlideLayout.FourObjects;
		} else if ("mediaAndTx".equals(value)) {
			type = SlideLayout.MediaAndText;
		} else if ("obj".equals(value)) {
			type = SlideLayout.TitleAndObject;
		} else if ("objAndTwoObj".equals(value)) {
			type = SlideLayout.ObjectAndTwoObject;
		} else if ("objAndTx".equals(value)) {
			type = SlideLayout.ObjectAndText;
		} else if ("objOnly".equals(value)) {
			type = SlideLayout.Object;
		} else if ("objOverTx".equals(value)) {
			type = SlideLayout.ObjectOverText;
		} else if ("objTx".equals(value)) {
			type = SlideLayout.TitleAndObjectAndCaption;
		} else if ("picTx".equals(value)) {
			type = SlideLayout.PictureAndCaption;
		} else if ("secHead".equals(value)) {
			type = SlideLayout.SectionHeader;
		} else if ("tbl".equals(value)) {
			type = SlideLayout.Table;
		} else if ("title".equals(value)) {
			type = SlideLayout.Title;
		} else if ("titleOnly".equals(value)) {
			type = SlideLayout.TitleOnly;
		} else if ("twoColTx".equals(value)) {
			type = SlideLayout.TwoColumnText;
		} else if ("twoObj".equals(value)) {
			type = SlideLayout.TwoObjects;
		} else if ("twoObjAndObj".equals(value)) {
			type = SlideLayout.TwoObjectsAndObject;
		} else if ("twoObjAndTx".equals(value)) {
			type = SlideLayout.TwoObjectsAndText;
		} else if ("twoObjOverTx".equals(value)) {
			type = SlideLayout.TwoObjectsOverText;
		} else if ("twoTxTwoObj".equals(value)) {
			type = SlideLayout.TwoTextAndTwoObjects;
		} else if ("tx".equals(value)) {
			type = SlideLayout.Text;
		} else if ("txAndChart".equals(value)) {
			type = SlideLayout.TextAndChar;
		} else if ("txAndClipArt".equals(value)) {
			type = SlideLayout.TextAndClipArt;
		} else if ("txAndMedia".equals(value)) {
			type = SlideLayout.TextAndMedia;
		} else if ("txAndObj".equals(value)) {
			type = SlideLayout.TextAndObject;
		} else if ("txAndTwoObj".equals(value)) {
			type = SlideLayout.TextAndTwoObjects;
		} else if ("txOverObj".equals(value)) {
			type = SlideLayout.TextOverObject;
		} else if ("vertTitleAndTx".equals(value)) {
			type = SlideLayout.VerticalTitleAndText;
		} else if ("vertTitleAndTxOverChart".equals(value)) {
			type = SlideLayout.VerticalTitleAndTextOverChart;
		} else if ("vertTx".equals(value)) {
			type = SlideLayout.VerticalText;
		}
		return type;
	}

	/**
	 * The first token is capitalised "Automatic", unlike all the others; a lowercase "automatic"
	 * still ends as Automatic, since unknown tokens keep the start value.
	 */
	public static ColorMode parseColorMode(String value) {
		ColorMode mode = ColorMode.Automatic;
		if ("Automatic".equals(value)) {
			mode = ColorMode.Automatic;
		} else if ("black".equals(value)) {
			mode = ColorMode.Black;
		} else if ("blackGray".equals(value)) {
			mode = ColorMode.BlackAndGray;
		} else if ("blackWhite".equals(value)) {
			mode = ColorMode.BlackAndWhite;
		} else if ("clr".equals(value)) {
			mode = ColorMode.Color;
		} else if ("gray".equals(value)) {
			mode = ColorMode.Gray;
		} else if ("grayWhite".equals(value)) {
			mode = ColorMode.GrayAndWhite;
		} else if ("hidden".equals(value)) {
			mode = ColorMode.Hidden;
		} else if ("invGray".equals(value)) {
			mode = ColorMode.InverseGray;
		} else if ("ltGray".equals(value)) {
			mode = ColorMode.LightGray;
		} else if ("white".equals(value)) {
			mode = ColorMode.White;
		}
		return mode;
	}

	/**
	 * Returns null for unknown or null tokens; "35mm" is matched as a string and maps to
	 * THIRTY_FIVE_MM.
	 */
	public static PaperSize parsePaperSize(String value) {
		PaperSize size = null;
		if ("35mm".equals(value)) {
			size = PaperSize.THIRTY_FIVE_MM;
		} else if ("A3".equals(value)) {
			size = PaperSize.A3;
		} else if ("A4".equals(value)) {
			size = PaperSize.A4;
		} else if ("B4ISO".equals(value)) {
			size = PaperSize.B4ISO;
		} else if ("B4JIS".equals(value)) {
			size = PaperSize.B4JIS;
		} else if ("B5ISO".equals(value)) {
			size = PaperSize.B5ISO;
		} else if ("B5JIS".equals(value)) {
			size = PaperSize.B5JIS;
		} else if ("banner".equals(value)) {
			size = PaperSize.BANNER;
		} else if ("custom".equals(value)) {
			size = PaperSize.CUSTOM;
		} else if ("hagakiCard".equals(value)) {
			size = PaperSize.HAGAKI_CARD;
		} else if ("ledger".equals(value)) {
			size = PaperSize.LEDGER;
		} else if ("letter".equals(value)) {
			size = PaperSize.LETTER;
		} else if ("overhead".equals(value)) {
			size = PaperSize.OVERHEAD;
		} else if ("screen16x10".equals(value)) {
			size = PaperSize.SCREEN16X10;
		} else if ("screen16x9".equals(value)) {
			size = PaperSize.SCREEN16X9;
		} else if ("screen4x3".equals(value)) {
			size = PaperSize.SCREEN4X3;
		}
		return size;
	}

	/**
	 * Returns null for unknown or null tokens; "phClr" maps to StyleColor and "folHlink" to
	 * HyperlinkFollowed.
	 */
	public static ThemeColorSlot parseThemeColor(String value) {
		ThemeColorSlot color = null;
		if ("dk1".equals(value)) {
			color = ThemeColorSlot.Dark1;
		} else if ("lt1".equals(value)) {
			color = ThemeColorSlot.Light1;
		} else if ("dk2".equals(value)) {
			color = ThemeColorSlot.Dark2;
		} else if ("lt2".equals(value)) {
			color = ThemeColorSlot.Light2;
		} else if ("accent1".equals(value)) {
			color = ThemeColorSlot.Accent1;
		} else if ("accent2".equals(value)) {
			color = ThemeColorSlot.Accent2;
		} else if ("accent3".equals(value)) {
			color = ThemeColorSlot.Accent3;
		} else if ("accent4".equals(value)) {
			color = ThemeColorSlot.Accent4;
		} else if ("accent5".equals(value)) {
			color = ThemeColorSlot.Accent5;
		} else if ("accent6".equals(value)) {
			color = ThemeColorSlot.Accent6;
		} else if ("hlink".equals(value)) {
			color = ThemeColorSlot.Hyperlink;
		} else if ("folHlink".equals(value)) {
			color = ThemeColorSlot.HyperlinkFollowed;
		} else if ("tx1".equals(value)) {
			color = ThemeColorSlot.Text1;
		} else if ("tx2".equals(value)) {
			color = ThemeColorSlot.Text2;
		} else if ("bg1".equals(value)) {
			color = ThemeColorSlot.Background1;
		} else if ("bg2".equals(value)) {
			color = ThemeColorSlot.Background2;
		} else if ("phClr".equals(value)) {
			color = ThemeColorSlot.StyleColor;
		}
		return color;
	}

	/**
	 * Throws on unknown or null tokens with a fixed message that omits the token; whole-string
	 * matching keeps "pct5" and "pct50" apart.
	 */
	public static PresetPattern parsePatternType(String value) {
		PresetPattern type;
		if ("cross".equals(value)) {
			type = PresetPattern.Cross;
		} else if ("dashDnDiag".equals(value)) {
			type = PresetPattern.DashedDownwardDiagonal;
		} else if ("dashHorz".equals(value)) {
			type = PresetPattern.DashedHorizontal;
		} else if ("dashUpDiag".equals(value)) {
			type = PresetPattern.DashedUpwardDIagonal;
		} else if ("dashVert".equals(value)) {
			type = PresetPattern.DashedVertical;
		} else if ("diagBrick".equals(value)) {
			type = PresetPattern.DiagonalBrick;
		} else if ("diagCross".equals(value)) {
			type = PresetPattern.DiagonalCross;
		} else if ("divot".equals(value)) {
			type = PresetPattern.Divot;
		} else if ("dkDnDiag".equals(value)) {
			type = PresetPattern.DarkDownwardDiagonal;
		} else if ("dkHorz".equals(value)) {
			type = PresetPattern.DarkHorizontal;
		} else if ("dkUpDiag".equals(value)) {
			type = PresetPattern.DarkUpwardDiagonal;
		} else if ("dkVert".equals(value)) {
			type = PresetPattern.DarkVertical;
		} else if ("dnDiag".equals(value)) {
			type = PresetPattern.DownwardDiagonal;
		} else if ("dotDmnd".equals(value)) {
			type = PresetPattern.DottedDiamond;
		} else if ("dotGrid".equals(value)) {
			type = PresetPattern.DottedGrid;
		} else if ("horz".equals(value)) {
			type = PresetPattern.Horizontal;
		} else if ("horzBrick".equals(value)) {
			type = PresetPattern.HorizontalBrick;
		} else if ("lgCheck".equals(value)) {
			type = PresetPattern.LargeCheckerBoard;
		} else if ("lgConfetti".equals(value)) {
			type = PresetPattern.LargeConfetti;
		} else if ("lgGrid".equals(value)) {
			type = PresetPattern.LargeGrid;
		} else if ("ltDnDiag".equals(value)) {
			type = PresetPattern.LightDownwardDiagonal;
		} else if ("ltHorz".equals(value)) {
			type = PresetPattern.LightHorizontal;
		} else if ("ltUpDiag".equals(value)) {
			type = PresetPattern.LightUpwardDiagonal;
		} else if ("ltVert".equals(value)) {
			type = PresetPattern.LightVertical;
		} else if ("narHorz".equals(value)) {
			type = PresetPattern.NarrowHorizontal;
		} else if ("narVert".equals(value)) {
			type = PresetPattern.NarrowVertical;
		} else if ("openDmnd".equals(value)) {
			type = PresetPattern.OpenDiamond;
		} else if ("pct10".equals(value)) {
			type = PresetPattern.Pct10;
		} else if ("pct20".equals(value)) {
			type = PresetPattern.Pct20;
		} else if ("pct25".equals(value)) {
			type = PresetPattern.Pct25;
		} else if ("pct30".equals(value)) {
			type = PresetPattern.Pct30;
		} else if ("pct40".equals(value)) {
			type = PresetPattern.Pct40;
		} else if ("pct5".equals(value)) {
			type = PresetPattern.Pct5;
		} else if ("pct50".equals(value)) {
			type = PresetPattern.Pct50;
		} else if ("pct60".equals(value)) {
			type = PresetPattern.Pct60;
		} else if ("pct70".equals(value)) {
			type = PresetPattern.Pct70;
		} else if ("pct75".equals(value)) {
			type = PresetPattern.Pct75;
		} else if ("pct80".equals(value)) {
			type = PresetPattern.Pct80;
		} else if ("pct90".equals(value)) {
			type = PresetPattern.Pct90;
		} else if ("plaid".equals(value)) {
			type = PresetPattern.Plaid;
		} else if ("shingle".equals(value)) {
			type = PresetPattern.Shingle;
		} else if ("smCheck".equals(value)) {
			type = PresetPattern.SmallCheckerBoard;
		} else if ("smConfetti".equals(value)) {
			type = PresetPattern.SmallConfetti;
		} else if ("smGrid".equals(value)) {
			type = PresetPattern.SmallGrid;
		} else if ("solidDmnd".equals(value)) {
			type = PresetPattern.SolidDiamond;
		} else if ("sphere".equals(value)) {
			type = PresetPattern.Sphere;
		} else if ("trellis".equals(value)) {
			type = PresetPattern.Trellis;
		} else if ("upDiag".equals(value)) {
			type = PresetPattern.UpwardDiagonal;
		} else if ("vert".equals(value)) {
			type = PresetPattern.Vertical;
		} else if ("wave".equals(value)) {
			type = PresetPattern.Wave;
		} else if ("wdDnDiag".equals(value)) {
			type = PresetPattern.WideDownwardDiagonal;
		} else if ("wdUpDiag".equals(value)) {
			type = PresetPattern.WideUpwardDiagonal;
		} else if ("weave".equals(value)) {
			type = PresetPattern.Weave;
		} else if ("zigZag".equals(value)) {
			type = PresetPattern.ZigZag;
		} else {
			throw new RuntimeException("Illegal Pattern Type");
		}
		return type;
	}

	/**
	 * Returns null for unknown or null tokens.
	 */
	public static ViewType parseViewType(String value) {
		ViewType type = null;
		if ("sldView".equals(value)) {
			type = ViewType.SlideView;
		} else if ("sldMasterView".equals(value)) {
			type = ViewType.SlideMasterView;
		} else if ("notesView".equals(value)) {
			type = ViewType.NotesView;
		} else if ("handoutView".equals(value)) {
			type = ViewType.HandoutView;
		} else if ("notesMasterView".equals(value)) {
			type = ViewType.NotesMasterView;
		} else if ("outlineView".equals(value)) {
			type = ViewType.OutlineView;
		} else if ("sldSorterView".equals(value)) {
			type = ViewType.SlideSorterView;
		} else if ("sldThumbnailView".equals(value)) {
			type = ViewType.SlideThumbnailView;
		}
		return type;
	}

	/**
	 * Uses atan of the quotient rather than atan2, so the result lies in (-pi/2, pi/2) radians and
	 * the quadrant is lost: (1, 1) and (-1, -1) both give pi/4, about 0.785; r of 0 gives plus or
	 * minus pi/2, and both zero give NaN.
	 */
	public static double arcTangent(double r, double a) {
		return Math.atan(a / r);
	}

	/**
	 * A negative argument yields NaN rather than an exception.
	 */
	public static double squareRoot(double a) {
		return Math.sqrt(a);
	}

	/**
	 * evaluateFormula passes tokens 1 to 3 as r, a, b, so "+- 5 3 2" gives 5 + 3 - 2 = 6.
	 */
	public static double addSubtract(double r, double a, double b) {
		// ret = r + a - b
		return r + a - b;
	}

	/**
	 * The divisor is the last argument: "+/ 2 4 3" gives (2 + 4) / 3 = 2; r of 0 gives an
	 * infinity, or NaN when the sum is also 0, rather than an exception.
	 */
	public static double addDivide(double a, double b, double r) {
		// ret = (a + b) / r
		return (a + b) / r;
	}

	public static double multiplyDivide(double a, double b, double r) {
		// ret = (a * b) / r
		return a * b / r;
	}

	/**
	 * Clamps the middle argument str between r as the lower bound and end as the upper bound,
	 * reusing r to hold the result: (5, 2, 10) gives 5, (5, 12, 10) gives 10 and (5, 7, 10) gives
	 * 7.
	 */
	public static double clamp(double r, double str, double end) {
		// ret = (str < r) ? r : ((str > end) ? end : str)
		if (!(str < r)) {
			// Reached only when str is not below r; str is then cut to end if it exceeds it, or
			// else kept.
			if (str > end)
				r = end;
			else
				r = str;
		}
		return r;
	}

	/**
	 * Zero counts as not positive, so r of 0, like a negative r or NaN, selects b.
	 */
	public static double selectIfPositive(double r, double a, double b) {
		// ret = (r>0)?a:b
		return r > 0 ? a : b;
	}

	public static double absolute(double r) {
		// ret = abs(r)
		return Math.abs(r);
	}

	/**
	 * cos is even, so cos(a) equals the cos(-a) of the comment; a is taken in radians.
	 */
	public static double cosineScaled(double r, double a) {
		// ret = r*cos(-a)
		return Math.cos(a) * r;
	}

	/**
	 * Since atan returns an angle in (-pi/2, pi/2), its cosine is never negative and the sign of
	 * the result follows r; for r 10, a 3, b 4 the cosine is 0.6, giving 6.
	 */
	public static double cosineOfArcTangent(double r, double a, double b) {
		// ret = r*cos(arctan(b/a))
		return Math.cos(Math.atan(b / a)) * r;
	}

	/**
	 * Math.max returns NaN if either argument is NaN.
	 */
	public static double maximum(double a, double b) {
		// ret = max(a,b)
		return Math.max(a, b);
	}

	/**
	 * Math.min likewise returns NaN if either argument is NaN.
	 */
	public static double minimum(double a, double b) {
		// ret = min(a,b)
		return Math.min(a, b);
	}

	/**
	 * Reached from the "mod" command in evaluateFormula; (1, 2, 2) gives sqrt(9) = 3.
	 */
	public static double magnitude(double a, double b, double c) {
		// ret = sqrt(a^2 + b^2 + c^2)
		return Math.sqrt(a * a + b * b + c * c);
	}

	/**
	 * The sine takes the sign of b/a; for r 10, a 3, b 4 the sine is 0.8, giving 8, and a of 0
	 * with b non-zero drives the angle to plus or minus pi/2.
	 */
	public static double sineOfArcTangent(double r, double a, double b) {
		// ret = r*sin(arctan(b/a))
		return Math.sin(Math.atan(b / a)) * r;
	}

	/**
	 * a is in radians: r 2 with a equal to pi/6 gives about 1.
	 */
	public static double sineScaled(double r, double a) {
		// ret = r*sin(a)
		return Math.sin(a) * r;
	}

	/**
	 * Grows without bound as a nears an odd multiple of pi/2, since Math.tan does.
	 */
	public static double tangentScaled(double r, double a) {
		// ret = r*tan(a)
		return Math.tan(a) * r;
	}

	/**
	 * Backs the "val" command so that every command goes through a helper.
	 */
	public static double identity(double a) {
		// ret = a
		return a;
	}
	
	public static double evaluateFormula(String[] formulas) {
		// This start value is never returned: every branch either assigns val or throws.
		double val = 0.0;
		if("*/".equals(formulas[0])) {
			val = multiplyDivide(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("+-".equals(formulas[0])) {
			val = addSubtract(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("+/".equals(formulas[0])) {
			val = addDivide(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("?:".equals(formulas[0])) {
			// Token 1 is the test and tokens 2 and 3 are the two results, matching
			// selectIfPositive's r, a, b order.
			val = selectIfPositive(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("abs".equals(formulas[0])) {
			val = absolute(Double.parseDouble(formulas[1]));
		} else if("at2".equals(formulas[0])) {
			// Only tokens 1 and 2 are read, in the order r then a, so "at2 1 1" gives atan(1 / 1).
			val = arcTangent(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("cat2".equals(formulas[0])) {
			val = cosineOfArcTangent(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("cos".equals(formulas[0])) {
			val = cosineScaled(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("max".equals(formulas[0])) {
			val = maximum(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("min".equals(formulas[0])) {
			val = minimum(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("mod".equals(formulas[0])) {
			// The "mod" command computes the square root of the sum of the three squares, so "mod
			// 1 2 2" gives 3.
			val = magnitude(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("pin".equals(formulas[0])) {
			// Token 1 is the lower bound, token 2 the value and token 3 the upper bound: "pin 0 7
			// 10" gives 7.
			val = clamp(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("sat2".equals(formulas[0])) {
			val = sineOfArcTangent(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]), Double.parseDouble(formulas[3]));
		} else if("sin".equals(formulas[0])) {
			val = sineScaled(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("sqrt".equals(formulas[0])) {
			val = squareRoot(Double.parseDouble(formulas[1]));
		} else if("tan".equals(formulas[0])) {
			val = tangentScaled(Double.parseDouble(formulas[1]), Double.parseDouble(formulas[2]));
		} else if("val".equals(formulas[0])) {
			val = identity(Double.parseDouble(formulas[1]));
		} else {
			// The message does not name the unknown command.
			throw new RuntimeException("Illeagal Command.");
		}
		return val;
	}
}
