/*
 * Shows a small centred dialog fragment holding a progress bar on a transparent background.
 * onCreateView inflates the layout and keeps the bar. On each onStart, resizeDialogFragment sets
 * the window to the sizes from DensityUtil.dip2px(100) wide and dip2px(90) high. show first
 * commits a removal of this fragment and then calls the normal show. Any exception from either
 * step is printed rather than passed to the caller, in which case the dialog does not appear.
 */
package com.brisanor.aiyue.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.brisanor_util.DensityUtil;

public class ProgressBarDialog extends DialogFragment {

    public View view;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);

        view = inflater.inflate(R.layout.dialog_progress_bar, container, false);
        progressBar = view.findViewById(R.id.progressbar);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        resizeDialogFragment();
    }

    public final void resizeDialogFragment() {
        Dialog dialog = getDialog();
        if(dialog != null)
        {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = DensityUtil.dip2px(100);
            params.height = DensityUtil.dip2px(90);
            // setLayout is applied only when the window exists; with no dialog the whole resize is
            // skipped.
            if(null != window )
                window.setLayout(params.width, params.height);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal is committed before super.show commits the add, so the two run in that
            // order and a repeat call re-adds the fragment rather than adding it twice.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
