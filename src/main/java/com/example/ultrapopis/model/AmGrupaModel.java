/*
 * Holds one record of an int id and two strings, amgrupa and opis, filled either by the
 * three-argument constructor or by the no-argument one followed by the setters.
 */
package com.example.ultrapopis.model;

public class AmGrupaModel {
    private int id;
    private String amgrupa;
    private String opis;

    @Override
    public String toString() {
        // Prints id bare and both strings in single quotes, so a null string shows as 'null'.
        return "AmGrupaModel{" +
                "id=" + id +
                ", amgrupa='" + amgrupa + '\'' +
                ", opis='" + opis + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmgrupa() {
        return amgrupa;
    }

    public void setAmgrupa(String amgrupa) {
        this.amgrupa = amgrupa;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public AmGrupaModel(int id, String amgrupa, String opis) {
        this.id = id;
        this.amgrupa = amgrupa;
        this.opis = opis;
    }

    /**
     * Leaves id at 0 and both strings null until the setters run.
     */
    public AmGrupaModel() {
    }
}
