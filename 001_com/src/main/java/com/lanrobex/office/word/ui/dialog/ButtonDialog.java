/*
 * Dialog that takes a title, a message or a custom content view, and up to three labelled buttons
 * with listeners through setters, then builds its layout from those fields in onCreate. The views
 * are built only there, so every setter must be called before the dialog is first created; later
 * calls change the fields but not the views on screen. Buttons whose text is null are hidden. Of
 * the listener interfaces the class implements, only the DialogInterface click and cancel methods
 * do anything, and both dismiss.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.word.AppResources;

public class ButtonDialog extends Dialog implements 
    DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, View.OnClickListener 
{
    private Context context;
    
    private String title;
    private String message;
    private String positiveString;
    private String negativeString;
    private String neutralString;
    private View contentView;
    private OnClickListener positiveListener;
    private OnClickListener neutralListener;
    private OnClickListener negativeListener;
    /**
     * The button references stay null until onCreate runs. They also stay null afterwards for any
     * button whose text was never set, so callers of the getters must check for null.
     */
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    
    public Button getPositiveButton()
    {
        return positiveButton;
    }
    
    public Button getNegativeButton()
    {
        return negativeButton;
    }
    
    public Button getNeutralButton()
    {
        return neutralButton;
    }
    
    
    public ButtonDialog(Context context)
    {
        super(context, AppResources.AnimIds.dialog_theme);
        this.context = context;
    }
    
    /**
     * Overrides Dialog.setTitle so that it only stores the text; onCreate later puts it into the
     * layout's title view.
     */
    @Override
    public void setTitle(int resId)
    {
        title = (String) (context.getText(resId));
    }
    
    public void setTitleText(String title)
    {
        this.title = title;
    }
    
    public void setMessageResId(int messageId)
    {
        message = (String) (context.getText(messageId));
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }
    
    /**
     * Only the one-argument setContentView is overridden, and it records the view instead of
     * installing it. onCreate later places that view in the dialog_content container, while the
     * two-argument overload that onCreate calls itself still installs the whole layout.
     */
    public void setContentView(View view)
    {
        contentView = view;
    }
    
    public View getContentView()
    {
        return contentView;
    }
    
    public void setPositiveButton(int textId, OnClickListener listener)
    {
        positiveString = (String) (context.getText(textId));
        positiveListener = listener;
    }
    public void setPositiveButton(String string, final OnClickListener listener)
    {
        positiveString = string;
        positiveListener = listener;
    }
    
    public void setNeutralButton(int textId, OnClickListener listener)
    {
        neutralString = (String) (context.getText(textId));
        neutralListener = listener;
    }
    
    public void setNeutralButton(String string, final OnClickListener listener)
    {
        neutralString = string;
        neutralListener = listener;
    }
    
    public void setNegativeButton(int textId, OnClickListener listener)
    {
        negativeString = (String) (context.getText(textId));
        negativeListener = listener;
    }
    
    public void setNegativeButton(String string, final OnClickListener listener)
    {
        negativeString = string;
        negativeListener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View resView = inflater.inflate(AppResources.LayoutIds.button_dialog, null);
        
        ((TextView)resView.findViewById(AppResources.IdIds.dialog_title)).setText(title);
        
        // Each button follows the same rule. If it has text, it gets that text, plus a click
        // handler when a listener exists. If it has no text, it is set to GONE. A button with text
        // but no listener is shown with no click handler attached here.
        if (positiveString != null)
        {
            positiveButton = ((Button)resView.findViewById(AppResources.IdIds.positive_button));
            positiveButton.setText(positiveString);
            if (positiveListener != null)
            {
                ((Button)resView.findViewById(AppResources.IdIds.positive_button)).setOnClickListener(
                        new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // A positive click does not dismiss by itself. The listener runs first and
                        // the onPositiveClicked hook second, so a subclass that passes itself as
                        // the listener gets onClick, which dismisses, before its hook runs.
                        positiveListener.onClick(ButtonDialog.this, BUTTON_POSITIVE);
                        onPositiveClicked();
                    }

                    
                });
            }
        }
        else
            resView.findViewById(AppResources.IdIds.positive_button).setVisibility(View.GONE);
        
        if (negativeString != null)
        {
            negativeButton = ((Button)resView.findViewById(AppResources.IdIds.negative_button));
            negativeButton.setText(negativeString);
            if (negativeListener != null)
            {
                ((Button)resView.findViewById(AppResources.IdIds.negative_button)).setOnClickListener(
                        new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // A negative click always dismisses after the listener returns, whatever
                        // the listener did.
                        negativeListener.onClick(ButtonDialog.this, BUTTON_NEGATIVE);
                        ButtonDialog.this.dismiss();
                    }

                    
                });
            }
        }
        else
            resView.findViewById(AppResources.IdIds.negative_button).setVisibility(View.GONE);
        
        if (neutralString != null)
        {
            neutralButton = ((Button)resView.findViewById(AppResources.IdIds.neutral_button));
            neutralButton.setText(neutralString);
            if (neutralListener != null)
            {
                ((Button)resView.findViewById(AppResources.IdIds.neutral_button)).setOnClickListener(
                        new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // A neutral click only calls the listener and leaves the dialog open.
                        neutralListener.onClick(ButtonDialog.this, BUTTON_NEUTRAL);
                    }

                    
                });
            }
            
        }else
            resView.findViewById(AppResources.IdIds.neutral_button).setVisibility(View.GONE);
        
        // A message takes precedence, and when it is set any content view is ignored. Otherwise
        // the content container is emptied first, so the stored view becomes its only child, sized
        // to wrap its content.
        if (message != null)
            ((TextView)resView.findViewById(AppResources.IdIds.dialog_message)).setText(message);
        else if (contentView != null)
        {
            ((LinearLayout)resView.findViewById(AppResources.IdIds.dialog_content)).removeAllViews();
            ((LinearLayout)resView.findViewById(AppResources.IdIds.dialog_content)).addView(
                    contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The inflated layout fills the window width and wraps its height.
        setContentView(resView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook that runs after the positive listener; it is empty here so subclasses can override it.
     */
    protected void onPositiveClicked()
    {
        
    }
    
    public void onDismiss(DialogInterface dialog)
    {
        
    }

    /**
     * Lets the dialog act as its own button listener: any button routed here dismisses the dialog.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        this.dismiss();
    }

    public void onCancel(DialogInterface dialog)
    {
        this.dismiss();
    }

    public void onClick(View view)
    {
        
    }
}
