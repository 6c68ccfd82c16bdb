/*
 * View contract with one callback, which AdActivity implements by finishing.
 */
package com.brisanor.aiyue.ui.activity.ad;

public interface IAdMVP$View {

    void onRelease();
}
