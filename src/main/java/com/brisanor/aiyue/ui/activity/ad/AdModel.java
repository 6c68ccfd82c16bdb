/*
 * Holds a reference to its presenter and has no other behavior.
 */
package com.brisanor.aiyue.ui.activity.ad;

public class AdModel {

    public IAdMVP$Presenter mPresenter;

    public AdModel(IAdMVP$Presenter presenter) {
        mPresenter = presenter;
    }
}
