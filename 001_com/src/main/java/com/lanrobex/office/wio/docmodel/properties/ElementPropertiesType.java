/*
 * Lists the six levels of element property sets, from spans to tables. Each constant pairs its own
 * name with a number equal to its ordinal, 0 through 5.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 *    成员属性类的类型枚举
 */
public enum ElementPropertiesType
{
    spanProperties("spanProperties", 0),               // span级别的属性
    paragraphProperties("paragraphProperties", 1),             // 段落级别的属性
    sectionProperties("sectionProperties", 2),               // 节级别属性
    cellProperties("cellProperties", 3),                // 单元格级别属性
    tableRowProperties("tableRowProperties", 4),             // 行属性
    tableProperties("tableProperties", 5);                // 表属性

    private String name;
    private int value;
    
    private ElementPropertiesType(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
