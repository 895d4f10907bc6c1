/*
 * Builds the presentation model from parsed records in a fixed order, reporting progress from 0 to
 * 10000: named styles, pictures, document-wide properties, then slide masters, layouts, the notes
 * master, notes pages, and finally slides. Each later stage looks up ids stored by an earlier one,
 * so the order cannot change: layouts need masterByRefId, notes need the notes master id, and
 * slides need layoutByRefId, masterByRefId and notesByRefId. The resolve methods give each sheet
 * its id, drawing a fresh id from the document's key generator the first time a persist ref is
 * seen. Everything built is handed to the SyncDocumentAccessor through register.
 */
package com.lanrobex.office.powerpoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocumentSlideLoader extends AbstractConverter {

	/**
	 * The four maps from here on are keyed by persist ref and filled only through the put methods,
	 * so each persist ref keeps one id for the life of the loader.
	 */
	private Map slideMasters = new HashMap();
	private Map slideLayouts = new HashMap();
    private Map notes = new HashMap();
    private Map notesMasters = new HashMap();
    private Map notesByRefId = new HashMap();
    /**
     * Maps blip-store index to picture id; it is passed to PictureCollector and to every builder,
     * so one instance is shared across the whole load.
     */
    private Map imageCache = new HashMap();
    /**
     * Master id to the first layout id registered for that master.
     */
    private Map layoutsByMaster = new HashMap();
    /**
     * Keyed by the sheet's persist id, not its ref, because a slide's document atom names its
     * master by that id; the values are the masters' PrefixedIds.
     */
    private Map masterByRefId = new HashMap();
    private Map layoutByRefId = new HashMap();
    /**
     * Persist id to the master's persist ref, used to resolve a fallback layout id for slides that
     * name a master directly.
     */
    private Map masterIdByRef = new HashMap();
     
    @Override
    public void doConvert(SyncDocumentAccessor reader, EntityCache entityCache){
    	// Progress 0 is reported before the null checks, so an early return leaves the listener
    	// having seen 0 but never 10000.
    	reportProgress(0);
    	checkCancelled();
    	if(reader == null){
    		return;
    	}
    	if (entityCache == null)
    		return;

        PowerPointDocument doc = reader.getDocument();
        
    	if (doc==null)
    		return;
    	
    	
    	StyleTableReader styleTableReader = new StyleTableReader(doc);
    	Map styles = styleTableReader.getStylesByName(entityCache);
    	if (styles!=null&&styles.size()>0){

    		for (Iterator i = styles.keySet().iterator(); i.hasNext();) {
				String name = (String) i.next();
				PropertyRecord style = (PropertyRecord) styles.get(name);
				reader.register(style);
			}
    	}
    	
    	reportProgress(1000);
    	
    	// imageCache is filled here with index-to-id pairs that the later builders reuse.
    	PictureCollector pictureCollector = new PictureCollector(doc,imageCache);
    	
    	Map pictures = pictureCollector.collectPictures(entityCache);
    	
    	if (pictures!=null && pictures.size()>0){
    		for (Iterator i = pictures.keySet().iterator();i.hasNext();){
    			PrefixedId id = (PrefixedId) i.next();
    			FileImage fileImage = (FileImage) pictures.get(id);
    			reader.register(id, fileImage);
    		}
    	}
    	
    	reportProgress(2000);
    	
    	
    	// styles now holds the by-id map, and this is the map that ShapePropertiesBuilder and
    	// MasterBuilder receive.
    	styles = styleTableReader.getStylesById(entityCache);
    	
    	ShapePropertiesBuilder propertiesBuilder = new ShapePropertiesBuilder(styles);
    	PresentationPropertyRegistry properties = propertiesBuilder.buildProperties(entityCache);
    	
    	
    	if (properties != null) {
    		reader.register(properties);
    	}
    	
    	// Property 2201 comes from the display settings' style flags (set by
    	// ShapePropertiesBuilder) and gives the first slide number; e.g. 1 numbers the slides 1,
    	// 2, 3, while 5 numbers them 5, 6, 7.
    	int slideIndex = properties != null ? properties.getIntOrDefault(2201, 1) : 1;
    	
    	reportProgress(3000);
    	PartName docPartName = new PartName("/", "DocumentContainer");
    	if (entityCache.hasPart(docPartName)) {
    		PictureEntry sheet = (PictureEntry) entityCache.getEntity(docPartName);
    		if (sheet != null) {
    			BaseRecord record = sheet.getData();
    			if (record instanceof DocumentContainerRecord) {
    				DocumentContainerRecord documentContainer = (DocumentContainerRecord) record;
    				GroupedRecordContainer slides = documentContainer.getSlideList();
    				GroupedRecordContainer masters = documentContainer.getMasterList();
    				// This local notes list shadows the notes field; getNotes and putNotes still
    				// use the field.
    				GroupedRecordContainer notes = documentContainer.getNotesList();
    				DisplaySettingsAtom displaySettings = documentContainer.getDisplaySettings();
    				
    				
    				
    				// Pass 1: each master entry backed by a MainMasterContainer part is built and
    				// registered, unless the document already holds a shape under its id.
    				if(masters!=null){
    					ShapeGroup[] persistShapes = masters.getGroups();
    					for (int i = 0; i != persistShapes.length; i++) {
    						GroupHeader header = persistShapes[i].getSheet();
    						int persistRef = header.getPersistRef();
    						int persistId = header.getPersistId();
    						PartName sheetName = new PartName("/", "MainMasterContainer", persistRef);
    						if (entityCache.hasPart(sheetName)) {
    							PrefixedId masterId = resolveSlideMaster(persistRef,doc,PowerPointDocument.masterKey);
    							if (reader.getDocument().getShape(masterId) == null) {
    								MasterBuilder master = new MasterBuilder(persistRef, doc, imageCache, styles, entityCache, PageType.SlideMaster);
    								reader.register(masterId, master.buildMaster());
    								// Persist-id lookups are recorded only for masters built in
    								// this call, and the first master seen for a given persist id
    								// wins.
    								if(masterByRefId.get(new Integer(persistId))==null)
    									masterByRefId.put(new Integer(persistId),masterId);
    								if(masterIdByRef.get(new Integer(persistId))==null)
    									masterIdByRef.put(new Integer(persistId),new Integer(persistRef));
    							}
    						}
    					}

    					reportProgress(5000);
    				}

    				
    				// Pass 2 walks the same master list but looks for SlideContainer parts with
    				// those persist refs. A part whose document atom names a master from pass 1 is
    				// registered as a layout of that master; the others are skipped.
    				if (masters!=null){
    					ShapeGroup[] persistShapes = masters.getGroups();
    					for (int i = 0; i != persistShapes.length; i++) {
    						GroupHeader header = persistShapes[i].getSheet();
    						int persistRef = header.getPersistRef();
    						int persistId = header.getPersistId();
    						PartName sheetName = new PartName("/", "SlideContainer" ,persistRef);
    						if (entityCache.hasPart(sheetName)) {
    							sheet = (PictureEntry) entityCache.getEntity(sheetName);
    							record = sheet.getData();

    							if (record instanceof DocumentContainer3){
    								DocumentContainer3 container = (DocumentContainer3) record;
    								int masterRef = container.getDocumentAtom().getMasterId();
    								if(masterByRefId.get(new Integer(masterRef))==null) continue;
    								PrefixedId masterId =(PrefixedId) masterByRefId.get(new Integer(masterRef));
    								// The layout id is drawn from the generator that matches the
    								// master shape's identity key, and it is stored in
    								// slideLayouts under the layout's persist ref.
    								PrefixedId layoutId = resolveNotesMaster(persistRef,doc,reader.getDocument().getShape(masterId).getIdentity());
    								if (reader.getDocument().getLayout(layoutId)==null){
    									SlideBuilder layout = new SlideBuilder(persistRef, masterId, doc, imageCache, entityCache, PageType.SlideLayout);
    									reader.register(layoutId, layout.readSlide());
    									if (layoutByRefId.get(new Integer(persistId))==null)layoutByRefId.put(new Integer(persistId),layoutId);
    									if (layoutsByMaster.get(masterId)==null)layoutsByMaster.put(masterId,layoutId);
    								}
    							}

    						}
    					}
    				}

    				reportProgress(7000);
    				PrefixedId notesMasterId = null;

    				if (displaySettings != null) {
    					// The notes master's persist ref is taken from the display settings'
    					// getReserved1 value.
    					int persistRef = displaySettings.getReserved1();
    					PartName sheetName = new PartName("/", "NotesContainer" ,persistRef);
    					if (entityCache.hasPart(sheetName)) {
    						sheet = (PictureEntry) entityCache.getEntity(sheetName);
    						record = sheet.getData();
    						if (record instanceof SlideLayoutContainer) {
    							// The id is stored in the notesMasters map under that persist ref.
    							notesMasterId = resolveSlideLayout(persistRef,doc,PowerPointDocument.slideKey);
    							if (reader.getDocument().getTheme(notesMasterId) == null) {
    								NotesPageLoader original = new NotesPageLoader(persistRef, doc, imageCache, entityCache, PageType.NotesMaster);
    								reader.register(notesMasterId, original.loadNotes());
    							}
    						}
    					}
    				}
    				// Notes pages are read only if a notes master id was resolved, because each
    				// notes id uses the notes master theme's identifier as its key type.
    				if (notes != null && notesMasterId != null) {
    					ShapeGroup[] persistShapes = notes.getGroups();
    					for (int i = 0; i != persistShapes.length; i++) {
    						GroupHeader header = persistShapes[i].getSheet();
    						int persistRef = header.getPersistRef();
    						int persistId = header.getPersistId();
    						PartName sheetName = new PartName("/", "NotesContainer", persistRef);
    						if (entityCache.hasPart(sheetName)) {
    							sheet = (PictureEntry) entityCache.getEntity(sheetName);
    							record = sheet.getData();
    							if (record instanceof SlideLayoutContainer) {
    								PrefixedId notesId = resolveNotes(persistRef,doc,reader.getDocument().getTheme(notesMasterId).getIdentifier());
    								if (reader.getDocument().getThemeRef(notesId) == null) {
    									NotesContainerReader original = new NotesContainerReader(persistRef, notesMasterId, doc, imageCache, entityCache, PageType.Notes);
    									reader.register(notesId, original.getNotesMaster());
    									if (notesByRefId.get(new Integer(persistId))==null)notesByRefId.put(new Integer(persistId),notesId);
    								}
    							}
    						}
    					}
    				}
    				
    				reportProgress(8000);
    				// A slide takes a number only when it is registered; a slide whose master id
    				// matches neither a layout nor a master is skipped and uses up no number.
    				if (slides != null) {
    					ShapeGroup[] persistShapes = slides.getGroups();
    					int slideNumber = slideIndex - 1;
    					for (int i = 0; i != persistShapes.length; i++) {
    						GroupHeader header = persistShapes[i].getSheet();
    						int persistRef = header.getPersistRef();
    						PartName sheetName = new PartName("/", "SlideContainer", persistRef);
    						if (entityCache.hasPart(sheetName)) {
    							sheet = (PictureEntry) entityCache.getEntity(sheetName);
    							record = sheet.getData();
    							if (record instanceof DocumentContainer3) {
    								DocumentContainer3 container = (DocumentContainer3) record;
    								// The atom's master id is tried first as a layout persist id,
    								// then as a master persist id.
    								int layoutRef = container.getDocumentAtom().getMasterId();
    								int notesRef = container.getDocumentAtom().getNotesId();
    								if (layoutByRefId.get(new Integer(layoutRef))!=null){
    									PrefixedId layoutId =(PrefixedId)layoutByRefId.get(new Integer(layoutRef));
    									// notesId is null when the slide's notes page was not
    									// registered.
    									PrefixedId notesId =(PrefixedId)notesByRefId.get(new Integer(notesRef));
    									slideNumber++;
    									reader.register((new SlideShapeBuilder2(persistRef, layoutId, notesId, doc, imageCache, entityCache, PageType.Slide, slideNumber)).buildSlide());	
    									
    								}else if (masterByRefId.get(new Integer(layoutRef))!=null){
    									PrefixedId masterId = (PrefixedId) masterByRefId.get(new Integer(layoutRef));
    									
    									// With no real layout, a layout id is resolved from the
    									// master's own persist ref. If nothing is registered under
    									// that id, an empty root shape tied to the master is
    									// registered as its layout.
    									if (masterIdByRef.get(new Integer(layoutRef))!=null){
    										int masterRef = ((Integer)masterIdByRef.get(new Integer(layoutRef))).intValue();
    										PrefixedId layoutId = resolveNotesMaster(masterRef,doc,reader.getDocument().getShape(masterId).getIdentity());
    										if (reader.getDocument().getLayout(layoutId)==null){
    											// no layout exists for this master yet: register an empty root shape as layout
    											TypedKey shapeKey = TypedKey.of(Shape2.class, "03_Slide_Shape");
    											// The generator is created once, with start value 1,
    											// and reused for later slides.
    											if (doc.getKeyMap().getGenerator(shapeKey) == null) {
    												doc.getKeyMap().addGenerator(shapeKey, new KeyGenerator2(1L));
    											}
    											// The shape id is made from the master's persist ref
    											// written as a decimal string.
    											PrefixedId shapeId = doc.getKeyMap().getGenerator(shapeKey).fromString(String.valueOf(masterRef));
    											BasicShapeBuilder rootBuilder = new BasicShapeBuilder(shapeId, "EmptyRootShape");
    											DataLabel shapeRef = new DataLabel(doc,(BasicShape)rootBuilder.build(doc),masterId);
    											reader.register(layoutId,shapeRef);

    										}
        									// layoutId is null only when the document has no
        									// generator for the master's key type; in that case
        									// the slide is skipped.
        									if (layoutId!=null){
        										PrefixedId notesId =(PrefixedId)notesByRefId.get(new Integer(notesRef));
        										slideNumber++;
        										reader.register((new SlideShapeBuilder2(persistRef, layoutId, notesId, doc, imageCache, entityCache, PageType.Slide, slideNumber)).buildSlide());	
        									}
    									}
    									
    								}
    								
    								
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    	reportProgress(10000);
    }

	private PrefixedId getSlideMaster(int persistRef) {
		return (PrefixedId) slideMasters.get(new Integer(persistRef));
	}

	private PrefixedId getSlideLayout(int persistRef) {
		return (PrefixedId) slideLayouts.get(new Integer(persistRef));
	}

	private PrefixedId getNotesMaster(int persistRef) {
		return (PrefixedId) notesMasters.get(new Integer(persistRef));
	}

	private PrefixedId getNotes(int persistRef) {
		return (PrefixedId) notes.get(new Integer(persistRef));
	}
	
	/**
	 * Returns the notes id for persistRef, drawing the next id from the generator for type on
	 * first use. It returns null when no id is stored and the document has no generator for type.
	 */
	public PrefixedId resolveNotes(int persistRef, PowerPointDocument pd,
			TypedKey type) {
		if (getNotes(persistRef) == null) {
			if (pd.getKeyMap().getGenerator(type) != null) {
				putNotes(persistRef, pd.getKeyMap().getGenerator(type).next());
			}
		}
		return getNotes(persistRef);
	}

	/**
	 * Same scheme, but the id is stored in the notesMasters map; doConvert uses this for the notes
	 * master.
	 */
	public PrefixedId resolveSlideLayout(int persistRef, PowerPointDocument pd,
			TypedKey type) {
		if (getNotesMaster(persistRef) == null) {
			if (pd.getKeyMap().getGenerator(type) != null) {
				putNotesMaster(persistRef, pd.getKeyMap().getGenerator(type).next());
			}
		}
		return getNotesMaster(persistRef);
	}

	/**
	 * Same scheme over the slideMasters map.
	 */
	public PrefixedId resolveSlideMaster(int persistRef, PowerPointDocument pd,
			TypedKey type) {
		if (getSlideMaster(persistRef) == null) {
			if (pd.getKeyMap().getGenerator(type) != null) {
				putSlideMaster(persistRef, pd.getKeyMap().getGenerator(type).next());
			}
		}
		return getSlideMaster(persistRef);
	}

	/**
	 * Same scheme over the slideLayouts map; it is used for slide layouts, including fallback
	 * layouts keyed by a master's persist ref.
	 */
	public PrefixedId resolveNotesMaster(int persistRef, PowerPointDocument pd,
			TypedKey type) {
		if (getSlideLayout(persistRef) == null) {
			if (pd.getKeyMap().getGenerator(type) != null)
				putSlideLayout(persistRef, pd.getKeyMap().getGenerator(type).next());
		}
		return getSlideLayout(persistRef);
	}
	
	/**
	 * Rejects a second id for the same key with IllegalArgumentException. The resolve methods call
	 * the put methods only when no id is stored, so they never trigger it.
	 */
	public void putNotes(int hashKey, PrefixedId key) {
		if (notes.get(new Integer(hashKey)) != null)
			throw new IllegalArgumentException("Notes persistId : "
					+ "Key [" + hashKey + " : " + key.getValue() + "] "
					+ "already exists!");
		notes.put(new Integer(hashKey), key);
	}

	public void putNotesMaster(int hashKey, PrefixedId key) {
		if (notesMasters.get(new Integer(hashKey)) != null)
			throw new IllegalArgumentException("NotesMaster persistId : "
					+ "Key [" + hashKey + " : " + key.getValue() + "] "
					+ "already exists!");
		notesMasters.put(new Integer(hashKey), key);
	}

	public void putSlideMaster(int hashKey, PrefixedId key) {
		if (slideMasters.get(new Integer(hashKey)) != null)
			throw new IllegalArgumentException("SlideMaster persistId : "
					+ "Key [" + hashKey + " : " + key.getValue() + "] "
					+ "already exists!");
		slideMasters.put(new Integer(hashKey), key);
	}

	public void putSlideLayout(int hashKey, PrefixedId key) {
		if (slideLayouts.get(new Integer(hashKey)) != null)
			throw new IllegalArgumentException("SlideLayout persistId : "
					+ "Key [" + hashKey + " : " + key.getValue() + "] "
					+ "already exists!");
		slideLayouts.put(new Integer(hashKey), key);
	}

	/**
	 * In this class the values run from 0 to 10000.
	 */
	private void reportProgress(int percent){
		getListener().onConvertProgress(percent);
	}

}
