/*
 * Holds one row of nineteen values: two ints, id and nabavuvac_id, and seventeen strings,
 * including datum_popis and datum_popisano kept as plain text. Beside zgrada, kat and kancelar it
 * carries separate n_zgrada, n_kat and n_kancelar fields, and nabavuvac_id sits next to a
 * nabavuvac string. Nothing in the class keeps either group in step, so callers must set each
 * field. Every field has a getter and a setter with no checks, and an object is built either whole
 * through the nineteen-argument constructor or empty and then filled.
 */
package com.example.ultrapopis.model;

public class SredstvaModel {
    private int id;
    private String edinica;
    private String sifra;
    private String ident;
    private String naziv;
    private String zgrada;
    private String kat;
    private String kancelar;
    private String lokacija;
    private String datum_popis;
    private String datum_popisano;
    private String n_zgrada;
    private String n_kat;
    private String n_kancelar;
    private String sektor;
    private String amgrupa;
    private int nabavuvac_id;
    private String nabavuvac;

    /**
     * dobavuvac is declared apart from the other fields and is set only by the last constructor
     * argument and by setDobavuvac.
     */
    private String dobavuvac;

    @Override
    public String toString() {
        // Prints id and nabavuvac_id bare and the string fields in single quotes, so a null string
        // shows as 'null'.
        return "SredstvaModel{" +
                "id=" + id +
                ", edinica='" + edinica + '\'' +
                ", sifra='" + sifra + '\'' +
                ", ident='" + ident + '\'' +
                ", naziv='" + naziv + '\'' +
                ", zgrada='" + zgrada + '\'' +
                ", kat='" + kat + '\'' +
                ", kancelar='" + kancelar + '\'' +
                ", lokacija='" + lokacija + '\'' +
                ", datum_popis='" + datum_popis + '\'' +
                ", datum_popisano='" + datum_popisano + '\'' +
                ", n_zgrada='" + n_zgrada + '\'' +
                ", n_kat='" + n_kat + '\'' +
                ", n_kancelar='" + n_kancelar + '\'' +
                ", sektor='" + sektor + '\'' +
                ", amgrupa='" + amgrupa + '\'' +
                ", nabavuvac_id=" + nabavuvac_id +
                ", nabavuvac='" + nabavuvac + '\'' +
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

    /**
     * sifra and ident are separate strings, and the class enforces no link between them.
     */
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

    /**
     * lokacija is its own string and is not built from zgrada, kat or kancelar.
     */
    public String getLokacija() {
        return lokacija;
    }

    public void setLokacija(String lokacija) {
        this.lokacija = lokacija;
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

    public String getN_zgrada() {
        return n_zgrada;
    }

    /**
     * n_zgrada, n_kat and n_kancelar have their own setters, so changing zgrada, kat or kancelar
     * leaves them as they were.
     */
    public void setN_zgrada(String n_zgrada) {
        this.n_zgrada = n_zgrada;
    }

    public String getN_kat() {
        return n_kat;
    }

    public void setN_kat(String n_kat) {
        this.n_kat = n_kat;
    }

    public String getN_kancelar() {
        return n_kancelar;
    }

    public void setN_kancelar(String n_kancelar) {
        this.n_kancelar = n_kancelar;
    }

    public String getSektor() {
        return sektor;
    }

    public void setSektor(String sektor) {
        this.sektor = sektor;
    }

    public String getAmgrupa() {
        return amgrupa;
    }

    public void setAmgrupa(String amgrupa) {
        this.amgrupa = amgrupa;
    }

    /**
     * nabavuvac_id is an int, so an unset value reads as 0 rather than null, unlike the nabavuvac
     * string beside it.
     */
    public int getNabavuvac_id() {
        return nabavuvac_id;
    }

    public void setNabavuvac_id(int nabavuvac_id) {
        this.nabavuvac_id = nabavuvac_id;
    }

    public String getNabavuvac() {
        return nabavuvac;
    }

    public void setNabavuvac(String nabavuvac) {
        this.nabavuvac = nabavuvac;
    }

    /**
     * Leaves both ints at 0 and all seventeen strings null.
     */
    public SredstvaModel() {
    }

    public String getDobavuvac() {
        return dobavuvac;
    }

    public void setDobavuvac(String dobavuvac) {
        this.dobavuvac = dobavuvac;
    }

    /**
     * Each argument maps one to one onto the field of the same name, in declaration order. The
     * ints sit at positions 1 and 17: id, then edinica through amgrupa as strings 2 to 16,
     * nabavuvac_id at 17, then nabavuvac and dobavuvac. The seventeen strings share one type, so a
     * swapped pair compiles silently; check the order against the parameter names.
     */
    public SredstvaModel(int id, String edinica, String sifra, String ident, String naziv, String zgrada, String kat, String kancelar, String lokacija, String datum_popis, String datum_popisano, String n_zgrada, String n_kat, String n_kancelar, String sektor, String amgrupa, int nabavuvac_id, String nabavuvac, String dobavuvac) {
        this.id = id;
        this.edinica = edinica;
        this.sifra = sifra;
        this.ident = ident;
        this.naziv = naziv;
        this.zgrada = zgrada;
        this.kat = kat;
        this.kancelar = kancelar;
        this.lokacija = lokacija;
        this.datum_popis = datum_popis;
        this.datum_popisano = datum_popisano;
        this.n_zgrada = n_zgrada;
        this.n_kat = n_kat;
        this.n_kancelar = n_kancelar;
        this.sektor = sektor;
        this.amgrupa = amgrupa;
        this.nabavuvac_id = nabavuvac_id;
        this.nabavuvac = nabavuvac;
        this.dobavuvac = dobavuvac;
    }
}
