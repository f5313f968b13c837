/*
 * Shows a paged two-column grid of Qipu items for one entry, selected by the tid argument and
 * titled by the name argument. The view model supplies a PagingData stream that is handed to a
 * QipuAdapter, and a load-state listener toggles an empty-state text. The activity's bottom
 * navigation view is hidden while this screen is resumed and shown again when its view is
 * destroyed.
 */
package com.evvinix.xqipu.ui.openinglist;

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
import com.evvinix.xqipu.databinding.FragmentOpeninglistBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

public class OpeninglistFragment extends Fragment {


    private FragmentOpeninglistBinding binding;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private TextView textView;
    private QipuAdapter adapter;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        OpeninglistViewModel openinglistViewModel =
                new ViewModelProvider(this).get(OpeninglistViewModel.class);

        binding = FragmentOpeninglistBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initialization();

        // tid becomes the paging query; name is only displayed.
        String tid = getArguments().getString("tid");
        String name = getArguments().getString("name");
        binding.openinglistTitle.setText(name);

        openinglistViewModel.getQipuPagingData(tid).observe(getViewLifecycleOwner(), data->{
            // Passing the view lifecycle ties the adapter's collection of this PagingData to the
            // view, so collection is cancelled when the view is destroyed.
            adapter.submitData(getViewLifecycleOwner().getLifecycle(),data);
        });
        return root;
    }

    private void initialization(){
        recyclerView = binding.openinglistRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions where position % 11 == 6 span both columns; for example, 6 % 11 = 6
                // and 17 % 11 = 6 give span 2, while every other position takes one column, two
                // per row.
                return position%(11)==6?2:1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // 添加分割线
        GridItemDecoration dividerItemDecoration = new GridItemDecoration(2,1,Color.LTGRAY,false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        MainActivity activity = (MainActivity) getActivity();
        // Stays 0 when no activity is attached; otherwise the value from checkIsVip is passed to
        // the adapter unchanged.
        int check = 0;
        if(activity!=null) {
            check = activity.checkIsVip();
        }
        adapter = new QipuAdapter(check);
        textView = binding.textOpeninglist;
        // Runs on each load-state change, so the empty text follows the item count after every
        // page load or refresh. Returning null satisfies the Kotlin function type the listener
        // uses.
        adapter.addLoadStateListener(loadStates -> {
            if(textView==null){
                return null;
            }
            if(adapter.getItemCount()==0){
                textView.setText("当前没有棋谱");
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }
            return null;
        });
        recyclerView.setAdapter(adapter);



    }



    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }


}
