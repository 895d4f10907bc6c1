/*
 * Turns a loaded .pptx package into the document's records. doConvert registers every cached
 * picture, finds the presentation part, registers the properties and table styles, then converts
 * masters and slides in list order. The reader, cache and document fields are set at its start and
 * read by every helper. Masters, layouts and notes masters are memoised by part name, so a part
 * shared by many slides is registered once; a slide pulls in its layout, which pulls in its
 * master, and its notes pull in the notes master, so an id exists before anything refers to it.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the document from the parts of a .pptx that FileLoader put in the cache, in the order the
 * document needs them: pictures, the presentation's properties and table styles, the slide masters
 * (with their themes), then each slide in show order after its layout, and its notes after the
 * notes master.
 */
public class PresentationConverter extends AbstractConverter {

	private static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	private PowerPointDocument document;
	private SyncDocumentAccessor reader;
	private EntityCache cache;
	/** Picture part names to the ids of their images. */
	private final HashMap images = new HashMap();
	private final Map masters = new HashMap();
	private final Map layouts = new HashMap();
	private final Map notesMasters = new HashMap();

	@Override
	public void doConvert(SyncDocumentAccessor reader, EntityCache cache) {
		// Progress runs from 0 to 10000: pictures end at 1000, properties and table styles at
		// 2000, masters at 4000, and the slides share the last 6000.
		reportProgress(0);
		this.reader = reader;
		this.cache = cache;
		this.document = reader.getDocument();

		for (Iterator i = new ArrayList(cache.getPartNames()).iterator(); i.hasNext();) {
			PartName name = (PartName) i.next();
			AbstractEntry entry = cache.getEntity(name);
			if (entry instanceof ImageFile2) {
				File file = ((ImageFile2) entry).getFile();
				String path = name.getName();
				PrefixedId id = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
				// The format is the text after the last dot of the part name, e.g. "image3.jpeg"
				// gives "jpeg"; a name without a dot gives lastIndexOf -1 and so the whole name.
				reader.register(id, new FileImage(document, file, path.substring(path.lastIndexOf('.') + 1)));
				images.put(name, id);
			}
		}
		reportProgress(1000);

		// The package's own relationships (/_rels/.rels) name the presentation part through the
		// officeDocument relationship; a package without it cannot be converted.
		String path = target(part(new PartName("/_rels/", ".rels")), "officeDocument");
		if (path == null) {
			throw new IllegalStateException("No presentation part.");
		}
		PartName presentation = new PartName("/", path);
		ContentPart presentationRels = relationshipsOf(presentation);
		PresentationHandler root = (PresentationHandler) ((ContentPart) cache.getEntity(presentation)).getBody();

		ShapeOptionsWriter properties = new ShapeOptionsWriter();
		// Without a presProps relationship the part's usual name is looked for; it is then absent.
		PartName presentationProperties = partOfType(presentation, presentationRels, "presProps");
		// viewProps has no such fallback: a missing relationship passes null.
		properties.buildProperties(cache, presentation,
				presentationProperties != null ? presentationProperties : new PartName(presentation.getPath(), "presProps.xml"),
				partOfType(presentation, presentationRels, "viewProps"));
		reader.register(properties.getProperties());
		// The table styles, which tables find by their id.
		PartName tableStyles = partOfType(presentation, presentationRels, "tableStyles");
		// Table styles are optional; when present, each loaded entry is registered in load order.
		if (tableStyles != null) {
			ShapeConverter styles = new ShapeConverter();
			styles.loadShapes(cache, tableStyles);
			for (Iterator i = styles.getShapes().iterator(); i.hasNext();) {
				reader.register((SlideRecordRegistry) i.next());
			}
		}
		reportProgress(2000);

		// Every listed master is converted here, even one no slide uses, so masters get their ids
		// in list order before any layout asks for them.
		if (root.sldMasterIdList != null) {
			for (Iterator i = root.sldMasterIdList.entries.iterator(); i.hasNext();) {
				SlideIdListHandler.Entry entry = (SlideIdListHandler.Entry) i.next();
				convertMaster(new PartName(presentation.getPath(), ReferenceResolver.resolve(presentationRels, entry.relationshipId)));
			}
		}
		reportProgress(4000);

		if (root.slideIdList != null) {
			int count = root.slideIdList.entries.size();
			for (int i = 0; i < count; i++) {
				checkCancelled();
				SlideIdListHandler.Entry entry = root.slideIdList.entries.get(i);
				PartName slide = new PartName(presentation.getPath(), ReferenceResolver.resolve(presentationRels, entry.relationshipId));
				// A slide whose part is not in the cache is skipped but still counts toward
				// progress.
				if (cache.hasPart(slide)) {
					convertSlide(slide);
				}
				// With 4 slides the second ends at 4000 + 6000 * 2 / 4 = 7000; count is at least 1
				// inside the loop, so there is no division by zero.
				reportProgress(4000 + 6000 * (i + 1) / count);
			}
		}
		reportProgress(10000);
	}

