/*
 * Builds a rendered TextBody for one shape on one sheet. It finds the shape's textbox on its sheet
 * by shape id, splits the textbox text on '\r' into paragraphs, and gives each paragraph's
 * character range to RenderParagraphService. Shape-level settings, such as the vertical-text flag
 * and the four insets, are read from the shape's OPT property atom. getTextBody sets the textBody
 * field before it builds the paragraphs, because every Paragraph takes that body as its parent.
 * updateText maps a cursor string onto one paragraph's range and passes the edit on.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.Paragraph;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextBody;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextRun;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.service.EscherTextboxWrapperService;
import com.lanrobex.ppt03.container.record.service.SheetContainerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class RenderTextBodyService {
    /**
     * The margin getters divide by EMU_PER_POINT, so a stored value of 25400 comes back as 2.0
     * points.
     */
    public static final int EMU_PER_POINT = 12700;
    public static final int EMU_PER_CENTIMETER = 360000;
    public static final int EMU_PER_INCH = 914400;

    /**
     * Holds the constructor arguments under the keys "spcontainer" and "sheetId"; every method
     * reads them back from here with a cast.
     */
    private HashMap<String, Object> attributes;
    /**
     * Parent given to each Paragraph that getParagraphs builds; getTextBody assigns a fresh one
     * first, otherwise it is whatever setTextBody stored, or null.
     */
    private TextBody textBody;

    public RenderTextBodyService(Integer sheetId, MsofbtSpContainer spContainer) {
    	attributes = new HashMap<String, Object>();
        attributes.put("spcontainer", spContainer);
        attributes.put("sheetId", sheetId);
    }

    /**
     * Returns one Paragraph per '\r'-separated piece of the textbox text, in order, or an empty
     * array when the shape has no textbox on its sheet. Each piece covers its text plus one
     * separator, so start positions advance by length + 1. For "ab\rcd\r" the ranges are (0,3) and
     * (3,3), and the trailing '\r' then adds an empty third paragraph with index 2.
     */
    public Paragraph[] getParagraphs() throws IOException {
        ArrayList<Paragraph> paras = new ArrayList<Paragraph>();
        EscherTextboxWrapper tbx = getTextBoxWrapper();
        if(tbx != null){
            EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
            tbxService.setTxtBox(tbx);
        	String text = tbxService.getText((Integer)attributes.get("sheetId"));
            StyleTextPropAtom initialedSytleAtom = tbxService.getStyleAtom((Integer)attributes.get("sheetId"));
            // String.split drops trailing empty strings, and for text made only of '\r' characters
            // it returns an empty array; the check below restores one empty piece in that case,
            // and the loop after the main one adds back the trailing empties.
            String[] paragraphs = text.split("\\r");
            if(text.length() > 0 && text.charAt(0) == '\r' && paragraphs.length == 0){
                paragraphs = new String[1];
                paragraphs[0] = "";
            }
            int startPos = 0;
            int i;
            for(i = 0; i < paragraphs.length; i++){
                // The length includes the '\r' that ends the piece, so the paragraph service sees
                // the separator as part of its range.
                RenderParagraphService paraService = new RenderParagraphService(new Integer(startPos), new Integer(paragraphs[i].length() + 1), 
                		tbx, (Integer)attributes.get("sheetId"), initialedSytleAtom);
                startPos = startPos + paragraphs[i].length() + 1;
                paras.add(paraService.getParagraph(textBody, i));
            }
            // Each '\r' at the end of the text adds one more empty Paragraph, numbered on from the
            // last index the main loop used; the scan stops at the first other character.
            for(int j = text.length() - 1; j >= 0; j-- ){   
                if(text.charAt(j) != '\r') break;
                Paragraph renderParagraph = new Paragraph(textBody, i++);
                paras.add(renderParagraph);
            }   
        }
        return paras.toArray(new Paragraph[0]);
    }

    /**
     * The shape id comes from the container's MsofbtSp child, and the sheet container comes from
     * the PowerPoint singleton's id map by sheet id. The sheet is then searched for a textbox with
     * that shape id. The method returns null when none is found or when the lookup throws
     * IOException.
     */
    private EscherTextboxWrapper getTextBoxWrapper() {
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        EscherRecord spRecord = (MsofbtSp) spService.getChildByType(MsofbtSp.TYPE);
        int spid = ((MsofbtSp) spRecord).getShapeId();
        PowerPoint instance = PowerPoint.getInstance();
        SheetContainer container = (SheetContainer) instance.getIdRecord().get(attributes.get("sheetId"));
        
        SheetContainerService containerService = new SheetContainerService();
        containerService.setRecordContainer(container);
        EscherTextboxWrapper tbx = null;
        try {
        	tbx = containerService.getTextBox(spid);
        } catch (IOException e) {
        
		}

        return tbx;
    }

    //get Vert
    public boolean isFontVertical(){
        // Reads simple property 0x0088 from the shape's OPT atom; any non-zero value counts as
        // vertical, and an absent property as not vertical.
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
        MsofbtOPTService optService = new MsofbtOPTService();
        optService.setAtom(opt);
        EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)0x0088);
        return p == null? false : p.getValue() != 0;
    }
 
    /**
     * Returns the alignment of the paragraph that starts at character 0, as RenderParagraphService
     * reports it, or -1 when the shape has no textbox; getTextBody treats a negative value as
     * "leave unset".
     */
    public int getHorizontalAlignment() throws IOException{
        int horizontalAlignment;
        EscherTextboxWrapper tbx= getTextBoxWrapper();
        if(tbx != null){
            EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
            tbxService.setTxtBox(tbx);
            StyleTextPropAtom initialedSytleAtom = tbxService.getStyleAtom((Integer)attributes.get("sheetId"));
            RenderParagraphService paraService = new RenderParagraphService(new Integer(0), tbx, (Integer)attributes.get("sheetId") ,initialedSytleAtom);
            horizontalAlignment = paraService.getHorizontalAlignment();
        }else{
            horizontalAlignment = -1;
        }
        return horizontalAlignment;
    }
    
    /**
     * Left inset in points is property 0x0081 of the OPT atom divided by EMU_PER_POINT, or a fixed
     * default when it is absent. The other three margin getters work the same way with their own
     * property ids; top and bottom share one default, and left and right share another.
     */
    public float getMarginLeft(){
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
        MsofbtOPTService optService = new MsofbtOPTService();
        optService.setAtom(opt);
        EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)0x0081);
        return (float) (p == null? 0x0016530 : p.getValue()) / EMU_PER_POINT;
    }
    
    public float getMarginRight(){
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
        MsofbtOPTService optService = new MsofbtOPTService();
        optService.setAtom(opt);
        EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)0x0083);
        return (float) (p == null? 0x0016530 : p.getValue()) / EMU_PER_POINT;
    }
    
    public float getMarginTop(){
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
        MsofbtOPTService optService = new MsofbtOPTService();
        optService.setAtom(opt);
        EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)0x0082);
        return (float) (p == null? 0x000B298 : p.getValue()) / EMU_PER_POINT;
    }
    
    public float getMarginBottom(){
        MsofbtSpContainer spContainer = (MsofbtSpContainer) attributes.get("spcontainer");
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
        MsofbtOPTService optService = new MsofbtOPTService();
        optService.setAtom(opt);
        EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)0x0084);
        return (float) (p == null? 0x000B298 : p.getValue()) / EMU_PER_POINT;
    }
    
    /**
     * The new TextBody must be stored before getParagraphs runs, since that method reads the field
     * as each paragraph's parent. A shape without text still gets one empty paragraph. Alignment
     * is stored one higher, so 0 becomes 1, and -1 leaves it unset.
     */
    public TextBody getTextBody() throws IOException {
        textBody = new TextBody(null);
        Paragraph paragraph[] = getParagraphs();
        if(paragraph.length == 0){
            textBody.addParagraph(new Paragraph(textBody, 0));
        }
        for(int i = 0; paragraph != null && i < paragraph.length; i++){
            textBody.addParagraph(paragraph[i]);
        }
        int Algn = getHorizontalAlignment();
        if(Algn >= 0){
            textBody.setAlgn(Algn + 1);
        }
        boolean vert = isFontVertical();
        textBody.setVert(vert);
        return textBody;
    }

    public void setTextBody(TextBody textBody) {
        this.textBody = textBody;
    }
    
    /**
     * Applies one edit at the cursor string index, which has the form "paragraph,run,char". Only
     * the paragraph part is read here; the whole string goes on to RenderParagraphService. Returns
     * the new cursor string, or null when the shape has no textbox.
     */
    public String updateText(String index, char newText, boolean delete) throws IOException{
        
        String[] pos = index.split(",");
        int paraIndex = Integer.parseInt(pos[0]);
        
        int paraStartPos = 0;
        int paraLen = 0;
        int preParaLen = 0;
        EscherTextboxWrapper tbx = getTextBoxWrapper();
        if(tbx != null){
            EscherTextboxWrapperService tbxService = new EscherTextboxWrapperService();
            tbxService.setTxtBox(tbx);
        	String text = tbxService.getText((Integer)attributes.get("sheetId"));
            StyleTextPropAtom initialedSytleAtom = tbxService.getStyleAtom((Integer)attributes.get("sheetId"));
            String[] paragraphs = text.split("\\r");
            if(text.length() > 0 && text.charAt(0) == '\r' && paragraphs.length == 0){
                paragraphs = new String[1];
                paragraphs[0] = "";
            }
            int i;
            // Unlike getParagraphs, trailing empty paragraphs are appended to the array itself,
            // one per '\r' at the end of the text, so cursor paragraph indexes can reach them.
            for(i = text.length() - 1; i >= 0; i--){   
                if(text.charAt(i) != '\r') break;
                String tmpParagraphs[] = paragraphs;
                paragraphs = new String[paragraphs.length + 1];
                System.arraycopy(tmpParagraphs, 0, paragraphs, 0, tmpParagraphs.length);
                paragraphs[paragraphs.length - 1] = ""; 
            }
            // Sums the lengths of the paragraphs before paraIndex, each plus one separator, to get
            // its start. paraLen ends as the target's length and preParaLen as the length of the
            // paragraph just before it, or 0 when paraIndex is 0. For pieces "ab", "cd" and
            // paraIndex 1: start 3, paraLen 3, preParaLen 3.
            for(i = 0; i < paragraphs.length; i++){
                paraLen = paragraphs[i].length() + 1;
                if(i >= paraIndex) break;
                paraStartPos = paraStartPos + paragraphs[i].length() + 1 ;
                preParaLen = paragraphs[i].length() + 1;
            }

            RenderParagraphService paraService = new RenderParagraphService(new Integer(paraStartPos), new Integer(paraLen), 
            		tbx, (Integer)attributes.get("sheetId"),initialedSytleAtom);
            RenderParagraphService preParaService = new RenderParagraphService(new Integer(paraStartPos - preParaLen), new Integer(preParaLen), 
            		tbx, (Integer)attributes.get("sheetId"),initialedSytleAtom);
            // The previous paragraph's runs are read before the edit, so they describe the text as
            // it stood.
            TextRun[] preRuns = preParaService.getTextRun();
            String newIndex = paraService.updateText(paraStartPos, index, newText, delete);
            // A null result on delete means the cursor moves back into the previous paragraph, at
            // its last run and last character. With three earlier runs whose last text is "abc"
            // and paraIndex 2, the result is "1,2,2"; with no earlier runs it is "1,-1,-1".
            if(delete && newIndex == null){
                paraIndex  = paraIndex - 1;
                int runIndex = preRuns.length - 1;
                int textIndex;
                if(runIndex == -1) {
                	textIndex = -1;
                } else {
                	textIndex = preRuns[runIndex].getTextString().length() - 1;
                }
                newIndex = new String(Integer.toString(paraIndex) + "," + Integer.toString(runIndex) + "," + Integer.toString(textIndex));
            }
            return newIndex;
        }
        return null;
    }
}
