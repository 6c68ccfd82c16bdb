/*
 * View contract that the presenter drives: show a list, hide the empty placeholder, close the
 * screen.
 */
package com.brisanor.aiyue.ui.activity.upload;

import java.util.List;

public interface IUploadMVP$View {
    void inflateAdapter(List list);

    void hideEmptyView();

    void closeActivity();
}
