/*
 * Shows the result of recognizing a board from a screen image. The FEN string and image path
 * arrive as fragment arguments and are kept in Screen2fenViewModel, and they decide which result
 * views are shown. showRecognitionResult draws the FEN into the result view and loads the original
 * picture from the local path, sized to half the screen width. Each of the four navigation buttons
 * sends the full FEN to another screen: the side to move comes from the radio group, and the
 * string is reversed when the kings show a flipped board. The copy button shares the same string.
 * The bottom navigation bar is hidden in onResume and shown again in onDestroyView.
 */
package com.evvinix.xqipu.ui.screen2fen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentScreen2fenBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Screen2fenFragment extends Fragment {

    private FragmentScreen2fenBinding binding;
    private Screen2fenViewModel screen2fenViewModel;
    private NavController navController;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to this fragment, so the stored FEN and path live as long as the fragment, though
        // every onCreateView overwrites them from the arguments when arguments exist.
        screen2fenViewModel =
                new ViewModelProvider(this).get(Screen2fenViewModel.class);

        binding = FragmentScreen2fenBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        Bundle args = getArguments();
        // Missing keys become empty strings, which showRecognitionResult treats as no result, so
        // it hides the result area.
        if (args != null) {
            String fen = args.getString("fen");
            if (fen == null) { fen = ""; }
            screen2fenViewModel.setFen(fen);
            Log.e("Image2fenFragment","fen1："+fen);
            String path = args.getString("path");
            if (path == null) { path = ""; }
            Log.e("Image2fenFragment","path1："+path);
            screen2fenViewModel.setImagePath(path);
        }

        final TextView textView = binding.textScreen2fen;
        screen2fenViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        // Looked up through the activity's nav host so the button listeners can navigate to the
        // other destinations.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        initButtons();

        // Runs after initButtons, which has already checked the red-first radio button, so the
        // side to move defaults to red.
        showRecognitionResult();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏底部标签导航栏
        View navView = getActivity().findViewById(R.id.nav_view);
        // Hidden on every resume; onDestroyView makes it visible again so later screens get their
        // bar back.
        navView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // 显示底部标签导航栏
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);
    }

    // 设置各个按钮侦听器，设置复选框默认选择
    private void initButtons() {
        // The four navigation buttons build the same arguments: the full FEN and, for a flipped
        // board, a "reverse" marker; only the destination differs. isReverseFen tests the stored
        // FEN, so the marker travels with the already reversed string.
        binding.buttonTuiyan.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) {
                bundle.putString("reverse", "reverse");
            }
            navController.navigate(R.id.navigation_tuiyan, bundle);
        });
        binding.buttonLuru.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) {
                bundle.putString("reverse", "reverse");
            }
            navController.navigate(R.id.navigation_qipuluru, bundle);
        });
        binding.buttonChallenge.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) {
                bundle.putString("reverse", "reverse");
            }
            navController.navigate(R.id.navigation_challenge, bundle);
        });

        binding.buttonEdit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) {
                bundle.putString("reverse", "reverse");
            }
            navController.navigate(R.id.navigation_setfen, bundle);
        });

        binding.buttonCopy.setOnClickListener(v -> {
            String fen = getFullFen();
            if (fen == null || fen.isEmpty()) {
                Toast.makeText(getContext(), "没有识别出来的Fen值可用", Toast.LENGTH_LONG).show();
            } else {
                // 把完整Fen值封装到发送意图中
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TITLE, "拷贝当前Fen值");
                sendIntent.putExtra(Intent.EXTRA_TEXT, fen);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        });

        binding.radioGroupFirst.check(R.id.radio_first_red);
    }

    // 通过红黑双方将帅的位置判断是否反向Fen值（黑将在红帅之后即为反向）
    private boolean isReverseFen() {
        String fen = screen2fenViewModel.getFen();
        int redKing = fen.indexOf("K");
        int blackKing = fen.indexOf("k");
        // Compares the first indexes of 'K' and 'k': "k...K" returns false and "K...k" returns
        // true. When both are missing, both indexes are -1 and the result is false; when only 'K'
        // is missing, -1 is below any index of 'k', so the result is true.
        return blackKing > redKing;
    }

    // 获取包含走棋方的完整Fen值
    private String getFullFen() {
        String fen = screen2fenViewModel.getFen();
        if (fen == null || fen.isEmpty()) {
            // Null or empty is returned unchanged and without a side to move, which the copy
            // button checks before showing its toast.
            return fen;
        }
        if (isReverseFen()) {
            // 如果是反向Fen值，则反转整个字符串
            fen = new StringBuilder(fen).reverse().toString();
        }
        // 根据先走方来构建完整的Fen值
        int buttonId = binding.radioGroupFirst.getCheckedRadioButtonId();
        // Read at click time, so the latest radio choice is used; if neither button is checked,
        // nothing is appended.
        if (R.id.radio_first_red == buttonId) {
            fen += " w";
        } else if (R.id.radio_first_black == buttonId) {
            fen += " b";
        }
        return fen;
    }

    // 如果有识别结果就显示相关UI，如果没有就隐藏图片和结果区域
    private void showRecognitionResult() {
        String fen = screen2fenViewModel.getFen();
        if (fen == null || fen.isEmpty()) {
            binding.linearLayoutResultWrapper.setVisibility(View.GONE);
            binding.radioGroupFirst.setVisibility(View.GONE);
            binding.buttonsScreen2fenNavs.setVisibility(View.GONE);
        } else {
            binding.linearLayoutResultWrapper.setVisibility(View.VISIBLE);
            binding.radioGroupFirst.setVisibility(View.VISIBLE);
            binding.buttonsScreen2fenNavs.setVisibility(View.VISIBLE);
            binding.fenImageResult.setFen(fen);

            ImageView imageView = binding.imageOriginal;
            // 动态设置imageView的宽高，利用屏幕的宽度值
            DisplayMetrics dm = new DisplayMetrics();
            // 获取屏幕信息
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // 减去间隙，除以二，使在屏幕中显示两张图时不溢出
            layoutParams.width = (widthPixels - 20)/2;
            layoutParams.height = layoutParams.width * 10/9;
            // The size is applied before the path checks, so the frame keeps this size even when
            // no picture is loaded.
            imageView.setLayoutParams(layoutParams);

            // 如果没有图片路径，就不显示图片了
            String path = screen2fenViewModel.getImagePath();
            if (path == null || path.isEmpty()) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // 直接读取本地图片文件显示到原图处
            try (FileInputStream fis = new FileInputStream(file)) {
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
