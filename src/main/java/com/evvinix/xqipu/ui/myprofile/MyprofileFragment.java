/*
 * Shows the profile screen: the view model's text is bound to a label through LiveData, and the
 * activity's bottom navigation view is hidden while the screen is resumed and shown again when its
 * view is destroyed.
 */
package com.evvinix.xqipu.ui.myprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentMyprofileBinding;

public class MyprofileFragment extends Fragment {

    private FragmentMyprofileBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        MyprofileViewModel myprofileViewModel =
                new ViewModelProvider(this).get(MyprofileViewModel.class);

        binding = FragmentMyprofileBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        final TextView textView = binding.textMyprofile;
        // Observing with the view lifecycle owner stops setText calls once the view is gone, even
        // if the fragment object lives on.
        myprofileViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        //禁用bottom navigation view
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view hierarchy be released; it is valid only
        // between onCreateView and onDestroyView.
        binding = null;
        //退出本页恢复bottom navigation view
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

}
