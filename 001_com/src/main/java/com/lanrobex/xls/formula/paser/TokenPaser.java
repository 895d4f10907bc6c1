package com.lanrobex.xls.formula.paser;

import com.lanrobex.xls.ToolFun;
import com.lanrobex.xls.record.atom.FORMULA;
import com.lanrobex.xls.record.service.FORMULAService;

import java.io.IOException;

/**
 * Reads and rewrites formula token bytes; the Modify methods change the caller's array in place
 * and return nothing.
 */
public class TokenPaser {
	
	/*****
	 * 将公式解析成 token 
	 * @param xpress 公式  xpress 的格式 需 满足fx 'A1+B2' 的公式格式
	 * @return token 
	 ****/
	public static byte[] Expression2Tokens(String xpress)
	{
		return FORMULAService.expression2bytes(xpress);
	}
	
	/****
	 * 将存储公式的 字节转换成 公式
	 * @param tokens 存放公式的字节
	 * @return 返回相应的公式  的格式 如 'A1+B2'
	 * @throws IOException
	 ****/
	public static String Tokens2Expression(byte[] tokens) throws IOException
	{
		// The bytes are wrapped in a FORMULA record so the service can render them as text.
		FORMULAService fs = new FORMULAService();
		FORMULA f = new FORMULA();
		f.setTokens(tokens);
		fs.setFormula(f);
		return fs.convertTokenToString();
	}
	
