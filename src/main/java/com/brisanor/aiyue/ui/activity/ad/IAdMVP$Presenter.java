/*
 * Presenter contract for the ad screen, which is itself a click listener.
 */
package com.brisanor.aiyue.ui.activity.ad;

import android.view.View;

public interface IAdMVP$Presenter extends View.OnClickListener {
}
