/*
 * Shows a screen whose label text comes from MyreadsViewModel through LiveData; unlike the
 * profile, settings and shares screens it leaves the bottom navigation view untouched.
 */
package com.evvinix.xqipu.ui.myreads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.databinding.FragmentMyreadsBinding;

public class MyreadsFragment extends Fragment {

    private FragmentMyreadsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        MyreadsViewModel myreadsViewModel =
                new ViewModelProvider(this).get(MyreadsViewModel.class);

        binding = FragmentMyreadsBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        final TextView textView = binding.textMyreads;
        // The observer is tied to the view lifecycle, so setText is only called while the view
        // exists.
        myreadsViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding reference lets the destroyed view hierarchy be released.
        binding = null;
    }
}
