/*
 * Builds a worksheet's pictures and charts from its drawing part. extract looks up the drawing
 * through the sheet's relationships, loads the drawing XML and its own .rels, and walks each
 * xdr:twoCellAnchor. A picture's bytes are read from the document zip and decoded into a Picture.
 * A chart's XML file is located and turned into a Chart by extractChart, which maps the plot
 * element into a dataset and builds the chart with ChartFactory. Every part is fetched through the
 * Dom singleton's parsed documents and zip, so that document must already be open before extract
 * runs.
 */
package com.lanrobex.edit.excel07.dom.extract;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.chart.Chart;
import com.lanrobex.chart.ChartFactory;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.general.PieCategoryDataset;
import com.lanrobex.chart.general.PieDataset;
import com.lanrobex.chart.general.ScatterDataset;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.dom.RelDoc;
import com.lanrobex.edit.excel07.ui.entity.Picture;
import com.lanrobex.edit.excel07.ui.entity.Sheet;
import com.lanrobex.edit.excel07.ui.entity.SheetChart;
import com.lanrobex.global.picture.PictureService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Results are not returned. extract adds them to the given Sheet, and each instance handles the
 * one drawing reference it was built with.
 */
public class ExtractDrawing implements Extract {
    /**
     * The worksheet element whose r:id attribute names the drawing relationship; extract reads
     * that attribute unchecked, so the node must carry it.
     */
    private Node nodeInWorkSheet;
    private Sheet sheet;
    /**
     * Relationships of the worksheet part, used to turn the drawing's r:id into a relative target
     * path.
     */
    private RelDoc relDoc;
    /**
     * Prefix joined directly in front of relationship targets, so it must end in the separator
     * that the targets expect; no "/" is inserted between them.
     */
    private String sheetPath;

    /**
     * Only stores its arguments; nothing is read or parsed until extract is called.
     */
    public ExtractDrawing(Node nodeInWorkSheet, Sheet sheet, RelDoc relDoc, String sheetPath) {
        this.nodeInWorkSheet = nodeInWorkSheet;
        this.sheet = sheet;
        this.relDoc = relDoc;
        this.sheetPath = sheetPath;
    }

