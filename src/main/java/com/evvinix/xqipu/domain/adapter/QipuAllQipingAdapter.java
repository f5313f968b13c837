/*
 * Shows paged Qiping records as rows of name, creation time and comment text, with no click
 * handling. Paging supplies the items, and the diff callback uses the id field to match rows and
 * equals to decide which ones need to be bound again.
 */
package com.evvinix.xqipu.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qiping.Qiping;

import org.jetbrains.annotations.NotNull;

public class QipuAllQipingAdapter extends PagingDataAdapter<Qiping, QipuAllQipingAdapter.ViewHolder> {
    /**
     * Rows match by id. When the ids match, equals decides whether the row needs to be bound
     * again.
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
     * Set from the parent view each time a holder is created.
     */
    private Context context;

    public QipuAllQipingAdapter() {
        super(itemCallback);
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Uses the same row layout as QipuQipingAdapter, so both adapters look for the same view
        // ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_qipu_qiping, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {
        // Binds name rather than title, unlike QipingAdapter.
        Qiping qiping = getItem(i);
        viewHolder.created.setText(qiping.created);
        viewHolder.name.setText(qiping.name);
        viewHolder.comment.setText(qiping.comment);
    }

    /**
     * Caches the name, created and comment views, which are found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView created;
        private final TextView comment;
        View itemView;
        public ViewHolder(View view) {
            super(view);
            itemView = view;
            name = itemView.findViewById(R.id.qiping_name);
            created = itemView.findViewById(R.id.qiping_created);
            comment = itemView.findViewById(R.id.qiping_comment);
        }

    }
}
