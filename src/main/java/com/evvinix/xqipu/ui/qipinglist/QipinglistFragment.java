/*
 * Shows a paged single-column list of qiping entries and hides the activity's nav_view while this
 * screen is shown. The view model's paging stream feeds the adapter once initialization has
 * created it, and the adapter's load-state listener switches the empty message on or off. nav_view
 * is hidden on every resume and made visible again when the view is destroyed.
 */
package com.evvinix.xqipu.ui.qipinglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentQipinglistBinding;
import com.evvinix.xqipu.domain.adapter.QipingAdapter;

public class QipinglistFragment extends Fragment {

    private FragmentQipinglistBinding binding;
    private QipingAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView textView;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        QipinglistViewModel qipinglistViewModel =
                new ViewModelProvider(this).get(QipinglistViewModel.class);

        binding = FragmentQipinglistBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        // Tied to the view lifecycle, so a recreated view subscribes again and the old observer is
        // removed.
        qipinglistViewModel.getQipingPagingData().observe(getViewLifecycleOwner(), qipingPagingData -> {
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), qipingPagingData);
        });

        return root;
    }

    private void initialization() {
        recyclerView = binding.qipinglistRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter =new QipingAdapter();
        textView = binding.textQipinglist;
        // Fires on each load-state change: a zero item count shows the empty message and any items
        // hide it. It returns null for the Kotlin Unit return type.
        adapter.addLoadStateListener(combinedLoadStates -> {
            if(textView == null) {
                return null;
            }
            if(adapter.getItemCount() == 0) {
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
        // Hidden on each resume, not only on creation, so coming back to this screen from another
        // hides nav_view again.
        View bnv = getActivity().findViewById(R.id.nav_view);
        bnv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Restores nav_view when this view is destroyed, undoing what onResume did.
        View bnv = getActivity().findViewById(R.id.nav_view);
        bnv.setVisibility(View.VISIBLE);
    }
}
