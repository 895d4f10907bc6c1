/*
 * Builds and serializes a style-pane filter element: callers set whichever public fields they need
 * and call serialize, which turns each non-null field into an attribute of the same name in the
 * WordprocessingML main namespace. The member list and addMember work as in the sibling element
 * classes, so children can be stored even though isAllowedChild rejects every type. Any failure is
 * reported on standard error with the class name and then rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Filter element with sixteen string attributes, each written in the declared order when set; it
 * accepts no child types.
 */
@NotThreadSafe
public class CT_StylePaneFilter extends OfficeElement {

	/**
	 * Stays empty unless addMember is called; the serialize loop writes whatever it holds after
	 * the attributes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Each field holds the attribute text exactly as it will be written; serialize applies no
	 * conversion beyond toString().
	 */
	@Nullable
	public String allStyles;

	@Nullable
	public String customStyles;

	@Nullable
	public String latentStyles;

	@Nullable
	public String stylesInUse;

	@Nullable
	public String headingStyles;

	@Nullable
	public String numberingStyles;

	@Nullable
	public String tableStyles;

	@Nullable
	public String directFormattingOnRuns;

	@Nullable
	public String directFormattingOnParagraphs;

	@Nullable
	public String directFormattingOnNumbering;

	@Nullable
	public String directFormattingOnTables;

	@Nullable
	public String clearFormatting;

	@Nullable
	public String top3HeadingStyles;

	@Nullable
	public String visibleStyles;

	@Nullable
	public String alternateStyleNames;

	/**
	 * Written last among the attributes, after alternateStyleNames, since serialize follows field
	 * order.
	 */
	@Nullable
	public String val;

	private static final long serialVersionUID = -1;

	public CT_StylePaneFilter() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Returns false for every non-null e, so this element lists no allowed child type.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	/**
	 * elem must be a CT_StylePaneFilter or the cast fails. Errors are printed to standard error
	 * and rethrown.
	 */
	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			// A ClassCastException from an elem of the wrong type is caught below and rethrown
			// wrapped, like any other failure.
			CT_StylePaneFilter filter = (CT_StylePaneFilter) elem;
			String runame = name;
			// The name argument becomes the tag's local name exactly as given; no default is
			// substituted.
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// Each of the sixteen fields, from allStyles through val, is written only when
			// non-null; a null field is skipped. Attributes must precede any child output.
			if (filter.allStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "allStyles", filter.allStyles.toString());

			if (filter.customStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyles", filter.customStyles.toString());

			if (filter.latentStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "latentStyles", filter.latentStyles.toString());

			if (filter.stylesInUse != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "stylesInUse", filter.stylesInUse.toString());

			if (filter.headingStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "headingStyles", filter.headingStyles.toString());

			if (filter.numberingStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numberingStyles", filter.numberingStyles.toString());

			if (filter.tableStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tableStyles", filter.tableStyles.toString());

			if (filter.directFormattingOnRuns != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnRuns", filter.directFormattingOnRuns.toString());

			if (filter.directFormattingOnParagraphs != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnParagraphs", filter.directFormattingOnParagraphs.toString());

			if (filter.directFormattingOnNumbering != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnNumbering", filter.directFormattingOnNumbering.toString());

			if (filter.directFormattingOnTables != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnTables", filter.directFormattingOnTables.toString());

			if (filter.clearFormatting != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clearFormatting", filter.clearFormatting.toString());

			if (filter.top3HeadingStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top3HeadingStyles", filter.top3HeadingStyles.toString());

			if (filter.visibleStyles != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "visibleStyles", filter.visibleStyles.toString());

			if (filter.alternateStyleNames != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alternateStyleNames", filter.alternateStyleNames.toString());

			if (filter.val != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", filter.val.toString());

			// Example: with only allStyles and val set, the element gets exactly two attributes,
			// allStyles then val, followed by any stored children.
			Iterator<OfficeElement> iterator = filter.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			// The wrapped exception keeps the original as its cause, so a caller can still inspect
			// it through getCause.
			System.err.println("CT_StylePaneFilter");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
