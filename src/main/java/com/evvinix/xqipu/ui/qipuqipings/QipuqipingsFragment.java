/*
 * Shows a paged list of comments for one item identified by the "uuid" argument, with an optional
 * title heading. onCreateView inflates the binding and sets up the RecyclerView and adapter in
 * initialization. It then hands the uuid to QipuqipingsViewModel, observes its paging LiveData and
 * feeds each PagingData into the adapter. A load-state listener shows or hides an empty-state text
 * view. While the fragment is resumed the activity's bottom navigation view is hidden, and it is
 * shown again when the view is destroyed.
 */
package com.evvinix.xqipu.ui.qipuqipings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentQipuqipingsBinding;
import com.evvinix.xqipu.domain.adapter.QipuAllQipingAdapter;

public class QipuqipingsFragment extends Fragment {

    private FragmentQipuqipingsBinding binding;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private QipuAllQipingAdapter adapter;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        QipuqipingsViewModel qipuqipingsViewModel =
                new ViewModelProvider(this).get(QipuqipingsViewModel.class);

        binding = FragmentQipuqipingsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The fragment must be created with an arguments Bundle; a missing "title" gives null,
        // which is handled below, while the uuid is passed on as is.
        String uuid =  getArguments().getString("uuid");
        String title =  getArguments().getString("title");

        initialization();
        // setUuid has to run before getQipingPagingData, because the pager captures the uuid at
        // that call.
        qipuqipingsViewModel.setUuid(uuid);
        final TextView titleView = binding.qipuqipingsTitle;
        // The heading and the stored title are only updated for a non-empty title; otherwise the
        // layout's own text stays.
        if (null != title && !title.isEmpty()) {
            titleView.setText(title+"的棋评");
            qipuqipingsViewModel.setTitle(title);
        }
        // Observed with the view lifecycle so updates stop when the view is destroyed; submitData
        // also ties page loading to that lifecycle.
        qipuqipingsViewModel.getQipingPagingData().observe(getViewLifecycleOwner(), qipingPagingData -> {
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), qipingPagingData);
        });

        return root;
    }

    private void initialization() {
        recyclerView = binding.qipuqipingsRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new QipuAllQipingAdapter();
        textView = binding.textQipuqipings;
        // Show an empty-state hint whenever the list has no items
        adapter.addLoadStateListener(loadStates-> {
            // The listener is a Kotlin function returning Unit, so every path of the Java lambda
            // returns null.
            if (null == textView) {
                return null;
            }
            // Runs on every load-state change, so the hint reappears if a refresh leaves zero
            // items and hides once any item arrives.
            if (adapter.getItemCount() == 0) {
                textView.setText("当前没有数据");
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
        // Hides the activity's bottom navigation while this screen is in front; onDestroyView
        // makes it visible again.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; binding must not be used after this point.
        binding = null;
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
