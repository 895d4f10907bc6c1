/*
 * Keeps two static, name-keyed maps shared by all callers: raw form objects and the Forms that
 * Form.getForm builds from them. clean empties both maps together.
 */
package com.lanrobex.pdfreader.form;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.util.HashMap;

/**
 * This class is used to store created Form.
 */
public class FormPool {
	public static HashMap<String, Form> formCache = new HashMap<String, Form>();
	/**
	 * Holds the unparsed objects that Form.getForm reads when a name is not yet in formCache.
	 */
	public static HashMap<String, PDFObject> formObjCache = new HashMap<String, PDFObject>();
	
	public static boolean formObjCached(String name)
	{
		return formObjCache.containsKey(name);
	}
	
	public static boolean formCached(String name)
	{
		return formCache.containsKey(name);
	}

	public static void addFormObj(String name, PDFObject fobj) {
		formObjCache.put(name, fobj);
		
	}
	
	public static PDFObject getFormObj(String name){
		return formObjCache.get(name);
	}
	
	public static void addForm(String name, Form form){
		formCache.put(name, form);
	}
	
	public static Form getForm(String name){
		return formCache.get(name);
	}
	
	/**
	 * Used to clean the pool
	 */
	public static void clean(){
		formCache.clear();
		formObjCache.clear();
	}
}
