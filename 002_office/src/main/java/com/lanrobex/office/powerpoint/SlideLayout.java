/*
 * Slide layout kinds. Their declaration order fixes ordinal() and values(): None is 0 and Custom
 * is 32, so inserting a constant shifts every later ordinal.
 */
package com.lanrobex.office.powerpoint;

public enum SlideLayout {
    None,
    Title,
    Text,
    TwoColumnText,
    Table,
    TextAndChar,
    CharAndText,
    Diagram,
    Chart,
    TextAndClipArt,
    ClipArtAndText,
    TitleOnly,
    Blank,
    TextAndObject,
    ObjectAndText,
    Object,
    TitleAndObject,
    TextAndMedia,
    MediaAndText,
    ObjectOverText,
    TextOverObject,
    TextAndTwoObjects,
    TwoObjectsAndText,
    TwoObjectsOverText,
    FourObjects,
    VerticalText,
    ClipArtAndVerticalText,
    VerticalTitleAndText,
    VerticalTitleAndTextOverChart,
    TwoObjects,
    ObjectAndTwoObject,
    TwoObjectsAndObject,
    Custom, SectionHeader, TwoTextAndTwoObjects, TitleAndObjectAndCaption, PictureAndCaption
}
