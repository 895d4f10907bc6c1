/*
 * Parses an abstractNum element of the numbering part into a ListProperties. On each start tag a
 * fresh ListProperties is created; if an abstractNumId attribute parses as an integer, that object
 * is passed to the context's applyListProperties under that id. Child handlers then fill the
 * object in. Each lvl child reports back through setLevel, which stores the level under its
 * per-level key, while the multiLevelType, styleLink and numStyleLink callbacks write list-wide
 * values. The nsid, tmpl and name children are matched with a null handler.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.values.StringAttribute;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.conditional.NumberHandler;
import com.lanrobex.office.wio.convert.docx.conditional.WeakHolder;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.LvlDefinitionProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class AbstractNumbering extends TagSequenceHandler implements Level.LevelListener {
	protected ListProperties listProps;
	/**
	 * Weakly held parse context, set only when the constructor receives a non-null context.
	 */
	protected WeakReference<DocxParseContext> docRef;

	public AbstractNumbering(DocxParseContext context) {
		super("abstractNum");
		
		if (context != null) {
			docRef = new WeakReference<DocxParseContext>(context);
		}
		
		// Known children, each paired with its parser. The lvl handler gets this object as its
		// LevelListener, so finished levels come back through setLevel.
		tags = new TagDescriptor[] {
				new NamedElement("nsid", null),
				new NamedElement("multiLevelType", new NumberHandler("multiLevelType", new MultiLevelTypeHandler(this))),
				new NamedElement("tmpl", null),
				new NamedElement("name", null),
				new NamedElement("styleLink", new NumberHandler("styleLink", new StyleLinkHandler(this))),
				new NamedElement("numStyleLink", new NumberHandler("numStyleLink", new NumStyleLinkHandler(this))),
				new NamedElement("lvl", new Level(this, docRef.get()))
		};
	}

	@Override
	public void startElement(String name, Attributes attrs, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(name, attrs, reader);
		
		// A new object for each abstractNum element keeps values from one definition out of the
		// next. It is created before the id is applied, so the context is given the same object
		// that the child callbacks later write into.
		listProps = new ListProperties();
		
		// The id is read whenever the element carries any attributes.
		if (attrs.getLength() > 0) {
			// Example: abstractNumId="4" passes listProps to applyListProperties with 4. A value
			// such as "x" raises NumberFormatException, which is reported as OOXMLException. A
			// missing attribute leaves the list unregistered.
			String idStr = getAttribute(attrs, "abstractNumId", reader);
			
			if (idStr != null) {
				try {
					Integer num = new Integer(idStr);
					
					docRef.get().applyListProperties(listProps, num.intValue());
				}
				catch (NumberFormatException e) {
					throw new OOXMLException();
				}
			}
		}
	}
	
	/**
	 * Called by a Level child when its element ends. Indices 0 to 8 pick an entry of
	 * ListProperties.LIST_IDS, and an index of 9 or more is dropped.
	 */
	@Override
	public void setLevel(LvlProperties lvlProps, int index) {
		if (index < 9) {
			listProps.putProperty(ListProperties.LIST_IDS[index], new LvlDefinitionProperty(lvlProps));
		}
	}
	
	/**
	 * Maps multiLevelType to an integer under key 801: singleLevel gives 0, multilevel gives 1 and
	 * hybridMultilevel gives 2. Matching is exact and case-sensitive, and any other value throws
	 * AssertionError.
	 */
	static class MultiLevelTypeHandler extends WeakHolder<AbstractNumbering> implements NumberHandler.NumberCallback {
		public MultiLevelTypeHandler(AbstractNumbering holder) {
			super(holder);
		}

		@Override
		public void accept(StringAttribute arg) throws OOXMLException {
			String val = arg.getText();
			
			int retVal = -1;
			
			if (val.compareTo("singleLevel") == 0) {
				retVal = 0;
			}
			else if (val.compareTo("multilevel") == 0) {
				retVal = 1;
			}
			else if (val.compareTo("hybridMultilevel") == 0) {
				retVal = 2;
			}
			
			if (retVal == -1) {
				throw new AssertionError();
			}

			ref.get().listProps.putProperty(801, IntProperty.of(retVal));
		}
	}

	/**
	 * Resolves the styleLink value through the context's getFillId and stores the id under key
	 * 802; a result of -1 stores nothing.
	 */
	static class StyleLinkHandler extends WeakHolder<AbstractNumbering> implements NumberHandler.NumberCallback {
		public StyleLinkHandler(AbstractNumbering holder) {
			super(holder);
		}
		
		@Override
		public void accept(StringAttribute arg) throws OOXMLException {
			int id = ref.get().docRef.get().getFillId(arg.getText());
			
			if (id != -1) {
				ref.get().listProps.putProperty(802, IntProperty.of(id));
			}
		}
	}

	/**
	 * Works like StyleLinkHandler, but the resolved id goes under key 803.
	 */
	static class NumStyleLinkHandler extends WeakHolder<AbstractNumbering> implements NumberHandler.NumberCallback {
		public NumStyleLinkHandler(AbstractNumbering holder) {
			super(holder);
		}
		
		@Override
		public void accept(StringAttribute arg) throws OOXMLException {
			int id = ref.get().docRef.get().getFillId(arg.getText());
			
			if (id != -1) {
				ref.get().listProps.putProperty(803, IntProperty.of(id));
			}
		}
	}
}
