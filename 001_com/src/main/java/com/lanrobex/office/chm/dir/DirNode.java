/*
 * Holds one node of a tree of typed objects, each with string attributes, a child list and a link
 * back to its parent. The parser builds the tree by setting each child's parent and then the
 * parent's child list. toHashDirTable walks the tree depth first to gather name/page pairs into
 * one sorted map, and toString prints the same tree recursively.
 */
package com.lanrobex.office.chm.dir;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class DirNode  implements Serializable{

	private static final long serialVersionUID = 1L;
	/*
	 * type of Node(Object Node)
	 */
	private String type = null;
	
	/*
	 *  attributes of the Node : <name, value> pair
	 */
	private HashMap<String, String> attibutes = null;
	
	/*
	 * null if the node is external
	 */
	private Vector<DirNode> children = null; 
	
	/**
	 * Set by the parser. setChildren does not touch it, so whoever links a child list must also
	 * set each child's parent.
	 */
	private DirNode parent = null; 
	
	public DirNode(){
        attibutes = new HashMap<String, String>();
    }
	
	public void setParent(DirNode parent){
		this.parent = parent;
	}
	public DirNode getParent(){
		return parent;
	}

	public void putAttribute(String attribute, String value){
		attibutes.put(attribute, value);
	}
	
	public String getAttribute(String attribute){
		return attibutes.get(attribute);
	}
	public void setType(String type){
		this.type = type;
	}
	
	public Vector<DirNode> getChildren(){
		return children;
    }

	public void setChildren(Vector<DirNode> children){
		this.children = children;
	}
	
	/**
	 * Returns false both for a null child list and for an empty one.
	 */
	public boolean hasChildren(){
		if(children == null || children.isEmpty()){
			return false;
		}
		return true;
	}
	
	/**
	 * Throws IndexOutOfBoundsException when there is no child list and also when index lies
	 * outside 0..size-1.
	 */
	public DirNode getChild(int index){
		if(children == null){
			throw new IndexOutOfBoundsException("DirNode has no children!");
		}
		if(index < 0 || index >= children.size()){
			throw new IndexOutOfBoundsException();
		}
		return children.get(index);
	}
	

	/**
	 * Maps the Name of this node and of every node below it to its Local page.
	 */
	public TreeMap<String, String> toHashDirTable(){
		// A TreeMap keeps names sorted. When two nodes share a name, the later put wins, so a
		// child or a later sibling replaces an earlier value. A node that lacks either attribute
		// adds nothing itself, but its children are still walked.
		TreeMap<String, String> table = new TreeMap<String, String>();
		if(getAttribute("Name") != null && getAttribute("Local") != null){
			table.put(getAttribute("Name"), getAttribute("Local"));
		}
		if(children != null){
			for(DirNode child : children){
				table.putAll(child.toHashDirTable());
			}
		}
		return table;
	}

	public String toString(){
		StringBuffer sb = new StringBuffer("DirNode: \n");
		if(type != null){
			sb.append("Type of DirNode: ");
			sb.append(type);
			sb.append("\n");
		}
		Iterator<Map.Entry<String, String>> it = attibutes.entrySet().iterator();

		while(it.hasNext()){
			Map.Entry<String, String> pair = it.next();
			sb.append("Attribute: ");
			sb.append(pair.getKey());
			sb.append(":");
			sb.append(pair.getValue());
			sb.append("  ");
		}
		

		sb.append("\n");
		if(children != null){
			Iterator<DirNode> dn = children.iterator();
			while(dn.hasNext()){
				DirNode d = dn.next();
				// A null child stops printing with an exception rather than being skipped.
				if(d == null){
					throw new IndexOutOfBoundsException("Empty child node");
				}
				sb.append("Child: \n");
				sb.append(d.toString());
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	

}
