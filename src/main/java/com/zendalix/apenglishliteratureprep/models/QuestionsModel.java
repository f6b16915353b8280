/*
 * Holds one question's text and answers together with the answer state of a running quiz, all as
 * ints and Strings. Because each field is a primitive or a String, a list of these can travel as a
 * Serializable Intent extra. CaseID, iEvidenceBased and GroupNo have setters but no getters.
 */
package com.zendalix.apenglishliteratureprep.models;

import java.io.Serializable;

/**
 * One question (a tQuestions row). Serializable, since the quiz screen gets its questions as an
 * Intent extra; sChoosedOption and sTestAns hold the user's answer while the quiz runs.
 */
public class QuestionsModel implements Serializable {

    /**
     * Plain int with no range check; whatever the caller stores is what getiBookmarked returns.
     */
    private int iBookmarked;
    private String sTestAns;
    private String sAnswer;
    /**
     * Like sTestAns, this stays null until set, so a question that was never answered still
     * carries null here.
     */
    private String sChoosedOption;
    private int CaseID;
    private int pId;
    private String sCurrectAnswer;
    private String sQuestion;
    private int iEvidenceBased;
    private int GroupNo;

    public int getiBookmarked() {
        return iBookmarked;
    }

    public void setiBookmarked(int iBookmarked) {
        this.iBookmarked = iBookmarked;
    }

    public String getsTestAns() {
        return sTestAns;
    }

    public void setsTestAns(String sTestAns) {
        this.sTestAns = sTestAns;
    }

    public String getsAnswer() {
        return sAnswer;
    }

    public void setsAnswer(String sAnswer) {
        this.sAnswer = sAnswer;
    }

    public String getsChoosedOption() {
        return sChoosedOption;
    }

    public void setsChoosedOption(String sChoosedOption) {
        this.sChoosedOption = sChoosedOption;
    }

    public void setCaseID(int caseID) {
        // The field name is capitalised, so the parameter caseID doesn't shadow it and no this. is
        // needed; setGroupNo works the same way.
        CaseID = caseID;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getsCurrectAnswer() {
        return sCurrectAnswer;
    }

    public void setsCurrectAnswer(String sCurrectAnswer) {
        this.sCurrectAnswer = sCurrectAnswer;
    }

    public String getsQuestion() {
        return sQuestion;
    }

    public void setsQuestion(String sQuestion) {
        this.sQuestion = sQuestion;
    }

    public void setiEvidenceBased(int iEvidenceBased) {
        this.iEvidenceBased = iEvidenceBased;
    }

    public void setGroupNo(int groupNo) {
        GroupNo = groupNo;
    }
}
