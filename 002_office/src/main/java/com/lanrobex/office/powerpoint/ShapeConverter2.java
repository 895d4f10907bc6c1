package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Base of the converters of a slide-like part of a .pptx (master, layout, slide, notes master,
 * notes): turns the part's shape tree into the slide engine's shapes (and a frame's chart into its
 * chart shape) and its text styles and
 * colour map into registries. The subclasses read their part's root and keep its background in
 * shapeWriter and its shapes in shapeContext.
 */
public abstract class ShapeConverter2 {

	protected final PowerPointDocument document;
	/** The part's relationships, through which pictures are found. */
	protected final ContentPart relationships;
	protected final PartName partName;
	/** Picture part names to the ids of their images in the document. */
	protected final HashMap idMap;
	protected final EntityCache cache;
	/** The part's own background, or null. */
	protected FillHolder shapeWriter;
	/** The root of the part's shapes. */
	protected BasicShape shapeContext;

	private final Class owner;
	private final String name;
	private final TextStyleWriter textWriter = new TextStyleWriter();

	public ShapeConverter2(PowerPointDocument document, Class owner, String name, PartName partName,
			ContentPart relationships, HashMap idMap, EntityCache cache) {
		this.document = document;
		this.owner = owner;
		this.name = name;
		this.partName = partName;
		this.relationships = relationships;
		this.idMap = idMap;
		this.cache = cache;
	}

	public ShapeConverter2(PowerPointDocument document, Class owner, String name, PartName partName,
			ContentPart relationships, HashMap idMap) {
		this(document, owner, name, partName, relationships, idMap, null);
	}

	public FillHolder getBackground() {
		return shapeWriter;
	}

	public BasicShape getShapes() {
		return shapeContext;
	}

	/** The root shape with the tree's shapes, pictures, connectors, groups and charts, in document order. */
	protected BasicShape createShapeContext(GroupShapeElement tree) {
		BasicShapeBuilder builder = new BasicShapeBuilder(newId(BasicShape.class, 1), "RootShape");
		builder.withValue(IdentityProperty.getInstance()).withLock("noGrp", true).withLock("noUngrp", true)
				.withLock("noRot", true).withLock("noMove", true).withLock("noResize", true)
				.withLock("noSelect", true);
		if (tree != null) {
			addChildren(builder, tree);
		}
		return (BasicShape) builder.build(document);
	}

	/** The tree's shapes, then the fallback shapes of its alternate content. */
	private void addChildren(GroupShapeBuilder builder, GroupShapeElement tree) {
		List children = new ArrayList(tree.children);
		for (Iterator i = tree.alternateContents.iterator(); i.hasNext();) {
			AlternateContent content = (AlternateContent) i.next();
			if (content.fallback != null) {
				children.addAll(content.fallback.shapes);
			}
		}
		for (Iterator i = children.iterator(); i.hasNext();) {
			Shape2 shape = createShape((ElementHandler) i.next());
			if (shape != null) {
				builder.withChild(shape);
			}
		}
	}

	private Shape2 createShape(ElementHandler element) {
		if (element instanceof ShapeElement2) {
			return createTextShape((ShapeElement2) element);
		} else if (element instanceof PictureElement) {
			return createPicture((PictureElement) element);
		} else if (element instanceof ConnectorNode) {
			ConnectorNode connector = (ConnectorNode) element;
			return createShape(connector.nvCxnSpPr != null ? connector.nvCxnSpPr.cNvPr : null, null, connector.spPr,
					connector.style, null);
		} else if (element instanceof GroupShapeElement) {
			return createGroup((GroupShapeElement) element);
		} else if (element instanceof GraphicalObjectFrameElement) {
			// A frame's table, or its chart through its chart part; a frame of another kind shows
			// nothing.
			GraphicalObjectFrameElement frame = (GraphicalObjectFrameElement) element;
			DocPrElement props = frame.nonVisualProps != null ? frame.nonVisualProps.drawingProps : null;
			if (frame.graphic != null && frame.graphic.graphicData != null) {
				for (Iterator i = frame.graphic.graphicData.graphicElements.iterator(); i.hasNext();) {
					Object item = i.next();
					if (item instanceof Table) {
						return createTable(frame, props, (Table) item);
					}
				}
			}
			return ChartConverter.convert(frame, relationships, partName, cache, document,
					newId(ShapeInfo2.class, props != null ? props.id : 0));
		}
		return null;
	}