    @Override
    public String extract() {
        // Resolve the drawing part: the worksheet's r:id is looked up in the sheet relationships
        // and the target is appended to sheetPath. A node without r:id makes getNamedItem return
        // null and this chain throw.
        String rId = nodeInWorkSheet.getAttributes().getNamedItem("r:id")
                .getNodeValue();
        String target = relDoc.getTargetById(rId);
        String path = sheetPath + target;
        Document drawDocument = Dom.getInstance().getDocument(path);
        // Split the drawing path into its folder and its name to find its relationship part. With
        // sheetPath "xl/worksheets/" and target "../drawings/drawing1.xml", drawPath is
        // "xl/worksheets/../drawings/" and fileName is "/drawing1.xml", keeping its leading slash.
        int endIndex = path.lastIndexOf('/');
        String drawPath = path.substring(0, endIndex + 1);
        String fileName = path.substring(endIndex);
        // The slash kept in fileName separates "_rels" from the name, so the example gives
        // "xl/worksheets/../drawings/_rels/drawing1.xml.rels".
        String drawRel = drawPath + "_rels" + fileName + ".rels";
        Document drawRelDoc = Dom.getInstance().getDocument(drawRel);
        // These drawing relationships resolve the picture r:embed and chart r:id values found
        // inside anchors, not the worksheet ones held in relDoc.
        RelDoc drawDoc = new RelDoc(drawRelDoc);
        // Only two-cell anchors are read; other anchor element names in the drawing produce no
        // picture or chart.
        NodeList cellList = drawDocument.getElementsByTagName("xdr:twoCellAnchor");
        NodeList listInCell;
        Node cellItem;
        int firstRow;
        int firstCol;
        int lastRow;
        int lastCol;
        String nodeName;
        String startRow;
        String startCol;
        String endRow;
        String endCol;
        String relString;
        int pictureType;
        String imageUrl;

        // The corner values are reset for each anchor so that one anchor's xdr:from and xdr:to
        // never mix with another's.
        for (int i = 0; i < cellList.getLength(); i++) {
            listInCell = cellList.item(i).getChildNodes();
            startRow = null;
            startCol = null;
            endRow = null;
            endCol = null;

            // Children are scanned in document order. The content element is handled only if it
            // comes after both xdr:from and xdr:to, because the check below fires only once all
            // four corner strings are set.
            for (int j = 0; j < listInCell.getLength(); j++) {
                cellItem = listInCell.item(j);
                // getElementsByTagName searches descendants, so the first xdr:col and xdr:row
                // under the corner element are used. A corner missing either one, or with no text,
                // throws and aborts the whole extract.
                if (cellItem.getNodeName().equals("xdr:from")) {
                    startCol = ((Element) cellItem).getElementsByTagName("xdr:col")
                            .item(0).getFirstChild().getNodeValue();
                    startRow = ((Element) cellItem).getElementsByTagName("xdr:row")
                            .item(0).getFirstChild().getNodeValue();
                }
                if (cellItem.getNodeName().equals("xdr:to")) {
                    endCol = ((Element) cellItem).getElementsByTagName("xdr:col")
                            .item(0).getFirstChild().getNodeValue();
                    endRow = ((Element) cellItem).getElementsByTagName("xdr:row")
                            .item(0).getFirstChild().getNodeValue();
                }
                // True for every child after both corners are known, including xdr:to itself and
                // any trailing elements; only the xdr:pic and xdr:graphicFrame names below do
                // anything. A non-integer corner value throws NumberFormatException here, outside
                // any catch.
                if (startRow != null && startCol != null && endRow != null && endCol != null) {
                    firstRow = Integer.parseInt(startRow);
                    firstCol = Integer.parseInt(startCol);
                    lastRow = Integer.parseInt(endRow);
                    lastCol = Integer.parseInt(endCol);
                    nodeName = cellItem.getNodeName();
                    // For a picture, the first a:blip's r:embed is resolved through the drawing
                    // relationships and made absolute against sheetPath before it is looked up in
                    // the zip.
                    if (nodeName.equals("xdr:pic")) {
                        // xdr:pic
                        relString = ((Element) cellItem).getElementsByTagName("a:blip").item(0)
                                .getAttributes().getNamedItem("r:embed").getNodeValue();
                        imageUrl = DomUtil.getAbsolutePath(sheetPath + drawDoc.getTargetById(relString));
                        // A null from getAbsolutePath skips the picture without error.
                        if (imageUrl != null) {
                            try {
                                // The type is the text after the last dot, upper-cased:
                                // "xl/media/image1.png" gives "PNG". A name missing from
                                // PictureType makes valueOf throw IllegalArgumentException, which
                                // the catch below turns into a skipped picture.
                                String[] tokens = imageUrl.split("\\.");
                                pictureType = PictureService.PictureType.valueOf(
                                        tokens[tokens.length - 1].toUpperCase()).getValue();
                                ZipFile documentZipFile = Dom.getInstance().getDocZipFile();
                                // The zip entry name must equal imageUrl exactly. When there is no
                                // such entry, continue moves on to the next child of the same
                                // anchor, not to the next anchor.
                                ZipEntry pic = documentZipFile.getEntry(imageUrl);
                                if (pic == null) {
                                    continue;
                                }
                                // The bytes are decoded with the type taken from the extension. A
                                // null bitmap means nothing is added, and no error is raised.
                                byte[] imgData = PictureService.getImgData(documentZipFile.getInputStream(pic));
                                Bitmap bitmap = PictureService.convertToBitmap(imgData, pictureType);
                                if (null != bitmap) {
                                    // The Picture keeps the anchor's zero-based start and end cell
                                    // indices as read, not pixel positions.
                                    Picture picture = new Picture(bitmap, firstRow, firstCol, lastRow, lastCol,
                                            sheet);

                                    sheet.addPicture(picture);
                                }
                            } catch (IOException e) {
                                // unreadable image: skipped
                            } catch (IllegalArgumentException e) {
                                // unsupported image type: skipped
                            }
                        }
                    } else if (nodeName.equals("xdr:graphicFrame")) {
                        // xdr:graphicFrame
                        Rect rect = new Rect();
                        // The Rect carries cell indices, not pixels: left and right are the first
                        // and last columns, top and bottom the first and last rows of the anchor.
                        rect.left = firstCol;
                        rect.top = firstRow;
                        rect.right = lastCol;
                        rect.bottom = lastRow;
                        // Only the first c:chart descendant of the frame is used. A frame without
                        // one, or without its r:id, throws outside the try below and ends extract.
                        String rid = ((Element) cellItem).getElementsByTagName("c:chart").item(0)
                                .getAttributes().getNamedItem("r:id").getNodeValue();
                        String relTarget = drawDoc.getTargetById(rid); // "../charts/chart1.xml"
                        // A relationship id with no target skips this frame quietly.
                        if(relTarget != null){
                            try {
                                // The text after the relationship target's last "/" is taken as
                                // the chart file name, e.g. "../charts/chart1.xml" gives
                                // "chart1.xml". A chart that cannot be read is dropped by the
                                // catch below, and only this chart.
                                Chart chart = extractChart(relTarget.substring(relTarget.lastIndexOf('/') + 1));
                                // extractChart returns null when no supported plot type is found
                                // or when its own parsing fails, and in both cases nothing is
                                // added to the sheet.
                                if(chart != null) {
                                    SheetChart sheetChart = new SheetChart(sheet, chart, rect);
                                    sheet.addChart(sheetChart);
                                }
                            } catch (Exception e) {
                                // chart that cannot be read is skipped
                            }
                        }
                    }

                }
            }
        }

        // The result is always null; callers get the pictures and charts only through the sheet's
        // addPicture and addChart.
        return null;
    }

