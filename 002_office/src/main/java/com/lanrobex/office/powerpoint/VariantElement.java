/*
 * Holds one typed value from a variant element. createChild picks a handler by the child's local
 * name, stores it in that name's field and returns it; attributes are ignored. Each of the 35
 * names has its own field, so the forms that appeared show as the fields that are non-null. A
 * variant child nests another VariantElement, so values can recurse, while vector and array hand
 * off to Vector2 and ArrayValue.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VariantElement extends ElementHandler {
	/**
	 * Six fields share Base64BinaryTypeElement (blob, oblob, stream, ostream, storage and
	 * ostorage), so only the field tells which name was read.
	 */
	public Base64BinaryTypeElement storageValue;
	public VStream vstreamValue;
	/**
	 * filetime and date both use DateTimeTypeElement.
	 */
	public DateTimeTypeElement filetimeValue;
	public DecimalTypeElement decimalValue;
	/**
	 * bstr, lpstr and lpwstr all use CommentTextNode, so their text is held the same way and the
	 * field alone records which name appeared.
	 */
	public CommentTextNode bstrValue;
	public LongElement uintValue;
	public DoubleElement2 r8Value;
	public LongElement ui4Value;
	public IntElement2 ui2Value;
	public ErrorValue errorValue;
	public DecimalTypeElement ui8Value;
	public IntElement2 i4Value;
	public CyValue cyValue;
	public CommentTextNode lpstrValue;
	public BooleanTypeElement boolValue;
	public Base64BinaryTypeElement streamValue;
	public Base64BinaryTypeElement oblobValue;
	public Base64BinaryTypeElement ostorageValue;
	public ShortElement i2Value;
	public FloatElement r4Value;
	public Vector2 vectorValue;
	public ArrayValue arrayValue;
	public ByteTypeElement i1Value;
	public FormattedBytes cfValue;
	/**
	 * The handler type is this class itself, so nesting depth is bounded only by the input.
	 */
	public VariantElement variantValue;
	public DateTimeTypeElement dateValue;
	public Base64BinaryTypeElement blobValue;
	/**
	 * empty and null both create a NullValue; which of the two fields is set records the name that
	 * appeared.
	 */
	public NullValue emptyValue;
	public Base64BinaryTypeElement ostreamValue;
	public IntElement2 intValue;
	public NullValue nullValue;
	public ClsidValue clsidValue;
	/**
	 * Each unsigned name maps one step up from its signed peer: i1 ByteTypeElement and ui1
	 * ShortElement, i2 ShortElement and ui2 IntElement2, i4 IntElement2 and ui4 LongElement, i8
	 * LongElement and ui8 DecimalTypeElement.
	 */
	public ShortElement ui1Value;
	public CommentTextNode lpwstrValue;
	public LongElement i8Value;

	public VariantElement() {
		super();
	}

	/**
	 * Empty: the variant element's own attributes are not read.
	 */
	@Override
	public void readAttributes(final Attributes attrs) {
	}

	/**
	 * Matching is exact and case-sensitive, so "I4" or a null ln falls through to the throw.
	 */
	@Override
	public ElementHandler createChild(final String ln) {
		// Repeating a child replaces the earlier value in that field. An unknown name throws and
		// aborts the parse. "uint" and "int" reuse the LongElement and IntElement2 handlers but are
		// kept apart from "ui4" and "i4".
		if ("variant".equals(ln)) {
			// The nested VariantElement parses its own children through this same method.
			return this.variantValue = new VariantElement();
		} else if ("vector".equals(ln)) {
			return this.vectorValue = new Vector2();
		} else if ("array".equals(ln)) {
			return this.arrayValue = new ArrayValue();
		} else if ("blob".equals(ln)) {
			return this.blobValue = new Base64BinaryTypeElement();
		} else if ("oblob".equals(ln)) {
			return this.oblobValue = new Base64BinaryTypeElement();
		} else if ("empty".equals(ln)) {
			return this.emptyValue = new NullValue();
		} else if ("null".equals(ln)) {
			return this.nullValue = new NullValue();
		} else if ("i1".equals(ln)) {
			return this.i1Value = new ByteTypeElement();
		} else if ("i2".equals(ln)) {
			return this.i2Value = new ShortElement();
		} else if ("i4".equals(ln)) {
			return this.i4Value = new IntElement2();
		} else if ("i8".equals(ln)) {
			return this.i8Value = new LongElement();
		} else if ("int".equals(ln)) {
			return this.intValue = new IntElement2();
		} else if ("ui1".equals(ln)) {
			return this.ui1Value = new ShortElement();
		} else if ("ui2".equals(ln)) {
			return this.ui2Value = new IntElement2();
		} else if ("ui4".equals(ln)) {
			return this.ui4Value = new LongElement();
		} else if ("ui8".equals(ln)) {
			return this.ui8Value = new DecimalTypeElement();
		} else if ("uint".equals(ln)) {
			return this.uintValue = new LongElement();
		} else if ("r4".equals(ln)) {
			return this.r4Value = new FloatElement();
		} else if ("r8".equals(ln)) {
			return this.r8Value = new DoubleElement2();
		} else if ("decimal".equals(ln)) {
			return this.decimalValue = new DecimalTypeElement();
		} else if ("lpstr".equals(ln)) {
			return this.lpstrValue = new CommentTextNode();
		} else if ("lpwstr".equals(ln)) {
			return this.lpwstrValue = new CommentTextNode();
		} else if ("bstr".equals(ln)) {
			return this.bstrValue = new CommentTextNode();
		} else if ("date".equals(ln)) {
			return this.dateValue = new DateTimeTypeElement();
		} else if ("filetime".equals(ln)) {
			return this.filetimeValue = new DateTimeTypeElement();
		} else if ("bool".equals(ln)) {
			return this.boolValue = new BooleanTypeElement();
		} else if ("cy".equals(ln)) {
			return this.cyValue = new CyValue();
		} else if ("error".equals(ln)) {
			return this.errorValue = new ErrorValue();
		} else if ("stream".equals(ln)) {
			return this.streamValue = new Base64BinaryTypeElement();
		} else if ("ostream".equals(ln)) {
			return this.ostreamValue = new Base64BinaryTypeElement();
		} else if ("storage".equals(ln)) {
			return this.storageValue = new Base64BinaryTypeElement();
		} else if ("ostorage".equals(ln)) {
			return this.ostorageValue = new Base64BinaryTypeElement();
		} else if ("vstream".equals(ln)) {
			return this.vstreamValue = new VStream();
		} else if ("clsid".equals(ln)) {
			return this.clsidValue = new ClsidValue();
		} else if ("cf".equals(ln)) {
			return this.cfValue = new FormattedBytes();
		} else {
			throw new RuntimeException(
					"Element 'CT_Variant' sholdn't have child element '" + ln
							+ "'!");
		}
	}

}
