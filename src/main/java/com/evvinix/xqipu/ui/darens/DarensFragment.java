/*
 * Shows the list of users from DarensViewModel in a vertical RecyclerView, with a message when the
 * list is empty. initialization sets up the layout manager and a DarenAdapter built over the
 * fragment's own list. On each update the observer refills that list in place and notifies the
 * adapter. The bottom navigation bar is hidden while the screen is resumed and shown again when
 * its view is destroyed.
 */
package com.evvinix.xqipu.ui.darens;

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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.daren.Daren;
import com.evvinix.xqipu.databinding.FragmentDarensBinding;
import com.evvinix.xqipu.domain.adapter.DarenAdapter;

import java.util.ArrayList;

public class DarensFragment extends Fragment {

    private FragmentDarensBinding binding;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DarenAdapter adapter;
    /**
     * Created once per fragment and passed to the adapter. The observer clears and refills it
     * rather than replacing it.
     */
    private ArrayList<Daren> darenArrayList = new ArrayList<>();
    private TextView textView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DarensViewModel darensViewModel = new ViewModelProvider(this).get(DarensViewModel.class);

        binding = FragmentDarensBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initialization();

        // Assigned after the observer is registered, but before any update arrives, because
        // LiveData delivers only once the view lifecycle has started.
        textView = binding.textDarens;

        darensViewModel.getDarenList().observe(getViewLifecycleOwner(),it -> {
            // A null update keeps the current rows but still refreshes the empty-list message
            // below.
            if (it != null) {
                darenArrayList.clear();
                darenArrayList.addAll(it);
                adapter.notifyDataSetChanged();
            }

            if (textView != null) {
                if (adapter.getItemCount() == 0) {
                    textView.setText("当前没有数据");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        });

        return root;
    }

    private void initialization() {
        recyclerView = binding.darensRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DarenAdapter(darenArrayList);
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
