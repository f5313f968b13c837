/*
 * Shows paged Term records as rows of names. A tap opens either the event list or the canju list,
 * depending on the type string given to the constructor. Each holder's click listener reads the
 * current position, sends the term's tid and name as arguments, and picks the destination from
 * type.
 */
package com.evvinix.xqipu.domain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.term.Term;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class TermAdapter extends PagingDataAdapter<Term, TermAdapter.ViewHolder> {
    /**
     * Terms count as the same row when their tid values are equal. Objects.equals also treats two
     * null tids as equal.
     */
    public static DiffUtil.ItemCallback<Term> itemCallback =
            new DiffUtil.ItemCallback<Term>() {

                @Override
                public boolean areItemsTheSame(@NonNull Term oldItem, @NonNull Term newItem) {
                    return Objects.equals(oldItem.tid, newItem.tid);
                }

                @Override
                public boolean areContentsTheSame(@NonNull Term oldItem,
                                                  @NonNull Term newItem) {
                    return oldItem.equals(newItem);
                }
            };

    private Context context;
    /**
     * Chooses where a tap navigates. It is compared against "eventlist" and "canjulist".
     */
    private String type;

    public TermAdapter(String type) {
        super(itemCallback);
        this.type = type;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_term, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The listener reads the holder's position at click time because holders are recycled
        // across positions.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the holder is not bound to a position, the click is ignored.
                int position =  viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                Term term = getItem(position);
                Bundle bundle = new Bundle();
                // Both possible destinations receive the same two arguments, "tid" and "name".
                bundle.putString("tid", term.tid);
                bundle.putString("name", term.name);
                // When type matches neither comparison, the click builds the arguments but does
                // not navigate.
                if (type == "eventlist")
                Navigation.findNavController(view).navigate(R.id.navigation_eventlist, bundle);
                else if (type == "canjulist")
                    Navigation.findNavController(view).navigate(R.id.navigation_canjulist, bundle);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {
        // Only the name is shown. tid is used only as the navigation argument.
        Term term = getItem(i);
        viewHolder.nameTextView.setText(term.name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameTextView = itemView.findViewById(R.id.term_name);

        }
    }
}
