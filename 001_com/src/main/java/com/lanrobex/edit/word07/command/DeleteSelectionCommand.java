/*
 * Deletes the content between two "paragraph,run,index" positions among the body's w:p/w:tbl
 * blocks and returns the cursor position. execute runs delete, which trims the start paragraph,
 * drops the blocks in between, trims the end paragraph and merges it into the start. It then runs
 * position, which derives the cursor from para1 against the edited body. split cuts a run in two
 * so deletion can work on whole runs, and run lists are refetched after splits because they shift
 * run indexes. An exception in delete or position returns "0,0,-1".
 */
package com.lanrobex.edit.word07.command;

import android.util.Log;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DeleteSelectionCommand implements Command{
	private String para1;
	private String para2;
	private Document doc;
	public  DeleteSelectionCommand(String para1,String para2){
		this.para1=para1;
		this.para2=para2;
		doc=Dom.getInstance().getDoc();
	}
	@Override
	public boolean canUndo() {
		return false;
	}

	@Override
	public String execute() {
		Element body = (Element) doc.getElementsByTagName("w:body").item(0);
		String s = "0,0,-1";
		try {
			delete(body,para1,para2);
			s=position(body, para1);
			return s;
		} catch (Exception e) {
			return s;
		}
	}
	//设置位置信息
	private String position(Node node,String para)
	{
		List<Node> childs = CommandUtil.findChildByName(node, "w:p","w:tbl");
		String[] value = para.split(",");
		String s;
		// With a single block left, e.g. after select-all, the cursor goes to the start of
		// paragraph 0.
		if(childs.size() ==1)
		{
			s="0"+","+"-1"+","+"-1";
		}else{
			int wp=Integer.parseInt(value[0]);
			int wt=Integer.parseInt(value[2]);
			Element myElement = (Element)childs.get(wp);
			if(myElement.getNodeName().equals("w:p"))
			{
				// For wt -1 the cursor goes before the paragraph's first run, or to "wp,-1,-1"
				// once it has no runs; otherwise para1 is returned, since run wr still ends at
				// character wt.
				if(wt==-1)
				{
					List<Node> wrList=CommandUtil.findChildByName(myElement, "w:r");
					if(wrList.size()==0){
						s=wp+","+"-1"+","+"-1";
					}else{
						s=wp+","+"0"+","+"-1";
					}
				}else{
					s=para;
				}
			}else{
				// A table at wp resets the cursor to the document's start.
				s="0,0,-1";
			}
		}
		return s;
	}
	private void delete(Node node,String para1,String para2){
		/*
		*	1、同一段落操作
		*	2、跨段落删除
		 */
		List<Node> childs = CommandUtil.findChildByName(node, "w:p","w:tbl");
		String[] value1 = para1.split(",");
		String[] value2 = para2.split(",");
		int wp1=Integer.parseInt(value1[0]);
		int wp2=Integer.parseInt(value2[0]);
		if(para1.equals(para2))//选中的区域全部为空，即没有选中
		{
			
		}else{
			// Integer.MIN_VALUE and MAX_VALUE as paragraph indexes mark select-all: the first
			// paragraph is emptied and every other block removed, leaving one empty paragraph.
			if(wp1==Integer.MIN_VALUE&&wp2==Integer.MAX_VALUE){
				int i;
				boolean first=true;
				for(i=0;i<childs.size();i++)
				{
					Element myElement = (Element)childs.get(i);
					if(myElement.getNodeName().equals("w:p")&&first){
						NodeList wrList=myElement.getChildNodes();
						int j;
						// the child list is live, so remove from the end
						for(j=wrList.getLength()-1;j>=0;j--)
						{
							Element wrElement=(Element)wrList.item(j);
							myElement.removeChild(wrElement);
						}
						first=false;
					}else{
						node.removeChild(myElement);
					}
				}
				
			}
			else
			{
				if(wp1!=wp2)//跨段落删除
				{
					int i;
					Element my1Element = (Element)childs.get(wp1);
					Element my2Element=(Element)childs.get(wp2);
					if(my1Element.getNodeName().equals("w:p"))
					{

						int wr1=Integer.parseInt(value1[1]);
						int wt1=Integer.parseInt(value1[2]);
						// An empty start paragraph ("-1,-1") loses nothing; otherwise wr1 becomes
						// the first run to delete.
						if(wr1!=-1||wt1!=-1)
						{
							List<Node> wrList = CommandUtil.findChildByName(my1Element, "w:r");
							Element wrElement=(Element)wrList.get(wr1);
							// A non-text run with index 0 is kept, the cursor being after it.
							if(!isTextElement(wrElement)&&wt1==0){
								wr1++;
							}else {
								Element wtElement=(Element)wrElement.getElementsByTagName("w:t").item(0);
								Text txText=(Text)wtElement.getFirstChild();
								// Split after wt1 so run wr1 keeps chars 0..wt1 and the rest moves
								// to wr1+1; with wt1 the last char the whole run is kept, and with
								// wt1 -1 split fails and run wr1 is deleted too.
								if(wt1+1<txText.getLength()){
									if(split(wrElement, wt1)){
										wr1++;
									}
								}else {
									wr1++;
								}
							}
							wrList = CommandUtil.findChildByName(my1Element, "w:r");
							for(i=wr1;i<wrList.size();i++)
							{
								Element wrElement1 = (Element)wrList.get(i);
								my1Element.removeChild(wrElement1);
							}
						}
						
					}						
					// childs was copied before any removal, so its indexes stay valid while blocks
					// are removed from the body.
					for(i=wp1+1;i<wp2;i++)
					{
						Element myElement = (Element)childs.get(i);
						node.removeChild(myElement);
					}	
					if(my2Element.getNodeName().equals("w:p"))
					{
						int wr2=Integer.parseInt(value2[1]);
						int wt2=Integer.parseInt(value2[2]);
						// With both indexes set, everything up to and including character wt2 of
						// run wr2 is removed.
						if(wr2!=-1&&wt2!=-1)
						{
							List<Node> wrList1=CommandUtil.findChildByName(my2Element, "w:r");
							Element wrElement1=(Element)wrList1.get(wr2);
							if(!isTextElement(wrElement1)&&wt2==0){
								wrList1=CommandUtil.findChildByName(my2Element, "w:r");
								for(i=0;i<=wr2;i++)
								{
									Element wrElement2=(Element)wrList1.get(i);
									my2Element.removeChild(wrElement2);
								}
							}else if(wt2!=-1){
								Log.e("Location:","---"+para2+"---");
								List<Node> wrList2=CommandUtil.findChildByName(my2Element, "w:r");
								Log.e("before:",String.valueOf(wrList2.size()));
									// After the split, run wr2 holds chars 0..wt2 and is deleted
									// with the runs before it; e.g. run "hello" with wt2 1 loses
									// "he" and keeps "llo".
									boolean result=split((Element) wrList2.get(wr2), wt2);
									Log.e("split result",""+result);
								wrList2=CommandUtil.findChildByName(my2Element, "w:r");
								Log.e("after:",String.valueOf(wrList2.size()));
								for(i=0;i<=wr2;i++)
								{
									Log.e("i:","i:"+i);
									Element wrElement2=(Element)wrList2.get(i);
									my2Element.removeChild(wrElement2);
								}
							}
						}else if(wr2>0){
							List<Node> wrList1=CommandUtil.findChildByName(my2Element, "w:r");
							for(i=0;i<wr2;i++)
							{
								Element wrElement2=(Element)wrList1.get(i);
								my2Element.removeChild(wrElement2);
							}
						}
					}
					// The end paragraph's remaining runs are cloned onto the start paragraph and
					// the end removed; if either is a table both stay.
					if(my1Element.getNodeName().equals("w:p")&&my2Element.getNodeName().equals("w:p")){
						List<Node> wrList2=CommandUtil.findChildByName(my2Element, "w:r");
						for(i=0;i<wrList2.size();i++)
						{
							Element wrElement1=(Element)wrList2.get(i).cloneNode(true);
							my1Element.appendChild(wrElement1);
						}
						node.removeChild(my2Element);
					}
				}else{
					Element myElement=(Element)childs.get(wp1);
					if(myElement.getNodeName().equals("w:p"))
					{
						int wr1=Integer.parseInt(value1[1]);
						int wt1=Integer.parseInt(value1[2]);
						int wr2=Integer.parseInt(value2[1]);
						int wt2=Integer.parseInt(value2[2]);
						List<Node> wrList=CommandUtil.findChildByName(myElement, "w:r");
						if(wr1==wr2){
							Element wrElement=(Element)wrList.get(wr1);
							Element wtElement=(Element)wrElement.getElementsByTagName("w:t").item(0);
							Text txText=(Text)wtElement.getFirstChild();
							String txStr=txText.getData();
							// Within one run characters wt1+1..wt2 are removed; e.g. "abcdef" with
							// wt1 1 and wt2 3 becomes "abef", and a range covering all the text
							// removes the run.
							if(wt1==-1&&wt2==txStr.length()-1){
								myElement.removeChild(wrElement);
							}else if(wt1==-1&&wt2<txStr.length()-1){
								txText.setData(txStr.substring(wt2+1));
							}else if(wt1>=0&&wt2==txStr.length()-1){
								txText.setData(txStr.substring(0,wt1+1));
							}else {
								txText.setData(txStr.substring(0, wt1+1)+txStr.substring(wt2+1));
							}
						}else {
							Element wrElement=(Element)wrList.get(wr2);
							// wt2 -1 ends the selection before run wr2, so the last run to delete
							// is wr2-1; otherwise run wr2 is split so chars 0..wt2 stay at wr2 and
							// are deleted whole.
							if(wt2==-1){
								wr2--;
							}else if(isTextElement(wrElement)||wt2!=0){
								split((Element) wrList.get(wr2), wt2);
							}
							wrList=CommandUtil.findChildByName(myElement, "w:r");
							Element wrElement1=(Element)wrList.get(wr1);
							if(!isTextElement(wrElement1)&&wt1==0){
								wr1++;
							}else {
								// A successful split keeps the prefix at wr1 and shifts every
								// later run, the end run included, up by one.
								if(split((Element) wrList.get(wr1), wt1)){
									wr1++;
									wr2++;
								}else {
									// A failed split means wt1 is -1 or the run's last character.
									// The run is then kept, except with index -1, where
									// it is deleted too.
									if(wt1!=-1){
										wr1++;
									}
								}
							}
							wrList=CommandUtil.findChildByName(myElement, "w:r");
							for(int i=wr1;i<=wr2;i++)
							{
								Element wrElement2=(Element)wrList.get(i);
								myElement.removeChild(wrElement2);
							}
						}
					}
				}
					
				
					
			}
		}
	}
	/**
	 * Cuts the run after character wt by deep-cloning it right after itself, trimming both halves
	 * with trimSplitHalves, then giving chars 0..wt to the original and the rest to the clone;
	 * e.g. "hello" with wt 1 gives "he" and "llo". Returns false without changes when wt is -1 or
	 * at or past the last character.
	 */
	private boolean split(Element wrElement,int wt){

		Element wpElement=(Element)wrElement.getParentNode();
		Element wtElement=(Element)wrElement.getElementsByTagName("w:t").item(0);
		Text txText=(Text)wtElement.getFirstChild();

		// split after index wt when it lies inside the text
		if((wt+1)<txText.getLength()&&(wt+1)>0){
			Element wrElement2 = (Element) wrElement.cloneNode(true);
			if (wpElement.getLastChild().equals(wrElement)) {
				wpElement.appendChild(wrElement2);
			} else {
				wpElement.insertBefore(wrElement2, wrElement.getNextSibling());
			}

			// 设置相应的第2个标签的数据
			Element wt1 = (Element) wrElement.getElementsByTagName("w:t").item(0);
			Element wt2 = (Element) wrElement2.getElementsByTagName("w:t").item(0);
			Text tx1 = (Text) wt1.getFirstChild();
			Text tx2 = (Text) wt2.getFirstChild();
			CommandUtil.trimSplitHalves(wt1, wt2);

			String wrText = tx1.getData();
			String wrText1 = wrText.substring(0, wt+1);
			String wrText2 = wrText.substring(wt+1);
			tx1.setData(wrText1);
			tx2.setData(wrText2);
			return true;
		} else{
			
			return false;
		}
		
	}
	@Override
	public void unexecute() {
	}
	private boolean isTextElement(Element wrElement){
		NodeList wdList=wrElement.getElementsByTagName("w:t");
		if(wdList!=null&&wdList.getLength()!=0){
			return true;
		}else {
			return false;
		}
	}
}
