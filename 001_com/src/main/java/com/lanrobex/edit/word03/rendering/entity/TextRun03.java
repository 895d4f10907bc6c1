/*
 * Builds text runs whose color fields are converted into Android ARGB color ints.
 */
package com.lanrobex.edit.word03.rendering.entity;

import android.graphics.Color;
import android.util.Log;

import com.lanrobex.edit.word.rendering.entity.TextRun;

public class TextRun03 extends TextRun {
	/**
	 * A null text is rejected at construction.
	 */
	public TextRun03(String text) {
		if (text == null)
			throw new RuntimeException("TextRun's text can not be null.");
		
		
		this.text = text;
	}
	
	
	/**
	 * The stored color keeps red in the lowest byte, green in the next byte and blue in the third.
	 * For example, 0x00FF0000 gives pure blue.
	 */
	public int getColor(){
		int red=(color&0x000000FF);
		int green=(color&0x0000FF00) >> 8;
		int blue=(color&0x00FF0000) >> 16;
		Log.e("red+green+blue:", Integer.toHexString(red)+" "+Integer.toHexString(green)+" "+Integer.toHexString(blue));
		return Color.rgb(red, green, blue);
	}
	

	/**
	 * Indexes 0 to 16 each map to a fixed color, and index 0 and index 8 both give opaque white.
	 * Any other value returns -1, which has the same bits as 0xFFFFFFFF, opaque white.
	 */
	public int getBgColor(){
		int realColor=-1;
		switch(bgColor){
			case 0:realColor=0xffffffff;//Auto
				break;
			case 1:realColor=0xFF000000;//BLACK
				break;
			case 2:realColor=0xFF0000FF;//BLUE
				break;
			case 3:realColor=0xFF00FFFF;//CYAN
				break;
			case 4:realColor=0xFF00FF00;//GREEN
				break;
			case 5:realColor=0xFFFF00FF;//MAGENTA
				break;
			case 6:realColor=0xFFFF0000;//RED
				break;
			case 7:realColor=0xFFFFFF00;//YELLOW
				break;
			case 8:realColor=0xffffffff;//WHITE
				break;
			case 9:			
				realColor=Color.parseColor("#000080");//DARKBLUE
				break;
			case 10:
				realColor=Color.parseColor("#008080");//TEAL
				break;
			case 11:
				realColor=Color.parseColor("#008000");//DARKGREEN
				break;
			case 12:
				realColor=Color.parseColor("#800080");//VIOLET
				break;
			case 13:
				realColor=Color.parseColor("#800000");//DARKRED
				break;
			case 14:
				realColor=Color.parseColor("#808000");//DARKYELLOW
				break;
			case 15:
				realColor=Color.parseColor("#808080");//DARKGRAY=50% gray
				break;
			case 16:
				realColor=Color.parseColor("#C0C0C0");//LIGHTGRAY=25% gray
				break;			
		}		
		return realColor;
	}
	

}
