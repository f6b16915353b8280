/*
 * Mutable holder for one chapter row: an int pId, a name, a question-count string and the list of
 * ItemSection passages filed under it, with plain getters and setters and no checks.
 */
package com.zendalix.apenglishliteratureprep.models;

import java.util.ArrayList;

/**
 * One chapter (a tCase row) with its passages and the range of question numbers it covers.
 */
public class HeaderSection {

    private int pId;
    private String name;
    /**
     * Starts as "" so a header read before setQuestionCount yields empty text, never null.
     */
    private String questionCount = "";
    private ArrayList<ItemSection> itemSections = new ArrayList<>();

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Returns the live list, so callers that add passages change this header directly.
     */
    public ArrayList<ItemSection> getItemSections() {
        return itemSections;
    }

    public void setItemSections(ArrayList<ItemSection> itemSections) {
        this.itemSections = itemSections;
    }
}