	/****
	 * 公式中插入列，修改该列中的相应字符
	 * 修改发生的相应条件： 
	 *  1.该公式引用的某单个单元格列下表 大于等于插入列下表 
	 *  2.引用的区域的起始列 或 终结列下表 大于等于插入列下表
	 * @param tokens 需要修改的公式 
	 * @param colindex 表示插入列的下表
	 ****/
	public static void ModifyTokensByInsCol(byte[] tokens ,int colindex)
	{
		// Scans one byte at a time; a byte that directly follows 0x1E is skipped rather than read
		// as a tag. An empty array throws at tokens[0].
		int index = 0;//映射后的token集合的索引号，此处从0开始
		byte by = tokens[index];
		int end = tokens.length;
		
		while (index < end) {
			byte token = tokens[index];
			//前一个字节为 0x1E 时跳过当前字节
			if(index - 1 >= 0)
			{

				byte li = tokens[index - 1];
				if(li==Token.ptgInt)//如果包含了 uint_8 则 继续进入下一次循环
				{
					index++;
					continue;
				}
			
			}

			// From here index points at the operand bytes after the tag.
			index += 1;
			if (!(token == Token.ptgRef || token == Token.ptgRefV)) {//如果不是单个单元格引用
				if (token == Token.ptgArea) {//该字符是区域引用
					// 区域引用依次为 首行、尾行、首列、尾列，各占2字节
					int offset = 4;
					// In an area the columns sit at operand offsets 4 and 6, after the two row
					// shorts.
					short c1 = ToolFun.bytes2short(tokens, index + offset);
					// Only the low 14 bits are the column. The top two bits are set again before
					// writing: 0xC005 gives 5, which becomes 6 when colindex is 3, and is written
					// as 0xC006.
					c1 &= 0x3FFF;
					if (c1 >= colindex)
						c1 = (short) (c1 + 1);
					c1 |= ToolFun.bytes2short(tokens, index + offset) & 0xC000;
// 修改字节
					ToolFun.appandbytesbyshort(tokens, index + offset ,c1 );
// 增加偏移量 且继续解析结束列
					offset += 2;
					c1 = ToolFun.bytes2short(tokens, index + offset);
					c1 &= 0x3FFF;
					if (c1 >= colindex)
						c1 = (short) (c1 + 1);
					c1 |= ToolFun.bytes2short(tokens, index + offset) & 0xC000;

					ToolFun.appandbytesbyshort(tokens, index + offset ,c1 );
// 跳过整个区域引用
					index = index + 4 + 2 + 2;
				}
				continue;
			}
// 处理单个的元素：行占2字节，列占2字节
			short c1 = ToolFun.bytes2short(tokens, index + 2);
			// A single reference is a 2-byte row then a 2-byte column, so the column is at offset
			// 2.
			c1 &= 0x3FFF;
			if (c1 >= colindex)
				c1 = (short) (c1 + 1);
			c1 = (short) (c1 | (ToolFun.bytes2short(tokens, index + 2) & 0xC000));
//获得结果
			ToolFun.appandbytesbyshort(tokens, index + 2,c1);
			 // Steps past the 4 operand bytes of the single reference.
			 index += 4;
		}
	}
	/****
	 * 删除一列
	 *  修改发生的相应条件： 
	 *  1.该公式引用的某单个单元格列下表 大于删除列下表 时减一，等于时标记为错误引用
	 *  2.引用的区域的起始列 或 终结列下表 大于删除列下表 时减一
	 * @param tokens 需要修改的公式 
	 * @param colindex 表示要删除的列的下表 
	 ****/
	public static void ModifyTokensByDelCol(byte[] tokens ,int colindex)
	{
		// Same scan as ModifyTokensByInsCol. A column equal to colindex is not shifted; only its
		// tag byte is replaced.
		int index = 0;//映射后的token集合的索引号，此处从0开始
		byte by = tokens[index];
		
		int end = tokens.length;
		while (index < end) {
			byte token = tokens[index];
			//前一个字节为 0x1E 时跳过当前字节
			if(index - 1 >= 0)
			{
				byte li = tokens[index - 1];
				if(li == Token.ptgInt)//判断是不是包含uint_8是则继续进入下一次循环
				{
					index++;
					continue;
				}
			
			}
			index += 1;
			if (!(token == Token.ptgRef || token == Token.ptgRefV)) 
			{ 
//不是单个单元格引用
				if (token == Token.ptgArea) 
				{//处理区域引用：首行、尾行、首列、尾列，各占2字节
					int offset = 4;
					// These are masked values; the original top bits are added back only when a value is
					// decremented.
					short col1 = (short) (ToolFun.bytes2short(tokens, index + offset) & 0x3FFF);            //开始列
					offset += 2;
					short col2 = (short) (ToolFun.bytes2short(tokens, index + offset) & 0x3FFF);             //结束列
					
					//当区域开始列 和 结束列 均为该列时
					if(col1 == colindex && col2 == colindex)
					{
						//整个区域被删除，标记为错误引用
						tokens[index - 1] = Token.ptgAreaErr;
						// The masked values are written back, so the top two bits of both columns
						// end up cleared.
						ToolFun.appandbytesbyshort(tokens, index + offset, col2);//把新值设置到token集合上面去
						ToolFun.appandbytesbyshort(tokens, index + offset - 2, col1);
					}
					// Each end moves on its own. Columns 2..5 with colindex 3 become 2..4.
					if(col1 > colindex)//只影响开始的索引
					{
						col1 = (short)((short)(col1 - 1) | (ToolFun.bytes2short(tokens, index + offset - 2) & 0xC000));//转换字节且把新值设置到token集合上面去，下同
						ToolFun.appandbytesbyshort(tokens, index + offset - 2, col1);
					}
					if(col2 > colindex)//只影响结束列的索引
					{
						//同上
						col2 = (short)((short)(col2 - 1) | (ToolFun.bytes2short(tokens, index + offset) & 0xC000));
						ToolFun.appandbytesbyshort(tokens, index + offset ,col2);
					}
				// 偏移量增加   且继续解析
					index += 8;
				}
				continue;
			}
			// 单个单元格引用  需要处理
			short col = (short) (ToolFun.bytes2short(tokens, index + 2) & 0x3FFF);
			//处理过的列字节
			if(col > colindex)
			{
				// A column above colindex shifts left by one, e.g. 7 becomes 6 with colindex 5.
				// Lower columns are untouched.
				col = (short)((short)(col - 1) | (ToolFun.bytes2short(tokens, index + 2) & 0xC000));
				//把转换好的值设置到字节数组上面去
				ToolFun.appandbytesbyshort(tokens, index + 2,col);
			}else if(col == colindex)//当索引号与删除列重合 则说明 该引用被删除了
			{
				//标记为错误引用
				tokens[index-1] = Token.ptgRefErr;
				ToolFun.appandbytesbyshort(tokens, index + 2,col);
			}

			//偏移量（该偏移量须根据每个的索引数来计量，而并没有根据该fmla的长度来计量）
			index += 4;
		}	
	}

