/*
 * Collects helpers for shape editing and device checks. computeTransformedBounds turns a shape's
 * transform into axis-aligned bounds, and createShapeDrawable renders a shape into a
 * half-transparent bitmap drawable. computeHandlePoints, computeDistance and computeAngle derive
 * selection handles and drag geometry from screen points. The network and voice-recognition checks
 * query system services and share nothing with the rest.
 */
package com.lanrobex.office.word.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.layout.AbstractShapeDrawable;
import com.lanrobex.office.word.layout.GroupShapeDrawable;
import com.lanrobex.office.word.layout.ScaleProvider;
import com.lanrobex.office.word.layout.PathShapeDrawable;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.List;

public class ShapeUtils2 {

	/**
	 * Flips, translates and rotates the converted rectangle, then returns the bounding box of the
	 * mapped result. With no flip and zero rotation, the rectangle is returned directly.
	 */
	public static ShapeGeometry computeTransformedBounds(TransformProperty transProperty) {		
		Matrix matrix = new Matrix();
		
		float offsetX = UnitConverter.convertWidth(transProperty.getOffsetX());
		float offsetY = UnitConverter.convertWidth(transProperty.getOffsetY());
		float width = UnitConverter.convertWidth(transProperty.getWidth());
		float height = UnitConverter.convertWidth(transProperty.getHeight());
		// Dividing by 60000 turns the stored angle into the degrees that Matrix.postRotate
		// expects.
		float rotation = transProperty.getRotation().getValue() / 60000;
		
		ShapeGeometry transformedBounds = null;
		
		if (!transProperty.getHorizontalFlip().getValue() && !transProperty.getVerticalFlip().getValue()
				&& rotation == 0) {
			// fast, easy path
			transformedBounds = new Rectangle2D.Double(offsetX, offsetY, width, height).toShapeGeometry();
		} 
		else {
			// Post-concatenation applies the steps in call order: flips first, then the offset,
			// then rotation about the shape's center.
			matrix.reset();

			// flip
			if (transProperty.getHorizontalFlip().getValue() && width > 0) {
				matrix.postScale(-1f, 1f, width / 2, 0);
			}
			if (transProperty.getVerticalFlip().getValue() && height > 0) {
				matrix.postScale(1f, -1f, 0, height / 2);
			}

			// offset (translate)
			matrix.postTranslate(offsetX, offsetY);

			// rotation
			matrix.postRotate(rotation, offsetX + width / 2, offsetY + height
					/ 2);

			RectF fbounds = new RectF(offsetX, offsetY, offsetX + width, offsetY
					+ height);

			RectF cbounds = new RectF();
			// mapRect stores the axis-aligned box that encloses the transformed corners. A 100 by
			// 50 rectangle at (0,0) rotated 90 degrees about (50,25) yields left 25, top -25,
			// width 50 and height 100.
			matrix.mapRect(cbounds, fbounds);
			transformedBounds = new Rectangle2D.Double(cbounds.left, cbounds.top, cbounds.width(),
					cbounds.height()).toShapeGeometry();
		}
		return transformedBounds;	
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Needs both an activity that answers the speech-recognition intent and a non-empty
	 * voice_recognition_service secure setting.
	 */
	public static boolean isVoiceRecognitionAvailable(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		String voiceRecognizeService = Settings.Secure.getString(context.getContentResolver(),
				"voice_recognition_service");
		
		if (activities.size() > 0 && !TextUtils.isEmpty(voiceRecognizeService)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The bitmap size is the shape's width and height truncated to int, so each must be at least 1
	 * because createBitmap rejects zero sizes. A shape that is neither single nor group leaves the
	 * new bitmap transparent.
	 */
	public static Drawable createShapeDrawable(Shape shape,
			Context context, DocumentModel doc, ImageLoader imageLoader) {
		Bitmap bitmap = Bitmap.createBitmap((int) shape.getWidth(),
				(int) shape.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		AbstractShapeDrawable shapeDrawable = null;
		ScaleProvider scale = AbstractShapeDrawable.createIdentityScale();
		if (shape.isSingle()) {
			shapeDrawable = new PathShapeDrawable(shape, doc,
					imageLoader, scale, false, 0f, 0f);
		} else if (shape.isGroup()) {
			shapeDrawable = new GroupShapeDrawable(shape, doc, imageLoader,
					scale, false, 0f, 0f);
		}
		if (shapeDrawable != null) {
			canvas.save();
			shapeDrawable.draw(canvas);
			canvas.restore();
		}
		Drawable drawable = null;
		// Without a context, the density-unaware BitmapDrawable constructor is used.
		if (context != null) {
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		} else {
			drawable = new BitmapDrawable(bitmap);
		}
		// mutate keeps the alpha of 125 out of 255, about half opacity, from altering drawables
		// that share this one's state.
		drawable.mutate();
		drawable.setAlpha(125);
		
		return drawable;
	}
	
	/**
	 * rectPoints must hold at least ten floats as x,y pairs: upper-left, upper-right, lower-left,
	 * lower-right, then the rotation handle. The result runs clockwise from upper-left through the
	 * side midpoints, then the center, then the rotator. Midpoints use integer division, so (0,0)
	 * and (5,0) give (2,0).
	 */
	public static Point[] computeHandlePoints(float[] rectPoints) {
		Point upleft = new Point((int) rectPoints[0], (int) rectPoints[1]);
		Point upright = new Point((int) rectPoints[2], (int) rectPoints[3]);
		Point downright = new Point((int) rectPoints[6], (int) rectPoints[7]);
		Point downleft = new Point((int) rectPoints[4], (int) rectPoints[5]);
		Point rotator = new Point((int) rectPoints[8], (int) rectPoints[9]);
		Point upMiddle = new Point((upleft.x + upright.x) / 2, (upleft.y + upright.y) / 2);
		Point downMiddle = new Point((downright.x + downleft.x) / 2, (downright.y + downleft.y) / 2);
		Point leftMiddle = new Point((upleft.x + downleft.x) / 2, (upleft.y + downleft.y) / 2);
		Point rightMiddle = new Point((upright.x + downright.x) / 2, (upright.y + downright.y) / 2);
		Point middle = new Point((upMiddle.x + downMiddle.x) / 2, (upMiddle.y + downMiddle.y) / 2);
		return new Point[] {upleft, upMiddle, upright, rightMiddle, downright, downMiddle, downleft, leftMiddle, middle, rotator};
	}
	
	public static float computeDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	/**
	 * asin of dx over the distance gives -90 to 90 degrees. Screen y grows downward, so points
	 * above the center keep that value and points below are mirrored. This gives 0 straight up, 90
	 * to the right, 135 below-right and -180 straight down.
	 */
	public static float computeAngle(float clickedX, float clickedY, float centerx, float centery) {
		float dx = clickedX - centerx;
		float dy = clickedY - centery;
		double starDiameter = Math.sqrt(dx * dx + dy * dy);
		float angle = (float) Math.toDegrees(Math.asin(dx / starDiameter));
		// A click exactly on the center gives 0/0, so asin yields NaN and the angle falls back to
		// 0.
		if (!Float.isNaN(angle)) {
			if ((dx >= 0 && dy <= 0) || (dx <= 0 && dy <= 0)) {
				angle = angle;
			} else if (dx <= 0 && dy >= 0) {
				angle = -180 - angle;
			} else if (dx >= 0 && dy >= 0) {
				angle = 180 - angle;
			} else {
				angle = 0;
			}
		} else {
			angle = 0;
		}
		return angle;
	}
	
	public static float pointAngle(Point clickedPoint, Point centerPoint) {
		return computeAngle(clickedPoint.x, clickedPoint.y, centerPoint.x, centerPoint.y);
	}

}
