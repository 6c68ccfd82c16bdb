/*
 * Reads and writes the reader's settings through the SharedPreUtils singleton, one key per
 * setting, and falls back to a default whenever nothing has been stored yet. Page mode and page
 * style are enums kept as their ordinal, and an ordinal outside the enum reads as a fixed default.
 * The object holds no settings itself: every getter and setter goes straight to the store, so all
 * callers share one view of the values.
 */
package com.brisanor.aiyue.widget.animation;

import com.brisanor.aiyue.utils.SharedPreUtils;

/**
 * The reader's stored settings: night mode, page mode, page style, text size (sp) and brightness.
 * Everything is kept in the app's settings store, so it survives a restart of the reader.
 */
public class ReadSettingManager {

    /**
     * Returned by getTextSize until setTextSize has stored a value.
     */
    public static final int DEFAULT_TEXT_SIZE = 20;
    /**
     * Returned by getBrightness until setBrightness has stored a value; it sits inside the
     * documented 0 to 255 range.
     */
    public static final int DEFAULT_BRIGHTNESS = 150;

    private static final String KEY_NIGHT_MODE = "read_night_mode";
    private static final String KEY_PAGE_MODE = "read_page_mode";
    private static final String KEY_PAGE_STYLE = "read_page_style";
    private static final String KEY_TEXT_SIZE = "read_text_size";
    // One key for both setAutoBrightness and isBrightnessAuto.
    private static final String KEY_BRIGHTNESS_AUTO = "read_brightness_auto";
    private static final String KEY_BRIGHTNESS = "read_brightness";

    /**
     * volatile lets a thread that sees a non-null value in the unlocked check also see a fully
     * built object.
     */
    private static volatile ReadSettingManager sInstance;

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and taking the lock.
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The store is looked up on every call, not kept in a field, so this class never holds a
     * reference of its own to it.
     */
    private SharedPreUtils store() {
        return SharedPreUtils.getInstance();
    }

    public boolean isNightMode() {
        return store().getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean isNight) {
        store().putBoolean(KEY_NIGHT_MODE, isNight);
    }

    /**
     * Stored by ordinal; an unknown value reads as the default, SIMULATION.
     */
    public PageMode getPageMode() {
        // The enum's current order gives the stored int its meaning, so reordering PageMode
        // changes what saved values read as. A stored -1, or any value at or beyond
        // values().length, fails the range check and gives SIMULATION.
        int ordinal = store().getInt(KEY_PAGE_MODE, PageMode.SIMULATION.ordinal());
        PageMode[] modes = PageMode.values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : PageMode.SIMULATION;
    }

    public void setPageMode(PageMode mode) {
        store().putInt(KEY_PAGE_MODE, mode.ordinal());
    }

    public PageStyle getPageStyle() {
        // Works like getPageMode: any out-of-range ordinal reads as BG_0.
        int ordinal = store().getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal());
        PageStyle[] styles = PageStyle.values();
        return ordinal >= 0 && ordinal < styles.length ? styles[ordinal] : PageStyle.BG_0;
    }

    public void setPageStyle(PageStyle style) {
        store().putInt(KEY_PAGE_STYLE, style.ordinal());
    }

    public int getTextSize() {
        return store().getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        // The size is stored as given, with no range check.
        store().putInt(KEY_TEXT_SIZE, textSize);
    }

    public boolean isBrightnessAuto() {
        return store().getBoolean(KEY_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean isAuto) {
        store().putBoolean(KEY_BRIGHTNESS_AUTO, isAuto);
    }

    /**
     * 0 to 255.
     */
    public int getBrightness() {
        return store().getInt(KEY_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setBrightness(int brightness) {
        // The value is stored as given; nothing here limits it to 0 to 255.
        store().putInt(KEY_BRIGHTNESS, brightness);
    }
}