	/**
	 * A table: its style options and style (by its id, among the document's table styles), then
	 * each row's cells' text, with each cell's width, span, merge, margins, fill, borders and
	 * anchoring at its last character and the row's height at the row's last. A cell merged into
	 * the one on its left is left out, as that one spans it.
	 */
	private Shape2 createTable(GraphicalObjectFrameElement frame, DocPrElement props, Table table) {
		ContainerShapeBuilder builder = new ContainerShapeBuilder(newId(ContainerShape.class, props != null ? props.id : 0),
				props != null ? props.name : null);
		if (frame.transform != null) {
			StyleAttributes anchor = new StyleAttributes();
			putTransform(anchor, frame.transform.rot, frame.transform.flipH, frame.transform.flipV, frame.transform.off,
					frame.transform.ext);
			builder.withAnchor(anchor);
		}
		Records1000Registry options = new Records1000Registry();
		TableProperties2 tblPr = table.tableProperties;
		if (tblPr != null) {
			options.put(1002, BoolValue.valueOf(tblPr.firstRow));
			options.put(1003, BoolValue.valueOf(tblPr.firstCol));
			options.put(1004, BoolValue.valueOf(tblPr.lastRow));
			options.put(1005, BoolValue.valueOf(tblPr.lastCol));
			options.put(1006, BoolValue.valueOf(tblPr.bandRow));
			options.put(1007, BoolValue.valueOf(tblPr.bandCol));
			if (tblPr.tableStyleId != null && tblPr.tableStyleId.text != null) {
				UUID style = UUID.fromString(tblPr.tableStyleId.text.replace('{', ' ').replace('}', ' ').trim());
				options.put(1010, ProviderProperty.of(new ThemeUuidRef(this, style)));
			}
		}
		builder.withLayoutOptions(options);
		ContainerShape shape = builder.buildContainerShape(document);

		List columns = table.tableGrid != null ? table.tableGrid.gridColumns : new ArrayList();
		FillFactory fills = new FillFactory(relationships, partName, idMap);
		for (Iterator r = table.rows.iterator(); r.hasNext();) {
			TableRow row = (TableRow) r.next();
			int column = 0;
			for (Iterator c = row.cells.iterator(); c.hasNext();) {
				TableCell cell = (TableCell) c.next();
				if (cell.horizontalMerge) {
					continue;
				}
				int length = shape.getTextLength();
				if (cell.textBody != null) {
					writeParagraphs(shape.getText(), shape.getSpanProperties(), shape.getParagraphProperties(), cell.textBody);
				}
				if (shape.getTextLength() == length) {
					// An empty cell still takes one paragraph.
					shape.getText().append("\r");
					shape.getParagraphProperties().insert(new ShapeAttributeRegistry(), length);
					shape.getSpanProperties().insert(new PresentationRecordRegistry(), length);
				}
				long width = 0;
				for (int i = column; i < column + cell.gridSpan && i < columns.size(); i++) {
					width += ((TableColumn) columns.get(i)).width;
				}
				column += cell.gridSpan;
				Records500Registry properties = new Records500Registry();
				properties.put(0x1F5, PropertyValues.of(2, (int) width));
				properties.put(0x1F8, IntProperty2.valueOf(cell.gridSpan));
				properties.put(0x1F7, EnumValue2.of(cell.verticalMerge ? MergeState.SUBMERGED
						: cell.rowSpan > 1 ? MergeState.FIRSTMERGED : MergeState.NONE));
				TableCellProperties tcPr = cell.properties;
				if (tcPr != null) {
					properties.put(0x1FB, PropertyValues.of(2, tcPr.marginLeft));
					properties.put(0x1FC, PropertyValues.of(2, tcPr.marginRight));
					properties.put(0x1FD, PropertyValues.of(2, tcPr.marginTop));
					properties.put(0x1FE, PropertyValues.of(2, tcPr.marginBottom));
					AbstractValue fill = fills.createFill(tcPr);
					if (fill != null) {
						properties.put(0x1FA, fill);
					}
					putBorder(properties, 512, tcPr.leftBorder);
					putBorder(properties, 511, tcPr.topBorder);
					putBorder(properties, 514, tcPr.rightBorder);
					putBorder(properties, 513, tcPr.bottomBorder);
					putBorder(properties, 515, tcPr.diagonalDownBorder);
					putBorder(properties, 516, tcPr.diagonalUpBorder);
					properties.put(0x206, EnumValue2.of(AttributeValueParser.parseAnchorPosition(tcPr.anchor)));
				}
				shape.getCells().insert(properties, shape.getTextLength() - 1);
			}
			Records1100Registry height = new Records1100Registry();
			height.put(1101, PropertyValues.of(2, (int) row.height));
			shape.getRows().insert(height, shape.getTextLength() - 1);
		}
		return shape;
	}

