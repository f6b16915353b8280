/*
 * Mutable holder for one passage row with four fields, each with a plain getter and setter and no
 * validation.
 */
package com.zendalix.apenglishliteratureprep.models;

/**
 * One passage (a tQuestionGroup row) of the chapter iCaseId.
 */
public class ItemSection {

    private int pID;
    private int iNo;
    private String qName;
    /**
     * Stays 0 until setiCaseId is called, like the other int fields, while qName stays null until
     * set.
     */
    private int iCaseId;

    public int getpID() {
        return pID;
    }

    public void setpID(int pID) {
        this.pID = pID;
    }

    public int getiNo() {
        return iNo;
    }

    public void setiNo(int iNo) {
        this.iNo = iNo;
    }

    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public int getiCaseId() {
        return iCaseId;
    }

    public void setiCaseId(int iCaseId) {
        this.iCaseId = iCaseId;
    }
}
