/*
 * Builds a ContainerRecordFactory holding one resolved set of paragraph properties for each level
 * listed in defaults. For each level it asks TextStyleResolver for a style and passes it, with the
 * level's own properties, to TextPropertiesBuilder. The wrapped result is stored under an id
 * chosen from the level.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class TextStyleListBuilder {
	private Map styles;
	private ColorSchemeAtom colorScheme;

	public TextStyleListBuilder(Map styles, ColorSchemeAtom colorScheme) {
		this.styles = styles;
		this.colorScheme = colorScheme;
	}

	public ContainerRecordFactory buildLevels(int placeholderType, PlaceholderDefinition defaults,
			PlaceholderDefinition masterBodyItems, PlaceholderDefinition masterOtherItems, PlaceholderDefinition noteItems) {
		ContainerRecordFactory result = new ContainerRecordFactory();

		TextPropertiesBuilder builder = new TextPropertiesBuilder(styles, colorScheme);
		TextStyleResolver resolver = new TextStyleResolver(styles, colorScheme);

		// Iterates getCount() levels and requires at least that many entries in getItems().
		short level = defaults.getCount();
		StyleDefaults[] items = defaults.getItems();

		for (int i = 0; i != level; ++i) {
			int id = 0;
			// Levels 0 to 4 map to ids 805 to 809, and levels 5 and above all use -1.
			switch (i) {
			case 0:
				id = 805;
				break;

			case 1:
				id = 806;
				break;

			case 2:
				id = 807;
				break;

			case 3:
				id = 808;
				break;

			case 4:
				id = 809;
				break;

			default:
				id = -1;
			}

			// Both builders receive the same three master lists, and the resolver's result is
			// passed as the styleProperties argument of build.
			ShapeAttributeRegistry textProperties = builder.build(i, placeholderType, items[i].getProperties(),
					resolver.resolveStyle(i, placeholderType, items[i].getFormat(), masterBodyItems, masterOtherItems, noteItems),
					masterBodyItems, masterOtherItems, noteItems);

			result.put(id, new ValueWrapper(textProperties));
		}

		return result;
	}
}
