package com.brisanor.aiyue.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brisanor.aiyue.utils.Constant;

/**
 * Inflates the layout from getContentId and binds ButterKnife fields to it.
 */
public abstract class BaseFragment extends Fragment {
    public View root = null;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    public abstract int getContentId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound fields are usable in a subclass's onViewCreated once super has run.
        unbinder = ButterKnife.bind(this, root);
    }

    public void addEventListener(String eventName, Observer observer) {
        // Called from onViewCreated, so the observer lives as long as this view.
        LiveEventBus.get(eventName).observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public void onDetach() {
        Constant.debugWarn(">>>onDetach");
        super.onDetach();
        // unbinder is set only in onViewCreated, so it is null when no view was created.
        if (unbinder != null) unbinder.unbind();
    }
}
