/*
 * Holds one parsed formula element and encodes it into the token bytes named in Token. The type
 * field selects which other field is live: ii, num, RefV such as B3, RefA such as A1:B2, tokens
 * for + - * /, or funcs with args. Constructors set the type and its field, and tobytes reads
 * them, returning null for anything it cannot encode. indexs2Str builds reference text from
 * zero-based indexes, and SplitAlph measures the column letters.
 */
package com.lanrobex.xls.formula.paser;

import com.lanrobex.xls.ToolFun;

/**
 * 分析类，用来存储词语分析号后的值、以及转换
 *
 */
public class PaserItem {
	public int type;//0整数，1数值，2引用单元格，3引用区域，4运算符，5函数
	public int ii;
	public double num;
	public String RefV;//如Aa4,在此把rowIndex-1，colIndex-1
	public String RefA;//如a1:b2,在此把rowFirst-1，colFirst-1,rowEnd-1，colEnd-1
	public String tokens;
	public String funcs;
	/**
	 * Stored as a byte, so an argument count above 127 wraps to a negative value.
	 */
	public byte args;
	
	PaserItem(){};
	/**
	 * 创建流程分析类
	 * @param str
	 */
	public PaserItem(String str){ 
		type=4;
		tokens=new String(str);
		}
	/**
	 * 创建函数
	 * @param str
	 * @param args
	 */
	public PaserItem(String str,int args){
		type=5;
		// The name is upper-cased, so sum( matches SUM( in tobytes.
		funcs=new String(str.toUpperCase());
		this.args=(byte)args;
	}

	/**
	 * 创建数据分析类
	 */
	public PaserItem(int a){ type=0;ii=a;}
	/**
	 * 创建数据分析类
	 */
	public PaserItem(int NoUse,double db){type=1;num=db;}
	
	/**
	 * 创建引用分析类
	 * @param rowIndex
	 * @param colIndex
	 */
	PaserItem(short rowIndex,short colIndex)
	{
		type=2;
		RefV=indexs2Str(rowIndex,colIndex);
	}
	/**
	 * 创建区域分析类
	 * @param rowFirst
	 * @param rowEnd
	 * @param colFirst
	 * @param colEnd
	 */
	PaserItem(short rowFirst,short rowEnd,short colFirst,short colEnd)
	{
		type=3;
		RefA=indexs2Str(rowFirst,rowEnd, colFirst,colEnd);
	}

	/**
	 * 创建引用分析类
	 */
	public PaserItem(int flag,String str){
		// Any flag other than 2 or 3 leaves type at 0 and every field at its default.
		if(flag==2){
			type=2;
			RefV=new String(str);
		}
		if(flag==3){
			type=3;
			RefA=new String(str);
		}
	}

	/**
	 * 数字转字符
	 * @return
	 */
	String toStr(){
		if(type==0)
			return Integer.toString(ii);
		else if(type==1)
			return Double.toString(num);
		else if(type==2)
			return RefV;
		else if(type==3)
			return RefA;
		else return null;
	}

