/*
 * Request body for sending a consignment form, serialized by Gson with nested consignor,
 * consignee, service_details and invoice objects. The plain String fields start as empty strings,
 * so they are sent as "" when left unset. The nested objects and created_by start as null, so Gson
 * leaves them out unless they are set. The gstin, cin and consign_note_no fields start with preset
 * non-empty values, and those values are sent unless a setter replaces them.
 */
package com.lorroren.intudemo.Model.SendForm.Request;

import com.google.gson.annotations.SerializedName;

public class SendFromRequest {

    @SerializedName("job_no")
    String job_no = "";
    @SerializedName("cons_date")
    String cons_date = "";
    @SerializedName("eway_bill_no")
    String eway_bill_no = "";
    /**
     * The field name differs from its JSON key: pan_number is written and read as "pan".
     */
    @SerializedName("pan")
    String pan_number = "";
    @SerializedName("gstin")
    String gstin = "98541225AS252";
    @SerializedName("cin")
    String cin = "4568985CIN";
    @SerializedName("consign_note_no")
    String consign_note_no = "665478812";
    /**
     * There is no default here, so created_by is left out of the JSON until setCreated_by supplies
     * a non-null value.
     */
    @SerializedName("created_by")
    String created_by;
    /**
     * Each nested object is serialized with its own annotated keys and stays out of the request
     * until its setter is called.
     */
    @SerializedName("consignor")
    Consignor consignor;
    @SerializedName("consignee")
    Consignee consignee;
    @SerializedName("service_details")
    ServiceDetails serviceDetails;
    @SerializedName("invoice")
    Invoice invoice;

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public Consignor getConsignor() {
        return consignor;
    }

    public void setConsignor(Consignor consignor) {
        this.consignor = consignor;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public ServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(ServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getCons_date() {
        return cons_date;
    }

    public void setCons_date(String cons_date) {
        this.cons_date = cons_date;
    }

    public String getEway_bill_no() {
        return eway_bill_no;
    }

    public void setEway_bill_no(String eway_bill_no) {
        this.eway_bill_no = eway_bill_no;
    }

    public String getPan_number() {
        return pan_number;
    }

    public void setPan_number(String pan_number) {
        this.pan_number = pan_number;
    }

    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public String getConsign_note_no() {
        return consign_note_no;
    }

    public void setConsign_note_no(String consign_note_no) {
        this.consign_note_no = consign_note_no;
    }
}