	/****
	 * 插入一行
	 * 修改发生的相应条件： 
	 *  1.该公式引用的某单个单元格行下表 大于等于插入行下表
	 *  2.引用的区域的首行 或 尾行下表 大于等于插入行下表
	 * @param tokens 需要修改的公式 
	 * @param rowindex 表示插入行的下表
	 ****/
	public static void ModifyTokensByInsRow(byte[] tokens ,int rowindex)
	{
		// Rows are plain 16-bit values at operand offset 0, and also at offset 2 for an area's end
		// row. They are not masked.
		int index = 0;//映射后的token集合的索引号，此处从0开始
		byte by = tokens[index];
		
		int end = tokens.length;
		while (index < end) {

			byte token = tokens[index];
			
			index += 1;
			//前一个字节为 0x1E 时跳过当前字节
			if(index - 2 >= 0)
			{
				byte li = tokens[index - 2];
				if(li==Token.ptgInt)
				{
					continue;
				}
			}
			if (!(token == Token.ptgRef || token == Token.ptgRefV)) 
			{
//不是单个单元格引用
				if (token == Token.ptgArea) 
				{//处理区域引用：首行、尾行各占2字节
					int offset = 0;
					short row1 = ToolFun.bytes2short(tokens, index + offset);
					// A row at or after rowindex moves down one, e.g. 4 becomes 5 when rowindex is
					// 4.
					if (row1 >= rowindex)
						row1 = ((short) (row1 + 1));
ToolFun.appandbytesbyshort(tokens, index + offset ,row1 );
					offset += 2;
					row1 = ToolFun.bytes2short(tokens, index + offset);
					if (row1 >= rowindex)
						row1 = ((short) (row1 + 1));
// 更新字节
ToolFun.appandbytesbyshort(tokens, index + offset ,row1 );
					index = index + 4 + 2 + 2;
				}
				continue;
			}
// 处理单个的元素

			short row1 = ToolFun.bytes2short(tokens, index);
			if (row1 >= rowindex)
				row1 = ((short) (row1 + 1));
//获得结果

ToolFun.appandbytesbyshort(tokens, index ,row1);
		index = index  + 4;

		}
	}

