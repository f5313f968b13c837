/*
 * Fetches Term lists from a web server over HTTP and parses each JSON array reply with Gson. The
 * two paging methods run a blocking request on one single-thread executor and hand the result back
 * as a ListenableFuture, so their requests are sent one at a time. A thrown IOException or
 * JsonParseException fails that future for the paging sources to catch. getOpeningList instead
 * enqueues an asynchronous OkHttp call and reports through LiveData.
 */
package com.evvinix.xqipu.data.term;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TermRepository {

    /**
     * The server root can be overridden with the xqipu.server system property; paths below are
     * appended to it directly, so it needs a trailing slash.
     */
    private final String baseUrl = System.getProperty("xqipu.server", "https://www.boardgame-archive.example/");
    private ListeningExecutorService listeningExecutorService;

    public TermRepository() {
        // One thread, so getCanjuTerms and getEventsTerms requests queue behind each other.
        listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
    }

    /**
     * 残局
     */
    public ListenableFuture<TermsResponse> getCanjuTerms(int page) {
        return listeningExecutorService.submit(new Callable<TermsResponse>() {
            @Override
            public TermsResponse call() throws Exception {
                TermsResponse termsResponse = new TermsResponse();
                List<Term> terms = new ArrayList<>();
                // The page number goes straight into the query string, so page 2 ends the URL with
                // page=2.
                String url = baseUrl + "jsoncanju/2764?page=" + page;
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Accept-Charset", "UTF-8")
                        .build();
                Call call = okHttpClient.newCall(request);
                // execute blocks this pool thread until the reply arrives; a network failure
                // throws IOException out of call, failing the future. The body is read whatever
                // the HTTP status.
                String result = call.execute().body().string();
                Gson gson = new Gson();
                // Parses a JSON array of objects with tid, name and ptid into Terms; malformed
                // JSON throws JsonParseException, which the paging source turns into an error
                // page.
                terms = gson.fromJson(result, new TypeToken<List<Term>>() {}.getType());
                termsResponse.setTerms(terms);
                termsResponse.setPage(page);
                return termsResponse;
            }
        });
    }

    /**
     * 比赛
     */
    public ListenableFuture<TermsResponse> getEventsTerms(int page) {
        return listeningExecutorService.submit(new Callable<TermsResponse>() {
            @Override
            public TermsResponse call() throws Exception {
                TermsResponse termsResponse = new TermsResponse();
                List<Term> terms = new ArrayList<>();
                String url = baseUrl + "jsonevents/all?page=" + page;
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Accept-Charset", "UTF-8")
                        .build();
                Call call = okHttpClient.newCall(request);
                // Same blocking fetch and parse as getCanjuTerms, against the events list path.
                String result = call.execute().body().string();
                Gson gson = new Gson();
                terms = gson.fromJson(result, new TypeToken<List<Term>>() {}.getType());
                termsResponse.setTerms(terms);
                termsResponse.setPage(page);
                return termsResponse;
            }
        });
    }

    /**
     * 获取开局列表的术语
     */
    public LiveData<List<Term>> getOpeningList() {
        // Returns at once; the LiveData stays unset until OkHttp's callback posts either the
        // parsed list or null.
        MutableLiveData<List<Term>> data = new MutableLiveData();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(baseUrl + "jsonopenings")
                .addHeader("Accept-Charset", "UTF-8")
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request and this callback on OkHttp's own threads, not on
        // listeningExecutorService, so it does not wait behind paging requests.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Observers get null for a failed request, the same signal as unparsable content.
                data.postValue(null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HTTP error statuses also arrive here and their body is parsed the same way; a
                // body that isn't the list, such as an error page, posts null as a failure does.
                // With no body, nothing is posted.
                if (response.body() != null) {
                    String res = response.body().string();
                    Log.d("TermRepository", res);
                    Gson gson = new Gson();
                    List<Term> terms = new ArrayList<>();
                    try {
                        terms = gson.fromJson(res, new TypeToken<List<Term>>() {}.getType());
                    } catch (JsonParseException e) {
                        terms = null;
                    }
                    data.postValue(terms);
                }
            }
        });

       return data;
    }
}
