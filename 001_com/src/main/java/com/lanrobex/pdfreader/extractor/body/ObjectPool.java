/*
 * A process-wide cache of indirect objects keyed by object number. Until cleanObjs empties it, one
 * number always maps to the same IndirectObject instance.
 */
package com.lanrobex.pdfreader.extractor.body;

import com.lanrobex.pdfreader.pdfObjects.IndirectObject;

import java.util.HashMap;
import java.util.Map;

public class ObjectPool {
	private static Map<Integer, IndirectObject> readObjs = new HashMap<Integer, IndirectObject>();

	public static void addsObj(int objID, IndirectObject obj) {
		readObjs.put(objID, obj);
	}

	public static boolean containsObj(int objID) {
		return readObjs.containsKey(objID);
	}

	/**
	 * On a miss it creates and stores an empty placeholder, so later lookups return that instance
	 * and containsObj becomes true.
	 */
	public static IndirectObject getObjByID(int objID) {
		IndirectObject obj = readObjs.get(objID);

		if (obj == null) {
			obj = new IndirectObject(objID);
			readObjs.put(objID, obj);
		}
		return obj;
	}

	public static void cleanObjs() {
		readObjs.clear();
	}

}
