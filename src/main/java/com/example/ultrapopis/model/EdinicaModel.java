/*
 * Holds an int id and the strings edinica and naziv, filled either through the three-argument
 * constructor or through the no-argument one followed by the setters.
 */
package com.example.ultrapopis.model;

public class EdinicaModel {
    private int id;
    private String edinica;
    private String naziv;

    @Override
    public String toString() {
        return "EdinicaModel{" +
                "id=" + id +
                ", edinica='" + edinica + '\'' +
                ", naziv='" + naziv + '\'' +
                '}';
    }

    /**
     * Stores the arguments as given, in the order id, edinica, naziv, without checks.
     */
    public EdinicaModel(int id, String edinica, String naziv) {
        this.id = id;
        this.edinica = edinica;
        this.naziv = naziv;
    }

    /**
     * Leaves id at 0 and both strings null.
     */
    public EdinicaModel() {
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

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
