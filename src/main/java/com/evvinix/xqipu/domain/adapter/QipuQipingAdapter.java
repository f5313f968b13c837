/*
 * Shows a fixed list of Qiping records as rows of name, creation time and comment text. It uses a
 * plain RecyclerView adapter over the list it is given, with no paging and no diffing.
 */
package com.evvinix.xqipu.domain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qiping.Qiping;

import java.util.ArrayList;

public class QipuQipingAdapter extends RecyclerView.Adapter<QipuQipingAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself rather than a copy. Count and bind both read it directly, so
     * the caller's later edits appear once the adapter is notified of them.
     */
    ArrayList<Qiping> qipingArrayList;

    public QipuQipingAdapter(ArrayList<Qiping> qipings) {
        qipingArrayList = qipings;
    }

    @Override
    public QipuQipingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_qipu_qiping, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QipuQipingAdapter.ViewHolder viewHolder, int position) {
        // The position always falls within the list size that getItemCount reports.
        Qiping qiping = qipingArrayList.get(position);
        viewHolder.createdTextView.setText(qiping.created);
        viewHolder.nameTextView.setText(qiping.name);
        viewHolder.commentTextView.setText(qiping.comment);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return qipingArrayList.size();
    }

    /**
     * Looks up the three text views once, when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        final TextView createdTextView;
        final TextView commentTextView;
        View itemView;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            createdTextView = itemView.findViewById(R.id.qiping_created);
            nameTextView = itemView.findViewById(R.id.qiping_name);
            commentTextView = itemView.findViewById(R.id.qiping_comment);
        }
    }
}
