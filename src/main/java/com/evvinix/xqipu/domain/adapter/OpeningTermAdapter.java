/*
 * Shows a fixed list of Term entries from list_item_term rows, each showing the term name. Terms
 * with a non-empty ptid are indented by 40 pixels and the rest are not. Tapping a row navigates to
 * navigation_openinglist with that term's tid and name.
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
import com.evvinix.xqipu.data.term.Term;

import java.util.ArrayList;

public class OpeningTermAdapter extends RecyclerView.Adapter<OpeningTermAdapter.ViewHolder> {

    /**
     * The caller's list is used directly, not copied, so the row count and click lookups follow
     * whatever that list holds.
     */
    ArrayList<Term> termArrayList;

    public OpeningTermAdapter(ArrayList<Term> termList) {
        termArrayList = termList;
    }

    @Override
    public OpeningTermAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.list_item_term, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // One listener per holder; the current position is read when tapped, so the term sent is
        // the one on screen at that moment.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getBindingAdapterPosition();
                // Ignores taps on a holder that is no longer bound to an item.
                if (pos == RecyclerView.NO_POSITION)
                    return;
                Term term = termArrayList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putString("tid", term.tid);
                bundle.putString("name", term.name);
                // The destination reads the "tid" and "name" keys from this Bundle.
                Navigation.findNavController(view).navigate(R.id.navigation_openinglist, bundle);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OpeningTermAdapter.ViewHolder viewHolder, int i) {
        Term term = termArrayList.get(i);
        viewHolder.nameTextView.setText(term.name);
        String ptid = term.ptid;
        // Padding is set in both branches because holders are reused: without the reset, a
        // top-level term bound into a holder that last showed an indented one would keep the 40 px
        // indent.
        if (ptid == null || ptid.isEmpty()) {
            viewHolder.nameTextView.setPadding(0, 0, 0, 0);
        }
        else {
            // setPadding takes pixels, so the indent is 40 px on every screen density.
            viewHolder.nameTextView.setPadding(40, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return termArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        final TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // term_name is looked up once here and reused on every bind.
            nameTextView = itemView.findViewById(R.id.term_name);
        }
    }

}
