/*
 * Holds one question's options as four parallel lists, where each index describes one option: its
 * text, background colour, text colour and whether it can be clicked.
 */
package com.landelio.hindiobjective.model;

import java.util.List;

public class OptionsModel {

    private List<String> optionList;
    private List<Integer> bgColorList;
    private List<Integer> mTextColorList;
    /**
     * Parallel to optionList; the same index refers to the same option.
     */
    private List<Boolean> clickableList;

    public List<Boolean> getClickableList() {
        return clickableList;
    }

    public void setClickableList(List<Boolean> clickableList) {
        this.clickableList = clickableList;
    }

    public List<Integer> getmTextColorList() {
        return mTextColorList;
    }

    public void setmTextColorList(List<Integer> mTextColorList) {
        this.mTextColorList = mTextColorList;
    }

    /**
     * The constructor and setters store the caller's list references, so a change made through
     * either reference is seen by both.
     */
    public OptionsModel(List<String> optionList, List<Integer> bgColorList, List<Integer> mTextColorList, List<Boolean> clickableList) {
        this.optionList = optionList;
        this.bgColorList = bgColorList;
        this.mTextColorList = mTextColorList;
        this.clickableList = clickableList;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public List<Integer> getBgColorList() {
        return bgColorList;
    }

    public void setBgColorList(List<Integer> bgColorList) {
        this.bgColorList = bgColorList;
    }
}
