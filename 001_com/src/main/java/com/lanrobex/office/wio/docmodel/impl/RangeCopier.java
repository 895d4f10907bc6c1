/*
 * Copies the text between start and end of a TextDocument into the document of a target
 * LoggedDocumentModel, together with its span, paragraph, section, table and field data, shifting
 * positions so the range begins at 0. While element properties are copied, markUsedProperties and
 * its helpers flag each font, style, list and image they reach, following base, linked and next
 * styles and list level definitions. Only after all trees are copied are these flags used to build
 * the target's font list, styles, list properties and images. The fields hold per-copy state that
 * is set at the start of a copy and cleared at its end, so copies on one instance must not
 * overlap.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.DocumentContext;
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
import com.lanrobex.office.wio.docmodel.tree.TextTreeIterator;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * A class that implements support for copying a range of text from one document to same or another.
 */
public class RangeCopier
{
	LoggedDocumentModel source;
	
	LoggedDocumentModel target;
	
	Styles styles;
	
	/**
	 * Used flags, indexed by source font, style, list property and image index; sized from the
	 * source at the start of each copy.
	 */
	boolean[] fontUsed;
	
	boolean[] styleUsed;
	
	boolean[] listUsed;
	
	boolean[] imageUsed;
	
	/**
	 * Source TextDocument whose trees are read; its host model is held in source.
	 */
	TextDocument document;
	
	/**
	 * Writes the image into a temp file of d and registers it; returns the value of addImageFile,
	 * which PropertyRemapper stores as the image index.
	 */
	public static int addImage(ImageSource s, LoggedDocumentModel d)
	{
		ImageFile imageFile = createImageFile(s, d, d.getTempFiles());
		return d.addImageFile(imageFile);
	}
	
