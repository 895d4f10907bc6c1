/*
 * Maps drawing property numbers to readable names through a table built once, when the class
 * loads. Each source entry is written as "number:name", and its key and value are split out at the
 * first colon; getName then answers by key lookup.
 */
package com.lanrobex.office.powerpoint;

import android.util.SparseArray;

/**
 * Names of the drawing properties that shapes on slides use, by property number.
 */
public class OfficeArtPropertyNames {

	private static final SparseArray<String> NAMES = new SparseArray<String>();

	static {
		// Every entry needs a colon and a decimal key before it. A missing colon makes indexOf
		// return -1, so substring throws, and a bad key throws NumberFormatException; either way
		// the class fails to initialise. Ascending order is kept for reading only, since
		// SparseArray.put places keys itself.
		String[] names = {
				"4:rotation", "127:protectionBooleans", "128:lTxid", "129:dxTextLeft",
				"130:dyTextTop", "131:dxTextRight", "132:dyTextBottom", "133:wrapText",
				"135:anchorText", "136:txflTextFlow", "137:cdirFont", "191:textBooleans",
				"192:gtextUNICODE", "194:gtextAlign", "195:gtextSize", "197:gtextFont",
				"256:cropFromTop", "257:cropFromBottom", "258:cropFromLeft", "259:cropFromRight",
				"260:pib", "320:geoLeft", "321:geoTop", "322:geoRight", "323:geoBottom",
				"324:shapePath", "325:pVertices", "326:pSegmentInfo", "327:adjustValue",
				"328:adjust2Value", "329:adjust3Value", "330:adjust4Value", "331:adjust5Value",
				"332:adjust6Value", "333:adjust7Value", "334:adjust8Value", "335:adjust9Value",
				"336:adjust10Value", "384:fillType", "385:fillColor", "386:fillOpacity",
				"387:fillBackColor", "388:fillBackOpacity", "390:fillBlip", "395:fillAngle",
				"396:fillFocus", "397:fillToLeft", "398:fillToTop", "399:fillToRight",
				"400:fillToBottom", "407:fillShadeColors", "412:fillShadeType",
				"447:fillBooleans", "448:lineColor", "449:lineOpacity", "450:lineBackColor",
				"452:lineType", "453:lineFillBlip", "459:lineWidth", "460:lineMiterLimit",
				"461:lineStyle", "462:lineDashing", "464:lineStartArrowhead",
				"465:lineEndArrowhead", "468:lineEndArrowWidth", "469:lineEndArrowLength",
				"470:lineJoinStyle", "471:lineEndCapStyle", "511:lineBooleans",
				"512:shadowType", "513:shadowColor", "575:shadowBooleans", "769:hspMaster",
				"772:cxstyle", "831:shapeBooleans", "896:wzName", "959:groupBooleans" };
		for (int i = 0; i < names.length; i++) {
			int colon = names[i].indexOf(':');
			// For example, "459:lineWidth" stores key 459 with value "lineWidth". A repeated
			// number would replace the earlier name.
			NAMES.put(Integer.parseInt(names[i].substring(0, colon)), names[i].substring(colon + 1));
		}
	}

	/** The property's name, or "unknown" for a number that is not listed. */
	public static String getName(int propertyNumber) {
		return NAMES.get(propertyNumber, "unknown");
	}
}