	/** The master's theme gives its colours, fonts and styles; its colour map maps the colours. */
	private PrefixedId convertMaster(PartName name) {
		PrefixedId id = (PrefixedId) masters.get(name);
		// A cached id returns at once; a master part that is not cached gives null, and the
		// layouts and slides over it are then dropped.
		if (id != null || !cache.hasPart(name)) {
			return id;
		}
		ContentPart rels = relationshipsOf(name);
		PropertyLookup theme = readTheme(name, rels);
		TextStyle2 style = new TextStyle2(document, name, rels, images, ShapeElement4.class, name.getPath());
		// The part is read twice: first without colours, then, once the colour map is set, again
		// with it.
		style.load(cache, name);
		// mapColors takes the theme's provider before setColorMap runs, so the map wraps the
		// theme's own colours; the cast below relies on the provider being that map afterwards.
		theme.setColorMap(mapColors(theme));
		style.loadWithTarget(cache, name, (SchemeColorMap) theme.getProvider());

		ShapeElement4 master = new ShapeElement4(document, theme, style.getShapes());
		master.setFill(style.getBackground());
		// The title style names the title text, the body style the body, the other style the rest.
		if (style.getFillStyle() != null) {
			master.setTopEdge(style.getFillStyle());
		}
		if (style.getLineStyle() != null) {
			master.setSideEdge(style.getLineStyle());
		}
		if (style.getEffectStyle() != null) {
			master.setBottomEdge(style.getEffectStyle());
		}
		id = document.getKeyMap().getGenerator(PowerPointDocument.masterKey).next();
		reader.register(id, master);
		masters.put(name, id);
		return id;
	}

	private PrefixedId convertLayout(PartName name) {
		PrefixedId id = (PrefixedId) layouts.get(name);
		if (id != null || !cache.hasPart(name)) {
			return id;
		}
		ContentPart rels = relationshipsOf(name);
		// A layout whose master cannot be converted is dropped by returning null, and its slides
		// with it.
		PrefixedId masterId = convertMaster(partOfType(name, rels, "slideMaster"));
		if (masterId == null) {
			return null;
		}
		ShapeProperties converter = new ShapeProperties(document, DataLabel.class, name.getPath(), name, rels, images, cache);
		converter.readProperties(cache, name);
		DataLabel layout = new DataLabel(converter.getName(), document, converter.getShapes(), masterId);
		layout.setFill(converter.getBackground());
		layout.setMasterShapesShown(converter.isMasterShapesShown());
		SlideLayoutElement root = (SlideLayoutElement) ((ContentPart) cache.getEntity(name)).getBody();
		// The layout root's type, parsed, supplies the layout's defaults.
		layout.applyDefaults(AttributeValueParser.parseSlideLayout(root.type));
		ShapeElement4 master = document.getShape(masterId);
		// Layout ids come from a generator keyed by the master's identity, not from the shared key
		// that masters' ids come from.
		id = document.getKeyMap().getGenerator(master.getIdentity()).next();
		reader.register(id, layout);
		layouts.put(name, id);
		return id;
	}

	private void convertSlide(PartName name) {
		ContentPart rels = relationshipsOf(name);
		PrefixedId layoutId = convertLayout(partOfType(name, rels, "slideLayout"));
		// A slide with no convertible layout is skipped entirely, notes included, since notes are
		// converted only after this check.
		if (layoutId == null) {
			return;
		}
		PrefixedId notesId = convertNotes(partOfType(name, rels, "notesSlide"));
		ShapeProperties converter = new ShapeProperties(document, TextPlaceholderShape.class, name.getPath(), name, rels, images, cache);
		converter.readProperties(cache, name);
		TextPlaceholderShape slide = new TextPlaceholderShape(converter.getName(), document, converter.getShapes(), layoutId, notesId);
		slide.setFill(converter.getBackground());
		slide.setMasterShapesShown(converter.isMasterShapesShown());
		slide.setHidden(converter.isHidden());
		// Unlike masters, layouts and notes, a slide is registered without a generated id.
		reader.register(slide);
	}

