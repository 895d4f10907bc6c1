/*
 * Paragraph item holding one bitmap, which counts as a single position and is sized by computeRect
 * to fit a width.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class ImageRun extends AbstractParagraphItem {
	
	private Bitmap bitmap;
	
	/*保存传入的位图*/
	public ImageRun(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/*计算位图所在的矩形
	 * P1：开始的水平坐标
	 * P2：底边的垂直坐标
	 * P3：定义的最大宽度
	 */
	public Rect computeRect(int left, int bottom, int maxWidth) {
	
		Rect bounds;
		if (bitmap == null) {
			bounds = new Rect();
		} else {
			bounds = new Rect();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (bitmap.getWidth() > maxWidth) {//如果位图宽度大于最大宽度，按比例缩放
				width = maxWidth;
				// Example: an 800x600 bitmap with maxWidth 400 gives 400x300, placed so its bottom
				// edge sits on the given bottom. Narrower bitmaps keep their size, and a null
				// bitmap gives an empty rect.
				height = (int) (bitmap.getHeight() * ((double) maxWidth / bitmap.getWidth()));
			}
			
			bounds.set(left, bottom - height, left + width, bottom);
		}

		return bounds;
	}

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

	@Override
	public int getLength() {
		return 1;
	}

    @Override
    public String toString() {
        return "ImageRun(" + bitmap + ")";
    }
}
