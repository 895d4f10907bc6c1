package com.lanrobex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.lanrobex.office.resources.ResourceIds;

/**
 * A simple augmentation of an ImageButton to facilitate
 * its hookup with a parent NumberPicker.
 * <br> Note: all the properties are internal.
 */
public class NumberPickerButton extends ImageButton {

	/** The field that controls this button */
	private NumberPicker owner;

	/**
	 * Constructor. Simply delegates to the base class constructor.
	 * 
	 * @param context
	 *            The context
	 */
	public NumberPickerButton(Context context) {
		super(context);
	}
	
	/**
	 * Constructor. Simply delegates to the base class constructor.
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            Attribute set
	 */
	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor. Simply delegates to the base class constructor.
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            Attribute set
	 * @param defStyle
	 *            The default style
	 */
	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Notification to the owner number picker that no further changes should be occurring */
	private void notifyPicker(){
		// owner must have been set through setNumberPicker before any release arrives. Ids other
		// than increment and decrement do nothing.
		if (ResourceIds.ViewIds.increment == this.getId()) {
			owner.stopIncrementing();
		} else if (ResourceIds.ViewIds.decrement == this.getId()) {
			owner.stopDecrementing();
		}
	}
	
	/**
	 * Handle the button release. Calls the 'release' routine.
	 * 
	 * @param event
	 *            The motion event
	 */
	private void handleRelease(MotionEvent event) {
		// Both UP and CANCEL stop the repeat, so a gesture that is interrupted does not leave the
		// picker stepping.
		if ((event.getAction() == MotionEvent.ACTION_CANCEL)
				|| (event.getAction() == MotionEvent.ACTION_UP)) {
			notifyPicker();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Stops a repeat that was started by long-pressing with the center or enter key.
		if ( keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			notifyPicker();
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called before super, so the picker stops even when the base class consumes the event.
		handleRelease(event);
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Trackball release ends a repeat the same way touch release does.
		handleRelease(event);
		return super.onTrackballEvent(event);
	}
	
	
	/** Called by the Number Picker when the button is hooked up to it */
	public void setNumberPicker(NumberPicker picker){
		owner = picker;
	}
}
