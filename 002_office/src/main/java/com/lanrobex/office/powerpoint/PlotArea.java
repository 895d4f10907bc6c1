/*
 * Collects the contents of a chart plot area while XML is parsed. createChild turns each child
 * element name into a new handler and returns it for the caller to fill. Chart groups and axes may
 * repeat, so each kind is appended to its own list in document order. layout, dTable, spPr and
 * extLst go into single fields, where a repeat replaces the earlier handler. Attributes are
 * ignored, and an unknown child name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PlotArea extends ElementHandler {
    public LayoutElement layout;
    /**
     * These lists are raw. Each holds only the handler type made by its branch in createChild
     * (areaCharts holds AreaChartElement objects, bubbleCharts holds BubbleChartHandler objects),
     * so readers must cast to that type.
     */
    public List areaCharts = new ArrayList();
    public List area3DCharts = new ArrayList();
    public List lineCharts = new ArrayList();
    public List line3DCharts = new ArrayList();
    public List stockCharts = new ArrayList();
    public List radarCharts = new ArrayList();
    public List scatterCharts = new ArrayList();
    public List pieCharts = new ArrayList();
    public List pie3DCharts = new ArrayList();
    public List doughnutCharts = new ArrayList();
    public List barCharts = new ArrayList();
    public List bar3DCharts = new ArrayList();
    public List ofPieCharts = new ArrayList();
    public List surfaceCharts = new ArrayList();
    public List surface3DCharts = new ArrayList();
    public List bubbleCharts = new ArrayList();
    /**
     * Axes are kept apart by element kind: valAx, catAx, dateAx and serAx each fill their own
     * list, in the order the elements appear.
     */
    public List valueAxes = new ArrayList();
    public List categoryAxes = new ArrayList();
    public List dateAxes = new ArrayList();
    public List serAxes = new ArrayList();
    public DTableHandler dataTable;
    public ShapePropertiesElement shapeProperties;
    public ExtensionListElement extLst;

	@Override
	public void parseAttributes(Attributes attributes) {
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		ElementHandler result = null;
		if ("layout".equals(name)) {
			this.layout = new LayoutElement();
			result = this.layout;
		} else if ("areaChart".equals(name)) {
			// The handler is added to the list before it is returned. The list therefore holds the
			// same object the caller goes on to fill, not a copy.
			result = new AreaChartElement();
			this.areaCharts.add(result);
		} else if ("area3DChart".equals(name)) {
			result = new Area3DChartElement();
			this.area3DCharts.add(result);
		} else if ("lineChart".equals(name)) {
			result = new LineChartElement();
			this.lineCharts.add(result);
		} else if ("line3DChart".equals(name)) {
			result = new Line3DChartElement();
			this.line3DCharts.add(result);
		} else if ("stockChart".equals(name)) {
			result = new StockChartElement();
			this.stockCharts.add(result);
		} else if ("radarChart".equals(name)) {
			// radarChart is handled by RadarChart, which in turn gathers its own series and axId
			// children.
			result = new RadarChart();
			this.radarCharts.add(result);
		} else if ("scatterChart".equals(name)) {
			result = new ScatterChartElement();
			this.scatterCharts.add(result);
		} else if ("pieChart".equals(name)) {
			result = new PieChartElement();
			this.pieCharts.add(result);
		} else if ("pie3DChart".equals(name)) {
			result = new Pie3DChartElement();
			this.pie3DCharts.add(result);
		} else if ("doughnutChart".equals(name)) {
			result = new DoughnutChartElement();
			this.doughnutCharts.add(result);
		} else if ("barChart".equals(name)) {
			result = new BarChartElement();
			this.barCharts.add(result);
		} else if ("bar3DChart".equals(name)) {
			result = new Bar3DChartElement();
			this.bar3DCharts.add(result);
		} else if ("ofPieChart".equals(name)) {
			result = new OfPieChartElement();
			this.ofPieCharts.add(result);
		} else if ("surfaceChart".equals(name)) {
			result = new SurfaceChartElement();
			this.surfaceCharts.add(result);
		} else if ("surface3DChart".equals(name)) {
			result = new Surface3DChartElement();
			this.surface3DCharts.add(result);
		} else if ("bubbleChart".equals(name)) {
			result = new BubbleChartHandler();
			this.bubbleCharts.add(result);
		} else if ("valAx".equals(name)) {
			result = new ValAxElement();
			this.valueAxes.add(result);
		} else if ("catAx".equals(name)) {
			result = new CategoryAxis();
			this.categoryAxes.add(result);
		} else if ("dateAx".equals(name)) {
			result = new DateAxHandler();
			this.dateAxes.add(result);
		} else if ("serAx".equals(name)) {
			result = new SerAxElement();
			this.serAxes.add(result);
		} else if ("dTable".equals(name)) {
			// From here on the children are single-valued, so each new element overwrites its
			// field and drops any earlier handler.
			this.dataTable = new DTableHandler();
			result = this.dataTable;
		} else if ("spPr".equals(name)) {
			this.shapeProperties = new ShapePropertiesElement();
			result = this.shapeProperties;
		} else if ("extLst".equals(name)) {
			this.extLst = new ExtensionListElement();
			result = this.extLst;
		} else {
			// Rejecting unknown names makes unexpected children fail the parse loudly rather than
			// being skipped.
			throw new RuntimeException(
					"Element 'CT_PlotArea' sholdn't have child element '"
							+ name + "'!");
		}
		return result;
	}
}
