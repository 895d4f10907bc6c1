/*
 * Models one numbering level: start value, number format, alignment, a flag byte holding kind and
 * legal bits, level text with up to nine placeholder offsets, and raw paragraph and character
 * property byte runs. One constructor turns element properties into this binary form, using
 * DocPropertyWriter and SprmMapper for the property runs. The other reads the same fields from a
 * CompoundStreamReader in the order write emits them. toProperties goes the other way: it turns
 * placeholders back into %n text and decodes the runs through SprmProcessor and
 * SpanPropertiesReader.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import android.util.SparseIntArray;

import com.lanrobex.office.wio.convert.doc.ByteArrayReader;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.LvlProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.Styles;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

public final class ListLevel
{
	private static BitField legalMask=BitFieldFactory.getInstance(0x0004);
	private static BitField flagsMask=BitFieldFactory.getInstance(0x0010);
	/**
	 * Kind occupies the two low bits; setKind and getKind touch only those bits, leaving the legal
	 * bit (0x04) and the 0x10 bit alone.
	 */
	private static BitField levelKindMask=BitFieldFactory.getInstance(0x0003);
	private String levelText=null;
	private int startValue;
	private byte numberFormat;
	private byte alignment;
	private int tabPosition;
	private byte flags;
	private byte placeholderOffsets[];
	private byte[] paragraphProperties;
	private int paragraphLength;
	private byte[] characterProperties;
	private int characterLength;
	private int indentation;
	private short formatFlags;
	
	public ListLevel(int index,ElementProperties properties,SparseIntArray styleIndexes,Styles styles)
	{
		IntProperty startAtProperty=(IntProperty)properties.getProperty(900);
		if(startAtProperty==null)
			startValue=1;
		else
			startValue=startAtProperty.getValue();
		
		IntProperty numberFormatProperty=(IntProperty)properties.getProperty(902);
		if(numberFormatProperty==null)
			numberFormat=0;
		else
			numberFormat=(byte)(numberFormatProperty).getValue();
		
		IntProperty kindProperty=(IntProperty)properties.getProperty(908);
		if(kindProperty!=null)
		{
			// Only kinds 1 and 2 are stored; any other value leaves the kind bits at 0, which
			// toProperties reports as kind 0.
			if(kindProperty.getValue()==1)
				setKind(1);
			else if(kindProperty.getValue()==2)
				setKind(2);
		}
		BooleanProperty legalProperty=(BooleanProperty)properties.getProperty(905);
		if(legalProperty!=null)
		{
			setLegal(legalProperty.getValue());
		}
		IntProperty alignmentProperty=(IntProperty)properties.getProperty(906);
		if(alignmentProperty==null)
			alignment=0;
		else
			alignment=(byte)(alignmentProperty).getValue();
		// Levels built from properties always get this fixed tab position and the 0x10 flag bit,
		// while indentation and formatFlags stay 0.
		tabPosition=0x168;
		flags=(byte)flagsMask.setBoolean(flags,true);
		
		ContainerProperty paragraphContainer=(ContainerProperty)properties.getProperty(909);
		if(paragraphContainer!=null)
		{
			ElementProperties paragraphProps=paragraphContainer.getProperties();
			if(paragraphProps!=null)
			{
				// The byte lengths are kept for write, which emits each length as a single byte.
				paragraphProperties=new DocPropertyWriter(styleIndexes,styles,null,null).buildProperties(paragraphProps).toByteArray();
				paragraphLength=paragraphProperties.length;
			}
		}
		ContainerProperty characterContainer=(ContainerProperty)properties.getProperty(910);
		if(characterContainer!=null)
		{
			ElementProperties characterProps=characterContainer.getProperties();
			if(characterProps!=null)
			{
				characterProperties=new SprmMapper(styleIndexes).buildSprmsWithFlag(characterProps,false).toByteArray();
				characterLength=characterProperties.length;
			}
		}
		placeholderOffsets=new byte[9];
		StringProperty levelTextProperty=(StringProperty)properties.getProperty(907);
		if(levelTextProperty==null)
		{
			// Without property 907 the text is the index as a character followed by '.', with
			// placeholder 0 at offset 1; index 0 gives char 0 then '.'.
			levelText=(char)index+".";
			placeholderOffsets[0]=1;
		}else
			levelText=parseLevelText(levelTextProperty.getValue(),placeholderOffsets);
	}
	/**
	 * The character length is read before the paragraph length, yet the paragraph bytes precede
	 * the character bytes. A non-positive text length yields an empty string.
	 */
	public ListLevel(CompoundStreamReader reader) throws IOException
	{
		startValue=reader.readInt();
		numberFormat=reader.readByte();
		flags=reader.readByte();
		placeholderOffsets=new byte[9];
		reader.read(placeholderOffsets);
		alignment=reader.readByte();
		tabPosition=reader.readInt();
		indentation=reader.readInt();
		characterLength=reader.readUnsignedByte();
		paragraphLength=reader.readUnsignedByte();
		formatFlags=reader.readShort();
		paragraphProperties=new byte[paragraphLength];
		characterProperties=new byte[characterLength];
		reader.read(paragraphProperties);
		reader.read(characterProperties);

		short length=reader.readShort();
		if(length<=0)
			levelText="";
		else
			levelText=reader.readChars(length);
	}
	public int write(OLEOutputStream2 stream) throws IOException
	{
		stream.writeInt(startValue);
		stream.writeByte(numberFormat);
		stream.writeByte(flags);
		stream.write(placeholderOffsets);
		stream.writeByte(alignment);
		stream.writeInt(tabPosition);
		stream.writeInt(indentation);
		stream.writeLowByte((short)characterLength);
		stream.writeLowByte((short)paragraphLength);
		stream.writeShort(formatFlags);
		if(paragraphProperties!=null)
			stream.write(paragraphProperties);
		if(characterProperties!=null)
			stream.write(characterProperties);
		// The fixed fields add up to 28 bytes (4+1+1+9+1+4+4+1+1+2), followed by both property
		// runs and whatever writeCountedString reports for the text.
		return 4+1+1+placeholderOffsets.length+1+4+4+1+1+2+paragraphLength+characterLength+stream.writeCountedString(levelText);
	}
	/**
	 * Reverses parseLevelText for toProperties; for example, char 2 becomes "%3", and every other
	 * character is copied unchanged.
	 */
	private String escapeText(String text)
	{
		String escaped=new String();
		for(int i=0;i<text.length();i++)
		{
			char c=text.charAt(i);
			if(c<=8)
			{
				// level placeholders 0..8 become %1..%9
				if(c!=0x25) // %
					escaped=escaped+"%"+(char)(c+0x31);
				else
					escaped=escaped+"%%";
			}
			else
				escaped=escaped+c;
		}
		return escaped;
	}
	/**
	 * %1..%9 become chars 0..8, and each one records the parsed length just after it in
	 * placeholderOffsets[n-1]. %% becomes %, while other %x pairs and a trailing % stay literal.
	 * For "%1.%2." the result is chars 0,'.',1,'.' with offsets {1,3}.
	 */
	private String parseLevelText(String encodedText,byte[] placeholderOffsets)
	{
		String parsed=new String();
		for(int i=0;i<encodedText.length();i++)
		{
			char c=encodedText.charAt(i);
			if(c!='%')
			{
				parsed=parsed+c;
			}else
			{
				i++;
				if(i>=encodedText.length()) 
				{
					parsed=parsed+c;
					break;
				}
				c=encodedText.charAt(i);
				if(c=='%')
				{
					parsed=parsed+"%";
				}
				else if(c>=0x31 && c<=0x39)
				{
					parsed=parsed+(char)(c-0x31);
					placeholderOffsets[(char)(c-0x31)]=(byte)parsed.length();
				}
				else
				{
					parsed=parsed+"%"+c;
				}
			}
		}
		// Shifts the offsets left so the first nonzero one lands in slot 0; for "Step %2", offset
		// 6 moves from slot 1 to slot 0.
		for(int i=0;i<placeholderOffsets.length;i++)
		{
			if(placeholderOffsets[i]==0)
				continue;
			for(int j=i;j<placeholderOffsets.length;j++)
			{
				placeholderOffsets[j-i]=placeholderOffsets[j];
			}
			break;
		}
		return parsed;
	}
	
	/**
	 * Compares all thirteen fields, with levelText compared through compareTo and the offset and
	 * property arrays compared by content.
	 */
	public boolean equals(Object object)
	{
		boolean isEqual=false;
		if(object!=null)
		{
			ListLevel listLevel=(ListLevel) object;
			isEqual=(characterLength==listLevel.characterLength
				&& listLevel.paragraphLength==paragraphLength
				&& listLevel.indentation==indentation
				&& listLevel.tabPosition==tabPosition
				&& Arrays.equals(listLevel.characterProperties,characterProperties)
				&& Arrays.equals(listLevel.paragraphProperties,paragraphProperties)
				&& listLevel.flags==flags
				&& listLevel.startValue==startValue
				&& listLevel.alignment==alignment
				&& listLevel.numberFormat==numberFormat
				&& listLevel.levelText.compareTo(levelText)==0
				&& Arrays.equals(listLevel.placeholderOffsets,placeholderOffsets)
				&& listLevel.formatFlags==formatFlags);
		}
		return isEqual;
	}
	
	public int getKind()
	{
		return levelKindMask.getValue(flags);
	}
	
	/**
	 * Emits the property ids the first constructor reads (900, 902 and 905-910). Kind is always
	 * written and legal only when its bit is set. The paragraph run is decoded into a
	 * ListFormatInfo, and the character run into a ParagraphFormatInfo.
	 */
	public LvlProperties toProperties(DocumentContext context)
			throws IOException
	{
		LvlProperties properties=new LvlProperties();
		properties.putProperty(902,IntProperty.of(numberFormat));
		properties.putProperty(900,IntProperty.of(startValue));
		switch(getKind())
		{
		case 1:
			properties.putProperty(908,IntProperty.of(1));
			break;
		case 2:
			properties.putProperty(908,IntProperty.of(2));
			break;
		default:
			properties.putProperty(908,IntProperty.of(0));
			break;
		}
		if(isLegal())
			properties.putProperty(905,BooleanProperty.TRUE);
		properties.putProperty(906,IntProperty.of(alignment));
		properties.putProperty(907,new StringProperty(escapeText(levelText)));
		SprmProcessor processor=new SprmProcessor(context);
		// One ByteArrayReader is reused: setBuffer points it first at the paragraph bytes, then at
		// the character bytes.
		ByteArrayReader reader=new ByteArrayReader();
		reader.setBuffer(paragraphProperties,0,paragraphProperties.length);
		ListFormatInfo listformatInfo=new ListFormatInfo();
		processor.applySprms(reader,null,listformatInfo);
		properties.putProperty(909,new ContainerProperty(listformatInfo.paragraphProperties));
		
		SpanPropertiesReader spanPropertiesReader=new SpanPropertiesReader(context);
		reader.setBuffer(characterProperties,0,characterProperties.length);
		ParagraphFormatInfo characterFormatInfo=new ParagraphFormatInfo();
		spanPropertiesReader.readSprms(reader,characterFormatInfo,null);
		properties.putProperty(910,new ContainerProperty(characterFormatInfo.properties));
		return properties;
	}
	
	public boolean isLegal()
	{
		return legalMask.isSet(flags);
	}
	
	public void setKind(int kind)
	{
		flags=(byte)levelKindMask.setValue(flags,kind);
	}
	
	public void setLegal(boolean legal)
	{
		flags=legalMask.setByteBoolean(flags,legal);
	}
}
