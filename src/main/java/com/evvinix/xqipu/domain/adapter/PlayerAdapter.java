/*
 * Pages Player rows from a PagingDataAdapter into list_item_player items with a title, a title
 * name and an image loaded by Glide from img_url. DiffUtil treats players with equal nid as the
 * same item and uses equals to detect changes. The context field is captured in onCreateViewHolder
 * and is what onBindViewHolder later passes to Glide, so holders are always created before they
 * are bound. A tap navigates to navigation_playeritem with the player's nid and title.
 */
package com.evvinix.xqipu.domain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.player.Player;

import java.util.Objects;

public class PlayerAdapter extends PagingDataAdapter<Player, PlayerAdapter.ViewHolder> {

    /**
     * Shared by every instance and passed to the superclass so paged updates are diffed item by
     * item.
     */
    public static DiffUtil.ItemCallback<Player> itemCallback = new DiffUtil.ItemCallback<Player>() {

        @Override
        public boolean areItemsTheSame(@NonNull Player oldItem, @NonNull Player newItem) {
            // Objects.equals is null-safe, so two players that both have a null nid also count as
            // the same item.
            return Objects.equals(oldItem.nid, newItem.nid);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Player oldItem, @NonNull Player newItem) {
            // A changed player with the same nid is rebound in place instead of being removed and
            // re-added.
            return oldItem.equals(newItem);
        }
    };

    private Context context;

    public PlayerAdapter() {
        super(itemCallback);
    }

    @Override
    public PlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stored so onBindViewHolder can give Glide a context; binding reads this field and not
        // the holder's view.
        context = viewGroup.getContext();

        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.list_item_player, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // Set once per holder; the player is resolved from the position at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                // A holder without a current adapter position ignores the tap.
                if (pos == RecyclerView.NO_POSITION)
                    return;
                Player player = getItem(pos);
                Bundle bundle = new Bundle();
                // The destination reads the "nid" and "title" keys from this Bundle.
                bundle.putString("nid", player.nid);
                bundle.putString("title", player.title);
                Navigation.findNavController(view).navigate(R.id.navigation_playeritem, bundle);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Player player = getItem(i);
        viewHolder.title.setText(player.title);
        viewHolder.titleName.setText(player.title_name);
        // Glide ties the request to the ImageView, so when a holder is rebound its earlier image
        // load is replaced by this one.
        Glide.with(context)
                .load(player.img_url)
                .into(viewHolder.imgView);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private final ImageView imgView;
        private final TextView title;
        private final TextView titleName;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            // The three views are found once per holder and reused on every bind.
            imgView = itemView.findViewById(R.id.player_img);
            title = itemView.findViewById(R.id.player_title);
            titleName = itemView.findViewById(R.id.player_title_name);
        }
    }


}
