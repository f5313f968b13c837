/*
 * Builds the registration screen, checks the form on each button press, and sends the details
 * through RegisterViewModel, which returns a LiveData holding the server's JSON reply. A reply
 * whose "error" is "0" is stored in the "account" preferences file, and the app then moves to the
 * navigation_my destination. Any other reply, a null reply or a reply with a missing field ends in
 * a toast and nothing is saved. RewardFragment.initLoginAccount later reads the same "account"
 * keys. The bottom navigation bar is hidden while this screen is showing.
 */
package com.evvinix.xqipu.ui.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentRegisterBinding;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private FragmentRegisterBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the same view model instance serves each
        // view the fragment creates.
        RegisterViewModel registerViewModel =
                new ViewModelProvider(this).get(RegisterViewModel.class);

        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textRegister;
        // Observing with the view's lifecycle owner stops text updates once the view is destroyed.
        registerViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        Button buttonRegister = binding.buttonRegister;
        EditText editTextName = binding.editTextName;
        EditText editTextMail = binding.editTextMail;
        EditText editTextPassword = binding.editTextPassword;
        EditText editTextPassword2 = binding.editTextPassword2;
        CheckBox checkboxAgree = binding.checkboxAgree;

        checkboxAgree.setText(R.string.check_agreement);
        // Without LinkMovementMethod, links in the agreement text would show but could not be
        // tapped.
        checkboxAgree.setMovementMethod(LinkMovementMethod.getInstance());


        buttonRegister.setOnClickListener(v -> {
            // Checks run in order: agreement ticked, fields present, mail shape, passwords equal.
            // The first failure shows a toast and returns before any request is made.
            if (!checkboxAgree.isChecked()) {
                Toast.makeText(getContext(), "同意服务协议和隐私政策才能继续.", Toast.LENGTH_SHORT).show();
                return;
            }

            String mail = editTextMail.getText().toString();
            String name = editTextName.getText().toString();
            String password = editTextPassword.getText().toString();
            String password2 = editTextPassword2.getText().toString();

            // The second password is not checked for emptiness here, but an empty one still fails
            // the equality check below unless the first is also empty.
            if (mail.isEmpty() || name.isEmpty() || password.isEmpty()) {
                Toast.makeText(getContext(), "电子邮件、用户名、密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // This accepts any text with at least one character on each side of an "@". For
            // example, "a@b" and "a@b@c" pass, while "@b" and "a@" fail.
            Pattern emailPattern = Pattern.compile("^(.+)@(.+)$");
            if (!emailPattern.matcher(mail).matches()) {
                Toast.makeText(getContext(), "电子邮件格式有误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!password.equals(password2)) {
                Toast.makeText(getContext(), "密码需要保持一致", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each valid press calls makeRegisterRequest again and attaches a new observer to the
            // LiveData it returns.
            LiveData<JSONObject> regResult = registerViewModel.makeRegisterRequest(name, mail, password);
            regResult.observe(getViewLifecycleOwner(), jsonObject -> {
                try {
                    if (jsonObject == null) {
                        Toast.makeText(getContext(), "注册出现错误，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getString and getInt throw JSONException when a key is missing, and the
                    // catch below turns that into a toast. Because all six fields are read before
                    // the editor opens, a reply missing any of them saves nothing.
                    String error = jsonObject.getString("error");
                    if (error.equals("0")) {
                        String accountName = jsonObject.getString("name");
                        String drupal_session = jsonObject.getString("drupal_session");
                        int expire = jsonObject.getInt("expire");
                        int uid = jsonObject.getInt("uid");
                        int is_vip = jsonObject.getInt("is_vip");
                        int vip_expire = jsonObject.getInt("vip_expire");
                        //登录成功
                        Context context = getActivity();
                        // getActivity is null once the fragment is detached, and in that case the
                        // reply is dropped without saving.
                        if (context == null) {
                            return;
                        }
                        SharedPreferences sharedPref = context.getSharedPreferences(
                                "account", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("name", accountName);
                        editor.putString("drupal_session", drupal_session);
                        editor.putInt("uid", uid);
                        editor.putInt("expire", expire);
                        editor.putInt("is_vip", is_vip);
                        editor.putInt("vip_expire", vip_expire);
                        // apply commits to memory at once and writes to disk in the background.
                        editor.apply();
                        Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
                        // The navigation controller is found from the clicked button's view.
                        Navigation.findNavController(v).navigate(R.id.navigation_my);
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(getContext(), "注册信息有误:" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch(JSONException e) {
                    Toast.makeText(getContext(), "注册信息有误，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏底部菜单
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view's widgets.
        binding = null;
        //显示底部菜单
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
