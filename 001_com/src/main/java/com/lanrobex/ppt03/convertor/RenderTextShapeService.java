/*
 * Renders a text-bearing shape. getElement gives the shape element its foreground fill color, a
 * TextBody built by RenderTextBodyService, and its size and offset from the anchor. The element,
 * shape container and anchor come from AbstractElementService, and the sheet id is read from the
 * element's "sheetId" attribute. Fill colors come from the shape's OPT properties and are resolved
 * by RenderSlideService. updateText adjusts a "paragraph,run,char" cursor and hands it to
 * RenderTextBodyService.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextBody;
import com.lanrobex.escher.model.record.Rectangle;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.office.awt.Color;

import java.io.IOException;

public class RenderTextShapeService extends AbstractElementService{
   
    public RenderTextShapeService(){
        super();
    }

    public TextBody getTextBody() throws IOException {
        RenderTextBodyService txtBodyService = new RenderTextBodyService((Integer)element.getAttribute("sheetId"), getSpContainer());
        return txtBodyService.getTextBody();
    }
    
    /**
     * Returns null unless the OPT atom exists, fillColor is present and bit value 16 of the fill
     * style flags is set; the color is then resolved with the computed alpha.
     */
    public Color getFgFillColor() {
        MsofbtSpContainer spContainer = getSpContainer();
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT) spService.getChildByType(MsofbtOPT.TYPE);

        if (opt != null) {
            MsofbtOPTService optService = new MsofbtOPTService();
            optService.setAtom(opt);
            EscherSimpleProperty p1 = (EscherSimpleProperty) optService.getEscherProperty((short) 0x0181); // fillColor
            EscherSimpleProperty p2 = (EscherSimpleProperty) optService.getEscherProperty((short) 0x01bf); // Fill Style Booleans
            EscherSimpleProperty p3 = (EscherSimpleProperty) optService.getEscherProperty((short) 0x0182); // Opacity
            int val = p2 == null ? 0 : p2.getValue();
            // >> binds tighter than &, so this takes bits 8-15 of the opacity; for example, 0x8000
            // gives 128. An absent opacity, or one of 0x10000 or more, is 255.
            int i = p3 == null || p3.getValue() >= 0x10000 ? 255 : p3.getValue() >> 8 & 255;
            if (p1 != null && (val & 16) != 0) {
                int rgb = p1.getValue();
                RenderSlideService slideService = new RenderSlideService();
                return slideService.getColor((Integer) element.getAttribute("sheetId"), rgb, i);
            }
        }
        return null;
    }
    
    /**
     * Follows the foreground rules but reads fillBackColor and always uses alpha 255.
     */
    public Color getBgFillColor() {
        MsofbtSpContainer spContainer = getSpContainer();
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(spContainer);
        MsofbtOPT opt = (MsofbtOPT) spService.getChildByType(MsofbtOPT.TYPE);

        if (opt != null) {
            MsofbtOPTService optService = new MsofbtOPTService();
            optService.setAtom(opt);
            EscherSimpleProperty p1 = (EscherSimpleProperty) optService.getEscherProperty((short) 0x0183); // fillBackColor
            EscherSimpleProperty p2 = (EscherSimpleProperty) optService.getEscherProperty((short) 0x01bf); // Fill Style Booleans
            int i = p2 == null ? 0 : p2.getValue();
            if (p1 != null && (i & 16) != 0) {
                int rgb = p1.getValue();
                RenderSlideService slideService = new RenderSlideService();
                return slideService.getColor((Integer) element.getAttribute("sheetId"), rgb, 255);
            }
        }
        return null;
    }

    @Override
    public DrawableElement getElement() throws IOException {
        MsofbtSpContainer sp = getSpContainer();
        MsofbtSpContainerService spService = new MsofbtSpContainerService();
        spService.setContainer(sp);
        Color clr = getFgFillColor();
        // The fill is set only when a foreground color was found.
        if (clr != null) {
            ((Shape)element).setFillObject(clr.getRGB());
        }
        ((Shape)element).setTextBody((Shape) element, getTextBody());
        // Anchor width and height become the element's dimension, and its x and y become the
        // offset.
        Rectangle rec = getAnchor();
        element.setDimension(rec.width, rec.height);
        element.setOffset(rec.x, rec.y);
        
        return element;
    }
    
    public String updateText(String index, char newText, boolean delete) {
        
        String[] pos = index.split(",");
        int paraIndex = Integer.parseInt(pos[0]);
        int runIndex = Integer.parseInt(pos[1]);
        int textIndex = Integer.parseInt(pos[2]);
        
        // A paragraph index of -1 is treated as 0.
        if(paraIndex == -1){
            paraIndex++;
        }
        
        // With no run (-1), an insert is redirected to run 0. A delete in the first paragraph has
        // nothing before it, so the index comes back unchanged.
        if(runIndex == -1){
             if(!delete){
                 index = new String(Integer.toString(paraIndex) + "," + Integer.toString(0) + "," + Integer.toString(textIndex));
             } else if(paraIndex == 0){
                 return index;
             }
        }
        
        MsofbtSpContainer spContainer = getSpContainer();
        RenderTextBodyService txtBodyService = new RenderTextBodyService((Integer)element.getAttribute("sheetId"), spContainer);
        String s = null;
        // An IOException from the body service leaves the result null.
        try {
			s = txtBodyService.updateText(index, newText, delete);
		} catch (IOException e) {
		}
        return s;
    }
    

}
