/*
 * Holds one saved score as plain fields, each with a getter and setter that neither checks nor
 * converts, so its values are only as consistent as whatever fills it.
 */
package com.zendalix.apenglishliteratureprep.models;

import java.io.Serializable;

/**
 * One saved score (a tExamScores row); Serializable, so the score screen gets it as an Intent
 * extra. Times are in seconds; sCorrectAnswer holds the exam's answers as the quiz screen saves
 * them.
 */
public class ExamScoresModel implements Serializable {

    /**
     * Database row id. The quiz doesn't supply it when saving, and deleting a score uses it.
     */
    private int pId;
    /**
     * As finishQuiz writes them, sCorrect, sIncorrect and sUnanswerd add up to sNoOfQuestions,
     * since each question is counted exactly once.
     */
    private int sCorrect;
    private int sIncorrect;
    private int sUnanswerd;
    private int sTotalTime;
    /**
     * Integer division of sTotalTime by sNoOfQuestions as saved: 125 and 10 give 12.
     */
    private int sAvgTime;
    /**
     * The quiz's "type" extra, shown as the score screen's title.
     */
    private String sExamType;
    private int sNoOfQuestions;
    /**
     * Formatted text, not a timestamp; the score list shows it as is.
     */
    private String sExamDate;
    private String sCorrectAnswer;

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getsCorrect() {
        return sCorrect;
    }

    public void setsCorrect(int sCorrect) {
        this.sCorrect = sCorrect;
    }

    public int getsIncorrect() {
        return sIncorrect;
    }

    public void setsIncorrect(int sIncorrect) {
        this.sIncorrect = sIncorrect;
    }

    public int getsUnanswerd() {
        return sUnanswerd;
    }

    public void setsUnanswerd(int sUnanswerd) {
        this.sUnanswerd = sUnanswerd;
    }

    public int getsTotalTime() {
        return sTotalTime;
    }

    public void setsTotalTime(int sTotalTime) {
        this.sTotalTime = sTotalTime;
    }

    public int getsAvgTime() {
        return sAvgTime;
    }

    public void setsAvgTime(int sAvgTime) {
        this.sAvgTime = sAvgTime;
    }

    public String getsExamType() {
        return sExamType;
    }

    public void setsExamType(String sExamType) {
        this.sExamType = sExamType;
    }

    public int getsNoOfQuestions() {
        return sNoOfQuestions;
    }

    public void setsNoOfQuestions(int sNoOfQuestions) {
        this.sNoOfQuestions = sNoOfQuestions;
    }

    public String getsExamDate() {
        return sExamDate;
    }

    public void setsExamDate(String sExamDate) {
        this.sExamDate = sExamDate;
    }

    public String getsCorrectAnswer() {
        return sCorrectAnswer;
    }

    public void setsCorrectAnswer(String sCorrectAnswer) {
        this.sCorrectAnswer = sCorrectAnswer;
    }
}
