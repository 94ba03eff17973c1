/*
 * Gson maps each JSON key named in a SerializedName annotation onto the field beneath it, so one
 * asset object of the answer becomes one instance. The class has only getters and declares no
 * constructor, so the default one runs and the fields keep their Java defaults until Gson writes
 * them. A key missing from the JSON therefore leaves its string field null and the supplier id at
 * 0.
 */
package com.example.ultrapopis.model.WS;

import com.google.gson.annotations.SerializedName;

/**
 * One asset of the /Api/Sredstva answer as Gson reads it in PrevzemiActivity.fetchDataSredstva;
 * the keys are the ones GetSredstva.parseAndInsertSredstva_new reads from the same endpoint.
 */
public class SredstvaResponse {
    @SerializedName("Edinica")
    private String edinica;
    @SerializedName("Sifra")
    private String sifra;
    @SerializedName("Ident")
    private String ident;
    @SerializedName("Naziv")
    private String naziv;
    @SerializedName("Zgrada")
    private String zgrada;
    @SerializedName("Kat")
    private String kat;
    @SerializedName("Kancelar")
    private String kancelar;
    @SerializedName("Lokacija")
    private String lokacija;
    @SerializedName("Sektor")
    private String sektor;
    @SerializedName("AmGrupa")
    private String amGrupa;
    /**
     * The only numeric field: Gson reads NabavuvacId as a JSON number into an int, so an absent
     * key reads back as 0 rather than null.
     */
    @SerializedName("NabavuvacId")
    private int nabavuvacId;
    @SerializedName("Nabavuvac")
    private String nabavuvac;
    @SerializedName("Dobavuvac")
    private String dobavuvac;

    public String getEdinica() {
        return edinica;
    }

    public String getSifra() {
        return sifra;
    }

    public String getIdent() {
        return ident;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getZgrada() {
        return zgrada;
    }

    public String getKat() {
        return kat;
    }

    public String getKancelar() {
        return kancelar;
    }

    public String getLokacija() {
        return lokacija;
    }

    public String getSektor() {
        return sektor;
    }

    public String getAmGrupa() {
        return amGrupa;
    }

    public int getNabavuvacId() {
        return nabavuvacId;
    }

    public String getNabavuvac() {
        return nabavuvac;
    }

    public String getDobavuvac() {
        return dobavuvac;
    }
}
