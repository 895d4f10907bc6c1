/*
 * Parses a lvlOverride element. Its ilvl attribute gives the level index, a startOverride child
 * may give a start value, and an lvl child may give a full level definition. The nested Level
 * reports to setLevel, which keeps its properties. When the element ends and a level was given,
 * the start value (if set) is added under key 901, and the properties go to the
 * LevelDefinitionListener wrapped in an LvlDefinitionProperty. With no lvl child nothing is
 * reported, so a startOverride on its own has no effect.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.TableHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;

import org.xml.sax.Attributes;

public class LevelOverride extends TagSequenceHandler implements Level.LevelListener {

	public interface LevelDefinitionListener {
		void setLevelDefinition(LvlDefinitionProperty def, int index) throws OOXMLException;
	}
	
	protected LvlProperties levelProps;
	protected int levelIndex;
	protected int startOverride;
	/**
	 * Receives the finished definition; if it is null, endElement reports nothing.
	 */
	protected LevelDefinitionListener abstractNum;

	public LevelOverride(LevelDefinitionListener listener, DocxParseContext context) {
		super("lvlOverride");
		
		abstractNum = listener;
		
		tags = new TagDescriptor[] {
				new NamedElement("startOverride", new TableHandler("startOverride", new StartOverrideHandler(this))),
				new NamedElement("lvl", new Level(this, context))
		};
	}

	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		
		if (abstractNum != null && levelProps != null && levelIndex != -1) {
			if (startOverride != -1) {
				levelProps.putProperty(901, IntProperty.of(startOverride));
			}
			
			LvlDefinitionProperty prop = new LvlDefinitionProperty(levelProps);
			
			abstractNum.setLevelDefinition(prop, levelIndex);
		}
	}

	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(name, attrs, reader);
		
		// Reset for each element so values from the previous lvlOverride are not reused; -1 marks
		// the index and the start as unset.
		levelIndex = -1;
		startOverride = -1;
		levelProps = null;
		
		String idStr = getAttribute(attrs, "ilvl", reader);
		
		if (idStr != null) {
			// Example: ilvl="4" gives 4 and returns. A missing attribute, or a first character
			// outside '0' to '8', falls through to the exception.
			int test = idStr.charAt(0) - 0x30;
			
			if (test >= 0 && test <= 8) {
				levelIndex = test;
				
				return;
			}
		}
		
		throw new OOXMLException();
	}

	@Override
	public void setLevel(LvlProperties props, int index) {
		/*
		 * The index is ignored; the level index comes from this element's
		 * 'ilvl' attribute.
		 */
		levelProps = props;
	}

	static class StartOverrideHandler extends WeakHolder<LevelOverride> implements TableHandler.TableCallback {
		public StartOverrideHandler(LevelOverride holder) {
			super(holder);
		}

		@Override
		public void accept(IntegerAttribute arg) throws OOXMLException {
			// Values outside 0 to 65535 are ignored, leaving startOverride at -1 so no key 901 is
			// written; Level's start handler sets such values to 0 instead.
			int val = arg.getValue().intValue();
			
			if (val >= 0 && val <= 65535) {
				ref.get().startOverride = val;
			}
		}
	}
}
