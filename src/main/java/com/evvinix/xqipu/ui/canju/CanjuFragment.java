/*
 * Shows a vertical list of terms with dividers, paged from CanjuViewModel, and shows a text
 * message while the list has no items. onCreateView gets the view model scoped to this fragment,
 * inflates the binding, has initialization build the RecyclerView and adapter, and then observes
 * the paged LiveData with the view lifecycle, handing each PagingData to the adapter.
 * onDestroyView drops every view field so nothing holds the destroyed layout.
 */
package com.evvinix.xqipu.ui.canju;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.databinding.FragmentCanjuBinding;
import com.evvinix.xqipu.domain.adapter.TermAdapter;

public class CanjuFragment extends Fragment {
    private FragmentCanjuBinding binding;
    private TextView textView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TermAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        CanjuViewModel canjuViewModel =
                new ViewModelProvider(this).get(CanjuViewModel.class);

        binding = FragmentCanjuBinding.inflate(inflater, container, false);
        ConstraintLayout canjuLayout = binding.getRoot();

        // This must run before the observer below is attached, because onChanged reads the adapter
        // field that initialization assigns.
        initialization();

        canjuViewModel.getTermsPagingData().observe(
                getViewLifecycleOwner(),
                new Observer<PagingData<Term>>() {
                    @Override
                    public void onChanged(PagingData<Term> termPagingData) {

                        // Tying submitData to the view lifecycle stops the adapter's page
                        // collection when the view is destroyed, and a new view collects again
                        // from the cached stream.
                        adapter.submitData(getViewLifecycleOwner().getLifecycle(), termPagingData);

                    }
                }
        );

        return canjuLayout;
    }

    /**
     * 初始化列表
     */
    private void initialization() {
        //加载列表
        recyclerView = binding.canjuRecyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        adapter = new TermAdapter("canjulist");
        textView = binding.textCanju;
        // The listener fires on every load state change, so the empty message follows the item
        // count: with 0 items, including before the first page has arrived, the text shows; after
        // any page with items, it is hidden.
        adapter.addLoadStateListener(loadStates -> {
            if (null == textView){
                //退出fragment界面时null
            }else {
                if (adapter.getItemCount() == 0){
                    textView.setText("当前没有数据");
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.GONE);
                }
            }

            // The listener is a Kotlin function returning Unit, so Java code has to return null.
            return null;
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view; dropping the binding and the fields taken from it
        // releases the inflated views.
        binding = null;
        textView = null;
        recyclerView = null;
        layoutManager = null;
        adapter = null;
    }
}
