/*
 * Copies four text elements of the core properties into the parse context as string properties:
 * subject, creator, description and title. The constructor registers one handler for each element
 * in a name map under namespace id -4. Each handler's onText reaches the context through its
 * owner's weak reference and stores the text under its own key: title 600, subject 601, creator
 * 602 and description 603.
 */
package com.lanrobex.office.wio.convert.docx.coreproperties;

import com.lanrobex.office.OOXML.NamespaceDispatcher;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TextElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Retrieves subject, description, title and creator from the core properties.
 */
public class CorePropertiesHandler extends NamespaceDispatcher {

	/**
	 * Set only when a non-null context is given; every inner handler reads the context through
	 * this field.
	 */
	protected WeakReference<DocxParseContext> document;

	public CorePropertiesHandler(DocxParseContext document) {
		super("coreProperties");
		// With a null context no handler is registered, so no element of the part is picked up.
		if (document != null) {
			this.document = new WeakReference<>(document);
			
			HashMap<String, ElementHandler> ns = new HashMap<String, ElementHandler>();
			ns.put("subject", new SubjectHandler(this));
			ns.put("description", new DescriptionHandler(this));
			ns.put("title", new TitleHandler(this));
			ns.put("creator", new CreatorHandler(this));
			handlers.put(-4, ns);
		}

	}
	
	static class SubjectHandler extends CorePropertyHandler {
		
		public SubjectHandler(CorePropertiesHandler owner) {
			super(-4, "subject", owner);
		}
		
		@Override
		protected void onText(String value, OOXMLSaxReader reader) {
			owner.get().document.get().setProperty(601, new StringProperty(value));
		}
	}
	
	static class CreatorHandler extends CorePropertyHandler {
		
		public CreatorHandler(CorePropertiesHandler owner) {
			super(-4, "creator", owner);
		}
		
		@Override
		protected void onText(String value, OOXMLSaxReader reader) {
			owner.get().document.get().setProperty(602, new StringProperty(value));
		}
	}
	static class DescriptionHandler extends CorePropertyHandler {
			
		public DescriptionHandler(CorePropertiesHandler owner) {
			super(-4, "description", owner);
		}
		
		@Override
		protected void onText(String value, OOXMLSaxReader reader) {
			owner.get().document.get().setProperty(603, new StringProperty(value));
		}
	}
	static class TitleHandler extends CorePropertyHandler {
		
		public TitleHandler(CorePropertiesHandler owner) {
			super(-4, "title", owner);
		}
		
		@Override
		protected void onText(String value, OOXMLSaxReader reader) {
			owner.get().document.get().setProperty(600, new StringProperty(value));
		}
	}
	/**
	 * Shared base of the four handlers. It keeps only a weak reference back to
	 * CorePropertiesHandler, so a handler does not keep its owner reachable, and it reaches the
	 * context through that owner.
	 */
	private static abstract class CorePropertyHandler extends TextElementHandler {
		WeakReference<CorePropertiesHandler> owner;
		
		public CorePropertyHandler(int nameSpaceId, String localName, CorePropertiesHandler owner) {
			super(nameSpaceId, localName);
			if (owner != null) {
				this.owner = new WeakReference<>(owner);
			}
		}
	}
}
