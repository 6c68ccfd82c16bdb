/*
 * Operations the presenter calls to drive the phone-number and SMS-code screen.
 */
package com.brisanor.aiyue.ui.activity.mobile;

public interface IMobileMVP$View {

    void onRelease();

    void changeButtonStatus(boolean isMobile);

    String getMobileNumber();

    void enterReceiverMode(String mobile);

    void changeSendingText(boolean isSend, int time);
}
