/*
 * Shows a paged list of Qipu items in a two-column grid. onCreateView builds the view model with a
 * saved-state factory, sets up the grid, adapter and empty-list label in initialization, then
 * feeds each PagingData emission into the adapter. A load-state listener shows a hint while the
 * adapter is empty. The bottom navigation view is hidden while resumed and restored when the view
 * is destroyed.
 */
package com.evvinix.xqipu.ui.myshares;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentMysharesBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class MysharesFragment extends Fragment {

    private FragmentMysharesBinding binding;
    private RecyclerView recyclerView;
    private QipuAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // SavedStateViewModelFactory is needed because the view model's constructor takes an
        // Application and a SavedStateHandle.
        MysharesViewModel mysharesViewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(MysharesViewModel.class);

        binding = FragmentMysharesBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // Has to run before the observer below, which calls adapter.submitData.
        initialization();

        // Each PagingData emission replaces the adapter's content, loading within the view's
        // lifecycle.
        mysharesViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), pagingData -> adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData));

        return root;
    }

    private void initialization(){
        recyclerView = binding.mysharesRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Positions 6, 17, 28 and so on leave remainder 6 and span both columns; every other
        // position takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 每11项中的第7项占满2列
                if (position % 11 == 6) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //int spanCount, int spacing, int color, boolean includeEdge
        GridItemDecoration gridItemDecoration = new GridItemDecoration(2, 1, Color.LTGRAY, false);
        recyclerView.addItemDecoration(gridItemDecoration);

        adapter = new QipuAdapter(1);
        textView = binding.textMyshares;
        // Runs on every load-state change, so the hint follows the item count after each load or
        // refresh; it returns null to satisfy the Kotlin function type.
        adapter.addLoadStateListener(combinedLoadStates -> {
            // 列表为空时显示提示文字
            if(null==textView) return null;

            // A count of 0 also holds before the first page arrives, so the hint can show briefly
            // during the initial load.
            if(adapter.getItemCount()==0){
                textView.setText("当前没有分享的棋谱");
                textView.setVisibility(View.VISIBLE);
            }
            else textView.setVisibility(View.GONE);
            return null;
        });
        recyclerView.setAdapter(adapter);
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
        binding = null;
        //退出本页恢复bottom navigation view
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

}
