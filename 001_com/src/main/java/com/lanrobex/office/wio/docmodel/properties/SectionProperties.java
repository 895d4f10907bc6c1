/*
 * A section property map that registers itself and builds DEFAULT_SECTION. The default is filled
 * in a local variable and published to the final field only after every entry is stored.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SectionProperties extends HashMapElementProperties{

	private static final long serialVersionUID = 1L;

	/**
	 * Header reference codes 319 to 321 and footer codes 322 to 324. DEFAULT_SECTION sets none of
	 * them, so they stay unset by default.
	 */
	public static final int[] HEADER_REFERENCE_IDS = {319, 320, 321 };
	public static final int[] FOOTER_REFERENCE_IDS = {322, 323, 324 };

	public static final SectionProperties DEFAULT_SECTION;

	static {
		PropertyNameRegistry.registerClass(SectionProperties.class);

		SectionProperties defSection = new SectionProperties();
		defSection.putProperty(301, IntProperty.of(0));
		defSection.putProperty(303, IntProperty.of(11906));
		defSection.putProperty(302, IntProperty.of(16838));
		defSection.putProperty(304, IntProperty.of(1417));
		defSection.putProperty(305, IntProperty.of(1417));
		defSection.putProperty(306, IntProperty.of(1417));
		defSection.putProperty(307, IntProperty.of(1417));
		defSection.putProperty(308, IntProperty.of(0));
		defSection.putProperty(309, IntProperty.of(708));
		defSection.putProperty(310, IntProperty.of(708));
		defSection.putProperty(311, IntProperty.of(1));		
		defSection.putProperty(312, IntProperty.of(1));
		defSection.putProperty(313, IntProperty.of(708));
		defSection.putProperty(314, BooleanProperty.FALSE);
		// Codes 315 and 316 hold the shared NoteDefinitionProperty footnote and endnote instances
		// rather than new ones.
		defSection.putProperty(315, NoteDefinitionProperty.DEFAULT_FOOTNOTE);
		defSection.putProperty(316, NoteDefinitionProperty.DEFAULT_ENDNOTE);
		defSection.putProperty(318, BooleanProperty.TRUE);
		defSection.putProperty(325, BooleanProperty.FALSE);
		DEFAULT_SECTION = defSection;
	}
	
}
