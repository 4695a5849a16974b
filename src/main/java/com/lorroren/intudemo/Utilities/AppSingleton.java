/*
 * Holds process-wide app state that any screen can reach: an auth token, a list of uploaded images
 * and a signature bitmap. Callers get the shared object through getInstance, which creates it on
 * first use, and then read or change its fields through the getters and setters.
 */
package com.lorroren.intudemo.Utilities;

import android.graphics.Bitmap;

import com.lorroren.intudemo.Model.UploadedImage;

import java.util.ArrayList;
import java.util.List;

public class AppSingleton
{
    private static AppSingleton single_instance = null;

    /**
     * Starts empty and non-null; addImage appends to whichever list is current, including one
     * supplied through setImages.
     */
    List<UploadedImage> images=new ArrayList<>();
    /**
     * Empty string rather than null, so getToken returns a string before any token is set and
     * again after clearToken.
     */
    String token = "";

    public void clearToken(){
        token="";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<UploadedImage> getImages() {
        return images;
    }


    public void addImage(Bitmap b,String s)
    {
        UploadedImage img=new UploadedImage(b,s);
        images.add(img);
    }

    public void clearImages(){
        images.clear();
    }


    public void setImages(List<UploadedImage> images) {
        this.images = images;
    }

    public static AppSingleton getSingle_instance() {
        return single_instance;
    }

    /**
     * Replaces the shared object; passing null makes the next getInstance call build a new, empty
     * instance.
     */
    public static void setSingle_instance(AppSingleton single_instance) {
        AppSingleton.single_instance = single_instance;
    }


    Bitmap signature;

    public Bitmap getSignature() {
        return signature;
    }

    public void setSignature(Bitmap signature) {
        this.signature = signature;
    }

    public static AppSingleton getInstance()
    {
        // Creates the instance lazily on the first call; later calls return the same object until
        // setSingle_instance changes it.
        if(single_instance==null)
        {
            single_instance = new AppSingleton();
        }
        return single_instance;
    }
}
