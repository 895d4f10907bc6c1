/*
 * Resolves to the slide with the stored UUID, fetched from the document at resolve time and
 * wrapped by ValueWrapper.of.
 */
package com.lanrobex.office.powerpoint;

import java.util.UUID;

class ThemeUuidRef extends ContextValueProvider {
	
	private final UUID uuid;
	final ShapeConverter2 owner;

	ThemeUuidRef(ShapeConverter2 owner, UUID uuid)
	{
		this.owner=owner;
		this.uuid=uuid;
	}
	
	@Override
	public PropertyValue resolve(PowerPointDocument context) {
		return resolveByUuid(context);
	}

	public ValueWrapper resolveByUuid(PowerPointDocument context) {

		return ValueWrapper.of(context.getSlide(uuid));
	}
}
