/*
 * Shows a vertical list of opening terms under a tab bar that moves between top-level screens.
 * onCreateView first builds the list and adapter, then wires the tabs, then observes the view
 * model's term list. Each emission replaces the contents of termArrayList, the same list object
 * the adapter was built with, and refreshes the adapter. A text view shows an empty-state message
 * when the adapter has no items and is hidden otherwise. The binding is cleared in onDestroyView,
 * so view access is valid only between those two callbacks.
 */
package com.evvinix.xqipu.ui.opening;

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
import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.databinding.FragmentOpeningBinding;
import com.evvinix.xqipu.domain.adapter.OpeningTermAdapter;

import java.util.ArrayList;

public class OpeningFragment extends Fragment {


    private FragmentOpeningBinding binding;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView textView;
    /**
     * The adapter holds this list by reference, so it is changed in place and never reassigned; a
     * new list object would not reach the adapter.
     */
    private ArrayList<Term> termArrayList = new ArrayList<Term>();
    private OpeningTermAdapter adapter;
    private TabLayout tabLayout;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        OpeningViewModel openingViewModel =
                new ViewModelProvider(this).get(OpeningViewModel.class);

        binding = FragmentOpeningBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must run before the observer is registered, because LiveData can deliver a stored value
        // at once and the observer uses adapter.
        initialization();
        tabsSwitch();
        textView = binding.textOpening;
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A null
        // emission keeps the current items but still refreshes the empty-state text.
        openingViewModel.getTermList().observe(getViewLifecycleOwner(), data->{
            if(data!=null){
                termArrayList.clear();
                termArrayList.addAll(data);
                adapter.notifyDataSetChanged();
            }
            if(textView!=null) {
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

    private void tabsSwitch(){
        tabLayout = binding.tabsHome;          // Tabs
        // Tab 1 is selected before the listener is attached, so this initial selection does not
        // trigger navigation.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        tabLayout.selectTab(tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 is this screen itself
                if (tab.getPosition() != 1) {
                    // Each position maps to one destination; for example, position 2 navigates to
                    // navigation_events. The check above keeps position 1 out of this switch.
                    switch (tab.getPosition()) {
                        case 0:
                            Navigation.findNavController(tabLayout).navigate(R.id.navigation_home);
                            break;
                        case 1:
                            Navigation.findNavController(tabLayout).navigate(R.id.navigation_opening);
                            break;
                        case 2:
                            Navigation.findNavController(tabLayout).navigate(R.id.navigation_events);
                            break;
                        case 3:
                            Navigation.findNavController(tabLayout).navigate(R.id.navigation_players);
                            break;
                        case 4:
                            Navigation.findNavController(tabLayout).navigate(R.id.navigation_localqipus);
                            break;
                    }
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
    private void initialization(){
        recyclerView = binding.openingRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // This tells RecyclerView that item changes never change the list view's own size, so it
        // can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        // 添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new OpeningTermAdapter(termArrayList);

        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
