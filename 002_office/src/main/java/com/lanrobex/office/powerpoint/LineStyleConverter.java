/*
 * Turns a parsed line style into a property map for a line, with each attribute stored under its
 * own numeric key. Both builders walk the same fields in the same order: width, cap, compound
 * type, pen alignment, fill, dash, join, then the head and tail arrow ends. Each raw string goes
 * to a static parser that maps it to an enum or a dash pattern. The two builders differ only in
 * the fill step, where the defaults variant stores a fixed fill when FillFactory yields none.
 */
package com.lanrobex.office.powerpoint;

/**
 * Converts a LineStyle2 into a line registry (ChartRecordRegistry, as the shapes and table styles
 * read a line) keyed by numeric line property ids. Unrecognised strings map to fixed fallback
 * values rather than failing.
 */
public class LineStyleConverter {

    /**
     * The map gets only the keys whose source attribute is present, with width as the exception
     * that is always written; key 1804 is left out when no fill can be made.
     */
    public static PropertyMap toLineProperties(LineStyle2 style) {
        PropertyMap w = new ChartRecordRegistry();

        // The two conditions cover every int, so key 1801 is always set: a width of 12700 is
        // stored as given, while 0 is swapped for 9545.
        if (style.width != 0) {
            w.put(1801,
                    PropertyValues.of(2, style.width));
        } else if (style.width == 0) {
            w.put(1801,
                    PropertyValues.of(2, 9545));
        }

        if (style.cap != null) {
            w.put(1813,
                    EnumValue2.of(LineStyleConverter.parseLineCap(style.cap)));
        }

        if (style.compound != null) {
            w.put(1802,
                    EnumValue2.of(LineStyleConverter.parseCompoundLine(style.compound)));
        }

        if (style.alignment != null) {
            w.put(1814,
                    EnumValue2.of(LineStyleConverter.parsePenAlignment(style.alignment)));
        }

        // A new FillFactory is made on each call; a null result leaves key 1804 absent.
        AbstractValue fill = new FillFactory().createFill(style);
        if (fill != null) {
            w.put(1804, fill);
        }

        // A named dash wins over a custom dash; when a dash element exists but has no name, key
        // 1803 stays unset even if a custom dash is also present.
        if (style.dash != null) {
            if (style.dash.name != null) {
                w.put(1803,
                        LineStyleConverter.parseDashStyle(style.dash.name));
            }
        } else if (style.customDash != null) {
            w.put(1803, new CustomDashPattern(null));
        }

        // Only the first present join element counts, in the order round, bevel, miter; round and
        // bevel go under 1811, while miter stores its limit under 1812 and leaves 1811 unset.
        if (style.round != null) {
            w.put(1811, EnumValue2.of(LineJoin.Round));
        } else if (style.bevel != null) {
            w.put(1811, EnumValue2.of(LineJoin.Bevel));
        } else if (style.miter != null) {
            w.put(1812,
                    IntPropertyValue.of(style.miter.limit));
        }

        // Head-end type, width and length go under 1805, 1806 and 1807, each only when that
        // sub-field is non-null; an unrecognised string reaches EnumValue2.of as null because the
        // arrow parsers have no fallback value.
        if (style.headEnd != null) {
            if (style.headEnd.type != null) {
                w.put(1805,
                        EnumValue2.of(LineStyleConverter.parseArrowType(style.headEnd.type)));
            }

            if (style.headEnd.length != null) {
                w.put(1807,
                        EnumValue2.of(LineStyleConverter.parseArrowLength(style.headEnd.length)));
            }

            if (style.headEnd.width != null) {
                w.put(1806,
                        EnumValue2.of(LineStyleConverter.parseArrowWidth(style.headEnd.width)));
            }
        }

        // Tail-end keys follow the head end's pattern: type 1808, width 1809, length 1810.
        if (style.tailEnd != null) {
            if (style.tailEnd.type != null) {
                w.put(1808,
                        EnumValue2.of(LineStyleConverter.parseArrowType(style.tailEnd.type)));
            }

            if (style.tailEnd.length != null) {
                w.put(1810,
                        EnumValue2.of(LineStyleConverter.parseArrowLength(style.tailEnd.length)));
            }

            if (style.tailEnd.width != null) {
                w.put(1809,
                        EnumValue2.of(LineStyleConverter.parseArrowWidth(style.tailEnd.width)));
            }
        }

        return w;
    }

