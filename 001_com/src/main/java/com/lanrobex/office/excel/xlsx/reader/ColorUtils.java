package com.lanrobex.office.excel.xlsx.reader;

/**
 * Colors are packed as 0xAARRGGBB ints. Hue, lightness and saturation are integers scaled to
 * 0-255, and hue wraps at 255 rather than 360.
 */
public class ColorUtils {

    /**
     * Returns the largest of the three values. When values tie, either equal value is returned.
     */
    public static int maxOfThree(int a, int b, int c) {
        int ab;
        if (a <= b) {
            ab = b;
        }
        else {
            ab = a;
        }
        if (ab > c) return ab;
        else return c;
    }

    public static int getVariantColor(int color)
    {
        // Step 1: extract the color components
        int red = color & 0x00FF0000;
        red >>= 16;
        int green = color & 0x0000FF00;
        green >>= 8;
        int blue = color & 0x000000FF;

        // Step 2: emphasize green when it lies between blue and red
        if (green <= red && green >= blue)
            green = 130 * green / 100;
        if (green > 255)
            green = 255;

        // Step 3: repack the components over the original color and map it to HLS
        color |= 0xFF000000;
        color |= red << 16;
        color = (color & 0xFFFF00FF) | (green << 8);
        color |= blue;
        // rgbToHsl packs hue in bits 16-23, lightness in bits 8-15 and saturation in bits 0-7.
        int hsl = ColorUtils.rgbToHsl(color);

        // Step 4: extract the HLS components
        int h = (hsl & 0x00FF0000) >> 16;
        int l = (hsl & 0x0000FF00) >> 8;
        int s = hsl & 0x000000FF;

        // Step 5: boost the saturation of weakly saturated colors
        s++;
        // Low saturations are boosted and capped. For example, s = 2 becomes 3 and then 240, and
        // any incremented s of 4 or more caps at 255.
        if (s <= 180) {
            s = 80 * s;
            if (s > 255)
                s = 255;
            color = hlsToRgb(h, l, s);
            red = (color & 0x00FF0000) >> 16;
            green = (color & 0x0000FF00) >> 8;
            blue = color & 0x000000FF;

            // Step 6: adjust the color depending on its dominant component
            hsl = rgbToHsl(color);
            h = (hsl & 0x00FF0000) >> 16;
            s = (hsl & 0x0000FF00) >> 8;
            l = hsl & 0x000000FF;
            // Dominance tests can overlap on ties. Green is checked first, then red, then blue,
            // and a color matching none keeps the boosted value.
            if (isGreenDominant(red, green, blue)) {
                h = h * 89 / 100;
                s = s * 96 / 100;
                l = l * 40 / 100;
                s = s * 9 / 10;
                color = hlsToRgb(h, s, l);
            }
            else if (isRedDominant(red, green, blue)) {
                h = 118 * h / 100;
                if (h > 255)
                    h = 255;
                l = 60 * l / 100;
                s = 167 * s / 100;
                if (s > 230)
                    s = 230;
                s = s * 9 / 10;
                color = hlsToRgb(h, s, l);
            }
            else if (isBlueDominant(red, green, blue)) {
                h = h * 92 / 100;
                l = l * 42 / 100;
                s = s * 9 / 10;
                color = hlsToRgb(h, s, l);
            }
        }


        return color;
    }

    /**
     * Takes h, l and s in 0-255 and returns an opaque 0xFFRRGGBB color. When s is 0 the result is
     * the gray l, l, l.
     */
    public static int hlsToRgb(int h, int l, int s)
    {
        int red, green, blue;

        if (s != 0)
        {
            int temp1, temp2;


            // Helper: compute a value based on the magnitudes
            if (l > 127)
                temp2 = l + s - ((l * s) + 127) / 255;
            else
                temp2 = ((l * (255 + s)) + 127) / 255;

            // Compute secondary value
            temp1 = (l * 2) - temp2;

            // Compute RGB components
            red = hueToChannel(temp1, temp2, h + 85);
            green = hueToChannel(temp1, temp2, h);
            blue = hueToChannel(temp1, temp2, h - 85);
        }
        else
        {
            // Achromatic case
            red = l;
            green = l;
            blue = l;
        }

        // Compose the resulting color value; the 0xFF ends up as the alpha byte
        int outclr = 0;
        outclr |= 0x0000FF00;
        outclr |= red;
        outclr <<= 8;
        outclr |= green;
        outclr <<= 8;
        outclr |= blue;

        return outclr;
    }

