/*
 * Models an array value in the docPropsVTypes namespace, with lower and upper bound numbers, a
 * base type string and an ordered list of child elements. Callers set the public fields, add
 * children with addMember, then call serialize. serialize writes the start tag, the three
 * attributes, each child in insertion order and the end tag. addMember does not call acceptsChild,
 * so the type check is up to the caller.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;


import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.booleanType;
import com.lanrobex.office.opc.xsd.byteType;
import com.lanrobex.office.opc.xsd.dateTimeType;
import com.lanrobex.office.opc.xsd.decimalType;
import com.lanrobex.office.opc.xsd.doubleType;
import com.lanrobex.office.opc.xsd.floatType;
import com.lanrobex.office.opc.xsd.intType;
import com.lanrobex.office.opc.xsd.shortType;
import com.lanrobex.office.opc.xsd.stringType;
import com.lanrobex.office.opc.xsd.unsignedByteType;
import com.lanrobex.office.opc.xsd.unsignedIntType;
import com.lanrobex.office.opc.xsd.unsignedShortType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Array.
 */
@NotThreadSafe public class CT_Array extends OfficeElement {
	/**
	 * Returns an iterator over the backing LinkedList in insertion order, which is the order
	 * serialize writes the children.
	 */
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns true for a CT_Variant, any of the listed xsd value types, an ST_ErrorType or an
	 * ST_CyType. Any other element, and null, gives false.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		return CT_Variant.class.isInstance(child)
			|| byteType.class.isInstance(child)
			|| shortType.class.isInstance(child)
			|| intType.class.isInstance(child)
			|| intType.class.isInstance(child)
			|| unsignedByteType.class.isInstance(child)
			|| unsignedShortType.class.isInstance(child)
			|| unsignedIntType.class.isInstance(child)
			|| unsignedIntType.class.isInstance(child)
			|| floatType.class.isInstance(child)
			|| doubleType.class.isInstance(child)
			|| decimalType.class.isInstance(child)
			|| stringType.class.isInstance(child)
			|| dateTimeType.class.isInstance(child)
			|| booleanType.class.isInstance(child)
			|| ST_ErrorType.class.isInstance(child)
			|| ST_CyType.class.isInstance(child)
		;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			// serialize reads every field from e, not from this. If e is another element type, the
			// cast throws ClassCastException, which the catch below handles.
			final CT_Array tthis = (CT_Array)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		
			// Attributes must come right after startTag, before any child. For example, lBounds 0,
			// uBounds 2 and baseType i4 write lBounds="0" uBounds="2" baseType="i4". A null field
			// throws NullPointerException here.
			serializer.attribute("", "lBounds", tthis.lBounds.toString());
			serializer.attribute("", "uBounds", tthis.uBounds.toString());
			serializer.attribute("", "baseType", tthis.baseType.toString());

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				// Each child writes itself under its own tag name, so nested elements recurse
				// through this same pattern.
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			// Exceptions are printed to standard error and rethrown unchecked, so the caller can tell
			// the output is incomplete.
			System.err.println("CT_Array");
			System.err.println(x);
			throw new RuntimeException(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull public Integer lBounds;
	@Nonnull public Integer uBounds;
	@Nonnull public String baseType;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