	private static void putBorder(Records500Registry cell, int id, LineStyle2 line) {
		if (line != null) {
			cell.put(id, ValueWrapper.of(LineStyleConverter.toLineProperties(line)));
		}
	}

	private Shape2 createGroup(GroupShapeElement group) {
		DocPrElement props = group.nonVisualProps != null ? group.nonVisualProps.drawingProps : null;
		GroupShapeBuilder builder = new GroupShapeBuilder(newId(GroupShape2.class, props != null ? props.id : 0),
				props != null ? props.name : null);
		if (group.shapeProps != null && group.shapeProps.transform != null) {
			GroupTransform2D xfrm = group.shapeProps.transform;
			StyleAttributes anchor = new StyleAttributes();
			putTransform(anchor, xfrm.rotation, xfrm.flipHorizontal, xfrm.flipVertical, xfrm.offset, xfrm.extents);
			if (xfrm.childOffset != null) {
				anchor.put(StyleAttributes.CHILD_OFFSET, LongPair.of(xfrm.childOffset.x, xfrm.childOffset.y));
			}
			if (xfrm.childExtents != null) {
				anchor.put(StyleAttributes.CHILD_EXTENT, LongPair2.of(xfrm.childExtents.cx, xfrm.childExtents.cy));
			}
			builder.withAnchor(anchor);
		}
		addChildren(builder, group);
		return builder.build(document);
	}

	private TextShape createTextShape(ShapeElement2 shape) {
		ShapeElement2.NonVisual nv = shape.nonVisualProps;
		return createShape(nv != null ? nv.drawingProps : null, nv != null ? nv.applicationProps : null,
				shape.shapeProps, shape.style, shape.textBody);
	}

	/**
	 * A shape with its anchor, outline, fill, line, placeholder and text. A fill or line of its own
	 * wins over the one its style refers to in the theme.
	 */
	private TextShape createShape(DocPrElement props, NonVisualDrawingPropsNode app, ShapePropertiesElement spPr,
			ShapeStyleNode style, TextPropertiesElement body) {
		TextShapeBuilder builder = new TextShapeBuilder(newId(TextShape.class, props != null ? props.id : 0),
				props != null ? props.name : null);
		builder.withVisible(props == null || !props.hidden);
		FillFactory fills = new FillFactory(relationships, partName, idMap);
		if (spPr != null) {
			if (spPr.transform != null) {
				Transform2D xfrm = spPr.transform;
				StyleAttributes anchor = new StyleAttributes();
				putTransform(anchor, xfrm.rot, xfrm.flipH, xfrm.flipV, xfrm.off, xfrm.ext);
				builder.withAnchor(anchor);
			} else {
				// No anchor of its own: the placeholder's on the layout or master gives it.
				builder.withAnchor(null);
			}
			if (spPr.presetGeometry != null && spPr.presetGeometry.preset != null) {
				// A straight connector is drawn as the line preset.
				String preset = "straightConnector1".equals(spPr.presetGeometry.preset) ? "line"
						: spPr.presetGeometry.preset;
				ShapeGeometry3 geometry = PresetGeometries.create(
						Character.toUpperCase(preset.charAt(0)) + preset.substring(1));
				if (geometry != null) {
					builder.withTextBody(new ShapeLayout(geometry));
				}
			}
			AbstractValue fill = fills.createFill(spPr);
			if (fill != null) {
				builder.withFillProperties(fill);
				builder.withFilled(true);
			}
			if (spPr.line != null) {
				builder.withLineStyle((ChartRecordRegistry) LineStyleConverter.toLineProperties(spPr.line));
				builder.withOutlined(true);
			}
		} else {
			builder.withAnchor(null);
		}
		if (style != null) {
			if (style.fillRef != null && (spPr == null || fills.createFill(spPr) == null)) {
				builder.withFillRecord(new ThemeColorRef(this, (int) style.fillRef.index, style.fillRef));
				builder.withFilled(style.fillRef.index != 0);
			}
			if (style.lnRef != null && (spPr == null || spPr.line == null)) {
				builder.withLineRecord(new ThemeIndexRef(this, (int) style.lnRef.index, style.lnRef));
				builder.withOutlined(style.lnRef.index != 0);
			}
		}
		if (app != null && app.ph != null) {
			ChartSeriesRegistry placeholder = new ChartSeriesRegistry();
			PlaceholderType type = AttributeValueParser.parsePlaceholderType(app.ph.type);
			placeholder.put(2101, EnumValue2.of(type != null ? type : PlaceholderType.Object));
			if (app.ph.hasIndex) {
				placeholder.put(2103, IntProperty2.valueOf((int) app.ph.index));
			}
			builder.withShapeRecord(placeholder);
		}
		if (body != null) {
			builder.withHasText(true);
			builder.withTextStyle(createBodyProperties(body.bodyProperties));
			if (body.listStyle != null) {
				ContainerRecordFactory levels = new ContainerRecordFactory();
				applyTextLevel(levels, body.listStyle);
				builder.withParagraphStyle(levels);
			}
		}
		TextShape shape = builder.buildText(document);
		if (body != null) {
			writeText(shape, body);
		}
		return shape;
	}

