/*
 * Shows the local game records as a two-column paged grid under a tab bar. onCreateView gets the
 * view model, builds the grid and the tabs, then passes each PagingData the view model emits to
 * the adapter. An empty-state text replaces the grid whenever the adapter holds no items. The tab
 * bar marks this screen as tab 4, and picking tabs 0 to 3 navigates to the other sections.
 */
package com.evvinix.xqipu.ui.localqipus;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.databinding.FragmentLocalqipusBinding;
import com.evvinix.xqipu.domain.adapter.LocalQipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

import java.util.ArrayList;

public class LocalqipusFragment extends Fragment {
    private TextView textView;
    private RecyclerView recyclerView;
    private LocalQipuAdapter adapter;
    private GridLayoutManager layoutManager;
    private TabLayout tabLayout;
    private FragmentLocalqipusBinding binding;
    private ArrayList<Qipu> qipuArrayList = new ArrayList<>();


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // SavedStateViewModelFactory supplies the Application and SavedStateHandle that the view
        // model's constructor needs. Scoping it to this fragment keeps one instance across
        // configuration changes.
        LocalqipusViewModel localqipusViewModel =
                new ViewModelProvider(this, new SavedStateViewModelFactory(getActivity().getApplication(), this)).get(LocalqipusViewModel.class);
        binding = FragmentLocalqipusBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must run before the observer below, because the observer uses the adapter created there.
        initialization();
        tabsSwitch();

        textView = binding.textLocalqipus;
        localqipusViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), (pagingData) -> {
            // submitData is tied to the view lifecycle, so page loading for this view stops when
            // the view is destroyed.
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }

    private void initialization(){
        recyclerView = binding.localqipusRecyclerView;
        // Two columns, matching the column count given to GridItemDecoration below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        GridItemDecoration gridItemDecoration=new GridItemDecoration(2,1,Color.LTGRAY,false);
        recyclerView.addItemDecoration(gridItemDecoration);
        adapter = new LocalQipuAdapter();
        textView = binding.textLocalqipus;
        // Runs on each load-state change, so the empty text follows the item count after every
        // load. The listener is a Kotlin function returning Unit, which is why the Java lambda
        // returns null.
        adapter.addLoadStateListener((loadState) ->{
            if (textView == null){
                return null;
            }
            if (adapter.getItemCount() == 0){
                textView.setText("当前还没有创建本地棋谱。本地棋谱是保存在您手机上的棋谱，存储数量没有限制，仅取决于你手机的容量；可以通过录入棋谱、将网络棋谱保存到本地、导入棋谱等多种途径创建。");
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
            return null;
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置顶部tab点击事件
     */
    private void tabsSwitch(){
        tabLayout = binding.tabsHome;
        TabLayout.Tab tab = tabLayout.getTabAt(4);
        // Selected before the listener is attached, so this initial selection triggers no
        // navigation.
        tabLayout.selectTab(tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(@NonNull TabLayout.Tab tab) {
                switch (tab.getPosition()){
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
                    // Tab 4 is this screen, so picking it does nothing.
                    default:
                        break;
                }
            }
            @Override public void onTabUnselected(@NonNull TabLayout.Tab tab) {}
            @Override public void onTabReselected(@NonNull TabLayout.Tab tab) {}
        });
    }
}
