/*
 * Represents one PDF page, found by the object ID of its Page node in ObjectPool. The constructor
 * reads the page dictionary once and keeps the raw MediaBox and Contents values. It pushes the
 * page's Resources into the static PDFResources pools, so building a page registers its fonts,
 * images and color spaces globally. getOperations later decodes the content streams and tokenizes
 * them into operator and operand records. Size and crop queries fall back to a catalog-wide
 * default box, or to the screen size, when the page has no box of its own.
 */
package com.lanrobex.pdfreader.analyzer;

import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.pdfreader.analyzer.elements.BIOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFResources;
import com.lanrobex.pdfreader.extractor.body.ObjectPool;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.PDFKeyword;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ByteTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

//表示PDF文件的一页
public class PDFPage {

	/**
	 * This is a reference to a stream, a reference to an array of streams, or a direct array of
	 * references. It is null when the page has no Contents.
	 */
	PDFObject contentObject;
	/**
	 * Raw MediaBox value; null when it is absent, which makes getPageBoundary use a fallback.
	 */
	PDFObject mediaBox;
	DictionaryObject pageDict;
	
	/**
	 * pageObjID: 当前页的Page节点对象ID
	 */
	public PDFPage(int pageObjID) {		
		IndirectObject	pageNode = ObjectPool.getObjByID(pageObjID);
		this.pageDict = ObjectUtil.getDictionary(pageNode);
		this.readMediaBox();
		this.readContents();
		// Resources are read last and only into the shared static pools; nothing from them is kept
		// on this object.
		this.readResource();
	}
	
	private void readMediaBox(){
		if(pageDict != null)
		{
			if(pageDict.containsKey("MediaBox"))
			{
				PDFObject mediaObj = pageDict.getValueByName("MediaBox");
				mediaBox = mediaObj;
			}
		}
	}
	
	private void readContents(){
		if(pageDict != null)
		{
			if(pageDict.containsKey("Contents"))
			{
				PDFObject contentObj = pageDict.getValueByName("Contents");
				contentObject = contentObj;
			}
		}
	}

	private void readResource(){
		if(pageDict != null)
		{
			if(pageDict.containsKey("Resources"))
			{
				PDFObject resouceObj = pageDict.getValueByName("Resources");
				PDFResources.readResources(resouceObj);
			}
		}
	}
	/**
	 * 获得该页的所有Operation
	 */
	public ArrayList<PDFOperation> getOperations(){
		// Stays null when Contents is missing or resolves to something other than a stream or an
		// array, so callers must handle a null result.
		ArrayList<PDFOperation> operationList = null;
		if(contentObject instanceof IndirectObject)
		{
			PDFObject contents = ((IndirectObject)contentObject).getObject();
			if(contents instanceof DictionaryObject)
			{
				// A dictionary body means the reference points at a single stream, so its decoded
				// bytes are parsed directly.
				byte[] stream = (((IndirectObject)contentObject).getDecodedStream());
				operationList = parseOperations(stream);
			}
			else
			{
				if(contents instanceof ArrayObject)
				{		
					ArrayObject contentArray = (ArrayObject)contents;
					ArrayList<PDFOperation> pageOprtList = new ArrayList<PDFOperation>();
					// Each stream in the array is decoded and appended in order, so an operation
					// split across two streams is parsed as one sequence. Every array element is
					// cast to IndirectObject.
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					
					for(int i = 0; i < contentArray.size(); i++)
					{
						IndirectObject content = (IndirectObject)contentArray.getObject(i) ;
						byte[] stream = (content.getDecodedStream());					
						try {
							byteArrayOutputStream.write(stream);
						} catch (Exception e){
							Log.e("","",e);
						}
						
					}
					operationList = parseOperations(byteArrayOutputStream.toByteArray());
				}
			}
		}
		else
		{
			// Contents given directly as an array of stream references is handled the same way as
			// the referenced array above.
			if(contentObject instanceof ArrayObject)
			{		
				ArrayObject contentArray = (ArrayObject)contentObject;
				ArrayList<PDFOperation> pageOprtList = new ArrayList<PDFOperation>();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				
				for(int i = 0; i < contentArray.size(); i++)
				{
					IndirectObject content = (IndirectObject)contentArray.getObject(i) ;
					byte[] stream = (content.getDecodedStream());					
					try {
						byteArrayOutputStream.write(stream);
					} catch (Exception e){
						Log.e("","",e);
					}
					
				}
				operationList = parseOperations(byteArrayOutputStream.toByteArray());
			}
		}
		return operationList;
	}

