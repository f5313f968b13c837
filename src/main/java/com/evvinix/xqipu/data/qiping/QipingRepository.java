/*
 * Calls the comment endpoints on the server. The three paged lists go through getQipingList, which
 * runs a blocking request on a private single-thread executor and returns a future. getQipuQiping
 * uses OkHttp's own asynchronous enqueue and posts the result into LiveData. saveQiping builds a
 * JSON body and leaves the POST to QipuRepository.postJson. Each GET is built by request(), which
 * adds the path to the server root and sets the charset header.
 */
package com.evvinix.xqipu.data.qiping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Comments on the server: the paged lists (10 a page from page 0), one record's first page, and
 * adding a comment.
 */
public class QipingRepository {

    /**
     * Built once and shared by both parse paths; the anonymous TypeToken subclass keeps the
     * generic list type that Gson needs.
     */
    private static final Type QIPING_LIST = new TypeToken<List<Qiping>>() {}.getType();

    /**
     * Comes from the xqipu.server system property, with a built-in root as fallback; each path is
     * appended to it directly.
     */
    private final String baseUrl = System.getProperty("xqipu.server", "https://www.chessnotes.example/");
    private ListeningExecutorService listeningExecutorService;

    public QipingRepository() {
        // A single worker thread, so list requests run one after another.
        listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
    }

    /** All comments, newest first. */
    public ListenableFuture<List<Qiping>> getQipings(String query, int page) {
        // The query is not sent, so every query gets the same feed.
        return getQipingList("jsonqipings/all?page=" + page);
    }

    /** The comments of the user with this uid. */
    public ListenableFuture<List<Qiping>> getMyQipings(String uid, int page) {
        // uid and uuid go into the path exactly as given.
        return getQipingList("jsonqipings/user/" + uid + "?page=" + page);
    }

    /** The comments on the record with this uuid. */
    public ListenableFuture<List<Qiping>> getQipuQipings(String uuid, int page) {
        return getQipingList("jsonqipings/qipu/" + uuid + "?page=" + page);
    }

    /**
     * The first page of comments on a record; null when the request fails.
     */
    public MutableLiveData<List<Qiping>> getQipuQiping(String uuid) {
        MutableLiveData<List<Qiping>> data = new MutableLiveData<>();
        new OkHttpClient().newCall(request("jsonqipings/qipu/" + uuid + "?page=0")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                data.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A reply that is not JSON posts null, and an empty body also gives null from
                    // Gson, so observers must handle null in both cases.
                    data.postValue(new Gson().fromJson(response.body().string(), QIPING_LIST));
                } catch (JsonParseException e) {
                    data.postValue(null);
                }
            }
        });
        return data;
    }

    /**
     * Adds a comment to the record with this uuid; the reply's "error" is "0" on success.
     */
    public LiveData<JSONObject> saveQiping(String comment, String username, String drupal_session, String uuid) {
        // JSONObject.quote escapes each value and adds its quotes, so quotes or commas inside the
        // comment still give a valid JSON body.
        String json = "{ \"drupal_session\": " + JSONObject.quote(drupal_session)
                + ", \"name\": " + JSONObject.quote(username)
                + ", \"comment\": " + JSONObject.quote(comment)
                + ", \"uuid\": " + JSONObject.quote(uuid) + " }";
        // Failed requests and replies are handled by postJson.
        return QipuRepository.postJson(baseUrl + "myservice/qiping/save", json);
    }

    private ListenableFuture<List<Qiping>> getQipingList(String path) {
        return listeningExecutorService.submit(() -> {
            // Runs on the executor thread. An IOException or a JsonParseException becomes the
            // future's failure, which the paging sources turn into error results.
            try (Response response = new OkHttpClient().newCall(request(path)).execute()) {
                List<Qiping> qipings = new Gson().fromJson(response.body().string(), QIPING_LIST);
                // Null from an empty body becomes an empty list, which the paging source treats as
                // the last page.
                return qipings == null ? new ArrayList<>() : qipings;
            }
        });
    }

    private Request request(String path) {
        return new Request.Builder()
                .url(baseUrl + path)
                .addHeader("Accept-Charset", "UTF-8")
                .build();
    }
}
