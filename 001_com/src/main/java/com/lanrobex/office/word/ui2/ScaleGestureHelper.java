/*
 * Wraps Android's ScaleGestureDetector so pinch gestures reach a listener that receives this
 * helper instead of the platform detector. The detector is created only on API 8 and above. Below
 * that it stays null, and the version checks in handleTouch and getScaleFactor keep it from being
 * used, returning false and 0.0 instead.
 */
package com.lanrobex.office.word.ui2;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureHelper {

    public ScaleGestureHelper(Context context, final ScaleGestureListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            scaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.OnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            return listener.onScale2(ScaleGestureHelper.this);
                        }

                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            return listener.onScaleBegin2(ScaleGestureHelper.this);
                        }

                        @Override
                        public void onScaleEnd(ScaleGestureDetector detector) {
                            listener.onScaleEnd2(ScaleGestureHelper.this);
                        }
                    }
            );
        }
    }

    public boolean handleTouch(MotionEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return false;
        }
        return scaleDetector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return 0.0f;
        }
        return scaleDetector.getScaleFactor();
    }

    private ScaleGestureDetector scaleDetector;

    public interface ScaleGestureListener {
        boolean onScale2(ScaleGestureHelper detctor);

        boolean onScaleBegin2(ScaleGestureHelper detector);

        void onScaleEnd2(ScaleGestureHelper detector);
    }

}
