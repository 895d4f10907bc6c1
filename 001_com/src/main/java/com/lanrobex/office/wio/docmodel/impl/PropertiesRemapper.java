/*
 * Rewrites the style, list, font and image references in property sets taken from a source model
 * so they point at the target model's entries. Three sparse arrays cache the source-to-target id
 * for styles, fonts and list properties, so each id is resolved once per remapper. Styles are
 * matched by name and added when the target lacks one, fonts are matched with indexOfFont, and
 * list properties are reused as they are within one document, or else remapped and added.
 * remapHolder adds the new ids as new layers of a PropertiesHolder at a given version, while
 * remapProperties rewrites a plain property set in place.
 */
package com.lanrobex.office.wio.docmodel.impl;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.NullProperty;
import com.lanrobex.office.wio.docmodel.properties.SingleElementProperties;
import com.lanrobex.office.wio.docmodel.style.Style;

/**
 * This class maps property type elements (style, list, or font) indices from the source model
 * to the target model ensuring that a property from the source model has a corresponding value
 * in the target model. This class also takes care of mapping properties that are nested and 
 * containing references to other properties
 */
public class PropertiesRemapper {
	SparseIntArray styleIds = new SparseIntArray();
	
	SparseIntArray propertiesIds = new SparseIntArray();
	
	SparseIntArray holderIds = new SparseIntArray();
	
	PersistentUndoModel sourceModel;
	
	PersistentUndoModel targetModel;
	
	boolean sameDocument;
	
	public PropertiesRemapper(PersistentUndoModel sourceModel, PersistentUndoModel targetModel){
		this.sourceModel = sourceModel;
		this.targetModel = targetModel;
		// Timestamps are equal when DocumentRangeCopier.copyRange produced the target from this
		// source.
		this.sameDocument = sourceModel.timestamp == targetModel.timestamp;
	}
	
	/**
	 * Edits list properties in place: key 800 as a list id, 802 and 803 as style ids, and each
	 * level definition through remapParagraphProperties.
	 */
	private void remapListProperties(ElementProperties props){
		if(props != null){
			HashMapElementProperties p = (HashMapElementProperties) props;
			
			int listId = p.getInt(800, -1);
			if(listId != -1)
				p.putProperty(800, IntProperty.of(mapHolderId(listId)));
			
			listId = p.getInt(802, -1);
			if(listId != -1)
				p.putProperty(802, IntProperty.of(mapStyle(listId)));
			
			listId = p.getInt(803, -1);
			if(listId != -1)
				p.putProperty(803, IntProperty.of(mapStyle(listId)));
			
			for(int i = 0; i < ListProperties.LIST_IDS.length; i++) {
				LvlDefinitionProperty levelProperties = (LvlDefinitionProperty) p
						.getPropertyIfSet(ListProperties.LIST_IDS[i]);
				if(levelProperties != null) {
					remapParagraphProperties(levelProperties.getProperties());
				}
			}
		}
	}
	
	private void remapParagraphProperties(ElementProperties props){
		if(props != null){
			HashMapElementProperties hprops = (HashMapElementProperties) props;
			int listStyleId = hprops.getInt(904, -1);
			if(listStyleId != -1)
				hprops.putProperty(904, IntProperty.of(mapStyle(listStyleId)));
			
			ContainerProperty listPprProp = (ContainerProperty)hprops
			            .getPropertyIfSet(909);
			if(listPprProp != null)
				remapProperties(listPprProp.getProperties());
			
			ContainerProperty listRprProp = (ContainerProperty) hprops
			          .getPropertyIfSet(910);
			if(listRprProp != null)
				remapProperties(listRprProp.getProperties());
		}
	}
	
	/**
	 * Adds a layer holding the mapped font id and leaves the existing layers unchanged; -1 means
	 * the key is unset.
	 */
	private void remapSingleProperty(int type, PropertiesHolder holder, int version){
		int value = holder.getInt(type, -1);
		if(value != -1)
			holder.append(new SingleElementProperties(type, IntProperty.of(mapProperties(value))), version);
	}
	
	private void remapFontProperty(int id, HashMapElementProperties props){
		int fontId = props.getInt(id, -1);
		if(fontId != -1)
			props.putProperty(id, IntProperty.of(mapProperties(fontId)));
	}

