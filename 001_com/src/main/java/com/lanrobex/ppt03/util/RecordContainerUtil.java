/*
 * Converts generic record containers into the typed container class that matches their record type
 * code, and pairs each typed container with a service object of the matching kind.
 * getRecordContainer runs first: it builds the typed instance and hands it the old container's
 * property, type, length and children through setInstance. getRecordContainerService then switches
 * on the same codes and casts the record to that class. For this to work, both switches must list
 * identical codes, and each code must map to the same class in both. Codes with no case in either
 * switch go to UnProcessContainer and its service.
 */
package com.lanrobex.ppt03.util;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.container.record.AnimationInfo;
import com.lanrobex.ppt03.container.record.BinaryTagData;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.Environment;
import com.lanrobex.ppt03.container.record.ExEmbed;
import com.lanrobex.ppt03.container.record.ExHyperlink;
import com.lanrobex.ppt03.container.record.ExObjList;
import com.lanrobex.ppt03.container.record.FontCollection;
import com.lanrobex.ppt03.container.record.HandOut;
import com.lanrobex.ppt03.container.record.MainMaster;
import com.lanrobex.ppt03.container.record.Notes;
import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.container.record.PPDrawingGroup;
import com.lanrobex.ppt03.container.record.ProgBinaryTag;
import com.lanrobex.ppt03.container.record.ProgTags;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.container.record.UnProcessContainer;
import com.lanrobex.ppt03.container.record.VBAInfo;
import com.lanrobex.ppt03.container.record.service.AnimationInfoService;
import com.lanrobex.ppt03.container.record.service.BinaryTagDataService;
import com.lanrobex.ppt03.container.record.service.DocumentService;
import com.lanrobex.ppt03.container.record.service.EnvironmentService;
import com.lanrobex.ppt03.container.record.service.ExEmbedService;
import com.lanrobex.ppt03.container.record.service.ExHyperlinkService;
import com.lanrobex.ppt03.container.record.service.ExObjListService;
import com.lanrobex.ppt03.container.record.service.FontCollectionService;
import com.lanrobex.ppt03.container.record.service.HandOutService;
import com.lanrobex.ppt03.container.record.service.MainMasterService;
import com.lanrobex.ppt03.container.record.service.NotesService;
import com.lanrobex.ppt03.container.record.service.PPDrawingGroupService;
import com.lanrobex.ppt03.container.record.service.PPDrawingService;
import com.lanrobex.ppt03.container.record.service.ProgBinaryTagService;
import com.lanrobex.ppt03.container.record.service.ProgTagsService;
import com.lanrobex.ppt03.container.record.service.SlideListWithTextService;
import com.lanrobex.ppt03.container.record.service.SlideService;
import com.lanrobex.ppt03.container.record.service.UnProcessContainerService;
import com.lanrobex.ppt03.container.record.service.VBAInfoService;

import java.io.IOException;

public class RecordContainerUtil {
	
	/**
	 * Passes old's property, type, length and child list to current's setters. The new typed
	 * container then reports the same record type, length and children as the generic one it
	 * stands in for.
	 */
	public static void setInstance(RecordContainer old ,RecordContainer current)
	{
		current.setProperty(old.getProperty());
		current.setType(old.getType());
		current.setLength(old.getLength());
		current.setChildren(old.getChildren());
	}
	
	/**
	 * Always returns a newly created object of the subclass chosen by rc's type code, even when rc
	 * already has that class. For example, a container of type 1006 comes back as a new Slide
	 * holding rc's four fields. A code with no case, such as 9999, comes back as an
	 * UnProcessContainer with the same fields.
	 */
	public static RecordContainer getRecordContainer(RecordContainer rc) throws IOException{
		RecordContainer result;
		// To support a new container type, add its code here and in getRecordContainerService with
		// matching classes. Otherwise the default branch there will cast the new typed object to
		// UnProcessContainer and fail.
		switch (rc.getType()) {
		case 4041: // HandOut
			result = new HandOut();
			setInstance(rc,result);
			break;
		case 1033: // ExObjList
			result = new ExObjList();
			setInstance(rc,result);
			break;
		case 4044: // ExEmbed
			result = new ExEmbed();
			setInstance(rc,result);
			break;
		case 5003: // BinaryTagData
			result = new BinaryTagData();
			setInstance(rc,result);
			break;
		case 1010: // Environment
			result = new Environment();
			setInstance(rc,result);
			break;
		case 4080: // SlideListWithText
			result = new SlideListWithText();
			setInstance(rc,result);
			break;
		case 2005: // FontCollection
			result = new FontCollection();
			setInstance(rc,result);
			break;
		case 1036: // PPDrawing
			result = new PPDrawing();
			setInstance(rc,result);
			break;
		case 1035: // PPDrawingGroup
			result = new PPDrawingGroup();
			setInstance(rc,result);
			break;
		case 1016: // MainMaster
			result = new MainMaster();
			setInstance(rc,result);
			break;
		case 4055: // ExHyperlink
			result = new ExHyperlink();
			setInstance(rc,result);
			break;
		case 4116: // AnimationInfo
			result = new AnimationInfo();
			setInstance(rc,result);
			break;
		case 5002: // ProgBinaryTag
			result = new ProgBinaryTag();
			setInstance(rc,result);
			break;
		case 5000: // ProgTags
			result = new ProgTags();
			setInstance(rc,result);
			break;
		case 1000: // Document
			result = new Document();
			setInstance(rc,result);
			break;
		case 1008: // Notes
			result = new Notes();
			setInstance(rc,result);
			break;
		case 1006: // Slide
			result = new Slide();
			setInstance(rc,result);
			break;
		case 1023: // VBAInfo
			result = new VBAInfo();
			setInstance(rc,result);
			break;
		// Unknown codes are not rejected, so every input yields a container and this switch raises
		// no error of its own.
		default:
			result = new UnProcessContainer();
			setInstance(rc,result);
			break;
		}
		return result;
	}
	
