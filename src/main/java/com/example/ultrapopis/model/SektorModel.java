/*
 * Holds an int id and the strings edinica, sektor and naziv. The four-argument constructor sets
 * all of them, while the no-argument one leaves id at 0 and the strings null until the setters
 * run.
 */
package com.example.ultrapopis.model;

public class SektorModel {
    private int id;
    private String edinica;
    private String sektor;
    private String naziv;

    @Override
    public String toString() {
        // Prints id bare and the three strings in single quotes, in field order.
        return "SektorModel{" +
                "id=" + id +
                ", edinica='" + edinica + '\'' +
                ", sektor='" + sektor + '\'' +
                ", naziv='" + naziv + '\'' +
                '}';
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

    public String getSektor() {
        return sektor;
    }

    public void setSektor(String sektor) {
        this.sektor = sektor;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    /**
     * Takes edinica before sektor; both are strings, so swapping them compiles silently.
     */
    public SektorModel(int id, String edinica, String sektor, String naziv) {
        this.id = id;
        this.edinica = edinica;
        this.sektor = sektor;
        this.naziv = naziv;
    }

    public SektorModel() {
    }



}
