/*
 * Tokenizes PDF syntax read straight from the file given by PDFFile.getFile(), starting at a byte
 * offset. globalPointer mirrors the file's position: readByte advances both, pointerBack and
 * preToken step back and re-seek, and peepByte reads one byte then seeks back. nextToken skips
 * whitespace and % comments, then picks a token type from the first byte and hands off to readers
 * for strings, hex strings, names and numbers. getSubByte reads raw stream bytes once whitespace
 * is skipped.
 */
package com.lanrobex.pdfreader.util;

import android.util.Log;

import com.lanrobex.pdfreader.extractor.PDFFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileTokenParser extends TokenParser{
	RandomAccessFile file;
	int length;
	/**
	 * Absolute offset of the next byte to read; every read here must keep it equal to the file's
	 * position.
	 */
	int globalPointer;
	
	
	public FileTokenParser(int pointer) throws IOException{
		globalPointer = pointer ;
		file = PDFFile.getFile();
		// The position is set here because readByte reads from wherever the file currently stands.
		file.seek(globalPointer);
		length = (int)file.length();
	}
	
	@Override
	public Token nextToken() {

		Token tok = new Token();

		//Make sure file has not ended

		if(globalPointer < length){
			int c = readByte();
			// move past any white space
			while (globalPointer < length && TextUtil.isWhiteSpace((char)c)){
				c = readByte();
			}

			// Handle comments
			while (c == '%'){
				while (globalPointer < length && c != '\n'){					
					c = readByte();
				}
				if(globalPointer < length){
					c = readByte();
					if(c == '\r'){
						c = readByte();
					}
				}
			}

			if (c == '['){
				tok.type = 9; // array start
				return tok;
			}
			else if (c == ']'){
				tok.type = 8; // array end
				return tok;
			}
			else if (c == '('){
				tok.type = 7; // string
				tok.name = readString();
				return tok;
			}
			else if (c == '{'){
				tok.type = 5; // curly bracket open
				return tok;
			}
			else if (c == '}'){
				tok.type = 4; // curly bracket close
				return tok;
			}
			else if (c == '<' && (peepByte() == '<')){
				tok.type = 11; // dictionary start
				// Read in character not used
				readByte();
				return tok;
			}
			else if (c == '>' && (peepByte() == '>')){
				tok.type = 10; // dictionary end
				// Read in character not used
				readByte();
				return tok;
			}
			else if (c == '<'){
				tok.type = 7; // string
				tok.name = readByteArray();
				return tok;
			}
			else if (c == '/'){
				tok.type = 1; // name
				tok.name = readName();
				return tok;
			}
			else if (c == '.' || c == '-' || (c >= '0' && c <= '9')){
				// Numbers and keywords step back so readNum or readName sees the first character;
				// '/' is not stepped back, so a name excludes the slash.
				pointerBack();
				tok.type = 3; // numeric
				tok.value = readNum();
				return tok;
			}
			else if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '\'') || (c == '\"')){
				pointerBack();
				tok.type = 2; // keyword
				tok.name = readName();
				return tok;
			}
			else{
				Log.e("Parsing","in FileTokenParser Encountered character: " + c + " (" +(char)c+ ")");
				tok.type = 0; // unknown
				return tok;
			}
		}else{
			tok.type = -2; // end of stream
			return tok;
		}
	}

	/**
	 * The seek is required because readByte reads from the file position, not from globalPointer.
	 */
	private void pointerBack() {
		globalPointer--;
		try {
			file.seek(globalPointer);
		} catch (IOException e) {
			Log.e("Parsing Exception", "Position " + globalPointer, e);
			e.printStackTrace();
		}


	}

	/**
	 * Reads to '>' or end of file, ignoring non-hex bytes and pairing digits high nibble first.
	 * For "<4A6>", 4 and A give char 0x4A, and the odd 6 is appended as 0x60.
	 */
	private String readByteArray(){


		StringBuffer buf = new StringBuffer();  
		int count = 0;
		char w = 0;

		while (globalPointer < length)
		{
			// Everything except the > character
			int c = readByte();

			if(c == '>'){
				break;
			}
			else{ // In case byte array as length 0 eg <>
				byte b =0;

				if (c >= '0' && c <= '9'){
					b = (byte) (c - '0');
				}
				else if (c >= 'a' && c <= 'f') {
					// a,b,c,d,e,f
					c = c - 'a';
					b = (byte) (c + 0xa);
				}
				else if (c >= 'A' && c <= 'F') {
					// A,B,C,D,E,F
					c = c - 'A';
					b = (byte) (c + 0xa);
				}
				else
					continue;

				// First digit is the high nibble, second the low nibble
				c = 1 - (count % 2);
				w |= ( b & 0xf) << (c * 4);

				if (c==0){
					buf.append(w);
					w =  0;
				}
				count ++;
			}
		}
		if (count % 2 == 1){
			buf.append(w);
		}
		return buf.toString();
	}



	/**
	 * Steps back over the terminating byte so the next token starts on it; bytes decode with the
	 * platform charset.
	 */
	private String readName(){

		ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

		while (globalPointer < length){
			byte b = readByte();

			if(TextUtil.isRegularCharacter( (char)b )){
				byteArray.write(b);
			}
			else{
				pointerBack();
				break;
			}
		}

		return new String(byteArray.toByteArray());
	}


	/**
	 * For "-12.5": '-' sets neg, then 1 and 2 give 12, '.' sets dotmult 0.1, and 5 adds 0.5,
	 * giving -12.5. A second dot or any other byte ends the number and is stepped back.
	 */
	private double readNum(){
		boolean neg;
		boolean sawdot;
		double dotmult;
		double value;

		int c = readByte() & 0xFF;

		// Check negative sign
		if (c == '-'){
			neg = true;
		}
		else{
			neg = false;
		}

		// Check dot
		if (c == '.'){
			sawdot = true;
			dotmult = 0.1;
		}
		else{
			sawdot = false;
			dotmult = 1;
		}

		// Get value if number
		if(c >= '0' && c <= '9'){
			value = c - '0';
		}
		else{
			value = 0;
		}

		// Gather the rest of the number
		while (globalPointer < length){
			c = readByte() & 0xFF;

			// Handle dot
			if (c == '.'){
				if(!sawdot){
					sawdot = true;
					dotmult = 0.1;
				}
				else{
					pointerBack();
					break;
				}
			}
			// Handle digit
			else if(c >= '0' && c <= '9'){
				int val = (c - '0');

				if(sawdot){
					value += (val * dotmult);
					dotmult = dotmult * 0.1;
				}
				else{
					value = 10 * value + val;
				}
			}
			// Unknown character
			else{
				pointerBack();
				break;
			}
		}

		if (neg){
			value = -value;
		}

		return value;
	}

	/**
	 * Called after '('; nested parentheses are counted, so "a(b)c)" yields "a(b)c", and the
	 * closing ')' at level 0 is consumed but not kept.
	 */
	private String readString()
	{

		int parenLevel = 0;


		StringBuffer sb = new StringBuffer();
		while (globalPointer < length)
		{
			int c = readByte() & 0xFF;

			if (c == ')'){
				if(parenLevel != 0 ){
					parenLevel--;
				}
				else{
					break;
				}
			}
			else if( c == '('){
				parenLevel++;
			}
			else if( c == '\\'){

				c = readByte() & 0xFF;

				// Handle escaped octal character
				if (c >= '0' && c <= '9'){
					int val = 0;

					int count = 0;
					while (c >= '0' && c <= '9' && count < 3){

						val =  (val * 8) + c - '0';
						c = readByte();
						count++;
					}
					c = val;

					pointerBack();
				}
				else if(c == 'n'){
					c = '\n';
				}
				else if(c == 'r'){
					c = '\r';
				}
				else if(c == 't'){
					c = '\t';
				}
				else if(c == 'b'){
					c = '\b';
				}
				else if(c == 'f'){
					c = '\f';
				}
				else if(c == '\\'){
					c = '\\';
				}
				else if(c == '('){
					c = '(';
				}
				else if(c == ')'){
					c = ')';
				}
			}

			sb.append((char)c);
		}

		return sb.toString();
	}

	/**
	 * On IOException it logs and returns 0, but still advances globalPointer, so loops bounded by
	 * length still end.
	 */
	private byte readByte() {
		byte next = 0;
		try {
			next = file.readByte();
		} catch (IOException e) {
			Log.e("Parsing Exception", "Position " + globalPointer, e);
		}
		globalPointer++;
		return next;
	}
	
	/**
	 * globalPointer is not advanced, and the seek restores the file to it.
	 */
	private byte peepByte() {
		byte next = 0;
		try {
			next = file.readByte();
			file.seek(globalPointer);
		} catch (IOException e) {
			Log.e("Parsing Exception", "Position " + globalPointer, e);
		}
		return next;
	}

	@Override
	public void preToken(int curTokLen) {
		globalPointer =  globalPointer - curTokLen;
		try {
			file.seek(globalPointer);
		} catch (IOException e) {
			Log.e("Parsing Exception", "Position " + globalPointer, e);
		}
	}

	@Override
	public byte[] getSubByte(int length) {
		// Leading whitespace before the data is skipped; the do-while reads one byte past it,
		// which pointerBack returns.
		if (globalPointer<this.length && TextUtil.isWhiteSpace((char)peepByte()))
		{
			byte skip;
			do  {
				skip = readByte();
			}
			while ((globalPointer<this.length && TextUtil.isWhiteSpace((char)skip)) );
			pointerBack();
		}
		
		// Length is clamped to the bytes left, so an oversized count yields a shorter array and a
		// negative one an empty array.
		int available = Math.max(0, this.length - globalPointer);
		if (length > available)
			length = available;
		if (length < 0)
			length = 0;
		byte bytes[] = new byte[length];
		
		try {
			// The file is re-seeked to the advanced globalPointer so the two stay in step.
			file.read(bytes);
			globalPointer += length;
			file.seek(globalPointer);
		} catch (IOException e) {
			Log.e("Parsing Exception", "Position " + globalPointer, e);
		}
		return bytes;
	}
}
