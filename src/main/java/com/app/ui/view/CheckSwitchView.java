/*
 * Gives SwitchButton the two constructors needed to create it in code and from XML, and changes
 * nothing else.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 开关(如患者VIP)
 */
public class CheckSwitchView extends SwitchButton {

    public CheckSwitchView(Context context) {
        super(context);
    }

    public CheckSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
