/*
 * Shows one game record as PGN text for copying. The record arrives as JSON in the qipu_json
 * argument, is parsed with Gson and stored in the ViewModel, which then builds the PGN text shown
 * in an editable field. The button copies that field to the clipboard. The bottom navigation bar
 * is hidden while the fragment is resumed and restored when its view is destroyed.
 */
package com.evvinix.xqipu.ui.export;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.databinding.FragmentExportBinding;

public class ExportFragment extends Fragment {

    private FragmentExportBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ExportViewModel exportViewModel =
                new ViewModelProvider(this).get(ExportViewModel.class);

        binding = FragmentExportBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final String qipuJson = getArguments().getString("qipu_json");

        // With a missing or empty argument no record is stored, and the PGN field ends up empty.
        if (qipuJson != null && !qipuJson.isEmpty()) {
            Qipu qipu = new Gson().fromJson(qipuJson, Qipu.class);

            if (qipu != null) {
                exportViewModel.setQipu(qipu);
            }
        }

        final TextView textExport = binding.textExport;
        final EditText editText = binding.editText;

        exportViewModel.getText().observe(getViewLifecycleOwner(), s -> textExport.setText(s));
        // getQipuText builds the text at call time, so setQipu above must run first or the field
        // shows an empty string.
        exportViewModel.getQipuText().observe(getViewLifecycleOwner(), s -> editText.setText(s));

        binding.buttonExport.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboardManager != null) {
                // The field's current contents are copied, so any edits the user made to the PGN
                // are included.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("qipu", editText.getText()));
                Toast.makeText(getContext(), "棋谱已复制到剪切板.", Toast.LENGTH_SHORT).show();
            }
        });

        return root;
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
        //    恢复 BottomTabBar 显示
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
