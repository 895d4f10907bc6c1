/*
 * Turns one slide, notes page or master, read from a presentation's record tree, into shape
 * objects for an output document. loadSlideShapes must run first. It walks the document container,
 * then the notes or slide container, then the master or layout that page refers to, and stores
 * what it finds in fields: slide and master lists, header/footer settings, color scheme,
 * background shape, master text styles and blip store. buildSlideRoot then walks the drawing's
 * group container and sends each child through buildShape or buildGroupShape to the connector,
 * picture and text builders, which turn numeric property ids into locks, fills, lines, transforms,
 * geometry and text. Shape ids come from per-page key generators in the document's key map, and
 * picture ids are shared through pictureCache.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the page index, page type and the shared caches. Every other field below is
 * filled by loadSlideShapes, so an instance describes the single page given to its constructor.
 */
public abstract class SlideShapeBuilder {
	
	/**
	 * Output document; its key map holds the per-page shape id generators and the picture id
	 * generator used by the fill builders.
	 */
	protected PowerPointDocument document;
	/**
	 * Source of record parts looked up by PartName; each part read here is cast to PictureEntry
	 * and unwrapped with getData before an instanceof test.
	 */
	protected EntityCache slideContext;
	/**
	 * Shared map from a zero-based blip index (the property value minus one) to the PrefixedId
	 * allocated for that picture, so every use of one picture gets the same id.
	 */
	protected Map pictureCache;
	/**
	 * Selects the notes or notes-master branch in loadSlideShapes, and on slides decides that
	 * date, footer and slide-number placeholders are built as plain shapes.
	 */
	protected PageType containerType;
	protected int slideIndex;
	/**
	 * Only handed to the TextStyleResolver, so any value must be set before loadSlideShapes runs.
	 */
	protected int slideId;
	/**
	 * Slide list from the document container; findSlideId and buildParagraphStyle search it, and
	 * it is passed to the text resolver.
	 */
	protected GroupedRecordContainer colorScheme;
	/**
	 * Master list from the document container; findMasterIndex maps a master id to its part index
	 * through it, so with no master list every master lookup gets -1.
	 */
	protected GroupedRecordContainer colorSchemeInverse;
	/**
	 * Created at the end of loadSlideShapes. The text builders push each built shape's text, run
	 * and paragraph lists into it and call apply, so it must exist before any text shape is built.
	 */
	protected TextStyleResolver shapeContext;
	/**
	 * Styles by id, read by StyleTableReader from the slide context and shared with the resolver
	 * and with TextStyleListBuilder.
	 */
	protected Map shapeLookup;
	/**
	 * Children of the drawing group's blip store; a pattern fill's property value minus one
	 * indexes it, always after a hasBlipEntry bounds check.
	 */
	protected List shapeList;
	/**
	 * Color scheme of the page, chosen first-wins from the page, its layout or its master;
	 * resolveColor replaces scheme indexes 0 to 7 with its colors.
	 */
	protected ColorSchemeAtom background;
	/**
	 * Shape whose properties, not the target shape's, supply the background fill built by
	 * buildShapeNode.
	 */
	protected ContainerRecord3 backgroundNode;
	/**
	 * Text scheme of the master behind a notes page or notes master, passed to the resolver as its
	 * master style.
	 */
	protected PlaceholderDefinition masterPlaceholder;
	/**
	 * Master text styles; buildParagraphStyle matches their instance numbers against a shape's
	 * text type.
	 */
	protected PlaceholderDefinition[] masterPlaceholders;
	/**
	 * Solver container of the slide or master; buildConnectionShape searches its children for the
	 * record that binds a connector to its end shapes.
	 */
	protected ContainerRecord3 masterBackground;
	/**
	 * Header and footer settings. The slide's own list replaces the document's, and its flags
	 * decide which master header, date, slide number and footer shapes buildSlideRoot adds.
	 */
	private ListContainer headerFooter;
	/**
	 * Document-level text info, kept only when its instance is 4; used as the fallback "other"
	 * style when the master has no instance-4 style.
	 */
	protected PlaceholderDefinition footerPlaceholder;
	/**
	 * Header, footer, date and slide-number shapes taken from the layout or master; each is built
	 * onto a slide only when the slide has no placeholder of that kind.
	 */
	private ContainerRecord3 headerNode;
	private ContainerRecord3 footerNode;
	private ContainerRecord3 dateTimeNode;
	private ContainerRecord3 slideNumberNode;
	/**
	 * Found through the first entry of the document's extension list; maps a text index and a
	 * slide persist id to the ruler used for a text shape.
	 */
	private ColorLookupContainer customShapeTable;

	/**
	 * Only stores its arguments; nothing is read from slideContext until loadSlideShapes is
	 * called.
	 */
	public SlideShapeBuilder(int slideIndex, PowerPointDocument document, Map pictureCache, EntityCache slideContext, PageType containerType) {
		super();
		this.slideIndex = slideIndex;
		this.document = document;
		this.slideContext = slideContext;
		this.pictureCache = pictureCache;
		this.containerType = containerType;
	}

	/**
	 * Fills the shared fields in stages: document-wide settings, then the notes or notes-master
	 * branch chosen by containerType, then the slide branch (or the main-master branch when no
	 * slide part exists at slideIndex), and last it builds shapeContext from what was gathered.
	 * The slide lookup runs for every page type, so a slide part at the same index replaces a
	 * background picked by a notes branch. Missing parts or records of an unexpected type are
	 * skipped, and the related field keeps its earlier value.
	 */
	public void loadSlideShapes() {
		
		// The document container sits at the root with no index; every later master lookup depends
		// on the master list read from it.
		PartName documentPartName = new PartName("/", "DocumentContainer");
		if(slideContext.hasPart(documentPartName)){
			BaseRecord documentNode = ((PictureEntry)slideContext.getEntity(documentPartName)).getData();	
			if(documentNode instanceof DocumentContainerRecord) {
				DocumentContainerRecord documentContainerMasterNotes = (DocumentContainerRecord)documentNode;
				
				// Kept for the notes branch, where its reserved1 value names the second notes
				// part, the one that carries the master reference.
				DisplaySettingsAtom displaySettingsMasterNotes = documentContainerMasterNotes.getDisplaySettings();
				
				if(documentContainerMasterNotes.getMasterList()!=null){
					// Must be stored before any findMasterIndex call below, since that method
					// reads this field.
					colorSchemeInverse = documentContainerMasterNotes.getMasterList();			
				}
				if(documentContainerMasterNotes.getSlideList()!=null){
					colorScheme = documentContainerMasterNotes.getSlideList();			
				}
				if(documentContainerMasterNotes.getHeaderFooter()!=null){
					headerFooter = documentContainerMasterNotes.getHeaderFooter();			
				}
				// Needs a non-empty entry array and a container in entry 0; only that first entry
				// is consulted.
				if(documentContainerMasterNotes.getExtensionList()!=null&&documentContainerMasterNotes.getExtensionList().getEntries().length>0&&documentContainerMasterNotes.getExtensionList().getEntries()[0].getContainer()!=null){
					customShapeTable = documentContainerMasterNotes.getExtensionList().getEntries()[0].getContainer().findClientChild();			
				}
				
				if(documentContainerMasterNotes.getEnvironment()!=null&&documentContainerMasterNotes.getEnvironment().getTextInfo()!=null){
					PlaceholderDefinition headerFooterPlaceholder = documentContainerMasterNotes.getEnvironment().getTextInfo();
					// Other instance numbers leave footerPlaceholder null, and buildParagraphStyle
					// then has no fallback "other" style.
					if(4 == headerFooterPlaceholder.getInstance()){
						footerPlaceholder = headerFooterPlaceholder;			
					}
				}
				
				if(documentContainerMasterNotes.getDrawingGroup()!=null&&documentContainerMasterNotes.getDrawingGroup().getDggContainer()!=null&&documentContainerMasterNotes.getDrawingGroup().getDggContainer().getBlipStore()!=null){
					ContainerRecord3 groupShapeMainMaster1 = documentContainerMasterNotes.getDrawingGroup().getDggContainer().getBlipStore();
					if(groupShapeMainMaster1!=null){
						// shapeList stays null when the drawing group, its container or its blip
						// store is missing; every hasBlipEntry call is then false, so pattern
						// fills are skipped.
						shapeList = groupShapeMainMaster1.getChildren();
					}		
				}
				
				if(PageType.Notes == containerType){
					
					// Notes
					PartName notesContainerPartName = new PartName("/", "NotesContainer", slideIndex);
					// A notes page may take its background scheme and shape from this container or
					// from the notes part named by the display settings, and a slide part at the
					// same index can replace both afterwards.
					if(slideContext.hasPart(notesContainerPartName)){
						BaseRecord notesContainerNode = ((PictureEntry)slideContext.getEntity(notesContainerPartName)).getData();
						if(notesContainerNode instanceof SlideLayoutContainer) {
							SlideLayoutContainer notesContainer = (SlideLayoutContainer)notesContainerNode;
							SlideViewInfoAtom notesContainer1 = notesContainer.getHeader();
							// First-wins flag: once a background scheme is chosen, later sources
							// in this branch do not replace it.
							boolean perNotesBackground = false;
							// Flag 2 clear means the notes page uses its own scheme, taken from
							// the container's footer record.
							if(!notesContainer1.hasFlag(2)){
								background = notesContainer.getFooter();
								perNotesBackground = true;
							}
							
							// This local slideIndex shadows the field: the second notes part is
							// chosen by the display settings, not by the constructor index.
							int slideIndex = displaySettingsMasterNotes.getReserved1();
							PartName slideNotesPartName = new PartName("/", "NotesContainer", slideIndex);
							if(slideContext.hasPart(slideNotesPartName)){
								BaseRecord notesContainerNode1 = ((PictureEntry)slideContext.getEntity(slideNotesPartName)).getData();
								if(notesContainerNode1 instanceof SlideLayoutContainer) {
									SlideLayoutContainer notesContainerSlide = (SlideLayoutContainer)notesContainerNode1;
									
									// The second notes part supplies the scheme only when the
									// first container did not.
									if(!perNotesBackground){
										background = notesContainerSlide.getFooter();
										perNotesBackground = true;
									}
									
									SlideViewInfoAtom notesContainer2 = notesContainerSlide.getHeader();
									// findMasterIndex turns the master id into a
									// MainMasterContainer index, or -1 when the master list lacks
									// that id.
									int mainMasterIndex = findMasterIndex(notesContainer2.getMasterId());
									PartName mainMasterPartName = new PartName("/", "MainMasterContainer", mainMasterIndex);
									if(slideContext.hasPart(mainMasterPartName)){
										BaseRecord mainMasterNode = ((PictureEntry)slideContext.getEntity(mainMasterPartName)).getData();
										if(mainMasterNode instanceof SlideMasterContainer) {
											SlideMasterContainer mainMasterNotes = (SlideMasterContainer)mainMasterNode;
											masterPlaceholder = mainMasterNotes.findTextScheme();		
										}	
									}
								}	
							}
							
							// Flag 4 clear means the notes page uses its own background: the
							// scheme falls back to this container's footer, and its drawing's
							// background shape becomes backgroundNode.
							if(!notesContainer1.hasFlag(4)){
								
								if(!perNotesBackground){
									background = notesContainer.getFooter();
									perNotesBackground = true;
								}
								
								if(notesContainer.getTextStyle()!=null&&notesContainer.getTextStyle().getContainer()!=null&&notesContainer.getTextStyle().getContainer().getBackgroundShape()!=null){
									backgroundNode = notesContainer.getTextStyle().getContainer().getBackgroundShape();
								}
							}
						}	
					}
					
				}else if(PageType.NotesMaster == containerType){
					
					// Notes Master
					PartName mainMasterNotesPartName = new PartName("/", "NotesContainer", slideIndex);
					if(slideContext.hasPart(mainMasterNotesPartName)){
						BaseRecord notesMasterNode = ((PictureEntry)slideContext.getEntity(mainMasterNotesPartName)).getData();
						if(notesMasterNode instanceof SlideLayoutContainer) {
							SlideLayoutContainer notesMaster = (SlideLayoutContainer)notesMasterNode;
							
							// A notes master always takes its own scheme and background shape,
							// then reads its text scheme from the main master it names.
							background = notesMaster.getFooter();
							if(notesMaster.getTextStyle()!=null&&notesMaster.getTextStyle().getContainer()!=null&&notesMaster.getTextStyle().getContainer().getBackgroundShape()!=null){
								backgroundNode = notesMaster.getTextStyle().getContainer().getBackgroundShape();
							}
							
							SlideViewInfoAtom notesContainer = notesMaster.getHeader();
							int mainMasterIndex = findMasterIndex(notesContainer.getMasterId());
							PartName mainMasterPartName = new PartName("/", "MainMasterContainer", mainMasterIndex);
							if(slideContext.hasPart(mainMasterPartName)){
								BaseRecord mainMasterNode = ((PictureEntry)slideContext.getEntity(mainMasterPartName)).getData();
								if(mainMasterNode instanceof SlideMasterContainer) {
									SlideMasterContainer mainMasterNotes = (SlideMasterContainer)mainMasterNode;
									masterPlaceholder = mainMasterNotes.findTextScheme();		
								}	
							}
							
						}	
					}
				}
			}
		}
		
		// Slide Content
		PartName slidePartName = new PartName("/", "SlideContainer", slideIndex);
		if(slideContext.hasPart(slidePartName)){
			BaseRecord slideNode = ((PictureEntry)slideContext.getEntity(slidePartName)).getData();
			if(slideNode instanceof DocumentContainer3) {
				DocumentContainer3 slide = (DocumentContainer3)slideNode;
				
				// The slide's solver container feeds the connector lookups in
				// buildConnectionShape.
				if(slide.getSlideListWithText()!=null&&slide.getSlideListWithText().getContainer()!=null){
					masterBackground = slide.getSlideListWithText().getContainer().getSolverContainer();
				}
				
				if(slide.getMasterList()!=null){
					// Slide-level header/footer settings replace the document-level ones read
					// above.
					headerFooter = slide.getMasterList();
				}
				
				DocumentAtom slideAtom = slide.getDocumentAtom();
				boolean perSlideBackground = false;
				// When the id resolves to a main master, header, footer, date and slide-number
				// shapes come from it; otherwise the same index is tried as a layout slide.
				int mainMasterIndex = findMasterIndex(slideAtom.getMasterId());
				PartName mainMasterPartName = new PartName("/", "MainMasterContainer", mainMasterIndex);
				if(slideContext.hasPart(mainMasterPartName)){
					BaseRecord mainMasterNode = ((PictureEntry)slideContext.getEntity(mainMasterPartName)).getData();
					if(mainMasterNode instanceof SlideMasterContainer) {
						SlideMasterContainer mainMaster = (SlideMasterContainer)mainMasterNode;	
						
						if(mainMaster.getColorSchemes()!=null){
							// Master text styles replace any read earlier; a master without them
							// leaves the previous value.
							masterPlaceholders = mainMaster.getColorSchemes();
						}
						
						if(mainMaster.getTextStyles()!=null){
							MasterContainer mainMasterContainer = mainMaster.getTextStyles();
							this.headerNode = mainMasterContainer.getHeaderShape();
							this.dateTimeNode = mainMasterContainer.getDateTimeShape();
							this.slideNumberNode = mainMasterContainer.getSlideNumberShape();
							this.footerNode = mainMasterContainer.getFooterShape();							
						}							
					}
					
				}else{
					
					// The master reference points to another slide (layout)
					PartName layoutPartName = new PartName("/", "SlideContainer", mainMasterIndex);
					// Layout shapes are read first, and the layout's own master fills only the
					// slots still null, so layout shapes take precedence.
					if(slideContext.hasPart(layoutPartName)){
						BaseRecord layoutNode = ((PictureEntry)slideContext.getEntity(layoutPartName)).getData();
						if(layoutNode instanceof DocumentContainer3) {
							DocumentContainer3 layout = (DocumentContainer3)layoutNode;
							
							if(layout.getSlideListWithText()!=null){
								MasterContainer layoutMasterContainer = layout.getSlideListWithText();
								headerNode = layoutMasterContainer.getHeaderShape();
								dateTimeNode = layoutMasterContainer.getDateTimeShape();
								slideNumberNode = layoutMasterContainer.getSlideNumberShape();
								footerNode = layoutMasterContainer.getFooterShape();
							}	
							
							if(layout.getDocumentAtom()!=null){
								
								// Second hop: the layout's master id is resolved the same way as
								// the slide's.
								int mainMasterSourceIndex = findMasterIndex(layout.getDocumentAtom().getMasterId());
								PartName mainMasterSourcePartName = new PartName("/", "MainMasterContainer", mainMasterSourceIndex);
								if(slideContext.hasPart(mainMasterSourcePartName)){
									BaseRecord mainMasterSourceNode = ((PictureEntry)slideContext.getEntity(mainMasterSourcePartName)).getData();
									if(mainMasterSourceNode instanceof SlideMasterContainer) {
										SlideMasterContainer mainMasterSource = (SlideMasterContainer)mainMasterSourceNode;
										
										if(mainMasterSource.getColorSchemes()!=null){
											masterPlaceholders = mainMasterSource.getColorSchemes();
										}
										
										if(mainMasterSource.getTextStyles()!=null){
											MasterContainer mainMasterSourceMasterContainer = mainMasterSource.getTextStyles();
											if(headerNode==null){
												headerNode = mainMasterSourceMasterContainer.getHeaderShape();
											}
											if(dateTimeNode==null){
												dateTimeNode = mainMasterSourceMasterContainer.getDateTimeShape();
											}
											if(slideNumberNode==null){
												slideNumberNode = mainMasterSourceMasterContainer.getSlideNumberShape();
											}
											if(footerNode==null){
												footerNode = mainMasterSourceMasterContainer.getFooterShape();
											}
										}							
									}
									
								}
							}	
						}	
					}
				}
				
				// Background precedence for a slide: its own scheme when it does not follow the
				// master scheme; else its own scheme when it has its own background; else the
				// master's default color, or a layout's scheme when the master id names a layout.
				// perSlideBackground keeps the first one chosen.
				if(!slideAtom.followsMasterScheme()){
					background = slide.getEndDocumentAtom();
					perSlideBackground = true;
				}
				
				// An own background also brings the slide's drawing's background shape, when one
				// exists.
				if(!slideAtom.followsMasterBackground()){
					
					if(!perSlideBackground){
						background = slide.getEndDocumentAtom();
						perSlideBackground = true;
					}
					
					if(slide.getSlideListWithText()!=null&&slide.getSlideListWithText().getContainer()!=null&&slide.getSlideListWithText().getContainer().getBackgroundShape()!=null){
						backgroundNode = slide.getSlideListWithText().getContainer().getBackgroundShape();
					}
				}else{
					
					// Following the master background repeats the master lookup; the background
					// shape then comes from the master or, failing that, from a layout slide with
					// the same index.
					int mainMasterSourceIndex = findMasterIndex(slideAtom.getMasterId());
					PartName mainMasterSourcePartName = new PartName("/", "MainMasterContainer", mainMasterSourceIndex);
					if(slideContext.hasPart(mainMasterSourcePartName)){
						BaseRecord mainMasterSourceNode = ((PictureEntry)slideContext.getEntity(mainMasterSourcePartName)).getData();
						if(mainMasterSourceNode instanceof SlideMasterContainer) {
							SlideMasterContainer mainMasterSource = (SlideMasterContainer)mainMasterSourceNode;
							
							if(!perSlideBackground){
								// The master's default color scheme is used only when the slide
								// chose none of its own.
								background = mainMasterSource.getDefaultColor();
								perSlideBackground = true;
							}
							
							if(mainMasterSource.getTextStyles()!=null&&mainMasterSource.getTextStyles().getContainer()!=null&&mainMasterSource.getTextStyles().getContainer().getBackgroundShape()!=null){
								backgroundNode = mainMasterSource.getTextStyles().getContainer().getBackgroundShape();
							}									
						}
						
					}else{
						
						PartName layoutSourcePartName = new PartName("/", "SlideContainer", mainMasterSourceIndex);
						if(slideContext.hasPart(layoutSourcePartName)){
							BaseRecord layoutSourceNode = ((PictureEntry)slideContext.getEntity(layoutSourcePartName)).getData();
							if(layoutSourceNode instanceof DocumentContainer3) {
								DocumentContainer3 layoutSource = (DocumentContainer3)layoutSourceNode;
								
								if(!perSlideBackground){
									// When the master id names a layout, that layout gives the
									// scheme and background shape.
									background = layoutSource.getEndDocumentAtom();
									perSlideBackground = true;
								}
								
								if(layoutSource.getSlideListWithText()!=null&&layoutSource.getSlideListWithText().getContainer()!=null&&layoutSource.getSlideListWithText().getContainer().getBackgroundShape()!=null){
									backgroundNode = layoutSource.getSlideListWithText().getContainer().getBackgroundShape();
								}									
							}	
						}	
					}					
				}
			}	
		}else{
			
			// Main master
			PartName mainMasterPartName = new PartName("/", "MainMasterContainer", slideIndex);
			// With no slide part at slideIndex the index is read as a main master, which supplies
			// its own solver container, text styles, default scheme and background shape.
			if(slideContext.hasPart(mainMasterPartName)){
				BaseRecord mainMasterNode = ((PictureEntry)slideContext.getEntity(mainMasterPartName)).getData();
				if(mainMasterNode instanceof SlideMasterContainer) {
					SlideMasterContainer mainMaster = (SlideMasterContainer)mainMasterNode;
					
					if(mainMaster.getTextStyles()!=null&&mainMaster.getTextStyles().getContainer()!=null){
						masterBackground = mainMaster.getTextStyles().getContainer().getSolverContainer();
					}
					
					if(mainMaster.getColorSchemes()!=null){
						masterPlaceholders = mainMaster.getColorSchemes();
					}
					
					// A master always uses its own default color scheme.
					background = mainMaster.getDefaultColor();
					
					if(mainMaster.getTextStyles()!=null&&mainMaster.getTextStyles().getContainer()!=null&&mainMaster.getTextStyles().getContainer().getBackgroundShape()!=null){
						backgroundNode = mainMaster.getTextStyles().getContainer().getBackgroundShape();
					}
				}
			}
			
		}
		// Built last because the resolver needs every field gathered above; reassigning these
		// fields later does not reach the resolver, since the values are handed over only here.
		shapeLookup = new StyleTableReader(document).getStylesById(slideContext);
		shapeContext = new TextStyleResolver(slideIndex, slideId, shapeLookup);
		shapeContext.setSlideList(colorScheme);
		shapeContext.setColorScheme(background);
		shapeContext.setMasterStyles(masterPlaceholders);
		shapeContext.setDefaultStyle(footerPlaceholder);
		shapeContext.setMasterStyle(masterPlaceholder);
		shapeContext.setHeaderFooter(headerFooter);
	}
	
