/*
 * Turns one run of characters in a textbox into a TextRun with its text and character formatting.
 * Each attribute is looked up first in the run's own character style collection. When it is
 * missing there, the lookup goes to the main master's style for the textbox's text type and the
 * run's indent level. Constructor arguments sit in a string-keyed map that every method reads. The
 * run's text is cut from the full textbox text by start and length, and updateText passes edits on
 * to the textbox service.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.TextRun;
import com.lanrobex.office.awt.Color;
import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.FontCollection;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.service.DocumentService;
import com.lanrobex.ppt03.container.record.service.EscherTextboxWrapperService;
import com.lanrobex.ppt03.container.record.service.FontCollectionService;
import com.lanrobex.ppt03.container.record.service.MainMasterService;
import com.lanrobex.ppt03.container.record.service.SheetContainerService;
import com.lanrobex.ppt03.model.textproperties.BitMaskTextProp;
import com.lanrobex.ppt03.model.textproperties.CharFlagsTextProp;
import com.lanrobex.ppt03.model.textproperties.TextProp;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;
import com.lanrobex.ppt03.util.RecordContainerUtil;

import java.io.IOException;
import java.util.HashMap;

public class RenderTextRunService {
    
	/**
	 * Keys are "indentLvL", "sheetId", "runStart", "charLen", "charactorStyle" and "tbx"; the
	 * two-argument constructor fills only "sheetId" and "tbx".
	 */
	private HashMap<String, Object> attributes;
	private TextRun textRun;

    public RenderTextRunService(int indentLvL, Integer sheetId, int runStart, int charLen, TextPropCollection charactorStyle, EscherTextboxWrapper tbx){
        attributes = new HashMap<String, Object>();
        attributes.put("indentLvL", indentLvL);
        attributes.put("sheetId", sheetId);
        attributes.put("runStart", new Integer(runStart));
        attributes.put("charLen", new Integer(charLen));
        attributes.put("charactorStyle", charactorStyle);//fifth arg
        attributes.put("tbx", tbx);
    }

    /**
     * Sets just the sheet id and textbox, which are all that updateText reads.
     */
    public RenderTextRunService(Integer sheetId, EscherTextboxWrapper tbx){
        attributes = new HashMap<String, Object>();
        attributes.put("sheetId", sheetId);
        attributes.put("tbx", tbx);
    }

    public boolean isBold() {
        return getMask(0); // 1 == bold
    }

    public boolean isItalic() {
        return getMask(1); // 2 == italic
    }

    public boolean isUnderlined() {
        return getMask(2); // 4 == underlined
    }

    public Color getColor() {
        // A result of -1 means neither the run nor the master has a color, so the run gets none.
        int rgb = getCharTextProp("font.color");
        Color color;
        if (rgb == -1) {
            color = null;
        }
        else {
            int index = rgb >> 24; // only ever take the first eight bits
            Color tmp;
            if ((rgb % (1 << 24)) == 0) {// lower 24 bits empty: the top byte is a color scheme index
                // get from color scheme atom:
                RecordContainer sheet = (RecordContainer) PowerPoint.getInstance().getIdRecord()
                        .get((Integer)attributes.get("sheetId"));
                SheetContainerService service = (SheetContainerService) RecordContainerUtil
                        .getRecordContainerService(sheet);
                service.setRecordContainer(sheet);
                ColorSchemeAtom ca = service.getColorSchemeAtom();
                // Indexes outside 0 to 7 keep the raw value, including the negative index that an
                // arithmetic shift gives when the top byte is 0x80 or more. For example,
                // 0x02000000 has empty lower bits and index 2, so scheme color 2 replaces it.
                if (index >= 0 && index <= 7)
                    rgb = ca.getColor(index);
            }
            tmp = new Color(rgb, true);
            // stored as BGR, swap red and blue
            color = new Color(tmp.blue(), tmp.green(), tmp.red(), 255);
        }
        return color;
    }

    /**
     * The index is resolved against the font collection of the document record, which is found in
     * the PowerPoint id map under getSheetIdOfDoc; -1 gives null.
     */
    public String getFontName(){
        int fontIndex = getCharTextProp("font.index");
        String s;
        if (fontIndex == -1)
            s = null;
        else {
            PowerPoint instance = PowerPoint.getInstance();
            Document doc = (Document) instance.getIdRecord().get(instance.getSheetIdOfDoc());
            DocumentService docService = new DocumentService();
            docService.setRecordContainer(doc);
            FontCollection fonts = docService.getFontCollection();
            FontCollectionService fontsService = new FontCollectionService();
            fontsService.setRecordContainer(fonts);
            s = fontsService.getFontNameById(fontIndex);
        }
        return s;
    }
    
    /**
     * Null when neither the run nor the master has a size, otherwise the stored value unchanged.
     */
    public Integer getFontSize() {
        int fontSize = getCharTextProp("font.size");
        return fontSize == -1 ? null : new Integer(fontSize);
    }

    /**
     * Reads one sub-flag of the character flags property, from the run's style first and then from
     * the master. The callers use index 0 for bold, 1 for italic and 2 for underline. Returns
     * false when neither has the property.
     */
    private boolean getMask(int index) {
        TextPropCollection characterStyle = (TextPropCollection)attributes.get("charactorStyle");
        String propname = CharFlagsTextProp.NAME;
        BitMaskTextProp prop = null;
        if(characterStyle != null) {
            prop = (BitMaskTextProp) characterStyle.findByName(propname);
        }
        if(prop == null) {
            prop = (BitMaskTextProp) getMasterCharTextProp(propname, characterStyle);
        }
        return prop == null ? false : prop.getSubValue(index);
    }

    /**
     * Returns the data value of the named property from the run's style, or failing that from the
     * master. The value -1 tells callers that neither has it, and they map it to null.
     */
    private int getCharTextProp(String propName) {
        TextProp prop = null;
        TextPropCollection characterStyle = (TextPropCollection)attributes.get("charactorStyle");
        if (characterStyle != null) {
            prop = characterStyle.findByName(propName);
        }
        if (prop == null) {
            prop = getMasterCharTextProp(propName, characterStyle);
        }
        return prop == null ? -1 : prop.getDataValue();
    }

    /**
     * Finds the sheet's main master and the textbox's run type, then asks the master for the named
     * attribute at the run's indent level. Returns null when the sheet has no main master.
     */
    private TextProp getMasterCharTextProp(String propName, TextPropCollection characterStyle) {
        TextProp prop = null;
        SheetContainerService sheetService = new SheetContainerService();
        SheetContainer master = sheetService.getMainMaster((Integer)attributes.get("sheetId"));
        EscherTextboxWrapper tbx = (EscherTextboxWrapper)attributes.get("tbx");
        EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
        tbxService.setTxtBox(tbx);
        int txtype = tbxService.getRunType((Integer)attributes.get("sheetId"));
        MainMasterService masterService = new MainMasterService();
        masterService.setRecordContainer(master);
        if (master != null) {
            prop = masterService.getStyleAttribute(txtype, (Integer)attributes.get("indentLvL"),
                    propName, true);
        }
        return prop;
    }

    /**
     * Returns the run's slice of the textbox text, or null when the slice is empty or its end is
     * not positive. A read failure is rethrown.
     */
    private String getText() {
        EscherTextboxWrapper tbx = (EscherTextboxWrapper)attributes.get("tbx");
        EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
        tbxService.setTxtBox(tbx);
        String totalText = "";
		try {
			totalText = tbxService.getText((Integer)attributes.get("sheetId"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
        // The end is clamped to the text length: runStart 5 with charLen 4 on a 7-character text
        // gives substring(5, 7).
        int endIndex = (Integer)attributes.get("runStart") + (Integer)attributes.get("charLen");
        if (endIndex > totalText.length()) endIndex = totalText.length();
        else if (endIndex <= 0) return null; // looks like there's something wrong...
        String runText = totalText.substring((Integer)attributes.get("runStart"), endIndex);
        // A run that ends a paragraph counts its '\r' in its length, and that separator is cut off
        // here.
        if (runText.length() == 0){
            return null;
        } else if (runText.charAt(runText.length() - 1) == '\r') {
            runText = runText.substring(0, runText.length() - 1);
        }
        return runText;
    }

    private void setText(String text){
    }

    /**
     * Returns null for a run with no text, so callers must skip it. Otherwise it fills the text,
     * the three flags, then color, typeface and size. Color and size are set only when found,
     * while the typeface is set even when it is null.
     */
    public TextRun getTextRun() {
        String text = getText();
        if (text == null || text.length() == 0)
            return null;

        textRun = new TextRun(null);
        textRun.setText(text);
        textRun.setBold(isBold());
        textRun.setItalic(isItalic());
        textRun.setUnderline(isUnderlined());
        Color fontClr = getColor();
        if (fontClr != null)
            textRun.setSolidFill(fontClr.getRGB());
        textRun.setTypeface(getFontName());
        Integer fontSize = getFontSize();
        if (fontSize != null)
            textRun.setFontSize(fontSize);
        return textRun;
    }
    
    public void setTextRun(TextRun textRun) {
        this.textRun = textRun;
        setText(textRun.getTextString());
    }
    
    /**
     * Passes the edit and all its arguments unchanged to the textbox service, with the sheet id,
     * and returns that service's new cursor string.
     */
    public String updateText(int charStartPos, int preRunLen, String index, char newText, boolean delete) throws IOException{
        EscherTextboxWrapper tbx = (EscherTextboxWrapper)attributes.get("tbx");
        EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
        tbxService.setTxtBox(tbx);
        return tbxService.setText((Integer)attributes.get("sheetId"), charStartPos,preRunLen, index, newText, delete);
    }

}
