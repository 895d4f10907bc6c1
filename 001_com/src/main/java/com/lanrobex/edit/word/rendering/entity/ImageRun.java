/*
 * Wraps a bitmap as a run one position long and computes its drawing box, shrunk to fit the
 * paragraph width.
 */
package com.lanrobex.edit.word.rendering.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/** 表示Word文档中的图片对象 */
public class ImageRun extends AbstractRun {

	private Bitmap image;

	/**
	 * 从Bitmap实例化一个ImageRun
	 */
	public ImageRun(Bitmap image) {
		this.image = image;
	}

	/**
	 * The box sits on currentY as its bottom edge. Example: an 800x600 image in a 400-wide
	 * paragraph is scaled by 0.5 to 400x300, giving (x, y-300, x+400, y). A null image gives an
	 * empty rect.
	 */
	public Rect getBorderRect(int currentX, int currentY, int paragraphWidth) {
		Rect rect;
		if (image == null) {
			rect = new Rect();
		} else {
			rect = new Rect();

			int width = image.getWidth();
			int height = image.getHeight();

			// 图片超过段落宽度，按段落宽度缩小比例
			if (image.getWidth() > paragraphWidth) {
				width = paragraphWidth;
				height = (int) (image.getHeight() * ((double) width / image
						.getWidth()));
			}

			rect.set(currentX, currentY - height, currentX + width, currentY);
		}

		return rect;
	}

	public Bitmap getImage() {
		return image;
	}

	public int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public int getHeight() {
		return image == null ? 0 : image.getHeight();
	}

	@Override
	public int getLength() {
		return 1;
	}

	@Override
	public String toString() {
		return "ImageRun" + "(" + image + ")";
	}

	/**
	 * Replaces the bitmap with a filtered, scaled copy, so successive calls multiply: 2 then 0.5
	 * returns about the original size.
	 */
	public void adjustAfterZoom(double zoom) {
		float scaleWidth = ((float) zoom);
		float scaleHeight = ((float) zoom);
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		this.image = Bitmap.createBitmap(this.image, 0, 0, this.image.getWidth(), this.image.getHeight(), matrix, true);
	}

}
