/*
 * Calls the presenter makes on the screen: show a fetched list or close.
 */
package com.brisanor.aiyue.ui.activity.history;

import java.util.List;

public interface IHistoryMVP$View {
        void updateHistoryList(List list);
        void onRelease();
}
