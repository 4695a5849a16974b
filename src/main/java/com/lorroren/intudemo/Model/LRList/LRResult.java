/*
 * Holds the "lrs" array as LRData entries. The list starts empty, so it stays empty rather than
 * null when the JSON has no "lrs" key.
 */
package com.lorroren.intudemo.Model.LRList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LRResult {

    @SerializedName("lrs")
    ArrayList<LRData> list = new ArrayList<>();

    public ArrayList<LRData> getList() {
        return list;
    }

    public void setList(ArrayList<LRData> list) {
        this.list = list;
    }
}
