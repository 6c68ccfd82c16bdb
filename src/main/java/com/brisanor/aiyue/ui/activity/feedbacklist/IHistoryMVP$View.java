/*
 * Calls the presenter makes on the screen: show a fetched list or close.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import java.util.List;

public interface IHistoryMVP$View {
        void updateFeedbackHistoryList(List list);
        void onRelease();
}
