/*
 * Collects the presentation's pictures by following the document container down to the blip store.
 * For each blip entry whose reference points at an existing OliveArtPicture part, it wraps that
 * part's image file in a FileImage. Picture ids are kept in the caller's map by blip-store index,
 * so a later call with the same map gives each index the same id. The result maps picture id to
 * FileImage.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class PictureCollector {

	private PowerPointDocument document;
    /**
     * Index-to-id map supplied by the caller and written to here.
     */
    private Map pictureIds;
    private Map pictureCache = new HashMap();
    private Map picturesByPart = new HashMap();

    public PictureCollector(){
    	
    }
    
	public PictureCollector(PowerPointDocument doc, Map images){
    	this();
    	this.pictureIds = images;
    	document = doc;
    }
	
	/**
	 * Returns the same picturesByPart instance on every call; it is empty when any container on
	 * the path is missing.
	 */
	public Map collectPictures(EntityCache entityCache) {
    	PartName docPartName = new PartName("/", "DocumentContainer");
		if (entityCache.hasPart(docPartName)) {
    		PictureEntry sheet = (PictureEntry) entityCache.getEntity(docPartName);
			BaseRecord record = sheet.getData();
			if(record instanceof DocumentContainerRecord){
    			DocumentContainerRecord doc = (DocumentContainerRecord) record;
	    		if(doc.getDrawingGroup()!=null){
		    		DrawingGroupContainer reader = doc.getDrawingGroup();
		    		if(reader.getDggContainer()!=null){
		    			ContainerRecord3 drawingGropup = reader.getDggContainer();
			    		if(drawingGropup.getBlipStore()!=null){
			    			ContainerRecord3 arts = drawingGropup.getBlipStore();
			    			if(arts!=null){
				    			List list = arts.getChildren();
				    			if(list!=null){
				    				for(int i=0;i!=list.size();i++){
				    					// Every blip-store child is cast to ShapeRecord4, and its
				    					// getAttrIntA value selects the picture part.
				    					ShapeRecord4 shape = (ShapeRecord4) list.get(i);
				    					int ref = shape.getAttrIntA();
				    					PartName art = new PartName("/","OliveArtPicture",ref);
				    					if(entityCache.hasPart(art)){
				    						ImageCache imageP = (ImageCache) entityCache.getEntity(art);
				    						FileImage fileImage = new FileImage(document,imageP.getImageFile(),imageP.getName());
				    						PrefixedId picId=null;
				    						// get(i) boxes i to an Integer, which matches the new
				    						// Integer(i) keys put below.
				    						if(pictureIds.get(i)==null){
				    							// If the document has no layoutKey generator, picId
				    							// stays null and the image is stored under a null
				    							// key.
				    							if(document.getKeyMap().getGenerator(PowerPointDocument.layoutKey)!=null){
				    								picId = document.getKeyMap().getGenerator(PowerPointDocument.layoutKey).next();
								    				pictureIds.put(new Integer(i),picId);
				    							}
				    						}else{
				    							picId = (PrefixedId) pictureIds.get(i);
				    						}
				    						// The first image stored for a given id is kept.
				    						if(picturesByPart.get(picId)==null)picturesByPart.put(picId,fileImage);
				    					}
				    				}
				    			}
			    			}
			    		}
		    		}
			    }
    		}
		}
		return picturesByPart;
	}

}
