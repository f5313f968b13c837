/*
 * Shows paged Qipu game records as rows with a board picture and a title, and lets a null item
 * stand in as an ad slot with its own layout. getItemViewType picks the layout from whether the
 * item is null, onCreateViewHolder builds the matching holder, and onBindViewHolder fills only the
 * content rows. A tap on a content row navigates to the qipu item screen with the record's uuid,
 * and with the whole record as JSON when it has moves. showNativeExpressAD loads a single native
 * ad from the ad SDK into a container the caller passes in.
 */
package com.evvinix.xqipu.domain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.utils.ChessUtils;
import com.evvinix.xqipu.view.FenImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public class QipuAdapter extends PagingDataAdapter<Qipu, RecyclerView.ViewHolder> {
    /**
     * View type for a row that holds a Qipu record.
     */
    private static final int CONTENT = 0;
    /**
     * View type for a row whose item is null; it gets the ad layout.
     */
    private static final int AD = 1;
    /**
     * Divisor used by getRealPosition: every sixth position is subtracted out.
     */
    private static final int LIST_AD_DELTA = 6;
    public static DiffUtil.ItemCallback<Qipu> itemCallback =
            new DiffUtil.ItemCallback<Qipu>() {
                @Override
                public boolean areItemsTheSame(@NonNull @NotNull Qipu oldItem, @NonNull @NotNull Qipu newItem) {
                    // The uuid string identifies an item. Objects.equals also counts two null
                    // uuids as the same item. The ad slot is a null item, and the diff of a new
                    // list compares it with records.
                    if (oldItem == null || newItem == null) return oldItem == newItem;
                    return Objects.equals(oldItem.uuid, newItem.uuid);
                }

                @Override
                public boolean areContentsTheSame(@NonNull @NotNull Qipu oldItem,
                                                  @NonNull @NotNull Qipu newItem) {
                    return Objects.equals(oldItem, newItem);
                }
            };

    private Context context;
    /**
     * Stored from the constructor.
     */
    private int isVip;

    public QipuAdapter(int isVip) {
        super(itemCallback);
        this.isVip = isVip;
    }

    /**
     * The null check is the only thing that tells the two row kinds apart, so a null item always
     * gets the ad layout.
     */
    @Override
    public int getItemViewType(int position) {
        Qipu qipu = getItem(position);
        if (null == qipu) {
            return AD;
        } else {
            return CONTENT;
        }
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        if (viewType == CONTENT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_qipu, viewGroup, false);

            ViewHolder viewHolder = new ViewHolder(view);

            viewHolder.qipuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because the holder may have been rebound
                    // to another position since it was created. The null check skips ad slots.
                    int position =  viewHolder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    Qipu qipu = getItem(position);
                    if (null == qipu) return;
                    Bundle args = new Bundle();
                    args.putString("uuid", qipu.uuid);
                    String moves = qipu.moves;
                    // The full record goes along as JSON only when it has non-empty moves.
                    // Otherwise the destination receives just the uuid.
                    if (moves != null && ! moves.isEmpty()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(qipu);
                        args.putString("qipu_json", json);
                    }
                    Navigation.findNavController(view).navigate(R.id.navigation_qipuitem, args);
                }
            });

            return viewHolder;
        }
        else {
            // AdViewHolder extends ViewHolder, so this ad layout is also searched for the board
            // view and title ids.
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_ad, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder baseHolder, int i) {
        // Ad rows return here before the cast, so only content holders are ever cast to
        // ViewHolder.
        Qipu qipu = getItem(i);
        if (null == qipu) return;
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        viewHolder.title.setText(qipu.title);

        // Picks the board string in order of preference: fen2, then fen, then whatever
        // ChessUtils.getLastFen returns for the moves, and finally START_FEN, so the board view
        // always receives a non-empty string.
        String fen = qipu.fen2;
        if (null == fen || fen.isEmpty()) {
            fen = qipu.fen;
        }
        if (null == fen || fen.isEmpty()) {
            String moves = qipu.moves;
            // Only the first 80 characters of moves are passed on. For example, a 200-character
            // moves string is cut to characters 0 to 79 before getLastFen is called.
            if (moves != null && moves.length() > 80) {
                moves = moves.substring(0, 80);
            }
            if (moves != null) {
                fen = ChessUtils.getLastFen(moves);
            }
        }
        // Also reached when getLastFen returns null or an empty string.
        if (null == fen || fen.isEmpty()) {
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
            this.qipuView = itemView;
            fenImageView = itemView.findViewById(R.id.fenImageView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for ad rows. It keeps the container that an ad view can be added into.
     */
    class AdViewHolder extends ViewHolder {
        ViewGroup adView;
        AdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.native_ad_list_container);
        }
    }

    /**
     * Subtracts one for every full group of six positions. For example, position 13 gives 13 -
     * 13/6 = 13 - 2 = 11, and position 5 gives 5.
     */
    private int getRealPosition(int position) {
        return position - position / LIST_AD_DELTA;
    }

    /**
     * Asks the SDK for one full-width, auto-height native ad under the given placement id. When
     * the ad arrives it is placed into viewGroup.
     */
    public void showNativeExpressAD(final ViewGroup viewGroup, String localPosId) {
        final NativeExpressAD nativeExpressAD = new NativeExpressAD(viewGroup.getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), localPosId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {

                        // An empty result is logged and leaves the container untouched.
                        if (list.size() == 0) {
                            Log.e("TAG", "onADLoaded: List<NativeExpressADView> list size 0");
                            return;
                        }
                        // The container is shown only once an ad has actually loaded.
                        if (viewGroup.getVisibility() != View.VISIBLE) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                        // Clears any earlier ad, so the container holds at most the one ad view
                        // added below.
                        if (viewGroup.getChildCount() > 0) {
                            viewGroup.removeAllViews();
                        }
                        // The ad view is added to the container before render is called on it.
                        viewGroup.addView(list.get(0));
                        list.get(0).render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                    }

                });
        // The argument is the number of ads requested, which is why only list.get(0) is used.
        nativeExpressAD.loadAD(1);
    }
}
