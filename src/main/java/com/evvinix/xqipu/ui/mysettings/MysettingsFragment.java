/*
 * Lets the user pick a delay in milliseconds and a background, kept in the "system" shared
 * preferences. On creation it reads the stored values (defaults 2000 and "white"), copies them
 * into the view model and checks the matching radio buttons. The save button reads the radio
 * groups back, updates the view model and writes both preferences. The bottom navigation view is
 * hidden while resumed and shown again when the view is destroyed.
 */
package com.evvinix.xqipu.ui.mysettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentMysettingsBinding;

import java.util.Objects;

public class MysettingsFragment extends Fragment {

    private MysettingsViewModel mysettingsViewModel;
    private FragmentMysettingsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mysettingsViewModel =
                new ViewModelProvider(this).get(MysettingsViewModel.class);

        binding = FragmentMysettingsBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // Reading from the activity requires the fragment to be attached; the same file and keys
        // are written by the save handler in initButtons.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("system", Context.MODE_PRIVATE);
        int delay = sharedPreferences.getInt("delay", 2000);
        String background = sharedPreferences.getString("background", "white");
        //保存到内存
        mysettingsViewModel.setDelay(delay);
        mysettingsViewModel.setBackground(background);

        //加载到页面
        int radio_delay = R.id.radio_delay_2;
        // Only 1000, 2000, 3000, 4000 and 5000 map to buttons; any other stored delay, for example
        // 2500, keeps the radio_delay_2 default chosen above.
        int delay_i = mysettingsViewModel.getDelay();
        if(1000==delay_i){
            radio_delay = R.id.radio_delay_1;
        }
        else if(2000==delay_i){
            radio_delay = R.id.radio_delay_2;
        }
        else if(3000==delay_i){
            radio_delay = R.id.radio_delay_3;
        }
        else if(4000==delay_i){
            radio_delay = R.id.radio_delay_4;
        }
        else if(5000==delay_i){
            radio_delay = R.id.radio_delay_5;
        }

        int radio_background = R.id.radio_background_white;
        String background_i = mysettingsViewModel.getBackground();
        // Any background other than "wood", including null, falls back to the white button.
        if(Objects.equals(background_i, "wood")){
            radio_background = R.id.radio_background_wood;
        }

        binding.radioGroupDelay.check(radio_delay);
        binding.radioGroupBackground.check(radio_background);

        // Must run after binding is assigned, since the listener is attached to a view inside it.
        initButtons();
        return root;
    }

    /**
     * The click handler reads binding when tapped, so it relies on the view still existing at that
     * moment.
     */
    public void initButtons(){
        binding.buttonMysettings.setOnClickListener((v)->{
            // 初始化Delay变量
            int delayId = binding.radioGroupDelay.getCheckedRadioButtonId();
            // delay单位ms
            int delay = 2000;
            // Maps the checked button back to milliseconds; if no button is checked,
            // getCheckedRadioButtonId returns -1 and the 2000 default stands.
            if(R.id.radio_delay_1 == delayId){
                delay = 1000;
            }
            else if(R.id.radio_delay_2 == delayId){
                delay = 2000;
            }
            else if(R.id.radio_delay_3 == delayId){
                delay = 3000;
            }
            else if(R.id.radio_delay_4 == delayId){
                delay = 4000;
            }
            else if(R.id.radio_delay_5 == delayId){
                delay = 5000;
            }
            int backgroundId = binding.radioGroupBackground.getCheckedRadioButtonId();
            String background = "white";
            // Only the wood button yields "wood"; any other state saves "white".
            if(R.id.radio_background_wood == backgroundId){
                background = "wood";
            }
            //保存到内存
            mysettingsViewModel.setDelay(delay);
            mysettingsViewModel.setBackground(background);

            // 保存
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("system", Context.MODE_PRIVATE);
            // 创建一个Edit对象
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next onCreateView already sees these values.
            editor.putString("background", background);
            editor.putInt("delay", delay);
            // 提交更改
            editor.apply();

            // 弹出提示
            Toast.makeText(getContext(), "个人设置已更新.", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //禁用bottom navigation view
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        //退出本页恢复bottom navigation view
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
