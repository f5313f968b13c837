/*
 * Shows one event's game records as a paged two-column grid. onCreateView reads the tid and name
 * arguments, builds the grid and adapter in initialization, then observes the ViewModel's paged
 * data for that tid and hands each PagingData to the adapter. An empty-state text is toggled from
 * the adapter's load states. The bottom navigation bar is hidden while the fragment is resumed and
 * shown again when its view is destroyed.
 */
package com.evvinix.xqipu.ui.eventlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentEventlistBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class EventlistFragment extends Fragment {

    private FragmentEventlistBinding binding;
    private RecyclerView recyclerView;
    private QipuAdapter adapter;
    private TextView textView;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        EventlistViewModel eventlistViewModel =
                new ViewModelProvider(this).get(EventlistViewModel.class);

        binding = FragmentEventlistBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // initialization must run before the observer below, because the observer calls submitData
        // on the adapter that initialization creates.
        initialization();

        Bundle arguments = this.getArguments();
        // The tid selects which event's records the paging source loads; the name is only shown as
        // the title.
        String tid = arguments.getString("tid");
        String name = arguments.getString("name");

        binding.eventlistTitle.setText(name);

        eventlistViewModel.getQipuPagingData(tid).observe(getViewLifecycleOwner(),
                pagingData -> {
                    // Passing the view lifecycle ties paging collection to the view, so it stops
                    // when the view is destroyed.
                    adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
                }
        );
        return root;
    }

    private void initialization() {

        recyclerView = binding.eventlistRecyclerView;

        layoutManager = new GridLayoutManager(getActivity(), 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 每11项中第7项（position % 11 == 6）占满两列，其余占一列
                return (position % 11 == 6) ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        GridItemDecoration itemDecoration = new GridItemDecoration(2, 1, Color.LTGRAY, false);

        recyclerView.addItemDecoration(itemDecoration);

        MainActivity activity = (MainActivity) getActivity();        //  判断会员信息，调用QipuAdapter展示列表

        // Stays 0 when the fragment has no activity; QipuAdapter receives the value unchanged.
        int isVip = 0;

        if (activity != null) {
            isVip = activity.checkIsVip();
        }

        adapter = new QipuAdapter(isVip);

        textView = binding.textEventlist;

        adapter.addLoadStateListener(loadStates -> {
            // textView is nulled in onDestroyView, so a load-state callback that arrives after
            // that returns early. The null return satisfies the Kotlin Unit-returning listener
            // type.
            if (textView == null) return null;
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
        //    隐藏 BottomTabBar
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        recyclerView = null;
        adapter = null;
        textView = null;
        layoutManager = null;
        //    恢复 BottomTabBar 显示
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
