/*
 * Shows paged Qiping records as list rows of title, creation time and comment text, and opens the
 * qipu item screen when a row is tapped. Paging supplies the items, and the static diff callback
 * lets list updates redraw only the rows that changed. Each holder's click listener looks up its
 * current position at click time and sends that item's uuid and title as navigation arguments.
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
import com.evvinix.xqipu.data.qiping.Qiping;

import org.jetbrains.annotations.NotNull;

public class QipingAdapter extends PagingDataAdapter<Qiping, QipingAdapter.ViewHolder> {
    /**
     * Two records count as the same row when their id fields match. equals then decides whether
     * that row must be bound again.
     */
    public static DiffUtil.ItemCallback<Qiping> itemCallback =
            new DiffUtil.ItemCallback<Qiping>() {

                @Override
                public boolean areItemsTheSame(@NonNull Qiping oldItem, @NonNull Qiping newItem) {
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull Qiping oldItem,
                                                  @NonNull Qiping newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Set from the parent view each time a holder is created, so it holds the context of the most
     * recent parent.
     */
    private Context context;

    public QipingAdapter() {
        super(itemCallback);
    }

    @NonNull
    @NotNull
    @Override
    public QipingAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_qiping, viewGroup, false);
        QipingAdapter.ViewHolder viewHolder = new QipingAdapter.ViewHolder(view);

        // The listener is attached once per holder, but holders are recycled across positions, so
        // the item is looked up from the holder's position when the click happens and not when the
        // holder is created.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position =  viewHolder.getAdapterPosition();
                // NO_POSITION means the holder is not bound to an adapter position, for example
                // while its row is being removed, so there is no item to open.
                if (position == RecyclerView.NO_POSITION)
                    return;
                Qiping qiping = getItem(position);
                Bundle bundle = new Bundle();
                // The destination reads these two arguments under the keys "uuid" and "title".
                bundle.putString("uuid", qiping.uuid);
                bundle.putString("title", qiping.title);

                Navigation.findNavController(view).navigate(R.id.navigation_qipuitem, bundle);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull QipingAdapter.ViewHolder viewHolder, int i) {
        // Fills the three text fields from the record at this position. A holder that is reused
        // simply has its text overwritten.
        Qiping qiping = getItem(i);
        viewHolder.created.setText(qiping.created);
        viewHolder.title.setText(qiping.title);
        viewHolder.comment.setText(qiping.comment);
    }

    /**
     * Looks up the three text views once, when the holder is built, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView created;
        private final TextView comment;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.qiping_title);
            created = itemView.findViewById(R.id.qiping_created);
            comment = itemView.findViewById(R.id.qiping_comment);
        }
    }
}
