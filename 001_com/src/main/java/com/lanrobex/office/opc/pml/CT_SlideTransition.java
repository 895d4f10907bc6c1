/*
 * Models a PresentationML transition element with spd and advClick attributes, an optional advTm,
 * and a list of child elements written after the attributes. spd and advClick start from parsing
 * "fast" and "true". serialize writes spd and advClick unconditionally, then advTm, then each
 * added child under its own tag name. Exceptions are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SlideTransition extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String spd = ITypeFormatter.STRING.parse("fast");
	@Nullable
	public Boolean advClick = ITypeFormatter.BOOLEAN.parse("true");
	/**
	 * Unlike spd and advClick, advTm has no default, so a new instance writes no advTm attribute.
	 */
	@Nullable
	public Long advTm;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The checks run in order and the first match returns true. Repeated types do not change the
	 * result, so the accepted set is CT_OrientationTransition, CT_Empty,
	 * CT_EightDirectionTransition, CT_OptionalBlackTransition, CT_SideDirectionTransition,
	 * CT_SplitTransition, CT_CornerDirectionTransition, CT_WheelTransition, CT_InOutTransition,
	 * CT_TransitionSoundAction and CT_ExtensionListModify. A null element matches none of them and
	 * yields false.
	 */
	public boolean isValidChild(OfficeElement element)
	{
		if (CT_OrientationTransition.class.isInstance(element))
			return true;
		if (CT_OrientationTransition.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_OrientationTransition.class.isInstance(element))
			return true;
		if (CT_EightDirectionTransition.class.isInstance(element))
			return true;
		if (CT_OptionalBlackTransition.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_OptionalBlackTransition.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_EightDirectionTransition.class.isInstance(element))
			return true;
		if (CT_SideDirectionTransition.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_OrientationTransition.class.isInstance(element))
			return true;
		if (CT_SplitTransition.class.isInstance(element))
			return true;
		if (CT_CornerDirectionTransition.class.isInstance(element))
			return true;
		if (CT_Empty.class.isInstance(element))
			return true;
		if (CT_WheelTransition.class.isInstance(element))
			return true;
		if (CT_SideDirectionTransition.class.isInstance(element))
			return true;
		if (CT_InOutTransition.class.isInstance(element))
			return true;
		if (CT_TransitionSoundAction.class.isInstance(element))
			return true;
		if (CT_ExtensionListModify.class.isInstance(element))
			return true;
		return false;
	}

	public Iterator<OfficeElement> iterator()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement element)
	{
		members.add(element);
	}
	
	
	
	@Override
	public void serialize(OfficeElement instance, XmlSerializer xs, String nodeName)
	{
		try{
			
	
			CT_SlideTransition typedInstance = (CT_SlideTransition)(instance);
			xs.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
			// spd and advClick are written even when they still hold their defaults. A null in
			// either makes toString throw, and the catch leaves the start tag unclosed.
			xs.attribute("", "spd", typedInstance.spd.toString());
			xs.attribute("", "advClick", typedInstance.advClick.toString());
			// advTm is optional; when it is null the attribute is not written.
			// Long.toString writes 3000 as "3000".
			if (typedInstance.advTm != null)
				xs.attribute("", "advTm", typedInstance.advTm.toString());
			
			
			/**content*/
			Iterator<OfficeElement> itrContent = typedInstance.iterator();
			while(itrContent.hasNext()){
				
				OfficeElement objContent = itrContent.next();
				objContent.serialize(objContent, xs, objContent.getTagName());
			}
			
			xs.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", nodeName);
		}catch(Exception e){
			
			System.err.println("CT_SlideTransition");
			System.err.println(e);
		}
	}
	
	
	
}