	/**
	 * Maps a source font id by looking up the same font in the target's font list and caching the
	 * result.
	 */
	public int mapProperties(int oldId){
		int newId = this.propertiesIds.get(oldId, -1);
		if(newId == -1){
			ElementProperties props = sourceModel.getFontList().getFontAt(oldId);
			newId = targetModel.indexOfFont(props);
			this.propertiesIds.append(oldId, newId);
		}
		
		return newId;
	}

	/**
	 * Within one document, an id below the target's list count is kept; otherwise the source list
	 * properties are remapped and added to the target, and the new id is cached.
	 */
	public int mapHolderId(int oldId){
		int newId = this.holderIds.get(oldId, -1);
		if(newId == -1){
			if(this.sameDocument && oldId < targetModel.getListPropertiesCount())
				newId = oldId;
			else{
				ElementProperties props = sourceModel.getListProperties(oldId);
				remapListProperties(props);
				newId = targetModel.addProperties(props);
			}
			
			this.holderIds.append(oldId, newId);
		}
		
		return newId;
	}

	/**
	 * Looks for a target style with the source style's name; if the target has no style at that
	 * id, the source style is added.
	 */
	public int mapStyle(int oldId){
		int newId = this.styleIds.get(oldId, -1);
		if(newId == -1){
			Style oldStyle = sourceModel.getStyles().getStyleAt(oldId);
			String name = oldStyle.getName();
			newId = targetModel.getStyles().getStyleIdByName(name);
			if(targetModel.getStyles().getStyleAt(newId) == null){
				// add style and link base the new style to it
				newId = targetModel.getStyles().addStyle(oldStyle);
				// The id is cached before linkBase runs, so a mapStyle call for the same source id
				// during linkBase returns the new id and does not add the style twice.
				this.styleIds.append(oldId, newId);
				oldStyle.linkBase(this);
			}else{
				this.styleIds.append(oldId, newId);
			}
		}
		
		return newId;
	}
	
	/**
	 * Each mapped value is appended as a one-key layer at version; since lookups read the newest
	 * visible layer first, the new id hides the source id once that layer is current.
	 */
	public void remapHolder(PropertiesHolder holder, int version){
		int v = holder.getInt(0, -1);
		if(v != -1){
			holder.append(new SingleElementProperties(0, IntProperty.of(mapStyle(v))), version);
		}
		
		// Between different documents, keys 1 and 2 are overridden with NullProperty layers;
		// within one document they are kept.
		if(!this.sameDocument){
			if(holder.getPropertyIfSet(1) != null)
				holder.append(new SingleElementProperties(1, NullProperty.NULL), version);	
			if(holder.getPropertyIfSet(2) != null)
				holder.append(new SingleElementProperties(2, NullProperty.NULL), version);
		}
		
		remapSingleProperty(100, holder, version);
		remapSingleProperty(101, holder, version);
		remapSingleProperty(102, holder, version);
		remapSingleProperty(103, holder, version);
		
		v = holder.getInt(209, -1);
		if(v != -1){
			holder.append(new SingleElementProperties(209, IntProperty.of(mapHolderId(v))), version);
		}
		
		v = holder.getInt(121, -1);
		if(v != -1){
			// The image is stored in the target and removed from the source, and the layer holds
			// the target's image index.
			int id = DocumentRangeCopier.storeImage(sourceModel.getImage(v), targetModel);
			sourceModel.removeImage(v);
			holder.append(new SingleElementProperties(121, IntProperty.of(id)), version);
		}
	}
	
	/**
	 * Applies the same mapping as remapHolder to a HashMapElementProperties in place, but removes
	 * keys 1 and 2 instead of nulling them and leaves images alone.
	 */
	public void remapProperties(ElementProperties props){
		if(props != null){
			HashMapElementProperties hprops = (HashMapElementProperties) props;
			int v = hprops.getInt(0, -1);
			if(v != -1){
				hprops.putProperty(0, IntProperty.of(mapStyle(v)));
			}
			
			if(!this.sameDocument){
				if(hprops.getPropertyIfSet(1) != null)
					hprops.removeProperty(1);	
				if(hprops.getPropertyIfSet(2) != null)
					hprops.removeProperty(2);
			}
			
			remapFontProperty(100, hprops);
			remapFontProperty(101, hprops);
			remapFontProperty(102, hprops);
			remapFontProperty(103, hprops);
			
			v = hprops.getInt(209, -1);
			if(v != -1){
				hprops.putProperty(209, IntProperty.of(mapHolderId(v)));
			}

		}
	}
}