	/**
	 * Builds the service matching rec's type code and attaches rec to it through
	 * setRecordContainer. The cast in each case requires rec to already be an instance of that
	 * typed class, which is what getRecordContainer produces. An object with type code 1000 that
	 * is not a Document throws ClassCastException at its cast.
	 */
	public static RecordContainerService getRecordContainerService(Record rec){
		RecordContainerService result;
		// Only the type code is consulted; the record's runtime class is never checked before the
		// cast.
		switch (rec.getType()) {
		case 4041: // HandOut
			result = new HandOutService();
			((HandOutService)result).setRecordContainer(((HandOut)rec));
			break;
		case 1033: // ExObjList
			result = new ExObjListService();
			((ExObjListService)result).setRecordContainer(((ExObjList)rec));
			break;
		case 4044: // ExEmbed
			result = new ExEmbedService();
			((ExEmbedService)result).setRecordContainer(((ExEmbed)rec));
			break;
		case 5003: // BinaryTagData
			result = new BinaryTagDataService();
			((BinaryTagDataService)result).setRecordContainer(((BinaryTagData)rec));
			break;
		case 1010: // Environment
			result = new EnvironmentService();
			((EnvironmentService)result).setRecordContainer(((Environment)rec));
			break;
		case 4080: // SlideListWithText
			result = new SlideListWithTextService();
			((SlideListWithTextService)result).setRecordContainer(((SlideListWithText)rec));
			break;
		case 2005: // FontCollection
			result = new FontCollectionService();
			((FontCollectionService)result).setRecordContainer(((FontCollection)rec));
			break;
		case 1036: // PPDrawing
			result = new PPDrawingService();
			((PPDrawingService)result).setRecordContainer(((PPDrawing)rec));
			break;
		case 1035: // PPDrawingGroup
			result = new PPDrawingGroupService();
			((PPDrawingGroupService)result).setRecordContainer(((PPDrawingGroup)rec));
			break;
		case 1016: // MainMaster
			result = new MainMasterService();
			((MainMasterService)result).setRecordContainer(((MainMaster)rec));
			break;
		case 4055: // ExHyperlink
			result = new ExHyperlinkService();
			((ExHyperlinkService)result).setRecordContainer(((ExHyperlink)rec));
			break;
		case 4116: // AnimationInfo
			result = new AnimationInfoService();
			((AnimationInfoService)result).setRecordContainer(((AnimationInfo)rec));
			break;
		case 5002: // ProgBinaryTag
			result = new ProgBinaryTagService();
			((ProgBinaryTagService)result).setRecordContainer(((ProgBinaryTag)rec));
			break;
		case 5000: // ProgTags
			result = new ProgTagsService();
			((ProgTagsService)result).setRecordContainer(((ProgTags)rec));
			break;
		case 1000: // Document
			result = new DocumentService();
			((DocumentService)result).setRecordContainer(((Document)rec));
			break;
		case 1008: // Notes
			result = new NotesService();
			((NotesService)result).setRecordContainer(((Notes)rec));
			break;
		case 1006: // Slide
			result = new SlideService();
			((SlideService)result).setRecordContainer(((Slide)rec));
			break;
		case 1023: // VBAInfo
			result = new VBAInfoService();
			((VBAInfoService)result).setRecordContainer(((VBAInfo)rec));
			break;
		// Any record whose code has no case lands here, so it must be an UnProcessContainer.
		// getRecordContainer guarantees this for the containers it builds.
		default:
			result = new UnProcessContainerService();
			((UnProcessContainerService)result).setRecordContainer((UnProcessContainer)rec);
			break;
		}
		// For any input that survives its cast, the result is a non-null service already bound to
		// rec.
		return result;
	}
}
