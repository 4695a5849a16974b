/*
 * Shows the picked images in a RecyclerView, with a bitmap and a remove control on each row,
 * backed by a list of UploadedImage. Tapping remove deletes the entry at that row's position from
 * the image list held by AppSingleton, writes that list back, makes it this adapter's data and
 * redraws every row. When the list becomes empty, the hosting Context is told through imagesEmpty,
 * so that Context must implement ImageAdapterCallback.
 */
package com.lorroren.intudemo.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorroren.intudemo.Model.UploadedImage;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Utilities.AppSingleton;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.UploadedImagesViewHolder> {

    private List<UploadedImage> uploadedImageList;
    private Context context;

    ImageAdapterCallback callback;

    public interface ImageAdapterCallback{
        void imagesEmpty();
    }

    public ImageAdapter(List<UploadedImage> uploadedImageList, Context context) {
        this.context = context;
        this.uploadedImageList = uploadedImageList;
        // The cast runs at construction, so a Context that does not implement ImageAdapterCallback
        // fails here with ClassCastException, not at the first removal.
        callback = (ImageAdapterCallback)context;
    }

    @NonNull
    @Override
    public ImageAdapter.UploadedImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_epod_images,parent,false);
        return new UploadedImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageAdapter.UploadedImagesViewHolder holder, final int position) {
        holder.uplodedImage.setImageBitmap(uploadedImageList.get(position).getUploadedImageBitmap());
        // The listener keeps the position given at bind time; because removal calls
        // notifyDataSetChanged, the visible rows are rebound and get new positions.
        holder.removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return uploadedImageList.size();
    }

    public class UploadedImagesViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView uplodedImage;
        private ImageView removeImage;

        public UploadedImagesViewHolder(@NonNull View itemView) {
            super(itemView);
            uplodedImage = itemView.findViewById(R.id.uploaded_image_imageview);
            removeImage = itemView.findViewById(R.id.iv_remove_image);
        }
    }

    private void removeImage(int position)
    {
        // The singleton's list is the one edited, not uploadedImageList. The result is then
        // adopted as this adapter's data, so the adapter and the singleton hold the same list.
        List<UploadedImage> imageList = AppSingleton.getInstance().getImages();
        imageList.remove(position);
        AppSingleton.getInstance().setImages(imageList);
        this.uploadedImageList = imageList;
        notifyDataSetChanged();
        // This check runs after the refresh, and only a removal that leaves zero items fires
        // imagesEmpty.
        if (uploadedImageList.size()==0)
            callback.imagesEmpty();
    }

}
