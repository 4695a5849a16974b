/*
 * Lists LR entries as cards and filters them by text. Each card shows the lr text and a date
 * converted from the entry's timestamp. The list field holds what is shown and mFilterList holds
 * the full set; both start as the constructor's list, and ValueFilter swaps list for a matching
 * subset or back to the full set. Clicks go to the hosting Context, which must implement
 * AdapterCallback. A card calls showPDF for generated entries and OnClick otherwise, and the mail
 * icon, shown only on generated entries, calls OnMailClick.
 */
package com.lorroren.intudemo.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorroren.intudemo.Model.LRList.LRData;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Utilities.CommonUtils;

import java.util.ArrayList;

public class LRAdapter extends RecyclerView.Adapter<LRAdapter.LRViewHolder> implements Filterable {

    ArrayList<LRData> mFilterList = new ArrayList<>();
    ArrayList<LRData> list = new ArrayList<>();
    Context mContext;
    AdapterCallback callback;
    ValueFilter valueFilter;

    public interface AdapterCallback{
        void OnClick(String s);
        public void OnMailClick(String s);
        void showPDF(String s);
    }
    public LRAdapter(Context mContext, ArrayList<LRData> list){

        this.list = list;
        // The cast runs at construction, so a Context that does not implement AdapterCallback
        // fails with ClassCastException right away.
        callback = (AdapterCallback)mContext;
        // list and mFilterList refer to the same list object until a filter result replaces list.
        this.mFilterList = list;
        this.mContext = mContext;

    }


    @NonNull
    @Override
    public LRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job,parent,false);
        return new LRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LRViewHolder holder, final int position) {

        holder.label.setText(list.get(position).getLr());
        holder.label2.setText(CommonUtils.convertTimestampToDate(list.get(position).getDate()));
        // The mail icon and the divider line appear only for generated entries. The else branch
        // hides them again because a recycled holder keeps the visibility set for an earlier row.
        if (list.get(position).isGenerated()) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }   else {  holder.imageView.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from list when the click happens, so after filtering the click
                // uses whichever list is current at that moment.
                if(list.get(position).isGenerated())
                   callback.showPDF(list.get(position).getLr());
                else
                    callback.OnClick(list.get(position).getLr());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and reused, so repeated getFilter calls share one ValueFilter.
        if(valueFilter==null) {
            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    class LRViewHolder extends RecyclerView.ViewHolder{

        TextView label,label2;
        public ImageView imageView;
        LinearLayout card;
        RelativeLayout line;

        public LRViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.ll_card);
            label = itemView.findViewById(R.id.tv_label);
            label2 = itemView.findViewById(R.id.tv_label2);
            imageView = itemView.findViewById(R.id.iv_email);
            line = itemView.findViewById(R.id.rl_line);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getAdapterPosition when the click happens, because
                    // this listener is set once per holder and stays on it through every rebind.
                    callback.OnMailClick(list.get(getAdapterPosition()).getLr());
                }
            });
        }
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // Matching is a case-insensitive substring test on lr: the constraint "ab" keeps the
            // lr "XAB12" because both sides are lowercased. A null or empty constraint returns the
            // full mFilterList.
            if(constraint!=null && constraint.length()>0){
                ArrayList<LRData> filterList = new ArrayList<LRData>();
                for(int i=0;i<mFilterList.size();i++){
                    if((mFilterList.get(i).getLr().toLowerCase())
                            .contains(constraint.toString().toLowerCase()))
                    {
                        filterList.add(mFilterList.get(i));
                    }
                }
                results.count=filterList.size();
                results.values=filterList;

            }   else {
                results.count = mFilterList.size();
                results.values = mFilterList;
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, so list is replaced and the rows are
            // refreshed there. A filter with no matches gives an empty list and zero rows.
            list=(ArrayList<LRData>) results.values;
            notifyDataSetChanged();

        }
    }
}
