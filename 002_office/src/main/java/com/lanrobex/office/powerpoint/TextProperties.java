package com.lanrobex.office.powerpoint;

import java.util.HashMap;

public class TextProperties extends ShapeConverter2 {

	private ContainerRecordFactory textBody;
	private String label;

	public TextProperties(PowerPointDocument document, PartName partName,
			ContentPart relationships, HashMap idMap, Class parent,
			String primaryName) {
		super(document, parent, primaryName, partName, relationships,
				idMap);
	}

	/**
	 * Does nothing when the cache lacks sourceKey. A direct fill takes precedence over a style
	 * reference. A fill element with neither sets shapeWriter to null.
	 */
	public void readProperties(EntityCache cache, PartName sourceKey) {

		if (cache.hasPart(sourceKey)) {
			TextDescriptor text = (TextDescriptor) ((ContentPart) cache
					.getEntity(sourceKey)).getBody();

			// A missing label keeps the previous value.
			if (text.props.label != null)
				label = text.props.label;

			if (text.props.fill != null) {
				FillHolder fill = null;
				if (text.props.fill.direct != null) {

					AbstractValue fillStyle = new FillFactory(relationships,
							this.partName, idMap)
							.createFill(text.props.fill.direct);
					fill = new FillHolder(document,
							text.props.fill.direct.shadeToTitle);
					fill.setFill(fillStyle);
				} else if (text.props.fill.styleRef != null) {
					final int index = (int) text.props.fill.styleRef.index;

					fill = new FillHolder(document, false);
					fill.setFill(new IndexedPropertyGetter(this, index,
							text.props.fill.styleRef));
				}
				this.shapeWriter = fill;
			}
			this.shapeContext = createShapeContext(text.props.context);
			// Without bullets, textBody keeps its previous value, which is null on a fresh object.
			if(text.bullets!=null)
			{
				this.textBody = new ContainerRecordFactory();
				writeBorders(textBody, text.bullets);
			}
		}
	}

	/**
	 * Second pass that only applies border sides, resolved through the given theme.
	 */
	public void readProperties(EntityCache cache, PartName sourceKey, SchemeColorMap theme) {
		if (!cache.hasPart(sourceKey))
			return;

		TextDescriptor text = (TextDescriptor) ((ContentPart) cache
				.getEntity(sourceKey)).getBody();
		if (text.borders != null)
			applyBorderSides(theme, text.borders);
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Null until a read finds bullets.
	 */
	public ContainerRecordFactory getTextBody() {
		return textBody;
	}
}