    /**
     * Scans the document zip for a chart part named targetName, parses it, and returns a Chart for
     * the first supported plot element found, or null. Any exception inside is caught and printed
     * and yields null, so callers never see a half-built chart.
     */
    private Chart extractChart(String targetName) throws Exception {
        Chart chart = null;
        try {
            // Set once any scatter x label fails to parse as a number. It is declared outside the
            // entry, plot and series loops, so once set, every later scatter series in this call
            // also uses sequence numbers for x.
            boolean flag = false;
            ZipFile zipFile = Dom.getInstance().getDocZipFile();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // Entries are read in zip order. An entry matches when its name starts with
            // "xl/charts" and ends with targetName, so "chart1.xml" matches
            // "xl/charts/chart1.xml". If a matching part has no supported plot, the scan continues
            // with later entries.
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().startsWith("xl/charts")
                        && entry.getName().endsWith(targetName)) {
                    ZipEntry chartEntry = entry;
                    Document chartDoc = Dom.getInstance().getDocument(chartEntry.getName());
                    // Only the first c:chartSpace is read. A part without one leaves chartNode
                    // null, and the exception ends the method through the outer catch.
                    Node chartNode = chartDoc.getElementsByTagName("c:chartSpace").item(0);
                    NodeList chartList = chartNode.getChildNodes();

                    for (int chartIndex = 0; chartIndex < chartList.getLength(); chartIndex++) {
                        Node inChartList = chartList.item(chartIndex);
                        if (inChartList.getNodeName().equals("c:chart")) {
                            ArrayList<Node> nodePlotArea = getChildNodesByTagName(
                                    inChartList, "c:plotArea");
                            // Only the first c:plotArea under c:chart is read; its direct children
                            // are the plot elements tested below, in document order.
                            NodeList nodeCharts = nodePlotArea.get(0).getChildNodes();

                            for (int nodeChartIndex = 0; nodeChartIndex < nodeCharts
                                    .getLength(); nodeChartIndex++) {
                                Node nodeChart = nodeCharts.item(nodeChartIndex);
                                // Bar, line and area plots share one category parse: each value is
                                // keyed by its series (row) and its category (column), and the
                                // ChartFactory call is chosen by the element name afterwards.
                                if (nodeChart.getNodeName().equals("c:barChart")
                                        || nodeChart.getNodeName().equals("c:lineChart")
                                        || nodeChart.getNodeName().equals("c:areaChart")) {
                                    String nodeChartName = nodeChart.getNodeName();
                                    // One dataset collects the points of every c:ser in this plot,
                                    // so the chart is built only after all series are read.
                                    CategoryDataset dataset = new CategoryDataset();
                                    ArrayList<Node> serNodes = getChildNodesByTagName(
                                            nodeChart, "c:ser");
                                    // Each series must have a c:val child, or get(0) throws and
                                    // the method returns null. c:cat and c:tx are optional and are
                                    // checked for emptiness below.
                                    for (int serIndex = 0; serIndex < serNodes.size(); serIndex++) {
                                        ArrayList<Node> valNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:val");
                                        ArrayList<Node> catNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:cat");
                                        ArrayList<Node> txNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:tx");
                                        NodeList valChildNodes = valNodes.get(0)
                                                .getChildNodes();
                                        String rowKey = null;
                                        String columnKey = null;
                                        String value = null;
                                        String idx = null;
                                        String tempKeyString = null;
                                        ArrayList<String> tempKey;
                                        NodeList catChildNodes = null;
                                        NodeList txChildNodes = null;
                                        // Empty branches leave catChildNodes or txChildNodes null,
                                        // which later selects the idx fallback for the column key
                                        // and the 1-based series number for the row key.
                                        if (catNodes == null || catNodes.size() == 0) {
                                        } else {
                                            catChildNodes = catNodes.get(0)
                                                    .getChildNodes();
                                        }
                                        if (txNodes == null || txNodes.size() == 0) {
                                        } else {
                                            txChildNodes = txNodes.get(0)
                                                    .getChildNodes();
                                        }
                                        // Every child of c:val is expected to hold a c:numCache. A
                                        // child without one, such as a c:numRef that holds only a
                                        // formula, makes get(0) throw and ends the whole chart.
                                        for (int j = 0; j < valChildNodes.getLength(); j++) {
                                            Node valNode = valChildNodes.item(j);
                                            ArrayList<Node> numNodes = getChildNodesByTagName(
                                                    valNode, "c:numCache");
                                            ArrayList<Node> ptNodes = getChildNodesByTagName(
                                                    numNodes.get(0), "c:pt");
                                            for (int ptIndex = 0; ptIndex < ptNodes
                                                    .size(); ptIndex++) {
                                                Node ptNode = ptNodes.get(ptIndex);
                                                ArrayList<Node> vNodes = getChildNodesByTagName(
                                                        ptNode, "c:v");
                                                value = vNodes.get(0).getFirstChild()
                                                        .getNodeValue();
                                                // tempKey is rebuilt for every value point, and
                                                // category labels are matched to the point through
                                                // the idx attribute rather than by position.
                                                tempKey = new ArrayList<String>();
                                                idx = ptNode.getAttributes().getNamedItem(
                                                        "idx").getNodeValue();
                                                // The column key joins, without a separator, the c:v
                                                // text of every category point with the same idx
                                                // across all c:lvl levels, in document order. For
                                                // example, level points "Q1" and "East" at idx 0
                                                // give "Q1East". A single-level c:strCache or
                                                // c:numCache under a c:cat child counts as one
                                                // level.
                                                if (catChildNodes != null) {
                                                    for (int catIndex = 0; catIndex < catChildNodes
                                                            .getLength(); catIndex++) {
                                                        Node catChildNode = catChildNodes
                                                                .item(catIndex);
                                                        ArrayList<Node> lvlNodes = getLevelNodes(catChildNode);
                                                        for (int lvlIndex = 0; lvlIndex < lvlNodes
                                                                .size(); lvlIndex++) {
                                                            Node lvlNode = lvlNodes
                                                                    .get(lvlIndex);
                                                            ArrayList<Node> ptNodesList = getChildNodesByTagName(
                                                                    lvlNode, "c:pt");
                                                            for (int ptListIndex = 0; ptListIndex < ptNodesList
                                                                    .size(); ptListIndex++) {
                                                                Node inPtNodesList = ptNodesList
                                                                        .get(ptListIndex);
                                                                // Unlike the pie branch, there is no break here, so
                                                                // several c:pt with the same idx in one level each
                                                                // add their text to the key.
                                                                if (inPtNodesList
                                                                        .getAttributes()
                                                                        .getNamedItem("idx")
                                                                        .getNodeValue()
                                                                        .equals(idx)) {
                                                                    ArrayList<Node> ptChild = getChildNodesByTagName(
                                                                            inPtNodesList,
                                                                            "c:v");
                                                                    tempKey.add(ptChild
                                                                            .get(0)
                                                                            .getFirstChild()
                                                                            .getNodeValue());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // The joined key is rebuilt after all category
                                                    // children are scanned. When no category point
                                                    // shares the idx, the key is the empty string, not
                                                    // idx.
                                                    StringBuilder sb = new StringBuilder();
                                                    for (int i = 0; i < tempKey.size(); i++) {
                                                        sb.append(tempKey.get(i));
                                                    }
                                                    tempKeyString = sb.toString();
                                                    columnKey = tempKeyString;
                                                } else {
                                                    // With no c:cat, the raw idx text becomes the column
                                                    // key: the point with idx "2" lands in column "2".
                                                    columnKey = idx;
                                                }
                                                if (txChildNodes == null) {
                                                    // An unnamed series gets its 1-based position as its
                                                    // row key, so the third c:ser without c:tx is row
                                                    // "3".
                                                    rowKey = Integer.toString(serIndex + 1);
                                                } else {
                                                    // Every child of c:tx must hold c:strCache with at
                                                    // least one c:pt and c:v, or get(0) throws and the
                                                    // chart is dropped. When several children qualify,
                                                    // the last one names the series.
                                                    for (int txIndex = 0; txIndex < txChildNodes
                                                            .getLength(); txIndex++) {
                                                        Node txChildNode = txChildNodes
                                                                .item(txIndex);
                                                        ArrayList<Node> strNodes = getChildNodesByTagName(
                                                                txChildNode, "c:strCache");
                                                        ArrayList<Node> ptNodeList = getChildNodesByTagName(
                                                                strNodes.get(0), "c:pt");
                                                        ArrayList<Node> cvNodes = getChildNodesByTagName(
                                                                ptNodeList.get(0), "c:v");
                                                        rowKey = cvNodes.get(0)
                                                                .getFirstChild()
                                                                .getNodeValue();
                                                    }
                                                }
                                                // A c:v that is not a valid double throws
                                                // NumberFormatException, which the outer catch turns
                                                // into a null chart.
                                                dataset.addValue(Double.parseDouble(value),
                                                        rowKey, columnKey);
                                            }
                                        }
                                    }

                                    // c:barDir decides the orientation. A value other than "col"
                                    // or "bar" returns nothing here, and the scan moves on to the
                                    // next plot element, since the later tests do not match a bar
                                    // chart.
                                    if (nodeChartName.equals("c:barChart")) {
                                        ArrayList<Node> dirNodes = getChildNodesByTagName(
                                                nodeChart, "c:barDir");
                                        String dir = dirNodes.get(0).getAttributes()
                                                .getNamedItem("val").getNodeValue();
                                        if (dir.equals("col")) {// 竖的
                                            chart = ChartFactory.createCategoryChart(
                                                    "Category Chart", "", "", dataset, true);
                                            return chart;
                                        } else if (dir.equals("bar")) {// 横着的
                                            chart = ChartFactory.createHorizonCategoryChart(
                                                    "HorizonCategory Chart", "", "", dataset,
                                                    true);
                                            return chart;
                                        }
                                    }
                                    // Line and area plots reuse the same dataset and differ only
                                    // in the factory method called.
                                    if (nodeChartName.equals("c:lineChart")) {
                                        chart = ChartFactory.createLineChart("Line Chart",
                                                "", "", dataset, true);
                                        return chart;
                                    }
                                    if (nodeChartName.equals("c:areaChart")) {
                                        chart = ChartFactory.createAreaChart("Area Chart", "",
                                                "", dataset, true);
                                        return chart;
                                    }

                                }
                                // A pie plot reads only its first c:ser; further series are
                                // ignored. At least one series with a c:val is required, or get(0)
                                // throws.
                                if (nodeChart.getNodeName().equals("c:pieChart")) {
                                    PieDataset dataset = new PieDataset();
                                    String title = "pie Chart";
                                    ArrayList<Node> serNodes = getChildNodesByTagName(
                                            nodeChart, "c:ser");
                                    ArrayList<Node> valNodes = getChildNodesByTagName(
                                            serNodes.get(0), "c:val");
                                    ArrayList<Node> catNodes = getChildNodesByTagName(
                                            serNodes.get(0), "c:cat");
                                    // Pie keys are category labels only; there is no row key.
                                    NodeList valChildNodes = valNodes.get(0).getChildNodes();
                                    String key = null;
                                    String value = null;
                                    String idx = null;
                                    String tempKeyString = null;
                                    ArrayList<String> tempKey;
                                    NodeList catChildNodes = null;
                                    if (catNodes == null || catNodes.size() == 0) {
                                    } else {
                                        catChildNodes = catNodes.get(0).getChildNodes();
                                    }
                                    // As in the category branch, each child of c:val must contain
                                    // a c:numCache with c:pt entries holding c:v text.
                                    for (int j = 0; j < valChildNodes.getLength(); j++) {
                                        Node valNode = valChildNodes.item(j);
                                        ArrayList<Node> numNodes = getChildNodesByTagName(
                                                valNode, "c:numCache");
                                        ArrayList<Node> ptNodes = getChildNodesByTagName(
                                                numNodes.get(0), "c:pt");
                                        for (int ptIndex = 0; ptIndex < ptNodes.size(); ptIndex++) {
                                            Node ptNode = ptNodes.get(ptIndex);
                                            ArrayList<Node> vNodes = getChildNodesByTagName(
                                                    ptNode, "c:v");
                                            value = vNodes.get(0).getFirstChild()
                                                    .getNodeValue();
                                            tempKey = new ArrayList<String>();
                                            idx = ptNode.getAttributes().getNamedItem("idx")
                                                    .getNodeValue();
                                            // Without categories the idx text is the slice key,
                                            // for example "0", "1", "2".
                                            if (catChildNodes == null) {
                                                key = idx;
                                            } else {
                                                // Inside each level the first c:pt whose idx matches
                                                // adds its label and stops (break), so each level
                                                // adds at most one piece to the key.
                                                for (int catIndex = 0; catIndex < catChildNodes
                                                        .getLength(); catIndex++) {
                                                    Node catChildNode = catChildNodes
                                                            .item(catIndex);
                                                    ArrayList<Node> lvlNodes = getLevelNodes(catChildNode);
                                                    for (int lIndex = 0; lIndex < lvlNodes
                                                            .size(); lIndex++) {
                                                        ArrayList<Node> ptLvlNodes = getChildNodesByTagName(
                                                                lvlNodes.get(lIndex), "c:pt");
                                                        for (int ptLvlIndex = 0; ptLvlIndex < ptLvlNodes
                                                                .size(); ptLvlIndex++) {
                                                            Node ptLvlNode = ptLvlNodes
                                                                    .get(ptLvlIndex);
                                                            if (ptLvlNode.getAttributes()
                                                                    .getNamedItem("idx")
                                                                    .getNodeValue()
                                                                    .equals(idx)) {
                                                                ArrayList<Node> ptLvlChild = getChildNodesByTagName(
                                                                        ptLvlNode, "c:v");
                                                                tempKey.add(ptLvlChild.get(0)
                                                                        .getFirstChild()
                                                                        .getNodeValue());
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // The key is rebuilt after each category child from
                                                    // the labels gathered so far, so after the last
                                                    // child it joins the labels of all levels in
                                                    // document order.
                                                    StringBuilder sb = new StringBuilder();
                                                    for (int i = 0; i < tempKey.size(); i++) {
                                                        sb.append(tempKey.get(i));
                                                    }
                                                    tempKeyString = sb.toString();
                                                    key = tempKeyString;
                                                }

                                            }
                                            // setValue is called once per value point; when two
                                            // points end up with the same key, what happens
                                            // depends on PieDataset.
                                            dataset.setValue(key, Double.parseDouble(value));
                                        }

                                    }
                                    // The pie chart is returned right after its plot element, so
                                    // plot elements that follow it are never read.
                                    chart = ChartFactory.createPieChart(title, dataset, true);
                                    return chart;
                                }

                                // A scatter plot turns each series into one x and one y array.
                                // Series are named by their 1-based position; the c:tx text is not
                                // used as a name.
                                if (nodeChart.getNodeName().equals("c:scatterChart")) {
                                    ScatterDataset dataset = new ScatterDataset();
                                    String title = "Scatter Chart";
                                    ArrayList<Node> serNodes = getChildNodesByTagName(
                                            nodeChart, "c:ser");
                                    // Each point adds exactly one x and one y in every branch
                                    // below, which keeps both lists the same length as getDatas
                                    // requires. Both lists are emptied at the start of each
                                    // series.
                                    ArrayList<Double> xValues = new ArrayList<Double>();
                                    ArrayList<Double> yValues = new ArrayList<Double>();

                                    // xValues and yValues are cleared per series, but flag is not,
                                    // so the choice between numeric and sequence x values carries
                                    // into later series.
                                    for (int serIndex = 0; serIndex < serNodes.size(); serIndex++) {
                                        xValues.clear();
                                        yValues.clear();
                                        ArrayList<Node> xValNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:xVal");
                                        ArrayList<Node> yValNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:yVal");
                                        ArrayList<Node> txNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:tx");
                                        // Both c:xVal and c:yVal are required; a series missing
                                        // either throws at get(0) and the chart comes back as
                                        // null.
                                        NodeList xValChildNodes = xValNodes.get(0)
                                                .getChildNodes();
                                        NodeList yValChildNodes = yValNodes.get(0)
                                                .getChildNodes();
                                        String xValue = null;
                                        String yValue = null;
                                        String idx = null;
                                        // Points are driven by the y values. An x label is looked
                                        // up by the y point's idx, so an x point with no matching
                                        // y point is never read.
                                        for (int j = 0; j < yValChildNodes.getLength(); j++) {
                                            Node valNode = yValChildNodes.item(j);
                                            ArrayList<Node> numNodes = getChildNodesByTagName(
                                                    valNode, "c:numCache");
                                            ArrayList<Node> ptNodes = getChildNodesByTagName(
                                                    numNodes.get(0), "c:pt");
                                            for (int ptIndex = 0; ptIndex < ptNodes.size(); ptIndex++) {
                                                Node ptNode = ptNodes.get(ptIndex);
                                                ArrayList<Node> vNodes = getChildNodesByTagName(
                                                        ptNode, "c:v");
                                                yValue = vNodes.get(0).getFirstChild()
                                                        .getNodeValue();
                                                // XValues gathers the x labels for one point; its
                                                // size decides between a numeric x and a sequence
                                                // number.
                                                ArrayList<String> XValues = new ArrayList<String>();
                                                idx = ptNode.getAttributes().getNamedItem("idx")
                                                        .getNodeValue();
                                                // Each child of c:xVal holds a c:multiLvlStrCache
                                                // or a single-level c:strCache or c:numCache. The
                                                // labels whose idx matches the current y point are
                                                // collected into XValues.
                                                for (int xIndex = 0; xIndex < xValChildNodes
                                                        .getLength(); xIndex++) {
                                                    Node xValChildNode = xValChildNodes
                                                            .item(xIndex);
                                                    ArrayList<Node> lvlNodes = getLevelNodes(xValChildNode);
                                                    for (int lvlIndex = 0; lvlIndex < lvlNodes
                                                            .size(); lvlIndex++) {
                                                        Node lvlNode = lvlNodes.get(lvlIndex);
                                                        ArrayList<Node> ptNodesList = getChildNodesByTagName(
                                                                lvlNode, "c:pt");
                                                        for (int ptListIndex = 0; ptListIndex < ptNodesList
                                                                .size(); ptListIndex++) {
                                                            Node inPtNodesList = ptNodesList
                                                                    .get(ptListIndex);
                                                            if (inPtNodesList
                                                                    .getAttributes()
                                                                    .getNamedItem("idx")
                                                                    .getNodeValue()
                                                                    .equals(idx)) {
                                                                ArrayList<Node> ptChild = getChildNodesByTagName(
                                                                        inPtNodesList, "c:v");
                                                                XValues.add(ptChild.get(0)
                                                                        .getFirstChild()
                                                                        .getNodeValue());
                                                            }
                                                        }
                                                    }
                                                }
                                                // More than one label means a multi-level category,
                                                // so the point's 1-based position is used: the
                                                // fourth point gets x = 4.0.
                                                if (XValues.size() > 1) {
                                                    xValues.add((double) (xValues.size() + 1));
                                                } else {
                                                    // After a parse failure every later point uses its
                                                    // position, so one series never mixes real x values
                                                    // with sequence numbers.
                                                    if (flag) {
                                                        xValues.add((double) (xValues.size() + 1));
                                                    } else {
                                                        // XValues.get(0) throws when no x label matched, and
                                                        // this also switches to sequence numbers, like a
                                                        // non-numeric label does.
                                                        try {
                                                            xValue = XValues.get(0);
                                                            xValues.add(Double
                                                                    .parseDouble(xValue));
                                                        } catch (Exception e) {
                                                            // non-numeric x values: fall back to sequence numbers
                                                            flag = true;
                                                            // Values already parsed are replaced by 1..n before
                                                            // the current point gets n+1. For x labels "1.5"
                                                            // then "abc": the list [1.5] becomes [1.0], then 2.0
                                                            // is added, giving [1.0, 2.0].
                                                            int length = xValues.size();
                                                            xValues.clear();
                                                            for (int i = 0; i < length; i++) {
                                                                xValues.add(i + 1.0);
                                                            }
                                                            xValues.add((double) (xValues.size() + 1));
                                                        }
                                                    }

                                                }
                                                // y is added only after x has been added in every
                                                // branch, so the two lists stay in step. A
                                                // non-numeric y throws and drops the whole chart.
                                                yValues.add(Double.parseDouble(yValue));
                                            }
                                        }
                                        // getDatas packs the series into a two-row array, x in row
                                        // 0 and y in row 1, before the lists are cleared for the
                                        // next series.
                                        double[][] datas = getDatas(xValues, yValues);
                                        dataset.addSeries(Integer.toString(serIndex + 1), datas);
                                    }
                                    // Every series of the scatter plot is in the dataset at this
                                    // point; the chart is returned without reading later plot
                                    // elements.
                                    chart = ChartFactory.createScatterChart(title,
                                            "", "", dataset, true);
                                    return chart;
                                }
                                // The doughnut plot uses the same row and column keys as the
                                // category branch, but it takes category labels only from a
                                // c:multiLvlStrCache.
                                if (nodeChart.getNodeName().equals("c:doughnutChart")) {
                                    PieCategoryDataset dataset = new PieCategoryDataset();
                                    String title = "Ring Chart";
                                    ArrayList<Node> serNodes = getChildNodesByTagName(
                                            nodeChart, "c:ser");
                                    for (int serIndex = 0; serIndex < serNodes.size(); serIndex++) {
                                        ArrayList<Node> valNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:val");
                                        ArrayList<Node> catNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:cat");
                                        ArrayList<Node> txNodes = getChildNodesByTagName(
                                                serNodes.get(serIndex), "c:tx");
                                        NodeList valChildNodes = valNodes.get(0)
                                                .getChildNodes();
                                        String rowKey = null;
                                        String columnKey = null;
                                        String value = null;
                                        String idx = null;
                                        String tempKeyString = null;
                                        ArrayList<String> tempKey;
                                        NodeList catChildNodes = null;
                                        NodeList txChildNodes = null;
                                        if (catNodes == null || catNodes.size() == 0) {
                                        } else {
                                            catChildNodes = catNodes.get(0)
                                                    .getChildNodes();
                                        }
                                        if (txNodes == null || txNodes.size() == 0) {
                                        } else {
                                            txChildNodes = txNodes.get(0)
                                                    .getChildNodes();
                                        }
                                        for (int j = 0; j < valChildNodes.getLength(); j++) {
                                            Node valNode = valChildNodes.item(j);
                                            ArrayList<Node> numNodes = getChildNodesByTagName(
                                                    valNode, "c:numCache");
                                            ArrayList<Node> ptNodes = getChildNodesByTagName(
                                                    numNodes.get(0), "c:pt");
                                            for (int ptIndex = 0; ptIndex < ptNodes.size(); ptIndex++) {
                                                Node ptNode = ptNodes.get(ptIndex);
                                                ArrayList<Node> vNodes = getChildNodesByTagName(
                                                        ptNode, "c:v");
                                                value = vNodes.get(0).getFirstChild()
                                                        .getNodeValue();
                                                tempKey = new ArrayList<String>();
                                                idx = ptNode.getAttributes().getNamedItem("idx")
                                                        .getNodeValue();
                                                if (catChildNodes != null) {
                                                    for (int catIndex = 0; catIndex < catChildNodes
                                                            .getLength(); catIndex++) {
                                                        Node catChildNode = catChildNodes
                                                                .item(catIndex);
                                                        // Every c:cat child must contain a
                                                        // c:multiLvlStrCache; a single-level c:strCache or
                                                        // c:numCache here makes get(0) throw, and the outer
                                                        // catch returns null.
                                                        ArrayList<Node> mulNodes = getChildNodesByTagName(
                                                                catChildNode,
                                                                "c:multiLvlStrCache");
                                                        ArrayList<Node> lvlNodes = getChildNodesByTagName(
                                                                mulNodes.get(0), "c:lvl");
                                                        for (int lvlIndex = 0; lvlIndex < lvlNodes
                                                                .size(); lvlIndex++) {
                                                            Node lvlNode = lvlNodes
                                                                    .get(lvlIndex);
                                                            ArrayList<Node> ptNodesList = getChildNodesByTagName(
                                                                    lvlNode, "c:pt");
                                                            for (int ptListIndex = 0; ptListIndex < ptNodesList
                                                                    .size(); ptListIndex++) {
                                                                Node inPtNodesList = ptNodesList
                                                                        .get(ptListIndex);
                                                                if (inPtNodesList
                                                                        .getAttributes()
                                                                        .getNamedItem("idx")
                                                                        .getNodeValue()
                                                                        .equals(idx)) {
                                                                    ArrayList<Node> ptChild = getChildNodesByTagName(
                                                                            inPtNodesList,
                                                                            "c:v");
                                                                    tempKey.add(ptChild
                                                                            .get(0)
                                                                            .getFirstChild()
                                                                            .getNodeValue());
                                                                }
                                                            }
                                                        }
                                                    }
                                                    StringBuilder sb = new StringBuilder();
                                                    for (int i = 0; i < tempKey.size(); i++) {
                                                        sb.append(tempKey.get(i));
                                                    }
                                                    tempKeyString = sb.toString();
                                                    columnKey = tempKeyString;
                                                } else {
                                                    columnKey = idx;
                                                }
                                                // Row keys follow the category rule: the last
                                                // qualifying c:tx child names the series, or else
                                                // its 1-based position does.
                                                if (txChildNodes == null) {
                                                    rowKey = Integer.toString(serIndex + 1);
                                                } else {
                                                    for (int txIndex = 0; txIndex < txChildNodes
                                                            .getLength(); txIndex++) {
                                                        Node txChildNode = txChildNodes
                                                                .item(txIndex);
                                                        ArrayList<Node> strNodes = getChildNodesByTagName(
                                                                txChildNode, "c:strCache");
                                                        ArrayList<Node> ptNodeList = getChildNodesByTagName(
                                                                strNodes.get(0), "c:pt");
                                                        ArrayList<Node> cvNodes = getChildNodesByTagName(
                                                                ptNodeList.get(0), "c:v");
                                                        rowKey = cvNodes.get(0)
                                                                .getFirstChild()
                                                                .getNodeValue();
                                                    }
                                                }
                                                // Each ring value is keyed by series and category,
                                                // as addValue does for the category charts.
                                                dataset.addValue(Double.parseDouble(value),
                                                        rowKey, columnKey);
                                            }
                                        }
                                    }
                                    // Built once all series of the doughnut plot have been read,
                                    // and then returned at once.
                                    chart = ChartFactory.createRingChart(title, dataset, true);
                                    return chart;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the chart lands here; chart is assigned only just before
            // each return, so the method then returns null.
            e.printStackTrace();
        }
        // Reached when no matching entry has a supported plot element, and then chart is still
        // null.
        return chart;
    }

    /**
     * Returns the direct children whose node name equals tagName exactly, prefix included, in
     * document order. Descendants further down are not searched, and the list is empty, not null,
     * when nothing matches. An element written with another prefix, such as "x:pt", is not found.
     */
    private ArrayList<Node> getChildNodesByTagName(Node node, String tagName) {
        NodeList nodeList = node.getChildNodes();
        ArrayList<Node> arrayNodeList = new ArrayList<Node>();
        for (int nodeIndex = 0; nodeIndex < nodeList.getLength(); nodeIndex++) {
            // Text and comment nodes never match a "c:..." tag name, so whitespace between
            // elements is filtered out here.
            if (nodeList.item(nodeIndex).getNodeName().equals(tagName)) {
                arrayNodeList.add(nodeList.item(nodeIndex));
            }
        }
        return arrayNodeList;
    }

    /**
     * Returns the c:lvl nodes of a c:multiLvlStrCache under node, or else its single-level
     * c:strCache and c:numCache nodes, each of which holds its c:pt points directly.
     */
    private ArrayList<Node> getLevelNodes(Node node) {
        // The multi-level form wins: when a c:multiLvlStrCache exists, any c:strCache or
        // c:numCache beside it is not read. Only the first c:multiLvlStrCache is used.
        ArrayList<Node> mulNodes = getChildNodesByTagName(node, "c:multiLvlStrCache");
        if (!mulNodes.isEmpty()) {
            return getChildNodesByTagName(mulNodes.get(0), "c:lvl");
        }
        // The single-level caches are returned as one list, c:strCache first and then c:numCache.
        // Both empty gives an empty list, and then that category child adds no labels.
        ArrayList<Node> cacheNodes = getChildNodesByTagName(node, "c:strCache");
        cacheNodes.addAll(getChildNodesByTagName(node, "c:numCache"));
        return cacheNodes;
    }

    /**
     * Copies the paired lists into a 2 by n array, x values in row 0 and y values in row 1. For x
     * [1.0, 2.0] and y [5.0, 7.0] the result is {{1.0, 2.0}, {5.0, 7.0}}.
     */
    private double[][] getDatas(ArrayList<Double> xValues, ArrayList<Double> yValues) {
        // The assert runs only when assertions are enabled. The loop reads one y value for each x
        // value, so a y list shorter than the x list makes get throw.
        assert (xValues.size() == yValues.size());
        double[][] result = new double[2][xValues.size()];
        for (int j = 0; j < xValues.size(); j++) {
            result[0][j] = xValues.get(j);
            result[1][j] = yValues.get(j);
        }
        return result;
    }
}