	/****
	 * 删除一行
	 * 修改发生的相应条件： 
	 *  1.该公式引用的某单个单元格行下表 大于删除行下表 时减一，等于时标记为错误引用
	 *  2.引用的区域的首行 或 尾行下表 大于删除行下表 时减一
	 * @param tokens 需要修改的公式 
	 * @param rowindex 表示要删除的行的下表 
	 ****/
	public static void ModifyTokensByDelRow(byte[] tokens ,int rowindex)
	{
		// Unlike the column version, rows are compared and written without any masking.
		int index = 0;//映射后的token集合的索引号，此处从0开始
		byte by = tokens[index];
		
		int end = tokens.length;
		while (index < end) 
		{

			byte token = tokens[index];
			//前一个字节为 0x1E 时跳过当前字节
			if(index - 1 >= 0)
			{

				byte li = tokens[index - 1];			
				if(li == Token.ptgInt)
				{
					index++;
					continue;
				}
			}
			
			index += 1;
			if (!(token == Token.ptgRef || token == Token.ptgRefV)) 
			{ 
//不是单个单元格引用
				if (token == Token.ptgArea) 
				{//处理区域引用：首行、尾行各占2字节
					int offset = 0;

					short row1 = ToolFun.bytes2short(tokens, index + offset);          //首行
					offset += 2;
					short row2 = ToolFun.bytes2short(tokens, index + offset);          //尾行
					// When both ends equal rowindex only the tag changes; the row values are left
					// as they are.
					if (row1 == rowindex && row2 == rowindex) 
					{
						//整个区域被删除，标记为错误引用
						tokens[index - 1] = Token.ptgAreaErr;					
					}
					if (row1 > rowindex) 
					{
//只影响开始的索引
						row1 = (short) (row1 - 1);
ToolFun.appandbytesbyshort(tokens, index + offset - 2,row1);

					}
					if (row2 > rowindex) 
					{
						// 同上
						row2 = (short) (row2 - 1);
ToolFun.appandbytesbyshort(tokens, index + offset ,row2);
					}
					
// 偏移量增加   且继续解析
					index += 8;
					
				}
				continue;
			}
// 单个单元格引用  需要处理
			short row = ToolFun.bytes2short(tokens, index );
			//处理过的行
			if (row > rowindex) 
			{
				row = (short) (row - 1);
ToolFun.appandbytesbyshort(tokens, index  ,row);
			}else if(row == rowindex)
			{
				//该引用被删除，标记为错误引用
				tokens[index-1] =Token.ptgRefErr;
			}
			
//偏移量（该偏移量须根据每个的索引数来计量，而并没有根据该fmla的长度来计量）
			index += 4;
		}
			
	}
	/*
	 * 判断该公式是否引用了位置（ir,ic）
	 *  @param bytes 需要判断的公式
	 *  @param ir 需要判断的行（第 ir 行）
	 *  @param ic 需要判断的列（第 ic列）
	 *  return boolean true 引用了（ir,ic）的位置 否则没有被引用
	 * */
	public static boolean isRef(byte[] bytes,int ir, int ic)
	{
		// Returns at the first reference containing (ir, ic). Rows are compared unmasked; columns
		// are masked to 14 bits.
		int index = 0;//映射后的token集合的索引号，此处从0开始
		byte by = bytes[index];
		
		int end = bytes.length;
		while (index < end) 
		{

			byte token = bytes[index];
			//处理row与col是否包含了 ir ic
			if(index - 1 >= 0 )
			{
				byte check = bytes[index - 1];
				if(check == Token.ptgInt)//前一个字节是uint8的表示不作处理直接continue
				{
					index += 1;
					continue;
				}
			}
			
			index += 1;
			//当只是引用了 一个位置
			if (token == Token.ptgRef || token == Token.ptgRefV) 
			{ 
				short row = ToolFun.bytes2short(bytes, index );
				short col = ToolFun.bytes2short(bytes, index + 2);
				col = (short) (col & 0x3FFF);
				if(row == ir && col == ic)
					return true; //找到了查找的公式
//单个引用占4字节
				index += 4;
			
			}//当引用区域
			else if(token == Token.ptgArea)
			{
					
					// 获得区域
					short rows = ToolFun.bytes2short(bytes, index);          //首行
					short rowe = ToolFun.bytes2short(bytes, index + 2);          //尾行
					short cols = ToolFun.bytes2short(bytes, index + 4);          //首列
					cols = (short) (cols & 0x3FFF);
					short cole = ToolFun.bytes2short(bytes, index + 6);          //尾列
					cole = (short) (cole & 0x3FFF);
					// All four edges are inclusive: rows 1..3 with columns 0..2 contain (3, 2).
					if(rows <= ir && rowe >= ir && cols <= ic && cole >= ic )
					{
						return true; //找到了查找的公式
					}
					//区域引用占8字节
					index += 8;
								
			}
			
		}
		return false;//没有找到
	}
}
