/*
 * Holds an int id and four strings, wsIP, android_ID, datum_popis and edinica, each stored exactly
 * as given with no parsing or format check. The values are set all at once through the
 * five-argument constructor or one at a time through the setters, and each getter returns whatever
 * was stored last, including null.
 */
package com.example.ultrapopis.model;

public class ParamModel {
    private int id;
    private String wsIP;
    private String android_ID;
    private String datum_popis;
    private String edinica;

    /**
     * Parameter order is id, wsIP, android_ID, datum_popis, edinica. The four strings share one
     * type, so a swapped pair compiles without error.
     */
    public ParamModel(int id, String wsIP, String android_ID, String datum_popis, String edinica) {
        this.id = id;
        this.wsIP = wsIP;
        this.android_ID = android_ID;
        this.datum_popis = datum_popis;
        this.edinica = edinica;
    }

    @Override
    public String toString() {
        return "ParamModel{" +
                "id=" + id +
                ", wsIP='" + wsIP + '\'' +
                ", android_ID='" + android_ID + '\'' +
                ", datum_popis='" + datum_popis + '\'' +
                ", edinica='" + edinica + '\'' +
                '}';
    }

    /**
     * Leaves id at 0 and every string null.
     */
    public ParamModel() {
    }

    public String getAndroid_ID() {
        return android_ID;
    }

    public void setAndroid_ID(String android_ID) {
        this.android_ID = android_ID;
    }

    public String getDatum_popis() {
        return datum_popis;
    }

    public void setDatum_popis(String datum_popis) {
        this.datum_popis = datum_popis;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWsIP() {
        return wsIP;
    }

    public void setWsIP(String wsIP) {
        this.wsIP = wsIP;
    }

    public String getEdinica() {
        return edinica;
    }

    public void setEdinica(String edinica) {
        this.edinica = edinica;
    }
}
