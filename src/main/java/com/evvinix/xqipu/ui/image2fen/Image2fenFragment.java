/*
 * Turns a picked gallery picture into a board position string and offers it to other screens. The
 * user picks an image, and the model first finds the board rectangle, then reads the pieces into a
 * 10×9 char grid. That grid becomes a FEN-style string, which is stored with the cropped image in
 * the ViewModel and shown. The navigation buttons pass the string, oriented and with a
 * side-to-move suffix, as "fen" and optionally "reverse" arguments. Because the result lives in
 * the ViewModel, showRecognitionResult redraws it in both onCreateView and onResume.
 */
package com.evvinix.xqipu.ui.image2fen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentImage2fenBinding;
import com.evvinix.xqipu.onnx.ModelInference;
import com.evvinix.xqipu.utils.ChessUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The bottom navigation view is hidden while this screen is resumed and shown again when its view
 * is destroyed.
 */
public class Image2fenFragment extends Fragment {

    private Image2fenViewModel image2fenViewModel;
    private FragmentImage2fenBinding binding;
    private Activity activity;
    private ImageView mImageView;
    private ModelInference mModel;
    private NavController navController;
    /**
     * Request code that onActivityResult and the permission result both use to identify the
     * gallery pick.
     */
    private final int GALLERY_CODE = 2;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        image2fenViewModel =
                new ViewModelProvider(this).get(Image2fenViewModel.class);

        activity = getActivity();

        binding = FragmentImage2fenBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textImage2fen;
        image2fenViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        mImageView = binding.imageOriginal;

        // The controller is looked up on the activity's nav host, not on this fragment's own view.
        navController = Navigation.findNavController(this.getActivity(), R.id.nav_host_fragment_activity_main);


        initModel();
        initButtons();

        // Redraws a result kept in the ViewModel, or hides the result area when there is none.
        showRecognitionResult();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
        showRecognitionResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;

