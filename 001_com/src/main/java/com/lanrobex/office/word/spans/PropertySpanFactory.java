package com.lanrobex.office.word.spans;

import com.lanrobex.office.wio.docmodel.PropertiesList;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.ResolvableProperties;

/**
 * Base class for all span factories that simply convert a single
 * character property to a span.
 */
abstract class PropertySpanFactory extends BaseSpanFactory {

	/**
	 * The Property object is the stored value. updateSpan closes a span only when the property
	 * differs by both identity and equals.
	 */
	@Override
	protected Object createSpan(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element) {
		return getProperty(properties, charProperties, element);
	}
	
	/**
	 * Gets the property to apply as a span, or null if the property is not set.
	 * @return Property The property.
	 */
	protected Property getProperty(ParagraphNumberingProperties properties,
			ResolvableProperties charProperties, PropertiesList element) {
		// Null when the character properties lack this id, which means no span.
		return charProperties.getProperty(getPropertyId());
	}
	
	/**
	 * Gets the identifier of the character property on which this span is based.
	 * @return int the identifier.
	 */
	protected abstract int getPropertyId();
}
