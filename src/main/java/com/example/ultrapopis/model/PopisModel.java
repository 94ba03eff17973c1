/*
 * Holds one row of ten values: an int id and nine strings, of which datum_popis and datum_popisano
 * are kept as plain text. Each field has a getter and a setter that store and return the value
 * unchanged, so any format rules for these strings live with the callers. An object is built whole
 * through the ten-argument constructor or empty and filled by setters, and toString lists the
 * fields in the same order as the constructor.
 */
package com.example.ultrapopis.model;

public class PopisModel {
    private int id;
    private String ident;
    private String sifra;
    private String kancelarija;
    private String datum_popis;
    private String datum_popisano;
    private String edinica;
    private String ANDROID_ID;
    private String PRENESENO;
    private String companyID;

    /**
     * After id come nine strings in this order: ident, sifra, kancelarija, datum_popis,
     * datum_popisano, edinica, ANDROID_ID, PRENESENO, then companyID.
     */
    public PopisModel(int id, String ident, String sifra, String kancelarija, String datum_popis, String datum_popisano, String edinica, String ANDROID_ID, String PRENESENO, String companyID) {
        this.id = id;
        this.ident = ident;
        this.sifra = sifra;
        this.kancelarija = kancelarija;
        this.datum_popis = datum_popis;
        this.datum_popisano = datum_popisano;
        this.edinica = edinica;
        this.ANDROID_ID = ANDROID_ID;
        this.PRENESENO = PRENESENO;
        this.companyID = companyID;
    }

    /**
     * Leaves id at 0 and all nine strings null, which toString shows as 'null'.
     */
    public PopisModel() {
    }

    @Override
    public String toString() {
        // Quotes each string, so an empty field prints as '' while a null one prints as 'null',
        // letting the two be told apart in logs.
        return "PopisModel{" +
                "id=" + id +
                ", ident='" + ident + '\'' +
                ", sifra='" + sifra + '\'' +
                ", kancelarija='" + kancelarija + '\'' +
                ", datum_popis='" + datum_popis + '\'' +
                ", datum_popisano='" + datum_popisano + '\'' +
                ", edinica='" + edinica + '\'' +
                ", ANDROID_ID='" + ANDROID_ID + '\'' +
                ", PRENESENO='" + PRENESENO + '\'' +
                ", companyID='" + companyID + '\'' +
                '}';
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getKancelarija() {
        return kancelarija;
    }

    public void setKancelarija(String kancelarija) {
        this.kancelarija = kancelarija;
    }

    public String getDatum_popis() {
        return datum_popis;
    }

    public void setDatum_popis(String datum_popis) {
        this.datum_popis = datum_popis;
    }

    public String getDatum_popisano() {
        return datum_popisano;
    }

    public void setDatum_popisano(String datum_popisano) {
        this.datum_popisano = datum_popisano;
    }

    public String getEdinica() {
        return edinica;
    }

    public void setEdinica(String edinica) {
        this.edinica = edinica;
    }

    public String getANDROID_ID() {
        return ANDROID_ID;
    }

    /**
     * The accessor names keep the field's upper-case spelling, as setANDROID_ID here and
     * getPRENESENO and setPRENESENO below.
     */
    public void setANDROID_ID(String ANDROID_ID) {
        this.ANDROID_ID = ANDROID_ID;
    }

    public String getPRENESENO() {
        return PRENESENO;
    }

    public void setPRENESENO(String PRENESENO) {
        this.PRENESENO = PRENESENO;
    }

    /**
     * companyID is a String like the other text fields and is returned exactly as stored.
     */
    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
