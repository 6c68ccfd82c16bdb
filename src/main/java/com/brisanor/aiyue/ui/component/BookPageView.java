package com.brisanor.aiyue.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page slot of the readp_content item (ReadPAdapter, which nothing instantiates). It draws
 * nothing of its own.
 */
public class BookPageView extends View {

    public BookPageView(Context context) {
        super(context);
    }

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
