package com.example.ultrapopis.model.WS;

/**
 * Body of the web-service list calls: Gson sends the same androidID and companyID keys as the
 * Volley calls. The empty constructor leaves both null until the setters fill them.
 */
public class GlobalRequest {
    private String androidID;
    private String companyID;

    public GlobalRequest() {
    }

    public GlobalRequest(String androidID, String companyID) {
        this.androidID = androidID;
        this.companyID = companyID;
    }

    @Override
    public String toString() {
        return "GlobalRequest{" +
                "androidID='" + androidID + '\'' +
                ", companyID='" + companyID + '\'' +
                '}';
    }

    public String getAndroidID() {
        return androidID;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
