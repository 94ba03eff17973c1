/*
 * Keeps one process-wide DataHolder, created lazily by the synchronized getInstance, that holds a
 * string list and a SredstvaModel list for other code to share.
 */
package com.example.ultrapopis;

import com.example.ultrapopis.model.SredstvaModel;

import java.util.ArrayList;
import java.util.List;

public class DataHolder {
    private static DataHolder instance = null;
    private List<String> dataListSredstava = new ArrayList<>();
    private List<SredstvaModel> sredstvaModelList;

    private DataHolder() {
        // private constructor to prevent instantiation
    }

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public List<String> getDataListSredstava() {
        return dataListSredstava;
    }

    public void setDataListSredstava(List<String> dataListSredstava) {
        // Copies the contents into the held list, so a list obtained from the getter stays the
        // same object and sees the new items; null input throws NullPointerException.
        this.dataListSredstava.clear();
        this.dataListSredstava.addAll(dataListSredstava);
    }

    public List<SredstvaModel>  getSredstvaModelList() {
        return sredstvaModelList;
    }

    public void setSredstvaModelList(List<SredstvaModel> sredstvaModelList) {
        this.sredstvaModelList = sredstvaModelList;
    }

}
