/*
 * Reads preferRelativeResize and routes picLocks and extLst children into their fields, replacing
 * earlier handlers on repeats; other children throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualPictureProperties extends ElementHandler {
	// Picture Locks
	public PictureLocks pictureLocks;
	// Use Relative Resize
	public boolean preferRelativeResize = true;
	// Extension List
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		String prefRelResize = attrs.getValue("preferRelativeResize");
		if (prefRelResize != null) {
			// The default here is true, so only a present value that is neither "1" nor "true" in
			// any case, such as "0", turns it off.
			preferRelativeResize = Boolean.parseBoolean(prefRelResize) || "1".equals(prefRelResize);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		if ("picLocks".equals(strURI)) {
			pictureLocks = new PictureLocks();
			elementHandler = pictureLocks;
		}
		else if ("extLst".equals(strURI)) {
			// CT_OfficeArtExtensionList
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualPictureProperties' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}

}
