/*
 * Groups int identifiers by resource kind in static nested classes: animation, id, view id,
 * drawable, string, layout, menu, dimension and boolean, plus a one-element styleable array with
 * its index. It holds no logic, and callers reach values as Resources2.DrawableRes.drawableA and
 * so on. Every int here is a compile-time constant, so Java copies its value into each class that
 * uses it. A changed value takes effect in those classes only after they are recompiled.
 */
package com.lanrobex.resources;

public final class Resources2 {
    /**
     * Its single value is also the only element of StyleableRes.styleableArray.
     */
    public static final class AnimRes {
        public static final int anim = 0x7f010000;
    }

    /**
     * Two consecutive values, in declaration order.
     */
    public static final class IdRes {
        public static final int idA = 0x7f080000;
        public static final int idB = 0x7f080001;
    }

    /**
     * Five consecutive values whose low parts, 0 through 4, are assigned out of declaration order,
     * so the letters in the names say nothing about the numbers.
     */
    public static final class ViewIdRes {
        public static final int viewIdA = 0x7f090004;
        public static final int viewIdB = 0x7f090002;
        public static final int viewIdC = 0x7f090000;
        public static final int viewIdD = 0x7f090001;
        public static final int viewIdE = 0x7f090003;
    }

    /**
     * Fifty constants sharing the 0x7f02 upper half. Neither the letters nor the Lower prefix
     * follow the numeric order: drawableLowerC is 0x7f020005, while drawableA is 0x7f0201ac.
     */
    public static final class DrawableRes {
        public static final int drawableA = 0x7f0201ac;
        public static final int drawableB = 0x7f0201ad;
        public static final int drawableC = 0x7f0201ae;
        public static final int drawableD = 0x7f0201af;
        public static final int drawableE = 0x7f0201b0;
        public static final int drawableF = 0x7f0201b1;
        public static final int drawableG = 0x7f0201b2;
        public static final int drawableH = 0x7f0201b3;
        public static final int drawableI = 0x7f0201b4;
        public static final int drawableJ = 0x7f0201b5;
        public static final int drawableK = 0x7f0201b6;
        public static final int drawableL = 0x7f0201b7;
        /**
         * The Lower names run from A to Z, between the uppercase A to L group and the M to X
         * group.
         */
        public static final int drawableLowerA = 0x7f02027c;
        public static final int drawableLowerB = 0x7f02027d;
        public static final int drawableLowerC = 0x7f020005;
        public static final int drawableLowerD = 0x7f020006;
        public static final int drawableLowerE = 0x7f020007;
        public static final int drawableLowerF = 0x7f020008;
        public static final int drawableLowerG = 0x7f020009;
        public static final int drawableLowerH = 0x7f02000a;
        public static final int drawableLowerI = 0x7f02000c;
        public static final int drawableLowerJ = 0x7f02000d;
        public static final int drawableLowerK = 0x7f02000e;
        public static final int drawableLowerL = 0x7f020159;
        public static final int drawableLowerM = 0x7f02019b;
        public static final int drawableLowerN = 0x7f02019c;
        public static final int drawableLowerO = 0x7f02027f;
        public static final int drawableLowerP = 0x7f02019d;
        public static final int drawableLowerQ = 0x7f0201a2;
        public static final int drawableLowerR = 0x7f0201a3;
        public static final int drawableLowerS = 0x7f0201a4;
        public static final int drawableLowerT = 0x7f0201a5;
        public static final int drawableLowerU = 0x7f0201a6;
        public static final int drawableLowerV = 0x7f0201a7;
        public static final int drawableLowerW = 0x7f0201a8;
        public static final int drawableLowerX = 0x7f0201a9;
        public static final int drawableLowerY = 0x7f0201aa;
        public static final int drawableLowerZ = 0x7f0201ab;
        /**
         * Uppercase naming resumes at M. drawableM through drawableX fall in the same 0x7f02027x
         * range as drawableLowerA, drawableLowerB and drawableLowerO.
         */
        public static final int drawableM = 0x7f02027e;
        public static final int drawableN = 0x7f02027b;
        public static final int drawableO = 0x7f020271;
        public static final int drawableP = 0x7f020272;
        public static final int drawableQ = 0x7f020273;
        public static final int drawableR = 0x7f020274;
        public static final int drawableS = 0x7f020275;
        public static final int drawableT = 0x7f020276;
        public static final int drawableU = 0x7f020277;
        public static final int drawableV = 0x7f020278;
        public static final int drawableW = 0x7f020279;
        public static final int drawableX = 0x7f02027a;
    }

    /**
     * Twenty-six constants, stringA to stringZ, all with the 0x7f0e upper half and scattered low
     * parts.
     */
    public static final class StringRes {
        public static final int stringA = 0x7f0e013f;
        public static final int stringB = 0x7f0e0141;
        public static final int stringC = 0x7f0e000e;
        public static final int stringD = 0x7f0e000f;
        public static final int stringE = 0x7f0e0121;
        public static final int stringF = 0x7f0e0010;
        public static final int stringG = 0x7f0e0140;
        public static final int stringH = 0x7f0e0142;
        public static final int stringI = 0x7f0e0143;
        public static final int stringJ = 0x7f0e0144;
        public static final int stringK = 0x7f0e0145;
        public static final int stringL = 0x7f0e0123;
        public static final int stringM = 0x7f0e000c;
        public static final int stringN = 0x7f0e002e;
        public static final int stringO = 0x7f0e014b;
        public static final int stringP = 0x7f0e0146;
        public static final int stringQ = 0x7f0e0147;
        public static final int stringR = 0x7f0e0148;
        public static final int stringS = 0x7f0e01e0;
        public static final int stringT = 0x7f0e01e1;
        public static final int stringU = 0x7f0e0149;
        public static final int stringV = 0x7f0e014a;
        public static final int stringW = 0x7f0e0122;
        public static final int stringX = 0x7f0e000d;
        public static final int stringY = 0x7f0e014c;
        public static final int stringZ = 0x7f0e0120;
    }

