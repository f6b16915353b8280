/*
 * Mutable holder for one answer option; questionID and pId have setters only, so once filled in
 * they can't be read back through this class, while the option text and number have both.
 */
package com.zendalix.apenglishliteratureprep.models;

/**
 * One answer option (a tOptions row) of the question QuestionID.
 */
public class OptionsModel {

    private int questionID;
    private int pId;
    private String sOptions;
    private String sOptionNo;

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getsOptions() {
        return sOptions;
    }

    public void setsOptions(String sOptions) {
        this.sOptions = sOptions;
    }

    public String getsOptionNo() {
        return sOptionNo;
    }

    public void setsOptionNo(String sOptionNo) {
        this.sOptionNo = sOptionNo;
    }
}
