/*
 * Popup menu for the bookshelf with a single manage row, inflated from bookshelf_popup and sized
 * to its content. Tapping the row calls the listener's onManageClick, if a listener was given, and
 * then dismisses the popup.
 */
package com.brisanor.aiyue.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;

public class BookShelfPopupWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.pop_manage)
    LinearLayout mManageLayout;

    public onPopUpClickListener mListener;

    public BookShelfPopupWindow(Context context, onPopUpClickListener listener) {
        super(context);
        mListener = listener;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.bookshelf_popup, null, false);
        setContentView(view);
        // Binding needs the inflated view and initMenuItem needs the bound field, so these steps
        // must run in this order.
        ButterKnife.bind(this, view);
        initMenuItem();
    }

    public final void initMenuItem() {
        mManageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_manage:
                if (mListener != null) {
                    mListener.onManageClick();
                }
                // The popup is dismissed even when no listener is set.
                dismiss();
                break;
        }
    }

    public interface onPopUpClickListener {
        void onManageClick();
    }
}
