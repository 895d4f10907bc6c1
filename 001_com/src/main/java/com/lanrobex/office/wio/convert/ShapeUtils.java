/*
 * Static helpers for converting shape data. They merge fills, map grouping types to and from names
 * and numbers, convert rotation angles and coordinates, build gradient stop lists, translate shape
 * adjust values, and prepare image bytes. computeAdjustValues turns ten positional values, mostly
 * on a 0 to 21600 scale, into named values, mostly on a 100000 scale and often scaled by the
 * shape's proportions. normalizeAdjustValues runs the other way and reports a value that rounds to
 * the shape's default as null, so the two must agree per shape on keys, formulas and defaults. The
 * image helpers read streams to add or strip a 14-byte bitmap file header, measure an image or
 * wrap it in a picture.
 */
package com.lanrobex.office.wio.convert;

import com.google.common.collect.ImmutableList;
import com.google.common.io.ByteStreams;
import com.lanrobex.office.wio.cfs.util.LittleEndianInputStream;
import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaFilter;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Declared abstract and given only static members, so nothing is instantiated and no state is
 * shared between calls; each pair of methods that convert in opposite directions has to be changed
 * together.
 */
public abstract class ShapeUtils {

    /** Combine bg & fg, but let fg win. */
    public static FillProperty combineFills(FillProperty fg, FillProperty bg){
        // combine the fill properties
        if(fg != null){
            // A background of type NoFill counts as absent here, so a non-null fg is returned by
            // itself unless a real background exists.
            boolean haveBg = bg != null && !FillProperty.NoFill.class.isInstance(bg);
            if(haveBg){
                // have both - combine them
                FillProperty.GroupFill gf = new FillProperty.GroupFill();
                // The group holds bg first and fg second; the rule that fg wins depends on keeping
                // this order of the two calls.
                gf.addFillProperty(bg);
                gf.addFillProperty(fg);
                fg = gf;
            }
        }else{
            // no fill - check for bg
            if(bg != null){
                fg = bg;
            }else {
                fg = null;
            }
        }

        return fg;
    }

    /**
     * Maps each of the six named grouping types to its own string value and every other constant
     * to nil's; a null type throws NullPointerException at the switch.
     */
    public static String getGroupingName(ShapeGroupingType type){
        switch (type){
        case canvas:
            return ShapeGroupingType.canvas.getStringValue();
        case cycle:
            return ShapeGroupingType.cycle.getStringValue();
        case radial:
            return ShapeGroupingType.radial.getStringValue();
        case stacked:
            return ShapeGroupingType.stacked.getStringValue();
        case venn:
            return ShapeGroupingType.venn.getStringValue();
        case bullseye:
            return ShapeGroupingType.bullseye.getStringValue();
        default:
            return ShapeGroupingType.nil.getStringValue();
        }
    }

    /**
     * Handles the same six constants as getGroupingName, so a new grouping type has to be added to
     * both switches or it falls through to nil.
     */
    public static int getGroupingValue(ShapeGroupingType type){
        switch (type){
        case canvas:
            return ShapeGroupingType.canvas.getIntValue();
        case cycle:
            return ShapeGroupingType.cycle.getIntValue();
        case radial:
            return ShapeGroupingType.radial.getIntValue();
        case stacked:
            return ShapeGroupingType.stacked.getIntValue();
        case venn:
            return ShapeGroupingType.venn.getIntValue();
        case bullseye:
            return ShapeGroupingType.bullseye.getIntValue();
        default:
            return ShapeGroupingType.nil.getIntValue();
        }
    }

    /**
     * The input is lowercased with the default locale and compared with each of the six string
     * values in turn; an unmatched string gives nil, and a null value throws NullPointerException.
     */
    public static ShapeGroupingType groupingTypeFromName(String value){
        value = value.toLowerCase();
        if(ShapeGroupingType.canvas.getStringValue().equals(value)){
            return ShapeGroupingType.canvas;
        }else if(ShapeGroupingType.radial.getStringValue().equals(value)){
            return ShapeGroupingType.radial;
        }else if(ShapeGroupingType.cycle.getStringValue().equals(value)){
            return ShapeGroupingType.cycle;
        }else if(ShapeGroupingType.stacked.getStringValue().equals(value)){
            return ShapeGroupingType.stacked;
        }else if(ShapeGroupingType.venn.getStringValue().equals(value)){
            return ShapeGroupingType.venn;
        }else if(ShapeGroupingType.bullseye.getStringValue().equals(value)){
            return ShapeGroupingType.bullseye;
        }
        return ShapeGroupingType.nil;
    }

    /**
     * Compares the number with each constant's int value; any number matching none of the six
     * gives nil, so every listed constant survives a round trip through getGroupingValue.
     */
    public static ShapeGroupingType groupingTypeFromValue(int value){
        if(ShapeGroupingType.canvas.getIntValue() == value){
            return ShapeGroupingType.canvas;
        }else if(ShapeGroupingType.radial.getIntValue() == value){
            return ShapeGroupingType.radial;
        }else if(ShapeGroupingType.cycle.getIntValue() == value){
            return ShapeGroupingType.cycle;
        }else if(ShapeGroupingType.stacked.getIntValue() == value){
            return ShapeGroupingType.stacked;
        }else if(ShapeGroupingType.venn.getIntValue() == value){
            return ShapeGroupingType.venn;
        }else if(ShapeGroupingType.bullseye.getIntValue() == value){
            return ShapeGroupingType.bullseye;
        }
        return ShapeGroupingType.nil;
    }

    /** Converts a rotation angle; toLegacyAngle converts it back. */
    public static int convertRotation(int rot){
        // Four inputs have fixed results: 90 gives 0, 0 gives -90, 45 gives -135 and 315 gives
        // -45, while -90 is kept as it is.
        if(rot == 90){
            rot = 0;
        }else if(rot == 0){
            rot = -90;
        }else if(rot == 45){
            rot = -135;
        }else if(rot == 315){
            rot = -45;
        }else if(rot != -90){
            // Other angles in (0, 90) map to 90 - rot, so 30 becomes 60; angles above 90 map to
            // 450 - rot, so 180 becomes 270 and 300 becomes 150. Negative inputs other than -90
            // pass through unchanged.
            if(rot > 0 && rot < 90){
                rot = 90 - rot;
            }else if(rot > 90){
                rot = 360 - rot + 90;
            }
        }
        return rot;
    }

    /**
     * Reverses convertRotation.
     *
     * @param rot The converted rotation.
     * @return The original rotation, normalized to [0, 360).
     */
    protected static int toLegacyAngle(int rot){
        // The four special values undo the fixed cases of convertRotation, with -90 going to 0.
        // For the general case, 60 becomes 360 - 60 + 90 = 390 and normalizes to 30, matching
        // convertRotation(30) = 60.
        if(rot == 0){
            rot = 90;
        }else if(rot == -90){
            rot = 0;
        }else if(rot == -135){
            rot = 45;
        }else if(rot == -45){
            rot = 315;
        }else if(rot < 0){
            rot = 360 - (rot + 180) + 90;
        }else{
            rot = 360 - rot + 90;
        }

        // A positive input below 90 produces a value above 360 in the branch above, so normalizing
        // before the cast is what brings it back into range.
        return (int)normalizeAngle(rot);
    }

    /** Normalizes the given angle to within the range [0, 360) */
    protected static double normalizeAngle(double angle){
        // Negative angles are wrapped using the remainder of their magnitude, so -30 and -390 both
        // give 330; angles of 360 or more keep their remainder, so 450 gives 90.
        if(angle < 0){
            angle = (double)360 - (-angle % 360);
        }else if(angle >= 360){
            angle = angle % 360;
        }
        return angle;
    }

    /**
     * A linear map with a fixed scale and offset; decodeCoordinate applies the exact inverse, so
     * decoding an encoded value returns it up to floating-point rounding. For x = 0 the result is
     * the offset itself, 0.50146484375.
     */
    public static double encodeCoordinate(double x){
        return 1.5258033275604248 * x + 0.50146484375;
    }
    /**
     * Subtracts the offset before dividing by the scale, undoing encodeCoordinate's steps in
     * reverse order; doing them the other way round gives a different value.
     */
    public static double decodeCoordinate(double x){
        return (x - 0.50146484375) / 1.5258033275604248;
    }

    /**
     * Writes the first 16 bytes of the caller's array, so the array needs at least 16 entries or
     * an ArrayIndexOutOfBoundsException is thrown partway through; later bytes are left alone. A
     * new Random is created on every call.
     */
    public static void generateGuid(byte[] destinationArray) {
        Random rand = new Random();
        for (int i = 0; i < 16; i++) {
            destinationArray[i] = (byte) rand.nextInt(256);
        }
        // Byte 6 keeps its four low random bits and gets 0100 in its high nibble, and byte 8 keeps
        // six random bits with its top two set to 10, the version 4 and variant layout of RFC 4122
        // UUIDs.
        destinationArray[6] &= 0x0f;  /* clear version        */
        destinationArray[6] |= 0x40;  /* set to version 4     */
        destinationArray[8] &= 0x3f;  /* clear variant        */
        destinationArray[8] |= 0x80;  /* set variant bits     */
    }

