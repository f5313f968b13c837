/*
 * Shows a fixed list of Daren entries in a RecyclerView, each row inflated from list_item_daren
 * with a name and a total text. Tapping a row navigates to navigation_darenitem, passing that
 * entry's uid and name in a Bundle. The click listener is attached once per holder in
 * onCreateViewHolder and reads the holder's position only when tapped, so it stays correct after
 * rows are recycled.
 */
package com.evvinix.xqipu.domain.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.daren.Daren;

import java.util.ArrayList;

public class DarenAdapter extends RecyclerView.Adapter<DarenAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself, so the caller and this adapter share the same
     * list; getItemCount and both lookups read it directly.
     */
    ArrayList<Daren> darenArrayList;

    public DarenAdapter(ArrayList<Daren> darenList) {
        darenArrayList = darenList;
    }

    @Override
    public DarenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.list_item_daren, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Attached once per holder at creation rather than on each bind; the entry is looked up at
        // click time from the current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getBindingAdapterPosition();
                // NO_POSITION occurs when the holder is no longer bound to an item, e.g. during
                // removal or before a layout pass, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION)
                    return;
                Daren daren = darenArrayList.get(pos);
                Bundle bundle = new Bundle();
                // The keys "uid" and "name" are what the destination reads, so renaming them here
                // has to be matched there.
                bundle.putString("uid", daren.uid);
                bundle.putString("name", daren.name);
                Navigation.findNavController(view).navigate(R.id.navigation_darenitem, bundle);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DarenAdapter.ViewHolder viewHolder, int i) {
        Daren daren = darenArrayList.get(i);
        viewHolder.nameTextView.setText(daren.name);
        viewHolder.totalTextView.setText(daren.total);
    }

    @Override
    public int getItemCount() {
        return darenArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        final TextView nameTextView;
        final TextView totalTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // Both views are found once here and reused on every bind.
            nameTextView = itemView.findViewById(R.id.daren_name);
            totalTextView = itemView.findViewById(R.id.daren_total);
        }
    }

}
