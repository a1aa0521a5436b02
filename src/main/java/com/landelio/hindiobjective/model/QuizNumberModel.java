/*
 * Pairs a question's number with its status string, such as one of the AppConstants status values;
 * the no-argument constructor leaves the number at 0 and the status null.
 */
package com.landelio.hindiobjective.model;

public class QuizNumberModel {
    private int quizNumber;
    private String questionStatus;

    public QuizNumberModel() {

    }

    public QuizNumberModel(int quizNumber, String questionStatus) {
        this.quizNumber = quizNumber;
        this.questionStatus = questionStatus;
    }

    public int getQuizNumber() {
        return quizNumber;
    }

    public void setQuizNumber(int quizNumber) {
        this.quizNumber = quizNumber;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }
}
