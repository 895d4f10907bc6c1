package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.BinInputStream;
import com.brirolio.emf.gdi.ext.obj.CIEXYZTriple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 	The LogColorSpace Object defines a logical color space.  
 *
 */
public class LogColorSpace {
	int colorSpaceType; //A 32-bit unsigned integer that specifies the treatment of the CSType value of the logical color space. This member MUST be set to the LCS_CALIBRATED_RGB value, indicating support for calibrated RGB values.
							  //Value							Meaning
							  //LCS_CALIBRATED_RGB 0x00000000	calibrated RGB.
							  //LCS_sRGB 0x73524742			sRGB.
							  //LCS_WINDOWS_COLOR_SPACE 0x57696e20		WINDOWS color space.
							  //PROFILE_LINKED 0x4c494e4b			Use a device profile to transform colors.
							  //PROFILE_EMBEDDED 0x4d424544			Use a device profile to transform colors.
							  
	int intent; //A 32-bit unsigned integer that specifies how to interpret color values in the logical color space.
						  //LCS_GM_ABS_COLORIMETRIC 0x00000008
						  //LCS_GM_BUSINESS 0x00000001
						  //LCS_GM_GRAPHICS 0x00000002
						  //LCS_GM_IMAGES 0x00000004
								  
	CIEXYZTriple endPoints; //A CIEXYZTriple Object (section 2.2.2.8) that specifies the CIE XYZ chromaticity values assumed for the color space.
	int gammaRed; //A 32-bit unsigned integer that specifies the toned response curve for red. The CIS transforms the input RGB colors by applying the toned response curve to each color value.
	int gammaGreen;  //A 32-bit unsigned integer that specifies the toned response curve for green. The CIS transforms the input RGB colors by applying the toned response curve to each color value.
	int gammaBlue;  //A 32-bit unsigned integer that specifies the toned response curve for blue. The CIS transforms the input RGB colors by applying the toned response curve to each color value.
	String fileName;  //A null-terminated Unicode string that contains a file name for a linked color profile. This member is required only if the bCSType member is set to PROFILE_LINKED. Otherwise, bColorSpace MUST be set to zero.
	
	public LogColorSpace(){
		this.colorSpaceType = 0;
		this.intent = 0;
		this.endPoints = null;
		this.gammaRed = 0;
		this.gammaGreen = 0;
		this.gammaBlue = 0;
		this.fileName = "";	
	}
	
	public LogColorSpace(int colorSpaceType, int intent, CIEXYZTriple endPoints, int gammaRed, int gammaGreen, int gammaBlue, String fileName){
		this.colorSpaceType = colorSpaceType;
		this.intent = intent;
		this.endPoints = endPoints;
		this.gammaRed = gammaRed;
		this.gammaGreen = gammaGreen;
		this.gammaBlue = gammaBlue;
		this.fileName = fileName;	
	}
	
	public LogColorSpace(BinInputStream buf) throws IOException{
		this.read(buf);
	}
	
	public void setColorSpaceType(int colorSpaceType){
		this.colorSpaceType = colorSpaceType;
	}
	
	public int getColorSpaceType(){
		return this.colorSpaceType;
	}
	
	
	public void setEndPoints(CIEXYZTriple endPoints){
		this.endPoints = endPoints;
	}
	
	public CIEXYZTriple getEndPoints(){
		return this.endPoints;
	}
	
	
	public void setGammaRed(int gammaRed){
		this.gammaRed = gammaRed;
	}
	
	public int getGammaRed(){
		return this.gammaRed;
	}
	
	
	public void setGammaGreen(int gammaGreen){
		this.gammaGreen = gammaGreen;
	}
	
	public int getGammaGreen(){
		return this.gammaGreen;
	}
	
	
	public void setGammaBlue(int gammaBlue){
		this.gammaBlue = gammaBlue;
	}
	
	public int getGammaBlue(){
		return this.gammaBlue;
	}
	
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	
	public String getFileName(){
		return this.fileName;
	}
	
	public void read(BinInputStream buf) throws IOException{
		// Signature and version are read only to advance the stream; their values are dropped.
		buf.readInt(); // LogColorSpace signature
		buf.readInt();  //LogColorSpace version
		int dwSize = buf.readInt();  //Size, in bytes, of the LogColorSpace structure. If there is a color profile linked to the logical color space, this member MUST specify the size of the color profile in addition to the defined size in the LogColorSpace
		
		// These reads must stay in this order, since each one takes the next bytes of the stream.
		colorSpaceType = buf.readInt(); //Cs Type
		intent = buf.readInt();
		// The triple consumes its own bytes here, so it must be read after intent and before the
		// gamma values.
		endPoints = new CIEXYZTriple(buf);
		gammaRed = buf.readInt();
		gammaGreen = buf.readInt();
		gammaBlue = buf.readInt();
		// Any size beyond 68 is read as the file name. For example, dwSize 74 reads 6 bytes, while
		// a dwSize of 68 or less leaves fileName empty.
		int outstr = dwSize - 68;
		if(outstr > 0){
			ByteArrayOutputStream linkStr = new ByteArrayOutputStream();
			for(int i=0; i< outstr; i++){
				int b = buf.read();
				// At end of stream the loop stops early and keeps the bytes read so far.
				if(b < 0){
					break;
				}
				linkStr.write(b);
			}
			// The bytes are decoded up to the first null character: a little-endian Unicode string in
			// LogColorSpaceW, ASCII here.
			fileName = new String(linkStr.toByteArray(), this instanceof LogColorSpaceW ? StandardCharsets.UTF_16LE : StandardCharsets.US_ASCII);
			int nul = fileName.indexOf('\0');
			if(nul >= 0){
				fileName = fileName.substring(0, nul);
			}
		}else{
			fileName = "";
		}
	}
	
	/**
	 * This size counts the file name in 16-bit units rounded up. A 5-byte name gives 34 + 3 = 37,
	 * and a null name counts as zero. The sum is cast to short.
	 */
	public short getSize (){
		int filesize = 0;
		if(this.fileName != null){
			filesize = this.fileName.getBytes().length;
		}
		return (short)(34 + (filesize+1)/2);
	}
	
	
}
