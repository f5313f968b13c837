/*
 * Shows a feedback form with name, email, phone and message fields, checks them locally, and
 * submits them through ContactusViewModel, reporting each outcome with a toast. The save button
 * rejects any empty field, then requires an @ with text on both sides before calling
 * makeContactusRequest. The LiveData that call returns carries a JSON reply whose "error" field
 * decides between returning to the my screen and showing the server's message. The activity's
 * bottom navigation bar is hidden while this screen is resumed and is shown again when its view is
 * destroyed.
 */
package com.evvinix.xqipu.ui.contactus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentContactusBinding;

import java.util.regex.Pattern;

import org.json.JSONException;

public class ContactusFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls.
     */
    private FragmentContactusBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model and its repository outlive a destroyed view
        // and last until the fragment itself goes away.
        ContactusViewModel contactusViewModel = new ViewModelProvider(this).get(ContactusViewModel.class);

        binding = FragmentContactusBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textContactus;
        contactusViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);


        Button buttonSave = binding.buttonContactusSave;
        EditText editName = binding.contactusName;
        EditText editMail = binding.contactusMail;
        EditText editPhone = binding.contactusPhone;
        EditText editInfo = binding.contactusInfo;

        buttonSave.setOnClickListener( view -> {
            String mail = editMail.getText().toString();
            String name = editName.getText().toString();
            String phone = editPhone.getText().toString();
            String info = editInfo.getText().toString();

            // Each field is only checked for being empty, so a single space passes this test.
            if (mail.isEmpty() || name.isEmpty() || phone.isEmpty() || info.isEmpty()) {
                Toast.makeText(getContext(),"名字、电子邮件、手机号码、反馈信息不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Matches any text with at least one character before and after an @. For example,
                // "a@b" passes, while "ab" and "@b" fail, and "a@b@c" also passes because either
                // group can take in the extra @.
                boolean isValidMail = Pattern.compile("^(.+)@(.+)$").matcher(mail).matches();
                if (!isValidMail) {
                    Toast.makeText(getContext(),"电子邮件格式有误",Toast.LENGTH_SHORT).show();
                } else {
                    // A null result counts as a failed request. A reply without an "error" or
                    // "message" key throws JSONException and ends in the generic retry toast.
                    contactusViewModel.makeContactusRequest(name, mail, phone, info).observe(getViewLifecycleOwner(), result -> {
                        try {
                            if (result == null) {
                                Toast.makeText(getContext(),"反馈出现错误，请重试", Toast.LENGTH_SHORT).show();
                            } else {
                                String error = result.getString("error");
                                // Only the string "0" means success. Any other value shows the
                                // server's message after the error prefix.
                                if (error.equals("0")) {
                                    Toast.makeText(getContext(),"意见反馈提交成功", Toast.LENGTH_SHORT).show();
                                    Navigation.findNavController(view).navigate(R.id.navigation_my);
                                } else {
                                    String message = result.getString("message");
                                    Toast.makeText(getContext(),"意见反馈有误:" + message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getContext(),"意见反馈有误，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume so the bar is hidden again each time this screen comes back to the
        // foreground; onDestroyView makes it visible again.
        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.VISIBLE);

    }
}
