/*
 * Shows a two-column grid of Qipu items for one term and hides the bottom navigation while it is
 * on screen. onCreateView inflates the binding, lets initialization build the grid and an adapter
 * carrying the VIP flag from MainActivity, then takes the term id and name from the arguments,
 * sets the title and observes that term's paged data. onResume hides nav_view and onDestroyView
 * shows it again, after dropping the view fields.
 */
package com.evvinix.xqipu.ui.canjulist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.databinding.FragmentCanjulistBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class CanjulistFragment extends Fragment {
    private FragmentCanjulistBinding binding;
    private TextView textView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private QipuAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        CanjulistViewModel canjulistViewModel =
                new ViewModelProvider(this).get(CanjulistViewModel.class);

        binding = FragmentCanjulistBinding.inflate(inflater, container, false);
        ConstraintLayout canjulistLayout = binding.getRoot();

        initialization();

        // The arguments Bundle is required here; "tid" selects the term whose items are loaded and
        // "name" becomes the title.
        String tid = getArguments().getString("tid");
        String termName = getArguments().getString("name");
        binding.canjulistTitle.setText(termName);
        //加载棋谱列表
        canjulistViewModel.getQipuPagingData(tid).observe(
                getViewLifecycleOwner(),
                new Observer<PagingData<Qipu>>() {
                    @Override
                    public void onChanged(PagingData<Qipu> qipuPagingData) {

                        // Bound to the view lifecycle, so collection ends with the view and
                        // restarts from the view model's cached stream.
                        adapter.submitData(getViewLifecycleOwner().getLifecycle(), qipuPagingData);

                    }
                }
        );

        return canjulistLayout;
    }

    private void initialization() {
        //加载列表：棋谱
        recyclerView = binding.canjulistRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked through: positions 0–5 fill three rows of two, position 6 takes a full
                // row, 7–10 fill two rows, and the cycle repeats, so 17, 28 and so on are also
                // full width.
                if ( 6 == position%11) {// 每11项中的第7项占满两列
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        int space = 1;
        int color = Color.LTGRAY;
        GridItemDecoration decoration = new GridItemDecoration(2,space,color,false);

        recyclerView.addItemDecoration(decoration);
        MainActivity mainActivity = (MainActivity) getActivity();
        // Stays 0 when the fragment has no activity, and the adapter then receives 0.
        int isVip = 0;
        if ( null != mainActivity ) {
            isVip = mainActivity.checkIsVip();
        }
        // The VIP flag is read once, when the adapter is built, so a later change only shows after
        // the view is recreated.
        adapter = new QipuAdapter(isVip);
        textView = binding.textCanjulist;
        // Same empty-state rule as the term list: a count of 0, including before the first page
        // arrives, shows the message.
        adapter.addLoadStateListener(loadStates -> {
            if (null == textView){
                //退出fragment界面时null
            }else {
                if (adapter.getItemCount() == 0){
                    textView.setText("当前没有棋谱");
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.GONE);
                }
            }
            // Kotlin's Unit return type requires null from Java.
            return null;
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // 隐藏底部导航
        View navView = getActivity().findViewById(R.id.nav_view);
        // Hidden on every resume; onDestroyView is the counterpart that makes it visible again.
        navView.setVisibility(View.GONE);
    }

    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
        textView = null;
        recyclerView = null;
        layoutManager = null;
        // The load state listener checks textView for null, so clearing the fields here keeps late
        // callbacks from touching the old views.
        adapter = null;

        // 显示底部导航
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);
    }
}
