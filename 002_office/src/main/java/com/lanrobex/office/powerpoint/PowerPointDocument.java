/*
 * Holds a loaded presentation's parts in memory. Slides are keyed by UUID; images, shapes,
 * layouts, themes and theme references are keyed by PrefixedId; slide shapes are kept in an
 * ordered list. Package-private add methods fill these during loading and public getters read
 * them, some under a shared lock object. The add methods reject duplicate ids and enforce an
 * order: a layout needs resolved properties and a slide shape needs a layout. Presentation-wide
 * values such as slide size and the slide-number offset come from a lazily created property
 * registry.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;
import android.util.Size;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.TypefaceProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.google.common.base.Preconditions;

public class PowerPointDocument {
	/**
	 * Three generator keys, each a TypedKey scoped to this class and named by another class's
	 * name. The constructor registers a generator for each.
	 */
	public static final TypedKey masterKey = TypedKey.of(
			PowerPointDocument.class, ShapeElement4.class.getName());
	public static final TypedKey slideKey = TypedKey.of(
			PowerPointDocument.class, ThemeContainer.class.getName());
	public static final TypedKey layoutKey = TypedKey.of(
			PowerPointDocument.class, FileImage.class.getName());
	private File file;
	private Context context;
	private KeyGeneratorRegistry keyMap;
	/**
	 * Reads in getSlide, getImage, getLayout and getSlideShape synchronize on this object. The add
	 * methods and getShape, getTheme and getThemeRef do not.
	 */
	private final Object lock;
	/**
	 * Keyed by record name, so a later record with the same name replaces the earlier one.
	 */
	private Map propertyRecords;
	private Map slides;
	private Map images;
	private Map shapes;
	private Map layouts;
	/**
	 * Order matters here: position in this list, after subtracting the offset in getSlideShape, is
	 * the slide number callers ask for.
	 */
	private List slideShapes;
	private Map themes;
	private Map themeRefs;
	private ImageLoader slideStore;
	/**
	 * Stays null until getPropertyReader or setPropertyRegistry first creates it.
	 */
	private PresentationPropertyRegistry propertyRegistry;
	private ResourceLookup masterPart;
	private TextSource2 blobStore;
	private TempFileManager tempFileManager;
	private TypefaceProvider documentHandle;

	public PowerPointDocument(final File file, final Context context) {
		super();
		this.file = file;
		this.context = context;
		this.keyMap = new KeyGeneratorRegistry();
		this.slideStore = new ImageLoader();
		this.lock = new Object();
		this.propertyRecords = new HashMap();
		this.slides = new HashMap();
		this.images = new HashMap();
		this.shapes = new HashMap();
		this.layouts = new HashMap();
		this.slideShapes = new ArrayList();
		this.themes = new HashMap(); 
		this.themeRefs = new HashMap();
		// Each generator is a KeyGenerator2 constructed with 1L.
		keyMap.addGenerator(masterKey, new KeyGenerator2(1L));
		keyMap.addGenerator(slideKey, new KeyGenerator2(1L));
		keyMap.addGenerator(layoutKey, new KeyGenerator2(1L));
	}
	
	/**
	 * @return the file
	 */
	public File getFile() {
		return file;
	}
	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @return the lock
	 */
	public Object getLock() {
		return lock;
	}

	public KeyGeneratorRegistry getKeyMap() {
		return keyMap;
	}

	/**
	 * @return the documentHandle
	 */
	public TypefaceProvider getDocumentHandle() {
		return documentHandle;
	}

	/**
	 * @param documentHandle the documentHandle to set
	 */
	void setDocumentHandle(TypefaceProvider documentHandle) {
		this.documentHandle = documentHandle;
	}

	/**
	 * @return the masterPart
	 */
	public ResourceLookup getMasterPart() {
		return masterPart;
	}

	/**
	 * @param masterPart the masterPart to set
	 */
	void setMasterPart(ResourceLookup masterPart) {
		this.masterPart = masterPart;
	}

	/**
	 * @return the tempFileManager
	 */
	public TempFileManager getTempFileManager() {
		return tempFileManager;
	}

	/**
	 * @param tempFileManager the tempFileManager to set
	 */
	void setTempFileManager(TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
	}

	/**
	 * @return the blobStore
	 */
	public TextSource2 getBlobStore() {
		return blobStore;
	}

	/**
	 * @param blobStore the blobStore to set
	 */
	void setBlobStore(TextSource2 blobStore) {
		this.blobStore = blobStore;
	}

	public ImageLoader getSlideStore() {
		return slideStore;
	}

	/**
	 * The registry is created on first use if needed. Each call then wraps it in a new
	 * ExtendedPropertyReader.
	 */
	public ExtendedPropertyReader getPropertyReader(){
		if(propertyRegistry == null){
			propertyRegistry = new PresentationPropertyRegistry();
		}
		return new ExtendedPropertyReader(propertyRegistry);
	}

	/**
	 * @param src the properties to copy into the propertyRegistry
	 */
	void setPropertyRegistry(PresentationPropertyRegistry src) {
		// The existing registry is emptied, or a new one created, and src copies its entries into
		// it. src itself is not kept.
		if(propertyRegistry == null){
			propertyRegistry = new PresentationPropertyRegistry();
		} else {
			propertyRegistry.clearProperties();
		}
		src.copyTo(propertyRegistry);
	}

	void addPropertyRecord(final PropertyRecord r) {
		Preconditions.checkNotNull(r);
		// A null record throws NullPointerException before the map is touched.
		this.propertyRecords.put(r.getName(), r);
	}

	public SlideRecordRegistry getSlide(final UUID key) {
		SlideRecordRegistry r;
		synchronized (this.getLock()) {
			r = (SlideRecordRegistry) this.slides.get(key);
		}
		return r;
	}

	void addSlide(final SlideRecordRegistry r) {
		// The slide's UUID is taken from record 2401 in its own registry. A missing record is
		// rejected, and a record of another type fails the cast with ClassCastException.
		final UuidProperty prop = (UuidProperty) r
				.getRecord(2401);

		if (prop == null) {
			throw new IllegalArgumentException("Must has uuid.");
		}

		// Unlike the other add methods, a repeated UUID is not rejected; the newer slide replaces
		// the older one.
		this.slides.put(prop.getUuid(), r);
	}

	public FileImage getImage(final PrefixedId id) {
		FileImage fi;
		synchronized (this.getLock()) {
			fi = (FileImage) this.images.get(id);
		}
		return fi;
	}

	void addImage(final PrefixedId id, final FileImage fi) {
		// A duplicate id throws IllegalArgumentException without a message, and the first image
		// stays in place.
		if (this.images.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		this.images.put(id, fi);
	}
	
	public ShapeElement4 getShape(final PrefixedId id) {
		return (ShapeElement4) this.shapes.get(id);
	}


	void addShape(final PrefixedId id, final ShapeElement4 shape) {
		if (this.shapes.containsKey(id)) {
			throw new IllegalArgumentException();
		}

		this.shapes.put(id, shape);
	}
	
	public DataLabel getLayout(final PrefixedId id) {
		DataLabel layout;
		synchronized (this.getLock()) {
			layout = (DataLabel) this.layouts.get(id);
		}
		return layout;
	}

	void addLayout(final PrefixedId id,
			final DataLabel layout) {
		if (this.layouts.containsKey(id)) {
			throw new IllegalArgumentException();
		}

		// A layout whose resolveProperties() is still null is refused. Its master must therefore
		// be set up before the layout is added.
		if (layout.resolveProperties() == null) {
			throw new IllegalStateException(
					"Add SlideMaster before add layouts.");
		}
		this.layouts.put(id, layout);
	}

	public TextPlaceholderShape getSlideShape(final int i) {
		// The property reader supplies an offset that is subtracted from i. With an offset of 1,
		// getSlideShape(1) returns the first slide shape and getSlideShape(0) returns null; any
		// index outside the list also returns null instead of throwing.
		final int index = i - this.getPropertyReader().getStrokeWidth();
		if (0 <= index && index < this.slideShapes.size()) {
			TextPlaceholderShape pe;
			synchronized (this.getLock()) {
				pe = (TextPlaceholderShape) this.slideShapes
						.get(index);
			}
			return pe;
		}
		return null;
	}

	/** Slide width and height in EMU, from the presentation properties. */
	public Size getSlideSize() {
		ExtendedPropertyReader reader = getPropertyReader();
		// Width comes from the reader's getFontSize and height from its getFontScale.
		return new Size(reader.getFontSize(), reader.getFontScale());
	}

	public int getSlideCount() {
		return this.slideShapes.size();
	}

	void addSlideShape(final TextPlaceholderShape pe) {
		// A slide shape without a layout shape throws IllegalStateException, so layouts must be
		// added first.
		if (pe.getLayoutShape() == null) {
			throw new IllegalStateException("Add layout before add slides.");
		}
		this.slideShapes.add(pe);
	}
	
	void addTheme(PrefixedId id, ThemeContainer theme) {
		// As with images, a repeated id throws IllegalArgumentException rather than replacing the
		// stored theme.
		if(this.themes.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		
		this.themes.put(id, theme);
	}
	
	public ThemeContainer getTheme(PrefixedId id) {
		return (ThemeContainer) this.themes.get(id);
	}
	
	void addThemeRef(PrefixedId id, ThemeRef ref) {
		if(this.themeRefs.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		
		this.themeRefs.put(id, ref);
	}
	
	public ThemeRef getThemeRef(PrefixedId id) {
		return (ThemeRef)this.themeRefs.get(id);
	}
}
