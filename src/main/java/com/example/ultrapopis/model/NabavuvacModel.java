/*
 * Holds two separate int values, id and nabavuvacId, plus a naziv string; the two ints are
 * independent fields and nothing ties one to the other.
 */
package com.example.ultrapopis.model;

public class NabavuvacModel {
    private int id;
    private int nabavuvacId;
    private String naziv;

    @Override
    public String toString() {
        // Prints both ints bare and naziv in quotes.
        return "NabavuvacModel{" +
                "id=" + id +
                ", nabavuvacId=" + nabavuvacId +
                ", naziv='" + naziv + '\'' +
                '}';
    }

    /**
     * Leaves both ints at 0 and naziv null, so a 0 id cannot be told apart from an unset one.
     */
    public NabavuvacModel() {
    }

    public NabavuvacModel(int id, int nabavuvacId, String naziv) {
        this.id = id;
        this.nabavuvacId = nabavuvacId;
        this.naziv = naziv;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNabavuvacId() {
        return nabavuvacId;
    }

    public void setNabavuvacId(int nabavuvacId) {
        this.nabavuvacId = nabavuvacId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
