/*
 * View side of one ranking list: it gives its rank type and shows pages.
 */
package com.brisanor.aiyue.ui.activity.rank;

import java.util.List;

public interface IRankCommonMVP$View {
    int getIntentInfo();
    void updateNovelList(List list, boolean isLoadMore);
}
