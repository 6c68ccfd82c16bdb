package com.brisanor.aiyue.widget.animation;

/**
 * 翻页动画
 */

public enum PageMode {
    /**
     * Declaration order fixes each ordinal() value.
     */
    SIMULATION,     //仿真
    COVER,          //覆盖
    SLIDE,          //滑动
    NONE,           //无
    SCROLL;         //滚动

    PageMode() {
    }
}
