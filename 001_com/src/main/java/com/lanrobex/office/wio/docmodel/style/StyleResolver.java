package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.style.internal.DefaultParagraphFont;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1Char;
import com.lanrobex.office.wio.docmodel.style.internal.Hyperlink;
import com.lanrobex.office.wio.docmodel.style.internal.NoList;
import com.lanrobex.office.wio.docmodel.style.internal.Normal;
import com.lanrobex.office.wio.docmodel.style.internal.NormalTable;
import com.lanrobex.office.wio.docmodel.style.internal.PlainText;
import com.lanrobex.office.wio.docmodel.style.internal.PlainTextChar;

/**
 * Get the style index according to style name. If style with correct name is not included in
 * the source, create it according to predefined contents. If the name is not predefined, return -1.
 */
public final class StyleResolver {
	
	/**
	 * Create a style according to the given name with default properties.
	 * 
	 * @param name
	 *            The name of the style. Supported: "Normal", "Default Paragraph
	 *            Font", "heading 1", "Heading 1 Char", "Plain Text", "Plain Text
	 *            Char", "Hyperlink", "Normal Table", "No List".
	 * @param model
	 *            The document model that contains the styles.
	 * @return The index of the created style, or -1 if the name is not supported.
	 */
	public static int createStyleByName(String name, DocumentModel model) {
		// Names match exactly and case-sensitively, so "heading 1" and "Heading 1" are different
		// names. An unmatched name leaves -1, and a null name throws NullPointerException at the
		// first equals.
		int styleId = -1;
		if (name.equals("Normal")) {
			styleId = createNormalStyle(model);
		} else if (name.equals("Default Paragraph Font")) {
			styleId = createDefaultParagraphFontStyle(model);
		} else if (name.equals("heading 1")) {
			styleId = createHeading1Style(model);
		} else if (name.equals("Heading 1 Char")) {
			styleId = createHeading1CharStyle(model);
		} else if (name.equals("Plain Text")) {
			styleId = createPlainTextStyle(model);
		} else if (name.equals("Plain Text Char")) {
			styleId = createPlainTextCharStyle(model);
		} else if (name.equals("Hyperlink")) {
			styleId = createHyperlinkStyle(model);
		} else if (name.equals("Normal Table")) {
			styleId = createNormalTableStyle(model);
		} else if (name.equals("No List")) {
			styleId = createNoListStyle(model);
		}
		
		return styleId;
	}
	
	/**
	 * Create normal style according to the template file.
	 *
	 * @param model
	 *            The document model to store the style.
	 * @return The index of the newly created style.
	 */
	private static int createNormalStyle(DocumentModel model) {
		Normal style = new Normal();

		return model.getStyles().addStyle(style);
	}
	
	/**
	 * Create default paragraph font according to the template file.
	 *
	 * @param model
	 *            The document model to store the style.
	 * @return The index of the newly created style.
	 */
	private static int createDefaultParagraphFontStyle(DocumentModel model) {
		DefaultParagraphFont style = new DefaultParagraphFont();

		return model.getStyles().addStyle(style);
	}
	
	/**
	 * Create internal style heading1Char according to the template file.
	 *
	 * @param model
	 *            The document model to store the style.
	 * @return The index of the newly created style.
	 */
	private static int createHeading1CharStyle(DocumentModel model) {
		// Resolving the base index may itself add "Default Paragraph Font" to the model.
		int defaultParagraphFontIndex = getDefaultParagraphFontIndex(model);
		Heading1Char style = new Heading1Char(defaultParagraphFontIndex);

		// The char style is added before "heading 1" is resolved. Creating "heading 1" looks up
		// "Heading 1 Char" in turn, and this style must already be there so the two creators do
		// not keep calling each other.
		int heading1CharIndex = model.getStyles().addStyle(style);
		int heading1Index = getStyleIndex("heading 1", model);

		model.getStyles().linkStyles(heading1Index, heading1CharIndex);

		return heading1CharIndex;
	}
	
	/**
	 * Create internal style heading1 according to the template file, based on
	 * the normal style.
	 *
	 * @param model
	 *            The document model to store the style.
	 * @return The index of the newly created style.
	 */
	private static int createHeading1Style(DocumentModel model) {
		// Heading 1 is based on Normal, which is created first if the model lacks it.
		int normalStyleInex = getNormalIndex(model);
		Heading1 style = new Heading1(normalStyleInex);

		// This is added before "Heading 1 Char" is resolved, because creating that style looks up
		// "heading 1".
		int heading1StyleIndex = model.getStyles().addStyle(style);
		int heading1CharIndex = getStyleIndex("Heading 1 Char", model);

		model.getStyles().linkStyles(heading1StyleIndex, heading1CharIndex);

		return heading1StyleIndex;
	}
	
