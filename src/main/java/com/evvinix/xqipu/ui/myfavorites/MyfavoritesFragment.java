/*
 * Shows the user's favorite Qipu records as a paged two-column grid. onCreateView inflates the
 * layout and calls initialization to set up the grid, divider decoration, adapter and empty-list
 * message. Only then does it observe the view model's paged data and pass it to the adapter,
 * because the observer uses the adapter field. The activity's nav_view is hidden while this screen
 * is resumed and shown again when its view is destroyed.
 */
package com.evvinix.xqipu.ui.myfavorites;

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
import com.evvinix.xqipu.databinding.FragmentMyfavoritesBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class MyfavoritesFragment extends Fragment {

    private FragmentMyfavoritesBinding binding;

    private RecyclerView recyclerView;
    private QipuAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The saved-state factory is needed because MyfavoritesViewModel's constructor takes an
        // Application and a SavedStateHandle.
        MyfavoritesViewModel myfavoritesViewModel =
                new ViewModelProvider(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(MyfavoritesViewModel.class);

        binding = FragmentMyfavoritesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        myfavoritesViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), pagingData -> {
            // submitData is tied to the view lifecycle, so paging stops feeding this adapter once
            // the view is destroyed.
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });
        return root;
    }

    private void initialization() {
        recyclerView = binding.myfavoritesRecyclerView;

        int spanCount = 2;
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            // Worked example: positions 0 to 5 fill three rows of two, 6 takes a whole row, 7 to
            // 10 fill two rows, and the pattern restarts at 11, so 17 and 28 also span the row.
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

        textView = binding.textMyfavorites;
        // Runs on every load-state change. While nothing has loaded yet, or the favorites list
        // came back empty, the count is 0 and the message shows. The lambda returns null because
        // the listener is a Kotlin function that returns Unit.
        adapter.addLoadStateListener(combinedLoadStates -> {
            if (textView == null) {
                return null;
            }
            if (adapter.getItemCount() == 0) {
                textView.setText("当前没有收藏的棋谱");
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
        binding = null;
        View navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.setVisibility(View.VISIBLE);
    }
}
