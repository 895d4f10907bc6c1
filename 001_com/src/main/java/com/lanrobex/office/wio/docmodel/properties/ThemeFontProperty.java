package com.lanrobex.office.wio.docmodel.properties;

/**
 * This is essentially an integer property which also remembers the
 * original Theme Font ID.
 */
public class ThemeFontProperty extends IntProperty {

	private static final long serialVersionUID = -7921719704802836341L;

	private int _themeFontID;
	
	public ThemeFontProperty(int fontID, int themeFontID) {
		super(fontID);
		_themeFontID = themeFontID;
	}

	/**
	 * Matches only another ThemeFontProperty with the same font id and theme font id. A plain
	 * IntProperty with the same value does not match.
	 */
	@Override
	public boolean matches(Property property) {
		if(property instanceof ThemeFontProperty){
			return super.matches((IntProperty) property) && _themeFontID == ((ThemeFontProperty)property)._themeFontID;
		}
		return false;
	}

	public int getThemeFontId() {
		return _themeFontID;
	}

}