    /**
     * Thirteen constants sharing the 0x7f03 upper half. layoutF is declared before layoutE but
     * holds the larger value, 0x7f030051 against 0x7f03004f.
     */
    public static final class LayoutRes {
        public static final int layoutA = 0x7f030002;
        public static final int layoutB = 0x7f030003;
        public static final int layoutC = 0x7f030004;
        public static final int layoutD = 0x7f030005;
        public static final int layoutF = 0x7f030051;
        public static final int layoutE = 0x7f03004f;
        public static final int layoutG = 0x7f030052;
        public static final int layoutH = 0x7f030058;
        public static final int layoutI = 0x7f030059;
        public static final int layoutJ = 0x7f03005a;
        public static final int layoutK = 0x7f03005b;
        public static final int layoutL = 0x7f03005c;
        public static final int layoutM = 0x7f03005d;
    }

    /**
     * Only constant in this group, with the 0x7f0f upper half.
     */
    public static final class MenuRes {
        public static final int menuA = 0x7f0f0002;
    }

    /**
     * Forty-two constants sharing the 0x7f07 upper half. Their values are not contiguous: they
     * range from 0x7f070000 in dimenLowerT to 0x7f070035 in dimenO, with gaps in between.
     */
    public static final class DimenRes {
        public static final int dimenA = 0x7f070022;
        public static final int dimenB = 0x7f070017;
        public static final int dimenC = 0x7f070006;
        public static final int dimenD = 0x7f070003;
        public static final int dimenE = 0x7f070024;
        public static final int dimenF = 0x7f070023;
        public static final int dimenG = 0x7f070032;
        public static final int dimenH = 0x7f07000f;
        public static final int dimenI = 0x7f070015;
        public static final int dimenJ = 0x7f07000b;
        public static final int dimenK = 0x7f07000d;
        public static final int dimenL = 0x7f070008;
        public static final int dimenM = 0x7f07000e;
        public static final int dimenN = 0x7f070005;
        public static final int dimenO = 0x7f070035;
        public static final int dimenP = 0x7f070021;
        /**
         * As in DrawableRes, the Lower names follow the uppercase ones but carry the smaller
         * values.
         */
        public static final int dimenLowerA = 0x7f070001;
        public static final int dimenLowerB = 0x7f070002;
        public static final int dimenLowerC = 0x7f07000a;
        public static final int dimenLowerD = 0x7f070004;
        public static final int dimenLowerE = 0x7f070010;
        public static final int dimenLowerF = 0x7f070033;
        public static final int dimenLowerG = 0x7f07001e;
        public static final int dimenLowerH = 0x7f07001d;
        public static final int dimenLowerI = 0x7f07001c;
        public static final int dimenLowerJ = 0x7f07001b;
        public static final int dimenLowerK = 0x7f070020;
        public static final int dimenLowerL = 0x7f07001f;
        public static final int dimenLowerM = 0x7f070016;
        public static final int dimenLowerN = 0x7f070011;
        public static final int dimenLowerO = 0x7f070012;
        public static final int dimenLowerP = 0x7f07001a;
        public static final int dimenLowerQ = 0x7f070025;
        public static final int dimenLowerR = 0x7f07000c;
        public static final int dimenLowerS = 0x7f070018;
        public static final int dimenLowerT = 0x7f070000;
        public static final int dimenLowerU = 0x7f070007;
        public static final int dimenLowerV = 0x7f070009;
        public static final int dimenLowerW = 0x7f070034;
        public static final int dimenLowerX = 0x7f070013;
        public static final int dimenLowerY = 0x7f070014;
        public static final int dimenLowerZ = 0x7f070019;
    }

    /**
     * Six consecutive values, 0x7f0a0000 to 0x7f0a0005, assigned out of declaration order. boolE
     * holds the lowest.
     */
    public static final class BoolRes {
        public static final int boolA = 0x7f0a0004;
        public static final int boolB = 0x7f0a0005;
        public static final int boolC = 0x7f0a0001;
        public static final int boolD = 0x7f0a0002;
        public static final int boolE = 0x7f0a0000;
        public static final int boolF = 0x7f0a0003;
    }

    /**
     * Pairs an attribute array with an index into it: styleableArray[styleableIndex] reads
     * 0x7f010000, the same value as AnimRes.anim.
     */
    public static final class StyleableRes {
        /**
         * Unlike the ints, the array is not a compile-time constant, so users read it at run time.
         * final fixes only the reference, not the element inside.
         */
        public static final int[] styleableArray = {
            0x7f010000
        };
        /**
         * Must stay below styleableArray.length, which is 1, so 0 is the only valid value.
         */
        public static final int styleableIndex = 0;
    }
}