    /**
     * Same steps and keys as toLineProperties, except that key 1804 is always filled, so this map
     * always holds both 1801 and 1804.
     */
    public static PropertyMap toLinePropertiesWithDefaults(LineStyle2 style) {
        PropertyMap w = new ChartRecordRegistry();

        if (style.width != 0) {
            w.put(1801,
                    PropertyValues.of(2, style.width));
        } else if (style.width == 0) {
            w.put(1801,
                    PropertyValues.of(2, 9545));
        }

        if (style.cap != null) {
            w.put(1813,
                    EnumValue2.of(LineStyleConverter.parseLineCap(style.cap)));
        }

        if (style.compound != null) {
            w.put(1802,
                    EnumValue2.of(LineStyleConverter.parseCompoundLine(style.compound)));
        }

        if (style.alignment != null) {
            w.put(1814,
                    EnumValue2.of(LineStyleConverter.parsePenAlignment(style.alignment)));
        }

        AbstractValue fill = new FillFactory().createFill(style);
        if (fill != null) {
            w.put(1804, fill);
        } else {
            // The fallback fill is a colour with three equal components wrapped in
            // ObjectRefMatcher, used whenever FillFactory returns null.
            w.put(1804, new ObjectRefMatcher(ColorValue
                    .rgbPercent(134000000, 134000000, 134000000)));
        }

        if (style.dash != null) {
            if (style.dash.name != null) {
                w.put(1803,
                        LineStyleConverter.parseDashStyle(style.dash.name));
            }
        } else if (style.customDash != null) {
            w.put(1803, new CustomDashPattern(null));
        }

        if (style.round != null) {
            w.put(1811, EnumValue2.of(LineJoin.Round));
        } else if (style.bevel != null) {
            w.put(1811, EnumValue2.of(LineJoin.Bevel));
        } else if (style.miter != null) {
            w.put(1812,
                    IntPropertyValue.of(style.miter.limit));
        }

        if (style.headEnd != null) {
            if (style.headEnd.type != null) {
                w.put(1805,
                        EnumValue2.of(LineStyleConverter.parseArrowType(style.headEnd.type)));
            }

            if (style.headEnd.length != null) {
                w.put(1807,
                        EnumValue2.of(LineStyleConverter.parseArrowLength(style.headEnd.length)));
            }

            if (style.headEnd.width != null) {
                w.put(1806,
                        EnumValue2.of(LineStyleConverter.parseArrowWidth(style.headEnd.width)));
            }
        }

        if (style.tailEnd != null) {
            if (style.tailEnd.type != null) {
                w.put(1808,
                        EnumValue2.of(LineStyleConverter.parseArrowType(style.tailEnd.type)));
            }

            if (style.tailEnd.length != null) {
                w.put(1810,
                        EnumValue2.of(LineStyleConverter.parseArrowLength(style.tailEnd.length)));
            }

            if (style.tailEnd.width != null) {
                w.put(1809,
                        EnumValue2.of(LineStyleConverter.parseArrowWidth(style.tailEnd.width)));
            }
        }

        return w;
    }

    /**
     * Starts from Square, so null, "sq" and any unknown code all give Square; calling equals on
     * the literal lets a null argument fall through without throwing.
     */
    public static LineCap parseLineCap(String cap) {
        LineCap value = LineCap.Square;
        if ("flat".equals(cap)) {
            value = LineCap.Flat;
        } else if ("rnd".equals(cap)) {
            value = LineCap.Round;
        } else if ("sq".equals(cap)) {
            value = LineCap.Square;
        }
        return value;
    }

