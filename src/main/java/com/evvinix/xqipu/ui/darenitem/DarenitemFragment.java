/*
 * Lists one user's qipu in a two-column paged grid, taking the user id and display name from the
 * fragment arguments. initialization builds the grid layout, divider decoration and QipuAdapter
 * before the view model's paged LiveData is observed. Each PagingData emitted is submitted to the
 * adapter against the view lifecycle. A load-state listener shows an empty-list message whenever
 * the adapter holds no items. The bottom navigation bar is hidden while the screen is resumed and
 * restored when the view is destroyed.
 */
package com.evvinix.xqipu.ui.darenitem;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.databinding.FragmentDarenitemBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class DarenitemFragment extends Fragment {

    private FragmentDarenitemBinding binding;
    private RecyclerView recyclerView;
    private QipuAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DarenitemViewModel darenitemViewModel = new ViewModelProvider(this).get(DarenitemViewModel.class);

        binding = FragmentDarenitemBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        // getArguments() must be non-null and must contain "uid" and "name". The uid selects whose
        // qipu the paging source loads.
        String uid = getArguments().getString("uid");
        String name = getArguments().getString("name");

        binding.darenitemTitle.setText(name);

        LiveData<PagingData<Qipu>> qipuPagingData = darenitemViewModel.getQipuPagingData(uid);
        // submitData is bound to the view lifecycle, so the paging work for this view stops when
        // the view is destroyed.
        qipuPagingData.observe(getViewLifecycleOwner(), it -> adapter.submitData(getViewLifecycleOwner().getLifecycle(), it));


        return root;
    }

    private void initialization() {
        recyclerView = binding.darenitemRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // every 11 items, the one at offset 6 spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, positions 0-5 fill three rows, 6 takes a row alone, and 7-10
                // fill two more. Each block of 11 items therefore takes six rows, and position 17
                // again stands alone.
                if (position % 11 == 6) {
                    return 2;
                } else {return 1;}
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(2, 1, Color.LTGRAY, false);
        recyclerView.addItemDecoration(gridItemDecoration);

        MainActivity mainActivity = (MainActivity)getActivity();
        // Stays 0 when there is no activity; otherwise it takes the value from
        // MainActivity.checkIsVip, which is then passed to the adapter.
        int vip_mode = 0;
        if (mainActivity != null)
            vip_mode = mainActivity.checkIsVip();
        adapter = new QipuAdapter(vip_mode);

        textView = binding.textDarenitem;
        adapter.addLoadStateListener(combinedLoadStates -> {
            // Returns null because the listener is a Kotlin function returning Unit.
            if (textView == null)
                return null;

            // Checked on every load-state change, so the message appears when a load yields zero
            // items and is hidden once any item arrives.
            if (adapter.getItemCount() == 0) {
                textView.setText("当前没有棋谱");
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
        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.VISIBLE);

    }
}
