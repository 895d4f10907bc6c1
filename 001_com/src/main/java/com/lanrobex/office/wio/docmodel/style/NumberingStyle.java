/*
 * Holds the paragraph properties of a numbering style and exposes list id property 209, which is
 * -1 when there are no paragraph properties or the property is not set. linkBase remaps the base
 * style id first and then these paragraph properties.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.PropertiesRemapper;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public class NumberingStyle extends Style {
	private static final long serialVersionUID = 5842206735772806434L;
	
	private ElementProperties _paragraphProps;

	public int getListId(){
		int result = -1;
		if(_paragraphProps != null){
			result = _paragraphProps.getInt(209, -1);
		}
		return result;
	}

    public ElementProperties getParagraphProperties()
    {
        return _paragraphProps;
    }

    @Override
	public int getStyleType() {
		return Style.NUMBERING;
	}

	@Override
	public void linkBase(PropertiesRemapper mapper) {
		super.linkBase(mapper);
		mapper.remapProperties(_paragraphProps);
	}

    public void setParagraphProperties(ElementProperties paragraphProps)
    {
		_paragraphProps = paragraphProps;
	}

}
