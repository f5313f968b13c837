/*
 * Shows the Qipu list for one user id as a paged two-column grid. initialization builds the grid,
 * divider decoration, adapter and empty-list message before onCreateView observes
 * MyluruViewModel's paged data. That order matters because the observer hands each PagingData to
 * the adapter field. The activity's nav_view is hidden while this screen is resumed and shown
 * again when the view is destroyed.
 */
package com.evvinix.xqipu.ui.myluru;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentMyluruBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class MyluruFragment extends Fragment {

    private FragmentMyluruBinding binding;

    private RecyclerView recyclerView;
    private QipuAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // SavedStateViewModelFactory supplies the Application and SavedStateHandle that
        // MyluruViewModel's constructor needs, and the result is scoped to this fragment.
        MyluruViewModel myluruViewModel =
                new ViewModelProvider(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(MyluruViewModel.class);

        binding = FragmentMyluruBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        myluruViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), pagingData -> {
            // Passing the view lifecycle ends this adapter's paging collection when the view goes
            // away, while the cached stream stays in the view model.
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });
        return root;
    }

    private void initialization() {
        recyclerView = binding.myluruRecyclerView;

        int spanCount = 2;
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            // For example, with 14 items the rows are 0-1, 2-3, 4-5, then 6 alone, then 7-8, 9-10,
            // 11-12 and 13 alone in a half row.
            @Override
            public int getSpanSize(int position) {
                // every 11 items, the 7th one spans the full row
                return position % 11 == 6 ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        int spacing = 1;
        boolean includeEdge = false;
        RecyclerView.ItemDecoration itemDecoration =
                new GridItemDecoration(spanCount, spacing, Color.LTGRAY, includeEdge);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new QipuAdapter(1);

        textView = binding.textMyluru;
        // Each change in load state rechecks the item count. A count of 0, seen before the first
        // page arrives or when the list is empty, shows the message, and any items hide it.
        // Returning null satisfies the Kotlin Unit return type.
        adapter.addLoadStateListener(combinedLoadStates -> {
            if (textView == null) {
                return null;
            }
            if (adapter.getItemCount() == 0) {
                textView.setText("当前没有录入的棋谱");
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
        View navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here. The navigation bar
        // is then restored for the screens that need it.
        binding = null;
        View navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);
    }
}
