package com.lanrobex.office;

/**
 * An enumeration of the bundled font files, each with the font name it provides.
 */
public enum FontFile {

	/**
	 * The first argument is the font name it serves, which may contain spaces, as in "Wingdings
	 * 2". The second is the bundled file.
	 */
	Symbol("Symbol", "OliveSymbol.ttf"),
	Wingdings("Wingdings", "OliveWingding.ttf"),
    Wingdings2("Wingdings 2", "OliveWINGDNG2.ttf"),
	Wingdings3("Wingdings 3", "OliveWINGDNG3.ttf"),
	OliveFontCollection("OliveFontCollection", "OliveFontCollection.ttf")
    ;

	public String getDisplayName() {
		return displayName;
	}
	public String getFileName() {
		return fileName;
	}
	FontFile(String displayName, String fileName)
	{
		this.displayName = displayName;
		this.fileName = fileName;
	}

    private String displayName;
    private String fileName;
}
