/*
 * Converts the drawing shapes of one HSSF sheet into an xlsx drawing part. save must run first: it
 * stores the package writer, copies each picture's bytes into a media entry, registers a default
 * content type per image extension, adds an image relationship for each picture and then writes
 * those relationships. serialize walks the sheet's shapes again and builds one two-cell anchor per
 * picture under the shared CT_Drawing root. It links each anchor's blip to its relationship by
 * matching the target path; other shape kinds are only logged.
 */
package com.lanrobex.office.excel.xlsx.parts;

import android.util.Log;

import com.lanrobex.office.opc.dml.CT_Blip;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_GeomGuideList;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;
import com.lanrobex.office.opc.dml.CT_PictureLocking;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;
import com.lanrobex.office.opc.dml.CT_PresetGeometry2D;
import com.lanrobex.office.opc.dml.CT_RelativeRect;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_StretchInfoProperties;
import com.lanrobex.office.opc.dml.CT_Transform2D;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_AnchorClientData;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_Drawing;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_Marker;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_Picture;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_PictureNonVisual;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_TwoCellAnchor;
import com.lanrobex.office.opc.xsd.stringType;

import java.io.ByteArrayOutputStream;
import java.net.URI;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFPolygon;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFShapeGroup;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFTextbox;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.xmlpull.v1.XmlSerializer;

import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationship;

public class DrawingWriter extends Part {
	
	/**
	 * Null until save is called; writeBlipFill uses it to register content types, so serialize
	 * depends on save having run.
	 */
	private PackageWriter writer;
	/**
	 * Root wsDr element that collects one twoCellAnchor per picture while serialize walks the
	 * shapes.
	 */
	private CT_Drawing drawing;
	/**
	 * 1-based sheet number as passed in, used in the part file name and in every image name.
	 */
	private int sheetIndex;
	private HSSFWorkbook workbook2;
	private InternalWorkbook internalWorkbook;
	private HSSFSheet sheet;
	
	/**
	 * i is 1-based: i = 1 selects sheet 0 and yields drawing1.xml.
	 */
	public DrawingWriter(HSSFWorkbook workbook, int i) {
		setBaseUri("/xl/drawings");
		workbook2 = workbook;
		internalWorkbook = org.apache.poi.hssf.usermodel.HSSFStyleGetter.getInternalWorkbook(workbook2);
		sheetIndex = i;
		sheet = workbook2.getSheetAt(i - 1);
		drawing = new CT_Drawing();
		drawing.setTagName("xdr:wsDr");
	}

