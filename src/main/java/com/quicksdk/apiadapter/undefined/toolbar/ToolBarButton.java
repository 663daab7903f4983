/*
 * Plain Button whose text is set to 工具 when it is built, with no other behaviour.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.content.Context;
import android.widget.Button;

/**
 * 工具栏按钮
 */
public class ToolBarButton extends Button {

    public ToolBarButton(Context context) {
        super(context);
        setText("工具");
    }
}