	/**
	 * Builds a custom path from the vertex and segment-info byte arrays and returns null when
	 * either is missing. Two cursors move in step: nElem2 over segment entries and nElem1 over
	 * vertices. Each segment kind uses a fixed number of vertices (move and line one, quadratic
	 * two, cubic three), and the loop ends when either array runs out.
	 */
	private ShapeDefinition buildGeometryPath(ContainerRecord3 shapeLine) {
		
		PropertyList properties = shapeLine.getProperties();
		
		byte[] pVertices = properties.getVertices();
		byte[] pSegmentInfo = properties.getSegmentInfo();
		if(pVertices==null){
			
			return null;
			
		}else if(pSegmentInfo==null){
			
			return null;
			
		}else{
			
			GeometryBuilder pathBuilder = new GeometryBuilder();

			// The first little-endian short of each array is its element count; e.g. bytes 04 00
			// give 4.
			short nLen1 = LittleEndianReader.getShort(pVertices, 0);
			short nLen2 = LittleEndianReader.getShort(pSegmentInfo, 0);

			pathBuilder.beginPath();
			pathBuilder.setPathType(FillMode.Norm);
			pathBuilder.setStroke(true);
			
			// Properties 320 to 323 give the left, top, right and bottom of the path coordinate
			// space.
			ShapeAtomRecord pinLeft = (ShapeAtomRecord)properties.getProperty(320);
			ShapeAtomRecord pinTop = (ShapeAtomRecord)properties.getProperty(321);
			ShapeAtomRecord pinRight = (ShapeAtomRecord)properties.getProperty(322);
			ShapeAtomRecord pinBottom = (ShapeAtomRecord)properties.getProperty(323);
			
			// Bounds of the path coordinate space
			double l = pinLeft==null?0:pinLeft.getValue();
			double t = pinTop==null?0:pinTop.getValue();
			double r = pinRight==null?0:pinRight.getValue();
			int b = pinBottom==null?0:pinBottom.getValue();
			
			double w = r-l;
			double h = b-t;
			
			// A zero-size space falls back to 21600 by 21600. With all four missing, w = h =
			// 21600; with only r = 1000, w = 1000 and h = 0, and the fallback does not apply
			// because only one side is non-positive.
			if(w<=0.0&&h<=0.0){
				w = 21600.0;
				h = 21600.0;
			}
			
			pathBuilder.setWidth(w);
			pathBuilder.setHeight(h);
			
			// Size in bytes of one vertex (4 = two shorts, 8 = two ints)
			int cPointSize = SegmentInfo.getPointSize(pVertices);
			// nLen3 and nLen4 are the indexes of the second and third vertex of the current
			// segment; nElem1 is moved past the last vertex used.
			int nElem1 = 0, nLen3 = 0, nLen4 = 0;
			byte[] numSeg = null, point = null, points = null, numPair = null;
			// Both counts bound the loop, so a segment list longer than the vertex list stops once
			// the vertices are used up.
			for (int nElem2 = 0; nElem2 < nLen2 && nElem1 < nLen1; nElem2++) {
				
				numSeg = SegmentInfo.getElement(nElem2, pSegmentInfo);
				if(Arrays.equals(numSeg, SegmentInfo.MOVE_TO)){
					
					nLen3 = nElem1+1;
					point = SegmentInfo.getElement(nElem1, pVertices);
					
					// Each vertex is two ints for 8-byte points or two shorts for 4-byte points;
					// any other size adds nothing but still advances the vertex cursor.
					if(8==cPointSize){
						int x = LittleEndianReader.getInt(point, 0);
						int y = LittleEndianReader.getInt(point, 4);
						pathBuilder.addMoveTo(new ConstantExpression(x), new ConstantExpression(y));
					}else if(4==cPointSize){
						short x = LittleEndianReader.getShort(point, 0);
						short y = LittleEndianReader.getShort(point, 2);
						pathBuilder.addMoveTo(new ConstantExpression(x), new ConstantExpression(y));
					}
					
					nElem1 = nLen3;
				}else if(Arrays.equals(numSeg, SegmentInfo.LINE_TO)){
					
					nLen3 = nElem1+1;
					point = SegmentInfo.getElement(nElem1, pVertices);
					
					if(8==cPointSize){
						int x = LittleEndianReader.getInt(point, 0);
						int y = LittleEndianReader.getInt(point, 4);
						pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
					}else if(4==cPointSize){
						short x = LittleEndianReader.getShort(point, 0);
						short y = LittleEndianReader.getShort(point, 2);
						pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
					}
					
					nElem1 = nLen3;
					
				}else if(Arrays.equals(numSeg, SegmentInfo.QUAD_BEZIER_TO)){
					
					nLen3 = nElem1+1;
					point = SegmentInfo.getElement(nElem1, pVertices);
					nLen4 = nLen3+1;
					points = SegmentInfo.getElement(nLen3, pVertices);
					
					if(8==cPointSize){
						int x1 = LittleEndianReader.getInt(point, 0);
						int y1 = LittleEndianReader.getInt(point, 4);
						int x2 = LittleEndianReader.getInt(points, 0);
						int y2 = LittleEndianReader.getInt(points, 4);
						pathBuilder.addQuadBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2));
					}else if(4==cPointSize){
						short x1 = LittleEndianReader.getShort(point, 0);
						short y1 = LittleEndianReader.getShort(point, 2);
						short x2 = LittleEndianReader.getShort(points, 0);
						short y2 = LittleEndianReader.getShort(points, 2);
						pathBuilder.addQuadBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2));
					}
					
