/*
 * Paging load-state adapter: Paging calls onCreateViewHolder with the parent and the current
 * LoadState, and passes each later state to onBindViewHolder, which forwards it to the holder's
 * bind.
 */
package com.evvinix.xqipu.domain.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

public class CustomLoadStateAdapter extends LoadStateAdapter<LoadStateViewHolder> {

    @NonNull
    @Override
    public LoadStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        return new LoadStateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull LoadStateViewHolder holder, @NonNull LoadState loadState) {
        holder.bind(loadState);
    }

}
