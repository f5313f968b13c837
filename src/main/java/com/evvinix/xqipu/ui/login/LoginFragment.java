/*
 * Shows the login screen and, on a button press, checks the agreement box and non-empty fields,
 * then asks LoginViewModel for a login result. When the server reports error "0", it stores the
 * account in the "account" preferences and the VIP fields in the "vipcard" preferences, then
 * navigates to the account screen. MyFragment reads those stored "account" values when it builds
 * its view, and uid and expire there decide its logged-in state. The activity's bottom navigation
 * view is hidden while this screen is resumed and shown again when its view is destroyed.
 */
package com.evvinix.xqipu.ui.login;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentLoginBinding;

import org.json.JSONException;

public class LoginFragment extends Fragment {

    /**
     * View binding for the inflated layout; set in onCreateView and cleared in onDestroyView, so
     * it is only usable between those two calls.
     */
    private FragmentLoginBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the same ViewModel is returned across configuration changes
        // while the fragment lives.
        LoginViewModel loginViewModel =
                new ViewModelProvider(this).get(LoginViewModel.class);

        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textLogin;
        loginViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);

        final Button buttonLogin = binding.buttonLogin;

        final EditText editTextName = binding.editTextName;
        final EditText editTextPassword = binding.editTextPassword;
        final CheckBox checkboxAgree = binding.checkboxAgree;
        checkboxAgree.setText(R.string.check_agreement);
        // Lets link spans inside the agreement string be followed on tap instead of the text only
        // toggling the box.
        checkboxAgree.setMovementMethod(LinkMovementMethod.getInstance());

        buttonLogin.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Checks run in order: agreement first, then empty fields; each failure shows a
                // toast and returns before any request is made.
                boolean agreed = checkboxAgree.isChecked();
                if(!agreed) {
                    Toast.makeText(getContext(), "同意服务协议和隐私政策才能继续.", Toast.LENGTH_SHORT).show();
                    return;
                }

                String username = editTextName.getText().toString();
                String password = editTextPassword.getText().toString();

                if(username.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getContext(), "用户名，密码不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each click calls makeLoginRequest again and observes the returned LiveData with
                // the view lifecycle, so delivery stops once the view is destroyed.
                loginViewModel.makeLoginRequest(username, password).observe(getViewLifecycleOwner(), result -> {
                    try {
                        // The string "0" in "error" marks success; any other value shows the
                        // wrong-credentials toast, and a missing "error" key throws JSONException,
                        // which shows the same toast.
                        if(result.getString("error").equals("0")) {
                            String name = result.getString("name");
                            String session = result.getString("drupal_session");
                            // getInt throws if a field is absent or not numeric, so a success
                            // response lacking any of these fields ends in the catch branch with
                            // nothing saved.
                            int expire = result.getInt("expire");
                            int uid = result.getInt("uid");
                            int is_vip = result.getInt("is_vip");
                            int vip_expire = result.getInt("vip_expire");

                            Context context = getActivity();
                            SharedPreferences sharedPref = context.getSharedPreferences("account", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("name", name);
                            editor.putString("drupal_session", session);
                            editor.putInt("uid", uid);
                            editor.putInt("expire", expire);
                            editor.putInt("is_vip", is_vip);
                            editor.putInt("vip_expire", vip_expire);
                            // apply writes to disk asynchronously but updates the in-memory
                            // preferences at once, so the account screen reached below already
                            // reads the new values.
                            editor.apply();

                            // The local VIP card, which checkIsVip reads; the server's values
                            // count as synced.
                            SharedPreferences vipcard = context.getSharedPreferences("vipcard", Context.MODE_PRIVATE);
                            SharedPreferences.Editor vipcard_Editor = vipcard.edit();
                            vipcard_Editor.putInt("is_vip", is_vip);
                            vipcard_Editor.putInt("vip_expire", vip_expire);
                            vipcard_Editor.putInt("synced", 1);
                            vipcard_Editor.apply();



                            Toast.makeText(getContext(), "登录成功",
                                    Toast.LENGTH_SHORT).show();
                            // Navigates with the clicked button's controller; the account screen
                            // then rebuilds its state from the values just saved.
                            Navigation.findNavController(v).navigate(R.id.navigation_my);
                        } else {
                            Toast.makeText(getContext(), "用户名密码有误",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getContext(), "用户名密码有误",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's bottom navigation while login is on screen; onDestroyView makes it
        // visible again.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be released, since the fragment can
        // outlive its view.
        binding = null;
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
}