					nElem1 = nLen4;
					
				}else if(Arrays.equals(numSeg, SegmentInfo.CURVE_TO)||Arrays.equals(numSeg, SegmentInfo.CURVE_TO_EXTENDED)){

					// The entry after the curve marker is read first. When the entry after that is
					// another CURVE_TO, the middle entry's first byte is a curve count and both
					// entries are skipped.
					nElem2++;
					numSeg = SegmentInfo.getElement(nElem2, pSegmentInfo);
					if(Arrays.equals(SegmentInfo.getElement(nElem2+1, pSegmentInfo), SegmentInfo.CURVE_TO)){
						
						// The segment before the curve marker holds the number of curves
						nElem2++;
						// count is a signed byte, so a first byte of 0x80 or more is negative and
						// the loop then runs until the vertices run out; a count of 2 uses six
						// vertices.
						byte count = numSeg[0];
						for(int j = 0; j != count && nElem1 < nLen1; j++) {

							nLen3 = nElem1+1;
							point = SegmentInfo.getElement(nElem1, pVertices);
							nLen4 = nLen3+1;
							points = SegmentInfo.getElement(nLen3, pVertices);
							nElem1 = nLen4+1;
							numPair = SegmentInfo.getElement(nLen4, pVertices);
							
							if(8==cPointSize){
								int x1 = LittleEndianReader.getInt(point, 0);
								int y1 = LittleEndianReader.getInt(point, 4);
								int x2 = LittleEndianReader.getInt(points, 0);
								int y2 = LittleEndianReader.getInt(points, 4);
								int x3 = LittleEndianReader.getInt(numPair, 0);
								int y3 = LittleEndianReader.getInt(numPair, 4);
								pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
							}else if(4==cPointSize){
								short x1 = LittleEndianReader.getShort(point, 0);
								short y1 = LittleEndianReader.getShort(point, 2);
								short x2 = LittleEndianReader.getShort(points, 0);
								short y2 = LittleEndianReader.getShort(points, 2);
								short x3 = LittleEndianReader.getShort(numPair, 0);
								short y3 = LittleEndianReader.getShort(numPair, 2);
								pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
							}
						}
					}else{
						
						// Otherwise a single cubic is drawn from the next three vertices, and the
						// entry already read after the marker is skipped without being
						// interpreted.
						nLen3 = nElem1+1;
						point = SegmentInfo.getElement(nElem1, pVertices);
						nLen4 = nLen3+1;
						points = SegmentInfo.getElement(nLen3, pVertices);
						nElem1 = nLen4+1;
						numPair = SegmentInfo.getElement(nLen4, pVertices);
									    		
						if(8==cPointSize){
							int x1 = LittleEndianReader.getInt(point, 0);
							int y1 = LittleEndianReader.getInt(point, 4);
							int x2 = LittleEndianReader.getInt(points, 0);
							int y2 = LittleEndianReader.getInt(points, 4);
							int x3 = LittleEndianReader.getInt(numPair, 0);
							int y3 = LittleEndianReader.getInt(numPair, 4);
							pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
						}else if(4==cPointSize){
							short x1 = LittleEndianReader.getShort(point, 0);
							short y1 = LittleEndianReader.getShort(point, 2);
							short x2 = LittleEndianReader.getShort(points, 0);
							short y2 = LittleEndianReader.getShort(points, 2);
							short x3 = LittleEndianReader.getShort(numPair, 0);
							short y3 = LittleEndianReader.getShort(numPair, 2);
							pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
						}
					}
					
				}else if(Arrays.equals(numSeg, SegmentInfo.CUBIC_TO)){
					
					nLen3 = nElem1+1;
					point = SegmentInfo.getElement(nElem1, pVertices);
					nLen4 = nLen3+1;
					points = SegmentInfo.getElement(nLen3, pVertices);
					nElem1 = nLen4+1;
					numPair = SegmentInfo.getElement(nLen4, pVertices);
								    		
					if(8==cPointSize){
						int x1 = LittleEndianReader.getInt(point, 0);
						int y1 = LittleEndianReader.getInt(point, 4);
						int x2 = LittleEndianReader.getInt(points, 0);
						int y2 = LittleEndianReader.getInt(points, 4);
						int x3 = LittleEndianReader.getInt(numPair, 0);
						int y3 = LittleEndianReader.getInt(numPair, 4);
						pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
					}else if(4==cPointSize){
						short x1 = LittleEndianReader.getShort(point, 0);
						short y1 = LittleEndianReader.getShort(point, 2);
						short x2 = LittleEndianReader.getShort(points, 0);
						short y2 = LittleEndianReader.getShort(points, 2);
						short x3 = LittleEndianReader.getShort(numPair, 0);
						short y3 = LittleEndianReader.getShort(numPair, 2);
						pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
					}
					
				}else if(Arrays.equals(numSeg, SegmentInfo.ESCAPE)){
					
					// ESCAPE is followed either by CUBIC_TO, which draws one cubic, or by a count
					// and a second ESCAPE, which draws that many cubics; with neither, nothing is
					// drawn and no vertex is used.
					nElem2++;
					numSeg = SegmentInfo.getElement(nElem2, pSegmentInfo);
					if(Arrays.equals(numSeg, SegmentInfo.CUBIC_TO)){
						
						nLen3 = nElem1+1;
						point = SegmentInfo.getElement(nElem1, pVertices);
						nLen4 = nLen3+1;
						points = SegmentInfo.getElement(nLen3, pVertices);
						nElem1 = nLen4+1;
						numPair = SegmentInfo.getElement(nLen4, pVertices);
									    		
						if(8==cPointSize){
							int x1 = LittleEndianReader.getInt(point, 0);
							int y1 = LittleEndianReader.getInt(point, 4);
							int x2 = LittleEndianReader.getInt(points, 0);
							int y2 = LittleEndianReader.getInt(points, 4);
							int x3 = LittleEndianReader.getInt(numPair, 0);
							int y3 = LittleEndianReader.getInt(numPair, 4);
							pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
						}else if(4==cPointSize){
							short x1 = LittleEndianReader.getShort(point, 0);
							short y1 = LittleEndianReader.getShort(point, 2);
							short x2 = LittleEndianReader.getShort(points, 0);
							short y2 = LittleEndianReader.getShort(points, 2);
							short x3 = LittleEndianReader.getShort(numPair, 0);
							short y3 = LittleEndianReader.getShort(numPair, 2);
							pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
						}
						
					}else if(Arrays.equals(SegmentInfo.getElement(nElem2+1, pSegmentInfo), SegmentInfo.ESCAPE)){
						
						// The segment before the escape marker holds the number of curves
						nElem2++;
						byte count = numSeg[0];
						for(int j = 0; j != count && nElem1 < nLen1; j++) {
				    		
							nLen3 = nElem1+1;
							point = SegmentInfo.getElement(nElem1, pVertices);
							nLen4 = nLen3+1;
							points = SegmentInfo.getElement(nLen3, pVertices);
							nElem1 = nLen4+1;
							numPair = SegmentInfo.getElement(nLen4, pVertices);
										    		
							if(8==cPointSize){
								int x1 = LittleEndianReader.getInt(point, 0);
								int y1 = LittleEndianReader.getInt(point, 4);
								int x2 = LittleEndianReader.getInt(points, 0);
								int y2 = LittleEndianReader.getInt(points, 4);
								int x3 = LittleEndianReader.getInt(numPair, 0);
								int y3 = LittleEndianReader.getInt(numPair, 4);
								pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
							}else if(4==cPointSize){
								short x1 = LittleEndianReader.getShort(point, 0);
								short y1 = LittleEndianReader.getShort(point, 2);
								short x2 = LittleEndianReader.getShort(points, 0);
								short y2 = LittleEndianReader.getShort(points, 2);
								short x3 = LittleEndianReader.getShort(numPair, 0);
								short y3 = LittleEndianReader.getShort(numPair, 2);
								pathBuilder.addCubicBezierTo(new ConstantExpression(x1), new ConstantExpression(y1), new ConstantExpression(x2), new ConstantExpression(y2), new ConstantExpression(x3), new ConstantExpression(y3));
							}
						}
					}
				}else if(Arrays.equals(numSeg, SegmentInfo.LINE_RUN)){
					
					// LINE_RUN is followed by a LINE_TO (one line, if a vertex remains), a CLOSE,
					// or a count whose second byte is zero and whose first byte is the number of
					// lines.
					nElem2++;
					numSeg = SegmentInfo.getElement(nElem2, pSegmentInfo);
					if(Arrays.equals(numSeg, SegmentInfo.LINE_TO)){
						
						if(nElem1+1 <= nLen1){
							
							nLen3 = nElem1+1;
							point = SegmentInfo.getElement(nElem1, pVertices);
							
							if(8==cPointSize){
								int x = LittleEndianReader.getInt(point, 0);
								int y = LittleEndianReader.getInt(point, 4);
								pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
							}else if(4==cPointSize){
								short x = LittleEndianReader.getShort(point, 0);
								short y = LittleEndianReader.getShort(point, 2);
								pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
							}
							
							nElem1 = nLen3;
						}
					}else if(Arrays.equals(numSeg, SegmentInfo.CLOSE)){
						
						pathBuilder.addClose();
						
					}else if(0==numSeg[1]){
						
						// The first byte holds the number of consecutive line vertices
						byte count = numSeg[0];
						int j1 = 0;
						while(j1 != count && nElem1 < nLen1) {

							nLen3 = nElem1+1;
							point = SegmentInfo.getElement(nElem1, pVertices);
							
							if(8==cPointSize){
								int x = LittleEndianReader.getInt(point, 0);
								int y = LittleEndianReader.getInt(point, 4);
								pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
							}else if(4==cPointSize){
								short x = LittleEndianReader.getShort(point, 0);
								short y = LittleEndianReader.getShort(point, 2);
								pathBuilder.addLineTo(new ConstantExpression(x), new ConstantExpression(y));
							}
							
							j1++;
							nElem1 = nLen3;
						}
					}
				}else if(Arrays.equals(numSeg, SegmentInfo.END)){
					// Nothing to draw for the end marker
				}
				// After any segment that uses the last vertex, the next segment entry is checked
				// so a trailing CLOSE still closes the path; the extra increment also makes the
				// for loop skip that entry.
				if(nElem2<nLen2&&nElem1==nLen1){

					nElem2++;
					if(Arrays.equals(SegmentInfo.getElement(nElem2, pSegmentInfo), SegmentInfo.CLOSE)){
						pathBuilder.addClose();
					}
				}
				
			}
			
			// Reached even when no segment matched, giving a path with only its fill mode, stroke
			// and size set.
			return pathBuilder.build();	
		}
	}
	
	/**
	 * Builds the page background fill for a shape from backgroundNode's properties, not the
	 * shape's own. Returns null unless both exist and the shape's property 831 is positive; in
	 * every other case a FillHolder is returned, without a fill when the style has no case or its
	 * data is missing.
	 */
	protected FillHolder buildShapeNode(ContainerRecord3 shape) {
		
		FillHolder fillHolder = null;
		AbstractValue fillValue = null;
		if(shape!=null&&backgroundNode!=null){
			PropertyList properties = backgroundNode.getProperties();
			
			ShapeAtomRecord properties1 = (ShapeAtomRecord)shape.getProperties().getProperty(831);
			if(properties1!=null&&properties1.getValue()>0){
			
				ShapeAtomRecord properties2 = (ShapeAtomRecord)properties.getProperty(384);
				// Property 384 picks the fill style, 0 when absent: 0 goes to a solid color, 1 to
				// a preset pattern, 2 and 3 to a picture, 4 and 7 to a linear gradient, and 5, 6
				// and 8 to a rectangular path gradient.
				int fillStyle = properties2==null?0:properties2.getValue();
				switch(fillStyle){
				case 0:
					{
						RgbColor solidFill = readFillColor(properties);
						// readFillColor returns null when the fill flags hide the fill, and then
						// no fill (the transparent BLACK_DEFAULT) is used.
						fillValue = new ObjectRefMatcher(solidFill==null?ColorValue.BLACK_DEFAULT:ColorValue.argbHex(solidFill.toArgb()));
						break;
					}
				case 1:
					{
						ShapeAtomRecord properties3 = (ShapeAtomRecord)properties.getProperty(390);
						// The value is a one-based blip index; minus one it must fall inside
						// shapeList, e.g. 1 selects shapeList.get(0).
						if(properties3!=null&&hasBlipEntry(properties3.getValue()-1)){
							int colorId = properties3.getValue()-1;
							PresetPattern patternType = EscherConverter.toPatternType(((ShapeRecord4)shapeList.get(colorId)).getBlip());
							ShapeAtomRecord properties4 = (ShapeAtomRecord)properties.getProperty(387);
							ShapeAtomRecord properties5 = (ShapeAtomRecord)properties.getProperty(385);
							// Property 387 gives the pattern foreground and 385 its background,
							// each resolved fully opaque; a missing one uses the default color.
							ColorValue fillValueForecolor = properties4==null?ColorValue.FOREGROUND_DEFAULT:ColorValue.argbHex(resolveColor(properties4.getValue(), 255).toArgb());
							ColorValue fillValueBackcolor = properties5==null?ColorValue.BACKGROUND_DEFAULT:ColorValue.argbHex(resolveColor(properties5.getValue(), 255).toArgb());
							fillValue = new PairKey(patternType, fillValueForecolor, fillValueBackcolor);
						}
						break;
					}
				case 2:
				case 3:
					{
						ShapeAtomRecord properties3 = (ShapeAtomRecord)properties.getProperty(390);
						if(properties3!=null){
							int pictureIndex = properties3.getValue()-1;
							PrefixedId ref;
							// get autoboxes the int index to an Integer, matching the Integer keys
							// put stores, so a picture seen before reuses its id.
							if(pictureCache.get(pictureIndex)==null){
								// Without the document's picture generator the ref stays null and
								// nothing is cached, so a later call tries again.
								if(document.getKeyMap().getGenerator(PowerPointDocument.layoutKey)!=null){
									ref = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
									pictureCache.put(new Integer(pictureIndex), ref);
								}else{
									ref = null;
								}
							}else{
								ref = (PrefixedId)pictureCache.get(pictureIndex);
							}
							RectPropertyValue cropping = new RectPropertyValue(0, 0, 0, 0);
							RectPropertyValue filloffsets = new RectPropertyValue(0, 0, 0, 0);
							// Style 2 uses the five-argument OuterShadow form with a null fourth
							// argument and true; style 3 uses the three-argument form.
							if(2==fillStyle){
								fillValue = new OuterShadow(ref, cropping, filloffsets, null, true);
								break;
							}
							fillValue = new OuterShadow(ref, cropping, filloffsets);
						}
						break;
					}
				case 4:
					fillValue = buildLinearGradient(backgroundNode);
					break;
				case 5:
					fillValue = buildPathGradient(backgroundNode, ClipShape.Rectangle, fillStyle);
					break;
				case 6:
					fillValue = buildPathGradient(backgroundNode, ClipShape.Rectangle, fillStyle);
					break;
				case 7:
					fillValue = buildLinearGradient(backgroundNode);
					break;
				case 8:
					fillValue = buildPathGradient(backgroundNode, ClipShape.Rectangle, fillStyle);
					break;
				default:
					break;
				}
				
				fillHolder = new FillHolder(document, false);
				if(fillValue!=null){
					fillHolder.setFill(fillValue);
				}
			}
		}
		
		return fillHolder;	
	}
	
	/**
	 * Builds the locked root shape of a page from the drawing of the given master container, adds
	 * each top-level shape and group, and on slides adds the header, date, slide number and footer
	 * shapes gathered by loadSlideShapes.
	 */
	protected BasicShape buildSlideRoot(MasterContainer mainMaster){
		
		// Add Root Shape
		TypedKey key = TypedKey.of(BasicShape.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_RootShape").toString());
		
		// Each kind of shape has its own generator per page; the key joins the page index and a
		// suffix, e.g. index 2 gives "203_Slide_RootShape", and a missing generator is created
		// starting at 1.
		if (document.getKeyMap().getGenerator(key)==null) {
			document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
		}
		
		ContainerRecord3 core = mainMaster.getContainer();
		ContainerRecord3 properties = core.getBackgroundShape();
		// Falls back to the group container's own group shape when the drawing has no background
		// shape.
		if(properties==null&&core.getGroupContainer()!=null&&core.getGroupContainer().getGroupShape()!=null){
			properties = core.getGroupContainer().getGroupShape();			
		}	
		// The root id is the record's own shape id as a string, and it is registered with the
		// page's root generator.
		PrefixedId rootShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(properties.getShapeId()));
		
		document.getKeyMap().getGenerator(key).register(rootShapeId);

		BasicShapeBuilder shapeBuilder = new BasicShapeBuilder(rootShapeId, properties.getShapeTypeName());
		shapeBuilder.withValue(IdentityProperty.getInstance()).withLock("noUngrp", true).withLock("noRot", true).withLock("noChangeAspect", true).withLock("noGrp", true).withLock("noMove", true).withLock("noResize", true).withLock("noSelect", true);

		ContainerRecord3 container = core.getGroupContainer();

		Iterator iterator = container.childIterator();
		// The first child is read at once; the remaining children are walked only when it is a
		// shape container (-4092), so a drawing that starts with any other record gets no child
		// shapes.
		Record2 child = (Record2)iterator.next();
		// -4092: shape container, -4093: group container
		if((child instanceof ContainerRecord3) && -4092 ==child.getRecordType()){
			
			// The first child is not built itself; only the children after it become shapes, and
			// nested groups recurse through buildGroupShape.
			while (iterator.hasNext()) {
				
				child = (Record2)iterator.next();
				if(-4092 ==child.getRecordType()){

					Shape2 shapeExample = buildShape((ContainerRecord3)child);
					if(shapeExample!=null){
						shapeBuilder.withChild(shapeExample);
					}					

				}else if(-4093 ==child.getRecordType()){

					ContainerRecord3 childGroupShape = (ContainerRecord3)child;
					Shape2 shapeExample = buildGroupShape(childGroupShape);
					if(shapeExample!=null){
						shapeBuilder.withChild(shapeExample);
					}					

				}
			}

		}
		
		// Master shapes are added only to slides, and only when the slide has no placeholder of
		// that kind; header and date both depend on isFlagOne, slide number on isFlagTwo, footer
		// on isFlagThree.
		if(PageType.Slide==containerType){
			
			if(!EscherConverter.hasHeaderPlaceholder(container)&&headerFooter!=null&&headerFooter.isFlagOne()&&headerNode!=null){
				Shape2 headerShapeExample = buildShape(headerNode);
				if(headerShapeExample!=null){
					shapeBuilder.withChild(headerShapeExample);
				}
			}
			
			if(!EscherConverter.hasDateTimePlaceholder(container)&&headerFooter!=null&&headerFooter.isFlagOne()&&dateTimeNode!=null){
				Shape2 dateTimeShapeExample = buildShape(dateTimeNode);
				if(dateTimeShapeExample!=null){
					shapeBuilder.withChild(dateTimeShapeExample);
				}
			}
			
			if(!EscherConverter.hasSlideNumberPlaceholder(container)&&headerFooter!=null&&headerFooter.isFlagTwo()&&slideNumberNode!=null){
				Shape2 slideNumberShapeExample = buildShape(slideNumberNode);
				if(slideNumberShapeExample!=null){
					shapeBuilder.withChild(slideNumberShapeExample);
				}
			}
			
			if(!EscherConverter.hasFooterPlaceholder(container)&&headerFooter!=null&&headerFooter.isFlagThree()&&footerNode!=null){
				Shape2 footerShapeExample = buildShape(footerNode);
				if(footerShapeExample!=null){
					shapeBuilder.withChild(footerShapeExample);
				}
			}
			
		}
		
		return (BasicShape)shapeBuilder.build(document);
	}
	
	/**
	 * Chooses a builder by the shape record's format value: 32 to 40 build connectors, 75 and 201
	 * pictures, and all others text shapes. A builder may return null, and callers skip such
	 * results.
	 */
	private Shape2 buildShape(ContainerRecord3 shapeExample){
		
		Shape2 shape = null;
		switch(shapeExample.getShapeRecord().getFormat()){
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			shape = buildConnectionShape(shapeExample);
			break;
		case 75:
		case 201:
			shape = buildPictureShape(shapeExample);
			break;
		default:
			shape = buildTextShape(shapeExample);
			break;
		}
		
		return shape;
	}
	
	/**
	 * Builds a group from a group container whose first child is a shape container holding the
	 * group's own properties, and returns null when it is not. The group gets flips, rotation, a
	 * child coordinate frame from getChildCoordinates and its placement from getGroupAnchor; then
	 * each later child is attached and built, nested groups recursively.
	 */
	private Shape2 buildGroupShape(ContainerRecord3 groupShapeExample){
		
		Iterator iterator = groupShapeExample.childIterator();
		Record2 child = (Record2)iterator.next();
		if((child instanceof ContainerRecord3) && -4092 ==child.getRecordType()){
			ContainerRecord3 groupShape = (ContainerRecord3)child;
			
			// Add Group Shape
			TypedKey key = TypedKey.of(GroupShape2.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_GroupShape").toString());
			
			if (document.getKeyMap().getGenerator(key)==null) {
				document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
			}
			
			PrefixedId groupShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(groupShape.getShapeId()));
			
			document.getKeyMap().getGenerator(key).register(groupShapeId);

			GroupShapeBuilder shapeBuilder = new GroupShapeBuilder(groupShapeId, groupShape.getShapeTypeName());
				
			StyleAttributes groupShapeAttributes = new StyleAttributes();
			
			// Rotation stays 0 when the group's shape has no properties.
			int rotationValue = 0;
			PropertyList properties = groupShape.getProperties();
			if(properties!=null){
				rotationValue = readRotation(properties);
			}
			
			ImageBlipRecord groupShapeReference = groupShape.getShapeRecord();
			
			boolean isHorzFlip = groupShapeReference.isFlag64Set();
			boolean isVertFlip = groupShapeReference.isFlag128Set();
			
			groupShapeAttributes.put(StyleAttributes.FLIP_H, Boolean.valueOf(isHorzFlip));
			groupShapeAttributes.put(StyleAttributes.FLIP_V, Boolean.valueOf(isVertFlip));
			
			// Exactly one flip mirrors the angle: 30 degrees with only a horizontal flip becomes
			// 330; both flips or none keep 30.
			if(isHorzFlip&&!isVertFlip){
				rotationValue = 360-rotationValue;
			}else if(!isHorzFlip&&isVertFlip){
				rotationValue = 360-rotationValue;
			}
			// Degrees are stored in 60000ths, so 90 becomes 5400000.
			groupShapeAttributes.put(StyleAttributes.ROTATION, Integer.valueOf(60000*rotationValue));
			
			// 1587.5 converts master units to EMU
			LongRectangle longRectangleOff = EscherConverter.getChildCoordinates(groupShapeExample);
			// Example: 576 units times 1587.5 gives 914400; the long cast truncates any fraction
			// of the float product.
			long groupShapeAttributesOff1 = (long)(longRectangleOff.left*1587.5F);
			long groupShapeAttributesOff2 = (long)(longRectangleOff.top*1587.5F);
			long groupShapeAttributesOff3 = (long)(longRectangleOff.width*1587.5F);
			long groupShapeAttributesOff4 = (long)(longRectangleOff.height*1587.5F);
			
			groupShapeAttributes.put(StyleAttributes.CHILD_OFFSET, LongPair.of(groupShapeAttributesOff1, groupShapeAttributesOff2));
			groupShapeAttributes.put(StyleAttributes.CHILD_EXTENT, LongPair2.of(groupShapeAttributesOff3, groupShapeAttributesOff4));
			
			LongRectangle longRectangleChOff = EscherConverter.getGroupAnchor(groupShapeExample);
			long cl4 = (long)(longRectangleChOff.left*1587.5F);
			long cl3 = (long)(longRectangleChOff.top*1587.5F);
			long cl2 = (long)(longRectangleChOff.width*1587.5F);
			long cl1 = (long)(longRectangleChOff.height*1587.5F);
			
			// mt4 and mt3 are the center x and y, held fixed while width and height are swapped.
			long mt4 = cl2/2L+cl4;
			long mt3 = cl1/2L+cl3;
			// Swap width and height around the center for quarter turns
			if((45<=rotationValue&&rotationValue<135)||(225<=rotationValue&&rotationValue<315)){
				// Swap through the sum: width 100 and height 40 give tempmt 140, cl1 = 140 - 40 =
				// 100, cl2 = 140 - 100 = 40. With left 0 the center x is 50, so the new left is 50
				// - 40/2 = 30.
				long tempmt = cl2+cl1;
				
				cl1 = tempmt-cl1;
				cl2 = tempmt-cl1;
				cl4 = mt4-cl2/2L;
				cl3 = mt3-cl1/2L;
			}
			
			groupShapeAttributes.put(StyleAttributes.OFFSET, LongPair.of(cl4, cl3));
			groupShapeAttributes.put(StyleAttributes.EXTENT, LongPair2.of(cl2, cl1));
			
			shapeBuilder.withAnchor(groupShapeAttributes);
			
			while (iterator.hasNext()) {
					
				child = (Record2)iterator.next();
				child.setParent(groupShapeExample);
				if(-4092 ==child.getRecordType()){

					Shape2 shapeExample = buildShape((ContainerRecord3)child);
					if(shapeExample!=null){
						shapeBuilder.withChild(shapeExample);
					}					

				}else if(-4093 ==child.getRecordType()){

					ContainerRecord3 childGroupShape = (ContainerRecord3)child;
					Shape2 shapeExample = buildGroupShape(childGroupShape);
					if(shapeExample!=null){
						shapeBuilder.withChild(shapeExample);
					}					

				}
				
			}
			
			return shapeBuilder.build(document);
		}
		
		return null;
	}
	
	/**
	 * Builds a picture shape and returns null when the shape has no properties or no blip id
	 * (property 260). Locks, picture fill, color mode, line and transform all come from that one
	 * property list.
	 */
	private PictureShape buildPictureShape(ContainerRecord3 shape) {
		
		PropertyList properties = shape.getProperties();
		if(properties==null){
			return null;
		}

		ShapeAtomRecord bflag0 = (ShapeAtomRecord)properties.getProperty(260);
		if(bflag0==null){
			return null;
		}
		
		TypedKey key = TypedKey.of(PictureShape.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_PictureShape").toString());
		
		if (document.getKeyMap().getGenerator(key)==null) {
			document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
		}
		
		int id = shape.getShapeId();
		PrefixedId pictureShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(id));
		
		document.getKeyMap().getGenerator(key).register(pictureShapeId);

		PictureBuilder shapeBuilder = new PictureBuilder(pictureShapeId, shape.getShapeTypeName());
		
		List fbWord7Field = new ArrayList();
		fbWord7Field.add(ShapeLocks2.noAdjustHandles);
		fbWord7Field.add(ShapeLocks2.noChangeArrowheads);
		fbWord7Field.add(ShapeLocks2.noChangeAspect);
		fbWord7Field.add(ShapeLocks2.noChangeShapeType);
		fbWord7Field.add(ShapeLocks2.noEditPoints);
		fbWord7Field.add(ShapeLocks2.noGroup);
		fbWord7Field.add(ShapeLocks2.noMove);
		fbWord7Field.add(ShapeLocks2.noResize);
		fbWord7Field.add(ShapeLocks2.noRotation);
		fbWord7Field.add(ShapeLocks2.noSlection);
		fbWord7Field.add(ShapeLocks2.noCrop);
		
		// Each requested lock appears in the map exactly once, so the HashMap's unspecified key
		// order does not change the result.
		Map props = collectLockFlags(fbWord7Field, properties);
		Iterator iterator = props.keySet().iterator();
		
		while(iterator.hasNext()){
			
			switch((ShapeLocks2)iterator.next()){
			
			case noCrop:
				shapeBuilder.withLock("noCrop", ((Boolean)props.get(ShapeLocks2.noCrop)).booleanValue());				
				break;
				
			case noResize:
				shapeBuilder.withLock("noResize", (Boolean)props.get(ShapeLocks2.noResize));				
				break;
				
			case noRotation:
				shapeBuilder.withLock("noRot", (Boolean)props.get(ShapeLocks2.noRotation));			
				break;
				
			case noChangeAspect:
				shapeBuilder.withLock("noChangeAspect", (Boolean)props.get(ShapeLocks2.noChangeAspect));				
				break;
				
			case noMove:
				shapeBuilder.withLock("noMove", (Boolean)props.get(ShapeLocks2.noMove));				
				break;
				
			case noAdjustHandles:
				shapeBuilder.withLock("noAdjustHandles", (Boolean)props.get(ShapeLocks2.noAdjustHandles));				
				break;
				
			case noChangeArrowheads:
				shapeBuilder.withLock("noChangeArrowheads", (Boolean)props.get(ShapeLocks2.noChangeArrowheads));				
				break;
				
			case noChangeShapeType:
				shapeBuilder.withLock("noChangeShapeType", (Boolean)props.get(ShapeLocks2.noChangeShapeType));				
				break;
				
			case noSlection:
				shapeBuilder.withLock("noSelect", (Boolean)props.get(ShapeLocks2.noSlection));				
				break;
				
			case noGroup:
				shapeBuilder.withLock("noGrp", (Boolean)props.get(ShapeLocks2.noGroup));				
				break;
				
			case noEditPoints:
				shapeBuilder.withLock("noEditPoints", (Boolean)props.get(ShapeLocks2.noEditPoints));				
				break;
				
			default:
				break;
			}
			
		}
		ShapeAtomRecord fbValue7 = (ShapeAtomRecord)properties.getProperty(831);
		// Bit 0x8000000 of property 831 sets preferRelativeResize; without the property it
		// defaults to true.
		shapeBuilder.withLock("preferRelativeResize", fbValue7==null?true:(fbValue7.getValue() & 0x8000000)!=0x0);
		
		// The picture fill is passed through withShadow; the property 260 check above ensures
		// buildBlipFill finds a blip id.
		shapeBuilder.withShadow(buildBlipFill(properties, shape));
		
		shapeBuilder.withColorMode(readWrapMode(properties));
		
		shapeBuilder.withLineStyle(buildLineProps(properties));
		
		shapeBuilder.withAnchor(buildTransform(properties, shape));
		
		return shapeBuilder.buildPicture(document);
		
	}
	
	/**
	 * Maps each requested lock to a Boolean read from one bit of a property, mostly 127, with 511
	 * for noChangeArrowheads and 831 for noChangeShapeType; a missing property gives false. A null
	 * property list gives an empty map, and locks that were not requested are absent, so callers
	 * only see what they asked for.
	 */
	private Map collectLockFlags(List fieldsArray, PropertyList properties){
		
		Map fields = new HashMap();
		
		if(properties!=null){
			ShapeAtomRecord fbWord7Flags = (ShapeAtomRecord)properties.getProperty(127);

			for (int i = 0; i != fieldsArray.size(); i += 1) {

				ShapeLocks2 field = (ShapeLocks2)fieldsArray.get(i);
				boolean defaultValueFalse = false;
				switch(field){

				case noAdjustHandles:
					// Example: a property 127 value of 0x40000000 sets noAdjustHandles and none of
					// the other locks read from that property.
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x40000000)!=0x0;
					break;

				case noChangeArrowheads:

					ShapeAtomRecord fbWord5Flags = (ShapeAtomRecord)properties.getProperty(511);
					defaultValueFalse = fbWord5Flags==null?false:(fbWord5Flags.getValue() & 0x8000000)!=0x0;
					break;

				case noChangeAspect:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x1000000)!=0x0;
					break;

				case noChangeShapeType:

					ShapeAtomRecord fbValue7 = (ShapeAtomRecord)properties.getProperty(831);
					defaultValueFalse = fbValue7==null?false:(fbValue7.getValue() & 0x10000000)!=0x0;
					break;

				case noEditPoints:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x10000000)!=0x0;
					break;

				case noGroup:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x2000000)!=0x0;
					break;

				case noMove:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x2000000)!=0x0;
					break;

				case noResize:
					defaultValueFalse = false;
					break;

				case noRotation:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x800000)!=0x0;
					break;

				case noSlection:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x4000000)!=0x0;
					break;

				case noCrop:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x8000000)!=0x0;
					break;

				case noTextEdit:
					defaultValueFalse = fbWord7Flags==null?false:(fbWord7Flags.getValue() & 0x20000000)!=0x0;
					break;

				default:
					defaultValueFalse = false;
					break;
				}
				
				fields.put(field, new Boolean(defaultValueFalse));

			}
			
			return fields;
		}
		
		return fields;		
	}
	
	/**
	 * Returns null without blip id 260; otherwise a picture fill whose id comes from pictureCache,
	 * allocated on first use as in the other fill builders, with crop values scaled by
	 * scaleCropValue.
	 */
	private OuterShadow buildBlipFill(PropertyList properties, ContainerRecord3 shape) {
		
		RectPropertyValue noCropping = null;
		OuterShadow shapeFill = null;

		ShapeAtomRecord blipId = (ShapeAtomRecord)properties.getProperty(260);
		if(blipId!=null){
			
			int colorId = blipId.getValue()-1;
			PrefixedId ref;
			if(pictureCache.get(colorId)==null){
				if(document.getKeyMap().getGenerator(PowerPointDocument.layoutKey) != null) {
					ref = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
					pictureCache.put(new Integer(colorId), ref);
				}else{
					ref = null;
				}
			}else{
				ref = (PrefixedId)pictureCache.get(colorId);
			}

			// Properties 258, 256, 259 and 257 are read as the left, top, right and bottom crops;
			// when none exists the cropping is null rather than four zeros.
			ShapeAtomRecord croppingLeft = (ShapeAtomRecord)properties.getProperty(258);
			ShapeAtomRecord croppingTop = (ShapeAtomRecord)properties.getProperty(256);
			ShapeAtomRecord croppingRight = (ShapeAtomRecord)properties.getProperty(259);
			ShapeAtomRecord croppingBottom = (ShapeAtomRecord)properties.getProperty(257);

			RectPropertyValue croppingStructure = croppingLeft!=null||croppingTop!=null||croppingRight!=null||croppingBottom!=null
					? new RectPropertyValue(croppingLeft==null?0:(int)scaleCropValue((float)croppingLeft.getValue()),
					croppingTop==null?0:(int)scaleCropValue((float)croppingTop.getValue()),
					croppingRight==null?0:(int)scaleCropValue((float)croppingRight.getValue()),
					croppingBottom==null?0:(int)scaleCropValue((float)croppingBottom.getValue())) : noCropping;
			RectPropertyValue filloffsets = new RectPropertyValue(0, 0, 0, 0);
			
			shapeFill = new OuterShadow(ref, croppingStructure, filloffsets);		
		}

		return shapeFill;
	}
	
	/**
	 * Linear rescale of a crop value: 32768 gives 1.5258033 * 32768 + 0.50146484 = 49998.02, which
	 * the caller's int cast truncates to 49998.
	 */
	private float scaleCropValue(float originalFixFloat){
		
		return 1.5258033F*originalFixFloat+0.50146484F;
	}
	
	/**
	 * Property 772 is mapped through EscherConverter.toColorMode, with Automatic when it is
	 * absent.
	 */
	private ColorMode readWrapMode(PropertyList properties) {
		
		ShapeAtomRecord textWrapMode = (ShapeAtomRecord)properties.getProperty(772);
		return textWrapMode==null?ColorMode.Automatic:EscherConverter.toColorMode(textWrapMode.getValue());
	}
	
	/**
	 * Builds line properties keyed 1801 to 1813 from a shape's line properties. Nothing is added
	 * when property 511 has bit 0x80000 set and bit 0x8 clear; otherwise a width is always stored,
	 * and the other keys only when that width is positive.
	 */
	private ChartRecordRegistry buildLineProps(PropertyList properties) {
		
		ChartRecordRegistry shapeLineProperties = new ChartRecordRegistry();

		ShapeAtomRecord lineFlags = (ShapeAtomRecord)properties.getProperty(511);
		if (lineFlags==null||(lineFlags.getValue() & 0x80000)==0x0||(lineFlags.getValue() & 0x8)!=0x0) {
			
			ShapeAtomRecord width = (ShapeAtomRecord)properties.getProperty(459);
			
			int lineWidth;
			// Without an explicit width: flag bits 0x80000 with 0x8, or 0x100000 with 0x10 and no
			// property 769, give 9525 EMU (0.75 pt); with no flags at all, 9525 applies only when
			// neither 769 nor blip id 260 exists, so pictures start without a line.
			if (width==null){
				
				if(lineFlags!=null){
					if((lineFlags.getValue() & 0x80000)!=0x0&&(lineFlags.getValue() & 8)!=0x0) {
						lineWidth = 9525;
					}else if((lineFlags.getValue() & 0x100000)!=0x0&&(lineFlags.getValue() & 0x10)!=0x0&&(ShapeAtomRecord)properties.getProperty(769)==null){
						lineWidth = 9525;
					}else{
						lineWidth = 0;
					}
				}else if(lineFlags==null&&(ShapeAtomRecord)properties.getProperty(769)==null&&(ShapeAtomRecord)properties.getProperty(260)==null){
					lineWidth = 9525;
				}else{
					lineWidth = 0;
				}
				
			}else{
				
			    lineWidth = width.getValue();
			    // An explicit zero width is read as the default 9525, not as no line.
			    if(lineWidth == 0) {
			        lineWidth = 9525;
			    }
			}

			// Key 1801 holds the width and is stored even when it is 0.
			shapeLineProperties.put(1801, PropertyValues.of(0x2, lineWidth));
			
			if (lineWidth>0){
				
				ShapeAtomRecord lineCap = (ShapeAtomRecord)properties.getProperty(461);
				shapeLineProperties.put(1802, EnumValue2.of(lineCap==null?CompoundLineType.SINGLE_LINE:EscherConverter.toCompoundLine(lineCap.getValue())));		
				
				ShapeAtomRecord lineDashing = (ShapeAtomRecord)properties.getProperty(462);
				shapeLineProperties.put(1803, lineDashing==null?ArrayPattern.NULL_PATTERN:EscherConverter.toDashPattern(lineDashing.getValue()));		
				
				ShapeAtomRecord lineColorAlpha = (ShapeAtomRecord)properties.getProperty(449);
				// readAlphaPercent gives 100000 for opaque; an opacity of 0x8000 gives 128/255 of
				// 100000, about 50196.
				int lineColorAlphaValue = readAlphaPercent(properties, (short)449);

				ShapeAtomRecord lineFillStyle = (ShapeAtomRecord)properties.getProperty(452);
				// Line fill precedence: a pattern (style 1 with a valid blip index in 453), else a
				// solid color from 448 with alpha when 449 exists, else 0xFF000000 with the alpha
				// from 449, else the default background color.
				if(lineFillStyle!=null&&lineFillStyle.getValue()==1){
					
					ShapeAtomRecord lineFillColorId = (ShapeAtomRecord)properties.getProperty(453);
					if(lineFillColorId!=null&&hasBlipEntry(lineFillColorId.getValue()-1)){
						int colorId = lineFillColorId.getValue()-1;
						PresetPattern patternType = EscherConverter.toPatternType(((ShapeRecord4)shapeList.get(colorId)).getBlip());
						ShapeAtomRecord properties0 = (ShapeAtomRecord)properties.getProperty(450);
						ShapeAtomRecord properties1 = (ShapeAtomRecord)properties.getProperty(448);
						ColorValue forecolor = properties0==null?ColorValue.FOREGROUND_DEFAULT:ColorValue.argbHex(resolveColor(properties0.getValue(), 255).toArgb());
						ColorValue backcolor = properties1==null?ColorValue.BACKGROUND_DEFAULT:ColorValue.argbHex(resolveColor(properties1.getValue(), 255).toArgb());
						
						shapeLineProperties.put(1804, new PairKey(patternType, forecolor, backcolor));
					}
				}else if((ShapeAtomRecord)properties.getProperty(448)!=null){
					
					RgbColor lineSolidFill = readLineColor(properties);				
					if(lineColorAlpha!=null){
						shapeLineProperties.put(1804, new ObjectRefMatcher(ColorValue.rgbHex(lineSolidFill.toArgb(), RecordListBase.of(new AlphaTransform(lineColorAlphaValue)))));
					}else{
						shapeLineProperties.put(1804, new ObjectRefMatcher(ColorValue.argbHex(lineSolidFill.toArgb())));
					}									
				}else if(lineColorAlpha!=null){
					shapeLineProperties.put(1804, new ObjectRefMatcher(ColorValue.rgbHex(-16777216, RecordListBase.of(new AlphaTransform(lineColorAlphaValue)))));
				}else{
					shapeLineProperties.put(1804, new ObjectRefMatcher(ColorValue.BACKGROUND_DEFAULT));
				}
				
				// The start arrowhead uses 464 with 467 for its length (key 1807) and 466 for its
				// width (key 1806); the end arrowhead uses 465, 469 and 468 the same way.
				ShapeAtomRecord lineStartArrowhead = (ShapeAtomRecord)properties.getProperty(464);
				shapeLineProperties.put(1805, EnumValue2.of(lineStartArrowhead==null?ArrowType.NONE:EscherConverter.toArrowType(lineStartArrowhead.getValue())));		
				
				ShapeAtomRecord headLength = (ShapeAtomRecord)properties.getProperty(467);
				shapeLineProperties.put(1807, EnumValue2.of(headLength==null?ArrowLength.Medium:EscherConverter.toArrowLength(headLength.getValue())));		
				
				ShapeAtomRecord tailLength = (ShapeAtomRecord)properties.getProperty(466);
				shapeLineProperties.put(1806, EnumValue2.of(tailLength==null?ArrowWidth.Medium:EscherConverter.toArrowWidth(tailLength.getValue())));		
				
				ShapeAtomRecord lineEndArrowhead = (ShapeAtomRecord)properties.getProperty(465);
				shapeLineProperties.put(1808, EnumValue2.of(lineEndArrowhead==null?ArrowType.NONE:EscherConverter.toArrowType(lineEndArrowhead.getValue())));		
				
				ShapeAtomRecord headLength1 = (ShapeAtomRecord)properties.getProperty(469);
				shapeLineProperties.put(1810, EnumValue2.of(headLength1==null?ArrowLength.Medium:EscherConverter.toArrowLength(headLength1.getValue())));		
				
				ShapeAtomRecord tailLength1 = (ShapeAtomRecord)properties.getProperty(468);
				shapeLineProperties.put(1809, EnumValue2.of(tailLength1==null?ArrowWidth.Medium:EscherConverter.toArrowWidth(tailLength1.getValue())));		
				
				ShapeAtomRecord joinStyle = (ShapeAtomRecord)properties.getProperty(470);
				shapeLineProperties.put(1811, EnumValue2.of(joinStyle==null?LineJoin.Round:EscherConverter.toLineJoin(joinStyle.getValue())));		
				
				ShapeAtomRecord lineEndCapStyle = (ShapeAtomRecord)properties.getProperty(471);
				shapeLineProperties.put(1813, EnumValue2.of(lineEndCapStyle==null?LineCap.Flat:EscherConverter.toLineCap(lineEndCapStyle.getValue())));		
				
				ShapeAtomRecord lineJoinMiterLimitValue = (ShapeAtomRecord)properties.getProperty(460);
				// Miter limit from property 460, or FULL when absent.
				shapeLineProperties.put(1812, lineJoinMiterLimitValue==null?IntPropertyValue.FULL:IntPropertyValue.of(lineJoinMiterLimitValue.getValue()));		
			}
		}

		return shapeLineProperties;
	}
	
	/**
	 * Builds flips, rotation, offset and extent for a shape, with the same quarter-turn swap as
	 * buildGroupShape. For Trapezoid the vertical flip is inverted first, and the angle is then
	 * mirrored when both or neither flips are set, instead of when exactly one is.
	 */
	private StyleAttributes buildTransform(PropertyList properties, ContainerRecord3 shape) {
		
		StyleAttributes structure = new StyleAttributes();
		int rotationValue = readRotation(properties);

		ImageBlipRecord fopt7 = shape.getShapeRecord();
		
		boolean isHorzFlip = fopt7.isFlag64Set();
		boolean isVertFlip = fopt7.isFlag128Set();
		
		String girdStyleNameTrapezoid = "Trapezoid";
		// Example: a trapezoid with no flip bits becomes vertically flipped; with rotation 20 and
		// no horizontal flip neither trapezoid test holds, so the angle stays 20.
		if(girdStyleNameTrapezoid.equals(shape.getShapeTypeName())){
			if(isVertFlip){
				isVertFlip = false;
			}else{
				isVertFlip = true;
			}
		}
		
		structure.put(StyleAttributes.FLIP_H, Boolean.valueOf(isHorzFlip));
		structure.put(StyleAttributes.FLIP_V, Boolean.valueOf(isVertFlip));
		
		if(girdStyleNameTrapezoid.equals(shape.getShapeTypeName())){
			
			if(isHorzFlip&&isVertFlip){
				rotationValue = 360-rotationValue;
			}else if(!isHorzFlip&&!isVertFlip){
				rotationValue = 360-rotationValue;
			}
			
		}else if(isHorzFlip&&!isVertFlip){
			rotationValue = 360-rotationValue;
		}else if(!isHorzFlip&&isVertFlip){
			rotationValue = 360-rotationValue;
		}
		
		structure.put(StyleAttributes.ROTATION, Integer.valueOf(60000*rotationValue));
		
		LongRectangle longRectangleOff = EscherConverter.getAnchor(shape);
		long groupShapeAttributesOff1 = (long)(longRectangleOff.left*1587.5F);
		long groupShapeAttributesOff2 = (long)(longRectangleOff.top*1587.5F);
		long groupShapeAttributesOff3 = (long)(longRectangleOff.width*1587.5F);
		long groupShapeAttributesOff4 = (long)(longRectangleOff.height*1587.5F);
		
		long mt4 = groupShapeAttributesOff3/2L+groupShapeAttributesOff1;
		long mt3 = groupShapeAttributesOff4/2L+groupShapeAttributesOff2;
		// Between 45 and 134 or 225 and 314 degrees the box is stored with width and height
		// swapped about its center.
		if((45<=rotationValue&&rotationValue<135)||(225<=rotationValue&&rotationValue<315)){
			long tempmt = groupShapeAttributesOff3+groupShapeAttributesOff4;
			
			groupShapeAttributesOff4 = tempmt-groupShapeAttributesOff4;
			groupShapeAttributesOff3 = tempmt-groupShapeAttributesOff4;
			groupShapeAttributesOff1 = mt4-groupShapeAttributesOff3/2L;
			groupShapeAttributesOff2 = mt3-groupShapeAttributesOff4/2L;
		}
		
		structure.put(StyleAttributes.OFFSET, LongPair.of(groupShapeAttributesOff1, groupShapeAttributesOff2));
		structure.put(StyleAttributes.EXTENT, LongPair2.of(groupShapeAttributesOff3, groupShapeAttributesOff4));
		
		return structure;
	}
	
	/**
	 * Builds a connector and returns null when it has no properties. Locks, color mode, line,
	 * transform and preset geometry are set; then the solver container is searched for a record
	 * whose getY2 equals this shape's id, and that record's values link the connector's two ends.
	 */
	private StyledShape buildConnectionShape(ContainerRecord3 shapeGridLine1) {
		
		StyledShape styleShape = null;
		PropertyList properties = shapeGridLine1.getProperties();
		if(properties==null){
			return styleShape;
		}
		
		TypedKey key = TypedKey.of(StyledShape.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_ConnectionShape").toString());
		
		if (document.getKeyMap().getGenerator(key)==null) {
			document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
		}
		
		int id = shapeGridLine1.getShapeId();
		PrefixedId styleShapeOfShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(id));
		
		document.getKeyMap().getGenerator(key).register(styleShapeOfShapeId);

		ShapeBuilder2 shapeBuilder = new ShapeBuilder2(styleShapeOfShapeId, shapeGridLine1.getShapeTypeName());
		
		List fbWord7Field = new ArrayList();
		fbWord7Field.add(ShapeLocks2.noAdjustHandles);
		fbWord7Field.add(ShapeLocks2.noChangeArrowheads);
		fbWord7Field.add(ShapeLocks2.noChangeAspect);
		fbWord7Field.add(ShapeLocks2.noChangeShapeType);
		fbWord7Field.add(ShapeLocks2.noEditPoints);
		fbWord7Field.add(ShapeLocks2.noGroup);
		fbWord7Field.add(ShapeLocks2.noMove);
		fbWord7Field.add(ShapeLocks2.noResize);
		fbWord7Field.add(ShapeLocks2.noRotation);
		fbWord7Field.add(ShapeLocks2.noSlection);
		
		// Connectors request the same locks as pictures except noCrop.
		Map props = collectLockFlags(fbWord7Field, properties);
		Iterator iterator = props.keySet().iterator();
		
		while(iterator.hasNext()){
			
			switch((ShapeLocks2)iterator.next()){
			
			case noResize:
				shapeBuilder.withLock("noResize", (Boolean)props.get(ShapeLocks2.noResize));				
				break;
				
			case noRotation:
				shapeBuilder.withLock("noRot", (Boolean)props.get(ShapeLocks2.noRotation));			
				break;
				
			case noChangeAspect:
				shapeBuilder.withLock("noChangeAspect", (Boolean)props.get(ShapeLocks2.noChangeAspect));				
				break;
				
			case noMove:
				shapeBuilder.withLock("noMove", (Boolean)props.get(ShapeLocks2.noMove));				
				break;
				
			case noAdjustHandles:
				shapeBuilder.withLock("noAdjustHandles", (Boolean)props.get(ShapeLocks2.noAdjustHandles));				
				break;
				
			case noChangeArrowheads:
				shapeBuilder.withLock("noChangeArrowheads", (Boolean)props.get(ShapeLocks2.noChangeArrowheads));				
				break;
				
			case noChangeShapeType:
				shapeBuilder.withLock("noChangeShapeType", (Boolean)props.get(ShapeLocks2.noChangeShapeType));				
				break;
				
			case noSlection:
				shapeBuilder.withLock("noSelect", (Boolean)props.get(ShapeLocks2.noSlection));				
				break;
				
			case noGroup:
				shapeBuilder.withLock("noGrp", (Boolean)props.get(ShapeLocks2.noGroup));				
				break;
				
			case noEditPoints:
				shapeBuilder.withLock("noEditPoints", (Boolean)props.get(ShapeLocks2.noEditPoints));				
				break;

			default:
				break;
			}
			
		}

		shapeBuilder.withColorMode(readWrapMode(properties));
		
		shapeBuilder.withLineStyle(buildLineProps(properties));
		
		shapeBuilder.withAnchor(buildTransform(properties, shapeGridLine1));
		
		String colorSchemeMapAliasStr = EscherConverter.toPresetName(shapeGridLine1.getShapeTypeName());
		
		Map adjustments = presetAdjustments(properties, colorSchemeMapAliasStr);
		if(adjustments!=null&&adjustments.size()>0){
			// Adjustments are passed only when presetAdjustments returns a non-empty map; null
			// covers the preset names it excludes.
			shapeBuilder.withTextBody(new ShapeLayout(PresetGeometries.create(new NamedPropertyValue(colorSchemeMapAliasStr, adjustments))));
		}else{
			shapeBuilder.withTextBody(new ShapeLayout(PresetGeometries.create(new NamedPropertyValue(colorSchemeMapAliasStr))));
		}
		
		// Look up the connector rule for this shape in the solver container
		if(masterBackground!=null&&masterBackground.getChildren().size()>0){
			
			int flen = masterBackground.getChildren().size();
			int i = 0;
			ShapeBoundsRecord shapeLineProgId;
			// Linear search for the first ShapeBoundsRecord matching the id; shapeLineProgId is
			// reset to null when the end is reached, so a non-matching record is never kept.
			while (true) {
				if (i == flen) {
					shapeLineProgId = null;
					break;
				}
				Record2 __ = masterBackground.getChild(i);
				if (__ instanceof ShapeBoundsRecord) {
					shapeLineProgId = (ShapeBoundsRecord)__;
					if (shapeLineProgId.getY2() == id) {
						break;
					}
				}
				i++;
			}
			
			if(shapeLineProgId!=null){
				// Y1 and X2 become shape ids under the page's "03_Slide_Shape" key, and Dx and Dy
				// are passed beside them to withFillRef and withLineRef.
				int progIdA = shapeLineProgId.getY1();
				int progIdB = shapeLineProgId.getDx();
				int progIdC = shapeLineProgId.getX2();
				int progIdD = shapeLineProgId.getDy();
				
				TypedKey keyA = TypedKey.of(Shape2.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_Shape").toString());
				
				if (document.getKeyMap().getGenerator(keyA)==null) {
					document.getKeyMap().addGenerator(keyA, new KeyGenerator2(1L));
				}
				
				PrefixedId shapeBID = document.getKeyMap().getGenerator(keyA).fromString(String.valueOf(progIdA));
				PrefixedId shapeEID = document.getKeyMap().getGenerator(keyA).fromString(String.valueOf(progIdC));
				
				shapeBuilder.withFillRef(shapeBID, progIdB);
				shapeBuilder.withLineRef(shapeEID, progIdD);
			}
		}
		
		styleShape = shapeBuilder.buildStyled(document);
		
		return styleShape;
	}
	
	/**
	 * Builds a text shape for a record whose property list is null, with fixed defaults: every
	 * lock off except noChangeShapeType, the foreground fill, a single 9525-wide line, and body
	 * insets of 91440 and 45720 (0.1 and 0.05 inch in EMU). Flips and the anchor come from the
	 * shape record.
	 */
	private TextShape buildPresetTextShape(ContainerRecord3 shapeLine) {
		
		short shapeType = shapeLine.getShapeRecord().getFormat();

		TypedKey key = TypedKey.of(TextShape.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_TextShape").toString());
		
		if (document.getKeyMap().getGenerator(key)==null) {
			document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
		}
		
		int id = shapeLine.getShapeId();
		PrefixedId lineShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(id));
		
		document.getKeyMap().getGenerator(key).register(lineShapeId);

		TextShapeBuilder shapeBuilder = new TextShapeBuilder(lineShapeId, shapeLine.getShapeTypeName());
		
		shapeBuilder.withLock("noAdjustHandles", false);
		shapeBuilder.withLock("noChangeArrowheads", false);
		shapeBuilder.withLock("noChangeAspect", false);
		shapeBuilder.withLock("noChangeShapeType", true);
		shapeBuilder.withLock("noEditPoints", false);
		shapeBuilder.withLock("noGrp", false);
		shapeBuilder.withLock("noMove", false);
		shapeBuilder.withLock("noResize", false);
		shapeBuilder.withLock("noRot", false);
		shapeBuilder.withLock("noSelect", false);
		shapeBuilder.withLock("noTextEdit", false);
		shapeBuilder.withColorMode(ColorMode.Automatic);
		shapeBuilder.withFillProperties(new ObjectRefMatcher(ColorValue.FOREGROUND_DEFAULT));
		
		ChartRecordRegistry defaultLineProps = new ChartRecordRegistry();
		defaultLineProps.put(1801, PropertyValues.of(0x2, 9525));		
		defaultLineProps.put(1802, EnumValue2.of(CompoundLineType.SINGLE_LINE));		
		defaultLineProps.put(1803, ArrayPattern.NULL_PATTERN);		
		defaultLineProps.put(1804, new ObjectRefMatcher(ColorValue.BACKGROUND_DEFAULT));		
		defaultLineProps.put(1805, EnumValue2.of(ArrowType.NONE));		
		defaultLineProps.put(1807, EnumValue2.of(ArrowLength.Medium));		
		defaultLineProps.put(1806, EnumValue2.of(ArrowWidth.Medium));		
		defaultLineProps.put(1808, EnumValue2.of(ArrowType.NONE));		
		defaultLineProps.put(1810, EnumValue2.of(ArrowLength.Medium));		
		defaultLineProps.put(1809, EnumValue2.of(ArrowWidth.Medium));		
		defaultLineProps.put(1811, EnumValue2.of(LineJoin.Round));		
		defaultLineProps.put(1813, EnumValue2.of(LineCap.Flat));		
		defaultLineProps.put(1812, IntPropertyValue.FULL);		
		
		shapeBuilder.withLineStyle(defaultLineProps);
		
		Records1900Registry shapeBodyProperties = new Records1900Registry();
		shapeBodyProperties.put(1905, EnumValue2.of(TextDirection.Horizontal));
		shapeBodyProperties.put(1906, BoolValue.TRUE);
		shapeBodyProperties.put(1907, PropertyValues.of(0x2, 91440));
		shapeBodyProperties.put(1908, PropertyValues.of(0x2, 45720));
		shapeBodyProperties.put(1909, PropertyValues.of(0x2, 91440));
		shapeBodyProperties.put(1910, PropertyValues.of(0x2, 45720));
		shapeBodyProperties.put(1914, BoolValue.FALSE);
		shapeBodyProperties.put(1918, BoolValue.TRUE);
		shapeBodyProperties.put(1919, EnumValue2.of(AutoFitType.ShapeFix));
		
		shapeBuilder.withTextStyle(shapeBodyProperties);
		
		StyleAttributes shapeEffects = new StyleAttributes();
		
		ImageBlipRecord fopt7 = shapeLine.getShapeRecord();
		
		boolean isHorzFlip = fopt7.isFlag64Set();
		boolean isVertFlip = fopt7.isFlag128Set();
		
		String girdStyleNameTrapezoid = "Trapezoid";
		if(girdStyleNameTrapezoid.equals(shapeLine.getShapeTypeName())){
			if(isVertFlip){
				isVertFlip = false;
			}else{
				isVertFlip = true;
			}
		}
		
		shapeEffects.put(StyleAttributes.FLIP_H, Boolean.valueOf(isHorzFlip));
		shapeEffects.put(StyleAttributes.FLIP_V, Boolean.valueOf(isVertFlip));
		
		// No rotation property is read here; the angle is 360 when buildTransform's mirroring rule
		// would apply, and 0 otherwise.
		int rotationValue;
		if(girdStyleNameTrapezoid.equals(shapeLine.getShapeTypeName())){
			
			if(isHorzFlip&&isVertFlip){
				rotationValue = 360;
			}else if(!isHorzFlip&&!isVertFlip){
				rotationValue = 360;
			}else{
				rotationValue = 0;
			}
			
		}else if(isHorzFlip&&!isVertFlip){
			rotationValue = 360;
		}else if(!isHorzFlip&&isVertFlip){
			rotationValue = 360;
		}else{
			rotationValue = 0;
		}
		
		shapeEffects.put(StyleAttributes.ROTATION, Integer.valueOf(60000*rotationValue));
		
		LongRectangle longRectangleOff = EscherConverter.getAnchor(shapeLine);
		long groupShapeAttributesOff1 = (long)(longRectangleOff.left*1587.5F);
		long groupShapeAttributesOff2 = (long)(longRectangleOff.top*1587.5F);
		long groupShapeAttributesOff3 = (long)(longRectangleOff.width*1587.5F);
		long groupShapeAttributesOff4 = (long)(longRectangleOff.height*1587.5F);
		
		long mt4 = groupShapeAttributesOff3/2L+groupShapeAttributesOff1;
		long mt3 = groupShapeAttributesOff4/2L+groupShapeAttributesOff2;
		if((45<=rotationValue&&rotationValue<135)||(225<=rotationValue&&rotationValue<315)){
			long tempmt = groupShapeAttributesOff3+groupShapeAttributesOff4;
			
			groupShapeAttributesOff4 = tempmt-groupShapeAttributesOff4;
			groupShapeAttributesOff3 = tempmt-groupShapeAttributesOff4;
			groupShapeAttributesOff1 = mt4-groupShapeAttributesOff3/2L;
			groupShapeAttributesOff2 = mt3-groupShapeAttributesOff4/2L;
		}
		
		shapeEffects.put(StyleAttributes.OFFSET, LongPair.of(groupShapeAttributesOff1, groupShapeAttributesOff2));
		shapeEffects.put(StyleAttributes.EXTENT, LongPair2.of(groupShapeAttributesOff3, groupShapeAttributesOff4));
		
		shapeBuilder.withAnchor(shapeEffects);
		
		if(shapeType==0){
			
		    ShapeDefinition gridLineContext = buildGeometryPath(shapeLine);
			if(gridLineContext!=null){
				shapeBuilder.withTextBody(new ShapeLayout(gridLineContext));
			}
			
		}else{

			String colorSchemeMapAliasStr = EscherConverter.toPresetName(shapeLine.getShapeTypeName());
			shapeBuilder.withTextBody(new ShapeLayout(PresetGeometries.create(new NamedPropertyValue(colorSchemeMapAliasStr))));
		}
		
		TextBody fillStyle;
		if((ExBlobRecord)shapeLine.getClientTextbox()!=null){
			
			fillStyle = EscherConverter.readTextBody(shapeLine);
			if(fillStyle!=null){
				ContainerRecordFactory shapeResultStruct = buildParagraphStyle(shapeLine, fillStyle);
				if(shapeResultStruct!=null){
					shapeBuilder.withParagraphStyle(shapeResultStruct);
				}
			}
		}else{
			fillStyle = null;
		}
		
		TextShape lineWrap = shapeBuilder.buildText(document);
		
		// Text is applied only after the shape is built, because the resolver works on the built
		// shape's text and property lists; placeholder handling is off here.
		if(fillStyle!=null){
			shapeContext.setText(lineWrap.getText());
			shapeContext.setRunProperties(lineWrap.getSpanProperties());
			shapeContext.setParagraphProperties(lineWrap.getParagraphProperties());
			shapeContext.apply(fillStyle, false);
		}
		
		return lineWrap;
	}
	
	/**
	 * Builds a text-capable shape from its properties; shapes with no property list go to
	 * buildPresetTextShape. Freeform formats 0 and 100 need both vertex and segment arrays, else
	 * null. Locks, fill, placeholder, line, body, transform, geometry and text are set in that
	 * order, and the text resolver then styles the built text.
	 */
	private TextShape buildTextShape(ContainerRecord3 shape) {
		
		TextShape textShape = null;
		PageEntryContainer ruler = null;
		short shapeType = shape.getShapeRecord().getFormat();
		PropertyList properties = shape.getProperties();
		if(shapeType==0||100==shapeType){
			byte[] pVertices = properties.getVertices();
			byte[] pSegmentInfo = properties.getSegmentInfo();
			if(pVertices==null||pSegmentInfo==null){
				return textShape;
			}
		}
		if(properties!=null){
			// Shapes carrying geometry text (WordArt) take their fill and line from the text runs
			boolean hasGeometryText = false;
			// Property 192 holds geometry text; when present, fill and line are not set on the
			// shape but on the text run added by applyGeometryText.
			if((ArrayProperty)properties.getProperty(192)!=null){
				hasGeometryText = true;
			}
			
			TypedKey key = TypedKey.of(TextShape.class, new StringBuilder(String.valueOf(String.valueOf(slideIndex))).append("03_Slide_TextShape").toString());
			
			if (document.getKeyMap().getGenerator(key)==null) {
				document.getKeyMap().addGenerator(key, new KeyGenerator2(1L));
			}
			
			int id = shape.getShapeId();
			PrefixedId textShapeId = document.getKeyMap().getGenerator(key).fromString(String.valueOf(id));
			
			document.getKeyMap().getGenerator(key).register(textShapeId);

			TextShapeBuilder shapeBuilder = new TextShapeBuilder(textShapeId, shape.getShapeTypeName());
			
			List fbWord7Field = new ArrayList();
			fbWord7Field.add(ShapeLocks2.noAdjustHandles);
			fbWord7Field.add(ShapeLocks2.noChangeArrowheads);
			fbWord7Field.add(ShapeLocks2.noChangeAspect);
			fbWord7Field.add(ShapeLocks2.noChangeShapeType);
			fbWord7Field.add(ShapeLocks2.noEditPoints);
			fbWord7Field.add(ShapeLocks2.noGroup);
			fbWord7Field.add(ShapeLocks2.noMove);
			fbWord7Field.add(ShapeLocks2.noResize);
			fbWord7Field.add(ShapeLocks2.noRotation);
			fbWord7Field.add(ShapeLocks2.noSlection);
			fbWord7Field.add(ShapeLocks2.noTextEdit);
			
			// noTextEdit is requested only by this builder, so connectors and pictures never carry
			// that lock.
			Map props = collectLockFlags(fbWord7Field, properties);
			Iterator iterator = props.keySet().iterator();
			
			while(iterator.hasNext()){
				
				switch((ShapeLocks2)iterator.next()){
				
				case noAdjustHandles:
					shapeBuilder.withLock("noAdjustHandles", (Boolean)props.get(ShapeLocks2.noAdjustHandles));
					break;
					
				case noChangeArrowheads:
					shapeBuilder.withLock("noChangeArrowheads", (Boolean)props.get(ShapeLocks2.noChangeArrowheads));
					break;
					
				case noChangeAspect:
					shapeBuilder.withLock("noChangeAspect", (Boolean)props.get(ShapeLocks2.noChangeAspect));
					break;
					
				case noChangeShapeType:
					shapeBuilder.withLock("noChangeShapeType", (Boolean)props.get(ShapeLocks2.noChangeShapeType));
					break;
					
				case noEditPoints:
					shapeBuilder.withLock("noEditPoints", (Boolean)props.get(ShapeLocks2.noEditPoints));
					break;
					
				case noGroup:
					shapeBuilder.withLock("noGrp", (Boolean)props.get(ShapeLocks2.noGroup));
					break;
					
				case noMove:
					shapeBuilder.withLock("noMove", (Boolean)props.get(ShapeLocks2.noMove));
					break;
					
				case noResize:
					shapeBuilder.withLock("noResize", (Boolean)props.get(ShapeLocks2.noResize));
					break;
					
				case noRotation:
					shapeBuilder.withLock("noRot", (Boolean)props.get(ShapeLocks2.noRotation));
					break;
					
				case noSlection:
					shapeBuilder.withLock("noSelect", (Boolean)props.get(ShapeLocks2.noSlection));
					break;
					
				case noTextEdit:
					shapeBuilder.withLock("noTextEdit", ((Boolean)props.get(ShapeLocks2.noTextEdit)).booleanValue());
					break;
					
				default:
					break;
				}
			}
			
			shapeBuilder.withColorMode(readWrapMode(properties));
			if(!hasGeometryText){
				AbstractValue fillValue = buildFill(shape);
				if(fillValue!=null){
					shapeBuilder.withFillProperties(fillValue);
				}
			}
			// Date, footer and slide-number placeholders on slides are not marked as placeholders,
			// matching buildPlaceholder, which returns null for them.
			boolean isPlaceholder = hasPlaceholder(shape);
			if(isPlaceholder){
				shapeBuilder.withShapeRecord(buildPlaceholder(shape));
			}
			if(!hasGeometryText){
				shapeBuilder.withLineStyle(buildLineProps(properties));
			}
			shapeBuilder.withTextStyle(buildBodyProperties(properties));
			shapeBuilder.withAnchor(buildTransform(properties, shape));
			
			// Preset geometry is used for every format except 0, and for format 100 only when it
			// has adjustment values; otherwise the path built from the vertex arrays is used.
			if(shapeType!=0&&(100!=shapeType||hasAdjustments(properties))){
				String colorSchemeMapAliasStr = EscherConverter.toPresetName(shape.getShapeTypeName());
				Map adjustments = presetAdjustments(properties, colorSchemeMapAliasStr);
				if(adjustments!=null&&adjustments.size()>0){
					shapeBuilder.withTextBody(new ShapeLayout(PresetGeometries.create(new NamedPropertyValue(colorSchemeMapAliasStr, adjustments))));
				}else{
					shapeBuilder.withTextBody(new ShapeLayout(PresetGeometries.create(new NamedPropertyValue(colorSchemeMapAliasStr))));
				}
			}else{
				ShapeDefinition geometry = buildGeometryPath(shape);
				if(geometry!=null){
					shapeBuilder.withTextBody(new ShapeLayout(geometry));
				}
			}
			
			TextBody textBody;
			// The body is read only when the shape has a client text box; a body whose list style
			// cannot be built still has its text applied after build.
			if((ExBlobRecord)shape.getClientTextbox()!=null){
				textBody = EscherConverter.readTextBody(shape);
				if(textBody!=null){
					ContainerRecordFactory listStyle = buildParagraphStyle(shape, textBody);
					if(listStyle!=null){
						shapeBuilder.withParagraphStyle(listStyle);
					}
				}
			}else{
				textBody = null;
			}
			// Built before the resolver pass because apply works on the built shape's text, run
			// and paragraph lists.
			textShape = shapeBuilder.buildText(document);
			if(textBody!=null){
				DocumentContainer clientData = shape.getClientData();
				if(clientData!=null){
					IntegerAtom textReference = textBody.getTextReference();
					// A text reference is looked up in customShapeTable with the slide's persist
					// id from findSlideId; without a reference, the client data's own page entries
					// are used.
					if(textReference!=null){
						if(customShapeTable!=null){
							int textIndex = textReference.getValue();
							ruler = customShapeTable.findValue(textIndex, findSlideId(slideIndex));
						}
					}else{
						ruler = clientData.findPageEntries();
					}
					if(ruler!=null){
						shapeContext.setRuler(ruler);
					}
				}
				shapeContext.setText(textShape.getText());
				shapeContext.setRunProperties(textShape.getSpanProperties());
				shapeContext.setParagraphProperties(textShape.getParagraphProperties());
				shapeContext.apply(textBody, isPlaceholder);
			}
			// Geometry text is appended to whatever text the resolver pass has already placed in
			// the shape.
			if(hasGeometryText){
				applyGeometryText(textShape, shape);
			}
			return textShape;
		}
		textShape = buildPresetTextShape(shape);
		return textShape;
	}
	
	/**
	 * Appends the decoded geometry text from the shape's properties to the shape's text and gives
	 * it one run whose size, fill and line come from the shape. Size is property 195 as 16.16
	 * fixed point, 36 when absent, times 100; 0x00180000 gives 24 and then 2400. The run and an
	 * empty paragraph entry are inserted at the last character index.
	 */
	public void applyGeometryText(TextShape textShape, ContainerRecord3 shape) {
		
		PropertyList properties = shape.getProperties();
		byte[] textData = properties.getGeometryText();
		if(textData!=null){
			String text = StringCodec.decode(textData);
			int length = text.length();
			textShape.getText().append(text);
			PresentationRecordRegistry runProperties = new PresentationRecordRegistry();
			ShapeAtomRecord fontSize = (ShapeAtomRecord)properties.getProperty(195);
			runProperties.put(104, PropertyValues.of(3, (fontSize!=null?fontSize.getValue()>>16:36)*100));
			AbstractValue fillValue = buildFill(shape);
			if(fillValue!=null){
				runProperties.put(107, fillValue);
			}
			runProperties.put(108, ValueWrapper.of(buildLineProps(properties)));
			textShape.getSpanProperties().insert(runProperties, length-1);
			textShape.getParagraphProperties().insert(new ShapeAttributeRegistry(), length-1);
		}
	}
	
	/**
	 * Maps a stored adjustment value to the preset's scale with a linear formula chosen by preset
	 * name; most slopes are close to 100000/21600 = 4.6296. Zero becomes 1e-08, not 0, and names
	 * not listed pass through unchanged.
	 */
	private double scaleAdjustment(double value, String colorSchemeMapAliasStr) {
		
		if(value==0.0){
			
			value = 1e-08;
			
		}else if("Star4".equals(colorSchemeMapAliasStr)||"Star8".equals(colorSchemeMapAliasStr)||"Star16".equals(colorSchemeMapAliasStr)||"Star24".equals(colorSchemeMapAliasStr)||"Star32".equals(colorSchemeMapAliasStr)){
			
			// Example: 10800 gives 49999.68 - 4.6295 * 10800, about 0.74.
			value = 49999.68346595933-4.629531388152078*value;
			
		}else if("Parallelogram".equals(colorSchemeMapAliasStr)){
			
			value = 6.146583750605718*value+0.38079470199591015;
			
		}else if("Trapezoid".equals(colorSchemeMapAliasStr)){
			
			value = 9.965583173996176*value+-0.6271510516235139;
			
		}else if("RoundRect".equals(colorSchemeMapAliasStr)){
			
			// Example: 3600 gives 4.6296 * 3600 - 0.43, about 16666.
			value = 4.629621229303697*value+-0.4282150147446373;
			
		}else if("Octagon".equals(colorSchemeMapAliasStr)||"Hexagon".equals(colorSchemeMapAliasStr)||"Plus".equals(colorSchemeMapAliasStr)||"Can".equals(colorSchemeMapAliasStr)||"Cube".equals(colorSchemeMapAliasStr)||"Bevel".equals(colorSchemeMapAliasStr)||"Donut".equals(colorSchemeMapAliasStr)||"NoSmoking".equals(colorSchemeMapAliasStr)||"Triangle".equals(colorSchemeMapAliasStr)||"Sun".equals(colorSchemeMapAliasStr)||"Moon".equals(colorSchemeMapAliasStr)||"BentConnector3".equals(colorSchemeMapAliasStr)||"CurvedConnector3".equals(colorSchemeMapAliasStr)||"Plaque".equals(colorSchemeMapAliasStr)){
			
			value = 4.629738899542706*value+-0.6526036288560135;
			
		}else if("FoldedCorner".equals(colorSchemeMapAliasStr)){
			
			value = -4.629606099110546*value+99999.7458703939;
			
		}else if("SmileyFace".equals(colorSchemeMapAliasStr)){
			
			value = 4.631304347826087*value+-76486.69217391305;
			
		}else if("BracketPair".equals(colorSchemeMapAliasStr)||"BracePair".equals(colorSchemeMapAliasStr)||"LeftBrace".equals(colorSchemeMapAliasStr)||"RightBrace".equals(colorSchemeMapAliasStr)||"VerticalScroll".equals(colorSchemeMapAliasStr)||"HorizontalScroll".equals(colorSchemeMapAliasStr)){
			
			value = 4.629601963504428*value+0.29879415217146743;
			
		}else if("LeftBracket".equals(colorSchemeMapAliasStr)||"RightBracket".equals(colorSchemeMapAliasStr)){
			
			value = 11.365243004418263*value+0.43888070691900793;
			
		}else if("WedgeRectCallout".equals(colorSchemeMapAliasStr)||"WedgeRoundRectCallout".equals(colorSchemeMapAliasStr)||"WedgeEllipseCallout".equals(colorSchemeMapAliasStr)||"CloudCallout".equals(colorSchemeMapAliasStr)){
			
			value = 4.629697372796808*value+-50000.44812105088;
		}
		
		return value;
	}
	
	/**
	 * Returns null for the arrow, callout, arc, ribbon and wave presets listed first, so callers
	 * build those presets without adjustments. Otherwise properties 327 to 336 become adj1 to
	 * adj10 when both 327 and 328 exist; 327 alone becomes adj1 for the two connectors and adj for
	 * other presets; 328 alone becomes adj2. With neither present the map is empty.
	 */
	private Map presetAdjustments(PropertyList properties, String colorSchemeMapAliasStr) {
		
		Map adjustments = null;

		if("RightArrow".equals(colorSchemeMapAliasStr)||"LeftArrow".equals(colorSchemeMapAliasStr)||"UpArrow".equals(colorSchemeMapAliasStr)||"DownArrow".equals(colorSchemeMapAliasStr)||"LeftRightArrow".equals(colorSchemeMapAliasStr)||"UpDownArrow".equals(colorSchemeMapAliasStr)||"QuadArrow".equals(colorSchemeMapAliasStr)||"LeftRightUpArrow".equals(colorSchemeMapAliasStr)||"BentArrow".equals(colorSchemeMapAliasStr)||"UturnArrow".equals(colorSchemeMapAliasStr)||"LeftUpArrow".equals(colorSchemeMapAliasStr)||"BentUpArrow".equals(colorSchemeMapAliasStr)||"CurvedRightArrow".equals(colorSchemeMapAliasStr)||"CurvedLeftArrow".equals(colorSchemeMapAliasStr)||"CurvedUpArrow".equals(colorSchemeMapAliasStr)||"CurvedDownArrow".equals(colorSchemeMapAliasStr)||"StripedRightArrow".equals(colorSchemeMapAliasStr)||"NotchedRightArrow".equals(colorSchemeMapAliasStr)||"HomePlate".equals(colorSchemeMapAliasStr)||"Chevron".equals(colorSchemeMapAliasStr)||"RightArrowCallout".equals(colorSchemeMapAliasStr)||"LeftArrowCallout".equals(colorSchemeMapAliasStr)||"UpArrowCallout".equals(colorSchemeMapAliasStr)||"DownArrowCallout".equals(colorSchemeMapAliasStr)||"LeftRightArrowCallout".equals(colorSchemeMapAliasStr)||"UpDownArrowCallout".equals(colorSchemeMapAliasStr)||"QuadArrowCallout".equals(colorSchemeMapAliasStr)||"CircularArrow".equals(colorSchemeMapAliasStr)||"Arc".equals(colorSchemeMapAliasStr)||"BlockArc".equals(colorSchemeMapAliasStr)||"Ribbon2".equals(colorSchemeMapAliasStr)||"Ribbon".equals(colorSchemeMapAliasStr)||"EllipseRibbon2".equals(colorSchemeMapAliasStr)||"EllipseRibbon".equals(colorSchemeMapAliasStr)||"Wave".equals(colorSchemeMapAliasStr)||"DoubleWave".equals(colorSchemeMapAliasStr)||"BorderCallout1".equals(colorSchemeMapAliasStr)||"BorderCallout2".equals(colorSchemeMapAliasStr)||"BorderCallout3".equals(colorSchemeMapAliasStr)||"AccentCallout1".equals(colorSchemeMapAliasStr)||"AccentCallout2".equals(colorSchemeMapAliasStr)||"AccentCallout3".equals(colorSchemeMapAliasStr)||"Callout1".equals(colorSchemeMapAliasStr)||"Callout2".equals(colorSchemeMapAliasStr)||"Callout3".equals(colorSchemeMapAliasStr)||"AccentBorderCallout1".equals(colorSchemeMapAliasStr)||"AccentBorderCallout2".equals(colorSchemeMapAliasStr)||"AccentBorderCallout3".equals(colorSchemeMapAliasStr)){
			
			return adjustments;
		}
		
		if(properties!=null){
			ShapeAtomRecord properties1 = (ShapeAtomRecord)properties.getProperty(327);
			ShapeAtomRecord properties2 = (ShapeAtomRecord)properties.getProperty(328);
			ShapeAtomRecord properties3 = (ShapeAtomRecord)properties.getProperty(329);
			ShapeAtomRecord properties4 = (ShapeAtomRecord)properties.getProperty(330);
			ShapeAtomRecord properties5 = (ShapeAtomRecord)properties.getProperty(331);
			ShapeAtomRecord properties6 = (ShapeAtomRecord)properties.getProperty(332);
			ShapeAtomRecord properties7 = (ShapeAtomRecord)properties.getProperty(333);
			ShapeAtomRecord properties8 = (ShapeAtomRecord)properties.getProperty(334);
			ShapeAtomRecord properties9 = (ShapeAtomRecord)properties.getProperty(335);
			ShapeAtomRecord properties10 = (ShapeAtomRecord)properties.getProperty(336);
			
			adjustments = new HashMap();
			
			if(properties1!=null){
				if(properties2!=null){
					adjustments.put("adj1", new Double(scaleAdjustment(properties1.getValue(), colorSchemeMapAliasStr)));
					adjustments.put("adj2", new Double(scaleAdjustment(properties2.getValue(), colorSchemeMapAliasStr)));
					if(properties3!=null){
						adjustments.put("adj3", new Double(scaleAdjustment(properties3.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties4!=null){
						adjustments.put("adj4", new Double(scaleAdjustment(properties4.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties5!=null){
						adjustments.put("adj5", new Double(scaleAdjustment(properties5.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties6!=null){
						adjustments.put("adj6", new Double(scaleAdjustment(properties6.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties7!=null){
						adjustments.put("adj7", new Double(scaleAdjustment(properties7.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties8!=null){
						adjustments.put("adj8", new Double(scaleAdjustment(properties8.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties9!=null){
						adjustments.put("adj9", new Double(scaleAdjustment(properties9.getValue(), colorSchemeMapAliasStr)));
					}
					if(properties10!=null){
						adjustments.put("adj10", new Double(scaleAdjustment(properties10.getValue(), colorSchemeMapAliasStr)));
					}
				}else if("BentConnector3".equals(colorSchemeMapAliasStr)||"CurvedConnector3".equals(colorSchemeMapAliasStr)){
					adjustments.put("adj1", new Double(scaleAdjustment(properties1.getValue(), colorSchemeMapAliasStr)));
				}else{
					adjustments.put("adj", new Double(scaleAdjustment(properties1.getValue(), colorSchemeMapAliasStr)));
				}
			}else if(properties2!=null){
				adjustments.put("adj2", new Double(scaleAdjustment(properties2.getValue(), colorSchemeMapAliasStr)));
			}
		
		}
		
		return adjustments;
	}
	
	/**
	 * True when any adjustment property from 327 to 335 is present.
	 */
	private boolean hasAdjustments(PropertyList properties) {
		
		ShapeAtomRecord propertiesSet1 = (ShapeAtomRecord)properties.getProperty(327);
		ShapeAtomRecord propertiesSet2 = (ShapeAtomRecord)properties.getProperty(328);
		ShapeAtomRecord propertiesSet3 = (ShapeAtomRecord)properties.getProperty(329);
		ShapeAtomRecord propertiesSet4 = (ShapeAtomRecord)properties.getProperty(330);
		ShapeAtomRecord propertiesSet5 = (ShapeAtomRecord)properties.getProperty(331);
		ShapeAtomRecord propertiesSet6 = (ShapeAtomRecord)properties.getProperty(332);
		ShapeAtomRecord propertiesSet7 = (ShapeAtomRecord)properties.getProperty(333);
		ShapeAtomRecord propertiesSet8 = (ShapeAtomRecord)properties.getProperty(334);
		ShapeAtomRecord propertiesSet9 = (ShapeAtomRecord)properties.getProperty(335);
		ShapeAtomRecord propertiesSet10 = (ShapeAtomRecord)properties.getProperty(327);
		
		return propertiesSet1!=null||propertiesSet2!=null||propertiesSet3!=null||propertiesSet4!=null||propertiesSet5!=null||propertiesSet6!=null||propertiesSet7!=null||propertiesSet8!=null||propertiesSet9!=null||propertiesSet10!=null;
	}
	
	/**
	 * True when the shape's client data has a placeholder atom, except for date, footer and
	 * slide-number placeholders on slides, which are built as plain shapes.
	 */
	private boolean hasPlaceholder(ContainerRecord3 shape) {
		
		if(shape.getClientData()!=null){
			DocumentContainer clientData = shape.getClientData();
			if(clientData.getColorRef()!=null){
				ColorRefAtom placeholderAtom = clientData.getColorRef();
				if(placeholderAtom!=null){
					PlaceholderType placeholderType = EscherConverter.toPlaceholderType(placeholderAtom.getFlagA());
					return PageType.Slide!=containerType||PlaceholderType.DateTime!=placeholderType&&PlaceholderType.Footer!=placeholderType&&PlaceholderType.SlideNumber!=placeholderType;
				}
			}
		}
		return false;
	}
	
	/**
	 * Picks a fill style from property 384 or, when that is absent, from the fill color, color
	 * mode, fill flags and property 769, then builds the matching fill. Solid and pattern fills
	 * carry an alpha when opacity 386 exists, and a hidden solid fill (readFillColor null) leaves
	 * the result null.
	 */
	private AbstractValue buildFill(ContainerRecord3 shape) {
		
		AbstractValue fillValue = null;
		PropertyList properties = shape.getProperties();
		short shapeType = shape.getShapeRecord().getFormat();
		ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
		int fillAlpha = readAlphaPercent(properties, (short)386);
		ShapeAtomRecord fillTypeProperty = (ShapeAtomRecord)properties.getProperty(384);
		ShapeAtomRecord fillColor = (ShapeAtomRecord)properties.getProperty(385);
		// -1 means no fill
		int fillStyle;
		// Inference order: a fill color means solid; else color mode 8 or 9 means solid and any
		// other mode none; else flags with both 0x100000 and 0x10 mean solid; with no flags, solid
		// unless property 769 exists.
		if(fillTypeProperty==null){
			if(fillColor!=null){
				fillStyle = 0;
			}else{
				ShapeAtomRecord colorMode = (ShapeAtomRecord)properties.getProperty(772);
				if(colorMode!=null){
					if(9==colorMode.getValue()||8==colorMode.getValue()){
						fillStyle = 0;
					}else{
						fillStyle = -1;
					}
				}else{
					ShapeAtomRecord fillFlags = (ShapeAtomRecord)properties.getProperty(447);
					if(fillFlags!=null){
						if((fillFlags.getValue() & 0x100000)!=0&&(fillFlags.getValue() & 0x10)!=0){
							fillStyle = 0;
						}else{
							fillStyle = -1;
						}
					}else if((ShapeAtomRecord)properties.getProperty(769)==null){
						fillStyle = 0;
					}else{
						fillStyle = -1;
					}
				}
			}
		}else{
			// An explicit fill type is used as given, and a value with no case below gives null.
			fillStyle = fillTypeProperty.getValue();
		}
		// Style -1 still yields a value, BLACK_DEFAULT (transparent: no fill), so setFill is still called.
		if(fillStyle==-1){
			fillValue = new ObjectRefMatcher(ColorValue.BLACK_DEFAULT);
		}else{
			switch(fillStyle){
			case 0:
				{
					RgbColor solidFill = readFillColor(properties);
					if(solidFill!=null){
						// fillAlpha is the percent form from readAlphaPercent, 100000 for opaque.
						fillValue = fillOpacity!=null
								? new ObjectRefMatcher(solidFill==null?ColorValue.BLACK_DEFAULT:ColorValue.rgbHex(solidFill.toArgb(), RecordListBase.of(new AlphaTransform(fillAlpha))))
								: new ObjectRefMatcher(solidFill==null?ColorValue.BLACK_DEFAULT:ColorValue.argbHex(solidFill.toArgb()));
					}
					break;
				}
			case 1:
				{
					ShapeAtomRecord patternId = (ShapeAtomRecord)properties.getProperty(390);
					// Needs a valid blip index and a recognized pattern; either failing leaves the
					// result null.
					if(patternId!=null&&hasBlipEntry(patternId.getValue()-1)){
						int colorId = patternId.getValue()-1;
						PresetPattern patternType = EscherConverter.toPatternType(((ShapeRecord4)shapeList.get(colorId)).getBlip());
						ShapeAtomRecord foreColor = (ShapeAtomRecord)properties.getProperty(387);
						ShapeAtomRecord backColor = (ShapeAtomRecord)properties.getProperty(385);
						ColorValue forecolor;
						if(foreColor==null){
							forecolor = ColorValue.FOREGROUND_DEFAULT;
						}else{
							forecolor = ColorValue.argbHex(resolveColor(foreColor.getValue(), 255).toArgb());
						}
						ColorValue backcolor;
						if(backColor==null){
							backcolor = ColorValue.BACKGROUND_DEFAULT;
						}else{
							backcolor = ColorValue.argbHex(resolveColor(backColor.getValue(), 255).toArgb());
						}
						if(patternType!=null){
							fillValue = fillOpacity!=null?new PairKey(patternType, forecolor, backcolor, IntPropertyValue.of(fillAlpha)):new PairKey(patternType, forecolor, backcolor);
						}
					}
					break;
				}
			case 2:
			case 3:
				{
					ShapeAtomRecord pictureId = (ShapeAtomRecord)properties.getProperty(390);
					if(pictureId!=null){
						// Shares the picture id cache with buildShapeNode and buildBlipFill, keyed
						// by the zero-based index.
						int pictureIndex = pictureId.getValue()-1;
						PrefixedId ref;
						if(pictureCache.get(pictureIndex)==null){
							if(document.getKeyMap().getGenerator(PowerPointDocument.layoutKey)!=null){
								ref = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
								pictureCache.put(new Integer(pictureIndex), ref);
							}else{
								ref = null;
							}
						}else{
							ref = (PrefixedId)pictureCache.get(pictureIndex);
						}
						RectPropertyValue cropping = new RectPropertyValue(0, 0, 0, 0);
						RectPropertyValue filloffsets = new RectPropertyValue(0, 0, 0, 0);
						fillValue = fillOpacity!=null
								? 2==fillStyle?new OuterShadow(ref, cropping, filloffsets, IntPropertyValue.of(fillAlpha), true)
								: new OuterShadow(ref, cropping, filloffsets, IntPropertyValue.of(fillAlpha))
								: 2==fillStyle?new OuterShadow(ref, cropping, filloffsets, null, true)
								: new OuterShadow(ref, cropping, filloffsets);
					}
					break;
				}
			case 4:
				fillValue = buildLinearGradient(shape);
				break;
			case 5:
				fillValue = buildPathGradient(shape, ClipShape.Rectangle, fillStyle);
				break;
			case 6:
				// Style 6 gives shape formats 1 and 2 a rectangular path gradient and all other
				// formats a circular one.
				fillValue = 1!=shapeType&&2!=shapeType?3==shapeType?buildPathGradient(shape, ClipShape.Circle, fillStyle):buildPathGradient(shape, ClipShape.Circle, fillStyle)
						: buildPathGradient(shape, ClipShape.Rectangle, fillStyle);
				break;
			case 7:
				fillValue = buildLinearGradient(shape);
				break;
			case 8:
				fillValue = buildPathGradient(shape, ClipShape.Rectangle, fillStyle);
				break;
			default:
				break;
			}
		}
		return fillValue;
	}
	
	/**
	 * Builds a list style for placeholder text by matching its text type against the master's text
	 * styles. The type comes from the slide list's text header at the body's text reference, or
	 * from the body's own header. Title (instance 0), body (1) and other (4, else
	 * footerPlaceholder) styles are passed along, and null is returned when the shape is no
	 * placeholder, there are no master styles, or none has the text type.
	 */
	private ContainerRecordFactory buildParagraphStyle(ContainerRecord3 shape, TextBody textBody) {
		
		ContainerRecordFactory listStyle = null;
		int i = 0;
		if(shape.getClientData()!=null&&shape.getClientData().getColorRef()!=null){
			int textType = -1;
			IntegerAtom textReference = textBody.getTextReference();
			if(textReference!=null){
				int textIndex = textReference.getValue();
				if(colorScheme!=null){
					GroupChild[] textLists = colorScheme.findChildren(slideIndex);
					// The index must fall inside the slide's text list; otherwise textType stays
					// -1.
					if(textLists!=null&&textIndex>=0&&textIndex<textLists.length){
						SingleIntRecord textHeader = textLists[textIndex].getTextHeader();
						if(textHeader!=null){
							textType = textHeader.getValue();
						}
					}
				}
			}else if(textBody.getTextHeader()!=null){
				textType = textBody.getTextHeader().getValue();
			}
			if(masterPlaceholders!=null&&masterPlaceholders.length>0){
				boolean bodyFound = false;
				boolean titleFound = false;
				PlaceholderDefinition bodyStyle = null;
				PlaceholderDefinition titleStyle = null;
				for(int j = 0; j != masterPlaceholders.length; j++){
					if(masterPlaceholders[j].getInstance()==0){
						titleStyle = masterPlaceholders[j];
						titleFound = true;
					}else if(1==masterPlaceholders[j].getInstance()){
						bodyStyle = masterPlaceholders[j];
						bodyFound = true;
					}
					if(titleFound&&bodyFound){
						break;
					}
				}
				int j = 0;
				PlaceholderDefinition otherStyle;
				while(true){
					// Searched separately for instance 4, falling back to the document-level
					// footerPlaceholder when the master has none.
					if(j==masterPlaceholders.length){
						otherStyle = null;
						break;
					}
					if(4==masterPlaceholders[j].getInstance()){
						otherStyle = masterPlaceholders[j];
						break;
					}
					j++;
				}
				if(otherStyle==null){
					otherStyle = footerPlaceholder;
				}
				// The first master style whose instance equals the text type is used.
				for(; i != masterPlaceholders.length; i++){
					if(masterPlaceholders[i].getInstance()==textType){
						PlaceholderDefinition matchingStyle = masterPlaceholders[i];
						return new TextStyleListBuilder(shapeLookup, background).buildLevels(textType, matchingStyle, titleStyle, bodyStyle, otherStyle);
					}
				}
				return listStyle;
			}
		}
		return listStyle;
	}
	
	/**
	 * Builds a path gradient from the shade-color array 407, or from fill color 385 and back color
	 * 387 when that array is missing or empty, then sets the focus rectangle from properties 397
	 * to 400, the clip shape and clamp tiling.
	 */
	private StyleProperties buildPathGradient(ContainerRecord3 shape, ClipShape clipShape, int fillStyle) {
		
		PropertyList properties = shape.getProperties();
		TextStyleBuilder gradientBuilder = new TextStyleBuilder();
		ArrayProperty shadeColors = (ArrayProperty)properties.getProperty(407);
		int[] alphas = null;
		float[] positions;
		int[] colors;
		int count;
		if(shadeColors!=null&&!shadeColors.isEmpty()){
			count = shadeColors.getCount();
			colors = new int[count];
			positions = new float[count];
			if(2==count){
				for(int i = 0; i != count; i++){
					byte[] element = shadeColors.getElement(i);
					int color = LittleEndianReader.getInt(element, 0);
					// Each shade element is a color int followed by a 16.16 position; 32768 gives
					// 0.5, later stored as 50000.
					float position = LittleEndianReader.getInt(element, 4)/65536.0F;
					colors[i] = color;
					positions[i] = position;
				}
				// Per-stop alphas exist only for two stops, from opacity 386 and back opacity 388;
				// longer lists are drawn opaque.
				ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
				ShapeAtomRecord fillBackOpacity = (ShapeAtomRecord)properties.getProperty(388);
				alphas = new int[count];
				alphas[0] = readOpacity(fillOpacity);
				alphas[1] = readOpacity(fillBackOpacity);
			}else{
				for(int i = 0; i != count; i++){
					byte[] element = shadeColors.getElement(i);
					int color = LittleEndianReader.getInt(element, 0);
					float position = LittleEndianReader.getInt(element, 4)/65536.0F;
					colors[i] = color;
					positions[i] = position;
				}
			}
		}else{
			ShapeAtomRecord fillColor = (ShapeAtomRecord)properties.getProperty(385);
			ShapeAtomRecord fillBackColor = (ShapeAtomRecord)properties.getProperty(387);
			ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
			ShapeAtomRecord fillBackOpacity = (ShapeAtomRecord)properties.getProperty(388);
			colors = new int[2];
			positions = new float[2];
			alphas = new int[2];
			// Defaults: 0xFF000000 for the first color and -1 for the second, with stops at 0 and
			// 1.
			colors[0] = fillColor==null?-16777216:fillColor.getValue();
			ShapeAtomRecord fillFlags = (ShapeAtomRecord)properties.getProperty(412);
			if(fillFlags!=null){
				if((fillFlags.getValue() & 8)!=0){
					colors[1] = fillBackColor==null?-1:fillBackColor.getValue();
				}else{
					colors[1] = fillBackColor==null?-1:fillBackColor.getValue();
				}
			}else{
				colors[1] = fillBackColor==null?-1:fillBackColor.getValue();
			}
			positions[0] = 0.0F;
			positions[1] = 1.0F;
			alphas[0] = readOpacity(fillOpacity);
			alphas[1] = readOpacity(fillBackOpacity);
			count = 2;
		}
		StyleProperties gradient;
		// A count of 0 gives null instead of a gradient.
		if(count>0){
			ShapeAtomRecord fillFocus = (ShapeAtomRecord)properties.getProperty(396);
			// With a focus of exactly 100 the stops keep their order, and any other focus value
			// adds no stops. Without a focus the colors are reversed against the positions, and
			// two-stop alphas swap with them.
			if(fillFocus!=null){
				if(100==fillFocus.getValue()){
					if(2==count){
						gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
					}else{
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)(positions[i]*1000.0F*100.0F));
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
					}
				}
			}else if(2!=count){
				for(int i = 0; i != count; i++){
					gradientBuilder.addPosition((int)(positions[i]*1000.0F*100.0F));
				}
				for(int i = count-1; i >= 0; i--){
					gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
				}
			}else{
				gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
				gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
				gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
				gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
			}
			ShapeAtomRecord toLeft = (ShapeAtomRecord)properties.getProperty(397);
			ShapeAtomRecord toTop = (ShapeAtomRecord)properties.getProperty(398);
			ShapeAtomRecord toRight = (ShapeAtomRecord)properties.getProperty(399);
			ShapeAtomRecord toBottom = (ShapeAtomRecord)properties.getProperty(400);
			float right;
			float bottom;
			float top;
			float left;
			// Focus rectangle as left, top, right, bottom: none set gives 0, 0, 1, 1; left and
			// right only give 1, 0, 0, 1; top and bottom only give 0, 1, 1, 0; all four give 0.5
			// each for style 6, 1, 1, 0, 0 for style 5 and zeros otherwise; any other mix gives
			// zeros.
			focusRect: {
				if(toLeft==null&&toTop==null&&toRight==null&&toBottom==null){
					right = 1.0F;
					bottom = 1.0F;
					top = 0.0F;
					left = 0.0F;
				}else if(toLeft!=null&&toTop==null&&toRight!=null&&toBottom==null){
					bottom = 1.0F;
					top = 0.0F;
					left = 1.0F;
					right = 0.0F;
				}else if(toLeft==null&&toTop!=null&&toRight==null&&toBottom!=null){
					top = 1.0F;
					left = 0.0F;
					right = 1.0F;
					bottom = 0.0F;
				}else{
					if(toLeft!=null&&toTop!=null&&toRight!=null&&toBottom!=null){
						ShapeAtomRecord shapeFlags = (ShapeAtomRecord)properties.getProperty(831);
						if(shapeFlags!=null&&shapeFlags.getValue()>0){
							if(6==fillStyle){
								left = 0.5F;
								top = 0.5F;
								right = 0.5F;
								bottom = 0.5F;
								break focusRect;
							}
							if(5==fillStyle){
								top = 1.0F;
								left = 1.0F;
								bottom = 0.0F;
								right = 0.0F;
								break focusRect;
							}
						}else{
							if(6==fillStyle){
								left = 0.5F;
								top = 0.5F;
								right = 0.5F;
								bottom = 0.5F;
								break focusRect;
							}
							if(5==fillStyle){
								top = 1.0F;
								left = 1.0F;
								bottom = 0.0F;
								right = 0.0F;
								break focusRect;
							}
						}
					}
					bottom = 0.0F;
					right = 0.0F;
					top = 0.0F;
					left = 0.0F;
				}
			}
			// The four fractions, scaled so 1 becomes 100000, go to setFontSize, setItalic,
			// setBold and setUnderline in left, top, right, bottom order.
			gradientBuilder.setFontSize(IntPropertyValue.of((int)(left*1000.0F*100.0F)));
			gradientBuilder.setItalic(IntPropertyValue.of((int)(top*1000.0F*100.0F)));
			gradientBuilder.setBold(IntPropertyValue.of((int)(right*1000.0F*100.0F)));
			gradientBuilder.setUnderline(IntPropertyValue.of((int)(bottom*1000.0F*100.0F)));
			gradientBuilder.setAlignment(EnumValue2.of(clipShape));
			gradientBuilder.setPathType(EnumValue2.of(TileMode.Clamp));
			gradient = gradientBuilder.buildStyle();
		}else{
			gradient = null;
		}
		return gradient;
	}
	
	/**
	 * Builds a linear gradient from the same color sources as buildPathGradient, except that the
	 * back color goes through resolveSystemColor when bit 8 of property 412 is set. Focus 100
	 * keeps the stops in order, focus 50 and -50 mirror them into a three-stop or doubled list,
	 * and no focus reverses them; the angle comes from readGradientAngle and scaling from
	 * secondary property 447.
	 */
	private RectGradientFill buildLinearGradient(ContainerRecord3 shape) {
		
		PropertyList properties = shape.getProperties();
		ShapeStyleBuilder gradientBuilder = new ShapeStyleBuilder();
		ArrayProperty shadeColors = (ArrayProperty)properties.getProperty(407);
		int[] alphas = null;
		float[] positions;
		int[] colors;
		int count;
		if(shadeColors!=null&&!shadeColors.isEmpty()){
			count = shadeColors.getCount();
			colors = new int[count];
			positions = new float[count];
			if(2==count){
				for(int i = 0; i != count; i++){
					byte[] element = shadeColors.getElement(i);
					int color = LittleEndianReader.getInt(element, 0);
					float position = LittleEndianReader.getInt(element, 4)/65536.0F;
					colors[i] = color;
					positions[i] = position;
				}
				ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
				ShapeAtomRecord fillBackOpacity = (ShapeAtomRecord)properties.getProperty(388);
				alphas = new int[count];
				alphas[0] = readOpacity(fillOpacity);
				alphas[1] = readOpacity(fillBackOpacity);
			}else{
				for(int i = 0; i != count; i++){
					byte[] element = shadeColors.getElement(i);
					int color = LittleEndianReader.getInt(element, 0);
					float position = LittleEndianReader.getInt(element, 4)/65536.0F;
					colors[i] = color;
					positions[i] = position;
				}
			}
		}else{
			ShapeAtomRecord fillColor = (ShapeAtomRecord)properties.getProperty(385);
			ShapeAtomRecord fillBackColor = (ShapeAtomRecord)properties.getProperty(387);
			ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
			ShapeAtomRecord fillBackOpacity = (ShapeAtomRecord)properties.getProperty(388);
			colors = new int[2];
			positions = new float[2];
			alphas = new int[2];
			colors[0] = fillColor==null?-16777216:fillColor.getValue();
			ShapeAtomRecord fillFlags = (ShapeAtomRecord)properties.getProperty(412);
			if(fillFlags!=null){
				if((fillFlags.getValue() & 8)!=0){
					// Only here is the back color resolved through resolveSystemColor, with flags
					// 0.
					colors[1] = fillBackColor==null?-1:resolveSystemColor(fillBackColor.getValue(), 0);
				}else{
					colors[1] = fillBackColor==null?-1:fillBackColor.getValue();
				}
			}else{
				colors[1] = fillBackColor==null?-1:fillBackColor.getValue();
			}
			positions[0] = 0.0F;
			positions[1] = 1.0F;
			alphas[0] = readOpacity(fillOpacity);
			alphas[1] = readOpacity(fillBackOpacity);
			count = 2;
		}
		RectGradientFill gradient;
		if(count>0){
			int angle = readGradientAngle(properties);
			ShapeAtomRecord fillFocus = (ShapeAtomRecord)properties.getProperty(396);
			if(fillFocus!=null){
				int focus = fillFocus.getValue();
				if(100==focus){
					if(2==count){
						gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
					}else{
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)(positions[i]*1000.0F*100.0F));
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
					}
				}else if(50==focus){
					// Mirroring with two stops at 0 and 1 gives positions 0, 50000 and 100000;
					// focus 50 at 90 degrees gives colors c0, c1, c0, at other angles c1, c0, c1,
					// and focus -50 gives the opposite order.
					if(90==angle){
						if(2!=count){
							// Multi-stop case: the first half uses each position halved and the
							// second half adds 0.5, so stops 0, 0.5, 1 become 0, 25000, 50000 and
							// then 50000, 75000, 100000, with one half in reverse color order.
							for(int i = 0; i != count; i++){
								gradientBuilder.addPosition((int)(positions[i]/2.0F*1000.0F*100.0F));
								gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
							}
							for(int i = 0; i != count; i++){
								gradientBuilder.addPosition((int)((positions[i]/2.0F+0.5)*1000.0*100.0));
							}
							for(int i = count-1; i >= 0; i--){
								gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
							}
						}else{
							gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
							gradientBuilder.addPosition((int)(positions[1]/2.0F*1000.0F*100.0F));
							gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
						}
					}else if(2!=count){
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)(positions[i]/2.0F*1000.0F*100.0F));
						}
						for(int i = count-1; i >= 0; i--){
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)((positions[i]/2.0F+0.5)*1000.0*100.0));
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
					}else{
						gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]/2.0F*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
					}
				}else if(-50==focus){
					if(90==angle){
						if(2!=count){
							for(int i = 0; i != count; i++){
								gradientBuilder.addPosition((int)(positions[i]/2.0F*1000.0F*100.0F));
							}
							for(int i = count-1; i >= 0; i--){
								gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
							}
							for(int i = 0; i != count; i++){
								gradientBuilder.addPosition((int)((positions[i]/2.0F+0.5)*1000.0*100.0));
								gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
							}
						}else{
							gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
							gradientBuilder.addPosition((int)(positions[1]/2.0F*1000.0F*100.0F));
							gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
							gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
						}
					}else if(2!=count){
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)(positions[i]/2.0F*1000.0F*100.0F));
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
						for(int i = 0; i != count; i++){
							gradientBuilder.addPosition((int)((positions[i]/2.0F+0.5)*1000.0*100.0));
						}
						for(int i = count-1; i >= 0; i--){
							gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
						}
					}else{
						gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]/2.0F*1000.0F*100.0F));
						gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
						gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
					}
				}else if(2==count){
					gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
					gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
					gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
					gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
				}
			}else if(2!=count){
				for(int i = 0; i != count; i++){
					gradientBuilder.addPosition((int)(positions[i]*1000.0F*100.0F));
				}
				for(int i = count-1; i >= 0; i--){
					gradientBuilder.addColor(ColorValue.argbHex(resolveColor(colors[i], 255).toArgb()));
				}
			}else{
				gradientBuilder.addPosition((int)(positions[0]*1000.0F*100.0F));
				gradientBuilder.addPosition((int)(positions[1]*1000.0F*100.0F));
				gradientBuilder.addColor(ColorValue.withAlpha(alphas[1], resolveColor(colors[1], 255).toArgb()));
				gradientBuilder.addColor(ColorValue.withAlpha(alphas[0], resolveColor(colors[0], 255).toArgb()));
			}
			// Angle in 60000ths, so 90 gives 5400000.
			gradientBuilder.setFocusRect(IntValue2.valueOf(60000*angle));
			SecondaryPropertyList secondaryProperties = shape.getSecondaryProperties();
			ShapeAtomRecord fillFlags;
			boolean scaled;
			// Scaled only when secondary property 447 has both bits 0x20 and 0x200000 set.
			if(secondaryProperties!=null&&(fillFlags = (ShapeAtomRecord)secondaryProperties.getProperty(447))!=null&&(fillFlags.getValue() & 0x20)!=0
					&&(fillFlags.getValue() & 0x200000)!=0){
				scaled = true;
			}else{
				scaled = false;
			}
			gradientBuilder.setFillRect(BoolValue.valueOf(scaled));
			gradientBuilder.setPathType(EnumValue2.of(TileMode.Clamp));
			gradient = gradientBuilder.buildRectGradient();
		}else{
			gradient = null;
		}
		return gradient;
	}
	
	/**
	 * Returns placeholder settings keyed 2101 (type), 2103 (atom value) and 2104 (size from flag
	 * B), or null without a placeholder atom or for date, footer and slide-number placeholders on
	 * slides.
	 */
	private ChartSeriesRegistry buildPlaceholder(ContainerRecord3 shape) {
		
		DocumentContainer clientData = shape.getClientData();
		if(clientData!=null){
			ColorRefAtom placeholderAtom = clientData.getColorRef();
			if(placeholderAtom!=null){
				ChartSeriesRegistry placeholder = new ChartSeriesRegistry();
				PlaceholderType placeholderType = EscherConverter.toPlaceholderType(placeholderAtom.getFlagA());
				if(PageType.Slide==containerType&&(PlaceholderType.DateTime==placeholderType||PlaceholderType.Footer==placeholderType||PlaceholderType.SlideNumber==placeholderType)){
					return null;
				}
				placeholder.put(2101, EnumValue2.of(placeholderType));
				placeholder.put(2103, IntProperty2.valueOf(placeholderAtom.getValue()));
				placeholder.put(2104, EnumValue2.of(EscherConverter.toPlaceholderSize(placeholderAtom.getFlagB())));
				return placeholder;
			}
		}
		return null;
	}
	
	/**
	 * Builds text body settings keyed 1905 to 1919 from text properties, with insets defaulting to
	 * 91440 left and right and 45720 top and bottom.
	 */
	private Records1900Registry buildBodyProperties(PropertyList properties) {
		
		Records1900Registry bodyProperties = new Records1900Registry();
		ShapeAtomRecord textDirection = (ShapeAtomRecord)properties.getProperty(137);
		bodyProperties.put(1905, EnumValue2.of(textDirection==null?TextDirection.Horizontal:EscherConverter.toTextDirection(textDirection.getValue())));
		ShapeAtomRecord wrapText = (ShapeAtomRecord)properties.getProperty(133);
		// Wrap value 2 turns wrapping off; any other value, or none, keeps it on.
		if(wrapText!=null&&2==wrapText.getValue()){
			bodyProperties.put(1906, BoolValue.FALSE);
		}else{
			bodyProperties.put(1906, BoolValue.TRUE);
		}
		ShapeAtomRecord insetLeft = (ShapeAtomRecord)properties.getProperty(129);
		bodyProperties.put(1907, PropertyValues.of(2, insetLeft==null?91440:insetLeft.getValue()));
		ShapeAtomRecord insetTop = (ShapeAtomRecord)properties.getProperty(130);
		bodyProperties.put(1908, PropertyValues.of(2, insetTop==null?45720:insetTop.getValue()));
		ShapeAtomRecord insetRight = (ShapeAtomRecord)properties.getProperty(131);
		bodyProperties.put(1909, PropertyValues.of(2, insetRight==null?91440:insetRight.getValue()));
		ShapeAtomRecord insetBottom = (ShapeAtomRecord)properties.getProperty(132);
		bodyProperties.put(1910, PropertyValues.of(2, insetBottom==null?45720:insetBottom.getValue()));
		if((ArrayProperty)properties.getProperty(192)!=null){
			bodyProperties.put(1914, BoolValue.TRUE);
		}else{
			bodyProperties.put(1914, BoolValue.FALSE);
		}
		ShapeAtomRecord textFlags = (ShapeAtomRecord)properties.getProperty(191);
		// Any positive property 191 sets 1918 to FALSE; the same value then selects the autofit
		// below.
		if(textFlags!=null&&textFlags.getValue()>0){
			bodyProperties.put(1918, BoolValue.FALSE);
		}else{
			bodyProperties.put(1918, BoolValue.TRUE);
		}
		ShapeAtomRecord fitFlags = (ShapeAtomRecord)properties.getProperty(191);
		if(fitFlags!=null&&fitFlags.getValue()>0){
			int flags = fitFlags.getValue();
			// With both 0x40000 and 0x20000 set, bit 2 selects ShapeFix and its absence
			// NormalScaleFix; a positive value without both bits stores no autofit, while a
			// missing or non-positive value stores NoFix.
			if((0x40000 & flags)!=0&&(0x20000 & flags)!=0&&(flags & 2)!=0){
				bodyProperties.put(1919, EnumValue2.of(AutoFitType.ShapeFix));
			}else if((0x40000 & flags)!=0&&(0x20000 & flags)!=0&&(flags & 2)==0){
				bodyProperties.put(1919, EnumValue2.of(AutoFitType.NormalScaleFix));
			}
		}else{
			bodyProperties.put(1919, EnumValue2.of(AutoFitType.NoFix));
		}
		return bodyProperties;
	}
	
	/**
	 * Line color 448 (0 when absent) with opacity 449 shifted right 8 bits as alpha; 0x10000 gives
	 * 256, which is clamped to 255.
	 */
	private RgbColor readLineColor(PropertyList properties) {
		
		ShapeAtomRecord lineColor = (ShapeAtomRecord)properties.getProperty(448);
		ShapeAtomRecord lineOpacity = (ShapeAtomRecord)properties.getProperty(449);
		int color = 0;
		if(lineColor!=null){
			color = lineColor.getValue();
		}
		int alpha;
		if(lineOpacity==null){
			alpha = 255;
		}else{
			alpha = lineOpacity.getValue()>>8;
		}
		return resolveColor(color, alpha>=255?255:alpha & 0xff);
	}
	
	/**
	 * Returns null when fill flags 447 have 0x100000 set and 0x10 clear, which hides the fill;
	 * otherwise the fill color with opacity 386 as alpha.
	 */
	private RgbColor readFillColor(PropertyList properties) {
		
		ShapeAtomRecord fillColor = (ShapeAtomRecord)properties.getProperty(385);
		ShapeAtomRecord fillFlags = (ShapeAtomRecord)properties.getProperty(447);
		ShapeAtomRecord fillOpacity = (ShapeAtomRecord)properties.getProperty(386);
		RgbColor result;
		if(fillFlags!=null&&(fillFlags.getValue() & 0x100000)!=0&&(fillFlags.getValue() & 0x10)==0){
			result = null;
		}else{
			if(fillFlags!=null){
				fillFlags.getValue();
			}
			int color;
			// Without a fill color: flags with both bits give -1 and other flags 0; with no flags,
			// color mode 772 decides (9 gives -1, 8 gives 0xFF000000, others 0), and without a
			// mode the result is -1 unless property 769 exists.
			if(fillColor==null){
				if(fillFlags!=null){
					if((fillFlags.getValue() & 0x100000)!=0&&(fillFlags.getValue() & 0x10)!=0){
						color = -1;
					}else{
						color = 0;
					}
				}else{
					ShapeAtomRecord colorMode = (ShapeAtomRecord)properties.getProperty(772);
					if(colorMode!=null){
						if(9==colorMode.getValue()){
							color = -1;
						}else if(8==colorMode.getValue()){
							color = -16777216;
						}else{
							color = 0;
						}
					}else if((ShapeAtomRecord)properties.getProperty(769)==null){
						color = -1;
					}else{
						color = 0;
					}
				}
			}else if(fillColor!=null){
				color = fillColor.getValue();
			}else{
				color = 0;
			}
			int alpha;
			if(fillOpacity==null){
				alpha = 255;
			}else{
				alpha = fillOpacity.getValue()>>8;
			}
			result = resolveColor(color, alpha>=255?255:alpha & 0xff);
		}
		return result;
	}
	
	/**
	 * Example: 0x08000002 gives index 2 and is replaced by scheme color 2 when background is set;
	 * indexes above 7 or a missing scheme keep the raw value. Only red, green and blue are kept,
	 * with the given alpha added.
	 */
	private RgbColor resolveColor(int color, int alpha) {
		
		// Values from 0x08000000 on index the color scheme
		if(color>=134217728){
			int schemeIndex = color-134217728;
			if(schemeIndex>=0&&schemeIndex<=7&&background!=null){
				color = background.getColor(schemeIndex);
			}
		}
		RgbColor rgb = new RgbColor(color, true);
		return new RgbColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), alpha);
	}
	
	/**
	 * Opacity as 0 to 255 from the value shifted right 8 bits, 255 when absent or at least full;
	 * 0x8000 gives 128.
	 */
	private int readOpacity(ShapeAtomRecord opacity) {
		
		int alpha = 255;
		if(opacity!=null){
			int value = opacity.getValue()>>8;
			if(value<255){
				alpha = value & 0xff;
			}
		}
		return alpha;
	}
	
	/**
	 * Same alpha as readOpacity, scaled so full opacity is 100000.
	 */
	private int readAlphaPercent(PropertyList properties, short propertyId) {
		
		ShapeAtomRecord opacity = (ShapeAtomRecord)properties.getProperty((int)propertyId);
		int value;
		int alpha;
		if(opacity!=null&&(value = opacity.getValue()>>8)<255){
			alpha = value & 0xff;
		}else{
			alpha = 255;
		}
		return (int)(alpha/255.0F*1000.0F*100.0F);
	}
	
	/**
	 * Property 4 is degrees in 16.16 fixed point; 0x005A0000 gives 90, which is reduced mod 360
	 * and then normalized by EscherConverter.
	 */
	private int readRotation(PropertyList properties) {
		
		ShapeAtomRecord rotation = (ShapeAtomRecord)properties.getProperty(4);
		return (int)EscherConverter.normalizeAngle((float)(((rotation==null?0:rotation.getValue())>>16)%360));
	}
	
	/**
	 * Maps the stored fill angle to the output angle: 0 gives 90, -90 and 90 give 0, -135 gives
	 * 45, -45 gives 315, 180 gives 270, and any other value passes through before normalizeAngle.
	 */
	private int readGradientAngle(PropertyList properties) {
		
		int angle = 0;
		ShapeAtomRecord fillAngle = (ShapeAtomRecord)properties.getProperty(395);
		int value = ((fillAngle==null?0:fillAngle.getValue())>>16)%360;
		if(value==0){
			angle = 90;
		}else if(value!=-90){
			if(value==-135){
				angle = 45;
			}else if(value==-45){
				angle = 315;
			}else if(value==180){
				angle = 270;
			}else if(value!=90){
				angle = value;
			}
		}
		return (int)EscherConverter.normalizeAngle((float)angle);
	}
	
	/**
	 * Linear scan of the slide list for a persist ref equal to index, returning that entry's
	 * persist id, or -1 when there is none.
	 */
	private int findSlideId(int index) {
		
		if(colorScheme!=null){
			ShapeGroup[] entries = colorScheme.getGroups();
			for(int i = 0; i != entries.length; i++){
				if(entries[i].getSheet().getPersistRef()==index){
					return entries[i].getSheet().getPersistId();
				}
			}
		}
		return -1;
	}
	
	/**
	 * Inverse of findSlideId on the master list: persist id in, persist ref out, -1 when not
	 * found.
	 */
	private int findMasterIndex(int masterId) {
		
		if(colorSchemeInverse!=null){
			ShapeGroup[] entries = colorSchemeInverse.getGroups();
			for(int i = 0; i != entries.length; i++){
				if(entries[i].getSheet().getPersistId()==masterId){
					return entries[i].getSheet().getPersistRef();
				}
			}
		}
		return -1;
	}
	
	/**
	 * Guards every shapeList.get against a null list and an index out of range.
	 */
	private boolean hasBlipEntry(int index) {
		return shapeList!=null&&index>=0&&index<shapeList.size();
	}
	
	/**
	 * Resolves a color value whose low byte picks a base color from a fixed table, then applies
	 * modifier bits. Bits 16 to 23 are a parameter and bits 8 to 11 choose one operation; bits 12
	 * to 15, seen as 0x80, 0x40 and 0x20 after the shift, request gray, an XOR of 0x80 and
	 * inversion, applied in that order around the operation.
	 */
	private int resolveSystemColor(int color, int flags) {
		
		int result = 13160660;
		int propertyId = 385;
		int maxChannel = 255;
		int minChannel = 0;
		int parameter = color>>16 & 0xff;
		int modification = (color & 0xf00)>>8;
		int modifierFlags = (0xf000 & color)>>8;
		switch(color & 0xff){
		case 0:
			propertyId = 0;
			color = 0;
			break;
		case 1:
			propertyId = 0;
			color = 0;
			result = 0;
			break;
		case 2:
			propertyId = 0;
			color = 0;
			break;
		case 3:
			result = 6956042;
			propertyId = 0;
			color = 0;
			break;
		case 4:
			propertyId = 0;
			color = 0;
			result = 16777215;
			break;
		case 5:
			propertyId = 0;
			color = 0;
			result = 16777215;
			break;
		case 6:
			result = 6956042;
			propertyId = 0;
			color = 0;
			break;
		case 7:
			propertyId = 0;
			color = 0;
			result = 16777215;
			break;
		case 8:
			result = 8421504;
			propertyId = 0;
			color = 0;
			break;
		case 9:
			propertyId = 0;
			color = 0;
			result = 0;
			break;
		case 10:
			result = 8421504;
			propertyId = 0;
			color = 0;
			break;
		case 11:
			result = 8421504;
			propertyId = 0;
			color = 0;
			break;
		case 12:
			propertyId = 0;
			color = 0;
			break;
		case 13:
			result = 14811135;
			propertyId = 0;
			color = 0;
			break;
		case 14:
			propertyId = 0;
			color = 0;
			result = 0;
			break;
		case 15:
			propertyId = 0;
			color = 0;
			result = 0;
			break;
		case 16:
			propertyId = 0;
			color = 0;
			break;
		case 17:
			propertyId = 0;
			color = 0;
			result = 16777215;
			break;
		case 18:
			propertyId = 0;
			color = 0;
			result = 0;
			break;
		case 19:
			propertyId = 0;
			color = 0;
			break;
		case 240:
			result = 16777215;
			break;
		case 241:
			if((flags & 8)==0){
				result = 16777215;
				break;
			}
			propertyId = 448;
			result = 16777215;
			break;
		case 242:
			propertyId = 448;
			result = 16777215;
			break;
		case 243:
			propertyId = 513;
			result = 16777215;
			break;
		case 244:
			result = 16777215;
			break;
		case 245:
			propertyId = 387;
			result = 16777215;
			break;
		case 246:
			propertyId = 450;
			result = 16777215;
			break;
		case 247:
			result = 16777215;
			break;
		case 255:
			result = 16777215;
			break;
		default:
			propertyId = 0;
			color = 0;
			result = 16777215;
			break;
		}
		// Every case that leaves propertyId nonzero, which covers the entries from 240 up,
		// replaces the table value with resolveColor of the original input.
		if(propertyId!=0&&(0 & color)==0){
			result = resolveColor(color, 255).toArgb();
		}
		// Gray scale
		if((modifierFlags & 0x80)!=0){
			// Luminance weights 77, 151 and 28 sum to 256, so gray white stays 255 after the
			// shift.
			int luminance = luminance(result);
			result = rgb(luminance, luminance, luminance);
		}
		switch(modification){
		case 1:
			// Operation 1 scales by parameter/256: red 200 with parameter 128 becomes 100.
			result = rgb(red(result)*parameter>>8, green(result)*parameter>>8, blue(result)*parameter>>8);
			break;
		case 2:
			{
				// Operation 2 blends toward 255: channel 0 with parameter 128 gives (0 + 127 *
				// 255) >> 8 = 126.
				int offset = (255-parameter)*255;
				result = rgb(red(result)*parameter+offset>>8, green(result)*parameter+offset>>8, offset+blue(result)*parameter>>8);
				break;
			}
		case 3:
			{
				// Operations 3 and 4 add or subtract the parameter, clamped to 0..255; 5 subtracts
				// each channel from the parameter; 6 sets each channel to 0 or 255 by comparing it
				// with the parameter.
				int r = red(result)+parameter;
				int g = green(result)+parameter;
				int b = blue(result)+parameter;
				result = rgb(r>255?255:r, g>255?255:g, b<=255?b:maxChannel);
				break;
			}
		case 4:
			{
				int r = red(result)-parameter;
				int g = green(result)-parameter;
				int b = blue(result)-parameter;
				result = rgb(r<0?0:r, g<0?0:g, b<0?0:b);
				break;
			}
		case 5:
			{
				int r = parameter-red(result);
				int g = parameter-green(result);
				int b = parameter-blue(result);
				result = rgb(r<0?0:r, g<0?0:g, b>=0?b:minChannel);
				break;
			}
		case 6:
			result = rgb(red(result)>=parameter?255:0, green(result)>=parameter?255:0, blue(result)<parameter?0:maxChannel);
			break;
		default:
			break;
		}
		if((modifierFlags & 0x40)!=0){
			// Flag 0x40 flips each channel's top bit, so 0x10 becomes 0x90; flag 0x20 then
			// inverts, so 0x10 becomes 0xEF.
			result = rgb(red(result)^0x80, green(result)^0x80, blue(result)^0x80);
		}
		return (modifierFlags & 0x20)!=0?rgb(255-red(result), 255-green(result), 255-blue(result)):result;
	}
	
	/**
	 * Each channel helper reads one 8-bit channel from a 0xRRGGBB value; red(0x123456) is 0x12.
	 */
	private int red(int color) {
		return color>>16 & 0xff;
	}
	
	private int green(int color) {
		return color>>8 & 0xff;
	}
	
	private int blue(int color) {
		return color & 0xff;
	}
	
	/**
	 * Packs channels as 0xRRGGBB with no clamping, so callers keep each channel within 0..255;
	 * rgb(1, 2, 3) is 0x010203.
	 */
	private int rgb(int r, int g, int b) {
		return r<<16 | g<<8 | b;
	}
	
	/**
	 * Weighted sum shifted right 8: pure red 255 gives 255 * 77 >> 8 = 76.
	 */
	private int luminance(int color) {
		return blue(color)*28+green(color)*151+red(color)*77>>8;
	}

}