	private static int createHyperlinkStyle(DocumentModel model) {
		int styleIndex = -1;
		int defaultParagraphFontIndex = getDefaultParagraphFontIndex(model);
		// Without a default paragraph font, no hyperlink style is added and -1 is returned.
		if (defaultParagraphFontIndex != -1) {
			Hyperlink style = new Hyperlink(defaultParagraphFontIndex);
			styleIndex = model.getStyles().addStyle(style);
		}
		return styleIndex;
	}
	
	private static int createNoListStyle(DocumentModel model) {
		NoList style = new NoList();
		return model.getStyles().addStyle(style);
	}
	
	private static int createNormalTableStyle(DocumentModel model) {
		NormalTable style = new NormalTable();
		return model.getStyles().addStyle(style);
	}
	
	private static int createPlainTextCharStyle(DocumentModel model) {
		int defaultParagraphFontIndex = getDefaultParagraphFontIndex(model);
		// Without a default paragraph font, nothing is added and -1 is returned.
		if (defaultParagraphFontIndex == -1) {
			return -1;
		}

		PlainTextChar style = new PlainTextChar(defaultParagraphFontIndex, model);
		// This is added before "Plain Text" is resolved, since creating "Plain Text" looks up
		// "Plain Text Char" in turn.
		int plainTextCharStyleIndex = model.getStyles().addStyle(style);

		int plainTextStyleIndex = getStyleIndex("Plain Text", model);
		// A valid index is returned only when both styles of the pair resolve.
		if (plainTextStyleIndex != -1) {
			model.getStyles().linkStyles(plainTextCharStyleIndex, plainTextStyleIndex);
			return plainTextCharStyleIndex;
		}
		return -1;
	}
	
	private static int createPlainTextStyle(DocumentModel model) {
		int normalStyleInex = getNormalIndex(model);
		PlainText style = new PlainText(normalStyleInex, model);

		int plainTextStyleIndex = model.getStyles().addStyle(style);

		// If "Plain Text Char" cannot be resolved, this method reports -1.
		int plainTextCharStyleIndex = getStyleIndex("Plain Text Char", model);
		if (plainTextCharStyleIndex != -1) {
			model.getStyles().linkStyles(plainTextStyleIndex, plainTextCharStyleIndex);
		} else {
			plainTextStyleIndex = -1;
		}

		return plainTextStyleIndex;
	}
	
	
	/** return the default paragraph font style. If the style doesn't exist. create one by default. */
	public static int getDefaultParagraphFontIndex(DocumentModel model) {
		// A value of -1 from the style table means the model has no such style yet, so one is
		// added on demand.
		int defaultParagraphFontIndex = model.getStyles().getStyleIdByName("Default Paragraph Font");
		if (defaultParagraphFontIndex == -1) {
			defaultParagraphFontIndex = createStyleByName("Default Paragraph Font", model);
		}
		return defaultParagraphFontIndex == -1 ? -1 : defaultParagraphFontIndex;
	}
	
	public static int getNoListIndex(DocumentModel model) {
		// This follows the same lookup-then-create pattern as getDefaultParagraphFontIndex.
		int index = model.getStyles().getStyleIdByName("No List");
		if (index == -1) {
			index = createStyleByName("No List", model);
		}
		return index == -1 ? -1 : index;
	}
	
	public static int getNormalTableIndex(DocumentModel model) {
		int index = model.getStyles().getStyleIdByName("Normal Table");
		if (index == -1) {
			index = createStyleByName("Normal Table", model);
		}
		return index == -1 ? -1 : index;
	}
	
	/** return the normal style. If the style doesn't exist. create one by default. */
	public static int getNormalIndex(DocumentModel model) {
		int normalIndex = model.getStyles().getStyleIdByName("Normal");
		if (normalIndex == -1) {
			normalIndex = createStyleByName("Normal", model);
		}
		return normalIndex == -1 ? -1 : normalIndex;
	}
	
	/** if style doesn't exist, will auto create one according to its name. */
	public static int getStyleIndex(String name, DocumentModel model) {
		// A name that createStyleByName does not support still gives -1 when it is absent.
		int index = model.getStyles().getStyleIdByName(name);
		
		if (index == -1) {
			index = createStyleByName(name, model);
		}
		return index;
	}
}
