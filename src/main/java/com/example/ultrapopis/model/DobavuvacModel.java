/*
 * Plain holder for an int id and the strings dobavuvac and dobavuvac_opis; no field is checked, so
 * the setters and the constructor store null or empty strings as given.
 */
package com.example.ultrapopis.model;

public class DobavuvacModel {
    private int id;
    private String dobavuvac;
    private String dobavuvac_opis;

    /**
     * Leaves id at 0 and both strings null until the setters are called.
     */
    public DobavuvacModel() {
    }

    public DobavuvacModel(int id, String dobavuvac, String dobavuvac_opis) {
        this.id = id;
        this.dobavuvac = dobavuvac;
        this.dobavuvac_opis = dobavuvac_opis;
    }

    @Override
    public String toString() {
        // Quotes each string field, so an empty dobavuvac prints as '' and a null one as 'null'.
        return "DobavuvacModel{" +
                "id=" + id +
                ", dobavuvac='" + dobavuvac + '\'' +
                ", dobavuvac_opis='" + dobavuvac_opis + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDobavuvac() {
        return dobavuvac;
    }

    public void setDobavuvac(String dobavuvac) {
        this.dobavuvac = dobavuvac;
    }

    public String getDobavuvac_opis() {
        return dobavuvac_opis;
    }

    public void setDobavuvac_opis(String dobavuvac_opis) {
        this.dobavuvac_opis = dobavuvac_opis;
    }
}
