/*
 * Shows the About screen. It inflates the view binding and puts the privacy text into a TextView
 * with tappable links. The host activity's bottom navigation bar is hidden while the screen
 * resumes and shown again when its view is destroyed.
 */
package com.evvinix.xqipu.ui.aboutus;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentAboutusBinding;

public class AboutusFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentAboutusBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AboutusViewModel aboutusViewModel =
                new ViewModelProvider(this).get(AboutusViewModel.class);

        binding = FragmentAboutusBinding.inflate(inflater, container, false);
        ConstraintLayout rootView = binding.getRoot();
        TextView textView = binding.textPrivacyAboutus;
        textView.setText(R.string.privacy_aboutus);
        // LinkMovementMethod lets links inside the string resource respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up through the host activity, since the bar is part of the activity's layout, not
        // this fragment's.
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE); // 隐藏底部导航栏
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment no longer holds the destroyed view hierarchy.
        binding = null;
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE); // 显示底部导航栏
    }
}
