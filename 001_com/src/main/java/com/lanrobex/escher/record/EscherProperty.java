package com.lanrobex.escher.record;

import com.lanrobex.escher.constant.EscherPropertyTable;

public abstract class EscherProperty {
	public static final byte TYPE = 0;
	protected short id;
	protected int value;
	
	public EscherProperty(short id, int value) {
		this.id = id;
		this.value = value;
	}
	
	/**
	 * Constructs an EscherProperty from it's property number and a boolean
	 * indicating if it's a complex property or not.
	 *
	 * @param propertyNumber    The property number
	 * @param isComplex         The complex flag
	 * @param isBlip            The blip flag
	 * @param value             The property value
	 */
	public EscherProperty( short propertyNumber, boolean isComplex, boolean isBlip, int value )
	{
		// Flags are added, not ORed, so propertyNumber must stay within 0..0x3FFF. Example: 0x0104
		// with both flags gives 0xC104, stored as a negative short.
		this.id = (short) ( propertyNumber + ( isComplex ? 32768 : 0 ) + ( isBlip ? 16384 : 0 ) );
		this.value = value;
	}
	
	/**
	 * Get the id for this property, is a combination of the property
	 * number, the blip flag and the complex flag.
	 *
	 * @return the id for this property.
	 */
	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}
	
	/**
	 * Gets the property number. This is the first 14 bits of the property
	 * id. The 15th bit is the "is blip id" flag, the 16th bit is the complex
	 * property flag. The property number (PID) specifies the property
	 * operation unambiguously.
	 *
	 * @return the property number.
	 */
	public short getPropertyNumber() {
		// Masks off the blip (0x4000) and complex (0x8000) flags, keeping the low 14 bits.
		return (short)(id & (short)0x3FFF);
	}

	/**
	 * Returns wether or not this is a complex property. If this is true
	 * then this class should be an instance of EscherComplexProperty. This can
	 * be determined by looking at the 16th bit of the propery id.
	 * @return true iff this is a complex property.
	 */
	public boolean isComplex()  {
		// Bit 15, set by the complex flag in the constructor.
		return (id & 0x8000) != 0;
	}

	public boolean isBlipId() {
		// Bit 14, set by the blip flag in the constructor.
		return (id & 0x4000) != 0;
	}
	
	public String getName() {
		return EscherPropertyTable.getPropertyName(id);
	}
	
	/**
	 * Returns how big this property is in bytes.
	 *
	 * @return The property size in bytes.
	 */
	public int getPropertySize() {
		// A 2-byte id plus a 4-byte value.
		return 6;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
