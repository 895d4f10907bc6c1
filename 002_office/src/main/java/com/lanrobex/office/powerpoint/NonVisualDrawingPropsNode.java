/*
 * Holds application non-visual drawing properties: the isPhoto and userDrawn flags and up to eight
 * children covering a placeholder, media references, custom data and extensions. readAttributes
 * overwrites a flag only when its attribute is present. readChild keeps one handler per child
 * name, so a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualDrawingPropsNode extends ElementHandler {

	// Attributes
	public boolean isPhoto = false;
	public boolean userDrawn = false;

	// Elements
	public PlaceholderNode ph;
	public AudioCD audioCd;
	public SoundAction wavAudioFile;
	public AudioFile audioFile;
	public VideoFile videoFile;
	public QuickTimeFileNode quickTimeFile;
	public CustDataListNode custDataLst;
	public ExtensionListElement2 extLst;

	@Override
	public void readAttributes(Attributes attributes) {
		String isPhotoStr = attributes.getValue("isPhoto");
		if (isPhotoStr != null) {
			// "true" in any case or "1" gives true, and "0", "false" or any other text gives
			// false. For example, isPhoto="1" and userDrawn="TRUE" both set true.
			isPhoto = Boolean.parseBoolean(isPhotoStr) ? true : "1".equals(isPhotoStr) ? true : false;
		}
		
		String userDrawnStr = attributes.getValue("userDrawn");
		if (userDrawnStr != null) {
			userDrawn = Boolean.parseBoolean(userDrawnStr) ? true : "1".equals(userDrawnStr) ? true : false;
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("ph".equals(localName)) {
			ph = new PlaceholderNode();
			return ph;
		}
		if ("audioCd".equals(localName)) {
			audioCd = new AudioCD();
			return audioCd;
		}
		if ("wavAudioFile".equals(localName)) {
			wavAudioFile = new SoundAction();
			return wavAudioFile;
		}
		if ("audioFile".equals(localName)) {
			audioFile = new AudioFile();
			return audioFile;
		}
		if ("videoFile".equals(localName)) {
			videoFile = new VideoFile();
			return videoFile;
		}
		if ("quickTimeFile".equals(localName)) {
			quickTimeFile = new QuickTimeFileNode();
			return quickTimeFile;
		}
		if ("custDataLst".equals(localName)) {
			custDataLst = new CustDataListNode();
			return custDataLst;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement2();
			return extLst;
		}
		// Any other name stops parsing, and the message carries the offending local name.
		throw new RuntimeException("Element 'CT_ApplicationNonVisualDrawingProps' sholdn't have child element '" + localName + "'!");
	}

}
