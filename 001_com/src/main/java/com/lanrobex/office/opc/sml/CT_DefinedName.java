/*
 * Holds a defined name with its descriptive strings, sheet id, flags and shortcut, and writes it
 * as one element. unnamed and name are written first. The optional strings and ids follow only
 * when non-null, interleaved with flags that are always written. acceptsChild refuses every child,
 * but addChild still appends and serialize writes whatever was appended. Errors are printed and
 * rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * writeXml emits the fields as attributes. unnamed, name and the Boolean flags must be non-null
 * before it is called; optional fields left null are omitted.
 */
@NotThreadSafe
public class CT_DefinedName extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written as an attribute with the literal name unnamed. It has no default, so it must be
	 * assigned, or serialize fails on it before writing any attribute.
	 */
	@Nonnull
	public String unnamed;
	@Nonnull
	public String name;
	@Nullable
	public String comment;
	@Nullable
	public String customMenu;
	@Nullable
	public String description;
	@Nullable
	public String help;
	@Nullable
	public String statusBar;
	/**
	 * Written only when non-null. As a Long its text is decimal, so 0 gives localSheetId="0".
	 */
	@Nullable
	public Long localSheetId;
	/**
	 * This and the other Boolean flags get their initial value from ITypeFormatter.BOOLEAN and are
	 * always written, as the text true or false.
	 */
	@Nullable
	public Boolean hidden = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean function = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean vbProcedure = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean xlm = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Long functionGroupId;
	@Nullable
	public String shortcutKey;
	@Nullable
	public Boolean publishToServer = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean workbookParameter = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		// child.getClass() throws NullPointerException for a null child. Any other child gets
		// false.
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DefinedName ct_DefinedName = (CT_DefinedName) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			serializer.attribute("", "unnamed",
					ct_DefinedName.unnamed.toString());
			serializer.attribute("", "name", ct_DefinedName.name.toString());
			// Optional strings are emitted only when non-null. An empty string is still non-null
			// and produces an attribute with an empty value.
			if (ct_DefinedName.comment != null)
				serializer.attribute("", "comment",
						ct_DefinedName.comment.toString());
			if (ct_DefinedName.customMenu != null)
				serializer.attribute("", "customMenu",
						ct_DefinedName.customMenu.toString());
			if (ct_DefinedName.description != null)
				serializer.attribute("", "description",
						ct_DefinedName.description.toString());
			if (ct_DefinedName.help != null)
				serializer.attribute("", "help", ct_DefinedName.help.toString());
			if (ct_DefinedName.statusBar != null)
				serializer.attribute("", "statusBar",
						ct_DefinedName.statusBar.toString());
			if (ct_DefinedName.localSheetId != null)
				serializer.attribute("", "localSheetId",
						ct_DefinedName.localSheetId.toString());
			// Flags are written between the optional fields, so the attribute order in the output
			// follows these statements.
			serializer.attribute("", "hidden", ct_DefinedName.hidden.toString());
			serializer.attribute("", "function",
					ct_DefinedName.function.toString());
			serializer.attribute("", "vbProcedure",
					ct_DefinedName.vbProcedure.toString());
			serializer.attribute("", "xlm", ct_DefinedName.xlm.toString());
			if (ct_DefinedName.functionGroupId != null)
				serializer.attribute("", "functionGroupId",
						ct_DefinedName.functionGroupId.toString());
			if (ct_DefinedName.shortcutKey != null)
				serializer.attribute("", "shortcutKey",
						ct_DefinedName.shortcutKey.toString());
			// publishToServer and workbookParameter come last. A null in either aborts the write
			// after all earlier attributes have been emitted.
			serializer.attribute("", "publishToServer",
					ct_DefinedName.publishToServer.toString());
			serializer.attribute("", "workbookParameter",
					ct_DefinedName.workbookParameter.toString());

			Iterator<OfficeElement> iter = ct_DefinedName.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Anything appended through addChild is written here, even though acceptsChild
				// refuses every child.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// The exception is printed and rethrown, so the caller does not continue with partial output.
			System.err.println("CT_DefinedName");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
