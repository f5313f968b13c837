/*
 * Lists events as a paged vertical list with dividers, above a tab bar that navigates to the other
 * top-level screens. onCreateView builds the list and adapter, wires the tabs, then observes the
 * ViewModel's paged terms and hands each PagingData to the adapter. An empty-state message is
 * shown whenever the adapter holds no items after a load-state change.
 */
package com.evvinix.xqipu.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentEventsBinding;
import com.evvinix.xqipu.domain.adapter.TermAdapter;

public class EventsFragment extends Fragment {

    private FragmentEventsBinding binding;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TermAdapter adapter;
    private TextView textView;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        EventsViewModel eventsViewModel =
                new ViewModelProvider(this).get(EventsViewModel.class);

        binding = FragmentEventsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // initialization has to come before the observer, which submits data to the adapter it
        // creates. Both helpers read from binding, so binding must be inflated first.
        initialization();
        tabsSwitch();

        eventsViewModel.getTermsPagingData().observe(getViewLifecycleOwner(),
                pagingData -> {
                    adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
                }
        );
        return root;
    }

    private void tabsSwitch() {

        tabLayout = binding.tabsHome;

        // Index 2 is this screen's own tab. It is selected before the listener is added, so the
        // default selection does not trigger navigation, and the switch below has no case for it.
        TabLayout.Tab tabAt = tabLayout.getTabAt(2);

        tabLayout.selectTab(tabAt);    //  设置默认选中Tab

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //  当前页面即第2个Tab，选中时不跳转
                switch (tab.getPosition()) {
                    case 0:
                        // Each other tab navigates to its destination through the NavController
                        // found from the tab layout's view.
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_home);
                        break;
                    case 1:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_opening);
                        break;
                    case 3:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_players);
                        break;
                    case 4:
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

        recyclerView = binding.eventsRecyclerView;

        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(itemDecoration);

        adapter = new TermAdapter("eventlist");

        textView = binding.textEvents;

        adapter.addLoadStateListener(loadStates -> {
            // Returns early if textView is not set; the null return satisfies the Kotlin
            // Unit-returning listener type.
            if (textView == null) return null;
            // The item count is read on every load-state change. The message hides as soon as any
            // page arrives and reappears if a refresh yields nothing.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared here; the other view fields keep their references until the next
        // onCreateView replaces them.
        binding = null;
    }
}
