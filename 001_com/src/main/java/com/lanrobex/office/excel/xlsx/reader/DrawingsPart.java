/*
 * Parses one worksheet or chartsheet XML part as a SAX state machine and loads it into a Sheet.
 * startElement and endElement dispatch on state, which steps down through sheetData, row, c, is
 * and the run elements and back up as each one closes. Rows, column widths, merges, frozen panes,
 * gridlines and default sizes are written to the sheet as their elements arrive. Cell text is
 * gathered in currentText, and formula text in cellText, and is only written by setCellValue when
 * the c element ends, using the StylesPart and StylesReader passed to the constructor for shared
 * strings and styles. The constructor puts the sheet into loading mode, and the closing worksheet
 * or chartsheet tag ends it; the r:id of each drawing element is kept for getRelationCount and
 * getRelationId.
 */
package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.ss.util.CellReference;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class DrawingsPart extends XmlParserBase {
    
    
    // 解析状态：0 初始, 1 worksheet, 2 sheetData, 3 sheetViews, 4 cols, 5 chartsheet,
    // 6 mergeCells, 7 row, 8 sheetView, 10 c, 11 is, 12 r, 13 rPh
    protected int                  state;
    
    protected String                 name;                         // 部件名    
    protected Sheet                 sheet;                          // 工作表                
    protected StylesReader         cellStyles;                     // 单元格格式    
    protected StylesPart         sharedStrings;                  // 共享文本            
    protected int                currentColumn;                  // 当前列    
    protected int                    cellType;                       // 单元格类型：0 布尔, 1 错误, 2 内联文本, 3 数字, 4 共享文本, 5 公式文本
    protected Row                    currentRow;                     // 当前解析所在行    
    protected Cell                 currentCell;                    // 当前解析所在单元格    
    protected boolean                sharedStringRef;                // 是否引用共享文本        
    protected PictureTable         styleTable;                     // 样式表                

    /**
     * Holds formula text from the end of an f element until the next c starts; setCellValue treats
     * any non-null value as a formula cell.
     */
    protected String                    cellText;                       // 单元格公式文本

    protected long               lastRowSeq;
    protected long                  lastIndex;
    protected long                defaultLimit;                   // 限制条件            
    /**
     * Starts at -1 so that a first row without an r attribute lands on index 0; readRowAttributes
     * only ever moves it forward.
     */
    protected int                 rowIndex;                       // 行索引            
    protected String                    lastRef;

    protected boolean                   inChartsheet;                   // 是否为图表工作表
    protected ArrayList<String>         textList;

    /**
     * Once set, readColumns ignores every later col element of this part.
     */
    protected boolean                   colLimitReached;                // 列数超出限制        
    
    /**
     * Set by the first drawing element, in either a worksheet or a chartsheet, and reported by
     * hasDrawing.
     */
    protected boolean                   inDrawing = false;
    /**
     * Created lazily, so it stays null, and getRelationCount returns 0, for a part without
     * drawings.
     */
    protected ArrayList<String>         idList;                         // 存储drawing关系ID    
    /**
     * Null ids are dropped; duplicate ids are kept, in document order.
     */
    protected void addRelationId(String id) {
        if (id == null) {
            return;
        }
        if (idList == null) {
            idList = new ArrayList<String>();
        }
        idList.add(id);        
    }
    
    /**
     * 设置单元格文本    
     */
    protected void setCellValue(String value) {

        // Nothing is written when the cell was skipped (no current row, no r attribute, or a
        // column past 255) or when no text was collected for it.
        if ((currentCell == null) || (value == null)) {
            return;
        }
        
        // cellText不为null时单元格含有公式：先写入公式，再写入缓存的值
        if (cellText != null) {
            // Formula path: the formula is written first, then the cached result from v. A boolean
            // result is stored as true or false ("0" is false). Every other result is tried as a
            // double, and text that is not a number, such as the result of a t="str" cell, falls
            // back to rich text.
            flushText();
            RichText RichText_Cell = new RichText(value);
            try {
                if (cellType == 0) {
                    if (Integer.valueOf(value).intValue() == 0) {
                        currentCell.setCellValue(false);
                    } else {
                        currentCell.setCellValue(true);
                    }
                } else {
                    double d = Double.valueOf(value).doubleValue();
                    currentCell.setCellValue(d);
                }
            } catch (Exception e) {
                currentCell.setCellValue(RichText_Cell);
            }
            
            return;
        }
        
        // 共享文本：按索引取出字符串
        if ( sharedStringRef && sharedStrings != null ) {
            // For t="s" the collected v text is an index into the shared string table, e.g. "3"
            // gives the fourth string; getString returns an empty string for an index out of
            // range.
            int     index = 0;
            index = Integer.valueOf(value).intValue();
            value = sharedStrings.getString(index);
        }

        // setCellType：0 数字, 1 文本, 2 公式, 4 布尔, 5 错误
        try {
            // A parse failure in any branch below is swallowed by the catch, so the cell keeps the
            // type set just before the failure but gets no value.
            if (cellType == 4) {
                currentCell.setCellType(1);
                RichText RichText_Cell = new RichText(value);
                currentCell.setCellValue(RichText_Cell);
            } else if (cellType == 2) {
                currentCell.setCellType(1);
                RichText RichText_Cell = new RichText(value);
                currentCell.setCellValue(RichText_Cell);
            } else if (cellType == 5) {
                currentCell.setCellType(2);
                RichText RichText_Cell = new RichText(value);
                currentCell.setCellValue(RichText_Cell);
            } else if (cellType == 0) {
                currentCell.setCellType(4);
                // Boolean cells: "0" is false and any other integer is true.
                if (Integer.valueOf(value).intValue() == 0) {
                    currentCell.setCellValue(false);
                } else {
                    currentCell.setCellValue(true);
                }
            } else if (cellType == 1) {
                currentCell.setCellType(5);
                // Only a numeric error code can be stored here, and the int is narrowed to a byte.
                byte byteValue = (byte) Integer.valueOf(value).intValue();
                currentCell.setCellErrorValue(byteValue);
            } else if (cellType == 3) {
                currentCell.setCellType(0);
                double d = Double.valueOf(value).doubleValue();
                currentCell.setCellValue(d);
            } else {
                currentCell.setCellType(1); 
                RichText RichText_Cell = new RichText(value);
                currentCell.setCellValue(RichText_Cell);
            }
        } catch (Throwable t ) {  }
    }

    /**
     * 通过字符表示列索引
     *     
     */
    protected int parseColumnIndex(String column) {
        // Reads the capital letters as a base-26 number with A=1 and skips every other character,
        // so digits and $ make no difference. For example, "AB12" gives 1*26+2=28 and returns 27,
        // "$C$5" returns 2, and a string with no capitals returns -1.
        int n = 0, len = column.length();
        for ( int i = 0; i < len; i++ ) {
            int c = (int)column.charAt(i);
            if (( c >= (int)'A') && ( c <= (int )'Z')) {
                n = ( n * 26 ) + (( c + 1 ) - (int)'A');
            }
        }
        return n - 1;
    }
    
    public String getRelationId(int index) {
        // Returns null for an index out of range or when no drawing was seen.
        if (idList != null && index >= 0 && index < idList.size()) {
            return idList.get(index);
        }
        return null;
    }
    
    public int getRelationCount() {
        return idList != null ? idList.size() : 0;
    }

    /**
     * 读XML文件中cell元素属性
     *     
     */
    protected void readCellAttributes( Attributes attributes ) {

    	// Cells of a row that was not created are skipped. currentCell is cleared first, so a c
    	// without r, or one past column 255, leaves setCellValue with nothing to write.
    	if( currentRow == null ) return;
        currentCell = null;
        int         idx = 0;
        String      value = null;
        int         columnIndex = -1;
        String           cellStyle = null;
        String           columnSeq = null;

        // 单元格引用：r
    	idx = attributes.getIndex( "r" );
        if ( -1 != idx ) {
            columnSeq = attributes.getValue( idx );
        } else {
            return;
        }

        // 获取字段类型：t
    	idx = attributes.getIndex( "t" );
        if ( -1 != idx ) {
            value = attributes.getValue( idx );
        }

        columnIndex = parseColumnIndex( columnSeq );
        // Reset for every cell, because setCellValue tests this flag each time.
        sharedStringRef = false;
        // A missing t means a number; an unrecognised t keeps the 3 that startCellData set before
        // this call.
        if ( value == null ) {
            cellType = 3;
        } else if ( value.compareTo( "s" ) == 0 ) {
            sharedStringRef = true;
            cellType = 4;
        } else if ( value.compareTo( "b" ) == 0 ) {
            cellType = 0;
        } else if ( value.compareTo( "str" ) == 0 ) {
            cellType = 5;
        } else if ( value.compareTo( "inlineStr" ) == 0 ) {
            cellType = 2;
        } else if ( value.compareTo( "n" ) == 0 ) {
            cellType = 3;
        } else if ( value.compareTo( "e" ) == 0 ) {
            cellType = 1;
        }

    	// 只解析前256列
        if (columnIndex < 256) {
            
            // Only columns 0..255 are created; e.g. "IW1" parses to 9*26+23-1=256, so that cell
            // and its value are skipped.
            currentCell = currentRow.createCell( columnIndex );
            currentColumn = columnIndex;
            
            // 单元格格式从表风格：s
        	idx = attributes.getIndex( "s" );
            if ( -1 != idx ) {
                cellStyle = attributes.getValue( idx );
            }

            // 处理样式，因为我们有相应的表。
            if ( cellStyle != null ) {
                // The s index must fall inside the style table's size before the matching xf is
                // taken from cellStyles; a null xf leaves the cell's default style.
                int     index = Integer.valueOf(cellStyle).intValue();
                if ( index >= 0 && index < styleTable.size() ) {
                    CellStyle cfe;
                    cfe = cellStyles.getCellXf(index);
                    if ( cfe != null ) {
                        currentCell.setCellStyle(cfe); 
                    } 
                } 
            } 
        } 
    }

    protected void readRelationId(Attributes attributes) {
        // Looks up the id attribute in the relationships namespace (r:id); an element without it
        // adds nothing.
        int idx = attributes.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (-1 != idx) {
            addRelationId(attributes.getValue(idx));
        }
    }
    /**
     * XlsxReader状态解析XML文件的XML元素处理结束。     
     */
    @Override
    protected boolean endElement(String uri, String name) {
        
        // Each handler matches only its own closing element and returns true. A closing tag that
        // does not match leaves the state unchanged, and states outside the switch, such as 0,
        // ignore closing tags.
        boolean                    endTag = true;

        switch ( state ) {
            case 1 :
                endTag = endWorkbook( uri, name );
                break;
            case 2:
                endTag = endSheetData( uri, name );
                break;
            case 3:
                endTag = endSheetViews( uri, name );
                break;
            case 4:
                endTag = endColumn( uri, name );
                break;
            case 5:
                endTag = endChartsheet( uri, name );
                break;
            case 6:
                endTag = endMergeCells( uri, name );
                break;
            case 7:
                endTag = endRow( uri, name );
                break;
            case 8:
                endTag = endSheetView( uri, name );
                break;
            case 10:
                endTag = endCell( uri, name );
                break;
            case 11:
                endTag = endCellText( uri, name );
                break;
            case 12:
                endTag = endCellRun( uri, name );
                break;
            case 13:
                endTag = endPhoneticRun( uri, name );
                break;
        }
        return endTag;
    }

    protected boolean endChartsheet( String uri, String name ) {
        // Closing the chartsheet root ends the loading mode set in the constructor and returns to
        // state 0.
        if ( name.compareTo( "chartsheet" ) == 0 ) {
            state = 0;

            if ( sheet != null ) {
                sheet.endLoading();
            }
        }
        return true;
    }

    /**
     * 处理完成,退出    
     */
    protected boolean endWorkbook( String uri, String name ) {
        // Closing the worksheet root ends loading the same way; other closing tags at this level
        // change nothing.
        if ( name.compareTo( "worksheet" ) == 0 ) {
            state = 0;

            if ( sheet != null ) {
                sheet.endLoading();
            }
        }
        return true;
    }
    
    protected boolean endSheetData(String uri, String name) {
    	
    	if (name.compareTo("sheetData") == 0) {
    		state = 1;
    	}
    	return true;
    }
    
    protected boolean endSheetView(String uri, String name) {
    	if (name.compareTo("sheetView") == 0) {
    		state = 3;
    	}
    	return true;
    }
    
    protected boolean endSheetViews(String uri, String name) {
    	if (name.compareTo("sheetViews") == 0) {
    		state = 1;
    	}
    	return true;
    }
    
    /**
     * 结束单个cell
     */
    protected boolean endCell( String uri, String name ) {
        // Order matters here. f closes before v opens, so the formula text is moved into cellText
        // and currentText is cleared, letting v collect only the cached value. When c closes, that
        // value, or the inline text gathered under is, goes to setCellValue, and currentText is
        // cleared for the next cell.
        if ( name.compareTo( "c" ) == 0 ) {
            state = 7;
            setCellValue( currentText );
            clearText();
        } else if ( name.compareTo( "v" ) == 0 ) {
            // The v text stays in currentText until c closes.
            collectText = false;
        } else if ( name.compareTo( "f" ) == 0 ) {
            collectText = false;
            appendText( currentText );
            clearText();
        }  
        return true;
    }

    /**
     * 结束列定义
     */
    protected boolean endColumn( String uri, String name ) {

        if ( name.compareTo( "cols" ) == 0 ) {
            state = 1;
        }

        return true;
    }


    /**
     * 结束单元格的文本
     */
    protected boolean endCellText( String uri, String name ) {

        if ( name.compareTo( "t" ) == 0 ) {
            collectText = false;
        } else if ( name.compareTo( "is" ) == 0 ) {
            // Returning to 10 lets endCell still see the closing c of an inline string cell.
            state = 10;
        }

        return true;
    }

    protected boolean endMergeCells( String uri, String name ) {

        if ( name.compareTo( "mergeCells" ) == 0 ) {
            state = 1;
        }
        return true;
    }

    /**
     * 结束富文本段
     */
    protected boolean endCellRun( String uri, String name ) {

        if ( name.compareTo( "t" ) == 0 ) {
            collectText = false;
        }  else if ( name.compareTo( "r" ) == 0 ) {
            // After a run closes, parsing goes back to the is level, where further r, t or rPh
            // elements may follow.
            state = 11;
        }
        return true;
    }

    /**
     * 结束注音文本
     */
    protected boolean endPhoneticRun( String uri, String name ) {

        if ( name.compareTo( "t" ) == 0 ) {
            collectText = false;
        }  else if ( name.compareTo( "rPh" ) == 0 ) {
            // A phonetic run also returns to the is level; its t text was never collected, because
            // startPhoneticRun leaves collection off.
            state = 11;
        }

        return true;
    }

    /**
     * 结束该行数据
     */
    protected boolean endRow( String uri, String name ) {

        if ( name.compareTo( "row" ) == 0 ) {
            // Back at sheetData level, where startRow expects the next row.
            state = 2;
        }
        return true;
    }
    
    /**
     * XlsxReader状态解析XML文件的开始处理XML元素    
     */
    @Override
    protected boolean startElement( String uri, String name, Attributes attributes ) {

        boolean                    startTag = true;

        // State 0, and any value not listed, only looks for the root element: worksheet enters
        // state 1, and chartsheet enters state 5 and marks the sheet as a chartsheet. Anything
        // else is ignored.
        switch ( state ) {
            case 1:
                startTag = startSheet( uri, name, attributes );
                break;
            case 2:
                startTag = startRow( uri, name, attributes );
                break;
            case 3:
                startTag = startSheetView( uri, name, attributes );
                break;
            case 4:
                startTag = startColumn( uri, name, attributes );
                break;
            case 5:
                startTag = startDrawing( uri, name, attributes );
                break;
            case 6:
                startTag = startMergeCells( uri, name, attributes );
                break;
            case 7:
                startTag = startCellData( uri, name, attributes );
                break;
            case 8:
                startTag = startPane( uri, name, attributes );
                break;
            case 10:
                startTag = startCell( uri, name, attributes );
                break;
            case 11:
                startTag = startCellText( uri, name, attributes );
                break;
            case 12:
                startTag = startText( uri, name, attributes );
                break;
            case 13:
                startTag = startPhoneticRun( uri, name, attributes );
                break;
            default:
                if ( name.compareTo( "worksheet" ) == 0 ) {
                    state = 1;
                } else if ( name.compareTo( "chartsheet" ) == 0 ) {
                    state = 5;
                    inChartsheet = true;
                    if ( sheet != null ) {
                        sheet.setChartsheet(true);
                    }
                }
                break;
        }
        return startTag;
    }

    /**
     *  工作表内元素开始
     */
    protected boolean startSheet( String uri, String name, Attributes attributes ) {



        // Handles children of the worksheet root. sheetFormatPr and drawing are read in place
        // without a state change; the other elements open a nested state that their end handler
        // closes back to 1.
        if ( name.compareTo( "sheetData" ) == 0 ) {
            state = 2;
        } else if ( name.compareTo( "sheetFormatPr" ) == 0 ) {
            readSheetFormat( attributes );
        } else if ( name.compareTo( "cols" ) == 0 ) {
            state = 4;
        } else if ( name.compareTo( "mergeCells" ) == 0 ) {
            state = 6;
        } else if ( name.compareTo( "sheetViews" ) == 0 ) {
            state = 3;
        } else if (name.compareTo("drawing") == 0) {
            inDrawing = true;
            readRelationId(attributes);
        }

        return true;
    }

    /**
     * 开始chartsheet中的元素
     */
    protected boolean startDrawing( String uri, String name, Attributes attributes ) {

        // Inside a chartsheet only drawing is read; its r:id is recorded the same way as in a
        // worksheet.
        if ( name.compareTo( "drawing" ) == 0 ) {
            inDrawing = true;
            readRelationId( attributes );
        }
        return true;
    }

    /**
     * 开始单元格数据行元素
     */
    protected boolean startRow( String uri, String name, Attributes attributes ) {

        boolean            startTag = true;

        if ( name.compareTo( "row" ) == 0 ) {
            state = 7;
            readRowAttributes( attributes );
        } else {
            // Inside sheetData, any element other than row marks the XML as bad and returns false.
            parseError = EParseErr.EBadXml;
            startTag = false;
        }
        return startTag;
    }

    /**
     * 开始单元格数据
     */
    protected boolean startCellData( String uri, String name, Attributes attributes ) {

            if ( name.compareTo( "c" ) == 0 ) {
            // cellType and cellText are reset before the attributes are read, so a missing t means
            // a number and the previous cell's formula text cannot carry over.
            cellType = 3;
            cellText = null;
            state = 10;
            readCellAttributes( attributes );
        }

        return true;
    }

    /**
     * 开始一个cell中表项元素
     */
    protected boolean startCell( String uri, String name, Attributes attributes ) {

        // v and f both turn on text collection; is moves to the inline string state.
        if ( name.compareTo( "v" ) == 0 ) {
            collectText = true;
            
        } else if ( name.compareTo( "f" ) == 0 ) {
            collectText = true;
        } else if ( name.compareTo( "is" ) == 0 ) {
            state = 11;
        }
        
        return true;
    }

    /**
     * 开始单元格的文本数据
     */
    protected boolean startCellText( String uri, String name, Attributes attributes ) {

        // A rich text run moves to state 12 and a phonetic run to state 13; a plain t collects its
        // text at this level.
        if (name.compareTo( "r" ) == 0) {
            state = 12;      
        } else if ( name.compareTo( "t" ) == 0 ) {
            collectText = true;
        } else if(name.compareTo("rPh") == 0) {
            state = 13;
        }


        return true;
    }

    /**
     * 开始一列
     */
    protected boolean startColumn( String uri, String name, Attributes attributes ) {

        if ( name.compareTo( "col" ) == 0 ) {
            readColumns( attributes );
        }
        return true;
    }

    /**
     * 开始一个合并的单元格
     */
    protected boolean startMergeCells( String uri, String name, Attributes attributes ) {

        if ( name.compareTo( "mergeCell" ) == 0 ) {
            readMergeCell( attributes );

        }
        return true;
    }

    /**
     * 开始富文本段中的元素
     */
    protected boolean startText( String uri, String name, Attributes attributes ) {
 
        if ( name.compareTo( "t" ) == 0 ) {
            collectText = true;
        }

        return true;
    }

    /**
     * 开始注音文本中的元素
     */
    protected boolean startPhoneticRun(String uri, String name, Attributes attributes) {

        // The t of a phonetic run does not turn collection on, so phonetic guides stay out of the
        // cell text.
        if ( name.compareTo( "t" ) == 0 ) {
            
        }

        return true;
    }
    
    protected boolean startSheetView(String uri, String name, Attributes attributes) {
    	// The gridline setting is read before moving to state 8, where the pane of this view is
    	// read.
    	if (name.compareTo("sheetView") == 0) {
    		readSheetView(attributes);
    		state = 8;
    	}
    	return true;
    }

    /**
     * 开始sheetView中的元素
     */
    protected boolean startPane(String uri, String name, Attributes attributes) {
    	if (name.compareTo("pane") == 0) {
    		readPane(attributes);
    	}
    	return true;
    }
    
    /** An xsd:boolean attribute's true value: "1" or "true". */
    private static boolean isTrue( String value ) {
        // A null value would throw, so every caller checks the attribute index first.
        return value.equals("1") || value.equals("true");
    }

    /**
     * 读取行属性：行高、隐藏和行样式
     */
    protected void readRowAttributes( Attributes attributes ) {

        boolean                custom = false;        // true - cell format
        boolean             rowHeight = false;
        String               cellStyle = null;        // cell style index
        String               rowAttr = null;
        int                    idx = -1;
        int                rowIdx = -1;  // row index
        currentRow = null;
        
    	// The r attribute is 1-based; rowIdx becomes the 0-based index, or stays -1 when r is
    	// absent.
    	idx = attributes.getIndex( "r" );     
        
        if ( -1 != idx ) {
            rowAttr = attributes.getValue( idx );
            rowIdx = Integer.valueOf(rowAttr).intValue()-1;
        } 

    	idx = attributes.getIndex( "s" );
        if ( -1 != idx ) {
            cellStyle = attributes.getValue( idx );
        }

    	idx = attributes.getIndex( "customFormat" );
        if ( -1 != idx ) {
            rowAttr = attributes.getValue( idx );
            if ( isTrue( rowAttr ) ) custom = true;
        }

    	// rowAttr is reused: ht is read after customFormat, so when rowHeight is true it holds the
    	// height text.
    	idx = attributes.getIndex( "ht" );
        if ( -1 != idx ) {
            rowAttr = attributes.getValue( idx );
            rowHeight = true;
        }

    	idx = attributes.getIndex( "hidden" );
        boolean hidden = -1 != idx && isTrue( attributes.getValue( idx ) );

        // A row advances by one from the previous row and jumps forward to r when r is larger, but
        // never goes back. With rowIndex at 4, r="10" gives 9, while r="3" gives 5.
        rowIndex++;

        if ( (-1 != rowIdx) && ( rowIdx > rowIndex ) ) {
            rowIndex = rowIdx;
        }

        // Rows at index 0xffff (65535) or above are not created; currentRow stays null, so their
        // cells are skipped.
        if ( rowIndex < 0xffff ) {
            currentRow = sheet.createRow(rowIndex);
            if ( rowHeight ) {

                float lrowHeight = Float.valueOf(rowAttr).floatValue();

                currentRow.setHeightInPoints(lrowHeight);
            } 
            if ( hidden ) currentRow.setHidden(true);
            // A row style applies only with customFormat "1" or "true". An s attribute on its own is
            // ignored.
            if ( custom ) {
                if (cellStyle != null) {
                    int     index = Integer.valueOf( cellStyle ).intValue();
                    if ( index >= 0 && index < styleTable.size() ) {
                        CellStyle cfe2;
                        cfe2 = cellStyles.getCellXf(index);
                        if ( cfe2 != null ) {
                            currentRow.setRowStyle(cfe2); 
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否允许解析该部件
     */
    @Override
    protected boolean isValid() {

        boolean            allowed = false;

        // Returns false when the constructor returned early, because name is only set after its
        // null checks; otherwise the result depends on packageReader opening the named entry.
        if ( ( packageReader != null ) && ( name != null ) ) {
            allowed = packageReader.openEntry(name);
        }
        return allowed;
    }
    

    /**
     * 读单元格元素数据（列）          
     */
    protected void readColumns( Attributes attributes ) {

        int                    idx = -1;
        int                    left = 0;
        // Holds the last column index of the definition (max - 1), not a width.
        int                    width = 0;
        double                 cellWidth = 0;
        String                 columnValue = null;

        // A col element is used only when min, max and width are all present; if any of them is
        // missing, the element is skipped.
        if ( sheet == null ) return;

        // 起始列超过50后不再读取列宽
        if ( colLimitReached ) return;

        // min attr
    	idx = attributes.getIndex( "min" );
        if ( -1 != idx ) {
            columnValue = attributes.getValue( idx );
            left = Integer.valueOf(columnValue).intValue() - 1;
        } else {

            return;
        }
        // max attr
    	idx = attributes.getIndex( "max" );
        if ( -1 != idx ) {
            columnValue = attributes.getValue( idx );
            width = Integer.valueOf(columnValue).intValue() - 1;
        } else {

            return;
        }
        // width attr
    	idx = attributes.getIndex( "width" );
        if ( -1 != idx ) {
            columnValue = attributes.getValue( idx );

            cellWidth = Double.valueOf(columnValue).doubleValue();
            // The width in characters is scaled by 256 for setColumnWidth, e.g. 9.14 becomes
            // 2339.84 and is cast to 2339.
            cellWidth *= 256;
        }  else {

            return;
        }

        // A definition starting after column index 50 sets colLimitReached, so this element and
        // every later col element are ignored.
        if ( left > 50 ) {
            colLimitReached = true;
            return;
        }

        // 每个定义最多设置51列
        if ( width - left > 50 ) width = left + 50;
        
    	idx = attributes.getIndex( "hidden" );
        boolean hidden = -1 != idx && isTrue( attributes.getValue( idx ) );

        int     col;
        // The range is inclusive: with min=1 and max=16384 it is cut to columns 0..50, so one
        // element sets at most 51 columns.
        for ( col = left; col <= width; col++ ) {
            sheet.setColumnWidth(col, (int )cellWidth);
            if ( hidden ) sheet.setColumnVisible(col, true);
        }

        return;
    }

    /**
     *  加入文本
     */
    protected void appendText( String text ) {

        // Null text is ignored; otherwise the text is joined onto any formula text already held.
        if ( text == null ) return;

        if ( cellText != null ) {
            cellText += text;
        } else {
            cellText = new String( text );
        }
    }

    /**
     * 读取一个合并的单元格数据
     */
    protected void readMergeCell(Attributes attributes)
    {
    	int attrIndex;
        // The ref is split at ':' and each end is normalised, so columns past IV are clamped
        // before CellRangeParser builds the range; a null range adds no merge.
        if ( sheet == null ) return;
    	attrIndex = attributes.getIndex( "ref" );
        if ( -1 != attrIndex ) {
            String mergeRef = attributes.getValue(attrIndex);
            String refs[] = mergeRef.split(":");

            String mergeStart = normalizeCellRef(refs[0]);
            String mergeEndl = normalizeCellRef(refs[1]);
            CellRange crange;
            crange = com.lanrobex.office.eio.ss.util.CellRangeParser.parse(mergeStart + ':' + mergeEndl);
            if (crange != null) {
                sheet.addMergedRegion(crange);
            }
        }
    }

    private String normalizeCellRef( String ref ) {

        boolean                    fixed = false;

        // A reference ending in #REF! is rejected with an IllegalArgumentException, which
        // propagates out of readMergeCell.
        if ( ref.endsWith( "#REF!" ) ) {
            throw new IllegalArgumentException( "Cell reference invalid: " + ref );
        }

        // The second part returned by splitParts is taken as the column letters, and a leading $
        // is removed before the index check.
        String tmpRef = CellReference.splitParts( ref )[1];

        
        if ( tmpRef.length() < 1 ) {
            throw new IllegalArgumentException( "Invalid Formula cell reference: '" + ref + "'" );
        }

        fixed = ( tmpRef.charAt(0) == '$' )?(true):(false);
        if ( fixed ) tmpRef = tmpRef.substring(1);

        // A column past 255 is replaced by IV, the 256th column, so "XFD1" becomes "IV1".
        if ( CellReference.columnIndexOf( tmpRef ) > 255 ) {
            ref = ref.replace( tmpRef, "IV" );
        }
        return ref;
    }

    protected void readPane( Attributes attributes ) {

        String               valueStr;
        int                  idx = 0;
        boolean              frozen = false;
        
        if ( sheet == null ) return;

        // Only frozen and frozenSplit panes are applied; split panes, and panes without a state
        // attribute, are ignored.
        idx = attributes.getIndex( "state" );
        if ( -1 != idx ) {
            valueStr = attributes.getValue( idx );
            if ( (valueStr.compareTo("frozenSplit") == 0) ||
                    (valueStr.compareTo("frozen") == 0)) { 
                frozen = true;
            }
        }

        // 获取冻结窗格
        if ( frozen ) {
            int xSplit = 0;
            int ySplit = 0;
            int startColumn = 0;

            // A missing xSplit or ySplit counts as 0.
            idx = attributes.getIndex( "xSplit" );
            if ( -1 != idx ) {
                valueStr = attributes.getValue( idx );
                xSplit = Integer.valueOf(valueStr).intValue();
            } else xSplit = 0;

            idx = attributes.getIndex( "ySplit" );
            if ( -1 != idx ) {
                valueStr = attributes.getValue( idx );
                ySplit = Integer.valueOf(valueStr);
            } else ySplit = 0;

            idx = attributes.getIndex( "topLeftCell" );
            if ( -1 != idx ) {
                valueStr = attributes.getValue( idx );
                // Only the column of topLeftCell is used, e.g. "C5" gives 2; the top row passed to
                // createFreezePane is ySplit.
                startColumn = parseColumnIndex( valueStr );
            } else startColumn = 0;

            sheet.createFreezePane(xSplit, ySplit, startColumn, ySplit);
        }
    }
    
    protected void readSheetView(Attributes attributes) {
    	if (sheet == null) return;
    	
    	// Gridlines are shown when showGridLines is absent or has any value other than exactly
    	// "0".
    	int attrIndex = attributes.getIndex("showGridLines");
    	if (-1 == attrIndex) {
    		sheet.setDisplayGridlines(true);
    	}
    	else {
    		String gridLines = attributes.getValue(attrIndex);
    		if (gridLines.compareTo("0") != 0) {
    			sheet.setDisplayGridlines(true);
    		}
    		else {
    			sheet.setDisplayGridlines(false);
    		}
    	}
    }

    /**
     * 读取工作表默认列宽与行高
     */
    protected void readSheetFormat(Attributes attributes)
    {
        if (sheet == null) return;

        // Default Column Width attr
        String columnWidthValue = attributes.getValue("defaultColWidth");
        if (columnWidthValue != null) {
            // defaultColWidth is rounded to whole characters, e.g. 8.43 gives 8.
            int columnWidth = Math.round(Float.valueOf(columnWidthValue).floatValue());
            sheet.setDefaultColumnWidth(columnWidth);
        }
        
        // Default Row Height attr
        String rowHeightValue = attributes.getValue("defaultRowHeight");
        if (rowHeightValue != null) {
            // defaultRowHeight is passed through as points.
            float rowHeight = Float.valueOf(rowHeightValue);
            sheet.setDefaultRowHeightInPoints(rowHeight);
        }
    }

    /**
     * 写入公式文本
     */
    protected void flushText()
    {
        // Called only from setCellValue, after its null check on currentCell. If setCellFormula
        // throws, the cell is still set to type 2 (formula) before the cached value is written.
        if (cellText != null) {
            try {
                currentCell.setCellFormula(cellText);
            } catch (Exception e) {
                currentCell.setCellType(2); 
            } 
        }
    }
    
    public boolean hasDrawing() {
        return inDrawing;
    }
    
    
    /**
     * Creates a new object to parse an XLSX sheet.
     */
    public DrawingsPart(PictureTable styletable,
                                 Sheet sheet,
                                 StylesPart shrdstr,
                                 StylesReader cellstypes,
                                 String name
                                 ) {
        super();

        // If sheet, styletable or cellstypes is null, the fields keep their defaults (state 0,
        // name null), so isValid returns false and the sheet is never put into loading mode.
        if ( ( sheet == null ) || 
             ( styletable == null ) || 
             ( cellstypes == null ) ) return;

        this.sharedStrings = shrdstr;
        this.cellStyles    = cellstypes;
        this.styleTable    = styletable;
        this.sheet         = sheet;
        state              = 0;
        rowIndex           = -1;
        lastRowSeq         = 0;
        sharedStringRef    = false;
        textList = null;
        inChartsheet       = false;
        defaultLimit       = 5;
        lastIndex          = -1;
        lastRef            = null;
        this.name          = new String(name);
        cellText           = null;
        colLimitReached    = false;
        
        // Loading mode stays on until the closing worksheet or chartsheet element calls
        // endLoading.
        this.sheet.setLoading(true);
        
        inDrawing = false;
        idList = null;
    }

}
