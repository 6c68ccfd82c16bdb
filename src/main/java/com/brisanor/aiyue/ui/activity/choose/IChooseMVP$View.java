package com.brisanor.aiyue.ui.activity.choose;

/**
 * Screen operations the presenter drives; ChooseActivity implements it.
 */
public interface IChooseMVP$View {

    void onRelease();

    void openFilePicker();

    void showFileName(String name);

    String getTitleText();

    String getDesText();

    void showUploading();

    void hideUploading();
}
