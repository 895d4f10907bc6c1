/*
 * Builds a form from an indirect PDF object by reading the BBox and Matrix arrays of its
 * dictionary and turning its decoded stream into content operations. getForm is the entry point:
 * it returns the Form that FormPool holds under a name, or else builds one from the raw object
 * FormPool holds under that name and caches it, so the raw object must be registered first.
 * getMatrix and getBBox then turn the stored arrays into Android geometry types.
 */
package com.lanrobex.pdfreader.form;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.lanrobex.pdfreader.analyzer.elements.BIOperation;
import com.lanrobex.pdfreader.analyzer.elements.PDFOperation;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.PDFKeyword;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ByteTokenParser;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.util.ArrayList;

public class Form {
	
	ArrayObject BBox;
	ArrayObject matrix;
	
	ArrayList<PDFOperation> operations;
	
	private Form(PDFObject obj) {
		// Any other object leaves BBox, matrix and operations null, so getOperations then returns
		// null and getBBox throws a NullPointerException.
		if(!(obj instanceof IndirectObject)) return ;
		
		IndirectObject iobj = (IndirectObject) obj;
		
		PDFObject fobj = iobj.getObject();
		byte[] formData = iobj.getDecodedStream();
		
		DictionaryObject fdobj = ObjectUtil.getDictionary(fobj);
		
		//get bound
		BBox = fdobj.getARRAYValue("BBox");
		
		//get matrix
		matrix = fdobj.getARRAYValue("Matrix");
		
		//parse operations
		operations = parseOperations(formData);
		
	}
	
	private ArrayList<PDFOperation> parseOperations(byte[] formData)
	{
		ArrayList<PDFOperation> operations = new ArrayList<PDFOperation>();
		
		ByteTokenParser tp = new ByteTokenParser(formData);
		
		PDFOperation operation;
		PDFObject pobj;
		
		// Each pass collects operands until a keyword, which becomes the operator; for example the
		// tokens 1 0 0 1 5 5 cm yield one operation with six operands and operator cm. Operands
		// still pending when parsing returns null are dropped.
		do{
			operation = new PDFOperation();
			
			pobj = ObjectUtil.parsePDFObject(tp);
			while(pobj != null && !(pobj instanceof PDFKeyword)){
				operation.addOperand(pobj);
				pobj = ObjectUtil.parsePDFObject(tp);
			}
			
			if(pobj instanceof PDFKeyword){
				String operator = ((PDFKeyword)pobj).getKeyword();
				
				if(operator.equals("BI"))
				{
					BIOperation biOpr = new BIOperation();
					biOpr.setOperator(operator);
					
					// BIOperation continues reading the inline image from the same parser
					// position, and any operands gathered before BI are not kept.
					biOpr.parseBIOperation(tp);
					
					operations.add(biOpr);
				}else{
					operation.setOperator(operator);
					
					operations.add(operation);
				}
			}
				
		}while(pobj != null);
		
		return operations;
	}
	
	public static Form getForm(String name){
		if(FormPool.formCached(name)){
			return FormPool.getForm(name);
		}
		
		// A name that was never registered gives null here, and the resulting Form with null
		// fields is still cached.
		PDFObject fobj = FormPool.getFormObj(name);
		Form form = new Form(fobj);
		FormPool.addForm(name, form);
		
		return form;
		
	}

	public Matrix getMatrix() {
		Matrix mat = new Matrix();
		float values[];
		if(matrix == null){
			
			values = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
		}else{
			
			
			// The six PDF values [a b c d e f] fill the 3x3 row by row as [a c e; b d f; 0 0 1].
			// For example, [2 0 0 2 10 20] gives {2,0,10, 0,2,20, 0,0,1}.
			values = new float[]{matrix.getFloatValue(0), matrix.getFloatValue(2), matrix.getFloatValue(4),
					matrix.getFloatValue(1), matrix.getFloatValue(3), matrix.getFloatValue(5),
					0f, 0f, 1f};
			
		}
		mat.setValues(values);
		return mat;
	}

	public ArrayList<PDFOperation> getOperations() {
		return operations;
	}
	
	public RectF getBBox(){
		return new RectF(BBox.getFloatValue(0), BBox.getFloatValue(1), BBox.getFloatValue(2), BBox.getFloatValue(3));
	}
	
}