	private PictureShape createPicture(PictureElement picture) {
		DocPrElement props = picture.nonVisualProps != null ? picture.nonVisualProps.drawingProps : null;
		PictureBuilder builder = new PictureBuilder(newId(PictureShape.class, props != null ? props.id : 0),
				props != null ? props.name : null);
		if (picture.shapeProps != null && picture.shapeProps.transform != null) {
			Transform2D xfrm = picture.shapeProps.transform;
			StyleAttributes anchor = new StyleAttributes();
			putTransform(anchor, xfrm.rot, xfrm.flipH, xfrm.flipV, xfrm.off, xfrm.ext);
			builder.withAnchor(anchor);
		}
		if (picture.blipFill != null) {
			builder.withShadow(new FillFactory(relationships, partName, idMap).createStyleEntryCopy(picture.blipFill));
		}
		if (picture.shapeProps != null && picture.shapeProps.line != null) {
			builder.withLineStyle((ChartRecordRegistry) LineStyleConverter.toLineProperties(picture.shapeProps.line));
		}
		return builder.buildPicture(document);
	}

	private static void putTransform(StyleAttributes anchor, int rotation, boolean flipH, boolean flipV, Offset off,
			Extent ext) {
		anchor.put(StyleAttributes.ROTATION, Integer.valueOf(rotation));
		anchor.put(StyleAttributes.FLIP_H, Boolean.valueOf(flipH));
		anchor.put(StyleAttributes.FLIP_V, Boolean.valueOf(flipV));
		if (off != null) {
			anchor.put(StyleAttributes.OFFSET, LongPair.of(off.x, off.y));
		}
		if (ext != null) {
			anchor.put(StyleAttributes.EXTENT, LongPair2.of(ext.cx, ext.cy));
		}
	}

	/** Direction, wrapping, insets and anchoring of a:bodyPr, as the .ppt reader writes them. */
	private static Records1900Registry createBodyProperties(TextPropertiesElement.BodyProperties bodyPr) {
		Records1900Registry result = new Records1900Registry();
		if (bodyPr == null) {
			return result;
		}
		if (bodyPr.vertical != null) {
			result.put(1905, EnumValue2.of(AttributeValueParser.parseTextDirectionOrDefault(bodyPr.vertical)));
		}
		if (bodyPr.anchor != null) {
			result.put(1915, EnumValue2.of(AttributeValueParser.parseAnchorPosition(bodyPr.anchor)));
		}
		if (bodyPr.wrap != null) {
			result.put(1906, BoolValue.valueOf(!"none".equals(bodyPr.wrap)));
		}
		if (bodyPr.leftInset != null) {
			result.put(1907, PropertyValues.of(2, bodyPr.leftInset.intValue()));
		}
		if (bodyPr.topInset != null) {
			result.put(1908, PropertyValues.of(2, bodyPr.topInset.intValue()));
		}
		if (bodyPr.rightInset != null) {
			result.put(1909, PropertyValues.of(2, bodyPr.rightInset.intValue()));
		}
		if (bodyPr.bottomInset != null) {
			result.put(1910, PropertyValues.of(2, bodyPr.bottomInset.intValue()));
		}
		return result;
	}