        this.getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }


    /**
     * 初始化识别模型
     */
    private void initModel() {
        // The model is built once for each view creation from the given asset path.
        this.mModel = new ModelInference(getActivity(), "model/img2fen.onnx");
    }


    private void initButtons() {
        Button chooseGalleryButton = binding.btnChooseGallery;
        chooseGalleryButton.setOnClickListener(v -> chooseFromGallery());

        Button tuiyanButton = binding.buttonTuiyan;
        // Each navigation button sends the same bundle: the full FEN string, plus a "reverse"
        // entry when the kings' order shows the board was seen upside down.
        tuiyanButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) bundle.putString("reverse", "reverse");
            navController.navigate(R.id.navigation_tuiyan, bundle);
        });

        Button luruButton = binding.buttonLuru;
        luruButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) bundle.putString("reverse", "reverse");
            navController.navigate(R.id.navigation_qipuluru, bundle);
        });

        Button challengeButton = binding.buttonChallenge;
        challengeButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) bundle.putString("reverse", "reverse");
            navController.navigate(R.id.navigation_challenge, bundle);
        });

        Button editButton = binding.buttonEdit;
        editButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fen", getFullFen());
            if (isReverseFen()) bundle.putString("reverse", "reverse");
            navController.navigate(R.id.navigation_setfen, bundle);
        });


        Button copyButton = binding.buttonCopy;
        // An empty or null FEN shows a notice instead of opening the share sheet.
        copyButton.setOnClickListener(v -> {
            String fen = getFullFen();
            if (fen == null || fen.isEmpty()) {
                Toast.makeText(getContext(), "没有识别出来的Fen值可用", Toast.LENGTH_LONG).show();
                return;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TITLE, "拷贝当前Fen值");
            shareIntent.putExtra(Intent.EXTRA_TEXT, fen);
            shareIntent.setType("text/plain");

            startActivity(Intent.createChooser(shareIntent, null));
        });
        // Red to move is preselected, so getFullFen appends " w" unless the user switches.
        binding.radioGroupFirst.check(R.id.radio_first_red);

    }

    /**
     * Returns true when the first "k" appears later in the string than the first "K". indexOf
     * gives -1 for a missing letter, so a string with "k" but no "K" counts as reversed. The
     * stored FEN must not be null here.
     */
    private boolean isReverseFen() {
        String fen = image2fenViewModel.getFen();
        int redKing = fen.indexOf("K");
        int blackKing = fen.indexOf("k");
        if (blackKing > redKing) return true;
        else return false;
    }

    /**
     * For example, the string "k8/9/K8" has "k" before "K", so it is kept and becomes "k8/9/K8 w"
     * with red first. Reversing the whole string reverses both the row order and each row, which
     * turns the board by 180°. This works because every empty-count digit is a single character.
     * With neither radio button checked, no side-to-move suffix is added.
     */
    private String getFullFen() {
        String fen = image2fenViewModel.getFen();
        if (fen == null || fen.isEmpty()) return fen;
        if (isReverseFen()) {
            fen = new StringBuilder(fen).reverse().toString();
        }
        int buttonId = binding.radioGroupFirst.getCheckedRadioButtonId();

        if (R.id.radio_first_red == buttonId) fen += " w";
        else if (R.id.radio_first_black == buttonId) fen += " b";

        return fen;
    }

    /**
     * Sets the image to half the screen width minus 10 px and to a 10:9 height. For example, a
     * 1080 px screen gives a 530 px width and a 588 px height after integer division.
     */
    private void showRecognitionResult() {
        String fen = image2fenViewModel.getFen();
        if (fen == null || fen.isEmpty()) {
            binding.linearLayoutResultWrapper.setVisibility(View.GONE);
            binding.radioGroupFirst.setVisibility(View.GONE);
            binding.buttonsScreen2fenNavs.setVisibility(View.GONE);
            return;
        }
        binding.linearLayoutResultWrapper.setVisibility(View.VISIBLE);
        binding.radioGroupFirst.setVisibility(View.VISIBLE);
        binding.buttonsScreen2fenNavs.setVisibility(View.VISIBLE);

        Bitmap imageBitmap = image2fenViewModel.getOriginalImage();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenW = metrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = (screenW - 20) / 2;
        layoutParams.height = layoutParams.width * 10 / 9;
        mImageView.setLayoutParams(layoutParams);

        mImageView.setImageBitmap(imageBitmap);
        binding.fenImageResult.setFen(fen);
    }

    /**
     * The 10×9 char array is the row-by-row grid that findChessBoard fills and fenArrToString
     * converts. A missing rectangle, a failed detection or an empty string each show the same
     * failure notice.
     */
    private void imgRecognition(Bitmap img) {
        char[][] board = new char[10][9];

        // Find the square of the chessboard
        ModelInference.Rectangle pos = mModel.findBoardPosition(img);

        if (pos == null) {
            Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
            return;
        }
        // Coordinates are truncated to int. findBoardPosition keeps the rectangle inside the
        // image, as createBitmap needs.
        Bitmap boardCrop = Bitmap.createBitmap(img,
                (int) pos.getX(),
                (int) pos.getY(),
                (int) pos.getWidth(),
                (int) pos.getHeight());

        // Detect chesspieces
        if (mModel.findChessBoard(boardCrop, board)) {
            String fen = ChessUtils.fenArrToString(board);
            if ("".equals(fen)) {
                Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
            } else {
                // The crop is stored with its FEN, so a failure keeps the previous pair.
                image2fenViewModel.setOriginalImage(boardCrop);
                image2fenViewModel.setFen(fen);
                showRecognitionResult();
            }
        } else {
            Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册选取
     */
    private void chooseFromGallery() {
        // The read permission is only checked on API 23 through 30. Earlier and later versions
        // open the picker directly.
        List<String> lackedPermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // 存储权限
        if (lackedPermission.size() == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_CODE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("权限使用说明");
            builder.setMessage("需要申请外部存储的读取权限, 用于读取相册中的图片");
            builder.setCancelable(true);
            builder.setPositiveButton("确定", null);
            builder.setNegativeButton("取消", null);

            final AlertDialog dialog = builder.create();
            dialog.show();

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // The request code 1025 is matched in onRequestPermissionsResult, which opens
                    // the picker once the permission is granted.
                    String[] permissions = new String[lackedPermission.size()];
                    lackedPermission.toArray(permissions);
                    // 申请所需的权限
                    requestPermissions(permissions, 1025);
                }
            });
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 选取图片请求返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 相册
        if (requestCode == GALLERY_CODE) {
            // A cancelled pick usually arrives with no data. resultCode is not checked.
            if (data == null) return;
            Uri uri = data.getData();
            try {
                // The stream is closed before the bitmap is checked. An IOException, including a
                // missing file, shows the failure notice.
                InputStream imgStream = this.getActivity().getContentResolver().openInputStream(uri);
                Bitmap bm = BitmapFactory.decodeStream(imgStream);
                if (imgStream != null) {
                    imgStream.close();
                }
                // A file that is no picture decodes to null, and there is nothing to read.
                if (bm == null) {
                    Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
                    return;
                }
                imgRecognition(bm);
            } catch (IOException e) { // FileNotFoundException included
                e.printStackTrace();
                Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1025) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY_CODE);
            } else {
                // 未授权或只授权一个，进行提示
                Toast.makeText(getContext(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns true for an empty array, since no entry is denied.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                return false;
            }
        }
        return true;
    }
}
