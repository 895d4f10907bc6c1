/*
 * Reads a notes-style page from a cached part whose body is a NotesMasterHandler: an optional
 * label, the background fill, the shape tree and, when present, the notes text style. A separate
 * pass applies the part's colour map against a theme. Both passes do nothing when the cache lacks
 * the part.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;

public class TextProperties extends ShapeConverter2 {

	private ContainerRecordFactory textBody;
	/**
	 * This is set only from a non-null slide data name, so it keeps its previous value otherwise.
	 */
	private String label;

	public TextProperties(PowerPointDocument document, PartName partName,
			ContentPart relationships, HashMap idMap, Class parent,
			String primaryName) {
		super(document, parent, primaryName, partName, relationships,
				idMap);
	}

	public void readProperties(EntityCache cache, PartName sourceKey) {

		if (cache.hasPart(sourceKey)) {
			NotesMasterHandler text = (NotesMasterHandler) ((ContentPart) cache
					.getEntity(sourceKey)).getBody();

			if (text.commonSlideData.name != null)
				label = text.commonSlideData.name;

			// A bg with neither bgPr nor bgRef leaves fill null, and shapeWriter is then
			// overwritten with null.
			if (text.commonSlideData.bg != null) {
				FillHolder fill = null;
				if (text.commonSlideData.bg.bgPr != null) {

					// The inherited relationships part, partName and idMap let picture backgrounds
					// resolve relative to this page.
					AbstractValue fillStyle = new FillFactory(relationships,
							this.partName, idMap)
							.createFill(text.commonSlideData.bg.bgPr);
					fill = new FillHolder(document,
							text.commonSlideData.bg.bgPr.shadeToTitle);
					fill.setFill(fillStyle);
				} else if (text.commonSlideData.bg.bgRef != null) {
					// The background reference index is cast to int. The fill is looked up later
					// through IndexedPropertyGetter, not at this point.
					final int index = (int) text.commonSlideData.bg.bgRef.index;

					fill = new FillHolder(document, false);
					fill.setFillSource(new IndexedPropertyGetter(this, index,
							text.commonSlideData.bg.bgRef));
				}
				this.shapeWriter = fill;
			}
			this.shapeContext = createShapeContext(text.commonSlideData.spTree);
			// textBody is assigned only when the part has a notesStyle. Otherwise getTextBody
			// returns its previous value, which is null unless an earlier call set it.
			if(text.notesStyle!=null)
			{
				this.textBody = new ContainerRecordFactory();
				applyTextLevel(textBody, text.notesStyle);
			}
		}
	}

	public void readProperties(EntityCache cache, PartName sourceKey, SchemeColorMap theme) {
		if (!cache.hasPart(sourceKey))
			return;

		NotesMasterHandler text = (NotesMasterHandler) ((ContentPart) cache
				.getEntity(sourceKey)).getBody();
		// The colour map is applied only when present, using the theme passed to this overload.
		if (text.colorMap != null)
			applyTextLevel(theme, text.colorMap);
	}

	public String getLabel() {
		return label;
	}

	public ContainerRecordFactory getTextBody() {
		return textBody;
	}
}
