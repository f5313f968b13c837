/*
 * Search screen that lists matching records in a two-column grid with paged loading. The search
 * button hides the soft keyboard and hands the typed text to SearchViewModel, whose paging
 * LiveData emits a new stream for each query. The observer pushes every stream into QipuAdapter,
 * which initialization builds with the user's VIP level. The bottom navigation bar is hidden on
 * resume and restored when the view is destroyed.
 */
package com.evvinix.xqipu.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentSearchBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class SearchFragment extends Fragment {

    // 视图绑定
    private FragmentSearchBinding binding;
    // recyclerView
    private RecyclerView recyclerView;
    // adapter对象
    private QipuAdapter adapter;
    // 网格布局的layoutManager
    private GridLayoutManager layoutManager;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        SearchViewModel searchViewModel =
                new ViewModelProvider(this).get(SearchViewModel.class);

        binding = FragmentSearchBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // 在这个地方初始化一些对象
        initialization();

        // 搜索按钮事件
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText searchText = binding.searchText;
                String text = searchText.getText().toString();

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is only hidden when the service is available; the query is set
                // either way.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                }

                // 将搜索关键词传递给viewModel
                searchViewModel.setQuery(text);
            }
        });

        // 使用Paging3显示数据
        searchViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), data ->{
            // Tied to the view lifecycle so submissions stop with the view; adapter comes from
            // initialization, which runs before this observer is registered, as LiveData may
            // deliver a value as soon as observe is called.
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
        });

        return root;
    }

    // 初始化一些值
    private void initialization() {
        recyclerView = binding.searchRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions where (position+1)%11 is 7, that is 6, 17, 28 and so on, take both
                // columns and all others take one. Example: position 17 gives 18%11 = 7, so span
                // 2.
                if ((position+1)%11 == 7) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        GridItemDecoration gridItemDecoration // 列表分隔线
                = new GridItemDecoration(2,1, Color.LTGRAY, false);
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setHasFixedSize(true);
        // 获取当前用户Vip等级
        int vipLevel = 0;
        MainActivity activity = (MainActivity)getActivity();
        if (activity != null) {
            vipLevel = activity.checkIsVip();
        }
        adapter = new QipuAdapter(vipLevel);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏底部标签导航栏
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropped so the destroyed view hierarchy is not held while the fragment itself survives.
        binding = null;

        // 显示底部标签导航栏
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);
    }
}
