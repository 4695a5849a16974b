/*
 * One LR entry parsed by Gson. LRAdapter shows lr as the label, converts the date timestamp
 * through CommonUtils, and uses generated to choose between the PDF path and the OnClick path.
 */
package com.lorroren.intudemo.Model.LRList;

import com.google.gson.annotations.SerializedName;

public class LRData {
    @SerializedName("lr")
    String lr;
    @SerializedName("generated")
    boolean generated;
    @SerializedName("date")
    long date;
    public String getLr() {
        return lr;
    }

    public void setLr(String lr) {
        this.lr = lr;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
