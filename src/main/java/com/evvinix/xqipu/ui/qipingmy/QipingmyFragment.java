/*
 * Shows the current account's qiping as a paged list, with its own empty message and the
 * activity's nav_view hidden while the screen is visible. initialization must run before the
 * observer is registered, because each emission goes straight to the adapter.
 */
package com.evvinix.xqipu.ui.qipingmy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentQipingmyBinding;
import com.evvinix.xqipu.domain.adapter.QipingAdapter;

public class QipingmyFragment extends Fragment {

    private FragmentQipingmyBinding binding;
    private QipingAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView textView;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        QipingmyViewModel qipingmyViewModel =
                new ViewModelProvider(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(QipingmyViewModel.class);

        binding = FragmentQipingmyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        qipingmyViewModel.getQipingPagingData().observe(getViewLifecycleOwner(), pagingData -> {
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });

        return root;
    }

    private void initialization() {
        recyclerView = binding.qipingmyRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter =new QipingAdapter();
        textView = binding.textQipingmy;
        // Checked again on every load-state change: no items shows the message and any item hides
        // it. The null return stands for Kotlin Unit.
        adapter.addLoadStateListener(combinedLoadStates -> {
            if(textView == null) {
                return null;
            }
            if(adapter.getItemCount() == 0) {
                textView.setText("当前没有评论的棋谱");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            return null;
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden in onResume so that returning to this screen hides nav_view again.
        View bnv = getActivity().findViewById(R.id.nav_view);
        bnv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Reverses the hiding done in onResume once this view is gone.
        View bnv = getActivity().findViewById(R.id.nav_view);
        bnv.setVisibility(View.VISIBLE);
    }
}
