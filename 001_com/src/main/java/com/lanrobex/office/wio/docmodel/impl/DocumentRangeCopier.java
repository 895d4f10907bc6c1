/*
 * Appends the text between two positions of a source document to the target model's main document,
 * then copies the span, paragraph and section trees, the tables and the field ranges, shifting
 * each position back by the start position. While copying, each copied property set is scanned,
 * and the fonts, styles, lists and images it refers to are flagged in four arrays sized from the
 * source model; styles and lists are followed recursively. Once everything is copied, the target
 * gets a font list and styles built from those flags, the property list with unflagged entries
 * nulled, and one image slot per source image. The helpers read fields that copyRange sets at its
 * start and clears at its end.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.google.common.base.Throwables;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Copies a range of text from one document into a target model, together with the
 * fonts, styles, lists and images used by that range.
 */
public class DocumentRangeCopier {

	private PersistentUndoModel targetModel;
	
	private TextDocument sourceDocument;
	
	private PersistentUndoModel sourceModel;
	
	/**
	 * Flags indexed by source ids, one array each for lists, fonts, styles and images, all sized
	 * in copyRange and set only through the mark methods.
	 */
	boolean[] listUsed;
	
	boolean[] fontUsed;
	
	boolean[] styleUsed;
	
	boolean[] imageUsed;
	
	/**
	 * Source model styles, read by markStyle to reach base, link and next styles.
	 */
	Styles styles;

	/**
	 * Writes the image data to a temp file of the target and registers it with addImage, returning
	 * what addImage returns; PropertiesRemapper.remapHolder uses it as well.
	 */
	public static int storeImage(ImageSource source, PersistentUndoModel targetModel) {
		ImageFile imageFile = createImageFile(source, targetModel, targetModel.getTempFiles());
		return targetModel.addImage(imageFile);
	}

