/*
 * Holds one question for the quiz screen: its text, the answer string, a status string, and four
 * option lists that getQuestionData fills in parallel, one entry per option, so index i of each
 * list refers to the same option.
 */
package com.landelio.hindiobjective.model;

import java.util.List;

public class QuestionModel {
    private String question;
    private List<String> mOptionList;
    /**
     * Stored exactly as read from the answer column; nothing here links it to an option index.
     */
    private String answer;
    /**
     * getQuestionData sets this to NOT_ATTEMPTED; AppConstants also defines RIGHT and WRONG status
     * strings.
     */
    private String questionStatus;
    private List<Integer> mBgColorList;
    private List<Integer> mTextColorList;
    private List<Boolean> mClickableList;

    public List<Boolean> getmClickableList() {
        return mClickableList;
    }

    public void setmClickableList(List<Boolean> mClickableList) {
        this.mClickableList = mClickableList;
    }

    public List<Integer> getmTextColorList() {
        return mTextColorList;
    }

    public void setmTextColorList(List<Integer> mTextColorList) {
        this.mTextColorList = mTextColorList;
    }

    public List<Integer> getmBgColorList() {
        return mBgColorList;
    }

    public void setmBgColorList(List<Integer> mBgColorList) {
        this.mBgColorList = mBgColorList;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getmOptionList() {
        return mOptionList;
    }

    public void setmOptionList(List<String> mOptionList) {
        this.mOptionList = mOptionList;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