    /**
     * Hue is wrapped once into 0-255. The breaks at 42, 127 and 170 are about 1/6, 1/2 and 2/3 of
     * 255, and the +21 rounds the /42. Hues from 170 up return value1 unchanged.
     */
    protected static int hueToChannel(int value1, int value2, int hue)
    {
        // Keep hue within 255 boundary
        if (hue < 0)
            hue += 255;
        if (hue > 255)
            hue -= 255;

        if (hue < 42)
            value1 = value1 + (((value2 - value1) * hue) + 21) / 42;
        else if (hue < 127)
            value1 = value2;
        else if (hue < 170)
            value1 = value1 + (((value2 - value1) * (170 - hue)) + 21) / 42;

        return value1;
    }

    protected static boolean isBlueDominant(int red, int green, int blue)
    {
        // Check if blue is most dominant quantitatively
        red = 150 * red / 100;
        green = 150 * green / 100;

        return (blue >= red && blue >= green);
    }

    protected static boolean isGreenDominant(int red, int green, int blue)
    {
        // Check if green is most dominant quantitatively
        red = 150 * red / 100;
        blue = 150 * blue / 100;

        return (green >= red && green >= blue);
    }

    protected static boolean isRedDominant(int red, int green, int blue)
    {
        // Check if red is most dominant quantitatively
        green = 150 * green / 100;
        blue = 150 * blue / 100;

        return (red >= green && red >= blue);
    }

    protected static int min(int a, int b)
    {
        if (a < b)
            return a;
        else
            return b;
    }

    protected static int max(int a, int b)
    {
        if (a > b)
            return a;
        else
            return b;
    }

    /**
     * The alpha byte of the input is ignored and the result has no alpha. Lightness is the average
     * of the largest and smallest channel.
     */
    public static int rgbToHsl(int color)
    {
        // Extract the color components
        int red = color & 0x00FF0000;
        red >>= 16;
        int green = color & 0x0000FF00;
        green >>= 8;
        int blue = color & 0x000000FF;

        // Extract the highest and lowest RGB values
        int maxi = max(max(red, green), blue);
        int mini = min(min(red, green), blue);

        // Initialize HSL to zero
        int h = 0;
        int s = 0;
        int l = (maxi + mini) / 2;

        // Bail out early for a pure achromatic color
        if (maxi == mini)
        {
            int result = 0;
            result |= h;
            result <<= 8;
            result |= l;
            result <<= 8;
            result |= s;
            return result;
        }

        // Compute Saturation
        if (l > 127)
            s = (255 * (maxi - mini) + ((510 - maxi - mini) / 2)) / (510 - maxi - mini);
        else
            s = (255 * (maxi - mini) + ((maxi + mini) / 2)) / (maxi + mini);

        // Determine traversal amounts for scaling
        int Rc = ((maxi - red) * 42 + (maxi - mini) / 2) / (maxi - mini);
        int Gc = ((maxi - green) * 42 + (maxi - mini) / 2) / (maxi - mini);
        int Bc = ((maxi - blue) * 42 + (maxi - mini) / 2) / (maxi - mini);

        // Quantize hue
        if (red == maxi)
            h = Bc - Gc;
        else if (green == maxi)
            h = 85 + Rc - Bc;
        else
            h = 170 + Gc - Rc;

        // Normalize hue
        if (h < 0)
            h += 255;
        if (h > 255)
            h -= 255;

        // Pack the result
        int result = 0;
        result |= h;
        result <<= 8;
        result |= l;
        result <<= 8;
        result |= s;

        return result;
    }

    /**
     * A tint of 0 returns the input untouched, alpha included. Any other tint returns an opaque
     * color from hlsToRgb.
     */
    public static int applyTint(double tint, int color)
    {
        // Apply the tint only if it is non zero
        if (0 != tint)
        {
            int h, l, s;
            int nl;

            // Extract HSL components
            color = rgbToHsl(color);
            h = (color & 0x00FF0000) >> 16;
            l = (color & 0x0000FF00) >> 8;
            s = color & 0x000000FF;

            // Lighter tint
            if (tint >= 0.0)
            {
                // Positive tints move lightness toward 255 by the tint fraction, and negative
                // tints scale it toward 0. For example, l = 100 with tint 0.3 gives 70 + 76.5,
                // truncated to 146, and with tint -0.3 gives 70.
                nl = (int)((l * (1.0 - tint)) + (255 - (1.0 - tint) * 255.0));
            }
            // Darker tint
            else
            {
                nl = (int)(l * (1.0 + tint));
            }
            if (nl > 255)
                nl = 255;
            if (nl < 0)
                nl = 0;
            color = hlsToRgb(h, nl, s);
        }

        return color;
    }
}
