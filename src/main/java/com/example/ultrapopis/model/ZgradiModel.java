/*
 * Holds an int id and the strings edinica, lokacija, zgrada and naziv, each stored and returned
 * unchanged by its setter and getter. It is filled either by the five-argument constructor or by
 * the no-argument one followed by the setters.
 */
package com.example.ultrapopis.model;

public class ZgradiModel {
    private int id;
    private String edinica;
    private String lokacija;
    private String zgrada;
    private String naziv;

    @Override
    public String toString() {
        // Strings print in single quotes, so a null one shows as 'null'.
        return "ZgradiModel{" +
                "id=" + id +
                ", edinica='" + edinica + '\'' +
                ", lokacija='" + lokacija + '\'' +
                ", zgrada='" + zgrada + '\'' +
                ", naziv='" + naziv + '\'' +
                '}';
    }

    /**
     * Parameter order is id, edinica, lokacija, zgrada, naziv, with lokacija before zgrada; all
     * four are strings, so a swap still compiles.
     */
    public ZgradiModel(int id, String edinica, String lokacija, String zgrada, String naziv) {
        this.id = id;
        this.edinica = edinica;
        this.lokacija = lokacija;
        this.zgrada = zgrada;
        this.naziv = naziv;
    }

    /**
     * Leaves id at 0 and all four strings null.
     */
    public ZgradiModel() {
    }

    public int getId() {
        return id;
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

    public String getZgrada() {
        return zgrada;
    }

    public void setZgrada(String zgrada) {
        this.zgrada = zgrada;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
