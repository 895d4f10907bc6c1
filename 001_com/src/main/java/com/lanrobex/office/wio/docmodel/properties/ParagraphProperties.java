/*
 * A paragraph property map whose static initialiser registers the class and then builds
 * DEFAULT_PARAGRAPH. That shared instance holds a baseline value for each of the codes 200 to 220
 * except 209 and 210.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ParagraphProperties extends HashMapElementProperties{

    private static final long serialVersionUID = 1L;

    /**
     * These indent values are public and non-final, so an assignment anywhere changes what every
     * later reader sees.
     */
    public static int DEFAULT_LEFT_INDENT = 720;

    public static int DEFAULT_RIGHT_INDENT = 720;

    public static int DEFAULT_HANGING_INDENT = 360;

    public static final ParagraphProperties DEFAULT_PARAGRAPH;

    static {
        PropertyNameRegistry.registerClass(ParagraphProperties.class);

        DEFAULT_PARAGRAPH = new ParagraphProperties();
        DEFAULT_PARAGRAPH.putProperty(200, IntProperty.ZERO);
        DEFAULT_PARAGRAPH.putProperty(201, IntProperty.ZERO);
        DEFAULT_PARAGRAPH.putProperty(202, IntProperty.ZERO);
        DEFAULT_PARAGRAPH.putProperty(208, IntProperty.of(0));
        DEFAULT_PARAGRAPH.putProperty(203, IntProperty.ZERO);
        DEFAULT_PARAGRAPH.putProperty(204, IntProperty.ZERO);
        DEFAULT_PARAGRAPH.putProperty(205, IntProperty.of(0));
        // 240 is the only non-zero integer default; every other integer code here starts at zero.
        DEFAULT_PARAGRAPH.putProperty(206, IntProperty.of(240));
        DEFAULT_PARAGRAPH.putProperty(207, BooleanProperty.FALSE);
        DEFAULT_PARAGRAPH.putProperty(211, ColorProperty.AUTO);
        DEFAULT_PARAGRAPH.putProperty(212, ColorProperty.AUTO);
        DEFAULT_PARAGRAPH.putProperty(213, IntProperty.of(0));
        // Codes 214 to 219 all share the BorderProperty.NIL instance, and 211 and 212 share
        // ColorProperty.AUTO.
        DEFAULT_PARAGRAPH.putProperty(214, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(215, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(216, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(217, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(218, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(219, BorderProperty.NIL);
        DEFAULT_PARAGRAPH.putProperty(220, BooleanProperty.FALSE);
    }
}
