/*
 * Writes a system-color element in the drawingml namespace. It writes the start tag under the
 * caller's name, then val, then lastClr when set, then each element in members in insertion order,
 * then the end tag. serialize does not read the typed fields such as alpha or lumMod, so only
 * elements in members reach the output as child content. Any exception is caught and printed to
 * stderr rather than passed to the caller.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * A color bound to a user's operating system color scheme.
 * 
 * 
 */
public class CT_SystemColor extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
     * (Alpha).
     * 
     */
    public CT_PositiveFixedPercentage alpha;

    /**
     * (AlphaMod).
     * 
     */
    public CT_PositivePercentage alphaMod;

    /**
     * (AlphaOff).
     * 
     */
    public CT_FixedPercentage alphaOff;

    /**
     * (Blue).
     * 
     */
    public CT_Percentage blue;

    /**
     * (BlueMod).
     * 
     */
    public CT_Percentage blueMod;

    /**
     * (BlueOff).
     * 
     */
    public CT_Percentage blueOff;

    /**
     * (Complement).
     * 
     */
    public CT_ComplementTransform comp;

    /**
     * (Gamma).
     * 
     */
    public CT_GammaTransform gamma;

    /**
     * (Gray).
     * 
     */
    public CT_GrayscaleTransform gray;

    /**
     * (Green).
     * 
     */
    public CT_Percentage green;

    /**
     * (GreenMod).
     * 
     */
    public CT_Percentage greenMod;

    /**
     * (GreenOff).
     * 
     */
    public CT_Percentage greenOff;

    /**
     * (Hue).
     * 
     */
    public CT_PositiveFixedAngle hue;

    /**
     * (HueMod).
     * 
     */
    public CT_PositivePercentage hueMod;

    /**
     * (HueOff).
     * 
     */
    public CT_Angle hueOff;

    /**
     * (InverseGamma).
     * 
     */
    public CT_InverseGammaTransform invGamma;

    /**
     * (Invert).
     * 
     */
    public CT_InverseTransform inv;

    /**
     * (Lum).
     * 
     */
    public CT_Percentage lum;

    /**
     * (LumMod).
     * 
     */
    public CT_Percentage lumMod;

    /**
     * (LumOff).
     * 
     */
    public CT_Percentage lumOff;

    /**
     * (Red).
     * 
     */
    public CT_Percentage red;

    /**
     * (RedMod).
     * 
     */
    public CT_Percentage redMod;

    /**
     * (RedOff).
     * 
     */
    public CT_Percentage redOff;

    /**
     * (Sat).
     * 
     */
    public CT_Percentage sat;

    /**
     * (SatMod).
     * 
     */
    public CT_Percentage satMod;

    /**
     * (SatOff).
     * 
     */
    public CT_Percentage satOff;

    /**
     * (Shade).
     * 
     */
    public CT_PositiveFixedPercentage shade;

    /**
     * (Tint).
     * 
     */
    public CT_PositiveFixedPercentage tint;

    /**
     * (Value).
     * 
     */
    public String val;


    /**
     * (Last Color).
     * 
     */
    public String lastClr;
    
    /**
     * Children written between the start and end tags, in insertion order. Nothing in this class
     * adds to the list, so a fresh instance writes only its attributes.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator runs over the live list, so changing members while a serialize pass is looping
	 * would make the LinkedList iterator fail with ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			// The cast runs before the start tag, so a wrong element type writes nothing; the
			// ClassCastException is caught below like any other failure.
			CT_SystemColor item = (CT_SystemColor)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
			// val has no default. A null there throws here, after the start tag
			// is already written. lastClr is optional and is written only when set.
			serializer.attribute("","val", item.val.toString());	
			
			// Both attributes come before the member loop because XmlSerializer accepts attributes
			// only until child content is written.
			if (item.lastClr != null)
				serializer.attribute("","lastClr", item.lastClr.toString());
			


        	Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				// Each child passes itself and the tag name it reports, so its own class decides
				// what it writes.
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
        }
		catch (Exception ex)
		{
			// The class name is printed first to mark which element failed. The serializer is left
			// where it stopped, possibly with this tag still open.
			System.err.println("CT_SystemColor");
			System.err.println(ex);
		}  
	}

}
