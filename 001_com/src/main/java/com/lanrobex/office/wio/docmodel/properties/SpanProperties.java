/*
 * A span property map whose static initialiser registers the class and then fills DEFAULT_SPAN, a
 * shared instance giving baseline values for a subset of the codes from 100 to 131.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SpanProperties extends HashMapElementProperties{

	private static final long serialVersionUID = 1L;

	public static final SpanProperties DEFAULT_SPAN;

	static {
        PropertyNameRegistry.registerClass(SpanProperties.class);

        DEFAULT_SPAN = new SpanProperties();
        // Codes left out here, such as 101 to 103, 113 and 118, have no default and read as unset.
        DEFAULT_SPAN.putProperty(100, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(104, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(105, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(106, IntProperty.of(0));
        // 107 (set to 24) and 129 (set to 100) are the only non-zero integer defaults.
        DEFAULT_SPAN.putProperty(107, IntProperty.of(24));
        // Each colour default is a fresh ColorProperty. 108 and 110 carry the same ARGB value, and
        // 109 carries a different one.
        DEFAULT_SPAN.putProperty(108, new ColorProperty(0xff000000));
        DEFAULT_SPAN.putProperty(109, new ColorProperty(0xffffffff));
        DEFAULT_SPAN.putProperty(110, new ColorProperty(0xff000000));
        DEFAULT_SPAN.putProperty(111, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(112, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(114, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(115, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(116, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(117, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(119, HighlightProperty.NONE);
        DEFAULT_SPAN.putProperty(120, BorderProperty.NIL);
        DEFAULT_SPAN.putProperty(123, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(126, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(127, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(128, BooleanProperty.FALSE);
        DEFAULT_SPAN.putProperty(129, IntProperty.of(100));
        DEFAULT_SPAN.putProperty(130, IntProperty.of(0));
        DEFAULT_SPAN.putProperty(131, BooleanProperty.FALSE);
    }
}
