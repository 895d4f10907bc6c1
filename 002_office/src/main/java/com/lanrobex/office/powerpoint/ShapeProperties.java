/*
 * Loads page-level settings from a cached part whose body is a ShapeDescriptor: two visibility
 * flags, an optional name, the background fill and the shape tree. A second pass applies the
 * borders under a colour scheme map. Both passes return without changes when the cache lacks the
 * part.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;

public class ShapeProperties extends ShapeConverter2 {

	private boolean masterShapesShown;
	private boolean hidden;
	private String name;

	public ShapeProperties(PowerPointDocument document,
			Class parent, String relationship,
			PartName key, ContentPart entity, HashMap idMap, EntityCache cache) {
		super(document, parent, relationship, key, entity, idMap, cache);
	}

	public boolean isMasterShapesShown() {
		return masterShapesShown;
	}

	public boolean isHidden() {
		return hidden;
	}
	
	public void readProperties(EntityCache cache, PartName sourceKey)
	{
		// A missing part leaves every field as it was, including flags set by earlier calls.
		if(!cache.hasPart(sourceKey))
			return;
			
		ShapeDescriptor shape=(ShapeDescriptor)((ContentPart)cache.getEntity(sourceKey)).getBody();
		
		masterShapesShown=shape.masterShapesShown;
		hidden=shape.hidden;
		
		// A null name in the part keeps any name set earlier.
		if (shape.props.name != null)
			name = shape.props.name;

		// If bg exists but has neither bgPr nor bgRef, fill stays null and shapeWriter is
		// overwritten with null.
		if (shape.props.bg != null)
		{
			FillHolder fill = null;
			if (shape.props.bg.bgPr != null)
			{

				// FillFactory gets the inherited relationships part, partName and idMap, so
				// picture backgrounds are resolved relative to this page.
				AbstractValue fillStyle = new FillFactory(relationships, this.partName,idMap).createFill(shape.props.bg.bgPr);
				fill = new FillHolder(document, shape.props.bg.bgPr.shadeToTitle);
				fill.setFill(fillStyle);
			}
			else if (shape.props.bg.bgRef != null)
			{
				fill = new FillHolder(document, false);

				// The reference index is cast to int. The actual fill is resolved later through
				// IndexedPropertyGetterAlt, not here.
				final int index = (int) shape.props.bg.bgRef.index;
				fill.setFillSource(new IndexedPropertyGetterAlt(this, index, shape.props.bg.bgRef));
			}
			this.shapeWriter = fill;
		}
		// The shape tree is converted on every successful call, whether or not a background was
		// found.
		shapeContext=createShapeContext(shape.props.spTree);	
	}
	
	public void readProperties(EntityCache cache, PartName sourceKey, SchemeColorMap theme)
	{
		if(!cache.hasPart(sourceKey))
			return;
			
		ShapeDescriptor shape=(ShapeDescriptor)((ContentPart)cache.getEntity(sourceKey)).getBody();

		
		// Borders are applied only when present, using the theme passed to this overload.
		if(shape.borders!=null)
			applyBorderSides(theme, shape.borders);
	}

	public String getName() {
		return name;
	}

}