	/**
	 * Appends each paragraph's text closed by '\r' (a line break as '\u000b', a run of its own that
	 * breaks the line), with a run property set at the last character of each run and a paragraph
	 * property set at the paragraph's end.
	 */
	private void writeText(TextShape shape, TextPropertiesElement body) {
		writeParagraphs(shape.getText(), shape.getSpanProperties(), shape.getParagraphProperties(), body);
	}

	private void writeParagraphs(AppendableText text, OrderedStore runs, OrderedStore paragraphs,
			TextPropertiesElement body) {
		for (Iterator p = body.paragraphs.iterator(); p.hasNext();) {
			TextPropertiesElement.Paragraph paragraph = (TextPropertiesElement.Paragraph) p.next();
			for (Iterator r = paragraph.runs.iterator(); r.hasNext();) {
				TextPropertiesElement.Run run = (TextPropertiesElement.Run) r.next();
				String s = run instanceof TextPropertiesElement.Break ? "\u000b" : run.getText();
				if (s.length() == 0) {
					continue;
				}
				text.append(s);
				PresentationRecordRegistry properties = new PresentationRecordRegistry();
				if (run.properties != null) {
					textWriter.write(run.properties, properties);
				}
				if (run instanceof TextPropertiesElement.Break) {
					properties.put(132, EnumValue2.of(TextBreakType.Br));
				}
				runs.insert(properties, text.length() - 1);
			}
			text.append("\r");
			PresentationRecordRegistry end = new PresentationRecordRegistry();
			if (paragraph.endProperties != null) {
				textWriter.write(paragraph.endProperties, end);
			}
			runs.insert(end, text.length() - 1);
			ShapeAttributeRegistry properties = new ShapeAttributeRegistry();
			if (paragraph.properties != null) {
				textWriter.write(paragraph.properties, properties);
			}
			paragraphs.insert(properties, text.length() - 1);
		}
	}

	/** The levels of a list style: the default one under 804, level n under 804 + n. */
	protected void applyTextLevel(ContainerRecordFactory target, TextStyleHandler style) {
		ParagraphProperties3[] levels = { style.defPPr, style.lvl1pPr, style.lvl2pPr, style.lvl3pPr, style.lvl4pPr,
				style.lvl5pPr, style.lvl6pPr, style.lvl7pPr, style.lvl8pPr, style.lvl9pPr };
		for (int i = 0; i < levels.length; i++) {
			if (levels[i] != null) {
				ShapeAttributeRegistry level = new ShapeAttributeRegistry();
				textWriter.write(levels[i], level);
				target.put(804 + i, ValueWrapper.of(level));
			}
		}
	}

	/** A master's colour map (p:clrMap): which theme colour each slot shows. */
	protected void applyTextLevel(SchemeColorMap target, ColorMapping map) {
		ThemeColorSlot slot;
		if ((slot = AttributeValueParser.parseThemeColor(map.background1)) != null) target.setBackground1(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.text1)) != null) target.setText1(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.background2)) != null) target.setBackground2(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.text2)) != null) target.setText2(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent1)) != null) target.setAccent1(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent2)) != null) target.setAccent2(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent3)) != null) target.setAccent3(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent4)) != null) target.setAccent4(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent5)) != null) target.setAccent5(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.accent6)) != null) target.setAccent6(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.hyperlink)) != null) target.setHyperlink(slot);
		if ((slot = AttributeValueParser.parseThemeColor(map.followedHyperlink)) != null) target.setHyperlinkFollowed(slot);
	}

	/** A colour map override (p:clrMapOvr): only an override mapping changes the map. */
	protected void applyBorderSides(SchemeColorMap target, ColorMappingOverride override) {
		if (override.overrideColorMapping != null) {
			applyTextLevel(target, override.overrideColorMapping);
		}
	}

	/** A shape id of this part from the id the file gives it, or the next free one. */
	private PrefixedId newId(Class kind, long id) {
		TypedKey key = TypedKey.of(owner, name + kind.getName());
		KeyGenerator2 generator = document.getKeyMap().getGenerator(key);
		if (generator == null) {
			generator = new KeyGenerator2(1L);
			document.getKeyMap().addGenerator(key, generator);
		}
		if (id > 0) {
			PrefixedId result = generator.fromString(String.valueOf(id));
			try {
				generator.register(result);
				return result;
			} catch (IllegalArgumentException taken) {
				// The file gives the id twice: the shape takes the next free one.
			}
		}
		return generator.next();
	}
}
