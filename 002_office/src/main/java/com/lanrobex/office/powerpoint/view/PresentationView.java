/*
 * Draws one slide through a SlideRenderer, shifted by the scroll offsets or centered when it fits,
 * and pushes a combined scale (user scale times fit scale) into the shared graphics context.
 * Changes of size, scale or fit mode all run the same chain: recompute the fit scale, push the
 * product scale, clear slide caches and update the renderer, recompute scroll limits, then
 * invalidate. getCapture swaps the scale in temporarily to render a bitmap and restores it
 * afterwards. Pinch zoom and page turns are decided by listeners the caller supplies.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanrobex.office.powerpoint.AppLog;
import com.lanrobex.office.powerpoint.EmptyStrings;
import com.lanrobex.office.powerpoint.FloatAccessor;
import com.lanrobex.office.powerpoint.ScalableBoundsOption;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.ViewTextMetrics;
import com.lanrobex.office.powerpoint.ViewerConfig;

import proguard.annotation.Keep;
import com.google.common.base.Preconditions;

/**
 * PowerPoint 主视图。
 * 
 */
@Keep
public class PresentationView extends PageFlipView {

	private boolean autoFixScreenEnabled;
	private boolean multiTouchEnabled;
	private boolean touchEnabled;
	private ScalableBoundsOption slideRequestListener;
	private FloatAccessor multiTouchListener;
	private ViewerConfig config;
	private Matrix transformMatrix;
	private Matrix inverseMatrix;
	private float fitScale;
	private float scale;
	private Paint paint;
	private TextMetrics2 graphicsContext;
	private SlideRenderer contentView;
	private int maxScrollX;
	private int maxScrollY;