	/**
	 * 以mediaBox为页面大小
	 * 如果页面没有mediaBox，使用默认页面框，否则使用屏幕尺寸（减去菜单高度）
	 */
	public RectF getPageBoundary(){
		ArrayObject boxArray = ObjectUtil.getArrayObject(mediaBox);
		RectF mediaBoxRect;
		// Without a page MediaBox, the default box that CatalogTree took from the root Pages node
		// is used; otherwise the screen area above the menu is used. For example, a 1080x1920
		// screen with menu height 120 gives (0, 0, 1080, 1800).
		if(boxArray==null){
			if (Parameters.defaultMediaBox != null) {
				mediaBoxRect = new RectF(Parameters.defaultMediaBox);
			} else {
				mediaBoxRect = new RectF(0, 0, Parameters.screenWidth,
						Parameters.screenHeight - Parameters.menuHeight);
			}
			
		}else{
			// The PDF box [llx lly urx ury] maps straight to left, top, right, bottom, so [0 0 612
			// 792] yields width 612 and height 792 (bottom minus top).
			float left = ObjectUtil.getNumericObject(boxArray.getObject(0)).getValueAsFLOAT();
			float top = ObjectUtil.getNumericObject(boxArray.getObject(1)).getValueAsFLOAT();
			float right = ObjectUtil.getNumericObject(boxArray.getObject(2)).getValueAsFLOAT();
			float bottom =ObjectUtil.getNumericObject(boxArray.getObject(3)).getValueAsFLOAT();
			
			mediaBoxRect = new RectF(left,top,right,bottom);
		}
		
		return mediaBoxRect;
		
	}
	
	public RectF getCropBox(){
		RectF cropBoxRect;
		// CropBox is read only from this page's own dictionary; without it the crop area equals
		// the media boundary, including its fallbacks.
		if(pageDict.containsKey("CropBox"))
		{
			PDFObject mediaBox = pageDict.getValueByName("CropBox");
			ArrayObject boxArray = ObjectUtil.getArrayObject(mediaBox);
			float left = ObjectUtil.getNumericObject(boxArray.getObject(0)).getValueAsFLOAT();
			float top = ObjectUtil.getNumericObject(boxArray.getObject(1)).getValueAsFLOAT();
			float right = ObjectUtil.getNumericObject(boxArray.getObject(2)).getValueAsFLOAT();
			float bottom =ObjectUtil.getNumericObject(boxArray.getObject(3)).getValueAsFLOAT();
			
			cropBoxRect = new RectF(left,top,right,bottom);
			
		}
		else
		{
			cropBoxRect = getMediaBox();
		}
		
		return cropBoxRect;
	}
	
	public int getRotate(){
		// Rotation as stored in the page dictionary, or 0 when absent; the value is not normalized
		// here.
		if(pageDict.containsKey("Rotate"))
			return ObjectUtil.getNumericObject(pageDict.getValueByName("Rotate")).getValueAsINT();
		else
			return 0;
	}

	public RectF getMediaBox(){
		return getPageBoundary();
	}
	
	public float getWidth(){
		return getPageBoundary().width();
	}
	
	public float getHeight(){
		return getPageBoundary().height();
	}
	
	
	/**
	 * Splits a content stream into operations: operands are collected until a keyword appears, and
	 * that keyword becomes the operator. For example, 1 0 0 1 50 700 cm gives one operation with
	 * six operands and operator cm.
	 */
	private ArrayList<PDFOperation> parseOperations(byte[] stream) {
		ArrayList<PDFOperation> operations = new ArrayList<PDFOperation>();
		PDFObject objectInContent = null;
		ByteTokenParser tp = new ByteTokenParser(stream);
		
		PDFOperation operation;
		
		do{
			operation = new PDFOperation();
			objectInContent = ObjectUtil.parsePDFObject(tp);
			while(objectInContent != null && 
					!(objectInContent instanceof PDFKeyword)){
				operation.addOperand(objectInContent);
				objectInContent = ObjectUtil.parsePDFObject(tp);	
			}
			
			if(objectInContent instanceof PDFKeyword){
				String operator = ((PDFKeyword)objectInContent).getKeyword();
				// BI starts an inline image whose dictionary and data are not ordinary operands,
				// so BIOperation reads them from the same parser. Operands gathered before BI are
				// dropped.
				if(operator.equals("BI")){
					BIOperation biOperation = new BIOperation();
					biOperation.setOperator(operator);
					biOperation.parseBIOperation(tp);
					operations.add(biOperation);	
				}
				else{
					operation.setOperator(operator);
					operations.add(operation);
				}
			}
		}while(objectInContent != null );
			
		return operations;
	}
}
