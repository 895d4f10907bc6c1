/*
 * Serializes an element whose attributes are all optional strings and longs, sixteen in total, and
 * which accepts no children. The fields start unset. Whatever the caller assigns is written as
 * text in a fixed order, and serialize then loops over the member list before closing the tag.
 * Failures are printed and rethrown as a RuntimeException, so an argument of the wrong type stops
 * the whole write.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ModifyVerifier extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/* child elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/* attribute fields */
	@Nullable
	public String algorithmName;
	/**
	 * String fields such as hashValue and saltValue are placed into the attribute verbatim; this
	 * class does no encoding or length check on them.
	 */
	@Nullable
	public String hashValue;
	@Nullable
	public String saltValue;
	/**
	 * Long fields are written with Long.toString, in decimal with a leading minus for negatives.
	 * For example, spinCount set to 100000L becomes spinCount="100000".
	 */
	@Nullable
	public Long spinValue;
	@Nullable
	public String cryptProviderType;
	@Nullable
	public String cryptAlgorithmClass;
	@Nullable
	public String cryptAlgorithmType;
	@Nullable
	public Long cryptAlgorithmSid;
	/**
	 * spinCount, like the other numeric fields, is a boxed Long so that null can mean unset.
	 */
	@Nullable
	public Long spinCount;
	@Nullable
	public String saltData;
	@Nullable
	public String hashData;
	@Nullable
	public String cryptProvider;
	@Nullable
	public Long algIdExt;
	@Nullable
	public String algIdExtSource;
	@Nullable
	public Long cryptProviderTypeExt;
	@Nullable
	public String cryptProviderTypeExtSource;

	/* access to the child elements */
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	public void addMember(OfficeElement member){
		members.add(member);
	}
	public boolean isAcceptedChild(OfficeElement member){
		// no child elements are accepted
		member.getClass();
		// The getClass call before returning false makes a null argument throw
		// NullPointerException.
		return false;
	}

	@Override
	public void serialize(OfficeElement resultToWrite,
			XmlSerializer xmlSerializer, String nodeName) {
		try {
			CT_ModifyVerifier elementToWrite = (CT_ModifyVerifier) resultToWrite;
			xmlSerializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

			// Each of the sixteen fields is written only when it is assigned; unset (null)
			// fields are omitted. Output follows the order of these calls.
			if (elementToWrite.algorithmName != null) xmlSerializer.attribute("", "algorithmName", elementToWrite.algorithmName.toString());
			// The null test is on the field, not on its text, so any non-null value is written
			// whatever its content.
			if (elementToWrite.hashValue != null) xmlSerializer.attribute("", "hashValue", elementToWrite.hashValue.toString());
			if (elementToWrite.saltValue != null) xmlSerializer.attribute("", "saltValue", elementToWrite.saltValue.toString());
			if (elementToWrite.spinValue != null) xmlSerializer.attribute("", "spinValue", elementToWrite.spinValue.toString());
			if (elementToWrite.cryptProviderType != null) xmlSerializer.attribute("", "cryptProviderType", elementToWrite.cryptProviderType.toString());
			if (elementToWrite.cryptAlgorithmClass != null) xmlSerializer.attribute("", "cryptAlgorithmClass", elementToWrite.cryptAlgorithmClass.toString());
			if (elementToWrite.cryptAlgorithmType != null) xmlSerializer.attribute("", "cryptAlgorithmType", elementToWrite.cryptAlgorithmType.toString());
			// To drop an attribute from the output, set its field back to null; there is no
			// separate presence flag.
			if (elementToWrite.cryptAlgorithmSid != null) xmlSerializer.attribute("", "cryptAlgorithmSid", elementToWrite.cryptAlgorithmSid.toString());
			if (elementToWrite.spinCount != null) xmlSerializer.attribute("", "spinCount", elementToWrite.spinCount.toString());
			if (elementToWrite.saltData != null) xmlSerializer.attribute("", "saltData", elementToWrite.saltData.toString());
			if (elementToWrite.hashData != null) xmlSerializer.attribute("", "hashData", elementToWrite.hashData.toString());
			if (elementToWrite.cryptProvider != null) xmlSerializer.attribute("", "cryptProvider", elementToWrite.cryptProvider.toString());
			if (elementToWrite.algIdExt != null) xmlSerializer.attribute("", "algIdExt", elementToWrite.algIdExt.toString());
			if (elementToWrite.algIdExtSource != null) xmlSerializer.attribute("", "algIdExtSource", elementToWrite.algIdExtSource.toString());
			if (elementToWrite.cryptProviderTypeExt != null) xmlSerializer.attribute("", "cryptProviderTypeExt", elementToWrite.cryptProviderTypeExt.toString());
			if (elementToWrite.cryptProviderTypeExtSource != null) xmlSerializer.attribute("", "cryptProviderTypeExtSource", elementToWrite.cryptProviderTypeExtSource.toString());

			for (Iterator<OfficeElement> childIterator = elementToWrite.memberIterator(); childIterator
					.hasNext();) {
				OfficeElement object = childIterator.next();
				// Children are still serialized in insertion order if any were added through
				// addMember, which does not consult isAcceptedChild.
				object.serialize(object, xmlSerializer, object.getTagName());
			}

			xmlSerializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					nodeName);

		} catch (Exception e) {
			System.err.println("CT_ModifyVerifier");
			System.err.println(e);
			// The wrapped exception carries the original as its cause, so the stack trace of the
			// failing attribute or child survives.
			throw new RuntimeException(e);
		}
	}

}
