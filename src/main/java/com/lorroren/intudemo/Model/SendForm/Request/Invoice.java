/*
 * Invoice part of a send-form request, serialized by Gson under the snake_case keys in its
 * annotations. Every field, including the value, the weights and the package count, is a String
 * that starts empty. Gson leaves out only null fields by default, so an unset field is sent as ""
 * instead of being dropped. The getters and setters read and write the fields directly, with no
 * checks or conversion.
 */
package com.lorroren.intudemo.Model.SendForm.Request;

import com.google.gson.annotations.SerializedName;

public class Invoice {

    /**
     * Dates and numbers are sent as whatever text the caller supplies; nothing in this class
     * parses or validates them.
     */
    @SerializedName("invoice_no")
    String invoice_no = "";
    @SerializedName("invoice_date")
    String invoice_date = "";
    @SerializedName("invoice_value")
    String invoice_value = "";
    @SerializedName("des_goods")
    String des_goods = "";
    @SerializedName("package_type")
    String package_type = "";
    @SerializedName("no_packages")
    String no_packages = "";
    @SerializedName("net_weight")
    String net_weight = "";
    @SerializedName("gross_weight")
    String gross_weight = "";
    @SerializedName("chargeable_weight")
    String chargeable_weight = "";
    @SerializedName("special_instruction")
    String special_instruction = "";

    public String getInvoice_no() {
        return invoice_no;
    }

    /**
     * Passing null to any setter makes Gson leave that key out of the JSON instead of sending an
     * empty string.
     */
    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getInvoice_value() {
        return invoice_value;
    }

    public void setInvoice_value(String invoice_value) {
        this.invoice_value = invoice_value;
    }

    public String getDes_goods() {
        return des_goods;
    }

    public void setDes_goods(String des_goods) {
        this.des_goods = des_goods;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getNo_packages() {
        return no_packages;
    }

    public void setNo_packages(String no_packages) {
        this.no_packages = no_packages;
    }

    public String getNet_weight() {
        return net_weight;
    }

    public void setNet_weight(String net_weight) {
        this.net_weight = net_weight;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getChargeable_weight() {
        return chargeable_weight;
    }

    public void setChargeable_weight(String chargeable_weight) {
        this.chargeable_weight = chargeable_weight;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
    }
}
