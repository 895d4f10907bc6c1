/*
 * Rewrites index-valued properties taken from one LoggedDocumentModel so they point at entries of
 * another: style indices (key 0, plus 802, 803 and 904 inside list and numbering data), font
 * property indices (100 to 103), list indices (209 and 800) and image indices (121). Each kind of
 * index is translated once and kept in its own SparseIntArray, so later lookups of the same source
 * index return the same target index without adding another copy. remapHolder and remapProperties
 * are the entry points; they call mapStyle, mapProperties and mapElementIndex, which recurse
 * through list, numbering and container properties.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.NullProperty;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.style.Style;

public class PropertyRemapper
{
	/**
	 * Caches source-to-target style indices; a get returning the default -1 means the index is not
	 * mapped yet.
	 */
	SparseIntArray styleIndexCache = new SparseIntArray();

	/**
	 * Caches source-to-target font property indices filled by mapProperties.
	 */
	SparseIntArray propertyIndexCache = new SparseIntArray();

	/**
	 * Caches source-to-target list indices filled by mapElementIndex.
	 */
	SparseIntArray elementIndexCache = new SparseIntArray();

	LoggedDocumentModel source;

	LoggedDocumentModel target;

	/**
	 * True when both models carry the same timestamp; RangeCopier.copyRange gives its target the
	 * source's timestamp, so a model filled by it compares equal to that source.
	 */
	boolean sameDocument;

	public PropertyRemapper(LoggedDocumentModel source, LoggedDocumentModel target)
	{
		this.source = source;
		this.target = target;
		sameDocument = source.timestamp == target.timestamp;
	}

	private void remapListProperties(ElementProperties p)
	{
		if (p == null)
		{
			return;
		}
		HashMapElementProperties e = (HashMapElementProperties) p;
		// Key 800 holds another list index and is mapped like 209; keys 802 and 803 hold style
		// indices.
		int styleIndex = e.getIntProperty(800, -1);
		if (styleIndex != -1)
		{
			e.setProperty(800, IntProperty.valueOf(mapElementIndex(styleIndex)));
		}
		styleIndex = e.getIntProperty(802, -1);
		if (styleIndex != -1)
		{
			e.setProperty(802, IntProperty.valueOf(mapStyle(styleIndex)));
		}
		styleIndex = e.getIntProperty(803, -1);
		if (styleIndex != -1)
		{
			e.setProperty(803, IntProperty.valueOf(mapStyle(styleIndex)));
		}
		// Each level definition carries its own numbering properties, which can name a style and
		// hold nested property sets.
		for (int i = 0; i < ListProperties.levelDefinitionIds.length; i++)
		{
			LvlDefinitionProperty lp = (LvlDefinitionProperty) e.getProperty(ListProperties.levelDefinitionIds[i]);
			if (lp != null)
			{
				remapNumberingProperties(lp.getProperties());
			}
		}
	}

	private void remapNumberingProperties(ElementProperties p)
	{
		if(p==null){
			return;
		}
		HashMapElementProperties e = (HashMapElementProperties) p;
		int idx = e.getIntProperty(904, -1);
		if (idx != -1)
		{
			e.setProperty(904, IntProperty.valueOf(mapStyle(idx)));
		}
		// Keys 909 and 910 hold nested property sets that get the full remapProperties pass.
		ContainerProperty cp = (ContainerProperty) e.getProperty(909);
		if (cp != null)
		{
			remapProperties(cp.getProperties());
		}
		cp = (ContainerProperty) e.getProperty(910);
		if (cp != null)
		{
			remapProperties(((ContainerProperty) cp).getProperties());
		}
	}

	/**
	 * Logged form of remapProperty: the new index is applied through the holder with the given
	 * timestamp instead of being written in place.
	 */
	private void remapHolderProperty(int id, PropertiesHolder h, int timestamp)
	{
		int index = h.getIntProperty(id, -1);
		if (index != -1)
		{
			index = mapProperties(index);
			h.applyProperties(new SingleElementProperties(id, IntProperty.valueOf(index)), timestamp);
		}
	}

	private void remapProperty(int id, HashMapElementProperties p)
	{
		int index = p.getIntProperty(id, -1);
		if (index != -1)
		{
			index = mapProperties(index);
			p.setProperty(id, IntProperty.valueOf(index));
		}
	}

	/**
	 * On first use, the source's font properties at this index are added to the target and the
	 * index returned by addFontProperties is cached. Later calls with the same id return that
	 * cached value.
	 */
	public int mapProperties(int id)
	{
		int index = propertyIndexCache.get(id, -1);
		if (index == -1)
		{
			ElementProperties p = source.getFontProperties(id);
			index = target.addFontProperties(p);
			propertyIndexCache.append(id, index);
		}
		return index;
	}

	public int mapElementIndex(int id)
	{
		int index = elementIndexCache.get(id, -1);
		if (index == -1)
		{
			// Inside the same document, an index the target already has is kept; otherwise the
			// source list is remapped and appended. For example, id 3 with 5 target lists stays 3.
			if (sameDocument && id < target.getListCount())
			{
				index = id;
			}
			else
			{
				// remapListProperties changes the object returned here before it is added to the
				// target.
				ElementProperties p = source.getListProperties(id);
				remapListProperties(p);
				index = target.addListProperties(p);
			}
			elementIndexCache.append(id, index);
		}
		return index;
	}

	public int mapStyle(int id)
	{
		int index = styleIndexCache.get(id, -1);
		if (index == -1)
		{
			// Styles are matched by name: an index the target resolves to a style is reused,
			// otherwise the source style is added.
			Style s = source.getStyles().getStyleById(id);
			String name = s.getName();
			index = target.getStyles().indexOfStyle(name);
			if (target.getStyles().getStyleById(index) == null)
			{
				index = target.getStyles().addStyle(s);
				// The new index is cached before visit, so references back to this style met
				// during the visit reuse it instead of adding the style again.
				styleIndexCache.append(id, index);
				s.visit(this);
			}
			else
			{
				styleIndexCache.append(id, index);
			}
		}
		return index;
	}
	
	/**
	 * Every change to the holder goes through applyProperties with the timestamp. Properties 1 and
	 * 2 are set to NullProperty rather than removed when the documents differ.
	 */
	public void remapHolder(PropertiesHolder h, int timestamp)
	{
		int index = h.getIntProperty(0, -1);
		if (index != -1)
		{
			index = mapStyle(index);
			h.applyProperties(new SingleElementProperties(0, IntProperty.valueOf(index)), timestamp);
		}
		if (sameDocument == false)
		{
			if (h.getProperty(1) != null)
			{
				h.applyProperties(new SingleElementProperties(1, NullProperty.INSTANCE), timestamp);
			}
			if (h.getProperty(2) != null)
			{
				h.applyProperties(new SingleElementProperties(2, NullProperty.INSTANCE), timestamp);
			}
		}
		remapHolderProperty(100, h, timestamp);
		remapHolderProperty(101, h, timestamp);
		remapHolderProperty(102, h, timestamp);
		remapHolderProperty(103, h, timestamp);
		index = h.getIntProperty(209, -1);
		if (index != -1)
		{
			index = mapElementIndex(index);
			h.applyProperties(new SingleElementProperties(209, IntProperty.valueOf(index)), timestamp);
		}
		// An image index is resolved by copying the image into the target through
		// RangeCopier.addImage. The source image is released right after the copy.
		index = h.getIntProperty(121, -1);
		if (index != -1)
		{
			ImageSource imageSource = source.getImageSource(index);
			int targetIndex = RangeCopier.addImage(imageSource, target);
			source.releaseImageSource(index);
			h.applyProperties(new SingleElementProperties(121, IntProperty.valueOf(targetIndex)), timestamp);
		}
	}
	
	/**
	 * Counterpart of remapHolder for plain property sets, also used for nested containers. It
	 * writes in place, removes keys 1 and 2 outright and leaves key 121 untouched.
	 */
	public void remapProperties(ElementProperties p)
	{
		if(p==null){
			return;
		}
		HashMapElementProperties e = (HashMapElementProperties) p;
		int index = e.getIntProperty(0, -1);
		if (index != -1)
		{
			index = mapStyle(index);
			e.setProperty(0, IntProperty.valueOf(index));
		}
		if (sameDocument == false)
		{
			if (e.getProperty(1) != null)
			{
				e.removeProperty(1);
			}
			if (e.getProperty(2) != null)
			{
				e.removeProperty(2);
			}
		}
		remapProperty(100, e);
		remapProperty(101, e);
		remapProperty(102, e);
		remapProperty(103, e);
		index = e.getIntProperty(209, -1);
		if (index != -1)
		{
			index = mapElementIndex(index);
			e.setProperty(209, IntProperty.valueOf(index));
		}
	}
}