	private PrefixedId convertNotes(PartName name) {
		// Notes are not memoised: each slide converts its own notes part, and a missing part
		// leaves the slide without notes.
		if (name == null || !cache.hasPart(name)) {
			return null;
		}
		ContentPart rels = relationshipsOf(name);
		PrefixedId masterId = convertNotesMaster(partOfType(name, rels, "notesMaster"));
		if (masterId == null) {
			return null;
		}
		ShapeProperties converter = new ShapeProperties(document, ThemeRef.class, name.getPath(), name, rels, images, cache);
		converter.readProperties(cache, name);
		ThemeRef notes = new ThemeRef(converter.getName(), document, converter.getShapes(), masterId);
		notes.setFill(converter.getBackground());
		notes.setMasterShapesShown(converter.isMasterShapesShown());
		// Notes ids come from the generator keyed by their notes master's theme identifier.
		PrefixedId id = document.getKeyMap().getGenerator(document.getTheme(masterId).getIdentifier()).next();
		reader.register(id, notes);
		return id;
	}

	private PrefixedId convertNotesMaster(PartName name) {
		PrefixedId id = (PrefixedId) notesMasters.get(name);
		// A null name gives null, since a notes part may lack a notesMaster relationship.
		if (id != null || name == null || !cache.hasPart(name)) {
			return id;
		}
		ContentPart rels = relationshipsOf(name);
		PropertyLookup theme = readTheme(name, rels);
		TextProperties converter = new TextProperties(document, name, rels, images, ThemeContainer.class, name.getPath());
		converter.readProperties(cache, name);
		theme.setColorMap(mapColors(theme));
		converter.readProperties(cache, name, (SchemeColorMap) theme.getProvider());
		ThemeContainer master = new ThemeContainer(converter.getLabel(), document, theme, converter.getShapes());
		master.setFill(converter.getBackground());
		if (converter.getTextBody() != null) {
			master.setTextStyle(converter.getTextBody());
		}
		id = document.getKeyMap().getGenerator(PowerPointDocument.slideKey).next();
		reader.register(id, master);
		notesMasters.put(name, id);
		return id;
	}

	/** The theme that the part's relationships name, read with the pictures of its fills. */
	private PropertyLookup readTheme(PartName name, ContentPart rels) {
		PartName theme = partOfType(name, rels, "theme");
		if (theme == null) {
			// Without a theme relationship a theme is built from the document alone.
			return new ThemeColorMapper().build(document);
		}
		return new ThemeColorConverter(document, relationshipsOf(theme), theme, images).readTheme(cache, theme);
	}

	/** A colour map over the theme's own colours, which the master's p:clrMap then fills. */
	private static SchemeColorMap mapColors(PropertyLookup theme) {
		// Held in a final local so the anonymous supplier returns this same provider each time it
		// is asked.
		final ThemeColorProvider colors = theme.getProvider();
		return new SchemeColorMap(new Supplier() {
			@Override
			public ThemeColorProvider getProvider() {
				return colors;
			}
		});
	}

	private ContentPart part(PartName name) {
		return cache.hasPart(name) ? (ContentPart) cache.getEntity(name) : null;
	}

	private ContentPart relationshipsOf(PartName name) {
		return part(new PartName(name.getPath(), "_rels/" + name.getName() + ".rels"));
	}

	/** The part that the first relationship of that kind names, or null. */
	private static PartName partOfType(PartName source, ContentPart rels, String type) {
		String target = target(rels, type);
		return target != null ? new PartName(source.getPath(), target) : null;
	}

	private static String target(ContentPart rels, String type) {
		if (rels == null || rels.getBody() == null) {
			return null;
		}
		for (Iterator i = ((Relationships) rels.getBody()).relationships.iterator(); i.hasNext();) {
			Relationship relationship = (Relationship) i.next();
			// The type must equal the full relationship URI, e.g. the prefix plus "theme";
			// external targets are skipped and the first match wins, so later relationships of the
			// same type are never used.
			if ((RELATIONSHIPS + type).equals(relationship.type) && !"External".equals(relationship.targetMode)) {
				return relationship.target;
			}
		}
		return null;
	}

	private void reportProgress(int progress) {
		if (getListener() != null) {
			getListener().onConvertProgress(progress);
		}
	}
}
