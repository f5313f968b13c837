/*
 * Turns a game record passed in as JSON into an animated GIF, one frame per board position, and
 * saves it to a Pictures folder. onCreateView parses the record, reads settings from the "gif"
 * preferences and stores the record, the position list and every setting in the view model; the
 * config dialog later edits those values and the renderer reads them. Pressing build goes through
 * a storage permission check on API 23 to 30, then buildGif starts a worker thread that renders
 * each position with generateBitmapByFen, encodes the frames, writes the file and asks the media
 * scanner to index it. Progress is posted back to the main thread, and the isBuilding flag blocks
 * a second build or a config edit while one runs.
 */
package com.evvinix.xqipu.ui.buildgif;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.databinding.FragmentBuildgifBinding;
import com.evvinix.xqipu.utils.ChessUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class BuildgifFragment extends Fragment {

    /**
     * Single holder of the record, the list of positions and all GIF settings; the dialog writes
     * it on the main thread and the renderer reads it on the worker thread.
     */
    private BuildgifViewModel buildgifViewModel;
    private FragmentBuildgifBinding binding;
    private LayoutInflater mInflater;
    /**
     * Bound to the main looper so that generateGIF, running on the worker thread, can post
     * progress updates to the views.
     */
    private Handler handler;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Lazily filled caches of decoded board, piece and highlight bitmaps, one for big output and
     * one for standard; each is built by its getter on first use and reused for every later frame.
     */
    private Map<String, Bitmap> pieceImageMap;
    private Map<String, Bitmap> smallPieceImageMap;
    //是否要生成小图片
    private boolean isSmall = false;
    //是否用红方在下位生成GIF图片
    private boolean useRed = true;

    /**
     * Set on the main thread in buildGif and cleared on the worker thread when saving ends,
     * whether it succeeded or failed; both button listeners refuse to act while it is true.
     */
    private boolean isBuilding = false;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Scoped to this fragment, so the loaded record and settings live as long as this screen
        // does.
        buildgifViewModel =
                new ViewModelProvider(this).get(BuildgifViewModel.class);

        mInflater = inflater;

        binding = FragmentBuildgifBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        handler = new Handler(Looper.getMainLooper());

        this.progressBar = binding.buildgifProgressBar;
        this.progressText = binding.buildgifProgressText;

        Bundle bundle = getArguments();
        // The record arrives as a JSON string under the "qipu_json" argument; a null or empty
        // string only shows a toast and leaves the view model and the config labels unfilled.
        String qipu_json = bundle.getString("qipu_json");

        if(qipu_json != null && !qipu_json.isEmpty()){ //如果传参了
            //将json 转Qipu对象
            Qipu qipu = new Gson().fromJson(qipu_json, Qipu.class);
            if(qipu!=null){
                buildgifViewModel.setQipu(qipu);
                // An empty FEN means the game starts from the standard opening position, which is
                // what the position list is then built from.
                String fen = qipu.fen;
                if(fen.equals("")) fen = ChessUtils.START_FEN;
                String moves = qipu.moves;
                // Each move takes four characters, two squares, so the step count is the length
                // divided by four; the integer division happens before Math.floor, so a trailing
                // partial move is dropped, e.g. "h2e2h9g7" gives 2 steps.
                int totalSteps = (int) Math.floor(moves.length()/4);
                List<String> fenlist = ChessUtils.getFenList(fen,moves);
                //设置进度条最大值
                this.progressBar.setMax(totalSteps+1);
                String title = qipu.title;

                // These are the private preferences that the config dialog writes; missing keys
                // fall back to a 2000 ms delay, the default generator text, standard size and a
                // white background.
                SharedPreferences sharedPref = getActivity().getSharedPreferences("gif", Context.MODE_PRIVATE);
                int delay = sharedPref.getInt("delay",2000);
                String generator = sharedPref.getString("generator", "示例象棋谱制作");
                String size = sharedPref.getString("size", "standard");
                String background = sharedPref.getString("background", "white");

                title.length();

                // Everything is copied into the view model so that the labels, the dialog and the
                // worker thread all read one place.
                buildgifViewModel.setTitle(title);
                buildgifViewModel.setDelay(delay);
                buildgifViewModel.setGenerator(generator);
                buildgifViewModel.setSize(size);
                buildgifViewModel.setBackground(background);
                buildgifViewModel.setFenlist(fenlist);
                buildgifViewModel.setTotalSteps(totalSteps);

            }else{
                Toast.makeText(getContext(),"棋谱信息有误",Toast.LENGTH_SHORT).show();
            }

            // Runs after the view model has been filled, so the labels show the values just
            // loaded.
            showConfigInfo();


        }else{
            Toast.makeText(getContext(),"棋谱信息不能为空",Toast.LENGTH_SHORT).show();
        }


        //设置生成点击事件
        binding.buttonBuildgifBuild.setOnClickListener((view -> {
            // Refuses a second build while one runs; from API 23 the permission check decides
            // whether to build now or ask first, and below it there are no runtime permissions, so
            // the build starts at once.
            if(isBuilding){
                Toast.makeText(getContext(),"正在生成GIF中，稍后再试",Toast.LENGTH_SHORT).show();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else{
                buildGif();
            }
        }));

        //设置动画配置事件点击事件
        binding.buttonBuildgifConfig.setOnClickListener((view->{
            if(isBuilding){
                Toast.makeText(getContext(),"正在生成GIF中，稍后再试",Toast.LENGTH_SHORT).show();
                return;
            }
            showEditConfigDialog();
        }));
        //获取主Activity
        this.activity = (MainActivity) getActivity();

        return root;
    }

    @Override
    public void onResume() {
        // The bottom bar is hidden here and shown again in onDestroyView, so it is absent only
        // while this screen's view exists.
        super.onResume();
        //隐藏底部菜单栏
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    /**
     * 当Fragment的视图被销毁时调用，用于执行清理操作
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清理资源，防止内存泄漏
        binding = null;
        //恢复底部元素
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread: it shows the progress views and sets isBuilding before the worker
     * starts, so a tap arriving right after already sees the flag.
     */
    public void buildGif(){
        //显示进度条
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);

        //修改为正在打包状态
        isBuilding = true;

        // 开启异步线程
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //保存并更新图库
                saveGifAndUpdateGallery();
            }
        });
        // Rendering, encoding and file writing all run on this thread; results come back through
        // the handler posts and runOnUiThread.
        thread.start();
    }

    //展示配置文件
    public void showConfigInfo(){
        // Fills the labels from the view model; the delay is shown in seconds, e.g. 1500 ms
        // becomes "1.5秒", and any size other than "big" or background other than "wood" is shown
        // as the standard or white option.
        TextView title = binding.buildgifTitle;
        title.setText("标题："+buildgifViewModel.getTitle());
        TextView delay = binding.buildgifDelay;
        String currentDelay =  buildgifViewModel.getDelay()/1000f+"秒";
        delay.setText("间隔："+currentDelay);
        TextView generator = binding.buildgifGenerator;
        generator.setText("制作："+buildgifViewModel.getGenerator());
        TextView size = binding.buildgifSize;
        String currentSize = Objects.equals(buildgifViewModel.getSize(), "big")?"高清":"标准";
        size.setText("尺寸："+currentSize);
        TextView background = binding.buildgifBackground;
        String currentBackground = Objects.equals(buildgifViewModel.getBackground(), "wood")?"木质颜色":"白色";
        background.setText("背景："+currentBackground);
    }

    /**
     * 显示编辑当前GIF设置的对话框
     */
    public void showEditConfigDialog(){
        // Inflated without a parent because the AlertDialog hosts the view; the inflater is the
        // one saved in onCreateView.
        View dialogView = mInflater.inflate(R.layout.dialog_gif_config, null);
        // 创建一个TextView来代替标题
        TextView customTitle = new TextView(getContext());
        customTitle.setText("编辑GIF配置");
        customTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        customTitle.setPadding(10,10,0,10);
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);


        //选项数组
        final String[] options = {"红先胜", "红先和", "红先负"};

        EditText editTextTitle = dialogView.findViewById(R.id.buildgif_title);
        EditText editTextGenerator = dialogView.findViewById(R.id.buildgif_generator);
        RadioGroup radioGroupDelay = dialogView.findViewById(R.id.radio_group_delay);
        RadioGroup radioGroupSize = dialogView.findViewById(R.id.radio_group_size);
        RadioGroup radioGroupBackground = dialogView.findViewById(R.id.radio_group_background);


        // The dialog opens on the radio matching the current delay; any delay other than 1000,
        // 1500, 2500 or 3000 ms, including the 2000 default, selects the two-second button.
        int checkDelay = R.id.radio_2;
        int delay = buildgifViewModel.getDelay();
        if(1000 == delay){
           checkDelay = R.id.radio_1;
        } else if (1500 == delay) {
            checkDelay = R.id.radio_1_5;
        } else if (2500 == delay) {
            checkDelay = R.id.radio_2_5;
        } else if (3000 == delay) {
            checkDelay = R.id.radio_3;
        }

        int checkSize = R.id.radio_size_standard;
        if(Objects.equals(buildgifViewModel.getSize(), "big")){
            checkSize = R.id.radio_size_big;
        }

        int checkBg = R.id.radio_background_white;
        if(Objects.equals(buildgifViewModel.getBackground(), "wood")){
            checkBg = R.id.radio_background_wood;
        }
        radioGroupDelay.check(checkDelay);
        radioGroupSize.check(checkSize);
        radioGroupBackground.check(checkBg);
        editTextTitle.setText(buildgifViewModel.getTitle());
        editTextGenerator.setText(buildgifViewModel.getGenerator());

        // 使用AlertDialog.Builder创建一个弹出框
        // 设置适当的布局和提示信息
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(customTitle);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // The buttons get null listeners here and real ones after show(), because getButton
        // returns a button only once the dialog is shown, and a listener set on the button itself
        // lets the save handler keep the dialog open when input is rejected instead of closing on
        // every click.
        builder.setPositiveButton("保存",null);
        builder.setNegativeButton("取消",null);

        AlertDialog dialog = builder.create();
        // 显示弹出框
        dialog.show();
        // 重写确定按钮的监听
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //输入的棋谱标题
                String currentTitle = editTextTitle.getText().toString();
                String currentGenerator = editTextGenerator.getText().toString();

                // An empty title or generator shows a toast and returns without dismissing, so the
                // user can correct the input in place.
                if (currentTitle.isEmpty()){
                    Toast.makeText(getContext(),"标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (currentGenerator.isEmpty()){
                    Toast.makeText(getContext(),"制作不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reverse of the mapping used when opening: each known radio id gives its
                // delay, and anything else, including no selection, gives 2000 ms.
                int currentDelay = 2000;
                int checkDelay = radioGroupDelay.getCheckedRadioButtonId();
                if(R.id.radio_1 == checkDelay){
                    currentDelay = 1000;
                } else if (R.id.radio_1_5 == checkDelay) {
                    currentDelay = 1500;
                } else if (R.id.radio_2_5 == checkDelay) {
                    currentDelay = 2500;
                } else if (R.id.radio_3 == checkDelay) {
                    currentDelay = 3000;
                }

                String currentSize = "standard";
                int checkSize = radioGroupSize.getCheckedRadioButtonId();
                if(R.id.radio_size_big == checkSize){
                    currentSize = "big";
                }

                String currentBackground = "white";
                int checkBackground = radioGroupBackground.getCheckedRadioButtonId();
                if(R.id.radio_background_wood == checkBackground){
                    currentBackground = "wood";
                }

                currentTitle.length();

                //更新到gif配置中
                buildgifViewModel.setTitle(currentTitle);
                buildgifViewModel.setDelay(currentDelay);
                buildgifViewModel.setGenerator(currentGenerator);
                buildgifViewModel.setSize(currentSize);
                buildgifViewModel.setBackground(currentBackground);

                //保存自定义配置
                SharedPreferences sharedPref = getActivity().getSharedPreferences("gif", Context.MODE_PRIVATE);
                // Only the generator, size, background and delay are persisted; the title stays in
                // the view model alone, so each newly loaded record starts with its own title.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("generator",currentGenerator);
                editor.putString("size",currentSize);
                editor.putString("background",currentBackground);
                editor.putInt("delay",currentDelay);
                editor.apply();

                Toast.makeText(getContext(),"GIF配置已更新.",Toast.LENGTH_SHORT).show();

                dialog.dismiss();

                //展示配置文件
                showConfigInfo();
            }
        });
        // 重写取消按钮的监听
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"您取消了保存GIF配置.",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

    }

    /**
     * Assigned at the end of onCreateView and used later by the permission checks, the package
     * lookup, the media scan and the worker thread's UI callbacks.
     */
    private MainActivity activity;
    //申请相关权限

    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;

    /**
     * Collects storage permissions that the manifest declares but the app has not been granted,
     * checking only on API 23 through 30; on any other level the list stays empty and the build
     * starts at once. A permission not declared in the manifest is never requested. When something
     * is lacking, the confirm button of an explanation dialog issues the request and
     * onRequestPermissionsResult starts the build once it is granted; cancel only closes the
     * dialog.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        List<String> permissions = getPermissionsInManifest();

        //6.0 之前和SDK 31 之后不用校验
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            // 6.0 才用动态权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查是否有读写权限
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && permissions!=null && permissions.size()>0 && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && permissions!=null && permissions.size()>0 && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
        if (lackedPermission.size() == 0) {
            //直接开始生成
            buildGif();
        } else {
            //说明原因
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("权限使用说明");
            builder.setMessage("需要申请外部存储的读写权限, 用于存储生成的棋谱GIF图片");
            builder.setCancelable(true);
            builder.setPositiveButton("确定",null);
            builder.setNegativeButton("取消",null);

            AlertDialog dialog = builder.create();
            // 显示弹出框
            dialog.show();

            // 重写确定按钮的监听
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request code is 1 << 10, that is 1024, and onRequestPermissionsResult
                    // compares against the same expression, so the two places must change
                    // together.
                    String[] array = new String[lackedPermission.size()];
                    lackedPermission.toArray(array);
                    // 申请动态权限 ，可以添加多个权限的请求
                    requestPermissions(array, 1 << 10);
                    dialog.dismiss();
                }
            });
            // 重写退出按钮的监听
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

    }

    //读取app清单中申请的权限
    private List<String> getPermissionsInManifest() {
        // Reads the permission names this app's manifest requests from the package info fetched
        // with GET_PERMISSIONS.
        PackageInfo packageInfo = null;
        String[] permissions;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissions = null;
        }

        return Arrays.asList(permissions);
    }

    /**
     * Returns false at the first denied entry; an empty array yields true because nothing in it is
     * denied.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the request code and every grant must match to build; any other code or any denial
        // shows the missing permission toast instead.
        if (requestCode == (1 << 10) && hasAllPermissionsGranted(grantResults)) {
            //权限通过，直接保存
            //生成GIF并保存到图库中
            buildGif();
        } else {    // 权限拒绝
            Toast.makeText(getContext(), "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the path Pictures/qipugifs/<name>.gif and returns it without creating the file; below
     * API 30 the base is the shared public Pictures directory, from API 30 on it is the app's own
     * external Pictures directory. mkdir creates only the last folder, so the base directory has
     * to exist already.
     */
    private String createFilePath(String fileName) {
        // 0.获取外部存储目录，检测当前版本
        // API 30 官方不推荐直接用 Environment.getExternalStoragePublicDirectory() 解决方案是通过sdk 自带的方法获取
        File externalStorageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // 校验当前API版本 API 30以下，用原来官方比较推荐的方法——Environment.getExternalStoragePublicDirectory()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        // 1.创建文件夹
        File folder = new File(externalStorageDir, "qipugifs");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // 2.创建文件
        File file = new File(folder, fileName + ".gif");

        // 3.返回文件的绝对路径
        return file.getAbsolutePath();
    }

    private void saveGifToGallery(String gifPath) {
        File gifFile = new File(gifPath);
        String filePath = createFilePath("my_saved_gif"); // 获取文件路径
    }

    /**
     * Asks the media scanner to index the finished file so that gallery apps list it; a null MIME
     * type lets the scanner infer it from the file, and the callback only logs the scanned path
     * and its content URI.
     */
    private void updateMediaGallery(String gifPath) {
        // 创建一个 MediaScannerConnection 用于扫描文件
        MediaScannerConnection.scanFile(activity, new String[]{gifPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Runs on the worker thread. The delay is set before start so it applies to every frame,
     * frames are added in FEN-list order, and finish completes the stream before the bytes are
     * taken, so the whole GIF is held in memory until it is written.
     */
    public byte[] generateGIF() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.setDelay(buildgifViewModel.getDelay());
        encoder.start(out);
        int currentsteps = 0;
        for (String fen : buildgifViewModel.getFenlist()) {
            Bitmap image = generateBitmapByFen(fen, currentsteps);
            encoder.addFrame(image);
            currentsteps = currentsteps+1; //添加一步
            // A fresh final copy per frame is needed because the posted Runnable reads it later on
            // the main thread, after the loop may have moved on; e.g. after the third frame the
            // text reads "3/" followed by the bar maximum.
            final int finalCurrentsteps = currentsteps;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(finalCurrentsteps);
                    progressText.setText(finalCurrentsteps+"/"+progressBar.getMax());
                }
            });
        }

        encoder.finish();
        return out.toByteArray();
    }

    private void saveGifAndUpdateGallery() {
        // The name is a name-based UUID of the current millisecond count written as text; the same
        // count always gives the same name.
        UUID uuid = UUID.nameUUIDFromBytes(Long.toString(System.currentTimeMillis()).getBytes());
        String fileName = uuid.toString();

        String gifPath = createFilePath(fileName); // 获取文件路径

        // 异步生成GIF并写入文件
        try {
            // The file is closed even when generating or writing fails.
            try (FileOutputStream fos = new FileOutputStream(gifPath)) {
                fos.write(generateGIF()); // byte[]是生成的GIF动画
            }

            // 在UI线程中显示保存成功的通知
            final Activity activity = this.activity;
            // Cleared on the worker thread before the UI update is posted, so a tap arriving
            // before the toast already finds the builder free.
            isBuilding = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "GIF保存成功！", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });

            // 最后更新图库，显示新保存的GIF
            // Only a GIF saved whole is scanned; a failed save is not.
            updateMediaGallery(gifPath);
        } catch (Exception e) {
            // Any exception from opening, rendering, encoding or writing lands here; the flag is
            // reset and the progress views hidden just as on success, so the user can try again.
            e.printStackTrace();
            // 处理保存错误
            final Activity activity = this.activity;
            isBuilding = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "GIF保存失败！", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });

        }
    }


    private ArrayList<Bitmap> getQipuBitmapArray() {
        ArrayList<Bitmap> bitmapArray = new ArrayList<>();
        return bitmapArray;
    }

    //依据fen 绘制图片
    private Bitmap generateBitmapByFen(String fen,int currentSteps) { //移动到的步数
        // A null or empty position produces no bitmap at all.
        if(fen==null || fen.isEmpty()) return null;

        String size = buildgifViewModel.getSize();

        String background = buildgifViewModel.getBackground();

        //显示每个格子的长度
        float squareLength = 100; //每个格子的长度
        float str = (900 - squareLength * 9) / 2;
        Map<String, Bitmap> indexPieceImageMap = null;

        // The defaults are the big output; only the exact value "standard" switches to a 450 by
        // 500 board and the small asset set, and any other size keeps the big settings.
        int imageWidth = 900;
        int imageHeight = 1000;

        if(Objects.equals(size, "standard")) {//标准尺寸
            imageWidth = 450;
            imageHeight = 500;
            indexPieceImageMap = getPieceImageMapSmall();
        }else{
            indexPieceImageMap = getPieceImageMap();
        }

        //获取棋盘
        Bitmap boardBitmap = indexPieceImageMap.get("board");
        // The cell size is the board image height over its ten rows and is used for both axes,
        // e.g. a 1000-pixel-tall board gives 100-pixel cells; the board is drawn first on a
        // transparent canvas so pieces and highlights lie on top of it.
        int drawBoardWidth = boardBitmap.getWidth();
        int drawBoardHeight = boardBitmap.getHeight();

        //获取每格子的厚度
        int squarePieceWidth = drawBoardHeight/10;

        //创建了一张大小为顶点图片一样的图片
        Bitmap bitmap = Bitmap.createBitmap(drawBoardWidth, drawBoardHeight, Bitmap.Config.ARGB_8888);
        //创建一个Canvas对象来在Bitmap上绘制
        Canvas canvas = new Canvas(bitmap);
        //画布透明背景
        canvas.drawColor(Color.TRANSPARENT);
        //先在上面花上棋盘
        canvas.drawBitmap(boardBitmap, 0, 0, null);

        //分解棋盘
        String[] linesOfFen = fen.split("/");
        // Rank i of the FEN is row i from the top; a rank of just "9" is empty and skipped, and
        // the offset limit ends a rank once nine columns are filled, so text after a full rank is
        // not read.
        for (int i = 0; i < 10; i++) {
            String text = linesOfFen[i];
            if (text.equals("9")) continue;
            int offset = 0;
            for (int f = 0; f < text.length() && offset <= 8; f++) {
                //fen棋盘标识
                int fenChar = text.charAt(f);
                //数字
                if (Character.isDigit((char) fenChar)) {
                    // A digit skips that many empty columns; subtracting 48 turns the character
                    // code into its value, e.g. '3' advances the offset by three.
                    int n = fenChar - 48;
                    //偏移数
                    offset += n;
                } else {
                    //分析棋子
                    String pieceName = null; //棋子名称
                    //大写
                    if (Character.isUpperCase((char) fenChar)) {
                        // Uppercase letters are red pieces and lowercase letters black, giving
                        // keys such as "rc" for 'C' and "bc" for 'c', the same keys the image maps
                        // hold.
                        char c = Character.toLowerCase((char) fenChar);
                        pieceName = "r" + c;
                    } else {
                        //小写
                        pieceName = "b" + (char) fenChar;
                    }
                    // With 100-pixel cells, a piece at offset 1 in row 2 is drawn at (100, 200)
                    // normally and at (700, 700) when the board is turned around.
                    if(useRed){
                        //绘制图片
                        canvas.drawBitmap(indexPieceImageMap.get(pieceName), offset * squarePieceWidth, i * squarePieceWidth, null);
                    }else{
                        //绘制图片(红方在上，翻转时棋子坐标从右到左，从下往上 坐标轴原点在左上角
                        canvas.drawBitmap(indexPieceImageMap.get(pieceName), (8 - offset) * squarePieceWidth, (9-i) * squarePieceWidth, null);
                    }
                    // Every piece fills exactly one column.
                    offset++;
                }
            }
        }
        //高亮显示
        String curMove = buildgifViewModel.getCurrentMove(currentSteps);
        // The move for this step is file letter then rank digit for source and target; ranks count
        // from the bottom while canvas rows grow downward, hence 9 minus the rank, e.g. "h2e2"
        // highlights column 7 row 7 and column 4 row 7. Anything not exactly four characters,
        // including no move, draws no highlight.
        if(curMove!=null && curMove.length()==4){
            //先画出开始的棋子
            int curMoveFromX = curMove.charAt(0)-'a';
            int curMoveFromY = 9- (curMove.charAt(1)-'0');
            //绘制图片
            canvas.drawBitmap(indexPieceImageMap.get("movefocus"), curMoveFromX * squarePieceWidth, curMoveFromY * squarePieceWidth, null);
            //先画出结束的棋子
            int curMoveToX = curMove.charAt(2)-'a';
            int curMoveToY =  9- (curMove.charAt(3)-'0');
            //绘制图片
            canvas.drawBitmap(indexPieceImageMap.get("movefocus"), curMoveToX * squarePieceWidth, curMoveToY * squarePieceWidth, null);
        }

        //缩放到开始的图像
        bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);

        // The frame leaves room for a title above and a footer below the board: standard puts the
        // 450 by 500 board at (15, 50) in a 480 by 600 frame, 15 pixels on each side, and big
        // doubles every figure, 900 by 1000 at (30, 100) in 960 by 1200.
        int width = 960;
        int height = 1200;

        if(Objects.equals(size, "standard")) {//标准尺寸
            width = 480;
            height = 600;
        }

        Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 最终宽高
        Canvas finalCanvas = new Canvas(finalBitmap);

        // Only the exact value "white" gives a white fill; every other background value gets the
        // wood-colored fill.
        if(Objects.equals(background, "white")){
            // 绘制背景 白色
            finalCanvas.drawColor(Color.WHITE);
        }else{
            // 绘制背景 拿铁色
            finalCanvas.drawColor(0xFFE4C284);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);


        // 绘制文字
        if(Objects.equals(size, "standard")){
            // The title is centered on the frame's middle, and the footer line holds the step
            // counter left-aligned and the generator right-aligned, e.g. "0/12" at x 30 on the
            // first frame and the name ending at x 450 in standard size.
            paint.setTextSize(30);
            paint.setTextAlign(Paint.Align.CENTER);
            finalCanvas.drawText(buildgifViewModel.getTitle(), 240, 40, paint);
            finalCanvas.drawBitmap(bitmap, 15, 50, null);
            paint.setTextSize(20);
            paint.setTextAlign(Paint.Align.LEFT);
            finalCanvas.drawText(currentSteps+"/"+buildgifViewModel.getTotalSteps(), 30, 585, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            finalCanvas.drawText(buildgifViewModel.getGenerator(), 450, 585, paint);
        }else{
            paint.setTextSize(60);
            paint.setTextAlign(Paint.Align.CENTER);
            finalCanvas.drawText(buildgifViewModel.getTitle(), 480, 80, paint);
            finalCanvas.drawBitmap(bitmap, 30, 100, null);
            paint.setTextSize(40);
            paint.setTextAlign(Paint.Align.LEFT);
            finalCanvas.drawText(currentSteps+"/"+buildgifViewModel.getTotalSteps(), 60, 1170, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            finalCanvas.drawText(buildgifViewModel.getGenerator(), 900, 1170, paint);
        }

        return finalBitmap;
    }


    //获取标准棋子分辨率的图片资源
    public Map<String, Bitmap> getPieceImageMap() {
        // Decoded once per fragment instance on first use; the keys are "board", "movefocus" and a
        // side letter plus a piece letter, matching the keys generateBitmapByFen builds.
        if (pieceImageMap == null) {
            pieceImageMap = new HashMap<>();

            pieceImageMap.put("board", BitmapFactory.decodeResource(getResources(), R.drawable.board));

            pieceImageMap.put("br", BitmapFactory.decodeResource(getResources(), R.drawable.br));
            pieceImageMap.put("bn", BitmapFactory.decodeResource(getResources(), R.drawable.bn));
            pieceImageMap.put("bb", BitmapFactory.decodeResource(getResources(), R.drawable.bb));

            pieceImageMap.put("ba", BitmapFactory.decodeResource(getResources(), R.drawable.ba));
            pieceImageMap.put("bk", BitmapFactory.decodeResource(getResources(), R.drawable.bk));

            pieceImageMap.put("bc", BitmapFactory.decodeResource(getResources(), R.drawable.bc));
            pieceImageMap.put("bp", BitmapFactory.decodeResource(getResources(), R.drawable.bp));

            pieceImageMap.put("rr", BitmapFactory.decodeResource(getResources(), R.drawable.rr));
            pieceImageMap.put("rn", BitmapFactory.decodeResource(getResources(), R.drawable.rn));
            pieceImageMap.put("rb", BitmapFactory.decodeResource(getResources(), R.drawable.rb));

            pieceImageMap.put("ra", BitmapFactory.decodeResource(getResources(), R.drawable.ra));
            pieceImageMap.put("rk", BitmapFactory.decodeResource(getResources(), R.drawable.rk));

            pieceImageMap.put("rc", BitmapFactory.decodeResource(getResources(), R.drawable.rc));
            pieceImageMap.put("rp", BitmapFactory.decodeResource(getResources(), R.drawable.rp));

            pieceImageMap.put("movefocus", BitmapFactory.decodeResource(getResources(), R.drawable.movefocus));


        }
        return pieceImageMap;
    }
    //获取小棋子分辨率的图片资源
    public Map<String, Bitmap> getPieceImageMapSmall() {
        // Same keys as getPieceImageMap but from the smaller resources; the highlight has no small
        // resource, so the full one is halved with integer division, e.g. 101 by 101 pixels
        // becomes 50 by 50.
        if (smallPieceImageMap == null) {
            smallPieceImageMap = new HashMap<>();
            smallPieceImageMap.put("board", BitmapFactory.decodeResource(getResources(), R.drawable.board_s));
            smallPieceImageMap.put("br", BitmapFactory.decodeResource(getResources(), R.drawable.br_s));
            smallPieceImageMap.put("bn", BitmapFactory.decodeResource(getResources(), R.drawable.bn_s));
            smallPieceImageMap.put("bb", BitmapFactory.decodeResource(getResources(), R.drawable.bb_s));

            smallPieceImageMap.put("ba", BitmapFactory.decodeResource(getResources(), R.drawable.ba_s));
            smallPieceImageMap.put("bk", BitmapFactory.decodeResource(getResources(), R.drawable.bk_s));

            smallPieceImageMap.put("bc", BitmapFactory.decodeResource(getResources(), R.drawable.bc_s));
            smallPieceImageMap.put("bp", BitmapFactory.decodeResource(getResources(), R.drawable.bp_s));

            smallPieceImageMap.put("rr", BitmapFactory.decodeResource(getResources(), R.drawable.rr_s));
            smallPieceImageMap.put("rn", BitmapFactory.decodeResource(getResources(), R.drawable.rn_s));
            smallPieceImageMap.put("rb", BitmapFactory.decodeResource(getResources(), R.drawable.rb_s));

            smallPieceImageMap.put("ra", BitmapFactory.decodeResource(getResources(), R.drawable.ra_s));
            smallPieceImageMap.put("rk", BitmapFactory.decodeResource(getResources(), R.drawable.rk_s));

            smallPieceImageMap.put("rc", BitmapFactory.decodeResource(getResources(), R.drawable.rc_s));
            smallPieceImageMap.put("rp", BitmapFactory.decodeResource(getResources(), R.drawable.rp_s));

            Bitmap movefocus = BitmapFactory.decodeResource(getResources(), R.drawable.movefocus);
            //图片缩小成50%
            movefocus = Bitmap.createScaledBitmap(movefocus,movefocus.getWidth()/2,movefocus.getHeight()/2,false);
            smallPieceImageMap.put("movefocus", movefocus);

        }
        return smallPieceImageMap;
    }

}
