/*
 * Lets the user pick a picture from the gallery and reads a game record's heading from it. The
 * picture is cut to the rows above the y position the model reports for the board, scaled to 300
 * px wide and sent as Base64 PNG in a text request. The reply's longest text is split into a
 * title, red and black names and a win, draw or loss marker, all held in the view model so that
 * showRecognitionResult can redraw them on resume. Apply copies these onto the loaded Qipu, stores
 * it and opens the item screen for its id. Cancel opens that screen without saving. Before Android
 * S, the storage permission is asked for first, and its callback opens the picker.
 */
package com.evvinix.xqipu.ui.image2txt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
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
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.databinding.FragmentImage2txtBinding;
import com.evvinix.xqipu.onnx.ModelInference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image2txtFragment extends Fragment {

    private FragmentImage2txtBinding binding;
    private Image2txtViewModel image2txtViewModel;
    /**
     * Request code for the picker; onActivityResult acts only on results carrying this value.
     */
    private final int GALLERY_CODE = 2;
    private ImageView mImageView;
    private Activity activity;
    private ModelInference mModel;
    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        image2txtViewModel =
                new ViewModelProvider(this).get(Image2txtViewModel.class);
        activity = getActivity();
        // The fragment needs arguments holding an "id"; getInt returns 0 when the key is absent.
        int id = getArguments().getInt("id");

        binding = FragmentImage2txtBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textImage2txt;
        image2txtViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        mImageView = binding.imageOriginal;
        // Looked up from the activity's host view, so the handlers below navigate in the main
        // graph.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);
        initModel();
        initButtons();
        // The title starts empty, so on first show this hides the result area and the apply and
        // cancel buttons.
        showRecognitionResult();
        // The empty observer only keeps the LiveData cached by getQipu active, so that
        // getQipuObject can read its loaded value in the button handlers.
        image2txtViewModel.getQipu(id).observe(getViewLifecycleOwner(), qipu -> {

        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom navigation while this screen is shown; onDestroyView makes it visible
        // again.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
        // Redraws recognized fields that are still held in the view model when the screen returns.
        showRecognitionResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding must not be used after the view is gone.
        binding = null;
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    private void initModel() {
        mModel = new ModelInference(getActivity(), "model/img2fen.onnx");
    }

    private void initButtons() {
        // 相册按钮
        binding.btnChooseGallery.setOnClickListener(view -> {
            chooseFromGallery();
        });

        // 确定按钮
        binding.buttonApply.setOnClickListener((view) -> {
            Qipu qipu = image2txtViewModel.getQipuObject();
            qipu.title = image2txtViewModel.getTitle();
            qipu.red = image2txtViewModel.getRedName();
            qipu.black = image2txtViewModel.getBlackName();
            String result = image2txtViewModel.getResult();
            // An empty result leaves the stored one unchanged; otherwise a marker such as "先胜" is
            // stored as "红先胜".
            if(result != null && !result.isEmpty()) {
                result = "红" + result;
                qipu.result = result;
            }
            // Wraps the edited object in a fresh LiveData so that updateQipu writes this object.
            image2txtViewModel.setQipu(qipu);
            image2txtViewModel.updateQipu();
            // This screen is removed from the back stack before the item screen opens.
            // Math.toIntExact throws if the id is beyond int range.
            navController.popBackStack();
            Bundle bundle = new Bundle();
            bundle.putInt("id", Math.toIntExact(qipu.id));
            navController.navigate(R.id.navigation_localqipuitem, bundle);
        });
        // 取消按钮
        binding.buttonCancel.setOnClickListener((view) -> {
            // Cancel writes nothing and returns to the same item screen.
            Qipu qipu = image2txtViewModel.getQipuObject();
            navController.popBackStack();
            Bundle bundle = new Bundle();
            bundle.putInt("id", Math.toIntExact(qipu.id));
            navController.navigate(R.id.navigation_localqipuitem, bundle);
        });
    }

    /**
     * Shows the result area only once a title is known, and sizes the preview to half the screen
     * width.
     */
    private void showRecognitionResult() {
        // 如果已识别到标题，用户设置标题则显示，否则隐藏。
        String title = image2txtViewModel.getTitle();
        if(title != null && !title.isEmpty()) {
            binding.linearLayoutResultWrapper.setVisibility(View.VISIBLE);
            binding.buttonsImage2txt.setVisibility(View.VISIBLE);
            // 显示图片，并设置大小
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            // Example: on a 1080 px wide screen, the width is (1080 - 20) / 2 = 530 and the height
            // is 530 * 10 / 9 = 588 after integer division.
            layoutParams.width = (width - 20) / 2;
            layoutParams.height = layoutParams.width * 10 / 9;
            mImageView.setLayoutParams(layoutParams);
        } else {
            binding.linearLayoutResultWrapper.setVisibility(View.GONE);
            binding.buttonsImage2txt.setVisibility(View.GONE);
            // Returns early, so the field texts are only set when there is a title.
            return;
        }
        // 显示各字段的文本框
        binding.textImage2txtTitle.setText("标题:" + image2txtViewModel.getTitle());
        binding.textImage2txtRed.setText("红方:" + image2txtViewModel.getRedName());
        binding.textImage2txtBlack.setText("黑方:" + image2txtViewModel.getBlackName());
        binding.textImage2txtResult.setText("结果:" + image2txtViewModel.getResult());
    }

    /**
     * Sends the cut image for text recognition. The reply arrives later through LiveData and
     * updates the view model and the screen.
     */
    private void imgRecognition(Bitmap img) {
        char[][] fen = new char[10][9];
        // Without a detected board, the top 300 rows are kept, no more than the image has, and at
        // least enough rows to make one row once scaled to 300 px wide below.
        int bottom = 300;
        // 1. 识别棋盘位置
        ModelInference.Rectangle rect = mModel.findBoardPosition(img);
        if(rect != null) {
            // The cut ends at the board's reported y position.
            bottom = (int) rect.getY();
        }
        // Example: for a 1200 x 1600 image the floor is 1200 / 300 + 1 = 5 rows, so a board at y =
        // 800 keeps rows 0 to 799.
        bottom = Math.min(Math.max(img.getWidth() / 300 + 1, bottom), img.getHeight());

        Bitmap original = Bitmap.createBitmap(img, 0,0, img.getWidth(), bottom);
        int width, height;
        width = original.getWidth();
        height = original.getHeight();
        // Scales both axes so the width becomes 300. Continuing the example, 1200 x 800 gives a
        // factor of 0.25 and a 300 x 200 image.
        float scale = (float) 300 / (float) width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledImage = Bitmap.createBitmap(original, 0,0, width, height, matrix, false);
        String imgBase64 = bitmapToBase64(scaledImage);
        original.recycle();
        scaledImage.recycle();
        image2txtViewModel.makeImage2txtRequest(imgBase64).observe(getViewLifecycleOwner(), result -> {
            String winSide = "先负";
            // A null reply is dropped without any message.
            if(result == null) {
                return;
            }
            try {
                JSONArray rs = result.getJSONArray("results");
                if(rs != null && rs.length() != 0) {
                    String txt = "";
                    int maxLen = 0;
                    // Keeps the longest text in the reply; an entry without "text" counts as "0".
                    for (int i = 0; i < rs.length(); i++) {
                        JSONObject r = rs.getJSONObject(i);
                        String one = r.optString("text", "0");
                        if (one.length() > maxLen) {
                            maxLen = one.length();
                            txt = one;
                        }
                    }
                    // Cuts the text at "(0" when that does not start it, e.g. "张三先胜李四(0..."
                    // becomes "张三先胜李四".
                    int p = txt.indexOf("(0");
                    if(p > 0) { // 去除右边多余不需要的信息
                        txt = txt.substring(0, p);
                    }

                    // 记录完整标题
                    image2txtViewModel.setTitle(txt);

                    // 查找胜负
                    if(txt.indexOf("先胜") > 0) {
                        // Markers are tried in the order 先胜, then 先和, then the initial 先负. Each
                        // counts only when found after position 0; if none is found, winSide
                        // becomes empty.
                        winSide = "先胜";
                    } else if (txt.indexOf("先和") > 0) {
                        winSide = "先和";
                    } else if (txt.indexOf(winSide) <= 0) {
                        winSide = "";
                    }
                    // With no marker, only the title is shown and the name and result fields are
                    // cleared.
                    if(winSide.isEmpty()){
                        image2txtViewModel.setRedName("");
                        image2txtViewModel.setBlackName("");
                        image2txtViewModel.setResult("");
                        showRecognitionResult();
                        return;
                    }

                    // 把胜负信息记录到界面
                    image2txtViewModel.setResult(winSide);

                    // 拆分选手名称
                    p = txt.indexOf(winSide);
                    if(p <= 0) {
                        showRecognitionResult();
                        return;
                    }
                    // Red is the text before the marker and black the text after its two
                    // characters, e.g. "张三先胜李四" gives "张三" and "李四".
                    String red = txt.substring(0, p);
                    String black = txt.substring(p + 2);

                    // 记录选手名称
                    image2txtViewModel.setRedName(red);
                    image2txtViewModel.setBlackName(black);
                    showRecognitionResult();
                }
            } catch (JSONException e) {
                // Raised when the reply has no "results" array or an entry is not an object.
                Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * On Android M up to before S, the picker waits until READ_EXTERNAL_STORAGE is granted. On
     * other versions it opens at once.
     */
    private void chooseFromGallery() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) { // 低于Android S，使用传统的读取相册权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        }

        if (permissionList.size() == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_CODE);
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1025 is the code onRequestPermissionsResult matches to open the picker after the
            // grant.
            requestPermissions(permissions, 1025);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap img;
        // A missing intent, as after leaving the picker without a choice, ends here.
        if (requestCode == GALLERY_CODE) { /// 从相册选择图片
            if(data == null){
                return;
            }
            Uri uri = data.getData();
            try {
                InputStream stream = getActivity().getContentResolver().openInputStream(uri);
                img = BitmapFactory.decodeStream(stream);
                if(stream != null) {
                    stream.close();
                }
                // A file that is no picture decodes to null, and there is nothing to read.
                if(img == null) {
                    Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Recognition is started first; the picture is shown at once while its text result
                // arrives later.
                imgRecognition(img);
                mImageView.setImageBitmap(img);
            } catch (IOException e) { // FileNotFoundException included
                e.printStackTrace();
                Toast.makeText(getContext(), "识别失败，请重试.", Toast.LENGTH_LONG).show();
            }
        }
    }

    // 用户权限操作返回调用。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 1025: /// 用户申请权限后回调到这里
                // An empty result array counts as all granted.
                if(hasAllPermissionsGranted(grantResults)){ /// 权限都赋予
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, GALLERY_CODE);
                } else { /// 有遗漏的授权
                    Toast.makeText(getContext(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Check that all given permissions have been granted by verifying that no entry in the
     * given array is of the value {@link PackageManager#PERMISSION_DENIED}.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT breaks the output into
     * lines with newline characters.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bitmapBytes = byteArrayOutputStream.toByteArray();

        byte[] bytes = Base64.encode(bitmapBytes, Base64.DEFAULT);
        String encode = new String(bytes);
        return encode;
    }
}
