/*
 * Deletes a paragraph break: paragraph wp is joined onto the block before it when that block is a
 * w:p, by deep-cloning its runs onto the end of the previous paragraph and removing it from the
 * body. The returned position is the end of the previous paragraph as it was before the merge;
 * because the runs are appended after it, it still marks the join point. Any exception, including
 * wp 0 having no predecessor for get(wp-1), makes execute return "0,0,-1".
 */
package com.lanrobex.edit.word07.command;

import com.lanrobex.edit.word07.util.Dom;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DeleteEnterCommand implements Command {
	String para;
	//document对象
	Document doc;
	public DeleteEnterCommand(String para) {
		super();
		this.para = para;
		this.doc = Dom.getInstance().getDoc();
	}
	@Override
	public boolean canUndo() {
		return false;
	}
	/**
	 * 
	 * execute 删除换行的操作
	 *
	 */
	@Override
	public String execute() {
		String s="0,0,-1";
		try {

			// <w:body>
			Element body = (Element) doc.getElementsByTagName("w:body").item(0);

			s=delete(body, para);

		} catch (Exception e) {
		}
		return s;
	}
	/**
	 * delete 删除方法
	 */
	private String delete(Node node,String para)
	{
		String result;
		List<Node> childs=CommandUtil.findChildByName(node, "w:p", "w:tbl");
		String []value=para.split(",");
		if(value.length==3)
		{
			int wp=Integer.parseInt(value[0]);
			int wr=Integer.parseInt(value[1]);
			int index=Integer.parseInt(value[2]);
			
		//<w:p>
		 Element wpElement=(Element)childs.get(wp);
		 Element wpPre=(Element)childs.get(wp-1);
		 if(wpPre.getNodeName().equals("w:p"))
		 {
			 List<Node> preList=CommandUtil.findChildByName(wpPre, "w:r");
			 List<Node> wrList=CommandUtil.findChildByName(wpElement, "w:r");
			 // An empty previous paragraph puts the cursor before its first run, which will be the
			 // first moved run, or at "-1,-1" when both paragraphs are empty.
			 if(preList==null||preList.size()==0){
				 if(wrList==null||wrList.size()==0){
					 result=(wp-1)+","+-1+","+-1;
				 }else {
					result=(wp-1)+","+0+","+-1;
				}
			 }else {
				 Element wrElement=(Element) preList.get(preList.size()-1);
				 if(!isTextElement(wrElement)){
					 result=(wp-1)+","+(preList.size()-1)+","+0;
				 }else{
					 Element wtElement=(Element) wrElement.getElementsByTagName("w:t").item(0);
					 Text textNode=(Text)wtElement.getFirstChild();
					 result=(wp-1)+","+(preList.size()-1)+","+(textNode==null?-1:textNode.getLength()-1);
				 }
				
			}
			 // Only w:r children are carried over; the removed paragraph's other children, such as
			 // its w:pPr, go with it.
			 if(wrList!=null&&wrList.size()!=0){
				 for (int i = 0; i < wrList.size(); i++) {
					 Node tempElement=wrList.get(i).cloneNode(true);
					 wpPre.appendChild(tempElement);
				} 
				 
			 }
			 node.removeChild(wpElement);
		 }else {
			// A table before the paragraph blocks the merge, and the position is returned
			// unchanged.
			result= wp+","+wr+","+index;
		}
			
		}else {
			result= para;
		}
		return result;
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
