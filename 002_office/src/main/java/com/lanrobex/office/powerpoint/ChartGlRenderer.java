package com.lanrobex.office.powerpoint;

import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Builds the GL scene for a bar chart and feeds its computed sizes back to ChartGeometry as both
 * dimension and padding provider.
 */
public class ChartGlRenderer extends TextIndentDefaults implements DimensionProvider, PaddingProvider {

    private BarChartRenderer chartScene;
    private ShapeGeometryProvider renderer;
    private int viewWidth, viewHeight;
    private float width, height, depth;
    private int seriesCount, categoryCount;
    private float barWidth, groupWidth;
    private float depthRatio, gapRatio;
    private BarChartOptions data;

    public ChartGlRenderer(BarChartOptions data, ShapeContext context) {
        super(data);
        this.data = data;
        renderer = new ChartGeometry(context, this, this);
        initDimensions();
    }

    /**
     * Percentages become ratios, so a gap width of 150 gives 1.5 and a gap depth of 100 gives 1.0.
     * With no categories, the float division in onSurfaceChanged yields Infinity.
     */
    private void initDimensions() {
        depthRatio = data.getGapDepth() / 100f;
        gapRatio = data.getGapWidth() / 100f;
        SeriesCollection sc = data.getSeriesCollection();
        categoryCount = sc.getLongestCategories().length;
        seriesCount = sc.getItems().size();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1f, 1f, 1f, 0f);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearDepthf(1.0f);
        gl.glDisable(GL10.GL_BLEND);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;

        ChartType direction = data.getBarDirection();
        ChartGrouping grouping = data.getGrouping();
        this.width = width;
        this.height = height;

        // Dimension calculations
        if (direction == ChartType.Column) {
            // Example: a Column chart 600 wide with 3 categories gives 200. Standard grouping with
            // gap 1.5 gives 200 / 2.5 = 80. Clustered (the else branch) with 4 series gives 200 /
            // 5.5, about 36.4.
            barWidth = this.width / categoryCount;
        } else {
            barWidth = this.height / categoryCount;
        }
        if (grouping == ChartGrouping.Standard || grouping == ChartGrouping.Stacked || grouping == ChartGrouping.PercentStacked) {
            barWidth = barWidth / (gapRatio + 1f);
        } else {
            barWidth = barWidth / (seriesCount + gapRatio);
        }
        groupWidth = barWidth * spaceScale;

        // Standard lays every series out along depth, so depth grows with seriesCount. Other
        // groupings use the depth of one group.
        if (grouping == ChartGrouping.Standard) {
            depth = groupWidth * seriesCount * (depthRatio + 1f);
        } else {
            depth = groupWidth * (depthRatio + 1f);
        }

        gl.glViewport(0, 0, viewWidth, viewHeight);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        float eyeX = viewWidth / 2f;
        float eyeY = viewHeight / 2f;
        // Fits the full view height in the field of view passed to gluPerspective: eyeZ = (h/2) /
        // tan(fov/2). For example, h = 400 and fov = 45 give about 483.
        float eyeZ = (float) (eyeY / Math.tan(Math.toRadians(bulletIndent / 2f)));

        // Compute the aspect ratio of the screen. You will use it as a parameter
        // to the perspective call shortly.
        float aspect = (float) width / height;

        // Remember, everything within the view frustum is what we will be able to see.
        float nearPlane = eyeZ - 10;
        // The far plane reaches past the whole chart depth plus 10, so the rear bars stay inside
        // the frustum.
        float farPlane = eyeZ + depth + 10;
        GLU.gluPerspective(gl, bulletIndent, aspect, nearPlane, farPlane);
        GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, eyeX, eyeY, 0, 0, 1, 0);


        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // The scene is rebuilt on every size change because bar sizes depend on the view size.
        chartScene = new BarChartRenderer(renderer, data);
        chartScene.onDraw(gl);
    }

    /**
     * Depends on onSurfaceChanged having run first, since chartScene is null until then.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glClearDepthf(1.0f);
        gl.glLoadIdentity();
        chartScene.onDrawLabels(gl);
        gl.glDisable(GL10.GL_LIGHTING);
    }

    @Override
    public float getHorizontalScale() {
        return width;
    }

    @Override
    public float getVerticalScale() {
        return height;
    }

    @Override
    public float getDepth() {
        return depth;
    }

    @Override
    public int getSeriesCount() {
        return seriesCount;
    }

    @Override
    public int getCategoryCount() {
        return categoryCount;
    }

    /**
     * getHeight returns the bar width and getWidth the scaled group width. The paddings return the
     * gap width and gap depth ratios.
     */
    @Override
    public float getHeight() {
        return barWidth;
    }

    @Override
    public float getWidth() {
        return groupWidth;
    }

    @Override
    public float getTopPadding() {
        return gapRatio;
    }

    @Override
    public float getLeftPadding() {
        return depthRatio;
    }

}
