/*
 * Holds fixed integer arrays of attribute resource ids, one array per styleable group, such as
 * FontFamilyFont or SplitPairRule. Every array is sorted in ascending order, and a reader picks an
 * attribute by its position in the array, not by its value.
 */
package com.jalderio.jpush;

public final class R$styleable {
    public static final int[] ActivityFilter = {2130903075, 2130903077};
    public static final int[] ActivityRule = {2130903085};
    public static final int[] Capability = {2130903262, 2130903275};
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903083, 2130903208};
    public static final int[] FontFamily = {2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903180, 2130903189, 2130903190,
            2130903191, 2130903344};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
    public static final int[] SplitPairFilter = {2130903257, 2130903270, 2130903271};
    public static final int[] SplitPairRule = {2130903123, 2130903177, 2130903178, 2130903284, 2130903285, 2130903286, 2130903287};
    /**
     * The last four ids here are the same as the last four in SplitPairRule, yet they sit at
     * indexes 1 to 4 here and at 3 to 6 there, so indexes cannot be shared between the two arrays.
     */
    public static final int[] SplitPlaceholderRule = {2130903252, 2130903284, 2130903285, 2130903286, 2130903287};
}