	/**
	 * Copies the image stream into a new temp file named from the context's current image count,
	 * in chunks of up to 8192 bytes. A null stream falls back to the bundled default.png resource,
	 * and any failure is rethrown as a RuntimeException. The result pairs the written file with
	 * the source's MIME type.
	 */
	public static ImageFile createImageFile(ImageSource s, DocumentContext context, TempDirectory fileManager)
	{
		byte buffer[] = new byte[8192];
		int count;
		String id = "image" + context.getImageCount();
		try
		{
			InputStream is = s.openStream();
			if (is == null)
			{
				is = RangeCopier.class.getResourceAsStream("default.png");
			}
			RandomAccessFile file = fileManager.createFile(id);
			while ((count = is.read(buffer)) != -1)
			{
				file.write(buffer, 0, count);
			}
			file.close();
			is.close();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		return new ImageFile(fileManager.getFile(id), s.getMimeType());
	}

	public void copyRange(int start, int end, TextDocument s, final LoggedDocumentModel d)
	{
		TextDocument target = (TextDocument) d.getDocument();
		document = s;
		this.source = s.getHostInstance();
		this.target = d;
		// Copied holders are stamped with the target's current revision. The target takes the
		// source timestamp, so a later PropertyRemapper between the two treats them as the same
		// document.
		int timeStamp = d.revision;
		d.timestamp = source.timestamp;
		styles = source.getStyles();
		// The flag arrays are sized from the source because copied properties keep their source
		// indices. They must exist before any tree is copied, since copying fills them.
		fontUsed = new boolean[source.getFontList().getFontCount()];
		styleUsed = new boolean[styles.getStyleCount()];
		listUsed = new boolean[source.getPropertyList().size()];
		imageUsed = new boolean[source.getImageCount()];
		// Copy text
		CharSequence chars = document.mTextTree.getText(start, end - start);
		target.mTextTree.appendText(chars);
		// copy span properties.
		copyElementProperties(document.mSpanTree, target.mSpanTree, start, end, timeStamp, true); // copy trailing properties
		copyElementProperties(document.mParagraphTree, target.mParagraphTree, start, end, timeStamp, false);
		copyElementProperties(document.mSectionTree, target.mSectionTree, start, end, timeStamp, false);
		copyTableProperties(document.mTableTree, target.mTableTree, start, end);
		copyRanges(document.mFieldTree, target.mFieldTree, start, end);
		// Filtering happens here, after every tree is copied, because only then are all used flags
		// set.
		d.setFontList(new FontList(source.getFontList(), fontUsed));
		d.setStyles(new Styles(styles, styleUsed));
		List<ElementProperties> properties = source.copyProperties();
		// Unused list entries become null instead of being removed, so list indices left in copied
		// properties still point at the same positions.
		for (int i = 0; i < listUsed.length; i++)
		{
			if (!listUsed[i])
			{
				properties.set(i, null);
			}
		}
		d.setProperties(properties);
		// One image entry is added per source index, in order, with null for unused ones, so
		// positions follow the source indices still held by copied properties.
		for (int i = 0; i < imageUsed.length; i++)
		{
			if (!imageUsed[i])
			{
				d.addImage((ImageSource) null);
			}
			else
			{
				ImageSource s2 = source.getImageSource(i);
				RangeCopier.addImage(s2, d);
				source.releaseImageSource(i);
			}
		}
		// Drops the per-copy references to both models and the source document until the next
		// copy.
		source = null;
		document = null;
		this.target = null;
	}

	/**
	 * Copy all the element properties inside the range.
	 * 
	 * @param includeTrailing If none of the copied properties falls on the last position of the range, this argument controls whether to copy the trailing property to target.
	 */
	private void copyElementProperties(IElementsTree sourceTree, IElementsTree targetTree, int start, int end, int timeStamp,
			boolean includeTrailing)
	{
		// Each node before end is copied, marked and inserted at its offset from start. With
		// includeTrailing, if no node was copied at end - 1, the node the loop stopped at (the
		// first at or beyond end) is also copied and placed at end - 1 - start. For example, start
		// 10, end 20 and nodes at 10, 15 and 25 give target nodes at 0 and 5, plus the node from
		// 25 placed at 9.
		int currentIndex = -1;
		TextTreeIterator i = sourceTree.iteratorAt(start);
		while (true)
		{
			int nodeIndex = i.nodeIndex();
			if (nodeIndex >= end)
			{
				break;
			}
			ElementProperties p = ((ElementProperties) i.next()).copy();
			markUsedProperties(p);
			targetTree.insert(new PropertiesHolder(p, timeStamp), nodeIndex - start);
			currentIndex = nodeIndex;
		}
		if (includeTrailing && currentIndex < end - 1)
		{
			ElementProperties p = ((ElementProperties) i.next()).copy();
			markUsedProperties(p);
			targetTree.insert(new PropertiesHolder(p, timeStamp), end - 1 - start);
		}
	}

	private void copyElementPropertiesTail(IElementsTree sourceTree, IElementsTree targetTree, int start, int end, int timeStamp,
			boolean includeTrailing)
	{
		TextTreeIterator i = sourceTree.iteratorAt(start);
		do
		{
			int currentIndex = i.nodeIndex();
			if (currentIndex >= end)
			{
				if (currentIndex == end && includeTrailing)
				{
					ElementProperties p = ((ElementProperties) i.next()).copy();
					markUsedProperties(p);
					targetTree.insert(new PropertiesHolder(p, timeStamp), end - start);
				}
				return;
			}
			ElementProperties p = ((ElementProperties) i.next()).copy();
			markUsedProperties(p);
			targetTree.insert(new PropertiesHolder(p, timeStamp), currentIndex - start);
		}
		while (i.hasNext());
	}

	private void copyRanges(RangesTree sourceTree, RangesTree targetTree, int start, int end)
	{
		targetTree.copyRangesFrom(sourceTree,start, end, 0);
	}

	/**
	 * Copy the individual table properties inside the range to target.
	 * 
	 * If the last cell range overlaps the end position, the cell and row properties for this partial cell need to be fixed.
	 */
	private void copyTableProperties(IElementsTree sourceTree, IElementsTree targetTree, int start, int end)
	{
		// Unlike the other trees, nodes up to and including end are taken, and the holder objects
		// themselves are inserted rather than copies.
		TablePropertiesHolder lastHolder = null;
		TextTreeIterator i = sourceTree.iteratorAt(start);
		int targetIndex = -1;
		while (i.hasNext())
		{
			int currentIndex = i.nodeIndex();
			if (currentIndex >= end + 1)
			{
				break;
			}
			TablePropertiesHolder h = (TablePropertiesHolder) i.next();
			targetIndex = currentIndex - start;
			targetTree.insert(h, targetIndex);
			lastHolder = h;
		}
		// A last holder without table properties is completed from the source document at end. Its
		// table properties, and its row properties when it has none, are read for the table level
		// at end, and the completed copy is inserted at the last holder's target position.
		if (lastHolder != null && !lastHolder.hasProperties(ElementPropertiesType.tableProperties))
		{
			// clone the last table cell to target table tree
			TablePropertiesHolder copy = lastHolder.copyHolder();
			int level = document.getTableLevel(end);
			copy._tableProperties = document.getTableProperties(end, level, ElementPropertiesType.tableProperties);
			if (copy._rowProperties == null)
			{
				copy._rowProperties = document.getTableProperties(end, level, ElementPropertiesType.tableRowProperties);
			}
			targetTree.insert(copy, targetIndex);
		}
	}

	/**
	 * Flags every index a property set refers to: style at key 0, list at 209, fonts at 100 to 103
	 * and image at 121; -1 means the key is absent.
	 */
	private void markUsedProperties(ElementProperties p)
	{
		if (p == null)
		{
			return;
		}
		int id = p.getIntProperty(0, -1);
		if (id != -1)
		{
			markStyleUsed(id);
		}
		id = p.getIntProperty(209, -1);
		if (id != -1)
		{
			markListUsed(id);
		}
		// 100 to 103 hold font indexes
		id = p.getIntProperty(100, -1);
		if (id != -1)
		{
			markFontUsed(id);
		}
		id = p.getIntProperty(101, -1);
		if (id != -1)
		{
			markFontUsed(id);
		}
		id = p.getIntProperty(102, -1);
		if (id != -1)
		{
			markFontUsed(id);
		}
		id = p.getIntProperty(103, -1);
		if (id != -1)
		{
			markFontUsed(id);
		}
		id = p.getIntProperty(121, -1);
		if(id != -1)
		{
			markImageUsed(id);
		}
	}

	private void markImageUsed(int id)
	{
		imageUsed[id] = true;
	}

	private void markFontUsed(int id)
	{
		fontUsed[id] = true;
	}

	private void markListUsed(int id)
	{
		// Checking the flag first stops the recursion when lists refer to each other or to
		// themselves, and keeps a list from being walked twice.
		if (listUsed[id] == false)
		{
			listUsed[id] = true;
			ElementProperties p = (ElementProperties) source.getPropertyList().get(id);
			// Key 800 names another list, and keys 802 and 803 name styles, the same keys
			// PropertyRemapper.remapListProperties rewrites.
			int styleId = p.getIntProperty(800, -1);
			if (styleId != -1)
			{
				markListUsed(styleId);
			}
			styleId = p.getIntProperty(802, -1);
			if (styleId != -1)
			{
				markStyleUsed(styleId);
			}
			styleId = p.getIntProperty(803, -1);
			if (styleId != -1)
			{
				markStyleUsed(styleId);
			}
			for (int i = 0; i < ListProperties.levelDefinitionIds.length; i++)
			{
				LvlDefinitionProperty lp = (LvlDefinitionProperty) p.getProperty(ListProperties.levelDefinitionIds[i]);
				if (lp != null)
				{
					markContainerProperties(lp.getProperties());
				}
			}
		}
	}

	/**
	 * Marks what one level definition refers to: the style at 904 and the nested property sets at
	 * 909 and 910.
	 */
	private void markContainerProperties(ElementProperties p)
	{
		int styleId = p.getIntProperty(904, -1);
		if (styleId != -1)
		{
			markStyleUsed(styleId);
		}
		ContainerProperty c = (ContainerProperty) p.getProperty(909);
		if (c != null)
		{
			markUsedProperties(c.getProperties());
		}
		c = (ContainerProperty) p.getProperty(910);
		if (c != null)
		{
			markUsedProperties(((ContainerProperty) c).getProperties());
		}
	}

	private void markStyleUsed(int id)
	{
		// The flag is set before base, link and next styles are followed, so a style chain that
		// leads back to a marked style ends there.
		if (styleUsed[id] == false)
		{
			styleUsed[id] = true;
			Style style = styles.getStyleById(id);
			int baseId = style.getBaseId();
			if (baseId != -1)
			{
				markStyleUsed(baseId);
			}
			// Span styles add their span properties and linked style; paragraph styles add their
			// paragraph properties and next style.
			if (style instanceof SpanStyle)
			{
				SpanStyle span = (SpanStyle) style;
				markUsedProperties(span.getSpanProperties());
				int styleId = span.getLinkStyleId();
				if (styleId != -1)
				{
					markStyleUsed(styleId);
				}
			}
			if (style instanceof ParagraphStyle)
			{
				ParagraphStyle p = (ParagraphStyle) style;
				markUsedProperties(p.getParagraphProperties());
				if (p.getNextId() != -1)
				{
					markStyleUsed(p.getNextId());
				}
			}
		}
	}
	
	/**
	 * Runs exactly the steps of copyRange.
	 */
	public void copyRangeFlagged(int start, int end, TextDocument s, final LoggedDocumentModel d, boolean flagged)
	{
		TextDocument target = (TextDocument) d.getDocument();
		document = s;
		this.source = s.getHostInstance();
		this.target = d;
		int timeStamp = d.revision;
		d.timestamp = source.timestamp;
		styles = source.getStyles();
		fontUsed = new boolean[source.getFontList().getFontCount()];
		styleUsed = new boolean[styles.getStyleCount()];
		listUsed = new boolean[source.getPropertyList().size()];
		imageUsed = new boolean[source.getImageCount()];
		// Copy text
		CharSequence chars = document.mTextTree.getText(start, end - start);
		target.mTextTree.appendText(chars);
		// copy span properties.
		copyElementProperties(document.mSpanTree, target.mSpanTree, start, end, timeStamp, true); // copy trailing properties
		copyElementProperties(document.mParagraphTree, target.mParagraphTree, start, end, timeStamp, false);
		copyElementProperties(document.mSectionTree, target.mSectionTree, start, end, timeStamp, false);
		copyTableProperties(document.mTableTree, target.mTableTree, start, end);
		copyRanges(document.mFieldTree, target.mFieldTree, start, end);
		d.setFontList(new FontList(source.getFontList(), fontUsed));
		d.setStyles(new Styles(styles, styleUsed));
		List<ElementProperties> properties = source.copyProperties();
		for (int i = 0; i < listUsed.length; i++)
		{
			if (!listUsed[i])
			{
				properties.set(i, null);
			}
		}
		d.setProperties(properties);
		for (int i = 0; i < imageUsed.length; i++)
		{
			if (!imageUsed[i])
			{
				d.addImage((ImageSource) null);
			}
			else
			{
				ImageSource s2 = source.getImageSource(i);
				RangeCopier.addImage(s2, d);
				source.releaseImageSource(i);
			}
		}
		source = null;
		document = null;
		this.target = null;
	}
}