    /**
     * Anything other than the five known codes, null included, yields SINGLE_LINE; for example
     * "tri" gives THIN_THICK_THIN_LINES.
     */
    public static CompoundLineType parseCompoundLine(String line) {
        CompoundLineType value = CompoundLineType.SINGLE_LINE;
        if ("dbl".equals(line)) {
            value = CompoundLineType.DOUBLE_LINES;
        } else if ("sng".equals(line)) {
            value = CompoundLineType.SINGLE_LINE;
        } else if ("thickThin".equals(line)) {
            value = CompoundLineType.THICK_THIN_LINES;
        } else if ("thinThick".equals(line)) {
            value = CompoundLineType.THIN_THICK_LINES;
        } else if ("tri".equals(line)) {
            value = CompoundLineType.THIN_THICK_THIN_LINES;
        }
        return value;
    }

    /**
     * Only "in" changes the result, to INSET; "ctr", null and unknown values all give CENTER.
     */
    public static TextInsetMode parsePenAlignment(String alignment) {
        TextInsetMode value = TextInsetMode.CENTER;
        if ("ctr".equals(alignment)) {
            value = TextInsetMode.CENTER;
        } else if ("in".equals(alignment)) {
            value = TextInsetMode.INSET;
        }
        return value;
    }

    /**
     * Unknown or null names fall back to NULL_PATTERN (no dashes), the same as "solid".
     */
    public static ArrayPattern parseDashStyle(String style) {
        // Each known name picks one pattern constant and the first match ends the chain; for
        // example "sysDot" gives PATTERN_11 and "lgDash" gives PATTERN_83.
        ArrayPattern dash = ArrayPattern.NULL_PATTERN;
        if ("dash".equals(style)) {
            dash = ArrayPattern.PATTERN_43;
        } else if ("dashDot".equals(style)) {
            dash = ArrayPattern.PATTERN_4313;
        } else if ("dot".equals(style)) {
            dash = ArrayPattern.PATTERN_13;
        } else if ("lgDash".equals(style)) {
            dash = ArrayPattern.PATTERN_83;
        } else if ("lgDashDot".equals(style)) {
            dash = ArrayPattern.PATTERN_8313;
        } else if ("lgDashDotDot".equals(style)) {
            dash = ArrayPattern.PATTERN_OTHER_A;
        } else if ("solid".equals(style)) {
            dash = ArrayPattern.NULL_PATTERN;
        } else if ("sysDash".equals(style)) {
            dash = ArrayPattern.PATTERN_OTHER_C;
        } else if ("sysDashDot".equals(style)) {
            dash = ArrayPattern.PATTERN_3111;
        } else if ("sysDashDotDot".equals(style)) {
            dash = ArrayPattern.PATTERN_311111;
        } else if ("sysDot".equals(style)) {
            dash = ArrayPattern.PATTERN_11;
        }
        return dash;
    }

    /**
     * Unlike the cap, compound and alignment parsers, this starts from null, so a null or unknown
     * name returns null; "none" is a real match that gives ArrowType.NONE.
     */
    public static ArrowType parseArrowType(String type) {
        ArrowType value = null;
        if ("arrow".equals(type)) {
            value = ArrowType.ARROW;
        } else if ("diamond".equals(type)) {
            value = ArrowType.DIAMOND;
        } else if ("none".equals(type)) {
            value = ArrowType.NONE;
        } else if ("oval".equals(type)) {
            value = ArrowType.OVAL;
        } else if ("stealth".equals(type)) {
            value = ArrowType.STEALTH;
        } else if ("triangle".equals(type)) {
            value = ArrowType.TRIANGLE;
        }
        return value;
    }

    /**
     * Recognises only "lg", "med" and "sm"; any other value, null included, returns null.
     */
    public static ArrowLength parseArrowLength(String length) {
        ArrowLength value = null;
        if ("lg".equals(length)) {
            value = ArrowLength.Large;
        } else if ("med".equals(length)) {
            value = ArrowLength.Medium;
        } else if ("sm".equals(length)) {
            value = ArrowLength.Small;
        }
        return value;
    }

    /**
     * Uses the same three codes as parseArrowLength, mapped to ArrowWidth; other values return
     * null.
     */
    public static ArrowWidth parseArrowWidth(String width) {
        ArrowWidth value = null;
        if ("lg".equals(width)) {
            value = ArrowWidth.Large;
        } else if ("med".equals(width)) {
            value = ArrowWidth.Medium;
        } else if ("sm".equals(width)) {
            value = ArrowWidth.Small;
        }
        return value;
    }

}
