package com.example.ultrapopis.model;

/**
 * There are no setters, so both values can only be set through the two-argument constructor. The
 * empty constructor leaves them null.
 */
public class GlobalRequestModel {
    private String androidID;
    private String companyID;

    public GlobalRequestModel() {
    }

    public GlobalRequestModel(String androidID, String companyID) {
        this.androidID = androidID;
        this.companyID = companyID;
    }

    @Override
    public String toString() {
        return "GlobalRequestModel{" +
                "androidID='" + androidID + '\'' +
                ", companyID='" + companyID + '\'' +
                '}';
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getCompanyID() {
        return companyID;
    }
}
