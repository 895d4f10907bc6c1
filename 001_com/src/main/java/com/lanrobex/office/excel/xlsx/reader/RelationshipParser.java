/*
 * Reads the workbook's relationships part, the entry that isValid opens by asking the owner for
 * its path. Each Relationship element carrying Id, Target and Type becomes a RelationTarget whose
 * target is resolved against basePath. The ids of the styles, sharedStrings and theme
 * relationships are also kept. The getters turn a relationship id into a part path through the
 * inherited getTarget, so they give paths only after parsing has seen the matching entries.
 */
package com.lanrobex.office.excel.xlsx.reader;

import org.xml.sax.Attributes;

public class RelationshipParser extends RelationshipsReader
{
  protected PackageReader owner;
  protected String sharedStringsTarget = null;
  protected String stylesTarget = null;
  protected String themeTarget = null;
  
  public RelationshipParser(PackageReader owner) {
    this.owner = owner;
  }
  
  /**
   * A relationship missing any of Id, Target or Type is dropped entirely. Sheets and other
   * unrecognised types still become RelationTargets, which getSheetPath relies on. If a recognised
   * type appears twice, the later id wins. Returning true lets parsing go on.
   */
  @Override
  protected boolean startElement(String uri, String local, Attributes a) {
    if (a != null && "Relationship".equals(local)) {
      int idIndex = a.getIndex("Id");
      if (-1 != idIndex) {          
        String relationId = a.getValue(idIndex);
        
        idIndex = a.getIndex("Target");
        if (-1 != idIndex) {
          String targetUri = a.getValue(idIndex);
          
          idIndex = a.getIndex("Type");
          
          if (-1 != idIndex) {
            WorkbookRelsType relationsType = toRelsType(a.getValue(idIndex));
            if (relationId != null && targetUri != null) {
              if (relationsType == WorkbookRelsType.EStyles)
                this.stylesTarget = new String(relationId);
              if (relationsType == WorkbookRelsType.ESStrings)
                this.sharedStringsTarget = new String(relationId);
              if (relationsType == WorkbookRelsType.ETheme)
                this.themeTarget = new String(relationId);
              RelationTarget relation = new RelationTarget();
              relation.setSource(relationId);
              relation.resolveTarget(targetUri, this.basePath);
              addRelation(relation);

            }
          }
        }
      }
    }
    return true;
  }

  
  @Override
  protected boolean isValid()
  {
    boolean result = false;
    if (packageReader != null && owner != null) {
      String rels = owner.getWorkbookRelsPath();
      result = packageReader.openEntry(rels);
    }
    return result;
  }
  
  /** The part of a sheet, by its relationship id. */
  public String getSheetPath(String id) {
    return getTarget(id);
  }

  /**
   * Returns null when no sharedStrings relationship was seen; the styles and theme getters below
   * behave the same way.
   */
  public String getSharedStringsPath() {
    String path = null;
    if (sharedStringsTarget != null)
      path = getTarget(this.sharedStringsTarget);
    return path;
  }
  public String getStylesPath() {
    String path = null;
    if (stylesTarget != null)
      path = getTarget(this.stylesTarget);
    return path;
  }
  public String getThemePath() {
    String path = null;
    if (themeTarget != null)
      path = getTarget(this.themeTarget);
    return path;
  }
  /**
   * Only an exact, case-sensitive name after the standard relationships prefix counts: "styles"
   * gives EStyles, while "worksheet", a different prefix or a null type gives EOther.
   */
  public WorkbookRelsType toRelsType(String type)
  {
    WorkbookRelsType result = WorkbookRelsType.EOther;
    if(type != null)
    {
      String relsPrefix = new String("http://schemas.openxmlformats.org/officeDocument/2006/relationships/");
      if(type.startsWith(relsPrefix)) {
        String truncated = type.substring(relsPrefix.length());
        if(truncated.compareTo("styles") == 0)
          result = WorkbookRelsType.EStyles;
        else if(truncated.compareTo("sharedStrings") == 0)
          result = WorkbookRelsType.ESStrings;
        else if(truncated.compareTo("theme") == 0)
          result = WorkbookRelsType.ETheme;
      }
    }
    return result;
  }

}
