package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Text Body Properties.
 * 
 * 
 */
public class CT_TextBodyProperties extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
     * (Flat Text).
     * 
     */
    public CT_FlatText flatTx;

    /**
     * (Shape AutoFit).
     * 
     */
    public CT_TextShapeAutofit spAutoFit;

    /**
     * (Normal AutoFit).
     * 
     */
    public CT_TextNormalAutofit normAutofit;

    /**
     * (No AutoFit).
     * 
     */
    public CT_TextNoAutofit noAutofit;

    /**
     * (3D Scene).
     * 
     */
    public CT_Scene3D scene3d;

    /**
     * (3D Shape).
     * 
     */
    public CT_Shape3D sp3d;

    /**
     * (Preset Text Warp).
     * 
     */
    public CT_PresetTextShape prstTxWarp;

    /**
     * (Extension List).
     * 
     */
    public CT_OfficeArtExtensionList extLst;

    /**
     * (Bottom Inset).
     * 
     */
    public String bIns;

    /**
     * (Text Anchoring Type).
     * 
     */
    public String anchor;

    /**
     * (Center).
     * 
     */
    public Boolean anchorCtr;

    /**
     * (Compatible Line Spacing).
     * 
     */
    public Boolean compatLnSpc;

    /**
     * (Force Anti-Aliasing).
     * 
     */
    public Boolean forceAA;

    /**
     * (Text Is From Word Art).
     * 
     */
    public Boolean fromWordArt;

    /**
     * (Horizontal Overflow).
     * 
     */
    public String horzOverflow;

    /**
     * (Left Inset).
     * 
     */
    public String lIns;

    /**
     * (Rotation).
     * 
     */
    public Integer rot;

    /**
     * (Right Inset).
     * 
     */
    public String rIns;

    /**
     * (Column Spacing).
     * 
     */
    public Integer spcCol;

    /**
     * (Space Between First And Last Paragraph).
     * 
     */
    public Boolean spcFirstLastPara;

    /**
     * (Top Inset).
     * 
     */
    public String tIns;

    /**
     * (Right To Left Columns).
     * 
     */
    public Boolean rtlCol;

    /**
     * (Text Upright).
     * 
     */
    public Boolean upright = ITypeFormatter.BOOLEAN.parse("false");

    /**
     * (Vertical Overflow).
     * 
     */
    public String vertOverflow;

    /**
     * (Vertical Text Type).
     * 
     */
    public String vert;

    /**
     * (Line Wrapping).
     * 
     */
    public String wrap;

    /**
     * (Number of Columns).
     * 
     */
    public Integer numCol;
	
    /**
     * Further children, written in insertion order after the child fields above that are set.
     */
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Writes the attributes and child fields that are set; upright has a default and is always
	 * written. An exception is caught and printed to stderr. The tag is then left open,
	 * holding only the content written before it.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String Name) {
		try
        {
			// The cast uses element, not this. A different type throws ClassCastException, which
			// is caught below.
			CT_TextBodyProperties item = (CT_TextBodyProperties)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);

			// Attributes appear in the output in this order, which does not follow the field order
			// above.
			if (item.rot != null) serializer.attribute("","rot", item.rot.toString());	
			
			if (item.spcFirstLastPara != null) serializer.attribute("","spcFirstLastPara", item.spcFirstLastPara.toString());

			if (item.vertOverflow != null) serializer.attribute("","vertOverflow", item.vertOverflow.toString());

			if (item.horzOverflow != null) serializer.attribute("","horzOverflow", item.horzOverflow.toString());

			if (item.vert != null) serializer.attribute("","vert", item.vert.toString());

			if (item.wrap != null) serializer.attribute("","wrap", item.wrap.toString());

			if (item.lIns != null) serializer.attribute("","lIns", item.lIns.toString());

			if (item.tIns != null) serializer.attribute("","tIns", item.tIns.toString());

			if (item.rIns != null) serializer.attribute("","rIns", item.rIns.toString());

			if (item.bIns != null) serializer.attribute("","bIns", item.bIns.toString());

			if (item.numCol != null) serializer.attribute("","numCol", item.numCol.toString());

			if (item.spcCol != null) serializer.attribute("","spcCol", item.spcCol.toString());

			if (item.rtlCol != null) serializer.attribute("","rtlCol", item.rtlCol.toString());

			if (item.fromWordArt != null) serializer.attribute("","fromWordArt", item.fromWordArt.toString());

			if (item.anchor != null) serializer.attribute("","anchor", item.anchor.toString());

			if (item.anchorCtr != null) serializer.attribute("","anchorCtr", item.anchorCtr.toString());

			if (item.forceAA != null) serializer.attribute("","forceAA", item.forceAA.toString());

			serializer.attribute("","upright", item.upright.toString());

			if (item.compatLnSpc != null) serializer.attribute("","compatLnSpc", item.compatLnSpc.toString());
			
			serializeChild(item.prstTxWarp, serializer, "prstTxWarp");
			serializeChild(item.noAutofit, serializer, "noAutofit");
			serializeChild(item.normAutofit, serializer, "normAutofit");
			serializeChild(item.spAutoFit, serializer, "spAutoFit");
			serializeChild(item.scene3d, serializer, "scene3d");
			serializeChild(item.sp3d, serializer, "sp3d");
			serializeChild(item.flatTx, serializer, "flatTx");
			serializeChild(item.extLst, serializer, "extLst");

			// All attribute calls must come before this loop, because XmlSerializer rejects
			// attributes once child content has started.
			Iterator<OfficeElement> iter = item.memberIterator();
			while(iter.hasNext())
			{
				OfficeElement temp = iter.next();
				temp.serialize(temp,serializer,temp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", Name);
			
        }
		catch (Exception ex)
		{
			System.err.println("CT_TextBodyProperties");
			System.err.println(ex);
		}  
	}

}
