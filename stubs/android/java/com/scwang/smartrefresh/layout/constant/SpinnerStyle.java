// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header or footer
// moves. Only Translate (moves with the content) is used.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