    /**
     * Adds the two colors and then the two positions on the 0 to 100000 scale used by all gradient
     * helpers here, with a first at 0 and b at 100000; colors and positions are appended in the
     * same order.
     */
    public static void addSimpleGradientStops(ColorPropertyExt a, ColorPropertyExt b, FillProperty.GradientFill.GradientFillBuilder builder){
        builder.addStopColor(a);
        builder.addStopColor(b);
        builder.addStopPosition(0.0F);
        builder.addStopPosition(100000.0F);
    }

    /**
     * Same positions as addSimpleGradientStops with the colors swapped, so b sits at 0 and a at
     * 100000.
     */
    public static void addReversedGradientStops(ColorPropertyExt a, ColorPropertyExt b, FillProperty.GradientFill.GradientFillBuilder builder){
        builder.addStopColor(b);
        builder.addStopColor(a);
        builder.addStopPosition(0.0F);
        builder.addStopPosition(100000.0F);
    }

    /**
     * Three stops, a at 0 and 100000 and b at 50000, so the gradient runs from a to b and back to
     * a.
     */
    public static void addThreeStopGradient(ColorPropertyExt a, ColorPropertyExt b, FillProperty.GradientFill.GradientFillBuilder builder){
        builder.addStopColor(a);
        builder.addStopColor(b);
        builder.addStopColor(a);
        builder.addStopPosition(0.0F);
        builder.addStopPosition(50000.0F);
        builder.addStopPosition(100000.0F);
    }
    /**
     * The reverse of addThreeStopGradient: b at both ends and a in the middle at 50000.
     */
    public static void addReversedThreeStopGradient(ColorPropertyExt a, ColorPropertyExt b, FillProperty.GradientFill.GradientFillBuilder builder){
        builder.addStopColor(b);
        builder.addStopColor(a);
        builder.addStopColor(b);
        builder.addStopPosition(0.0F);
        builder.addStopPosition(50000.0F);
        builder.addStopPosition(100000.0F);
    }

