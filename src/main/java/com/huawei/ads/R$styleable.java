/*
 * Groups fixed int arrays under public static final names, one array per named set, for other code
 * to look up.
 */
package com.huawei.ads;

public final class R$styleable {
    /**
     * The first value here also opens GradientColorItem, so one entry can appear in several
     * arrays, and positions within each array stay fixed.
     */
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903087, 2130903788};
    public static final int[] CoordinatorLayout = {2130903684, 2130904289};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130903799, 2130903800, 2130903801, 2130903850, 2130903860, 2130903861};
    public static final int[] FontFamily = {2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903568, 2130903577, 2130903578, 2130903579, 2130904510};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
}
