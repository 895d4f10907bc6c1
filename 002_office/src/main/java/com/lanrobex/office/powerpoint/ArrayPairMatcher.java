/*
 * Matches another ArrayPairMatcher when both arrays of the two pairs are equal element by element;
 * any other PropertyValue type never matches.
 */
package com.lanrobex.office.powerpoint;

import java.util.Arrays;

public class ArrayPairMatcher implements PropertyValue {

    private IntArrayPair pair;

    @Override
    public boolean matches(PropertyValue properties) {
        if (!(properties instanceof ArrayPairMatcher)) {
            return false;
        } else {
            ArrayPairMatcher that = (ArrayPairMatcher) properties;
            // Arrays.equals treats two null arrays as equal, so halves that are null on both sides
            // still match.
            return (Arrays.equals(that.pair.first, pair.first) && Arrays.equals(that.pair.second,
                    pair.second));
        }
    }
}
