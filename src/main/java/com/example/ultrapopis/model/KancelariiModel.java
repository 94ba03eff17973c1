/*
 * Holds one row of nine values: an int id and eight strings, among them datumPopis, which is kept
 * as a plain string rather than a parsed date. Every field has a matching getter and setter, and
 * none of them checks its value, so callers must supply values in the form they expect to read
 * back. An instance is built either in one step through the nine-argument constructor or empty and
 * then filled field by field.
 */
package com.example.ultrapopis.model;

public class KancelariiModel {
    private int id;
    private String edinica;
    private String datumPopis;
    private String zgrada;
    private String kat;
    private String kancelar;
    private String sifra;
    private String ident;
    private String naziv;

    /**
     * The eight strings follow id in this order: edinica, datumPopis, zgrada, kat, kancelar,
     * sifra, ident, naziv. All share one type, so swapping two of them still compiles.
     */
    public KancelariiModel(int id, String edinica, String datumPopis, String zgrada, String kat, String kancelar, String sifra, String ident, String naziv) {
        this.id = id;
        this.edinica = edinica;
        this.datumPopis = datumPopis;
        this.zgrada = zgrada;
        this.kat = kat;
        this.kancelar = kancelar;
        this.sifra = sifra;
        this.ident = ident;
        this.naziv = naziv;
    }

    /**
     * Leaves id at 0 and all eight strings null.
     */
    public KancelariiModel() {
    }

    @Override
    public String toString() {
        // Lists all nine fields in constructor order, with each string in single quotes.
        return "kancelariiModel{" +
                "id=" + id +
                ", edinica='" + edinica + '\'' +
                ", datumPopis='" + datumPopis + '\'' +
                ", zgrada='" + zgrada + '\'' +
                ", kat='" + kat + '\'' +
                ", kancelar='" + kancelar + '\'' +
                ", sifra='" + sifra + '\'' +
                ", ident='" + ident + '\'' +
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

    public String getDatumPopis() {
        return datumPopis;
    }

    public void setDatumPopis(String datumPopis) {
        this.datumPopis = datumPopis;
    }

    public String getZgrada() {
        return zgrada;
    }

    public void setZgrada(String zgrada) {
        this.zgrada = zgrada;
    }

    public String getKat() {
        return kat;
    }

    public void setKat(String kat) {
        this.kat = kat;
    }

    public String getKancelar() {
        return kancelar;
    }

    public void setKancelar(String kancelar) {
        this.kancelar = kancelar;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