	/**
	 * Anchors are built here, not in the constructor, so the output reflects the sheet's shapes at
	 * serialize time; any exception is printed and swallowed, which can leave the document
	 * unfinished.
	 */
	public void serialize(XmlSerializer serializer) {
		try {
			serializer.startDocument("UTF-8", true);
			// Fills the root with anchors before it is written; blip links only resolve if save
			// has already added the image relationships.
			logShapeTypes();
			drawing.serialize(drawing, serializer, "xdr:wsDr");
			serializer.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void noop() {
	}
	
	private void logShapeTypes()
	{
		HSSFPatriarch patriarch = sheet.getDrawingPatriarch();
		if(patriarch != null) {
			// Only top-level children are visited, and groups are only logged, so pictures nested
			// inside a shape group are not exported.
			for( HSSFShape shape : patriarch.getChildren()) {
				if( shape instanceof HSSFPicture ) {
					Log.e("DrawingWriter", "Picture");
					writePictureAnchor((HSSFPicture) shape);
				} else if( shape instanceof HSSFTextbox ) {
					Log.e("DrawingWriter", "Textbox");
				} else if( shape instanceof HSSFShapeGroup ) {
					Log.e("DrawingWriter", "ShapeGroup");
				} else if( shape instanceof HSSFPolygon ) {								
					Log.e("DrawingWriter", "Polygon");
				} else if( shape instanceof HSSFSimpleShape ) {
					// shape type 5 is a chart
					if (((HSSFSimpleShape)shape).getShapeType() == 5) {
						Log.e("DrawingWriter", "Chart");
					}
				}
			}			
		}
	}
	
	/**
	 * Builds one anchor and adds its members in the order from, to, pic, clientData.
	 */
	private void writePictureAnchor(HSSFPicture picture)
	{
		CT_TwoCellAnchor anchor = new CT_TwoCellAnchor();
		anchor.setTagName("xdr:twoCellAnchor");
		drawing.addMember(anchor);
		HSSFClientAnchor clientAnchor = (HSSFClientAnchor) picture.getAnchor();
		// oneCell lets the picture move with its top-left cell without resizing with the cells.
		anchor.editAs = "oneCell";
		CT_Marker from = new CT_Marker();
		from.setTagName("xdr:from");
		anchor.addMember(from);
		
		stringType stringType = new stringType();
		stringType.setTagName("xdr:col");
		// Marker values are copied unchanged from the HSSF anchor; for example col1 = 2 and dx1 =
		// 0 give col 2 and colOff 0.
		stringType.unnamed = String.valueOf((int) (clientAnchor.getCol1()));
		from.addMember(stringType);
		
		stringType = new stringType();
		stringType.unnamed = String.valueOf(clientAnchor.getDx1());
		stringType.setTagName("xdr:colOff");
		from.addMember(stringType);
		
		stringType = new stringType();		
		stringType.unnamed = String.valueOf(clientAnchor.getRow1());	
		stringType.setTagName("xdr:row");
		from.addMember(stringType);
		
		stringType = new stringType();
		stringType.unnamed = String.valueOf(clientAnchor.getDy1());
		stringType.setTagName("xdr:rowOff");
		from.addMember(stringType);
		
		CT_Marker to = new CT_Marker();
		to.setTagName("xdr:to");
		anchor.addMember(to);
		
		// The bottom-right marker uses col2, dx2, row2 and dy2 in the same way.
		stringType = new stringType();
		stringType.setTagName("xdr:col");
		stringType.unnamed = String.valueOf((int) (clientAnchor.getCol2()));
		to.addMember(stringType);
		
		stringType = new stringType();
		stringType.unnamed = String.valueOf(clientAnchor.getDx2());
		stringType.setTagName("xdr:colOff");
		to.addMember(stringType);
		
		stringType = new stringType();		
		stringType.unnamed = String.valueOf(clientAnchor.getRow2());	
		stringType.setTagName("xdr:row");
		to.addMember(stringType);
		
		stringType = new stringType();
		stringType.unnamed = String.valueOf(clientAnchor.getDy2());
		stringType.setTagName("xdr:rowOff");
		to.addMember(stringType);
		
		writePicture(anchor, picture);
		
		CT_AnchorClientData anchorClientData = new CT_AnchorClientData();
		anchorClientData.setTagName("xdr:clientData");
		anchor.addMember(anchorClientData);
		
		// Both client-data flags are set to false for every picture.
		anchorClientData.fLocksWithSheet = false;
		anchorClientData.fPrintsWithSheet = false;
	}
	
	/**
	 * Adds the picture's children in the order nvPicPr, blipFill, spPr.
	 */
	private void writePicture(CT_TwoCellAnchor anchor, HSSFPicture sheetPicture)
	{
		CT_Picture picture = new CT_Picture();
		picture.setTagName("xdr:pic");
		anchor.addMember(picture);
		writeNonVisualProperties(picture, sheetPicture);
		writeBlipFill(picture, sheetPicture);
		writeShapeProperties(picture);
	}
	
	private void writeNonVisualProperties(CT_Picture picture, HSSFPicture sheetPicture)
	{
		CT_PictureNonVisual nvPicPR = new CT_PictureNonVisual();
		nvPicPR.setTagName("xdr:nvPicPr");
		picture.addMember(nvPicPR);
		CT_NonVisualDrawingProps cNvPr = new CT_NonVisualDrawingProps();
		cNvPr.setTagName("xdr:cNvPr");
		nvPicPR.addMember(cNvPr);
		
		cNvPr.name = "picture";
		// Every picture gets the same id 0 and the name picture; nothing here numbers them.
		cNvPr.id = 0L;
		CT_NonVisualPictureProperties nvPicProp = new CT_NonVisualPictureProperties();
		nvPicProp.setTagName("xdr:cNvPicPr");
		nvPicPR.addMember(nvPicProp);
		CT_PictureLocking picLocks = new CT_PictureLocking();
		picLocks.setTagName("a:picLocks");
		nvPicProp.addMember(picLocks);		
		// Locks the aspect ratio so resizing keeps the picture's proportions.
		picLocks.noChangeAspect = true;
	}
	
	private void writeBlipFill(CT_Picture picture, HSSFPicture sheetPicture)
	{
		CT_BlipFillProperties blipFill = new CT_BlipFillProperties();
		blipFill.setTagName("xdr:blipFill");
		picture.addMember(blipFill);
		
		blipFill.dpi = 96L;
		blipFill.rotWithShape = true;
		CT_Blip blip = new CT_Blip();
		blip.setTagName("a:blip");
		blipFill.addMember(blip);
		
		blip.cstate = "print";
		blip.link = "";
		
		
		try {
			// Picture index and format together form the media file name, which must equal the one
			// saveImages built, or no relationship matches and blip.embed stays unset.
			int i = sheetPicture.getPictureIndex();
			HSSFPictureData pictureData = sheetPicture.getPictureData();
			String name = "";
			
			switch(pictureData.getFormat()) {
			case 2:
				name = ".emf";
				writer.addDefault("emf", new ContentType2("image/x-emf"));
				break;
			case 3:
				name = ".wmf";
				writer.addDefault("wmf", new ContentType2("image/x-wmf"));
				break;
			case 4:
				name = ".pict";
				break;
			case 5:
				name = ".jpeg";
				writer.addDefault("jpeg", new ContentType2("image/jpeg"));
				break;
			case 6:
				name = ".png";
				writer.addDefault("png", new ContentType2("image/png"));
				break;
			case 7:
				name = ".dib";
				break;
			}
			
			// For example sheetIndex 2, picture index 3 and PNG data give ../media/image2_3.png.
			String index = sheetIndex + "_" + i;
			String fileName = "../media/image" + index + name;
			URI uri = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image");
			
			// Relationships come from addPart calls made in saveImages; a null result skips the
			// linking.
			Relationship[] relationships = this.relationships.findByType(uri);
			
			// link the blip to the image relationship created in saveImages
			if(relationships != null) {
				// There is no break, so if several relationships share the target the last one
				// wins.
				for(Relationship r: relationships) {
					if(r.getTarget().equals(fileName)) {
						blip.embed = r.getId();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A stretch with an empty fillRect makes the image fill the whole shape.
		CT_StretchInfoProperties stretch = new CT_StretchInfoProperties();
		stretch.setTagName("a:stretch");
		blipFill.addMember(stretch);
		CT_RelativeRect fillRect = new CT_RelativeRect();
		fillRect.setTagName("a:fillRect");
		stretch.addMember(fillRect);
	}
	
	/**
	 * Offset and extent are the same fixed values for every picture; its placement on the sheet
	 * comes from the anchor markers.
	 */
	private void writeShapeProperties(CT_Picture picture)
	{
		CT_ShapeProperties spPr = new CT_ShapeProperties();
		spPr.setTagName("xdr:spPr");
		picture.addMember(spPr);
		spPr.bwMode = "auto";
		CT_Transform2D transform = new CT_Transform2D();
		transform.setTagName("a:xfrm");
		spPr.addMember(transform);
		
		CT_Point2D off = new CT_Point2D();
		off.setTagName("a:off");
		transform.addChild(off);
		off.x = "0";
		off.y = "0";
		CT_PositiveSize2D ext = new CT_PositiveSize2D();
		ext.setTagName("a:ext");
		transform.addChild(ext);
		ext.cx = 1905000L;
		ext.cy = 1905000L;
		
		CT_PresetGeometry2D prstGeom = new CT_PresetGeometry2D();
		prstGeom.setTagName("a:prstGeom");
		spPr.addMember(prstGeom);
		prstGeom.prst = "rect";
		CT_GeomGuideList avLst = new CT_GeomGuideList();
		avLst.setTagName("a:avLst");
		prstGeom.addMember(avLst);
	}
	
	@Override
	public String getFileName() {
		// For example sheetIndex 3 gives drawing3.xml.
		return "drawing" + sheetIndex + ".xml";
	}

	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getUri("drawing");
	}
	
	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.drawing+xml";
	}
	
	/**
	 * Order matters: the writer must be stored before saveImages uses it, and the relationships
	 * are written only after saveImages has added one per picture.
	 */
	public boolean save(PackageWriter writer) {
		this.writer = writer;
		saveImages();
		noop();
		
		writeRelationships(relationships, this.writer);
		
		return false;
	}
	
	/**
	 * Each picture is handled in its own try block, so a failure skips only that picture and the
	 * loop goes on.
	 */
	private void saveImages() {
		HSSFPatriarch patriarch = sheet.getDrawingPatriarch();
		if(patriarch != null) {
			for( HSSFShape shape : patriarch.getChildren()) {
				if( shape instanceof HSSFPicture ) {
					try {
					HSSFPicture picture = (HSSFPicture) shape;
					int i = picture.getPictureIndex();
					HSSFPictureData pictureData = picture.getPictureData();
					byte[] data = pictureData.getData();
					// The picture bytes are copied into a stream because putEntry takes a
					// ByteArrayOutputStream.
					ByteArrayOutputStream imageByteArrayOutputStream = new ByteArrayOutputStream();
					imageByteArrayOutputStream.write(data);
					String name = "";
					
					switch(pictureData.getFormat()) {
					case 2:
						name = ".emf";
						writer.addDefault("emf", new ContentType2("image/x-emf"));
						break;
					case 3:
						name = ".wmf";
						writer.addDefault("wmf", new ContentType2("image/x-wmf"));
						break;
					case 4:
						name = ".pict";
						writer.addDefault("pict", new ContentType2("image/pict"));
						break;
					case 5:
						name = ".jpeg";
						writer.addDefault("jpeg", new ContentType2("image/jpeg"));
						break;
					case 6:
						name = ".png";
						writer.addDefault("png", new ContentType2("image/png"));
						break;
					case 7:
						name = ".dib";
						writer.addDefault("dib", new ContentType2("image/dib"));
						break;
					}
					
					ImagePart contentPart = new ImagePart();
					contentPart.shouldInclude(writer);
					contentPart.writeXml(serializer);
					String index = sheetIndex + "_" + i;
					// The target is relative to /xl/drawings, so ../media/image2_3.png and the
					// entry xl/media/image2_3.png name the same file.
					addPart(contentPart, "../media/image" + index + name);
					String streamName = "xl/media/image" + index + name;
					writer.putEntry(streamName, imageByteArrayOutputStream);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}			
		}
	}
}
