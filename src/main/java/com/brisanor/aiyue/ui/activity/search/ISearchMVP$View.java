/*
 * Callbacks the search presenter uses to update the search screen and read the editor.
 */
package com.brisanor.aiyue.ui.activity.search;

import java.util.List;

public interface  ISearchMVP$View {
    void updateKey(List keys);

    void updateEditText(String key);

    void hideSearchScreen();

    void onRelease();

    String getEditorText();

    void updateSearchResult(List beans);
}
