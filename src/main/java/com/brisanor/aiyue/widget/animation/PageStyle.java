package com.brisanor.aiyue.widget.animation;

import com.jinwen.azyfc.R;

/**
 * Page backgrounds of the setting panel: paper, grass, ocean, aurora and dark. Each holds the
 * colour resources of its text and background.
 */
public enum PageStyle {
    BG_0(R.color.reader_font_0, R.color.reader_bg_0),   //经典
    BG_1(R.color.reader_font_1, R.color.reader_bg_1),   //绿意
    BG_2(R.color.reader_font_2, R.color.reader_bg_2),   //海洋
    BG_3(R.color.reader_font_3, R.color.reader_bg_3),   //极光
    BG_4(R.color.reader_font_4, R.color.reader_bg_4);   //暗黑

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