	public static ImageFile createImageFile(ImageSource source, DocumentModel targetModel,
	                                        TempDirectory targetTempFiles) {
		final byte[] buf = new byte[8192];
		InputStream inputStream = null;
		// The temp name is "image" plus the target's current getImageCount(), e.g. image3 when it
		// returns 3.
		String imageTempFileName = "image" + targetModel.getImageCount();
		RandomAccessFile f = null;
		try {
			inputStream = source.openStream();
			// A source that yields no stream is replaced by the default.png resource that sits
			// beside this class.
			if (inputStream == null)
				inputStream = DocumentRangeCopier.class.getResourceAsStream("default.png");
				
			f = targetTempFiles.createRandomAccessFile(imageTempFileName);
			
			// Copies in 8192-byte chunks until read returns -1.
			while (true) {
				int len = inputStream.read(buf);
				if (len == -1)
					break;

				f.write(buf, 0, len);
			}
			
			return new ImageFile(targetTempFiles.getFile(imageTempFileName), source.getName());
		} catch (IOException e) {
			// IOException is rethrown unchecked, and the finally block still closes both handles,
			// ignoring errors from close.
			throw Throwables.propagate(e);
		} finally {
			if (f != null) {
				try {
					f.close();
				} catch (IOException e) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}	
	
	/**
	 * Copy a range of text and app elements from the source document to a target model.
	 * 
	 * @param sourceDocument - The source of the copied text.
	 * 		  
	 * @param targetModel     - the destination of the copy.
	 * 		  
	 * @param startPosition   - The beginning location of copied text, inclusive.
	 * 		  
	 * @param endPosition     - the end location of the copied text, exclusive.
	 */
	public void copyRange(int startPosition, int endPosition, TextDocument sourceDocument, PersistentUndoModel targetModel, boolean exclusiveEndText) {
		TextDocument builder = targetModel.getMainDocument();
		this.sourceDocument = sourceDocument;
		this.sourceModel = sourceDocument.getHost();
		this.targetModel = targetModel;
		
		// The target's nesting level becomes the version of every PropertiesHolder that copySpans
		// creates.
		int nestingLevel = targetModel.nestingLevel;

		// PropertiesRemapper treats two models as the same document when their timestamps are
		// equal, so after this line source and target compare as equal.
		targetModel.timestamp = this.sourceModel.timestamp;
		
		styles = sourceModel.getStyles();
		// The flag arrays have to exist before any tree is copied, because copySpans marks into
		// them.
		fontUsed = new boolean[sourceModel.getFontList().size()];
		styleUsed = new boolean[styles.getStyleCount()];
		listUsed = new boolean[sourceModel.getPropertiesList().size()];
		imageUsed = new boolean[sourceModel.getImageCount()];
		
		//copy all the used text into target model
		CharSequence text = sourceDocument.text.subSequence2(startPosition, endPosition - startPosition);
		builder.text.appendText(text);
		
		// Only the span tree passes resetLast, which also copies the node that follows the last
		// in-range node to the final copied position.
		copySpans(sourceDocument.spans, builder.spans, startPosition, endPosition, nestingLevel, true);
		copySpans(sourceDocument.paragraphs, builder.paragraphs, startPosition, endPosition, nestingLevel, false);
		copySpans(sourceDocument.sections, builder.sections, startPosition, endPosition, nestingLevel, false);
		copyTables(sourceDocument.tables, builder.tables, startPosition, endPosition);
		copyRanges(sourceDocument.fields, builder.fields, startPosition, endPosition);
		
		// Font list and styles are built only after all trees are copied, since that copying is
		// what sets the used flags.
		targetModel.setFontList(new FontList(sourceModel.getFontList(), this.fontUsed));
		targetModel.setStyles(new Styles(styles, this.styleUsed));
		
		// Unflagged entries are set to null rather than removed, so list ids keep their source
		// numbering in the target.
		List<ElementProperties> list = sourceModel.copyPropertiesList();
		for(int i = 0; i < this.listUsed.length; i++){
			if(!this.listUsed[i])
				list.set(i, null);
		}
		targetModel.replacePropertiesList(list);
		
		// Makes one addImage call per source image index, in order: null for unused images and the
		// stored copy for used ones, which are then removed from the source model.
		for(int i = 0; i < this.imageUsed.length; i++){
			if(!this.imageUsed[i])
				targetModel.addImage((ImageSource)null);
			else{
				ImageSource image = sourceModel.getImage(i);
				storeImage(image, targetModel);
				sourceModel.removeImage(i);
			}
		}
		
		// The references are cleared so the copier keeps neither model after the call.
		sourceModel = null;
		this.sourceDocument = null;
		this.targetModel = null;
		
	}

	/**
	 * Flags every style, list, font and image id referenced by one property set; -1 means the key
	 * is absent, and a null set does nothing.
	 */
	private void markProperties(ElementProperties props){
		
		if(props != null){
			// keys: 0 style, 209 list, 100-103 fonts, 121 image
			int styleId = props.getInt(0, -1);
			if(styleId != -1)
				markStyle(styleId);
			
			int listId = props.getInt(209, -1);
			if(listId != -1)
				markList(listId);
			
			int fontId = props.getInt(100, -1);
			if(fontId != -1)
				markFont(fontId);
			
			fontId = props.getInt(101, -1);
			if(fontId != -1)
				markFont(fontId);
			
			fontId = props.getInt(102, -1);
			if(fontId != -1)
				markFont(fontId);
			
			fontId = props.getInt(103, -1);
			if(fontId != -1)
				markFont(fontId);
			
			int imageId = props.getInt(121, -1);
			if(imageId != -1)
				markImage(imageId);

		}
	}
	
	/**
	 * Walks source nodes from startPosition while the node index is below endPosition and inserts
	 * a copy of each at its index minus start. With start 10, end 20 and nodes at 10, 15 and 22,
	 * copies land at 0 and 5; with resetLast, since 15 is below 19, the node at 22 is also copied
	 * to offset 9.
	 */
	private void copySpans(IElementsTree<PropertiesHolder> sourceTree, IElementsTree<PropertiesHolder> targetTree,
                           int startPosition, int endPosition, int nestingLevel,  boolean resetLast) {
		IndexedListIterator<PropertiesHolder> spansIter = sourceTree.getPreparator(startPosition);
		
		int endSpan = -1;
		while(true) {
			int l = spansIter.getNodeIndex();
			if(l >= endPosition)
				break;
			endSpan = l;
			PropertiesHolder sh = spansIter.next();
			
			// copy() merges the holder's current layers into a new set, so the target gets its own
			// PropertiesHolder and not the source one.
			ElementProperties props = sh.copy();
			markProperties(props);
			targetTree.insert(new PropertiesHolder(props, nestingLevel), endSpan - startPosition);
		}
		
		if(resetLast && endSpan < endPosition - 1) {
			PropertiesHolder sh = spansIter.next();
			ElementProperties props = sh.copy();
			markProperties(props);
			targetTree.insert(new PropertiesHolder(props, nestingLevel), endPosition - startPosition - 1);				
		}		
	}	
	
	private <T extends ElementProperties> void copyRanges(RangesTree<T> sourceTree, RangesTree<T> targetTree,
                                                          int startPosition, int endPosition) {
		
		targetTree.copyRangeFrom(sourceTree, startPosition, endPosition, 0);
	}
	
	/**
	 * Inserts the source holders themselves, not copies, for nodes up to and including
	 * endPosition, each at its index minus start. If the last one has no table properties, a copy
	 * is given table properties, plus row properties when it has none, read from endPosition up to
	 * the run end, and is inserted again at the same offset.
	 */
	private void copyTables(IElementsTree<TablePropertiesHolder> source, IElementsTree<TablePropertiesHolder> target, int startPosition, int endPosition){
		IndexedListIterator<TablePropertiesHolder> iter = source.getPreparator(startPosition);
		
		int start = -1;
		TablePropertiesHolder sh = null;
		while(iter.hasNext()){
			int l = iter.getNodeIndex();
			if(l >= endPosition + 1)
				break;
			
			sh = iter.next();
			start = l;
			
			target.insert(sh, start - startPosition);
		}
		
		if(sh != null && !sh.hasProperties(ElementPropertiesType.tableProperties)){
			sh = sh.copyHolder();
			int rowLevels = sourceDocument.getRunEnd(endPosition); 
			ElementProperties props = sourceDocument.getPropertiesInRange(endPosition, rowLevels, ElementPropertiesType.tableProperties);
			sh._tableProperties = props;
			if(sh._rowProperties == null){
				props = sourceDocument.getPropertiesInRange(endPosition, rowLevels, ElementPropertiesType.tableRowProperties);
				sh._rowProperties = props;
			}
			target.insert(sh, start-startPosition);
		}
	}
	
	private void markFont(int id){
		this.fontUsed[id] = true;
	}
	
	private void markImage(int id){
		this.imageUsed[id] = true;
	}
	
	/**
	 * An already flagged list returns at once, which also ends recursion through lists that refer
	 * to each other. Key 800 is followed as another list id, 802 and 803 as style ids, and each
	 * level definition's properties go through markContainer.
	 */
	private void markList(int id){
		if(this.listUsed[id])
			return;
		
		this.listUsed[id] = true;
		ElementProperties props = sourceModel.getPropertiesList().get(id);
		int listId = props.getInt(800, -1);
		if(listId != -1)
			markList(listId);
		
		listId = props.getInt(802, -1);
		if(listId != -1)
			markStyle(listId);
		
		listId = props.getInt(803, -1);
		if(listId != -1)
			markStyle(listId);
		
		for(int i = 0; i < ListProperties.LIST_IDS.length; i++) {
			LvlDefinitionProperty levelProperties = (LvlDefinitionProperty) props
					.getPropertyIfSet(ListProperties.LIST_IDS[i]);
			if(levelProperties != null) {
				markContainer(levelProperties.getProperties());
			}
		}
	}
	
	/**
	 * Key 904 is marked as a style id, and the sets inside containers 909 and 910 are scanned like
	 * any other property set.
	 */
	private void markContainer(ElementProperties props){
		int styleId = props.getInt(904, -1);
		if(styleId != -1)
			markStyle(styleId);
		
		ContainerProperty container = (ContainerProperty) props.getPropertyIfSet(909);
		if(container != null)
			markProperties(container.getProperties());
		
		container = (ContainerProperty) props.getPropertyIfSet(910);
		if(container != null)
			markProperties(container.getProperties());
	}
	
	/**
	 * The flag is set before recursing, so cycles among base, link and next styles end. A span
	 * style adds its properties and link style, a paragraph style adds its properties and next
	 * style, and one style can be both.
	 */
	private void markStyle(int theID) {
	    if (styleUsed[theID])
	        return;
	
	    styleUsed[theID] = true;
	    Style s = styles.getStyleAt(theID);
	    int baseID = s.getBaseID();
	    if (baseID != -1) {
	        markStyle(baseID);
	    }
	
	    if (s instanceof SpanStyle) {
	        SpanStyle ss = (SpanStyle) s;
	        ElementProperties props = ss.getSpanProperties();
	        markProperties(props);
	        int linkStyleId = ss.getLinkStyleId();
	        if (linkStyleId != -1)
	            markStyle(linkStyleId);
	    }
	
	    if (s instanceof ParagraphStyle) {
	        ParagraphStyle ps = (ParagraphStyle) s;
	        ElementProperties props = ps.getParagraphProperties();
	        markProperties(props);
	        int nextStyleID = ps.getNextStyleId2();
	        if (nextStyleID != -1) {
	            markStyle(nextStyleID);
	        }
	    }
	
	}



}
