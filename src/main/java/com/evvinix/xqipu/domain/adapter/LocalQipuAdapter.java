/*
 * Pages Qipu rows from a PagingDataAdapter into list_item_qipu items, each showing a title and a
 * FenImageView. DiffUtil compares rows by id to identify them and by equals to detect changed
 * content. Binding chooses the board string from fen2, then fen, then ChessUtils.getLastFen on the
 * start of moves, and finally ChessUtils.START_FEN. A tap navigates to navigation_localqipuitem
 * with the row's id, plus the whole Qipu as JSON when it has moves.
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

import com.google.gson.Gson;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.utils.ChessUtils;
import com.evvinix.xqipu.view.FenImageView;

public class LocalQipuAdapter extends PagingDataAdapter<Qipu, LocalQipuAdapter.ViewHolder> {

    /**
     * Shared by every instance and passed to the PagingDataAdapter constructor so page updates are
     * diffed rather than redrawn entirely.
     */
    public static DiffUtil.ItemCallback<Qipu> itemCallback = new DiffUtil.ItemCallback<Qipu>() {

        @Override
        public boolean areItemsTheSame(@NonNull Qipu oldItem, @NonNull Qipu newItem) {
            // Identity is the id alone, so two rows with equal ids are treated as the same item
            // even if their other fields differ.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Qipu oldItem, @NonNull Qipu newItem) {
            // Rows that are the same item but differ by equals are rebound in place instead of
            // being removed and re-added.
            return oldItem.equals(newItem);
        }
    };

    private Context context;

    public LocalQipuAdapter() {
        super(itemCallback);
    }

    @Override
    public LocalQipuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.list_item_qipu, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The listener is set once per holder and resolves the row at tap time, so recycled
        // holders open whichever item they currently show.
        viewHolder.qipuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    return;
                // getItem returns null for placeholders that are not yet loaded, in which case the
                // tap does nothing.
                Qipu qipu = getItem(position);
                if (qipu == null)
                    return;

                Bundle bundle = new Bundle();
                // Math.toIntExact throws ArithmeticException if the id does not fit in an int,
                // rather than silently truncating it.
                bundle.putInt("id", Math.toIntExact(qipu.id));

                String moves = qipu.moves;
                // The JSON copy is added only when moves is non-null and non-empty; otherwise the
                // destination receives just "id".
                if (moves != null && !moves.isEmpty()) {
                    Gson gson = new Gson();
                    String qipuJson = gson.toJson(qipu);
                    bundle.putString("qipu_json", qipuJson);
                }
                Navigation.findNavController(view).navigate(R.id.navigation_localqipuitem, bundle);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Qipu qipu = getItem(i);
        viewHolder.title.setText(qipu.title);

        // Fallback order: fen2, then fen, then a value derived from moves, then START_FEN; each
        // step runs only while the result is still null or empty.
        String fen = qipu.fen2;
        if (fen == null || fen.isEmpty()) {
            fen = qipu.fen;
        }
        if (fen == null || fen.isEmpty()) {
            String moves = qipu.moves;
            if (moves != null) {
                // Only the first 80 characters of moves are passed on; for example, a
                // 200-character moves string is cut to characters 0 to 79 before getLastFen is
                // called.
                if (moves.length() > 80) {
                    moves = moves.substring(0, 80);
                }
                fen = ChessUtils.getLastFen(moves);
            }
        }

        if (fen == null || fen.isEmpty()) {
                // Guarantees setFen never gets null or an empty string, including when moves is
                // null or getLastFen returns nothing usable.
                fen = ChessUtils.START_FEN;
        }

        viewHolder.fenImageView.setFen(fen);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View qipuView;

        private final FenImageView fenImageView;
        private final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            qipuView = itemView;
            // The views are looked up once per holder and reused on every bind.
            fenImageView = itemView.findViewById(R.id.fenImageView);
            title = itemView.findViewById(R.id.title);
        }
    }


}
