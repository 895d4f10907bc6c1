package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;
import com.lanrobex.compound.util.StringUtil;

public class Entry {
	public static final String ROOT_ENTRY_NAME = "Root Entry";
	public static final String WORKBOOK_NAME = "Workbook";
	public static final String SUMMARY_INFORMATION_NAME = "\u0005SummaryInformation";
	public static final String DOCUMENT_SUMMARY_INFORMATION_NAME = "\u0005DocumentSummaryInformation";
	public static final int DIR_LEN = 128;
	protected byte[] data;
	protected int nameSize;
	protected String entryName;
	protected int id;
	protected int entryType;
	protected int color;
	protected int leftDID;
	protected int rightDID;
	protected int childRootDID;
	protected int startSectorID;
	protected int streamSize;
	
	public Entry(){
		data = new byte[Constraint.entryLength];
		
		NumUtil.fill(Constraint.defaultFill, data, 0, data.length);//将data的所有空间设为填充位
		 //用0x40～0x41两个字节表示entryName的大小
		nameSize = NumUtil.getInt(data[Constraint.nameSizeOffset],data[Constraint.nameSizeOffset + 1]);
		 //用0x78～0x7b四个字节表示该节点了的streamSize大小
		streamSize =  NumUtil.getInt(data[Constraint.streamSizeOffset], data[Constraint.streamSizeOffset+1],data[Constraint.streamSizeOffset+2], data[Constraint.streamSizeOffset+3]);
		//将id设为未使用状态		 				
		id = Constraint.freeSID;
		
		setEntryName("");//0x00～0x01

		setColor(Constraint.COLOR_BLACK);
		setEntryType(Constraint.TYPE_EMPTY);
		setLeftDID(Constraint.freeSID);
		setRightDID(Constraint.freeSID);
		setChildRootDID(Constraint.freeSID);
		setStartSectorID(Constraint.endOfChain);
	}
	
	public Entry(byte data[]){
		
		int nameLen=NumUtil.getInt(data[64], data[65]);
		entryName=StringUtil.getUnicodeString(data, 0, nameLen/2);
		
		if (entryName.trim().length() == 0){
			return;
		}

		//Remove the trailing zero brought by setEntryName 
		int len = entryName.length();
		entryName = entryName.substring(0, len -1);

		entryType = data[Constraint.entryTypeOffset];
		color = data[Constraint.entryColorOffset];
		leftDID = NumUtil.getInt(data[Constraint.leftDIDOffset], data[Constraint.leftDIDOffset+1], data[Constraint.leftDIDOffset+2], data[Constraint.leftDIDOffset+3]);
		rightDID = NumUtil.getInt(data[Constraint.rightDIDOffset], data[Constraint.rightDIDOffset+1], data[Constraint.rightDIDOffset+2], data[Constraint.rightDIDOffset+3]);
		childRootDID = NumUtil.getInt(data[Constraint.childRootDIDOffset], data[Constraint.childRootDIDOffset+1], data[Constraint.childRootDIDOffset+2], data[Constraint.childRootDIDOffset+3]);
		startSectorID = NumUtil.getInt(data[Constraint.startSectorIDOffset], data[Constraint.startSectorIDOffset+1], data[Constraint.startSectorIDOffset+2], data[Constraint.startSectorIDOffset+3]);
		streamSize = NumUtil.getInt(data[Constraint.streamSizeOffset], data[Constraint.streamSizeOffset+1], data[Constraint.streamSizeOffset+2], data[Constraint.streamSizeOffset+3]);
	
		this.data = data.clone();
	}
	public String getEntryName() {
		return entryName;
	}
	public void setEntryName(String entryName) {
		char[] charArray = entryName.toCharArray();
		int length = charArray.length < Constraint.maxEntryNameSize ? charArray.length: Constraint.maxEntryNameSize;
		this.entryName = new String(charArray,0,length);
		this.entryName.toCharArray();
		//将entry Name的值从0x00～0x3F填充，其最后一位为结束位，值为0
		StringUtil.putUnicodeBytes(this.entryName, data, 0);
		//将entryName的数据大小（参见MS_CFB文档，包括最后一位的空位）放入0x40～0x41
		setNameSize(this.entryName.length()*2 + 2);
		NumUtil.putTwoBytes(this.entryName.length()*2+2, data,Constraint.nameSizeOffset);
	}
	@Override
	public String toString(){
		return entryName + ": id " + id + " leftDID " + leftDID + "  :rightDID " + rightDID +"  childRootDID "+ childRootDID +" color " + color + " firstSID " + startSectorID + " streamSize " + streamSize + " entryType" + entryType; 
	}



	public int getNameSize() {
		return nameSize;
	}



	public void setNameSize(int nameSize) {
		this.nameSize = nameSize;
	}



	public int getEntryType() {
		return entryType;
	}



	public void setEntryType(int entryType) {
		data[Constraint.entryTypeOffset]=(byte)entryType;
		this.entryType = entryType;
	}



	public int getColor() {
		return color;
	}



	public void setColor(int color) {
		data[Constraint.entryColorOffset]=(byte)color;
		this.color = color;
	}



	public int getLeftDID() {
		return leftDID;
	}



	public void setLeftDID(int leftDID) {
		NumUtil.putFourBytes(leftDID,this.data, Constraint.leftDIDOffset);
		this.leftDID = leftDID;
	}



	public int getRightDID() {
		return rightDID;
	}



	public void setRightDID(int rightDID) {
		NumUtil.putFourBytes(rightDID, this.data, Constraint.rightDIDOffset);
		this.rightDID = rightDID;
	}



	public int getStartSectorID() {
		return startSectorID;
	}



	public void setStartSectorID(int startSectorID) {
		NumUtil.putFourBytes(startSectorID, this.data, Constraint.startSectorIDOffset);
		this.startSectorID = startSectorID;
	}



	public int getStreamSize() {
		return streamSize;
	}



	public void setStreamSize(int streamSize) {
		NumUtil.putFourBytes(streamSize, this.data, Constraint.streamSizeOffset);
		this.streamSize = streamSize;
	}



	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public int getChildRootDID() {
		return childRootDID;
	}



	public void setChildRootDID(int childRootDID) {
		NumUtil.putFourBytes(childRootDID, this.data, Constraint.childRootDIDOffset);
		this.childRootDID = childRootDID;
	}



	public byte[] getData() {
		return data;
	}



	public void setData(byte[] data) {
		this.data = data;
	}
	

}
