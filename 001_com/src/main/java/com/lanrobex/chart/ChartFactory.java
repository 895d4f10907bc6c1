/*
 * Builds ready-to-draw Chart objects. Each static method wraps the dataset in one kind of Plot,
 * creates any axes it needs from the given titles and directions, and returns a Chart with the
 * legend on the right. Axes keep their default directions unless the method passes one, and the
 * direction decides along which edge each axis is drawn.
 */
package com.lanrobex.chart;

import com.lanrobex.chart.axis.Axis;
import com.lanrobex.chart.axis.CategoryAxis;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.general.PieCategoryDataset;
import com.lanrobex.chart.general.PieDataset;
import com.lanrobex.chart.general.ScatterDataset;
import com.lanrobex.chart.plot.AreaPlot;
import com.lanrobex.chart.plot.CategoryPlot;
import com.lanrobex.chart.plot.LinePlot;
import com.lanrobex.chart.plot.PiePlot;
import com.lanrobex.chart.plot.RingPlot;
import com.lanrobex.chart.plot.ScatterPlot;

/**
 * 图表的工厂类
 */
public abstract class ChartFactory {

    /**
     * 创建饼形图
     * @param title 标题
     * @param dataset 数据
     * @param legend 是否显示图打
     * @return 返回创建好的饼形图
     */
    public static Chart createPieChart(String title,PieDataset dataset,boolean legend){
        // Pie charts take no axes; the plot gets only the dataset.
        PiePlot plot = new PiePlot(dataset);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }

    /**
     * 创建直方图
     * @param title 标题
     * @param horizon_title 横坐标的名称
     * @param vertical_title 纵坐标的名称
     * @param dataset CategoryDataSet数据集
     * @param legend 是否显示图打
     * @return 创建好的直方图
     */
    public static Chart createCategoryChart(String title,String horizon_title,String vertical_title,CategoryDataset dataset,boolean legend){
        CategoryAxis category_axis = new CategoryAxis(horizon_title);
        ValueAxis value_axis = new ValueAxis(vertical_title);
        // The last argument is false here and true only in createHorizonCategoryChart, where the
        // axis directions are swapped.
        CategoryPlot plot = new CategoryPlot(dataset,category_axis,value_axis,false);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }
    
    /**
     * 创建折线图	
     * @param title 标题
     * @param horizon_title 横坐标的名称
     * @param vertical_title 纵坐标的名称
     * @param dataset CategoryDataSet数据集
     * @param legend 是否显示图打
     * @return 创建好的折线图
     */
    public static Chart createLineChart(String title,String horizon_title,String vertical_title,CategoryDataset dataset,boolean legend){
        CategoryAxis categoryAxis = new CategoryAxis(horizon_title);
        ValueAxis valueAxis = new ValueAxis(vertical_title);
        LinePlot plot = new LinePlot(dataset, categoryAxis, valueAxis);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }
    
    /**
     * 创建散点图
     */
    public static Chart createScatterChart(String title,String horizon_title,String vertical_title,ScatterDataset dataset,boolean legend){
    	// Both axes of a scatter chart are value axes. The horizontal one uses AXIS_RIGHT and is
    	// drawn along the top edge of its area; the vertical one uses the default AXIS_UP, along
    	// the right edge.
    	ValueAxis horizon_axis = new ValueAxis(horizon_title,Axis.AXIS_RIGHT);
        ValueAxis vertical_axis = new ValueAxis(vertical_title);
        ScatterPlot plot = new ScatterPlot(dataset, horizon_axis, vertical_axis);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }

    /**
     * A bar chart turned on its side: the category axis runs vertically (AXIS_UP) and the value
     * axis horizontally (AXIS_RIGHT), the reverse of createCategoryChart.
     */
    public static Chart createHorizonCategoryChart(String title,String horizon_title,String vertical_title,CategoryDataset dataset,boolean legend){
        CategoryAxis category_axis = new CategoryAxis(horizon_title,Axis.AXIS_UP);
        ValueAxis value_axis = new ValueAxis(vertical_title,Axis.AXIS_RIGHT);
        CategoryPlot plot = new CategoryPlot(dataset,category_axis,value_axis,true);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }
    
    /**
     * Same axis setup as createCategoryChart and createLineChart, with an AreaPlot over the
     * category dataset.
     */
    public static Chart createAreaChart(String title,String horizon_title,String vertical_title,CategoryDataset dataset, boolean legend){
    	CategoryAxis category_axis = new CategoryAxis(horizon_title);
        ValueAxis value_axis = new ValueAxis(vertical_title);
    	AreaPlot plot = new AreaPlot(dataset, category_axis, value_axis);
        return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }
    
    /**
     * 创建环形图
     */
    public static Chart createRingChart(String title,PieCategoryDataset dataset, boolean legend){
    	// Ring charts, like pie charts, use no axes; they take a PieCategoryDataset.
    	RingPlot plot = new RingPlot(dataset);
    	return new Chart(title,plot,legend,Legend.ALIGN_RIGHT);
    }
}
