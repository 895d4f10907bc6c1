package com.lanrobex.pdfreader.util;

import android.util.Log;

public class ByteTokenParser extends TokenParser{
	byte[] data;
	int linePointer;
	int bytePointer;
	byte[] currentLine;
	
	public ByteTokenParser(byte[] dataIn) 
	{
		data = dataIn;
	}
	

	@Override
	public byte[] getSubByte(int length) {
		int available = bytePointer < 0 ? 0 : data.length - bytePointer;
		if (length > available)
			length = available;
		if (length < 0)
			length = 0;
		byte[] streamBytes = new byte[length];
		if (length > 0)
			System.arraycopy(data, bytePointer, streamBytes, 0, length);
		bytePointer += length;
		linePointer = bytePointer;
		return streamBytes;
	}

	@Override
	public Token nextToken() {

		Token tok = new Token();
				

		// This line has been exhausted, read a new one
		if(linePointer >= bytePointer){
			byte[] lineStr = readLine();			
			if (bytePointer != -1)
			{
				currentLine =  TextUtil.getSubBytes(lineStr,linePointer,lineStr.length - linePointer);
				
			}
			else
			{
				currentLine = null;
				tok.type = -2; // end of stream
			}						
		}

		if(currentLine != null && linePointer >= currentLine.length)
		{
			byte[] lineStr = readLine();			
			if (bytePointer != -1)
			{				
				// substring from linePointer to current.length
				currentLine =  TextUtil.getSubBytes(lineStr,linePointer,lineStr.length - linePointer);
			}
			else
			{
				currentLine = null;
				tok.type = -2; // end of stream
			}						
		}

		// Should be positioned properly
		if(currentLine != null)
		{
			// move past any white space
			while (linePointer < currentLine.length && TextUtil.isWhiteSpace((char)currentLine[linePointer])){
				linePointer++;
			}
			if(linePointer >= currentLine.length){
				linePointer++;
				tok = nextToken();
				return tok;
			}

			int c = currentLine[linePointer++];

			// Handle comments
			while (c == '%'){
				StringBuffer comment = new StringBuffer();

				while (linePointer < currentLine.length && c != '\n'){

					comment.append((char)c);
					c = currentLine[linePointer++];
				}
				if (linePointer >= currentLine.length){
					linePointer++;
					tok = nextToken();
					return tok;
				}
				if(linePointer < currentLine.length){
					c = currentLine[linePointer++];
					if(c == '\r'){
						c = currentLine[linePointer++];
					}
				}
			}

			if (c == '['){
				tok.type = 9; // array start
			}
			else if (c == ']'){
				tok.type = 8; // array end
			}
			else if (c == '('){
				tok.type = 7; // string
				tok.name = readString(0);
			}
			else if (c == '{'){
				tok.type = 5; // curly bracket open
			}
			else if (c == '}'){
				tok.type = 4; // curly bracket close
			}
			else if (c == '<' && (currentLine[linePointer++] == '<')){
				tok.type = 11; // dictionary start
			}
			else if (c == '>' && (currentLine[linePointer++] == '>')){
				tok.type = 10; // dictionary end
			}
			else if (c == '<'){
				linePointer--;
				tok.type = 7; // string
				tok.name = readByteArray();

			}
			else if (c == '/'){
				tok.type = 1; // name
				tok.name = readName();
			}
			else if (c == '.' || c == '-' || (c >= '0' && c <= '9')){
				linePointer--;
				tok.type = 3; // numeric
				tok.value = readNum();
			}
			else if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '\'') || (c == '\"')){
				linePointer--;
				tok.type = 2; // keyword
				tok.name = readName();
			}
			else{
				Log.e("Parsing"," in ByteTokenParser Encountered character: " + c + " (" +(char)c+ ")");
				tok.type = 0; // unknown
			}
		}
		return tok;
	}

	@Override
	public void preToken(int curTokLen) 
	{	
		if (curTokLen >= linePointer)
			linePointer = 0;
		else
			linePointer -= curTokLen;
	}
	/**
	 * Reads hex digits up to the closing '>', skipping any other characters.
	 */
	private String readByteArray(){


		StringBuffer buf = new StringBuffer();  
		int count = 0;
		char w = 0;

		while (linePointer < currentLine.length && currentLine[linePointer] != '>' )
		{
			// Everything except the > character, filter out other stuff
			int c =  (int)currentLine[linePointer];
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
			{
				linePointer++;
				continue;
			}

			// First digit is the high nibble, second the low nibble
			c = 1 - (count % 2);
			w |= ( b & 0xf) << (c * 4);

			if (c==0){
				buf.append(w);
				w =  0;
			}
			count ++;


			linePointer++;
		}

		// consume up the '>',if we reached the end of the line, read another line in.
		if(linePointer == currentLine.length)
		{
			currentLine = readLine();
			buf.append(readByteArray());
		}
		else
		{
			if (count % 2 == 1)
				buf.append(w);
			linePointer++;
		}

		return buf.toString();
	}
	private byte[] readLine() 
	{
		byte nextByte = -1;
		int startIndex = 0;
		byte[] returnByte;
		if (bytePointer == data.length) // all bytes have been read
		{
			bytePointer = -1;
			returnByte = null; // there are no more bytes to be read, stop reading
		}
		else // bytePointer <  data.length --> Normal case
		{
			startIndex = bytePointer;
			nextByte = data[bytePointer++];
			while(bytePointer < data.length && nextByte != '\n')
			{
				nextByte = data[bytePointer++];
			}					
			int endByte = bytePointer;
			if (endByte == data.length)
			{
				// this is the last line, in case it does not end with a line feed. 
				endByte++;					
			}						
			linePointer = 0;
			returnByte = new byte[endByte - startIndex - 1];
			System.arraycopy(data, startIndex, returnByte, 0, endByte - startIndex - 1 );
		}
		return returnByte;			
	}

	private String readName(){
		int start = linePointer;

		while (linePointer < currentLine.length && TextUtil.isRegularCharacter( (char)currentLine[linePointer])){
			linePointer++;
		}

		return new String(currentLine, start, linePointer-start);
	}


	private double readNum(){
		boolean neg;
		boolean sawdot;
		double dotmult;
		double value;

		int c = currentLine[linePointer++];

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
		while (linePointer < currentLine.length){
			c = currentLine[linePointer++];

			// Handle dot
			if (c == '.'){
				if(!sawdot){
					sawdot = true;
					dotmult = 0.1;
				}
				else{
					linePointer--;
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
				linePointer--;
				break;
			}
		}

		if (neg){
			value = -value;
		}

		return value;
	}

	private String readString(int curentLevel)
	{

		int parenLevel = curentLevel;

		StringBuffer sb = new StringBuffer();
		while (linePointer < currentLine.length)
		{
			int c = currentLine[linePointer++] & 0xff;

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

				if (linePointer >= currentLine.length){
					// a backslash at the end of a line continues the string on the next line
					currentLine = readLine();
					continue;
				}
				c = currentLine[linePointer++] & 0xff;

				// Handle escaped octal character
				if (c >= '0' && c <= '9'){
					int val = 0;

					int count = 0;
					while (c >= '0' && c <= '9' && count < 3){

						val =  (val * 8) + c - '0';
						c = currentLine[linePointer++];
						count++;
					}
					c = val;

					linePointer--;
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

		if (parenLevel > 0){
			currentLine = readLine();
			sb.append(readString(parenLevel));
		}

		return sb.toString();
	}

	public byte[] getRemainingBytes() 
	{
		// Copy remaining bytes into buffer for reloading.
		int start = bytePointer;
		// The line feed that ended the line is not in it; the stream's last line keeps its own.
		if (linePointer <= currentLine.length)
			start -=  (currentLine.length - linePointer) + (bytePointer == data.length ? 0 : 1);

		int len = data.length - start;
		return TextUtil.getSubBytes(data, start, len);
	}


	public void setpPointer(int offset) 
	{
		int nextLineOffset = offset - ( currentLine.length - linePointer - 1 ) ;
		if ( nextLineOffset < 0 ) 
		{
			linePointer += offset;
		}
		else 
		{
			if (nextLineOffset == 0)
				currentLine = readLine();
			else 
			{
				currentLine = readLine();
				// '- 1 ' the line will be consumed, at nextToken, read an extra 1 offset forward.
				linePointer = nextLineOffset - 1;
				// An offset past this line too (image data holding line feeds) goes on from its start.
				if (currentLine != null && linePointer > currentLine.length) {
					linePointer = 0;
					setpPointer(nextLineOffset - 2);
				}
			}	
		}
	}
	
}
