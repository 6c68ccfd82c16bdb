/*
 * Butter Knife view binding for ReadPActivity. The constructor looks up each view by id in the
 * given root and writes it straight into the activity's fields, and unbind later sets every one of
 * those fields back to null. The binder holds the activity in target from construction until
 * unbind, which is the only call that clears it. The fields are assigned directly rather than
 * through setters, so they must be visible from this package.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.widget.animation.PageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Assigns every bound field of the reading screen from the inflated activity_readp layout.
 */
public class ReadPActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind uses null here to detect a second call and
   * throw.
   */
  public ReadPActivity target;

  /**
   * Binds against the window's decor view, so it only works once the activity's content view is
   * set. Before that, the first required lookup fails and throws.
   */
  @UiThread
  public ReadPActivity_ViewBinding(ReadPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException when the id is absent from
   * source or the view is not of the given class. The quoted field text only names the field in
   * that message. One missing view stops binding, and every later field stays unset.
   */
  @UiThread
  public ReadPActivity_ViewBinding(ReadPActivity target, View source) {
    this.target = target;

    target.mPageView = Utils.findRequiredViewAsType(source, R.id.book_page_view, "field 'mPageView'", PageView.class);
    // Views of the top bar and the left drawer: the drawer container, cover, name, author and
    // total texts, and the chapter list.
    target.mHeaderToolParent = Utils.findRequiredViewAsType(source, R.id.tool_view_header_parent, "field 'mHeaderToolParent'", LinearLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.drawer_left_container, "field 'mNavigationView'", LinearLayout.class);
    target.mNovelCover = Utils.findRequiredViewAsType(source, R.id.nav_cover, "field 'mNovelCover'", ImageView.class);
    target.mTextNovelName = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'mTextNovelName'", TextView.class);
    target.mTextNovelAuthor = Utils.findRequiredViewAsType(source, R.id.nav_author, "field 'mTextNovelAuthor'", TextView.class);
    target.mTextNovelAll = Utils.findRequiredViewAsType(source, R.id.nav_all, "field 'mTextNovelAll'", TextView.class);
    target.mChapterRecycler = Utils.findRequiredViewAsType(source, R.id.nav_rec, "field 'mChapterRecycler'", RecyclerView.class);
    // Bottom tool bar: the catalog, chapter, night, setting and brightness entries, the page and
    // index texts, the next and previous buttons, and the page seek bar.
    target.mBottomToolsParent = Utils.findRequiredViewAsType(source, R.id.tool_view_bottom_tools_parent, "field 'mBottomToolsParent'", LinearLayout.class);
    target.mCardHeaderBack = Utils.findRequiredViewAsType(source, R.id.read_header_back, "field 'mCardHeaderBack'", MaterialCardView.class);
    target.mTextToolCatalog = Utils.findRequiredViewAsType(source, R.id.read_tool_catalog, "field 'mTextToolCatalog'", TextView.class);
    target.mTextToolChapter = Utils.findRequiredViewAsType(source, R.id.read_tool_chapter, "field 'mTextToolChapter'", TextView.class);
    target.mTextToolNight = Utils.findRequiredViewAsType(source, R.id.read_tool_night, "field 'mTextToolNight'", TextView.class);
    target.mTextToolSetting = Utils.findRequiredViewAsType(source, R.id.read_tool_setting, "field 'mTextToolSetting'", TextView.class);
    target.mTextToolBrightness = Utils.findRequiredViewAsType(source, R.id.read_tool_brightness, "field 'mTextToolBrightness'", TextView.class);
    target.mTextToolPage = Utils.findRequiredViewAsType(source, R.id.read_tool_page, "field 'mTextToolPage'", TextView.class);
    target.mTextToolIndex = Utils.findRequiredViewAsType(source, R.id.read_tool_index, "field 'mTextToolIndex'", TextView.class);
    // Next is the right-hand button and previous the left-hand one, matching the ids
    // read_tool_right and read_tool_left.
    target.mToolBtnNext = Utils.findRequiredViewAsType(source, R.id.read_tool_right, "field 'mToolBtnNext'", ImageButton.class);
    target.mToolBtnPre = Utils.findRequiredViewAsType(source, R.id.read_tool_left, "field 'mToolBtnPre'", ImageButton.class);
    target.mPageSeekBar = Utils.findRequiredViewAsType(source, R.id.read_tool_progress_bar, "field 'mPageSeekBar'", SeekBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.tool_view_bottom_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.payTip = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'payTip'", ConstraintLayout.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", AppCompatTextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'payButton'", AppCompatButton.class);
    // Brightness panel: its container, the level seek bar and the follow-system switch.
    target.mBrightnessToolParent = Utils.findRequiredViewAsType(source, R.id.read_brightness_parent, "field 'mBrightnessToolParent'", LinearLayout.class);
    target.mSeekBrightness = Utils.findRequiredViewAsType(source, R.id.read_brightness_seek_bar, "field 'mSeekBrightness'", SeekBar.class);
    target.mSwitchFollow = Utils.findRequiredViewAsType(source, R.id.read_brightness_switch, "field 'mSwitchFollow'", Switch.class);
    // Setting panel: the font status button with increase and decrease buttons, then five
    // background buttons, three line-spacing buttons and four page-mode buttons.
    target.mSettingToolParent = Utils.findRequiredViewAsType(source, R.id.read_setting_tool_parent, "field 'mSettingToolParent'", LinearLayout.class);
    target.mButtonStatus = Utils.findRequiredViewAsType(source, R.id.read_font_status, "field 'mButtonStatus'", Button.class);
    target.mButtonFontIn = Utils.findRequiredViewAsType(source, R.id.read_font_in, "field 'mButtonFontIn'", Button.class);
    target.mButtonDe = Utils.findRequiredViewAsType(source, R.id.read_font_de, "field 'mButtonDe'", Button.class);
    target.mBgAuraro = Utils.findRequiredViewAsType(source, R.id.read_bg_auraro, "field 'mBgAuraro'", ImageButton.class);
    target.mBgGrass = Utils.findRequiredViewAsType(source, R.id.read_bg_grass, "field 'mBgGrass'", ImageButton.class);
    target.mBgOcean = Utils.findRequiredViewAsType(source, R.id.read_bg_ocean, "field 'mBgOcean'", ImageButton.class);
    target.mBgDark = Utils.findRequiredViewAsType(source, R.id.read_bg_dark, "field 'mBgDark'", ImageButton.class);
    target.mBgPaper = Utils.findRequiredViewAsType(source, R.id.read_bg_paper, "field 'mBgPaper'", ImageButton.class);
    // Field names and ids are worded differently: compact is read_line_spacing_narrow, normal is
    // read_line_spacing_middle and sparse is read_line_spacing_wide.
    target.mButtonLineCompact = Utils.findRequiredViewAsType(source, R.id.read_line_spacing_narrow, "field 'mButtonLineCompact'", Button.class);
    target.mButtonLineNormal = Utils.findRequiredViewAsType(source, R.id.read_line_spacing_middle, "field 'mButtonLineNormal'", Button.class);
    target.mButtonLineSparse = Utils.findRequiredViewAsType(source, R.id.read_line_spacing_wide, "field 'mButtonLineSparse'", Button.class);
    // Page-mode buttons, one per effect: simulate, cover, none and slide.
    target.mButtonSimulate = Utils.findRequiredViewAsType(source, R.id.read_page_mode_simulate, "field 'mButtonSimulate'", Button.class);
    target.mButtonCover = Utils.findRequiredViewAsType(source, R.id.read_page_mode_cover, "field 'mButtonCover'", Button.class);
    target.mButtonNone = Utils.findRequiredViewAsType(source, R.id.read_page_mode_none, "field 'mButtonNone'", Button.class);
    target.mButtonSlide = Utils.findRequiredViewAsType(source, R.id.read_page_mode_slide, "field 'mButtonSlide'", Button.class);
    // The pay dialog inside this layout: its container, the price text, the user's coin text and
    // two MaterialButtons.
    target.mDialogPayParent = Utils.findRequiredViewAsType(source, R.id.dialog_pay_parent, "field 'mDialogPayParent'", LinearLayout.class);
    target.mTextPayCoin = Utils.findRequiredViewAsType(source, R.id.dialog_pay_coin, "field 'mTextPayCoin'", TextView.class);
    target.mTextMyCoin = Utils.findRequiredViewAsType(source, R.id.dialog_pay_my_coin, "field 'mTextMyCoin'", TextView.class);
    // The field mButtonRecharge takes the view with id dialog_pay_chapter.
    target.mButtonRecharge = Utils.findRequiredViewAsType(source, R.id.dialog_pay_chapter, "field 'mButtonRecharge'", MaterialButton.class);
    target.mButtonToVip = Utils.findRequiredViewAsType(source, R.id.dialog_pay_to_vip, "field 'mButtonToVip'", MaterialButton.class);
    // Only the FrameLayout container of the bottom banner is bound; nothing inside it is.
    target.mBannerAdView = Utils.findRequiredViewAsType(source, R.id.read_page_bottom_ad, "field 'mBannerAdView'", FrameLayout.class);
  }

  /**
   * Clears every view field the constructor set, so any later use of them in the activity sees
   * null. Allowed once per binding.
   */
  @Override
  public void unbind() {
    ReadPActivity target = this.target;
    // A second unbind arrives here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the check above rejects every later call.
    this.target = null;

    // Same fields in the same order as the constructor. A field added there must also be nulled
    // here, or the activity keeps that view after unbinding.
    target.mPageView = null;
    target.mHeaderToolParent = null;
    target.mNavigationView = null;
    target.mNovelCover = null;
    target.mTextNovelName = null;
    target.mTextNovelAuthor = null;
    target.mTextNovelAll = null;
    target.mChapterRecycler = null;
    target.mBottomToolsParent = null;
    target.mCardHeaderBack = null;
    target.mTextToolCatalog = null;
    target.mTextToolChapter = null;
    target.mTextToolNight = null;
    target.mTextToolSetting = null;
    target.mTextToolBrightness = null;
    target.mTextToolPage = null;
    target.mTextToolIndex = null;
    target.mToolBtnNext = null;
    target.mToolBtnPre = null;
    target.mPageSeekBar = null;
    target.mDrawerLayout = null;
    target.payTip = null;
    target.payTime = null;
    target.payButton = null;
    target.mBrightnessToolParent = null;
    target.mSeekBrightness = null;
    target.mSwitchFollow = null;
    target.mSettingToolParent = null;
    target.mButtonStatus = null;
    target.mButtonFontIn = null;
    target.mButtonDe = null;
    target.mBgAuraro = null;
    target.mBgGrass = null;
    target.mBgOcean = null;
    target.mBgDark = null;
    target.mBgPaper = null;
    target.mButtonLineCompact = null;
    target.mButtonLineNormal = null;
    target.mButtonLineSparse = null;
    target.mButtonSimulate = null;
    target.mButtonCover = null;
    target.mButtonNone = null;
    target.mButtonSlide = null;
    target.mDialogPayParent = null;
    target.mTextPayCoin = null;
    target.mTextMyCoin = null;
    target.mButtonRecharge = null;
    target.mButtonToVip = null;
    target.mBannerAdView = null;
  }
}
