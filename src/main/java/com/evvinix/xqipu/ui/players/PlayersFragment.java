/*
 * Shows players in a two-column paged grid under a tab bar where the fourth tab stands for this
 * page. onCreateView gets the view model, inflates the binding, builds the list and its empty
 * message, then wires the tabs. Only after that does it subscribe to the paging stream, because
 * each emission goes straight to the adapter that initialization creates. Picking any other tab
 * navigates to that destination.
 */
package com.evvinix.xqipu.ui.players;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentPlayersBinding;
import com.evvinix.xqipu.domain.adapter.PlayerAdapter;

public class PlayersFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no views once
     * its view is gone.
     */
    private FragmentPlayersBinding binding;
    private PlayerAdapter adapter;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private TextView textView;
    private TabLayout tabLayout;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so a recreated view gets back the same view model and its
        // cached paging data.
        PlayersViewModel playersViewModel =
                new ViewModelProvider(this).get(PlayersViewModel.class);

        binding = FragmentPlayersBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        initialization();
        tabsSwitch();

        // Observed with the view lifecycle owner, so the subscription ends with the view, and
        // submitData runs each page stream under that same lifecycle.
        playersViewModel.getPlayersPagingData().observe(getViewLifecycleOwner(), pagingData -> {
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });


        return root;
    }

    private void tabsSwitch() {
        tabLayout = binding.tabsHome;
        TabLayout.Tab tab = tabLayout.getTabAt(3);
        // Selected before the listener is attached, so this first selection never reaches
        // onTabSelected.
        tabLayout.selectTab(tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 3 is this page, so it has no navigation.
                switch (tab.getPosition()){
                    case 0 :
                        // The NavController is found from the tab layout's place in the view
                        // hierarchy.
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_home);
                        break;
                    case 1 :
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_opening);
                        break;
                    case 2 :
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_events);
                        break;
                    case 4 :
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_localqipus);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initialization() {
        recyclerView = binding.playersRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        adapter =new PlayerAdapter();
        textView = binding.textPlayers;
        // Runs on every load-state change: a zero item count shows the message and any item hides
        // it. The lambda returns null to satisfy the Kotlin Unit-returning function type.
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
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
