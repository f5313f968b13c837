/*
 * Shows a paging load state as one row: the public constructor inflates the row's binding against
 * the parent without attaching it, and bind switches which of its three views are visible.
 */
package com.evvinix.xqipu.domain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.databinding.LoadStateItemBinding;

/**
 * The load-state row: the progress bar while a page loads, the error and the retry button when it
 * fails.
 */
public class LoadStateViewHolder extends RecyclerView.ViewHolder {
    private final LoadStateItemBinding binding;

    public LoadStateViewHolder(@NonNull ViewGroup parent) {
        this(LoadStateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private LoadStateViewHolder(LoadStateItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(LoadState loadState) {
        boolean error = loadState instanceof LoadState.Error;
        // The message text is set only for an error; other states keep the old text, which is then
        // hidden.
        if (error) {
            binding.errorMsg.setText(((LoadState.Error) loadState).getError().getLocalizedMessage());
        }
        // Loading shows only the progress bar, and NotLoading hides all three views.
        binding.progressBar.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        binding.errorMsg.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.retryButton.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
