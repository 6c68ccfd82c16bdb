/*
 * Calls the feedback presenter makes on its screen, including reading both inputs.
 */
package com.brisanor.aiyue.ui.activity.feedback;

public interface IFeedbackMVP$View{
    void updateWordNum(String pVal);
    void onRelease();

    void updateFeedBack(int pNoReadCount);

    String getMobileText();

    String getContentText();
}
