/*
 * Draws an evaluation notice on the word view whenever the shared FeatureSwitch reports it is not
 * enabled. The notice is three red lines stacked at the top-left corner and one half-transparent
 * red line centred on the host view. The constructor initialises that shared switch with the
 * context, and draw reuses one Paint, resetting it each call so no setting carries over between
 * frames.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.office.feature.FeatureSwitch;
import com.lanrobex.office.feature.WatermarkText;
import com.lanrobex.office.word.layout.LayoutObject;
import com.lanrobex.office.word.view.WordViewImpl;

public class EvaluationWatermark extends LayoutObject {

	public EvaluationWatermark(Context context,WordViewImpl hostView) {
		license = FeatureSwitch.instance;
		license.initialize(context);
		paint = new Paint();
		this.hostView = hostView;

	}

	private FeatureSwitch license;
	private Paint paint;
	
	private WordViewImpl hostView;

	@Override
	public void draw(Canvas canvas) {
		// 检查License，如果License无效，则画出评估信息
		boolean isActive = license.isEnabled();
		WatermarkText watermarkText = WatermarkText.instance;
		paint.reset();
		paint.setAntiAlias(true);

		if (!isActive) {
			paint.setColor(Color.RED);
			paint.setTextSize(22);
			// The first baseline equals the text size, so at size 22 the three lines sit at y =
			// 22, 44 and 66 and the first line is not cut off at the top.
			int y = (int) paint.getTextSize();
			// 左上角
			canvas.drawText(watermarkText.firstLine(), 0, y, paint);
			canvas.drawText(watermarkText.secondLine(), 0, y
					+ paint.getTextSize(), paint);
			canvas.drawText(watermarkText.thirdLine(), 0, y
					+ paint.getTextSize() * 2, paint);
			// 居中
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			// Half-translucent
			paint.setAlpha(0x7f);
			paint.setTextSize(26);

			 // This is the host view's centre in its parent's coordinates, since getLeft and
			 // getTop are relative to the parent.
			 int x = hostView.getLeft() + hostView.getWidth() / 2;
			 int y2 = hostView.getTop() + hostView.getHeight() / 2;
			canvas.drawText(watermarkText.centerLine(), x, y2, paint);
		}
	}
}
