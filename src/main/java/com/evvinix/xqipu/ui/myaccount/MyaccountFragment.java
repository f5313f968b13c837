/*
 * Shows the account screen by inflating its layout through view binding and binding one text view
 * to the string held by MyaccountViewModel. The activity's nav_view is hidden in onResume and
 * shown again in onDestroyView, so it stays hidden across pause and resume while this view exists.
 */
package com.evvinix.xqipu.ui.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentMyaccountBinding;

public class MyaccountFragment extends Fragment {

    private FragmentMyaccountBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the same instance and its text come back
        // after a configuration change.
        MyaccountViewModel myaccountViewModel =
                new ViewModelProvider(this).get(MyaccountViewModel.class);

        binding = FragmentMyaccountBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textMyaccount;
        myaccountViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        View navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared here to drop references to
        // views that no longer exist.
        binding = null;
        View navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);
    }
}