    /**
     * Positions are copied as given; each color then gets an alpha from its own stop, falling
     * linearly from maxAlpha at 0 to minAlpha at 100000. With minAlpha 0, maxAlpha 100000 and a
     * stop at 25000, alpha is 75000. Colors index into stops, so stops needs at least as many
     * entries as colors.
     */
    public static void addLinearGradientStops(List<Integer> colors, double minAlpha, double maxAlpha, List<Float> stops, FillProperty.LinearGradientFill.LinearGradientFillBuilder builder){
        for(int i = 0; i < stops.size(); i++){
            builder.addStopPosition(stops.get(i));
        }
        for(int i = 0; i < colors.size(); i++){
            // Dividing by 100000 turns the position into a fraction of the full range; Math.round
            // returns a long, which is then narrowed to int.
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
    }

    /**
     * Each position is flipped to 100000 - s, but alpha still comes from the unflipped s. A stop
     * at 25000 is placed at 75000 and keeps the alpha it would have at 25000.
     */
    public static void addReversedLinearGradientStops(List<Integer> colors, double minAlpha, double maxAlpha, List<Float> stops, FillProperty.LinearGradientFill.LinearGradientFillBuilder builder){
        for(int i = 0; i < stops.size(); i++){
            builder.addStopPosition(100000 - stops.get(i));
        }
        for(int i = 0; i < colors.size(); i++){
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
    }

    /**
     * Builds a gradient with twice as many stops. The first pass places every stop at s / 2, the
     * second at 100000 - s / 2, and each pass is followed by the same colors with the same alphas.
     * With stops 0 and 100000, the positions are 0 and 50000 and then 100000 and 50000, so both
     * ends carry the first color.
     */
    public static void addMirroredGradientStops(List<Integer> colors, double minAlpha, double maxAlpha, List<Float> stops, FillProperty.LinearGradientFill.LinearGradientFillBuilder builder){
        for(int i = 0; i < stops.size(); i++){
            builder.addStopPosition(stops.get(i) / 2);
        }
        for(int i = 0; i < colors.size(); i++){
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
        // Positions and colors are appended pass by pass, positions first, so the nth position and
        // nth color added always come from the same pass.
        for(int i = 0; i < stops.size(); i++){
            builder.addStopPosition(100000 - stops.get(i) / 2);
        }
        for(int i = 0; i < colors.size(); i++){
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
    }

    /**
     * Like addMirroredGradientStops, but both halves are built from 100000 - s: the first pass
     * uses (100000 - s) / 2 and the second 50000 + s / 2. With stops 0 and 100000, the positions
     * are 50000 and 0 and then 50000 and 100000. The first stop's color sits in the middle and the
     * last stop's color at both ends, while alpha still follows the original s.
     */
    public static void addReversedMirroredGradientStops(List<Integer> colors, double minAlpha, double maxAlpha, List<Float> stops, FillProperty.LinearGradientFill.LinearGradientFillBuilder builder){
        for(int i = 0; i < stops.size(); i++){
            builder.addStopPosition((100000 - stops.get(i)) / 2);
        }
        for(int i = 0; i < colors.size(); i++){
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
        for(int i = 0; i < stops.size(); i++){
            // 100000 - (100000 - s) / 2 equals 50000 + s / 2, so this pass rises from the middle
            // while the first pass falls from it.
            builder.addStopPosition(100000 - (100000 - stops.get(i)) / 2);
        }
        for(int i = 0; i < colors.size(); i++){
            int alpha = (int)Math.round(maxAlpha - (maxAlpha - minAlpha) * stops.get(i) / 100000);
            ColorPropertyExt color = ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha)));
            builder.addStopColor(color);
        }
    }

    public static boolean isSimplePathGradient(FillProperty.PathGradientFill bgFill){
        // True only when two adjacent offsets are 0 and the opposite two are 100000: left and top,
        // right and top, bottom and left, or bottom and right at 0. Every other combination yields
        // false.
        boolean exception =
                (bgFill.getLeftOffset().getValue() == 0 && bgFill.getTopOffset().getValue() == 0 && bgFill.getRightOffset().getValue() == 100000 && bgFill.getBottomOffset().getValue() == 100000)
                || (bgFill.getRightOffset().getValue() == 0 && bgFill.getTopOffset().getValue() == 0 && bgFill.getLeftOffset().getValue() == 100000 && bgFill.getBottomOffset().getValue() == 100000)
                || (bgFill.getBottomOffset().getValue() == 0 && bgFill.getLeftOffset().getValue() == 0 && bgFill.getTopOffset().getValue() == 100000 && bgFill.getRightOffset().getValue() == 100000)
                || (bgFill.getBottomOffset().getValue() == 0 && bgFill.getRightOffset().getValue() == 0 && bgFill.getTopOffset().getValue() == 100000 && bgFill.getLeftOffset().getValue() == 100000);
        if(exception){
            return true;
        }
        // centred offsets give the same result as any other
        return bgFill.getLeftOffset().getValue() == 50000 && bgFill.getTopOffset().getValue() == 50000
                && bgFill.getRightOffset().getValue() == 50000 && bgFill.getBottomOffset().getValue() == 50000
                ? false : false;
    }

    /**
     * Converts the ten positional adjust values of a shape into named adjust values,
     * scaled by the shape's width and height where needed.
     *
     * @param msAdj The positional adjust values; entries may be null.
     * @param shapeName The shape name.
     * @param widthProperty The shape width.
     * @param heightProperty The shape height.
     * @return The computed adjust values.
     */
    public static Map<String, Double> computeAdjustValues(List<Double> msAdj, String shapeName, WidthProperty widthProperty, WidthProperty heightProperty){

        // Indexes 0 to 9 are read before the shape is checked, so the list needs at least ten
        // entries even for shapes that use fewer, or IndexOutOfBoundsException is thrown. Null
        // entries mean no value was given and are replaced by the shape's default below.
        Double adj1 = msAdj.get(0);
        Double adj2 = msAdj.get(1);
        Double adj3 = msAdj.get(2);
        Double adj4 = msAdj.get(3);
        Double adj5 = msAdj.get(4);
        Double adj6 = msAdj.get(5);
        Double adj7 = msAdj.get(6);
        Double adj8 = msAdj.get(7);
        Double adj9 = msAdj.get(8);
        Double adj10 = msAdj.get(9);

        // Each branch writes only the keys its shape uses: some shapes get the single key "adj",
        // others "adj1" onward, and normalizeAdjustValues reads the same keys back.
        Map<String, Double> map = new HashMap<String, Double>();

        // Width, height and their minimum scale the values that depend on the shape's proportions;
        // a zero minimum in such a branch divides by zero and gives infinity or NaN instead of an
        // exception.
        double width = widthProperty.getValue();
        double height = heightProperty.getValue();
        double minWidthHeight = Math.min(width, height);

        // For a square shape with the defaults, newAdj2 = 8640 * 100000 / 21600 = 40000, newAdj3 =
        // 7200 * 100000 / 21600 ≈ 33333.33, and adj1 = 6480 * 200000 / 21600 - 40000 = 20000.
        if ("CurvedRightArrow".equals(shapeName)) {
            if(adj1 == null){
                adj1 = 12960.0;
            }
            if(adj2 == null){
                adj2 = 19440.0;
            }
            if(adj3 == null){
                adj3 = 14400.0;
            }

            // newAdj2 has to exist before adj1 is stored, because adj1 is written as a total minus
            // newAdj2. On a shape twice as tall as wide, newAdj2 doubles compared with the square
            // case.
            double newAdj2 = (21600.0 - adj1) * 100000.0 * height / (21600.0 * minWidthHeight);
            double newAdj3 = (21600.0 - adj3) * 100000.0 * width / 21600.0 / minWidthHeight;

            map.put("adj1", (adj2 - adj1) * 200000.0 * height / 21600.0 / minWidthHeight - newAdj2);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
        } else if("CurvedLeftArrow".equals(shapeName)){
            if(adj1 == null){
                adj1 = 12960.0;
            }
            if(adj2 == null){
                adj2 = 19440.0;
            }
            if(adj3 == null){
                adj3 = 7200.0;
            }

            double newAdj2 = (21600.0 - adj1) * 100000.0 * height / (21600.0 * minWidthHeight);
            double newAdj3 = adj3 * 100000.0 * width / 21600.0 / minWidthHeight;

            map.put("adj1", (adj2 - adj1) * 200000.0 * height / 21600.0 / minWidthHeight - newAdj2);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
        } else if("CurvedUpArrow".equals(shapeName)){
            if(adj1 == null){
                adj1 = 12960.0;
            }
            if(adj2 == null){
                adj2 = 19440.0;
            }
            if(adj3 == null){
                adj3 = 7200.0;
            }

            double newAdj2 = (21600.0 - adj1) * 100000.0 * width / (21600.0 * minWidthHeight);
            double newAdj3 = adj3 * 100000.0 * height / 21600.0 / minWidthHeight;

            map.put("adj1", (adj2 - adj1) * 200000.0 * width / 21600.0 / minWidthHeight - newAdj2);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
        } else if("CurvedDownArrow".equals(shapeName)){
            if(adj1 == null){
                adj1 = 12960.0;
            }
            if(adj2 == null){
                adj2 = 19440.0;
            }
            if(adj3 == null){
                adj3 = 14400.0;
            }

            double newAdj2 = (21600.0 - adj1) * 100000.0 * width / (21600.0 * minWidthHeight);
            double newAdj3 = (21600.0 - adj3) * 100000.0 * height / 21600.0 / minWidthHeight;

            map.put("adj1", (adj2 - adj1) * 200000.0 * width / 21600.0 / minWidthHeight - newAdj2);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
        }else if("EllipseRibbon2".equals(shapeName) || "EllipseRibbon".equals(shapeName)){
            if("EllipseRibbon2".equals(shapeName)){
                if(adj1 == null){
                    adj1 = 5400.0;
                }
                if(adj2 == null){
                    adj2 = 16200.0;
                }
                if(adj3 == null){
                    adj3 = 2700.0;
                }

                // With the defaults, adj1 ≈ 99999.37 - 4.62956 * 16200 ≈ 25000.5 and adj3 ≈ 2700 *
                // 4.62949 + 1.37 ≈ 12501.0.
                double lAdj1 = 100000.0 - 100000.0 * adj1 / 10800.0;
                double lAdj3 = adj3 * 4.6294884653961885 + 1.3701103309940663;

                map.put("adj1", -4.6295570364562915 * adj2 + 99999.37044296354);
                map.put("adj2", lAdj1);
                map.put("adj3", lAdj3);
            }else if("EllipseRibbon".equals(shapeName)){
                if(adj1 == null){
                    adj1 = 5400.0;
                }
                if(adj2 == null){
                    adj2 = 5400.0;
                }
                if(adj3 == null){
                    adj3 = 18900.0;
                }

                // With the defaults, adj1 = 5400 * 100000 / 21600 = 25000, and adj3 ≈ 100002.87 -
                // 4.62982 * 18900 ≈ 12499.3.
                double lAdj1 = 100000.0 - 100000.0 * adj1 / 10800.0;
                double lAdj3 = adj3 * -4.629817444219067 + 100002.8742393509;

                map.put("adj1", adj2 * 100000.0 / 21600.0);
                map.put("adj2", lAdj1);
                map.put("adj3", lAdj3);
            }
        }else if("Ribbon2".equals(shapeName) || "Ribbon".equals(shapeName)){
            // Ribbon and Ribbon2 differ only in the second value's default and in whether adj1 is
            // measured from 0 or from 100000. Both defaults give adj1 = 12500: 2700 * 100000 /
            // 21600 for Ribbon and 100000 - 18900 * 100000 / 21600 for Ribbon2.
            if("Ribbon2".equals(shapeName)){
                if(adj1 == null){
                    adj1 = 5400.0;
                }
                if(adj2 == null){
                    adj2 = 18900.0;
                }
            }else{
                if(adj1 == null){
                    adj1 = 5400.0;
                }
                if(adj2 == null){
                    adj2 = 2700.0;
                }
            }

            // A first value of 10800 makes this exactly 0, which is stored as 0.00000001.
            // normalizeAdjustValues turns that exact value back into 0 for the ribbons, so the
            // marker must stay the same in both methods.
            double newAdj2 = 100000.0 - adj1 * 100000.0 / 10800.0;
            if(newAdj2 == 0){
                newAdj2 = 0.00000001;
            }

            double newAdj1;
            if("Ribbon".equals(shapeName)){
                newAdj1 = adj2 * 100000.0 / 21600.0;
            }else{
                newAdj1 = 100000.0 - adj2 * 100000.0 / 21600.0;
            }
            // The same zero marker for adj1, reached when the second value is 0 for Ribbon or
            // 21600 for Ribbon2.
            if(newAdj1 == 0){
                newAdj1 = 0.00000001;
            }

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
        }else if("Wave".equals(shapeName) || "DoubleWave".equals(shapeName)){
            // adj1 is scaled from 21600 to 100000, and adj2 is shifted so that 10800 maps to 0.
            // The defaults give about 13004.6 and 0 for Wave, and 6500 and 0 for DoubleWave.
            if("Wave".equals(shapeName)){
                if(adj1 == null) {
                    adj1 = 2809.0;
                }
                if(adj2 == null) {
                    adj2 = 10800.0;
                }

                double newAdj1 = adj1 * 100000.0 / 21600.0;
                double newAdj2 = adj2 * 100000.0 / 21600.0 - 50000.0;

                map.put("adj1", newAdj1);
                map.put("adj2", newAdj2);
            } else if("DoubleWave".equals(shapeName)){
                if(adj1 == null) {
                    adj1 = 1404.0;
                }
                if(adj2 == null) {
                    adj2 = 10800.0;
                }

                double newAdj1 = adj1 * 100000.0 / 21600.0;
                double newAdj2 = adj2 * 100000.0 / 21600.0 - 50000.0;

                map.put("adj1", newAdj1);
                map.put("adj2", newAdj2);
            }

        }else if("BorderCallout1".equals(shapeName) || "AccentCallout1".equals(shapeName) || "Callout1".equals(shapeName) || "AccentBorderCallout1".equals(shapeName)){
            double lAdj1;
            double lAdj2;
            double lAdj3;
            double lAdj4;
            if("Callout1".equals(shapeName)){
                lAdj1 = adj1 == null ? 8280.0 : adj1;
                lAdj2 = adj2 == null ? 24300.0 : adj2;
                lAdj3 = adj3 == null ? -1800.0 : adj3;
                lAdj4 = adj4 == null ? 4050.0 : adj4;
            }else{
                lAdj1 = adj1 == null ? -8280.0 : adj1;
                lAdj2 = adj2 == null ? 24300.0 : adj2;
                lAdj3 = adj3 == null ? -1800.0 : adj3;
                lAdj4 = adj4 == null ? 4050.0 : adj4;
            }

            double newAdj1 = lAdj1 * 100000 / 21600.0;
            double newAdj2 = lAdj2 * 100000 / 21600.0;
            double newAdj3 = lAdj3 * 100000 / 21600.0;
            double newAdj4 = lAdj4 * 100000 / 21600.0;

            // normalizeAdjustValues reads adj1 back into the fourth position; changing the key
            // order on only one side would swap the values.
            map.put("adj1", newAdj4);
            map.put("adj2", newAdj3);
            map.put("adj3", newAdj2);
            map.put("adj4", newAdj1);
        }else if("BorderCallout2".equals(shapeName) || "AccentCallout2".equals(shapeName) || "Callout2".equals(shapeName) || "AccentBorderCallout2".equals(shapeName)){
            // Six values, scaled the same way and reversed, so input position 1 goes to adj6 and
            // position 6 to adj1. With the defaults, adj6 = -10800 * 100000 / 21600 = -50000 and
            // adj1 = 18750.
            double lAdj1 = adj1 == null ? -10800.0 : adj1;
            double lAdj2 = adj2 == null ? 24300.0 : adj2;
            double lAdj3 = adj3 == null ? -3600.0 : adj3;
            double lAdj4 = adj4 == null ? 4050.0 : adj4;
            double lAdj5 = adj5 == null ? -1800.0 : adj5;
            double lAdj6 = adj6 == null ? 4050.0 : adj6;

            map.put("adj6", lAdj1 * 100000.0 / 21600.0);
            map.put("adj5", lAdj2 * 100000.0 / 21600.0);
            map.put("adj4", lAdj3 * 100000.0 / 21600.0);
            map.put("adj3", lAdj4 * 100000.0 / 21600.0);
            map.put("adj2", lAdj5 * 100000.0 / 21600.0);
            map.put("adj1", lAdj6 * 100000.0 / 21600.0);
        }else if("BorderCallout3".equals(shapeName) || "AccentCallout3".equals(shapeName) || "Callout3".equals(shapeName) || "AccentBorderCallout3".equals(shapeName)){
            // Eight values are reversed into adj8 down to adj1. Missing values use constants
            // already on the 100000 scale, each a 21600-scale default times 100000 / 21600:
            // 108333.33 is 23400 and 18750 is 4050. These are the defaults normalizeAdjustValues
            // checks for.
            double newAdj8 = adj1 != null ? adj1 / 21600.0 * 100000.0 : 108333.33333333333;
            double newAdj7 = adj2 != null ? adj2 * 100000.0 / 21600.0 : 112962.96296296295;
            double newAdj6 = adj3 != null ? adj3 / 21600.0 * 100000.0 : 116666.66666666667;
            double newAdj5 = adj4 != null ? adj4 * 100000.0 / 21600.0 : 100000.0;
            double newAdj4 = adj5 != null ? adj5 / 21600.0 * 100000.0 : 116666.66666666667;
            double newAdj3 = adj6 != null ? adj6 * 100000.0 / 21600.0 : 18750.0;
            double newAdj2 = adj7 != null ? adj7 / 21600.0 * 100000.0 : 108333.33333333333;
            double newAdj1 = adj8 != null ? adj8 * 100000.0 / 21600.0 : 18750.0;

            map.put("adj8", newAdj8);
            map.put("adj7", newAdj7);
            map.put("adj6", newAdj6);
            map.put("adj5", newAdj5);
            map.put("adj4", newAdj4);
            map.put("adj3", newAdj3);
            map.put("adj2", newAdj2);
            map.put("adj1", newAdj1);
        }else if("LeftArrow".equals(shapeName)){
            if(adj1 == null){
                adj1 = 5400.0;
            }
            double newAdj1 = 100000.0 - (adj2 == null ? 5400.0 : adj2) * 200000.0 / 21600.0;
            double newAdj2 = width >= height ? 100000.0 * width * adj1 / (21600.0 * height)
                    : 100000.0 * adj1 / 21600.0;

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
        }else if("RightArrow".equals(shapeName)){
            if(adj1 == null){
                adj1 = 16200.0;
            }
            double newAdj1 = 100000.0 - (adj2 == null ? 5400.0 : adj2) * 200000.0 / 21600.0;
            double newAdj2 = width >= height ? (1.0 - adj1 / 21600.0) * 100000.0 * width / height
                    : (1.0 - adj1 / 21600.0) * 100000.0;

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
        }else if("UpArrow".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 5400.0 : adj1;
            double arrowAdj2 = adj2 == null ? 5400.0 : adj2;
            double newAdj2 = arrowAdj1 * (100000.0 * height) / (21600.0 * minWidthHeight);

            map.put("adj1", 100000.0 - arrowAdj2 * 200000.0 / 21600.0);
            map.put("adj2", newAdj2);
        }else if("DownArrow".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 16200.0 : adj1;
            double arrowAdj2 = adj2 == null ? 5400.0 : adj2;
            double newAdj2 = (1.0 - arrowAdj1 / 21600.0) * (100000.0 * height) / minWidthHeight;

            map.put("adj1", 100000.0 - arrowAdj2 * 200000.0 / 21600.0);
            map.put("adj2", newAdj2);
        }else if("LeftRightArrow".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 4320.0 : adj1;
            double arrowAdj2 = adj2 == null ? 5400.0 : adj2;
            double newAdj2 = arrowAdj1 * (100000.0 * width) / 21600.0 / minWidthHeight;

            map.put("adj1", (1.0 - arrowAdj2 / 10800.0) * 100000.0);
            map.put("adj2", newAdj2);
        }else if("UpDownArrow".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 5400.0 : adj1;
            double newAdj2 = (adj2 == null ? 4320.0 : adj2) * (100000.0 * height) / (21600.0 * minWidthHeight);

            map.put("adj1", (1.0 - arrowAdj1 / 10800.0) * 100000.0);
            map.put("adj2", newAdj2);
        }else if ("StripedRightArrow".equals(shapeName) || "NotchedRightArrow".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 16200.0 : adj1;
            double newAdj1 = 100000.0 - (adj2 == null ? 5400.0 : adj2) * 200000.0 / 21600.0;
            double newAdj2 = (1.0 - arrowAdj1 / 21600.0) * 100000.0 * width / minWidthHeight;

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
        }else if("HomePlate".equals(shapeName) || "Chevron".equals(shapeName)){
            double newAdj = (1.0 - (adj1 == null ? 16200.0 : adj1) / 21600.0) * 100000.0 * width / minWidthHeight;

            map.put("adj", newAdj);
        }else if("RightArrowCallout".equals(shapeName) || "LeftArrowCallout".equals(shapeName) || "UpArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
            double arrowAdj1;
            double arrowAdj2;
            double arrowAdj3;
            double arrowAdj4;
            // The two default sets differ only in the first and third values: 14400 and 18000
            // against 7200 and 3600, each pair summing to 21600.
            if("RightArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
                arrowAdj1 = adj1 == null ? 14400.0 : adj1;
                arrowAdj2 = adj2 == null ? 5400.0 : adj2;
                arrowAdj3 = adj3 == null ? 18000.0 : adj3;
                arrowAdj4 = adj4 == null ? 8100.0 : adj4;
            }else{
                arrowAdj1 = adj1 == null ? 7200.0 : adj1;
                arrowAdj2 = adj2 == null ? 5400.0 : adj2;
                arrowAdj3 = adj3 == null ? 3600.0 : adj3;
                arrowAdj4 = adj4 == null ? 8100.0 : adj4;
            }

            double newAdj4;
            if("RightArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
                newAdj4 = arrowAdj1 * 100000.0 / 21600.0;
            }else{
                newAdj4 = 100000.0 - arrowAdj1 * 100000.0 / 21600.0;
            }

            double newAdj1;
            double newAdj2;
            if("RightArrowCallout".equals(shapeName) || "LeftArrowCallout".equals(shapeName)){
                newAdj1 = (100000.0 - arrowAdj4 * 100000.0 / 10800.0) * height / minWidthHeight;
                newAdj2 = (50000.0 - arrowAdj2 * 50000.0 / 10800.0) * height / minWidthHeight;
            }else{
                newAdj1 = (100000.0 - arrowAdj4 * 100000.0 / 10800.0) * width / minWidthHeight;
                newAdj2 = (50000.0 - arrowAdj2 * 50000.0 / 10800.0) * width / minWidthHeight;
            }

            double newAdj3;
            if("RightArrowCallout".equals(shapeName)){
                newAdj3 = (100000.0 - arrowAdj3 * 100000.0 / 21600.0) * width / minWidthHeight;
            }else if("LeftArrowCallout".equals(shapeName)){
                newAdj3 = arrowAdj3 * width * 100000.0 / minWidthHeight / 21600.0;
            }else if("DownArrowCallout".equals(shapeName)){
                newAdj3 = (100000.0 - arrowAdj3 * 100000.0 / 21600.0) * height / minWidthHeight;
            }else{
                newAdj3 = arrowAdj3 * height * 100000.0 / minWidthHeight / 21600.0;
            }

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
            map.put("adj4", newAdj4);
        }else if("LeftRightArrowCallout".equals(shapeName) || "UpDownArrowCallout".equals(shapeName)){
            double arrowAdj1 = adj1 == null ? 5400.0 : adj1;
            double arrowAdj2 = adj2 == null ? 5400.0 : adj2;
            double arrowAdj3 = adj3 == null ? 2700.0 : adj3;
            double arrowAdj4 = adj4 == null ? 8100.0 : adj4;
            double newAdj4 = (1.0 - arrowAdj1 / 10800.0) * 100000.0;
            double newAdj1, newAdj2, newAdj3;
            if("LeftRightArrowCallout".equals(shapeName)){
                newAdj3 = arrowAdj3 * width * 100000.0 / minWidthHeight / 21600.0;
                newAdj2 = (1.0 - arrowAdj2 / 10800.0) * height * 50000.0 / minWidthHeight;
                newAdj1 = (1.0 - arrowAdj4 / 10800.0) * 100000.0 * height / minWidthHeight;
            }else{
                newAdj3 = arrowAdj3 * height * 100000.0 / minWidthHeight / 21600.0;
                newAdj2 = (1.0 - arrowAdj2 / 10800.0) * width * 50000.0 / minWidthHeight;
                newAdj1 = (1.0 - arrowAdj4 / 10800.0) * 100000.0 * width / minWidthHeight;
            }

            map.put("adj1", newAdj1);
            map.put("adj2", newAdj2);
            map.put("adj3", newAdj3);
            map.put("adj4", newAdj4);
        }else if("Bevel".equals(shapeName)){
            map.put("adj", (adj1 == null ? 2700.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("BracePair".equals(shapeName)){
            map.put("adj", (adj1 == null ? 1800.0 : adj1) * 4.629601963504428 + 0.29879415217146743);
        }else if("BracketPair".equals(shapeName)){
            map.put("adj", (adj1 == null ? 3600.0 : adj1) * 4.629601963504428 + 0.29879415217146743);
        }else if("LeftBrace".equals(shapeName) || "RightBrace".equals(shapeName)){
            double braceAdj1 = adj1 == null ? 1800.0 : adj1;
            double newAdj2 = (adj2 == null ? 10800.0 : adj2) * 4.629601963504428 + 0.29879415217146743;

            map.put("adj1", braceAdj1 * 4.629601963504428 + 0.29879415217146743);
            map.put("adj2", newAdj2);
        }else if("Can".equals(shapeName)){
            double newAdj = (adj1 == null ? 5400.0 : adj1) * height * 100000.0 / 21600.0 / minWidthHeight;
            map.put("adj", newAdj == 0.0 ? 0.00000001 : newAdj);
        }else if("Cube".equals(shapeName)){
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("Donut".equals(shapeName)){
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("FoldedCorner".equals(shapeName)){
            // Measured from 21600, so the default 18900 gives 2700 * 100000 / 21600 = 12500.
            map.put("adj", (21600.0 - (adj1 == null ? 18900.0 : adj1)) * 100000.0 / 21600.0);
        }else if("Hexagon".equals(shapeName) || "Parallelogram".equals(shapeName)){
            // Scaled by width over the shorter side: 5400 gives 25000 on a square shape and 50000
            // when width is twice height.
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * width * 100000.0 / 21600.0 / minWidthHeight);
        }else if("LeftBracket".equals(shapeName) || "RightBracket".equals(shapeName)){
            // A larger factor than the bracket pair: 1800 gives about 20457.9.
            map.put("adj", (adj1 == null ? 1800.0 : adj1) * 11.365243004418263 + 0.43888070691900793);
        }else if("Moon".equals(shapeName)){
            map.put("adj", (adj1 == null ? 10800.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("NoSmoking".equals(shapeName)){
            // A factor and offset of its own: 2700 gives about 15860.7.
            map.put("adj", (adj1 == null ? 2700.0 : adj1) * 5.873402312842361 + 2.5155203895337763);
        }else if("Octagon".equals(shapeName)){
            map.put("adj", (adj1 == null ? 6326.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("Plaque".equals(shapeName)){
            map.put("adj", (adj1 == null ? 3600.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("Plus".equals(shapeName)){
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("RoundRect".equals(shapeName)){
            // A missing value is stored as 16667 directly instead of going through the factor; a
            // given value uses the linear form, so 3600 gives about 16666.2.
            if(adj1 == null){
                map.put("adj", 16667.0);
            }else{
                map.put("adj", adj1 * 4.629621229303697 + -0.4282150147446373);
            }
        }else if("SmileyFace".equals(shapeName)){
            // Offset by 16515 and scaled by 9306 / 2010, so the default 17520 gives 1005 * 9306 /
            // 2010 = 4653, and 16515 gives 0.
            map.put("adj", ((adj1 == null ? 17520.0 : adj1) - 16515.0) * 9306.0 / 2010.0);
        }else if("Star4".equals(shapeName)){
            // Star values fall from 50000 as the input grows: 8100 gives 12500 for Star4, 2538
            // gives 38250 for Star8, and 2700 gives 37500 for Star16, Star24 and Star32.
            map.put("adj", (adj1 == null ? 8100.0 : adj1) * -4.62962962962963 + 50000.0);
        }else if("Star8".equals(shapeName)){
            map.put("adj", (adj1 == null ? 2538.0 : adj1) * -4.62962962962963 + 50000.0);
        }else if("Star16".equals(shapeName) || "Star24".equals(shapeName) || "Star32".equals(shapeName)){
            map.put("adj", (adj1 == null ? 2700.0 : adj1) * -4.62962962962963 + 50000.0);
        }else if("Sun".equals(shapeName)){
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("Triangle".equals(shapeName)){
            map.put("adj", (adj1 == null ? 10800.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("VerticalScroll".equals(shapeName)){
            map.put("adj", (adj1 == null ? 2700.0 : adj1) * 4.629601963504428 + 0.29879415217146743);
        }else if("HorizontalScroll".equals(shapeName)){
            map.put("adj", (adj1 == null ? 2700.0 : adj1) * 4.629601963504428 + 0.29879415217146743);
        }else if("BentConnector3".equals(shapeName)){
            // Connectors write the result under "adj1" rather than "adj"; the default 10800 gives
            // about 50000.5.
            map.put("adj1", (adj1 == null ? 10800.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("CurvedConnector3".equals(shapeName)){
            map.put("adj1", (adj1 == null ? 10800.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else if("WedgeRectCallout".equals(shapeName) || "WedgeRoundRectCallout".equals(shapeName) || "WedgeEllipseCallout".equals(shapeName) || "CloudCallout".equals(shapeName)){
            double wedgeAdj1 = adj1 == null ? 1350.0 : adj1;
            double newAdj2 = (adj2 == null ? 25920.0 : adj2) * 4.629697372796808 + -50000.44812105088;

            map.put("adj1", wedgeAdj1 * 4.629697372796808 + -50000.44812105088);
            map.put("adj2", newAdj2);
        }else if("Trapezoid".equals(shapeName)){
            map.put("adj", (adj1 == null ? 5400.0 : adj1) * 4.629738899542706 + -0.6526036288560135);
        }else{
            // Shapes not named above keep every given value unscaled under adj1 to adj10; missing
            // values are left out of the map, and no defaults apply.
            if(adj1 != null){
                map.put("adj1", adj1);
            }
            if(adj2 != null){
                map.put("adj2", adj2);
            }
            if(adj3 != null){
                map.put("adj3", adj3);
            }
            if(adj4 != null){
                map.put("adj4", adj4);
            }
            if(adj5 != null){
                map.put("adj5", adj5);
            }
            if(adj6 != null){
                map.put("adj6", adj6);
            }
            if(adj7 != null){
                map.put("adj7", adj7);
            }
            if(adj8 != null){
                map.put("adj8", adj8);
            }
            if(adj9 != null){
                map.put("adj9", adj9);
            }
            if(adj10 != null){
                map.put("adj10", adj10);
            }
        }

        return map;
    }

    /**
     * Converts named adjust values back into the ten positional values (keys adj1..adj10).
     * Values that match a shape's default become null.
     */
    public static Map<String, Double> normalizeAdjustValues(String shapeName, Map<String, Double> msAdj, WidthProperty widthProperty, WidthProperty heightProperty){

        // All ten keys adj1 to adj10 are written on every path, with null meaning the shape's
        // default, even for shapes whose input uses the single key "adj".
        Map<String, Double> result = new HashMap<String, Double>();

        // Absent keys read as null. Most branches unbox the values they use, so the map must hold
        // every key computeAdjustValues writes for that shape, or a NullPointerException follows.
        // Only the Callout1 and Callout2 groups, the four single arrows, LeftRightArrow and
        // HomePlate/Chevron test for null first.
        Double adj = msAdj.get("adj");
        Double adj1 = msAdj.get("adj1");
        Double adj2 = msAdj.get("adj2");
        Double adj3 = msAdj.get("adj3");
        Double adj4 = msAdj.get("adj4");
        Double adj5 = msAdj.get("adj5");
        Double adj6 = msAdj.get("adj6");
        Double adj7 = msAdj.get("adj7");
        Double adj8 = msAdj.get("adj8");
        Double adj9 = msAdj.get("adj9");
        Double adj10 = msAdj.get("adj10");

        // Width and height need to match those passed to computeAdjustValues, or the branches
        // scaled by the shape's proportions return different values from the ones that went in.
        double width = widthProperty.getValue();
        double height = heightProperty.getValue();
        double minWidthHeight = Math.min(width, height);

        // Each result stays null unless its branch sets it, and a value that rounds to the shape's
        // default is set back to null.
        Double newAdj1 = null;
        Double newAdj2 = null;
        Double newAdj3 = null;
        Double newAdj4 = null;
        Double newAdj5 = null;
        Double newAdj6 = null;
        Double newAdj7 = null;
        Double newAdj8 = null;
        Double newAdj9 = null;
        Double newAdj10 = null;

        // The factor 0.216 is 21600 / 100000, so these lines invert computeAdjustValues. On a
        // square shape, adj1 = 20000, adj2 = 40000 and adj3 ≈ 33333.33 give newAdj1 = 21600 - 8640
        // = 12960, newAdj2 = 60000 * 0.108 + 12960 = 19440 and newAdj3 = 21600 - 7200 = 14400, so
        // all three are defaults and become null.
        if ("CurvedRightArrow".equals(shapeName)) {
            // newAdj1 must be computed first because newAdj2 adds it back, undoing the subtraction
            // made in computeAdjustValues.
            newAdj1 = 21600.0 - 0.216 * minWidthHeight / height * adj2;
            newAdj2 = (adj1 + adj2) * (0.108 * minWidthHeight / height) + newAdj1;
            newAdj3 = 21600.0 - adj3 * (0.216 * minWidthHeight / width);

            // The comparison uses the value rounded to an int, so any result within half a unit of
            // the default, such as 12959.6, is reported as the default.
            if(newAdj1 != null && (int)Math.round(newAdj1) == 12960){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 19440){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == 14400){
                newAdj3 = null;
            }
        } else if ("CurvedLeftArrow".equals(shapeName)) {
            newAdj1 = 21600.0 - 0.216 * minWidthHeight / height * adj2;
            newAdj2 = (adj1 + adj2) * (0.108 * minWidthHeight / height) + newAdj1;
            newAdj3 = adj3 * (0.216 * minWidthHeight / width);

            if(newAdj1 != null && (int)Math.round(newAdj1) == 12960){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 19440){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == 7200){
                newAdj3 = null;
            }
        } else if ("CurvedUpArrow".equals(shapeName)) {
            newAdj1 = 21600.0 - 0.216 * minWidthHeight / width * adj2;
            newAdj2 = (adj1 + adj2) * (0.108 * minWidthHeight / width) + newAdj1;
            newAdj3 = adj3 * (0.216 * minWidthHeight / height);

            if(newAdj1 != null && (int)Math.round(newAdj1) == 12960){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 19440){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == 7200){
                newAdj3 = null;
            }
        } else if ("CurvedDownArrow".equals(shapeName)) {
            newAdj1 = 21600.0 - 0.216 * minWidthHeight / width * adj2;
            newAdj2 = (adj1 + adj2) * (0.108 * minWidthHeight / width) + newAdj1;
            newAdj3 = 21600.0 - adj3 * (0.216 * minWidthHeight / height);

            if(newAdj1 != null && (int)Math.round(newAdj1) == 12960){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 19440){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == 14400){
                newAdj3 = null;
            }
        }else if("EllipseRibbon2".equals(shapeName)){
            newAdj2 = (adj1 - 99999.37044296354) / -4.6295570364562915;
            newAdj1 = (100000.0 - adj2) * 10800.0 / 100000.0;
            newAdj3 = (adj3 - 1.3701103309940663) / 4.6294884653961885;

            if((int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if((int)Math.round(newAdj2) == 16200){
                newAdj2 = null;
            }
            if((int)Math.round(newAdj3) == 2700){
                newAdj3 = null;
            }
        }else if("EllipseRibbon".equals(shapeName)){
            newAdj2 = adj1 * 21600.0 / 100000.0;
            newAdj1 = (100000.0 - adj2) * 10800.0 / 100000.0;
            newAdj3 = (adj3 - 100002.8742393509) / -4.629817444219067;

            if((int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if((int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
            if((int)Math.round(newAdj3) == 18900){
                newAdj3 = null;
            }
        }else if("Ribbon2".equals(shapeName) || "Ribbon".equals(shapeName)){
            // An exact 0.00000001 is the marker computeAdjustValues writes for a zero, and it is
            // turned back into 0 here, so adj2 = 0.00000001 gives newAdj1 = 10800. Both keys must
            // be present because they are unboxed for the comparison.
            if(adj1 == 0.00000001){
                adj1 = 0.0;
            }
            if(adj2 == 0.00000001){
                adj2 = 0.0;
            }
            newAdj1 = (100000.0 - adj2) * 10800.0 / 100000.0;
            // Ribbon reads adj1 from 0 and Ribbon2 from 100000, so 12500 returns 2700 for Ribbon
            // and 18900 for Ribbon2, both defaults.
            if("Ribbon".equals(shapeName)){
                newAdj2 = adj1 * 21600.0 / 100000.0;

                if((int)Math.round(newAdj1) == 5400){
                    newAdj1 = null;
                }
                if((int)Math.round(newAdj2) == 2700){
                    newAdj2 = null;
                }
            }else{
                newAdj2 = (100000.0 - adj1) * 21600.0 / 100000.0;

                if((int)Math.round(newAdj1) == 5400){
                    newAdj1 = null;
                }
                if((int)Math.round(newAdj2) == 18900){
                    newAdj2 = null;
                }
            }
        }else if("Wave".equals(shapeName) || "DoubleWave".equals(shapeName)){
            // adj2 is shifted back by 50000 before scaling, so 0 returns 10800; the two wave
            // shapes differ only in the first default.
            newAdj1 = adj1 * 21600.0 / 100000.0;
            newAdj2 = (adj2 + 50000.0) * 21600.0 / 100000.0;

            if("Wave".equals(shapeName)){
                if((int)Math.round(newAdj1) == 2809){
                    newAdj1 = null;
                }
                if((int)Math.round(newAdj2) == 10800){
                    newAdj2 = null;
                }
            } else {
                if((int)Math.round(newAdj1) == 1404){
                    newAdj1 = null;
                }
                if((int)Math.round(newAdj2) == 10800){
                    newAdj2 = null;
                }
            }
        }else if("BorderCallout1".equals(shapeName) || "AccentCallout1".equals(shapeName) || "Callout1".equals(shapeName) || "AccentBorderCallout1".equals(shapeName)){
            if(adj1 != null){
                newAdj4 = adj1 * 21600 / 100000;
            }
            if(adj2 != null){
                newAdj3 = adj2 * 21600 / 100000;
            }
            if(adj3 != null){
                newAdj2 = adj3 * 21600 / 100000;
            }
            if(adj4 != null){
                newAdj1 = adj4 * 21600 / 100000;
            }

            // Callout1 checks the first value against 8280 and the other three shapes against
            // -8280, matching their defaults in computeAdjustValues.
            if("Callout1".equals(shapeName)){
                if(newAdj1 != null && (int)Math.round(newAdj1) == 8280){
                    newAdj1 = null;
                }
            }else{
                if(newAdj1 != null && (int)Math.round(newAdj1) == -8280){
                    newAdj1 = null;
                }
            }

            if(newAdj2 != null && (int)Math.round(newAdj2) == 24300){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == -1800){
                newAdj3 = null;
            }
            if(newAdj4 != null && (int)Math.round(newAdj4) == 4050){
                newAdj4 = null;
            }
        }else if("BorderCallout2".equals(shapeName) || "AccentCallout2".equals(shapeName) || "Callout2".equals(shapeName) || "AccentBorderCallout2".equals(shapeName)){
            if(adj1 != null){
                newAdj6 = adj1 * 21600 / 100000;
            }
            if(adj2 != null){
                newAdj5 = adj2 * 21600 / 100000;
            }
            if(adj3 != null){
                newAdj4 = adj3 * 21600 / 100000;
            }
            if(adj4 != null){
                newAdj3 = adj4 * 21600 / 100000;
            }
            if(adj5 != null){
                newAdj2 = adj5 * 21600 / 100000;
            }
            if(adj6 != null){
                newAdj1 = adj6 * 21600 / 100000;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == -10800){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 24300){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == -3600){
                newAdj3 = null;
            }
            if(newAdj4 != null && (int)Math.round(newAdj4) == 4050){
                newAdj4 = null;
            }
            if(newAdj5 != null && (int)Math.round(newAdj5) == -1800){
                newAdj5 = null;
            }
            if(newAdj6 != null && (int)Math.round(newAdj6) == 4050){
                newAdj6 = null;
            }
        }else if("BorderCallout3".equals(shapeName) || "AccentCallout3".equals(shapeName) || "Callout3".equals(shapeName) || "AccentBorderCallout3".equals(shapeName)){
            newAdj8 = adj1 * 21600 / 100000;
            newAdj7 = adj2 * 21600 / 100000;
            newAdj6 = adj3 * 21600 / 100000;
            newAdj5 = adj4 * 21600 / 100000;
            newAdj4 = adj5 * 21600 / 100000;
            newAdj3 = adj6 * 21600 / 100000;
            newAdj2 = adj7 * 21600 / 100000;
            newAdj1 = adj8 * 21600 / 100000;

            if((int)Math.round(newAdj1) == 23400){
                newAdj1 = null;
            }
            if((int)Math.round(newAdj2) == 24400){
                newAdj2 = null;
            }
            if((int)Math.round(newAdj3) == 25200){
                newAdj3 = null;
            }
            if((int)Math.round(newAdj4) == 21600){
                newAdj4 = null;
            }
            if((int)Math.round(newAdj5) == 25200){
                newAdj5 = null;
            }
            if((int)Math.round(newAdj6) == 4050){
                newAdj6 = null;
            }
            if((int)Math.round(newAdj7) == 23400){
                newAdj7 = null;
            }
            if((int)Math.round(newAdj8) == 4050){
                newAdj8 = null;
            }
        }else if("LeftArrow".equals(shapeName)){
            if(adj1 != null){
                newAdj2 = (100000.0 - adj1) * 21600.0 / 200000.0;
            }
            if(adj2 != null){
                newAdj1 = adj2 * 21600.0 * minWidthHeight / width / 100000.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("RightArrow".equals(shapeName)){
            if(adj1 != null){
                newAdj2 = (100000.0 - adj1) * 21600.0 / 200000.0;
            }
            if(adj2 != null){
                newAdj1 = (1.0 - adj2 * minWidthHeight / width / 100000.0) * 21600.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 16200){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("UpArrow".equals(shapeName)){
            if(adj1 != null){
                newAdj2 = (100000.0 - adj1) * 21600.0 / 200000.0;
            }
            if(adj2 != null){
                newAdj1 = adj2 * 21600.0 * minWidthHeight / height / 100000.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("DownArrow".equals(shapeName)){
            if(adj1 != null){
                newAdj2 = (100000.0 - adj1) * 21600.0 / 200000.0;
            }
            if(adj2 != null){
                newAdj1 = (1.0 - adj2 * minWidthHeight / height / 100000.0) * 21600.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 16200){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("LeftRightArrow".equals(shapeName)){
            if(adj1 != null){
                newAdj2 = (1.0 - adj1 / 100000.0) * 10800.0;
            }
            if(adj2 != null){
                newAdj1 = adj2 * 21600.0 * minWidthHeight / width / 100000.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 4320){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("UpDownArrow".equals(shapeName)){
            newAdj1 = (1.0 - adj1 / 100000.0) * 10800.0;
            newAdj2 = adj2 * 21600.0 * minWidthHeight / height / 100000.0;

            if((int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if((int)Math.round(newAdj2) == 4320){
                newAdj2 = null;
            }
        }else if ("StripedRightArrow".equals(shapeName) || "NotchedRightArrow".equals(shapeName)){
            newAdj2 = (100000.0 - adj1) * 21600.0 / 200000.0;
            newAdj1 = (1.0 - adj2 * minWidthHeight / width / 100000.0) * 21600.0;

            if((int)Math.round(newAdj1) == 16200){
                newAdj1 = null;
            }
            if((int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
        }else if("HomePlate".equals(shapeName) || "Chevron".equals(shapeName)){
            if(adj != null){
                newAdj1 = (1.0 - adj * minWidthHeight / width / 100000.0) * 21600.0;
            }
            if(newAdj1 != null && (int)Math.round(newAdj1) == 16200) {
                newAdj1 = null;
            }
        }else if("RightArrowCallout".equals(shapeName) || "LeftArrowCallout".equals(shapeName) || "UpArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
            if("RightArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
                newAdj1 = adj4 * 21600.0 / 100000.0;
            }else{
                newAdj1 = (100000.0 - adj4) * 21600.0 / 100000.0;
            }

            if("RightArrowCallout".equals(shapeName) || "LeftArrowCallout".equals(shapeName)){
                // The shorter side over height undoes the height factor used for the horizontal
                // callouts, and over width the width factor used for the vertical ones.
                newAdj4 = (100000.0 - adj1 * minWidthHeight / height) * 10800.0 / 100000.0;
                newAdj2 = (50000.0 - adj2 * minWidthHeight / height) * 10800.0 / 50000.0;
            }else{
                newAdj4 = (100000.0 - adj1 * minWidthHeight / width) * 10800.0 / 100000.0;
                newAdj2 = (50000.0 - adj2 * minWidthHeight / width) * 10800.0 / 50000.0;
            }

            if("RightArrowCallout".equals(shapeName)){
                newAdj3 = (100000.0 - adj3 * minWidthHeight / width) * 21600.0 / 100000.0;
            }else if("LeftArrowCallout".equals(shapeName)){
                newAdj3 = adj3 * 21600.0 * minWidthHeight / width / 100000.0;
            }else if("DownArrowCallout".equals(shapeName)){
                newAdj3 = (100000.0 - adj3 * minWidthHeight / height) * 21600.0 / 100000.0;
            }else{
                newAdj3 = adj3 * 21600.0 * minWidthHeight / height / 100000.0;
            }

            // Defaults are tested per group: 14400 and 18000 for right and down, 7200 and 3600 for
            // left and up, with 5400 and 8100 shared by both.
            if("RightArrowCallout".equals(shapeName) || "DownArrowCallout".equals(shapeName)){
                if(newAdj1 != null && (int)Math.round(newAdj1) == 14400){
                    newAdj1 = null;
                }
                if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                    newAdj2 = null;
                }
                if(newAdj3 != null && (int)Math.round(newAdj3) == 18000){
                    newAdj3 = null;
                }
                if(newAdj4 != null && (int)Math.round(newAdj4) == 8100){
                    newAdj4 = null;
                }
            }else{
                if(newAdj1 != null && (int)Math.round(newAdj1) == 7200){
                    newAdj1 = null;
                }
                if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                    newAdj2 = null;
                }
                if(newAdj3 != null && (int)Math.round(newAdj3) == 3600){
                    newAdj3 = null;
                }
                if(newAdj4 != null && (int)Math.round(newAdj4) == 8100){
                    newAdj4 = null;
                }
            }
        }else if("LeftRightArrowCallout".equals(shapeName) || "UpDownArrowCallout".equals(shapeName)){
            newAdj1 = (1.0 - adj4 / 100000.0) * 10800.0;
            if("LeftRightArrowCallout".equals(shapeName)){
                newAdj4 = (1.0 - adj1 * minWidthHeight / height / 100000.0) * 10800.0;
                newAdj3 = adj3 * minWidthHeight * 21600.0 / width / 100000.0;
                newAdj2 = (1.0 - adj2 * minWidthHeight / height / 50000.0) * 10800.0;
            }else{
                newAdj4 = (1.0 - adj1 * minWidthHeight / width / 100000.0) * 10800.0;
                newAdj3 = adj3 * minWidthHeight * 21600.0 / height / 100000.0;
                newAdj2 = (1.0 - adj2 * minWidthHeight / width / 50000.0) * 10800.0;
            }

            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
            if(newAdj2 != null && (int)Math.round(newAdj2) == 5400){
                newAdj2 = null;
            }
            if(newAdj3 != null && (int)Math.round(newAdj3) == 2700){
                newAdj3 = null;
            }
            if(newAdj4 != null && (int)Math.round(newAdj4) == 8100){
                newAdj4 = null;
            }
        }else if("Bevel".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 2700){
                newAdj1 = null;
            }
        }else if("BracePair".equals(shapeName)){
            newAdj1 = (adj - 0.29879415217146743) / 4.629601963504428;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 1800){
                newAdj1 = null;
            }
        }else if("BracketPair".equals(shapeName)){
            newAdj1 = (adj - 0.29879415217146743) / 4.629601963504428;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 3600){
                newAdj1 = null;
            }
        }else if("LeftBrace".equals(shapeName) || "RightBrace".equals(shapeName)){
            newAdj1 = (adj1 - 0.29879415217146743) / 4.629601963504428;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 1800){
                newAdj1 = null;
            }
            newAdj2 = (adj2 - 0.29879415217146743) / 4.629601963504428;
            if(newAdj2 != null && (int)Math.round(newAdj2) == 10800){
                newAdj2 = null;
            }
        }else if("Can".equals(shapeName)){
            newAdj1 = 0.216 * minWidthHeight / height * adj;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else if("Cube".equals(shapeName) || "Donut".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else if("FoldedCorner".equals(shapeName)){
            newAdj1 = 21600.0 - 21600.0 * adj / 100000.0;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 18900){
                newAdj1 = null;
            }
        }else if("Hexagon".equals(shapeName) || "Parallelogram".equals(shapeName)){
            newAdj1 = 0.216 * minWidthHeight / width * adj;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else if("LeftBracket".equals(shapeName) || "RightBracket".equals(shapeName)){
            newAdj1 = (adj - 0.43888070691900793) / 11.365243004418263;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 1800){
                newAdj1 = null;
            }
        }else if("Moon".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 10800){
                newAdj1 = null;
            }
        }else if("NoSmoking".equals(shapeName)){
            newAdj1 = (adj - 2.5155203895337763) / 5.873402312842361;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 2700){
                newAdj1 = null;
            }
        }else if("Octagon".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 6326){
                newAdj1 = null;
            }
        }else if("Plaque".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 3600){
                newAdj1 = null;
            }
        }else if("Plus".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else if("RoundRect".equals(shapeName)){
            newAdj1 = (adj - -0.4282150147446373) / 4.629621229303697;
            if(adj != null && (int)Math.round(adj) == 16667.0){
                newAdj1 = null;
            }
        }else if("SmileyFace".equals(shapeName)){
            newAdj1 = 16515.0 + adj * 2010.0 / 9306.0;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 17520){
                newAdj1 = null;
            }
        }else if("Star4".equals(shapeName)){
            newAdj1 = (adj - 50000.0) / -4.62962962962963;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 8100){
                newAdj1 = null;
            }
        }else if("Star8".equals(shapeName)){
            newAdj1 = (adj - 50000.0) / -4.62962962962963;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 2538){
                newAdj1 = null;
            }
        }else if("Star16".equals(shapeName) || "Star24".equals(shapeName) || "Star32".equals(shapeName)){
            newAdj1 = (adj - 50000.0) / -4.62962962962963;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 2700){
                newAdj1 = null;
            }
        }else if("Sun".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else if("Triangle".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 10800){
                newAdj1 = null;
            }
        }else if("VerticalScroll".equals(shapeName) || "HorizontalScroll".equals(shapeName)){
            newAdj1 = (adj - 0.29879415217146743) / 4.629601963504428;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 2700){
                newAdj1 = null;
            }
        }else if("BentConnector3".equals(shapeName) || "CurvedConnector3".equals(shapeName)){
            newAdj1 = (adj1 - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 10800){
                newAdj1 = null;
            }
        }else if("WedgeRectCallout".equals(shapeName) || "WedgeRoundRectCallout".equals(shapeName) || "WedgeEllipseCallout".equals(shapeName) || "CloudCallout".equals(shapeName)){
            newAdj1 = (adj1 - -50000.44812105088) / 4.629697372796808;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 1350){
                newAdj1 = null;
            }
            newAdj2 = (adj2 - -50000.44812105088) / 4.629697372796808;
            if(newAdj2 != null && (int)Math.round(newAdj2) == 25920){
                newAdj2 = null;
            }
        }else if("Trapezoid".equals(shapeName)){
            newAdj1 = (adj - -0.6526036288560135) / 4.629738899542706;
            if(newAdj1 != null && (int)Math.round(newAdj1) == 5400){
                newAdj1 = null;
            }
        }else{
            newAdj1 = adj1;
            newAdj2 = adj2;
            newAdj3 = adj3;
            newAdj4 = adj4;
            newAdj5 = adj5;
            newAdj6 = adj6;
            newAdj7 = adj7;
            newAdj8 = adj8;
            newAdj9 = adj9;
            newAdj10 = adj10;
        }

        // Every key is written even when its value is null, so the map always contains all ten
        // keys and callers must check each value.
        result.put("adj1", newAdj1);
        result.put("adj2", newAdj2);
        result.put("adj3", newAdj3);
        result.put("adj4", newAdj4);
        result.put("adj5", newAdj5);
        result.put("adj6", newAdj6);
        result.put("adj7", newAdj7);
        result.put("adj8", newAdj8);
        result.put("adj9", newAdj9);
        result.put("adj10", newAdj10);
        return result;
    }

    /**
     * Matches the lowercased MIME name exactly. bmp, gif and tiff share the code used for png, and
     * any name not listed gets 1; a null name throws NullPointerException.
     */
    public static byte getImageTypeCode(String name) {
        byte type = 6;
        name = name.toLowerCase();
        if (name.compareTo("image/jpeg") == 0) {
            type = 5;
        } else if (name.compareTo("image/png") == 0) {
            type = 6;
        } else if (name.compareTo("image/x-wmf") == 0) {
            type = 3;
        } else if (name.compareTo("image/x-emf") == 0) {
            type = 2;
        } else if ((name.compareTo("image/bmp") == 0)
                || (name.compareTo("image/x-ms-bmp") == 0)) {
            type = 6;
        } else if (name.compareTo("image/dib") == 0) {
            type = 7;
        } else if ((name.compareTo("image/gif") == 0)
                || (name.compareTo("image/tiff") == 0)) {
            type = 6;
        } else if (name.compareTo("image/pict") == 0) {
            type = 4;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Reads the first four bytes as a little-endian int and compares them with a fixed signature.
     * Those four bytes are consumed from the caller's stream. A null stream gives false without
     * any read.
     */
    protected static boolean hasPlaceableHeader(InputStream stream)
            throws IOException {
        if (stream == null) {
            return false;
        }
        LittleEndianInputStream in = new LittleEndianInputStream(stream);
        final int PLACEABLE_HEADER_SIGNATURE = 0x9AC6CDD7;
        int placeableHeaderSignature = in.readInt();
        return (PLACEABLE_HEADER_SIGNATURE == placeableHeaderSignature);

    }

    /**
     * This reads the stream to its end, consuming it. It returns true only
     * when the short at offset 0 equals BMP_HEADER and the 32-bit size at offset 2 equals the
     * number of bytes read.
     */
    protected static boolean isBitmapStream(InputStream stream)
            throws IOException {
        // 0x4D42 read little-endian is the two ASCII bytes 'B' and 'M'. The data needs at least
        // six bytes for the two reads below.
        byte[] bytes = ByteStreams.toByteArray(stream);

        short headerField = LittleEndian.getShort(bytes, 0);
        int fileSize = LittleEndian.getInt(bytes, 2);

        final int BMP_HEADER = 0x4D42;
        return (headerField == BMP_HEADER && bytes.length == fileSize);
    }

    /**
     * Data that already forms a complete bitmap file, by the same test as isBitmapStream, is
     * returned unchanged; anything else gets a 14-byte file header in front, which
     * stripBitmapHeader later removes again. The stream is read to its end.
     */
    public static byte[] addBitmapHeader(InputStream stream) throws IOException {
        byte[] bytes = ByteStreams.toByteArray(stream);

        short headerField = LittleEndian.getShort(bytes, 0);
        int fileSize = LittleEndian.getInt(bytes, 2);

        final int BMP_HEADER = 0x4D42;
        // Building a header reads fields at offsets 14, 20 and 32, so such input must be at least
        // 36 bytes long.
        if (headerField != BMP_HEADER || bytes.length != fileSize) {
            byte[] header = new byte[14];
            LittleEndian.putShort(header, 0, (short) 0x4D42);
            // The pixel offset written at 10 is the total size minus the 32-bit value at offset 20
            // of the input. For example, 1000 input bytes with 960 at offset 20 give size 1014 and
            // offset 54. When that value is zero, the offset follows the info header and palette.
            int bmpOffset = LittleEndian.getInt(bytes, 20);
            int bmpSize = header.length + bytes.length;
            LittleEndian.putInt(header, 2, bmpSize);
            // Bytes 6 to 9 of the header are written as zero.
            LittleEndian.putInt(header, 6, 0);
            if (bmpOffset == 0) {
                // With a 40-byte info header, 8 bits per pixel and no colors used, the palette has
                // 256 entries, so the offset is 14 + 40 + 256 * 4 = 1078; at 24 bits no palette is
                // added and the offset is 54.
                int bitCount = LittleEndian.getUShort(bytes, 14);
                int colorsUsed = LittleEndian.getInt(bytes, 32);
                if (colorsUsed == 0 && bitCount <= 8) {
                    colorsUsed = 1 << bitCount;
                }
                LittleEndian.putInt(header, 10, header.length + LittleEndian.getInt(bytes, 0) + colorsUsed * 4);
            } else {
                LittleEndian.putInt(header, 10, bmpSize - bmpOffset);
            }

            // The header is copied first and the original bytes after it, so every position in the
            // input moves up by 14.
            byte[] newBytes = new byte[header.length + bytes.length];
            System.arraycopy(header, 0, newBytes, 0, header.length);
            System.arraycopy(bytes, 0, newBytes, header.length, bytes.length);
            bytes = newBytes;
        }
        return bytes;
    }

    /**
     * Drops the first 14 bytes only when they pass the isBitmapStream test; other data, including
     * a bitmap whose size field does not match its length, comes back unchanged. The stream is
     * read to its end.
     */
    protected static byte[] stripBitmapHeader(InputStream stream)
            throws IOException {
        byte[] bytes = ByteStreams.toByteArray(stream);

        short headerField = LittleEndian.getShort(bytes, 0);
        int fileSize = LittleEndian.getInt(bytes, 2);

        final int BMP_HEADER = 0x4D42;
        if (headerField == BMP_HEADER && bytes.length == fileSize) {
            byte[] newBytes = new byte[bytes.length - 14];
            System.arraycopy(bytes, 14, newBytes, 0, newBytes.length);
            bytes = newBytes;
        }
        return bytes;
    }

    /**
     * Counts bytes by reading one byte at a time to the end and closes the stream even when a read
     * throws. -1 means there was no source or it opened no stream, while an empty stream gives 0;
     * the int counter wraps past Integer.MAX_VALUE bytes.
     */
    protected static int getImageLength(ImageSource imageProperty)
            throws IOException {
        int length;
        if (imageProperty != null) {
            InputStream imageStream = imageProperty.openStream();
            if (imageStream != null) {
                length = 0;
                try {
                    while (imageStream.read() != -1) {
                        length++;
                    }
                } finally {
                    imageStream.close();
                }
            } else {
                length = -1;
            }
        } else {
            length = -1;
        }
        return length;
    }

    /**
     * The picture type comes from the MIME name via getImageTypeCode. Data is copied in 1024-byte
     * chunks until the end of the stream, and then the stream is closed.
     */
    public static OliveArtPicture createPicture(ImageSource source) throws IOException {
        // The type code is fixed from the name before any data is read, so a name that is not
        // recognized still yields a picture, using code 1; a null name throws before the stream is
        // opened.
        byte imageTypeCode = getImageTypeCode(source.getName());
        OliveArtPicture picture = OliveArtPicture.create(imageTypeCode);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = source.openStream();
        byte[] tmp = new byte[1024];

        int count;
        while ((count = in.read(tmp)) != -1) {
            out.write(tmp, 0, count);
        }
        in.close();

        // The bytes are stored exactly as read; no bitmap header is added or stripped here.
        picture.setData(out.toByteArray());

        return picture;
    }

    /**
     * Sorts the listed shape type numbers into Rectangle or Circle shading. Only 3, 120, 123, 124
     * and 96 give Circle, and any number not listed, negatives included, gives Shape. A number can
     * appear in only one group, since duplicate case labels do not compile.
     */
    public static PathShadeType toPathShadeType(short shadeType){
        switch(shadeType){
        case 1:
        case 2:
        case 6:
        case 23:
        case 57:
        case 95:
        case 73:
        case 183:
        case 184:
        case 185:
        case 186:
        case 87:
        case 88:
        case 13:
        case 66:
        case 68:
        case 67:
        case 69:
        case 70:
        case 76:
        case 182:
        case 91:
        case 101:
        case 89:
        case 90:
        case 93:
        case 94:
        case 55:
        case 78:
        case 77:
        case 79:
        case 80:
        case 81:
        case 82:
        case 106:
        case 99:
        case 109:
        case 112:
        case 113:
        case 114:
        case 115:
        case 122:
        case 125:
        case 131:
        case 134:
        case 54:
        case 53:
        case 108:
        case 107:
        case 97:
        case 98:
        case 64:
        case 188:
        case 61:
        case 62:
        case 63:
        case 180:
        case 47:
        case 48:
        case 49:
        case 179:
        case 44:
        case 45:
        case 46:
        case 178:
        case 41:
        case 42:
        case 43:
        case 181:
        case 50:
        case 51:
        case 52:
        case 84:
        case 102:
        case 103:
        case 104:
        case 105:
        case 0:
        case 100:
            return PathShadeType.Rectangle;
        case 3:
        case 120:
        case 123:
        case 124:
        case 96:
            return PathShadeType.Circle;
        default:
            return PathShadeType.Shape;
        }
    }

    /**
     * Constant names are used as declared; reordering them changes ordinal() and the order
     * returned by values().
     */
    public static enum LOCKNAME {
        noAdjustHandles,
        noChangeArrowheads,
        noChangeAspect,
        noChangeShapeType,
        noEditPoints,
        noGroup,
        noUnGroup,
        noMove,
        noRotation,
        noSelection,
        noCrop,
        noTextEdit
    }

}
