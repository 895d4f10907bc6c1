package com.lanrobex.office.excel.xlsx.openxml.types;

/**
 * Description of <Override> Entries In [Content_Types].xml Files
 */

public class OverrideEntry extends ContentTypeEntry {

   /**
    * ContentTypes keys overrides by this name in lower case, so names differing only in case
    * replace each other.
    */
   private String partName;

   /**
    * Constructor for class OverrideEntry
    * 
    * @param partName
    * @param contentType
    */
   public OverrideEntry(String partName, ContentType2 contentType) {
       super(contentType);
       this.partName = partName;
   }
   
   /**
    * Getter for partName.
    * 
    * @return String
    */
   public String getPartName() {
       return partName;
   }

   /**
    * Debug text only, e.g. Override<PartName : "/xl/workbook.xml", ContentType : "...">.
    */
   @Override
   public String toString() {
       StringBuilder sb = new StringBuilder();

       sb.append("Override");
       sb.append("<");
       sb.append("PartName : \"").append(getPartName()).append("\"");
       sb.append(", ");
       sb.append("ContentType : \"").append(getContentType()).append("\"");
       sb.append(">");

       return sb.toString();
   }
}
