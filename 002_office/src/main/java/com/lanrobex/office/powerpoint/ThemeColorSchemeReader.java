/*
 * Builds a theme colour lookup for one slide id from the colour scheme atom of either the notes
 * container or the main master container found in the entity cache. Both methods map the same
 * eight scheme colours onto theme slots through a ThemeColorMapper, build it with the document,
 * and keep the result in the colorScheme field.
 */
package com.lanrobex.office.powerpoint;

public class ThemeColorSchemeReader {

	private int slideId;
	private PropertyLookup colorScheme;
	private PowerPointDocument context;

	public ThemeColorSchemeReader(int slideId, PowerPointDocument context) {
		this.slideId = slideId;
		this.context = context;
	}

	public PropertyLookup findColorScheme(EntityCache entityCache) {
		// The part is addressed by the root path, the container name and this reader's slide id;
		// when the cache lacks it, null comes back.
		PartName notesContainerName = new PartName("/", "NotesContainer", slideId);
		if (entityCache.hasPart(notesContainerName)) {
			PictureEntry notesEntry = (PictureEntry) entityCache
					.getEntity(notesContainerName);
			// Start here with background color, which we morph into
			// Background1
			BaseRecord notesRecord = notesEntry.getData();
			// For a SlideLayoutContainer the field is returned even when it has no footer scheme,
			// so the result is then whatever an earlier call on this reader stored, or null; any
			// other record type gives null.
			if (notesRecord instanceof SlideLayoutContainer) {
				if (((SlideLayoutContainer) notesRecord).getFooter() != null) {
					ColorSchemeAtom scheme = ((SlideLayoutContainer) notesRecord).getFooter();
					ThemeColorMapper mapper = new ThemeColorMapper();
					// Shadow feeds Dark1, fill feeds Light1, accent highlight feeds Hyperlink and
					// the scheme's hyperlink colour feeds HyperlinkFollowed; background,
					// foreground and title text go to Background1, Text1 and Text2.
					mapper.applyColor(ThemeColorSlot.Background1, ColorValue.argbHex(scheme.getBackground()));
					mapper.applyColor(ThemeColorSlot.Text1, ColorValue.argbHex(scheme.getForeground()));
					mapper.applyColor(ThemeColorSlot.Dark1, ColorValue.argbHex(scheme.getShadow()));
					mapper.applyColor(ThemeColorSlot.Text2, ColorValue.argbHex(scheme.getTitleText()));
					mapper.applyColor(ThemeColorSlot.Light1, ColorValue.argbHex(scheme.getFill()));
					mapper.applyColor(ThemeColorSlot.Accent1, ColorValue.argbHex(scheme.getAccent()));
					mapper.applyColor(ThemeColorSlot.Hyperlink, ColorValue.argbHex(scheme.getAccentHighlight()));
					mapper.applyColor(ThemeColorSlot.HyperlinkFollowed, ColorValue.argbHex(scheme.getHyperlink()));
					colorScheme = mapper.build(context);
				}
				return colorScheme;
			}
		}
		return null;
	}

	/**
	 * Reads the color scheme of the main master with this reader's slide id.
	 * 
	 * @param entityCache
	 * @return the color scheme, or null if there is none
	 */
	public PropertyLookup findMasterColorScheme(EntityCache entityCache) {
		PartName masterContainerName = new PartName("/", "MainMasterContainer", slideId);
		if (entityCache.hasPart(masterContainerName)) {
			PictureEntry masterEntry = (PictureEntry) entityCache
					.getEntity(masterContainerName);
			// Start here with background color, which we morph into
			// Background1
			BaseRecord masterRecord = masterEntry.getData();
			if (masterRecord instanceof SlideMasterContainer)
				if (((SlideMasterContainer) masterRecord).getDefaultColor() != null) {
					ColorSchemeAtom scheme = ((SlideMasterContainer) masterRecord).getDefaultColor();
					ThemeColorMapper mapper = new ThemeColorMapper();
					mapper.applyColor(ThemeColorSlot.Background1, ColorValue.argbHex(scheme.getBackground()));
					mapper.applyColor(ThemeColorSlot.Text1, ColorValue.argbHex(scheme.getForeground()));
					mapper.applyColor(ThemeColorSlot.Dark1, ColorValue.argbHex(scheme.getShadow()));
					mapper.applyColor(ThemeColorSlot.Text2, ColorValue.argbHex(scheme.getTitleText()));
					mapper.applyColor(ThemeColorSlot.Light1, ColorValue.argbHex(scheme.getFill()));
					mapper.applyColor(ThemeColorSlot.Accent1, ColorValue.argbHex(scheme.getAccent()));
					mapper.applyColor(ThemeColorSlot.Hyperlink, ColorValue.argbHex(scheme.getAccentHighlight()));
					mapper.applyColor(ThemeColorSlot.HyperlinkFollowed, ColorValue.argbHex(scheme.getHyperlink()));
					colorScheme = mapper.build(context);
					return colorScheme;
				}
		}
		return null;
	}
}
