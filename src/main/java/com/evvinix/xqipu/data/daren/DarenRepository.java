/*
 * Fetches the list of uploaders from the jsondarens endpoint without blocking. OkHttp's enqueue
 * runs the request on its own thread, and the callbacks post either the parsed list or null into
 * the LiveData returned at once.
 */
package com.evvinix.xqipu.data.daren;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DarenRepository {

    /**
     * The server root comes from the xqipu.server system property, with a built-in default. Paths
     * are appended to it directly, so it must end with a slash.
     */
    private final String baseUrl = System.getProperty("xqipu.server", "https://www.chessnotes.example/");

    /**
     * 达人列表, as TermRepository.getOpeningList loads the openings: null on failure.
     */
    public LiveData<List<Daren>> getDarenList() {
        MutableLiveData<List<Daren>> data = new MutableLiveData<>();
        Request request = new Request.Builder()
                .url(baseUrl + "jsondarens")
                .addHeader("Accept-Charset", "UTF-8")
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                data.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read before parsing. A reply that is not JSON throws
                // JsonParseException and posts null, just as a network failure does.
                String res = response.body().string();
                try {
                    data.postValue(new Gson().fromJson(res, new TypeToken<List<Daren>>() {}.getType()));
                } catch (JsonParseException e) {
                    data.postValue(null);
                }
            }
        });
        return data;
    }
}
