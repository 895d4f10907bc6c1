/*
 * Holds one relationship's id, type, target and target mode, with no setters after construction.
 * Relationships looks entries up by id and by type.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public class Relationship {

    private String id;
    private String type;
    private String target;
    private ST_TargetMode targetMode;
    
    /**
     * The relationshipType argument becomes the type that Relationships.findByType compares.
     */
    public Relationship(String id, String relationshipType, String target, ST_TargetMode mode) {
	this.id = id; 
	this.type = relationshipType;
	this.target = target;
	this.targetMode = mode;
    }

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public ST_TargetMode getTargetMode() {
        return targetMode;
    }

    /**
     * Getter for type.
     * 
     * @return String
     */
    public String getType() {
        return type;
    }
    
    /**
     * A null member prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();

	sb.append("Relationship");
	sb.append("<");
	sb.append("Id : \"").append(getId()).append("\", ");
	sb.append("Type : \"").append(getType()).append("\", ");
	sb.append("Target : \"").append(getTarget()).append("\", ");
	sb.append("TargetMode : \"").append(getTargetMode()).append("\"");
	sb.append(">");

	return sb.toString();
    }

    
}
