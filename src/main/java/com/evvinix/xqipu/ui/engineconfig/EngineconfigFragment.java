/*
 * Lets the user view, check and save the settings of a local engine, and run a quick test search
 * with them. onCreateView reads the "engine" SharedPreferences, copies each value into the
 * ViewModel and the input fields, wires the two buttons, then starts a PikahceEngine and runs one
 * test. Saving checks every field, then writes the ViewModel and the preferences. Testing reads
 * only the ViewModel, so it uses the last saved values rather than unsaved text. onResume hides
 * the bottom navigation bar, and onDestroyView shuts the engine down and shows the bar again.
 */
package com.evvinix.xqipu.ui.engineconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentEngineconfigBinding;
import com.evvinix.xqipu.engine.EngineListener;
import com.evvinix.xqipu.engine.PikahceEngine;
import com.evvinix.xqipu.engine.UciInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class EngineconfigFragment extends Fragment {

    private static final String TAG = "EngineconfigFragment";

    private EngineconfigViewModel engineconfigViewModel;
    private FragmentEngineconfigBinding binding;
    /**
     * Only initEngine sets this; it runs the engine binary directly rather than through
     * PikahceEngine.
     */
    private Process process;//子进程

    /**
     * Created in initPikahceEngine during onCreateView; testEngine and onDestroyView both check it
     * for null before use.
     */
    private PikahceEngine pikahceEngine;//引擎

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        engineconfigViewModel =
                new ViewModelProvider(this).get(EngineconfigViewModel.class);

        binding = FragmentEngineconfigBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        //显示引擎配置信息
        int mthread,mhash,mtime,mdepth,mconnectorTime,mconnectorDepth;
        boolean localFirst;
        // These defaults (2, 16, 1000, 18, 300, 14, false) equal the ones in the
        // EngineconfigViewModel constructor, so a first launch with nothing saved shows the values
        // the ViewModel starts with.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("engine", Context.MODE_PRIVATE);
        mthread=sharedPreferences.getInt("thread",2);
        mhash=sharedPreferences.getInt("hash",16);
        mtime=sharedPreferences.getInt("time",1000);
        mdepth=sharedPreferences.getInt("depth",18);

        mconnectorTime=sharedPreferences.getInt("connectorTime",300);
        mconnectorDepth=sharedPreferences.getInt("connectorDepth",14);

        localFirst=sharedPreferences.getBoolean("localFirst",false);
        engineconfigViewModel.setThread(mthread);
        engineconfigViewModel.setHash(mhash);
        engineconfigViewModel.setTime(mtime);
        engineconfigViewModel.setDepth(mdepth);
        engineconfigViewModel.setConnectorTime(mconnectorTime);
        engineconfigViewModel.setConnectorDepth(mconnectorDepth);
        engineconfigViewModel.setLocalFirst(localFirst);

        binding.editThread.setText(Integer.toString(mthread));
        binding.editHash.setText(Integer.toString(mhash));
        binding.editTime.setText(Integer.toString(mtime));
        binding.editDepth.setText(Integer.toString(mdepth));

        binding.editConnectorTime.setText(Integer.toString(mconnectorTime));
        binding.editConnectorDepth.setText(Integer.toString(mconnectorDepth));

        binding.checkLocalFirst.setChecked(localFirst);

        // Runs after binding is inflated, since the button handlers and the test result callback
        // all write through binding.
        initButtons();
        initPikahceEngine();//初始化引擎

        return root;
    }

    //初始化按钮
    public void initButtons(){
        //【保存设置】
        binding.buttonSaveconfig.setOnClickListener((View v) -> {
            //判断填写的值是否符合要求
            //确定CPU线程数
            int cpuNum = getNumCores();
            // The core count found here becomes the upper limit for the thread field below.
            Log.d(TAG,"cpuNum:" + String.valueOf(cpuNum));
            int mthread,mhash,mtime,mdepth,mconnectorTime,mconnectorDepth;//引擎参数
            boolean localFirst;
            // An empty field, or a number too large for an int, is reported like a value out of
            // range, and nothing is stored.
            try {
                mthread=Integer.valueOf(binding.editThread.getText().toString());
                mhash=Integer.valueOf(binding.editHash.getText().toString());
                mtime=Integer.valueOf(binding.editTime.getText().toString());
                mdepth=Integer.valueOf(binding.editDepth.getText().toString());
                mconnectorTime=Integer.valueOf(binding.editConnectorTime.getText().toString());
                mconnectorDepth=Integer.valueOf(binding.editConnectorDepth.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "每一项都要填写整数", Toast.LENGTH_SHORT).show();
                return;
            }

            // The checks run in order, and the first failing one shows its toast and returns, so
            // nothing reaches the ViewModel or preferences unless every value is in range: threads
            // 1 to core count, hash 1 to 2048, times 100 to 10000 ms, depths 1 to 50. For example,
            // thread 8 on a device that reports 4 cores is rejected.
            if(mthread<1 || mthread>cpuNum){
                Toast.makeText(getContext(), "线程最小为1，最大不能超过CPU核心数", Toast.LENGTH_SHORT).show();
                return;
            }
            if(mhash<1 || mhash>2048){
                Toast.makeText(getContext(), "哈希最小为1，最大不能超过2048", Toast.LENGTH_SHORT).show();
                return;
            }
            if(mtime<100 || mtime>10000){
                Toast.makeText(getContext(), "时间最小为100毫秒，最大不能超过10000", Toast.LENGTH_SHORT).show();
                return;
            }
            if(mdepth<1 || mdepth>50){
                Toast.makeText(getContext(), "深度最小为1，最大不能超过50", Toast.LENGTH_SHORT).show();
                return;
            }

            if(mconnectorTime<100 || mconnectorTime>10000){
                Toast.makeText(getContext(), "(连线)时间最小为100毫秒，最大不能超过10000", Toast.LENGTH_SHORT).show();
                return;
            }
            if(mconnectorDepth<1 || mconnectorDepth>50){
                Toast.makeText(getContext(), "(连线)深度最小为1，最大不能超过50", Toast.LENGTH_SHORT).show();
                return;
            }
            localFirst=binding.checkLocalFirst.isChecked();

            // The ViewModel is updated first so that a following test run uses these values at
            // once; the preferences keep them for the next onCreateView.
            engineconfigViewModel.setThread(mthread);
            engineconfigViewModel.setHash(mhash);
            engineconfigViewModel.setTime(mtime);
            engineconfigViewModel.setDepth(mdepth);
            engineconfigViewModel.setConnectorTime(mconnectorTime);
            engineconfigViewModel.setConnectorDepth(mconnectorDepth);
            engineconfigViewModel.setLocalFirst(localFirst);

            SharedPreferences.Editor spe= getActivity().getSharedPreferences("engine", Context.MODE_PRIVATE).edit();
            spe.putInt("thread",mthread);
            spe.putInt("hash",mhash);
            spe.putInt("time",mtime);
            spe.putInt("depth",mdepth);
            spe.putInt("connectorTime",mconnectorTime);
            spe.putInt("connectorDepth",mconnectorDepth);
            spe.putBoolean("localFirst",localFirst);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the click handler does not wait on storage.
            spe.apply();

            Toast.makeText(getContext(), "引擎设置已更新.", Toast.LENGTH_SHORT).show();
        });

        //【测试引擎】
        binding.buttonTestconfig.setOnClickListener((View v) -> {
            testEngine();
        });
    }

    //测试引擎配置（给引擎传递参数，运行引擎，并显示引擎返回的结果）
    public void testEngine(){
        // Skipping when the engine is not ready or is already searching keeps a second test from
        // overlapping one in progress, for example a tap while the test started by
        // initPikahceEngine still runs.
        if (pikahceEngine==null || !pikahceEngine.isOk() || pikahceEngine.isRun()) {
            //引擎不可用或正在运行，直接退出
            return;
        }

        //传递参数给引擎，线程、哈希、
        int mthread,mhash,mtime,mdepth;
        mthread=engineconfigViewModel.getThread();
        mhash=engineconfigViewModel.getHash();
        mtime=engineconfigViewModel.getTime();
        mdepth=engineconfigViewModel.getDepth();

        // Only threads and hash go through initOptions; the listener passed here just logs what
        // the engine reports for that step.
        pikahceEngine.initOptions(mthread,mhash,new MyEngineListener());

        try {
            // Blocks the calling thread for 300 ms between sending the options and sending the
            // search command.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        //运行引擎分析，获取引擎的分析结果，显示出来。  6b2/3k5/4b1N2/p1n1N4/4n3p/6B2/2c4C1/4B4/4A4/3AK4 w
        String command = "position fen 6b2/3k5/4b1N2/p1n1N4/4n3p/6B2/2c4C1/4B4/4A4/3AK4 w\n" +
                "go depth "+ mdepth+" movetime " + mtime;
        // The trailing newline ends the go line; UCI commands are read one line at a time.
        command+="\n";

        // Fetched now so the callback, which may run later off the UI thread, can post its update
        // with runOnUiThread.
        Activity activity=getActivity();
        // The timeout is the search time plus one second; for example, movetime 1000 allows 2000
        // ms for the engine to answer.
        pikahceEngine.sendCommand(command, mtime+1000, new EngineListener() {
            @Override
            public void notifySearchResult(String bestMove, UciInfo uciInfo){
                //显示结果

                // 在UI线程中更新UI
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // binding is null after onDestroyView, so a result that arrives after the
                        // view is gone is dropped.
                        if(binding!=null && uciInfo!=null){
                            binding.textEngineconfig.setText("引擎速度:"+uciInfo.toString());
                        }
                    }
                });

            }
        });
    }


    // 获取核心数 通过读取 sys 文件 利用正则将 cpu 几个核心数出来
    public int getNumCores(){
        // Accepts only names that are exactly "cpu" followed by one digit, such as cpu0 to cpu7,
        // so entries like cpufreq or cpuidle are not counted.
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                if(Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        // Any exception, including the one raised when listFiles returns null for an unreadable
        // directory, makes the count fall back to 1. For example, eight entries cpu0 to cpu7 give
        // 8.
        try{
            // 获取CPU核心数信息的目录路径
            File dir = new File("/sys/devices/system/cpu/");
            // 通过FileFilter过滤器过滤出名为"cpu"加一位数字的文件
            File[] files = dir.listFiles(new CpuFilter());
            // 核心元素个数就是核心数
            return files.length;
        } catch(Exception e){
            //默认为1
            return 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏底部导航栏
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared before shutdown so that an engine callback arriving during or after teardown
        // sees null and skips the UI update.
        binding = null;

        //关闭引擎
        if(pikahceEngine!=null){
            // Shuts down the engine started in initPikahceEngine, so its process doesn't outlive the
            // view.
            pikahceEngine.shutDown();
        }

        //显示底部导航栏
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Called from onCreateView. The test that follows startProcess returns at once if testEngine
     * finds the engine not yet ok.
     */
    public void initPikahceEngine(){
        // 创建 PikahceEngine 对象
        pikahceEngine = new PikahceEngine();

        //启动进程
        pikahceEngine.startProcess();

        testEngine();
    }

    //以子进程方式启动引擎
    public void initEngine(){
        // Runs pikahce.so from the app's native library directory as a separate process through
        // exec.
        String processName=getActivity().getApplicationContext().getApplicationInfo().nativeLibraryDir +"/pikahce.so";
        File file = new File(processName);
        try {
            process= Runtime.getRuntime().exec(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        //读取子进程的数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Covers the case where exec failed and left process null; the reader then exits
                // without reading.
                if (process == null) return;

                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    // Reads until the engine closes its output and logs each line; nothing here
                    // parses the output.
                    while ((line = br.readLine()) != null) {
                        Log.d(TAG,line);
                    }
                } catch (IOException ignored) {
                }
            }
        }).start();

        // Fixed commands, independent of the saved settings: a new game, four threads, then a
        // search on the same FEN as testEngine with depth 20 and 2000 ms.
        String command = "ucinewgame\n" +
                "setoption name Threads value 4\n" +
                "position fen 6b2/3k5/4b1N2/p1n1N4/4n3p/6B2/2c4C1/4B4/4A4/3AK4 w\n" +
                "go depth 20 movetime 2000";
        command+="\n";
        //向子进程发指令
        try {
            // Write errors are swallowed, so if the process cannot take input, no search is
            // started and nothing is reported.
            if (process != null) {
                process.getOutputStream().write(command.getBytes());
                process.getOutputStream().flush();
            }
        } catch (IOException e) {

        }
    }

    /**
     * Given to initOptions; it only logs the reported best move and search info.
     */
    private class MyEngineListener implements EngineListener {
        @Override
        public void notifySearchResult(String bestMove, UciInfo uciInfo){
            //记录搜索结果
            Log.d(TAG,"bestMove123:"+bestMove);
            Log.d(TAG,"uciInfo:"+uciInfo.toString());
        }
    }
}
