package com.lanrobex.office.word.geometry;

import java.util.ArrayList;
import java.util.List;

/**
* Single path of a shape geometry: its size, fill and stroke attributes
* and the sequence of drawing commands.
*/
public class CommonPath {
  /**
   * Null until set, unlike the primitive size in Geometry.
   */
  private Double width;
  private Double height;
  /**
   * A new path is filled normally and stroked by default.
   */
  private Fill fill = Fill.Norm;
  private boolean stroke = true;
  private boolean extrusionOk = false;
  private List<PathCommand> cmds = new ArrayList<PathCommand>();
  
  /**
  * Appends a drawing command to the path
  * 
  * @param cmd newly added command
  */
  public void addCommand(PathCommand cmd) {
    cmds.add(cmd);
  }
  
  /**
   * Returns the live list, so changes made by a caller alter this path's commands.
   */
  public List<PathCommand> getCommands() {
    return cmds;
  }
  
  public Double getWidth() {
    return width;
  }
  
  public void setWidth(Double width) {
    this.width = width;
  }
  
  public Double getHeight() {
    return height;
  }
  
  public void setHeight(Double height) {
    this.height = height;
  }
  
  public Fill getFill() {
    return fill;
  }
  
  public void setFill(Fill fill) {
    this.fill = fill;
  }
  
  public boolean isStroke() {
    return stroke;
  }
  
  public void setStroke(boolean stroke) {
    this.stroke = stroke;
  }
  
  public void setExtrusionOk(boolean extrusionOk) {
    this.extrusionOk = extrusionOk;
  }

  @Override
  public String toString() {
    return "Path [width=" + width + ", height=" + height + ", fill=" + fill + ", stroke=" + stroke + ", extrusionOk=" + extrusionOk + ", cmds=" + cmds + "]";
  }

  public enum Fill {
    None,
    Norm,
    Lighten,
    LightenLess,
    Darken,
    DarkenLess
  }
}
