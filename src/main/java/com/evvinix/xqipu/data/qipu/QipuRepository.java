package com.evvinix.xqipu.data.qipu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvinix.xqipu.data.user.LoginAccount;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records on the server: the paged lists, as TermRepository loads terms, and one record with its
 * actions, as UserRepository posts them. Each list is a GET (or a POST with the session for the
 * user's own lists) that answers a JSON array of records, 10 a page from page 0. The actions answer
 * {"error":"0", ...} or {"error": ..., "message": ...}.
 */
public class QipuRepository {

    private final String baseUrl = System.getProperty("xqipu.server", "https://www.chessnotes.example/");
    private ListeningExecutorService listeningExecutorService;

    public QipuRepository() {
        // One worker thread, so paged requests run one at a time in submission order.
        listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
    }

    /**
     * 首页: the newest records.
     */
    public ListenableFuture<HomeQipuResponse> getHomeQipus(int page) {
        return listeningExecutorService.submit(() -> {
            HomeQipuResponse homeQipuResponse = new HomeQipuResponse();
            homeQipuResponse.setQipus(fetchQipus(request(baseUrl + "jsonqipus/all?page=" + page).build()));
            homeQipuResponse.setPage(page);
            return homeQipuResponse;
        });
    }

    /**
     * The newest records, for a list that names no other source.
     */
    public ListenableFuture<QipuListResponse> getLatestQipus(String query, int page) {
        return getQipuList(url("jsonqipus/all"), page);
    }

    /**
     * 比赛: the records of the event with this tid.
     */
    public ListenableFuture<QipuListResponse> getLatestQipusByEvent(String tid, int page) {
        return getQipuList(url("jsonqipus/event/" + tid), page);
    }

    /**
     * 残局: the records of the endgame category with this tid.
     */
    public ListenableFuture<QipuListResponse> getLatestQipusByCanju(String tid, int page) {
        return getQipuList(url("jsonqipus/canju/" + tid), page);
    }

    /**
     * 开局: the records of the opening with this tid.
     */
    public ListenableFuture<QipuListResponse> getLatestQipusByOpening(String tid, int page) {
        return getQipuList(url("jsonqipus/opening/" + tid), page);
    }

    /**
     * 棋手: the games of the player with this name.
     */
    public ListenableFuture<QipuListResponse> getLatestQipusByPlayer(String title, int page) {
        return getQipuList(url("jsonqipus/player").addQueryParameter("name", title), page);
    }

    /**
     * 搜索: records whose title, players or event contain the text.
     */
    public ListenableFuture<QipuListResponse> searchQipus(String keys, int page) {
        return getQipuList(url("jsonqipus/search").addQueryParameter("keys", keys), page);
    }

    /**
     * 达人: the records uploaded by the user with this uid.
     */
    public ListenableFuture<QipuListResponse> getDarenQipus(String uid, int page) {
        return getQipuList(url("jsonqipus/user/" + uid), page);
    }

    /**
     * 我的录入: the records uploaded by the signed-in user, uid as text.
     */
    public ListenableFuture<QipuListResponse> getMyluruQipus(String uid, int page) {
        return getDarenQipus(uid, page);
    }

    /**
     * The records the user with this uid commented on.
     */
    public ListenableFuture<QipuListResponse> getQipingmyQipus(String uid, int page) {
        return getQipuList(url("jsonqipus/qiping/" + uid), page);
    }

    /**
     * 我的分享, for the session.
     */
    public ListenableFuture<QipuListResponse> getMysharesQipus(String drupal_session, int page) {
        return getQipuList(sessionPost("myservice/qipu/shares", drupal_session, page), page);
    }

    /**
     * 我的收藏, for the session.
     */
    public ListenableFuture<QipuListResponse> getMyfavoritesQipus(String drupal_session, int page) {
        return getQipuList(sessionPost("myservice/qipu/favorites", drupal_session, page), page);
    }

    /**
     * One record; the LiveData gets null when the server has none or the request fails.
     */
    public MutableLiveData<Qipu> getQipuByUuid(String uuid) {
        MutableLiveData<Qipu> data = new MutableLiveData<>();
        new OkHttpClient().newCall(request(baseUrl + "jsonqipu/" + uuid).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                data.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    data.postValue(new Gson().fromJson(response.body().string(), Qipu.class));
                } catch (JsonParseException e) {
                    data.postValue(null);
                }
            }
        });
        return data;
    }

    /** 收藏: adds the record to the session user's favourites. */
    public LiveData<JSONObject> favoriteQipu(String uuid, String drupal_session) {
        return postJson(baseUrl + "myservice/qipu/favorite", uuidJson(uuid, drupal_session));
    }

    /** 分享: adds the record to the session user's shares. */
    public LiveData<JSONObject> shareQipu(String uuid, String drupal_session) {
        return postJson(baseUrl + "myservice/qipu/share", uuidJson(uuid, drupal_session));
    }

    /**
     * Uploads a record for the account (which may be null) and waits for the reply, which carries
     * the record's new uuid; null when the request fails. The request runs on the worker thread,
     * so this may be called from any thread but the worker's own.
     */
    public JSONObject saveQipu(Qipu qipu, LoginAccount loginAccount) {
        Request request = request(baseUrl + "myservice/qipu/save")
                .post(RequestBody.create(saveJson(qipu, loginAccount), MediaType.get("application/json")))
                .build();
        try {
            return listeningExecutorService.submit(() -> {
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    return new JSONObject(response.body().string());
                }
            }).get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    /** saveQipu for a caller on the main thread: the reply arrives through the LiveData. */
    public MutableLiveData<JSONObject> saveQipuLiveData(Qipu qipu, LoginAccount loginAccount) {
        return postJson(baseUrl + "myservice/qipu/save", saveJson(qipu, loginAccount));
    }

    /**
     * Posts a JSON body. The LiveData gets the parsed reply, {"error":"1"} when the request fails,
     * or null when the reply is not JSON.
     */
    public static MutableLiveData<JSONObject> postJson(String url, String json) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(RequestBody.create(json, MediaType.get("application/json")))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    liveData.postValue(new JSONObject("{error:\"1\"}"));
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    liveData.postValue(new JSONObject(response.body().string()));
                } catch (JSONException e) {
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    private String uuidJson(String uuid, String drupal_session) {
        return "{ \"drupal_session\": " + JSONObject.quote(drupal_session) + ", \"uuid\": " + JSONObject.quote(uuid) + " }";
    }

    private String saveJson(Qipu qipu, LoginAccount loginAccount) {
        String drupal_session = loginAccount == null || loginAccount.drupal_session == null ? "" : loginAccount.drupal_session;
        return "{ \"drupal_session\": " + JSONObject.quote(drupal_session) + ", \"qipu\": " + new Gson().toJson(qipu) + " }";
    }

    /** The list at the url's page. */
    private ListenableFuture<QipuListResponse> getQipuList(HttpUrl.Builder url, int page) {
        return getQipuList(request(url.addQueryParameter("page", String.valueOf(page)).build().toString()).build(), page);
    }

    private HttpUrl.Builder url(String path) {
        return HttpUrl.get(baseUrl + path).newBuilder();
    }

    private ListenableFuture<QipuListResponse> getQipuList(Request request, int page) {
        return listeningExecutorService.submit(() -> {
            QipuListResponse qipuListResponse = new QipuListResponse();
            qipuListResponse.setQipus(fetchQipus(request));
            qipuListResponse.setPage(page);
            return qipuListResponse;
        });
    }

    private Request sessionPost(String path, String drupal_session, int page) {
        String body = "{ \"drupal_session\": " + JSONObject.quote(drupal_session) + ", \"page\": " + page + " }";
        return request(baseUrl + path)
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
    }

    private Request.Builder request(String url) {
        return new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8");
    }

    /**
     * Blocking call for a JSON array of records; an empty or null body gives an empty list.
     */
    private List<Qipu> fetchQipus(Request request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            List<Qipu> qipus = new Gson().fromJson(response.body().string(), new TypeToken<List<Qipu>>() {}.getType());
            return qipus == null ? new ArrayList<>() : qipus;
        }
    }
}
