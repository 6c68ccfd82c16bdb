/*
 * Shows a dialog fragment with an amount text and one button that closes it. newInstance stores
 * the amount in the arguments bundle, and onCreate reads it back, so the amount survives the
 * fragment being recreated. onCreateView inflates the layout, binds the views and wires the
 * button. onViewCreated then writes the amount into its text view, and onStart sizes the window
 * each time the dialog starts. show is replaced by a transaction committed with state loss
 * allowed.
 */
package com.brisanor.aiyue.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.brisanor_util.DensityUtil;

public class AutoCheckInDialog extends DialogFragment implements View.OnClickListener {
    public View view;
    public Unbinder unbinder;

    @BindView(R.id.tv_known_button)
    TextView tvPayButton;

    @BindView(R.id.tv_get_reward)
    TextView tvGetReward;
    public String amount;

    public static AutoCheckInDialog newInstance(String amount) {
        AutoCheckInDialog fragment = new AutoCheckInDialog();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires that the fragment was built by newInstance; with no arguments bundle this call
        // fails.
        amount = (String) getArguments().get("amount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A transparent window background lets the layout's own shape show, and the gravity
        // centres the dialog horizontally.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        view = inflater.inflate(R.layout.dialog_auto_check_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvPayButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from DensityUtil.dip2px(280) and height follows the content; both are set
        // again on every onStart.
        params.width = DensityUtil.dip2px(280);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvGetReward.setText(amount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreateView, so it relies on onCreateView having run.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed means calling this after the host saved its state
        // does not throw, but the added dialog can be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
