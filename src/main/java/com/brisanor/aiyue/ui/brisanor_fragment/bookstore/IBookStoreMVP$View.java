/*
 * Calls the bookstore presenter makes on its screen.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import java.util.List;

public interface IBookStoreMVP$View {
    void onTabChange(int index);
    void inflateFragments(List frag);
}
