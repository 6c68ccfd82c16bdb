/*
 * Ranking screen view: it closes, shows the fragment pages and switches tabs.
 */
package com.brisanor.aiyue.ui.activity.rank;

import java.util.List;

public interface IRankMVP$View {
    void onRelease();
    void inflateFragments(List fragments);
    void onTabChange(int pos);
}