	@Keep
	public PresentationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		graphicsContext = new ViewTextMetrics(this);
		transformMatrix = new Matrix();
		inverseMatrix = new Matrix();
		maxScrollX = 0;
		maxScrollY = 0;
		scale = 1F;
		fitScale = 1F;
		touchEnabled = true;
		config = ViewerConfig.INSTANCE;
		// config is a shared singleton, so every view constructed calls initialize on the same
		// instance.
		config.initialize(context);
		paint = new Paint();
	}

	/**
	 * 设置当前幻灯片显示视图。
	 */
	@Keep
	public void setContentView(SlideRenderer coreView) {
		this.contentView = coreView;
		// Caches are rebuilt only when the fit scale actually changed, but scroll limits are
		// recomputed every time because the new slide may have a different size.
		if (updateFitScaleToView()) {
			updateFlipFlags();
			resetFlipState();
		}
		initScroller();
		invalidate();
	}

	/**
	 * 返回当前幻灯片显示视图。
	 */
	@Keep
	public SlideRenderer getContentView() {
		return contentView;
	}

	@Keep
	public TextMetrics2 getGraphicsContext() {
		return graphicsContext;
	}

	private void initScroller() {
		if (contentView == null) {
			maxScrollX = 0;
			maxScrollY = 0;
			clampScroll();
		} else {
			// 获得水平及垂直方向最大滚动位移
			maxScrollX = contentView.getSlideWidth() - getWidth();
			maxScrollY = contentView.getSlideHeight() - getHeight();
			if (maxScrollX < 0)
				maxScrollX = 0;
			if (maxScrollY < 0)
				maxScrollY = 0;
			clampScroll();
		}
	}

	@Keep
	public void notifyScale(float newScale) {
		// Exact comparison skips cache clearing and relayout when the same scale is reported
		// again.
		if (newScale != scale) {
			scale = newScale;
			updateFlipFlags();
			resetFlipState();
			initScroller();
			invalidate();
		}
	}

	private void updateFlipFlags() {
		// The renderer sees the product, e.g. fitScale 0.5 with user scale 2 draws at 1.0.
		graphicsContext.setScale(scale * fitScale);
	}

	private void resetFlipState() {
		if (contentView != null) {
			// Slide-store caches are cleared before update so the new scale reaches content that
			// could otherwise be reused from the old scale.
			contentView.getSlideModel().getSlideStore().clearCaches();
			contentView.update();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (contentView != null) {
			// The transform is rebuilt on every draw from the current scroll, and its inverse is
			// kept alongside it.
			finishTouch();
			// 绘制幻灯片
			canvas.save();
			try {
				canvas.concat(transformMatrix);
				// 核心渲染
				contentView.draw(canvas);
			} finally {
				canvas.restore();
			}
		}
		drawStatusText(canvas);
	}

	private void finishTouch() {
		transformMatrix.reset();
		int tranX = -scrollX;
		int tranY = -scrollY;
		// 内容小于视图时居中显示
		if (maxScrollX == 0) {
			// Example: view 1000 wide, slide 600 wide gives tranX 200, ignoring scrollX.
			tranX = (getWidth() - contentView.getSlideWidth()) / 2;
		}
		if (maxScrollY == 0) {
			tranY = (getHeight() - contentView.getSlideHeight()) / 2;
		}
		transformMatrix.preTranslate(tranX, tranY);
		transformMatrix.invert(inverseMatrix);
	}

	@Override
	public int getMaxScrollX() {
		return maxScrollX;
	}

	@Override
	public int getMaxScrollY() {
		return maxScrollY;
	}

	public int getCurrentScrollX() {
		return scrollX;
	}

	public int getCurrentScrollY() {
		return scrollY;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateFlipThreshold(w, h);
		updateFlipFlags();
		resetFlipState();
		initScroller();
		invalidate();
	}

	/**
	 * 核心的API,直接渲染当前幻灯片到图片。
	 */
	@Keep
	public Bitmap getCapture(float renderScale) {
		if (contentView != null) {
			float oldScale = scale;
			boolean sameScale = oldScale == renderScale;
			try {
				// 设置新的缩放值
				if (!sameScale) {
					scale = renderScale;
					updateFlipFlags();
					resetFlipState();
				}
				// Created after the scale swap, so it takes the slide size the renderer reports
				// for renderScale; RGB_565 has no alpha channel.
				Bitmap bitmap = Bitmap.createBitmap(contentView.getSlideWidth(), contentView.getSlideHeight(),
						Bitmap.Config.RGB_565);
				if (bitmap != null) {
					Canvas canvas = new Canvas(bitmap);
					// 核心渲染
					contentView.draw(canvas);
					return bitmap;
				}
			} catch (OutOfMemoryError e) {
				AppLog.error("Unable allocate memory to create bitmap!");
			} finally {
				// 还原缩放值
				if (!sameScale) {
					scale = oldScale;
					updateFlipFlags();
					resetFlipState();
				}
			}
		}
		return null;
	}

	private void drawStatusText(Canvas canvas) {
		// The status text is drawn only while config reports not ready.
		boolean hasChinese = config.isReady();
		EmptyStrings strings = EmptyStrings.INSTANCE;
		paint.reset();
		paint.setAntiAlias(true);
		if (!hasChinese) {
			// 左上角绘制三行文字
			paint.setColor(Color.RED);
			paint.setTextSize(22);
			// The first baseline sits one text size down so the first line is not cut off at the
			// top.
			int yOffset = (int) (paint.getTextSize());
			canvas.drawText(strings.getEmptyName(), 0, yOffset, paint);
			canvas.drawText(strings.getEmptyLabel(), 0, yOffset + paint.getTextSize(), paint);
			canvas.drawText(strings.getEmptyTitle(), 0, yOffset + paint.getTextSize() * 2, paint);
			// 视图中央绘制半透明文字
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			paint.setAlpha(127);
			paint.setTextSize(26);
			int xOffset = getLeft() + getWidth() / 2;
			yOffset = getTop() + getHeight() / 2;
			canvas.drawText(strings.getEmptyText(), xOffset, yOffset, paint);
		}
	}

	@Override
	protected void onScaleChanged(float scale) {
		super.onScaleChanged(scale);
		// The gesture factor is relative, e.g. current scale 1.5 and pinch 2 give 3, and the
		// result is reported back to the listener.
		float newScale = this.scale * scale;
		notifyScale(newScale);
		multiTouchListener.setValue(newScale);
	}

	/**
	 * 禁用多点触摸缩放。
	 */
	@Keep
	public void disableMultiTouchScale() {
		multiTouchEnabled = false;
		multiTouchListener = null;
	}

	/**
	 * 启用多点触摸缩放。
	 * 
	 * @param valueOption
	 *            <b>传递当前层级缩放比到外部，传出参数是新的层级缩放比。</b>
	 */
	@Keep
	public void enableMultiTouchScale(FloatAccessor valueOption) {
		// checkNotNull throws NullPointerException for a null accessor.
		this.multiTouchListener = Preconditions.checkNotNull(valueOption);
		multiTouchEnabled = true;
	}

	@Override
	@Keep
	public boolean isMultiTouchEnabled() {
		return multiTouchEnabled;
	}

	@Keep
	public void disableAutoFixScreen() {
		autoFixScreenEnabled = false;
		// The full refresh chain runs whatever updateFitScaleToView returns, since fitScale may
		// have dropped back to 1.
		updateFitScaleToView();
		updateFlipFlags();
		resetFlipState();
		initScroller();
		invalidate();
	}

	@Keep
	public void enableAutoFixScreen() {
		autoFixScreenEnabled = true;
		updateFitScaleToView();
		updateFlipFlags();
		resetFlipState();
		initScroller();
		invalidate();
	}

	@Keep
	public boolean isAutoFixScreenEnabled() {
		return autoFixScreenEnabled;
	}

	private boolean updateFitScaleToView() {
		return updateFlipThreshold(getWidth(), getHeight());
	}

	private boolean updateFlipThreshold(int width, int height) {
		boolean valueChanged = false;
		// Uses the slide's actual size, not the scaled size; e.g. view 1080x1920 and slide 960x720
		// give min(1.125, 2.667) = 1.125.
		if (autoFixScreenEnabled && contentView != null) {
			float oldScale = fitScale;
			int slideWidth = contentView.getActualSlideWidth();
			int slideHeight = contentView.getActualSlideHeight();
			fitScale = (float) width / slideWidth;
			fitScale = Math.min(fitScale, (float) height / slideHeight);
			valueChanged = fitScale != oldScale;
		} else {
			// This branch returns false even when fitScale moves back to 1.
			fitScale = 1F;
		}
		return valueChanged;
	}

	@Keep
	public void setSlideRequestListener(ScalableBoundsOption valueOption) {
		slideRequestListener = valueOption;
	}

	@Override
	protected boolean canScaleTo(float newScale) {
		// The listener judges the resulting absolute scale, not the relative gesture factor.
		float currentScale = newScale * this.scale;
		return multiTouchListener.accepts(currentScale);
	}

	@Override
	protected boolean onNextPage() {
		// With a listener set, its isEnabled answer decides the next-page turn; otherwise the base
		// class decides.
		return slideRequestListener != null ? slideRequestListener.isEnabled() : super.onNextPage();
	}

	@Override
	protected boolean onPreviousPage() {
		// With a listener set, the previous-page turn follows isLocked instead.
		return slideRequestListener != null ? slideRequestListener.isLocked() : super.onPreviousPage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// touchEnabled is set only in initialize, and false would pass every event on unconsumed.
		return touchEnabled ? super.onTouchEvent(event) : false;
	}

}
