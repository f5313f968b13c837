/*
 * Runs the connector screen, where buttons start and stop screen capture through
 * MediaProjectionHelper, switch three overlay windows through WindowHelper, and edit three
 * settings. The settings scale, lupuDelay and connectorDelay are read from the "screen"
 * SharedPreferences in onCreateView, held in ConnectorViewModel and shown by showConfigInfo. The
 * dialog's save button rewrites them in a fixed order: first the model, then the preferences, then
 * the labels. The bottom navigation view is hidden while the fragment is resumed and shown again
 * when its view is destroyed.
 */
package com.evvinix.xqipu.ui.connector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentConnectorBinding;
import com.evvinix.xqipu.utils.MediaProjectionHelper;
import com.evvinix.xqipu.utils.NotificationHelper;
import com.evvinix.xqipu.utils.ToastUtils;
import com.evvinix.xqipu.utils.WindowHelper;

import java.math.BigDecimal;

public class ConnectorFragment extends Fragment {
	private         FragmentConnectorBinding binding;
	private         ConnectorViewModel       connectorViewModel;
	/**
	 * Inflater received in onCreateView, kept so showEditConfigDialog can inflate the dialog
	 * layout later.
	 */
	private         LayoutInflater           mInflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		connectorViewModel = new ViewModelProvider(this).get(ConnectorViewModel.class);
		mInflater=inflater;
		binding = FragmentConnectorBinding.inflate(inflater, container, false);
		LinearLayout root = binding.getRoot();
		initView();
		SharedPreferences settings = getActivity().getSharedPreferences("screen", Context.MODE_PRIVATE);
		// Defaults apply only when a key was never saved: 55 percent, 2000 ms and 3000 ms. These
		// values replace the ViewModel's own field defaults.
		int scale = settings.getInt("scale", 55);
		int lupuDelay = settings.getInt("lupuDelay", 2000);
		int connectorDelay = settings.getInt("connectorDelay", 3000);
		connectorViewModel.setScale(scale);
		connectorViewModel.setLupuDelay(lupuDelay);
		connectorViewModel.setConnectorDelay(connectorDelay);
		// Must run after the three setters, because it renders whatever the model holds at that
		// moment.
		showConfigInfo();
		checkSupport();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the navigation bar stays hidden even after returning from
		// another screen.
		getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the binding must not be touched; the navigation view is looked up on the
		// activity instead.
		binding = null;
		getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
	}

	public void startConnectorService(View v) {
		Toast.makeText(getActivity(), "isStarted0", Toast.LENGTH_SHORT).show();
		Toast.makeText(getActivity(), "startConnectorService1", Toast.LENGTH_SHORT).show();
		// Below API 23 there is no overlay check, and only the capture request is sent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(getActivity())) {
				Toast.makeText(getActivity(), "当前无权限，请授权", Toast.LENGTH_SHORT).show();
				// Opens the system overlay settings page for this package under request code 0.
				startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 0);
			} else {
				Toast.makeText(getActivity(), "当前you权限，yi授权", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs whether or not overlay permission was granted, so both requests can be pending at
		// once; this one uses request code 1.
		startActivityForResult(((MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent(), 1);
	}

	private void initView() {
		binding.btnStart.setOnClickListener(v -> {
			//开启小通知形式的service
			NotificationHelper.check(getActivity());

			//启动全屏录制的service
			MediaProjectionHelper.start(this);
		});
		binding.btnStop.setOnClickListener(v -> {
			//停止全屏录制的service
			MediaProjectionHelper.stop();
		});
		binding.btnShowConnector.setOnClickListener(v -> {
			// Each overlay handler returns without doing anything when checkOverlay reports false.
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			// Showing one overlay first hides the other two, so these buttons leave at most one of
			// the three visible.
			WindowHelper.hideScreenAnalysisView();
			WindowHelper.hideScreenLupuView();
			WindowHelper.showConnectorView();
		});
		binding.btnHideConnector.setOnClickListener(v -> {
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			WindowHelper.hideConnectorView();
		});
		binding.btnShowLupu.setOnClickListener(v -> {
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			WindowHelper.hideScreenAnalysisView();
			WindowHelper.hideConnectorView();
			WindowHelper.showScreenLupuView();
		});
		binding.btnHideLupu.setOnClickListener(v -> {
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			WindowHelper.hideScreenLupuView();
		});

		binding.btnShowAnalysis.setOnClickListener(v -> {
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			WindowHelper.hideScreenLupuView();
			WindowHelper.hideConnectorView();
			WindowHelper.showScreenAnalysisView();
		});
		binding.btnHideAnalysis.setOnClickListener(v -> {
			if (!WindowHelper.checkOverlay(getActivity())) {
				return;
			}
			WindowHelper.hideScreenAnalysisView();
		});

		binding.btnScaleConfig.setOnClickListener(v->{
			showEditConfigDialog();
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ToastUtils.shortCall("onActivityResult！");
		// Only request code 0 is passed to MediaProjectionHelper.onStartResult; any other code
		// produces only the toast.
		if (requestCode == 0) {
			MediaProjectionHelper.onStartResult(requestCode, resultCode, data);
		}
	}

	public void showConfigInfo(){
		// Scale is stored as a whole percent, e.g. 55 is shown as "55%".
		String scale=connectorViewModel.getScale()+"%";
		binding.textScale.setText(scale);

		// 500 ms shows as "0.5秒" and 2000 ms as "2秒".
		String lupuDelay=BigDecimal.valueOf(connectorViewModel.getLupuDelay(), 3).stripTrailingZeros().toPlainString()+"秒";
		binding.screenLupuDelay.setText("录谱时间间隔："+lupuDelay);

		String connectorDelay=BigDecimal.valueOf(connectorViewModel.getConnectorDelay(), 3).stripTrailingZeros().toPlainString()+"秒";
		binding.screenConnectorDelay.setText("连线时间间隔："+connectorDelay);

	}

	/**
	 * 配置设置弹窗
	 */
	public void showEditConfigDialog() {
		// 获取布局文件
		final View v=mInflater.inflate(R.layout.dialog_screen_config, null);

		// 设置自定义标题
		TextView title = new TextView(getContext());
		title.setText("编辑屏幕识谱配置");
		title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		title.setPadding(10, 10, 0, 10);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		//声明EditText
		final EditText editTextScale = v.findViewById(R.id.connector_scale);
		//选择radio
		final RadioGroup radioGroupLupuDelay = v.findViewById(R.id.group_lupu_delay);
		final RadioGroup radioGroupConnectorDelay = v.findViewById(R.id.group_connector_delay);
		editTextScale.setText(""+connectorViewModel.getScale());
		// Preselects 2 s when the stored delay matches none of the six choices; e.g. a saved 2500
		// shows the 2 s radio.
		int lupuDelayRadioId=R.id.radio_lupu_delay_2;
		int lupuDelay=connectorViewModel.getLupuDelay();
		if(1000==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_1;
		}else if(2000==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_2;
		}else if(3000==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_3;
		}else if(4000==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_4;
		}else if(5000==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_5;
		}else if(500==lupuDelay){
			lupuDelayRadioId=R.id.radio_lupu_delay_0_5;
		}
		// Same mapping for the connector delay, but it falls back to 3 s.
		int connectorDelayRadioId=R.id.radio_connector_delay_3;
		int connectorDelay=connectorViewModel.getConnectorDelay();
		if(1000==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_1;
		}else if(2000==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_2;
		}else if(3000==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_3;
		}else if(4000==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_4;
		}else if(5000==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_5;
		}else if(500==connectorDelay){
			connectorDelayRadioId=R.id.radio_connector_delay_0_5;
		}
		radioGroupLupuDelay.check(lupuDelayRadioId);
		radioGroupConnectorDelay.check(connectorDelayRadioId);

		// 设置dialog属性
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setCustomTitle(title);
		builder.setView(v);
		// Back press and outside touches do not close the dialog, so only the two buttons dismiss
		// it.
		builder.setCancelable(false);
		// Null listeners stop the builder from adding its own auto-dismiss; the real handlers are
		// attached after show(), because getButton returns the buttons only once the dialog is
		// shown.
		builder.setPositiveButton("保存", null);
		builder.setNegativeButton("取消", null);
		final AlertDialog alertDialog=builder.create();


		//在show方法之后调用
		alertDialog.show();

		// 弹框中的确定按钮
		Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int scale;
				try{
					// Text that is not an integer, such as empty, "abc" or "55.5", shows a toast
					// and leaves the dialog open.
					scale=Integer.parseInt(editTextScale.getText().toString());
				}catch(NumberFormatException e){
					Toast.makeText(getContext(), "请输入一个0-100的整数", Toast.LENGTH_SHORT).show();
					return ;
				}
				// Accepts 1 to 100 inclusive, so 0 and 101 are both rejected.
				if(scale<=0 || scale>100){
					Toast.makeText(getContext(), "百分比值必须大于0，小于100", Toast.LENGTH_SHORT).show();
					return ;
				}
				int checkedRadioButtonId = radioGroupLupuDelay.getCheckedRadioButtonId();
				// Falls back to 2000 if no radio is checked, when getCheckedRadioButtonId returns
				// -1.
				int lupuDelay=2000;
				if(R.id.radio_lupu_delay_1==checkedRadioButtonId){
					lupuDelay=1000;
				}else if(R.id.radio_lupu_delay_2==checkedRadioButtonId){
					lupuDelay=2000;
				}else if(R.id.radio_lupu_delay_3==checkedRadioButtonId){
					lupuDelay=3000;
				}else if(R.id.radio_lupu_delay_4==checkedRadioButtonId){
					lupuDelay=4000;
				}else if(R.id.radio_lupu_delay_5==checkedRadioButtonId){
					lupuDelay=5000;
				}else if(R.id.radio_lupu_delay_0_5==checkedRadioButtonId){
					lupuDelay=500;
				}
				checkedRadioButtonId = radioGroupConnectorDelay.getCheckedRadioButtonId();
				// Same fallback idea for the connector delay, with a default of 3000.
				int connectorDelay=3000;
				if(R.id.radio_connector_delay_1==checkedRadioButtonId){
					connectorDelay=1000;
				}else if(R.id.radio_connector_delay_2==checkedRadioButtonId){
					connectorDelay=2000;
				}else if(R.id.radio_connector_delay_3==checkedRadioButtonId){
					connectorDelay=3000;
				}else if(R.id.radio_connector_delay_4==checkedRadioButtonId){
					connectorDelay=4000;
				}else if(R.id.radio_connector_delay_5==checkedRadioButtonId){
					connectorDelay=5000;
				}else if(R.id.radio_connector_delay_0_5==checkedRadioButtonId){
					connectorDelay=500;
				}
				// The model is updated before the labels are refreshed, because showConfigInfo
				// reads from the model rather than from the preferences.
				connectorViewModel.setScale(scale);
				connectorViewModel.setLupuDelay(lupuDelay);
				connectorViewModel.setConnectorDelay(connectorDelay);

				SharedPreferences settings = getActivity().getSharedPreferences("screen", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("scale", scale);
				editor.putInt("lupuDelay", lupuDelay);
				editor.putInt("connectorDelay", connectorDelay);
				// apply() writes to disk asynchronously, but later reads in this process already
				// see the new values.
				editor.apply();
				Toast.makeText(getContext(), "弹窗配置已更新.", Toast.LENGTH_SHORT).show();
				alertDialog.dismiss();
				showConfigInfo();
			}
		});

		// 弹框中的取消按钮
		Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Discards every change made in the dialog, so nothing reaches the model or the
				// preferences.
				Toast.makeText(getContext(), "您取消了编辑配置.", Toast.LENGTH_SHORT).show();
				alertDialog.dismiss();
			}
		});
	}


	public void checkSupport() {
		// Only a toast results, and the buttons stay usable; e.g. a device whose first ABI is
		// "armeabi-v7a" shows the warning.
		if(!"arm64-v8a".equals(getAbi())) {

			ToastUtils.shortCall("您的手机版本太旧，不支持本功能！");
		}
	}

	public String getAbi() {
		// SUPPORTED_ABIS is ordered by preference, so index 0 is the device's primary ABI.
		return Build.SUPPORTED_ABIS[0];
	}
}
