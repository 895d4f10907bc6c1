/*
 * Loads a PDF resource dictionary into process-wide static caches for color spaces, fonts,
 * XObjects and ExtGState entries. readResources resolves the dictionary and runs the four readers
 * in a fixed order. Fonts, images and forms go to their pools keyed only by resource name, such as
 * F5, and graphics states go to a lazily created map. Because the keys carry no page identity, the
 * first object seen under a name is kept for later pages, except color spaces, which are re-added
 * on every call. cleanResources empties all of these caches.
 */
package com.lanrobex.pdfreader.analyzer.elements;

import android.util.Log;

import com.lanrobex.pdfreader.font.Font;
import com.lanrobex.pdfreader.font.FontPool;
import com.lanrobex.pdfreader.form.Form;
import com.lanrobex.pdfreader.form.FormPool;
import com.lanrobex.pdfreader.image.ColorSpace;
import com.lanrobex.pdfreader.image.ColorSpacePool;
import com.lanrobex.pdfreader.image.Image;
import com.lanrobex.pdfreader.image.ImagePool;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;
import java.util.HashMap;

public abstract class PDFResources {
	public static boolean readingPageResource = false;
	public static boolean readingGlobalResource = false;

	/**
	 * A font is skipped when an object is already cached under its name; Font.getFont receives the
	 * whole resource dictionary map, not just the font entry.
	 */
	private static void readFontObj(DictionaryObject resDict) {
		if (resDict.containsKey("Font")) {
			DictionaryObject fontDict = getResourcesDict(resDict, "Font");
			String[] names = fontDict.getKeys();
			for (int i = 0; i < names.length; i++) {
				String name = names[i];//F5 | F7 ... 
				Log.i("Font", name);
				if (!FontPool.fontObjCached(name)) {
					PDFObject obj = fontDict.getValueByName(name);
					FontPool.addFontObj(name, obj);
					try {
						// A font that fails is logged and left out of the font pool, while its raw
						// object stays registered.
						Font font = Font.getFont(name, resDict.getDictMap());
						FontPool.addFont(name, font);
					} catch (IOException e) {
						Log.e("Font exception", name, e);
					}
				}

			}
		}

	}

	private static void readXObjectObj(DictionaryObject resDict) {
		if (resDict.containsKey("XObject")) {
			DictionaryObject xObjDict = getResourcesDict(resDict, "XObject");
			
			if(xObjDict!=null){
				String[]names = xObjDict.getKeys();
				for (int i = 0; i < names.length; i++) {
					String name = names[i];
					PDFObject obj = xObjDict.getValueByName(name);
					// Every XObject entry is resolved as a dictionary to read its Subtype;
					// subtypes other than Image, Font and Form are ignored.
					String subType = ObjectUtil.getDictionary(obj).getSTRINGValue("Subtype");
					if ("Image".equals(subType)) {
						if (!ImagePool.imageObjCached(name)) {
							// The raw object is stored under the name before Image.getXObjectImage
							// is called with that name.
							ImagePool.addImageObj(name, obj);
							try {
								Image image = Image.getXObjectImage(name, null);
								ImagePool.addImage(name, image);
							} catch (IOException e) {
								Log.e("","",e);
							}
						}
					} else if ("Font".equals(subType)) {
						// Font XObjects are checked with fontCached, while readFontObj checks
						// fontObjCached.
						if (!FontPool.fontCached(name)) {
							FontPool.addFontObj(name, obj);
							try {
								Font font = Font.getFont(name, resDict.getDictMap());
								FontPool.addFont(name, font);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else if ("Form".equals(subType)) {
						if (!FormPool.formCached(name)) {
							// As with images, the form object is registered before Form.getForm
							// builds it by name.
							FormPool.addFormObj(name, obj);
							Form form = Form.getForm(name);
							FormPool.addForm(name, form);
						}
					}
	
				}
			}

		}

	}

	private static void readColorSpaceObj(DictionaryObject resDict) {
		// Unlike fonts and XObjects there is no containsKey check; only the null check on the
		// resolved dictionary guards against a missing entry.
		DictionaryObject csDict = getResourcesDict(resDict, "ColorSpace");
		if(csDict!=null){
			String[] names = csDict.getKeys();
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				PDFObject obj = csDict.getValueByName(name);
				ColorSpace cs = ColorSpace.getColorSpace(obj);
				// Added on every call, so a later resource dictionary replaces an earlier color
				// space of the same name.
				ColorSpacePool.addCS(name, cs);
			}
		}
		
	}

	public static void readResources(PDFObject res) {
		/*
		 * 资源分类 ProcSet (Optional) font (Optional) XObject (Optional) ExtGState
		 * (Optional) ColorSpace (Optional) Pattern (Optional) Shading
		 * (Optional) Properties (Optional)
		 */
		DictionaryObject resDict = null;
		// Accepts a direct dictionary or a reference to one; any other value leaves resDict null.
		if (res instanceof DictionaryObject) {
			resDict = (DictionaryObject) res;
		} else if (res instanceof IndirectObject) {
			resDict = ObjectUtil.getDictionary(((IndirectObject) res)
					.getObject());
		}

		// The readers run in this order: color spaces, fonts, XObjects, then graphics states.
		readColorSpaceObj(resDict);
		readFontObj(resDict);
		readXObjectObj(resDict);
		readExtGState(resDict);
	}

	/**
	 * Created on the first ExtGState read; getExtGState reads from it without a null check.
	 */
	static HashMap<String, PDFObject> extGStateMap;
	static HashMap<String, PDFObject> propertisMap;

	private static void readExtGState(DictionaryObject resDict) {
		DictionaryObject gsDict = getResourcesDict(resDict, "ExtGState");
		if(gsDict!=null){
			String[] names = gsDict.getKeys();
			if (extGStateMap == null)
				extGStateMap = new HashMap<String, PDFObject>();
	
			for (String refName : names) {
				// The first definition of a name wins; later ones are ignored.
				if (!extGStateMap.containsKey(refName)) {
					PDFObject extGState = gsDict.getValueByName(refName);
					extGStateMap.put(refName, extGState);
				}
			}
		}
		
	}
	

	public static DictionaryObject getExtGState(String refName) {
		PDFObject gs = extGStateMap.get(refName);
		return ObjectUtil.getDictionary(gs);
	}

	/**
	 * Clears both maps and the four pools; the maps themselves stay allocated.
	 */
	public static void cleanResources() {
		if (extGStateMap != null)
			extGStateMap.clear();

		if (propertisMap != null)
			propertisMap.clear();

		FontPool.clean();
		ImagePool.clean();
		ColorSpacePool.clean();
		FormPool.clean();
	}

	private static DictionaryObject getResourcesDict(DictionaryObject resDict,
			String name) {
		PDFObject object = resDict.getValueByName(name);
		return ObjectUtil.getDictionary(object);
	}
}
