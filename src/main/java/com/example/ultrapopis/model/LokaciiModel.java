/*
 * Plain holder for one location entry: an int id and the strings edinica, lokacija and naziv,
 * filled either by the four-argument constructor or by the setters and read back through the
 * getters.
 */
package com.example.ultrapopis.model;

/**
 * Holder with no checks. The no-argument constructor leaves id at 0 and the strings null.
 */
public class LokaciiModel {
    private int id;
    private String edinica;
    private String lokacija;
    private String naziv;

    /**
     * Stores each argument as given, so null strings and any id value, negative or zero included,
     * are accepted unchanged.
     */
    public LokaciiModel(int id, String edinica, String lokacija, String naziv) {
        this.id = id;
        this.edinica = edinica;
        this.lokacija = lokacija;
        this.naziv = naziv;
    }

    public LokaciiModel() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEdinica() {
        return edinica;
    }

    public void setEdinica(String edinica) {
        this.edinica = edinica;
    }

    public String getLokacija() {
        return lokacija;
    }

    public void setLokacija(String lokacija) {
        this.lokacija = lokacija;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
