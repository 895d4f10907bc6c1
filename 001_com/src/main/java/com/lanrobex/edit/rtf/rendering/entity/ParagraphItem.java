/*
 * Common contract for paragraph contents: a link to the owning paragraph and a position within it.
 */
package com.lanrobex.edit.rtf.rendering.entity;

//Paragraph里面含有的段落项，不一定全是文本项
public interface ParagraphItem {

    public void setParagraph(Paragraph paragraph);
    
    public Paragraph getParagraph();//返回段落对象
    
    public int indexInParagraph();//返回在所在段落中的索引
}
