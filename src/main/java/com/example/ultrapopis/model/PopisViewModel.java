/*
 * Holds sifra, ident and naziv as strings plus two ints, popisano and id, with three constructors
 * that set growing prefixes of that list. It overrides neither toString nor equals, so printing or
 * comparing an instance uses Object's defaults.
 */
package com.example.ultrapopis.model;

public class PopisViewModel {
    private String sifra;
    private String ident;
    private String naziv;
    private int popisano;
    private int id;

    /**
     * Leaves popisano and id at 0.
     */
    public PopisViewModel(String sifra, String ident, String naziv) {
        this.sifra = sifra;
        this.ident = ident;
        this.naziv = naziv;
    }

    /**
     * Leaves id at 0; a caller that needs id must use the five-argument form or setId.
     */
    public PopisViewModel(String sifra, String ident, String naziv, int popisano) {
        this.sifra = sifra;
        this.ident = ident;
        this.naziv = naziv;
        this.popisano = popisano;
    }

    public PopisViewModel(String sifra, String ident, String naziv, int popisano, int id) {
        this.sifra = sifra;
        this.ident = ident;
        this.naziv = naziv;
        this.popisano = popisano;
        this.id = id;
    }

    public PopisViewModel() {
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

    public int getPopisano() {
        return popisano;
    }

    public void setPopisano(int popisano) {
        this.popisano = popisano;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
