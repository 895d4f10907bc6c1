package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Reads the relationships of a part (the .rels file beside it in _rels): each relationship's id,
 * its target resolved against the part's folder, and its type.
 */
public class RelationshipsReader extends XmlParserBase {

	/** The folder of the part whose relationships these are, ending in '/'; "" for the package. */
	protected String basePath = "";
	protected String relsPath;
	private final ArrayList<RelationTarget> relations = new ArrayList<RelationTarget>();
	private final ArrayList<String> types = new ArrayList<String>();

	public RelationshipsReader() {
	}

	public RelationshipsReader(String partPath) {
		setFullPath(partPath);
	}

	/** Names the part whose relationships are read. */
	public void setFullPath(String partPath) {
		int slash = partPath.lastIndexOf('/');
		basePath = partPath.substring(0, slash + 1);
		relsPath = basePath + "_rels/" + partPath.substring(slash + 1) + ".rels";
	}

	@Override
	protected boolean isValid() {
		return relsPath != null && packageReader.openEntry(relsPath);
	}

	@Override
	protected boolean startElement(String uri, String name, Attributes a) {
		if ("Relationship".equals(name) && a.getValue("Id") != null && a.getValue("Target") != null
				&& !"External".equals(a.getValue("TargetMode"))) {
			RelationTarget relation = new RelationTarget();
			relation.setSource(a.getValue("Id"));
			relation.resolveTarget(a.getValue("Target"), basePath);
			addRelation(relation);
			types.set(types.size() - 1, a.getValue("Type"));
		}
		return true;
	}

	protected void addRelation(RelationTarget relation) {
		relations.add(relation);
		types.add(null);
	}

	/** The target part of a relationship id, or null. */
	public String getTarget(String id) {
		for (RelationTarget relation : relations)
			if (relation.source != null && relation.source.equals(id))
				return relation.target;
		return null;
	}

	public String getTargetPath(String id) {
		return getTarget(id);
	}

	public int getTargetCount() {
		return relations.size();
	}

	public String getTargetAt(int index) {
		return relations.get(index).target;
	}

	/** The target of the first relationship whose type ends with the given name, or null. */
	public String getTargetOfType(String typeName) {
		for (int i = 0; i < types.size(); i++)
			if (types.get(i) != null && types.get(i).endsWith("/" + typeName))
				return relations.get(i).target;
		return null;
	}

	public String getChartPath() {
		return getTargetOfType("chart");
	}
}
