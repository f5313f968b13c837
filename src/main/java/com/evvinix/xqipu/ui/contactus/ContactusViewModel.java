/*
 * Holds the fixed introduction text for the contact form and passes feedback submissions on to
 * UserRepository, returning its LiveData reply for the fragment to observe.
 */
package com.evvinix.xqipu.ui.contactus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class ContactusViewModel extends ViewModel {

    final private UserRepository userRepository = new UserRepository();
    private final MutableLiveData<String> mText = new MutableLiveData<>();

    public ContactusViewModel() {
        mText.setValue("如果您在使用我们APP过程中遇到了问题，或者有什么好的意见建议，都可以通过下面的表单反馈给我们，我们会第一时间与您联系.");
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Each call goes to the repository again and returns whatever LiveData it produces. The
     * fragment reads a null value in it as a failure.
     */
    public LiveData<JSONObject> makeContactusRequest(String name, String mail, String phone, String info) {
        return userRepository.makeContactusRequest(name, mail, phone, info);
    }
}
