package com.lorroren.intudemo.Model.EpodImageUpload.Request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of the image upload: the ePOD form's token and the images.
 */
public class ImageUploadRequest {
    @SerializedName("token")
    String token;
    @SerializedName("images")
    List<img> images;

    public List<img> getImages() {
        return images;
    }

    public void setImages(List<img> images) {
        this.images = images;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