	/**
	 * 将一个分析号转为2进制
	 * @return
	 */
	public byte[] tobytes() {
		if(type==0)//整数
		{
			byte[] buff1;
			// Three bytes: ptgInt, then the first two bytes that ToolFun.short2bytes returns for
			// ii.
			byte[] buff2=ToolFun.short2bytes(ii);
			buff1=new byte[3];
			buff1[0]=Token.ptgInt;
			buff1[1]=buff2[0];
			buff1[2]=buff2[1];	
			return buff1;
		}
		else if(type==1)//数值
		{
			byte[] buff1=ToolFun.double2bytes(num);
			// Nine bytes: ptgNum, then the eight bytes ToolFun.double2bytes gives for num.
			byte[] buff=new byte[9];
			buff[0]=Token.ptgNum;
			System.arraycopy(buff1, 0, buff,1,8);
			return buff;
		}
		
		else if(type==2)//引用单元格
		{
			byte[] body=RefV.getBytes();
			short flag=0;
			// Column letters must be uppercase and one or two long, otherwise the result is null;
			// two letters count as (first+1)*26 + second with A as 0, so AB gives 26 + 1 = 27, and
			// 0xc000 then sets the top two bits.
			int SplitAlphIndex=SplitAlph(body,0,body.length);
			if(SplitAlphIndex==1){
				flag=(short)(body[0]-0x41);
			}
			else if(SplitAlphIndex==2){
				flag=(short)(body[1]-0x41+(body[0]-0x41+1)*26);
			}
			else return null;
			flag=(short)(flag|0xc000);

			byte[] bytes=new byte[body.length-SplitAlphIndex];//RC0/RC1
			for(int i=0;i<bytes.length;i++) bytes[i]=body[i+SplitAlphIndex];
			// The digits after the letters become a zero-based row, so B3 gives row 2 and column 1
			// | 0xc000 = 0xC001; a text with no digits throws NumberFormatException.
			short stpIndex=(short)(Integer.valueOf(new String(bytes)).shortValue()-1);

			// Five bytes: ptgRefV, the row word at offset 1 and the column word at offset 3, each
			// written by ToolFun.appandbytesbyshort.
			byte[] buff=new byte[5];
			buff[0] = Token.ptgRefV;
			ToolFun.appandbytesbyshort(buff, 1, stpIndex);
			ToolFun.appandbytesbyshort(buff, 3, flag);
			return buff;
		}
		
		else if(type==3)//引用区域
		{
			int index=RefA.indexOf(":");
			// A range text without a colon cannot be encoded.
			if(index==-1) return null;
			byte[] body=RefA.getBytes();

			short flagFirst=0;
			int SplitAlphIndex=SplitAlph(body,0,index);
			if(SplitAlphIndex==1){
				flagFirst=(short)(body[0]-0x41);		
			}
			else if(SplitAlphIndex==2){
				flagFirst=(short)(body[1]-0x41+(body[0]-0x41+1)*26);
			}
			else return null;
			flagFirst=(short)(flagFirst|0xc000);
			
			short flagEnd=0;
			int SplitAlphIndexEnd=SplitAlph(body,index+1,body.length);
			if(SplitAlphIndexEnd==1){
				flagEnd=(short)(body[index+1]-0x41);
			}
			else if(SplitAlphIndexEnd==2){
				flagEnd=(short)(body[index+2]-0x41+(body[index+1]-0x41+1)*26);
			}
			else return null;
			flagEnd=(short)(flagEnd|0xc000);
			
			byte[] bytesFirst=new byte[index-SplitAlphIndex];//RC0
			for(int i=0;i<bytesFirst.length;i++) bytesFirst[i]=body[i+SplitAlphIndex];
			// The end row digits skip the colon and the end letters: for A1:B2 the colon is at 2,
			// both digit runs have length 1, the rows are 0 and 1 and the columns 0xC000 and
			// 0xC001.
			byte[] bytesEnd=new byte[body.length-index-1-SplitAlphIndexEnd];//RC1,跳过冒号
			for(int i=0;i<bytesEnd.length;i++) bytesEnd[i]=body[i+index+1+SplitAlphIndexEnd];
			
			short stpIndexFirst=(short)(Integer.valueOf(new String(bytesFirst)).shortValue()-1);
			short stpIndexEnd=(short)(Integer.valueOf(new String(bytesEnd)).shortValue()-1);
			// Nine bytes: ptgArea, then the first row, end row, first column word and end column
			// word, two bytes each from offset 1.
			byte[] buff=new byte[9];
			buff[0] = Token.ptgArea;
			ToolFun.appandbytesbyshort(buff, 1, stpIndexFirst);
			ToolFun.appandbytesbyshort(buff, 3, stpIndexEnd);
			ToolFun.appandbytesbyshort(buff, 5, flagFirst);
			ToolFun.appandbytesbyshort(buff, 7, flagEnd);
			return buff;
		}
		else if (type==4)//流程
		{
			if(tokens.equals("+")){
				byte[] re = new byte[1];
				re[0] = Token.ptgAdd;
				return re;
			}
			if(tokens.equals("-")){
				byte[] re = new byte[1];
				re[0] = Token.ptgSub;
				return re;
			}
			if(tokens.equals("*")){
				byte[] re = new byte[1];
				re[0] = Token.ptgMul;
				return re;
			}
			if(tokens.equals("/")){
				byte[] re = new byte[1];
				re[0] = Token.ptgDiv;
				return re;
			}
		}
		else if (type==5)//函数
		{
			if(funcs.equals("SUM(")){
				// Four bytes: ptgFuncVarV, the argument count, the function number set here and a
				// last byte left at 0.
				byte[] re = new byte[4];
				re[0] = Token.ptgFuncVarV;
				re[1] = args;
				re[2] = 4;
				return re;
			}
			
			if(funcs.equals("AVERAGE(")){
				byte[] re = new byte[4];
				re[0] = Token.ptgFuncVarV;
				re[1] = args;
				re[2] = 5;
				return re;
			}
			if(funcs.equals("MIN(")){
				byte[] re = new byte[4];
				re[0] = Token.ptgFuncVarV;
				re[1] = args;
				re[2] = 6;
				return re;
			}
			if(funcs.equals("MAX(")){
				byte[] re = new byte[4];
				re[0] = Token.ptgFuncVarV;
				re[1] = args;
				re[2] = 7;
				return re;
			}
			// A bare ( stored as a function item encodes as the single ptgParen byte.
			if(funcs.equals("(")){
				byte[] re = new byte[1];
				re[0] = Token.ptgParen;	  //0x15
				return re;
			}
		}
		return null;
	}

	
	/**
	 * 将引用变量转成表达式
	 * @param rowIndex
	 * @param colIndex
	 * @return
	 */
	public static String  indexs2Str(int rowIndex,int colIndex)
	{
		byte[] buff1;
		String ret;

		// The row becomes one-based and the column is a single letter, so only colIndex 0 to 25
		// map to A to Z; (4, 2) gives C5.
		ret = Integer.toString(rowIndex+1);
		buff1=ret.getBytes();
		buff1=new byte[buff1.length+1];
		buff1[0]=(byte)(colIndex+0x41);
		System.arraycopy(ret.getBytes(), 0, buff1,1,ret.getBytes().length);
		ret= new String(buff1);
		return ret;
	}
	/**
	 * 将索引范围转成表达式
	 * @param rowFirst
	 * @param rowEnd
	 * @param colFirst
	 * @param colEnd
	 * @return
	 */
	public static String  indexs2Str(int rowFirst,int rowEnd,int colFirst,int colEnd)
	{
		byte[] buff1,buff2;
		String str1,str2;
		str1 = indexs2Str(rowFirst,colFirst);
		str2 = indexs2Str(rowEnd,colEnd);
		buff1=str1.getBytes();
		buff2=str2.getBytes();
		int len1,len2;
		len1=str1.length();
		len2=str2.length();
		buff1=new byte[len1+len2+1];
		System.arraycopy(str1.getBytes(),0, buff1,0,len1);
		// '\072' is octal for the colon, so (0, 1, 0, 2) gives A1:C2.
		buff1[len1]='\072';
		System.arraycopy(buff2,0, buff1,len1+1,len2);
		str1= new String(buff1);
		return str1;
	}
	/**
	 * 字符串的A1，判断前面有几个[A-Z]大写字母
	 * @param bytes
	 * @param Istart
	 * @param Iend	Iend要在筛选的字符串之外的第一个字符位
	 * @return
	 */
	public static int SplitAlph(byte[] bytes,int Istart,int Iend )
	{
		int re = 0;

		// Counts uppercase A to Z bytes from Istart and stops at the first other byte, so AB12
		// gives 2, and a lowercase letter or a leading digit gives 0.
		for(int i=Istart;i<Iend;i++)
		{
			if(bytes[i]>0x40&&bytes[i]<0x5b){re++;continue;}
			else {break;}
		}
		return re;
	}

}
