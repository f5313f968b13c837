/*
 * Sends the app's account, VIP, reward, contact, order, engine-move and OCR requests over HTTP
 * with OkHttp and returns the server's JSON. The asynchronous methods each build a fresh
 * OkHttpClient and send a request to baseUrl or engineUrl plus a fixed path. They enqueue the call
 * and return a MutableLiveData at once, which the OkHttp callback later fills with the parsed
 * reply, an {"error":"1"} object, or null. getMoves and image2txt instead block in execute() and
 * return the parsed object or null. The only shared state is the two host strings, which are read
 * once when the repository is created.
 */
package com.evvinix.xqipu.data.user;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository {
    /**
     * Host for the account, VIP, reward, contact and order calls, read from the xqipu.server
     * system property with a built-in default. Paths such as xqipuapp/login are joined by plain
     * concatenation, so the value must end with a slash for the default plus that path to form a
     * valid address.
     */
    private final String baseUrl = System.getProperty("xqipu.server", "https://www.chessnotes.example/");
    /** The engine and OCR host, with a trailing slash like baseUrl. */
    private final String engineUrl = System.getProperty("xqipu.server", "https://engine.chessnotes.example/");

    /**
     * Has no setup of its own; the field initialisers read both hosts here, so a later change to
     * the system property does not reach an existing instance.
     */
    public UserRepository() {
    }

    /**
     * Posts name and password to xqipuapp/login and returns a LiveData that stays empty until the
     * callback fires. Observers then get the decoded reply, the error object on a transport
     * failure or absent body, or null when the reply is not a JSON object. The HTTP status is not
     * checked, so an error status with a JSON body reaches observers like a normal reply.
     */
    public LiveData<JSONObject> makeLoginRequest(String name, String password) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json = "{ \"name\": " + JSONObject.quote(name) + ", \"password\": " + JSONObject.quote(password) + " }";
        RequestBody user_info = RequestBody.create(json, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"xqipuapp/login";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    // The key is unquoted, which org.json's lenient parser accepts, giving
                    // {"error":"1"}; the literal is constant, so the rethrow below does not fire.
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {
                    throw new RuntimeException(jsonException);
                }
                // postValue delivers on the main thread, so observers may touch views directly.
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.body() != null) {
                    // string() reads the whole body into memory; if that read throws, the
                    // IOException leaves onResponse before any postValue, and this LiveData
                    // receives nothing.
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        // A body that is empty, HTML or a JSON array makes the constructor throw;
                        // the empty catch leaves j null, so observers get null rather than the
                        // error object.
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        // The same error content as onFailure, written without spaces, so both
                        // failure paths give observers one shape to test.
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Registration counterpart of makeLoginRequest: it adds a mail field, posts to
     * xqipuapp/register and hands back the same three outcomes.
     */
    public LiveData<JSONObject> makeRegisterRequest(String name, String mail, String password) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json = "{ \"name\": " + JSONObject.quote(name) +
                ", "+"\"mail\": " + JSONObject.quote(mail) +
                ", \"password\": " + JSONObject.quote(password) + " }";
        RequestBody user_info = RequestBody.create(json, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"xqipuapp/register";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    // Here a parse failure would be swallowed and null posted instead of rethrown,
                    // but the constant literal parses either way.
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Identical branching to makeLoginRequest: decoded reply, null for undecodable
                // text, or the error object when no body is present.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Posts the session token to xqipuapp/cancel; the result contract matches makeLoginRequest.
     */
    public LiveData<JSONObject> makeCancelRequest(String drupal_session) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json = "{ \"drupal_session\": \"" + drupal_session +"\" }";
        RequestBody user_info = RequestBody.create(json, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"xqipuapp/cancel";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {
                    throw new RuntimeException(jsonException);
                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply is posted whatever its status code; only its JSON content tells success
                // from refusal.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Asks myservice/vipinfo for the VIP state of a session. This method only decodes the reply
     * into a JSONObject and reads none of its fields.
     */
    public LiveData<JSONObject> refreshVipInfo(String drupal_session) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json1 = "{ \"drupal_session\": \"" + drupal_session +"\" }";
        RequestBody user_info = RequestBody.create(json1, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"myservice/vipinfo";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When the body exists but is not a JSON object, null is posted, which observers
                // must handle apart from the error object.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /************************************************************************************
     * SyncRewardInfo()
     * parameters：
     * hours : reward hours
     * created : Resource timestamp
     * expire : expire timestamp
     * channel : reward channel
     * drupal_session : user session token
     *
     **********************************************************************************/
    public LiveData<JSONObject> SyncRewardInfo(int hours, int created, int expire,
                                               String channel, String drupal_session) {
        // Posts a reward record for the session; the reply is delivered through the same LiveData
        // contract as makeLoginRequest.
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json1 = "{ \"drupal_session\": \"" + drupal_session +"\""
                + ", \"channel\": \"" + channel +"\""
                + ", \"hours\": " + hours
                + ", \"created\": " + created
                + ", \"expire\": " + expire
                + "}";
        RequestBody user_info = RequestBody.create(json1, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"myservice/reward/save";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the decoded reply is passed on; no field of the saved reward is checked
                // here.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Sends the contact form to myservice/contactus/save. All four strings pass through
     * JSONObject.quote, so free text in info may contain quotes or line breaks without breaking
     * the body.
     */
    public LiveData<JSONObject> makeContactusRequest(String name, String email, String phone, String info) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json = "{ \"name\": " + JSONObject.quote(name) +
                ", "+"\"email\": " + JSONObject.quote(email) +
                ", "+"\"phone\": " + JSONObject.quote(phone) +
                ", "+"\"info\": " + JSONObject.quote(info) + " }";
        RequestBody user_info = RequestBody.create(json, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"myservice/contactus/save";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same three outcomes as the other form posts: decoded reply, null, or the error
                // object.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Creates an order for a number of days and a count. For example, days 30, count 2 and session
     * s send { "drupal_session": "s", "days":30, "count":2 }.
     */
    public LiveData<JSONObject> createOrderRequest(int days, int count, String drupal_session) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json1 = "{ \"drupal_session\": \"" + drupal_session +"\", "
                +"\"days\":" + days + ", "
                +"\"count\":" + count + " }";
        RequestBody user_info = RequestBody.create(json1, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"appv2/create/order";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is passed on as decoded JSON; this method does not pull an order id
                // out of it for later use with syncOrderInfo.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Queries appv2/query/order for one order id, which is inserted between quotes without
     * escaping; results follow the makeLoginRequest contract.
     */
    public LiveData<JSONObject> syncOrderInfo(String order_id) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 用户信息
        String json1 = "{ \"order_id\": \"" + order_id +"\" }";
        RequestBody user_info = RequestBody.create(json1, MEDIA_TYPE_JSON);
        // 请求地址
        String url = baseUrl+"appv2/query/order";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As elsewhere, a reply that is not a JSON object leads to null being posted.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Asynchronous GET to the engine's getMoves endpoint with the position as the fen query value.
     * Unlike the other methods it logs failures and each raw reply under the UserRepository tag;
     * otherwise it posts the same outcomes as makeLoginRequest.
     */
    public LiveData<JSONObject> getMovesRequest(String fen) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();

        // url
        String baseurl = engineUrl + "api/engine/getMoves?fen=";
        // 请求地址
        String url = baseurl + fen;
        // With no post call the request defaults to GET, so there is no body or media type.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                // The IOException itself is neither logged nor passed on; observers see only the
                // error object.
                Log.d("UserRepository", "onFailure");
                liveData.postValue(j);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject j = null;
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    // The raw reply is logged before parsing, so replies that fail to decode, and
                    // lead to null being posted, still show up in the log.
                    Log.d("UserRepository",responseData);
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {

                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    // Distinguishes the no-body case in the log from the transport failure logged
                    // in onFailure, although both post the same error object.
                    Log.d("UserRepository", "response is null");
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }


    /**
     * Blocking twin of getMovesRequest: execute() holds the calling thread until the reply
     * arrives, so it must not be called on Android's main thread, where network access raises
     * NetworkOnMainThreadException. It returns the decoded object, or null for an I/O error, a
     * non-2xx status or a body that is not a JSON object, and never the error object.
     */
    public JSONObject getMoves(String fen) {
        // 从硬编码的 URL 创建客户端并实例化请求
        JSONObject j = null;
        OkHttpClient client = new OkHttpClient();

        // url
        String baseurl = engineUrl + "api/engine/getMoves?fen=";
        // 请求地址
        String url = baseurl + fen;
        // Same URL rule as getMovesRequest: fen is appended without encoding.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept-Charset", "UTF-8")
                .build();
        // 同步请求，失败时返回 null
        try (Response response = client.newCall(request).execute()) {
            //获取响应信息，并将byte专为字符串
            if (response.isSuccessful()) {
                // If reading the body throws, the IOException is caught below and null is returned
                // as well.
                final String responseData = response.body().string();

                try {
                    j = new JSONObject(responseData);
                } catch (JSONException jsonException) {

                }
            }
        } catch (IOException e) {
            // Callers cannot tell a network failure from an undecodable reply, since both give
            // null.
            return j;
        }
        return j;
    }

    /**
     * Posts a base64 image to ocr/img2txt on the engine host. It returns a LiveData with the same
     * outcomes as makeLoginRequest, and no status check.
     */
    public LiveData<JSONObject> makeImage2txtRequest(String imageBase64) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 请求地址
        String url = engineUrl + "ocr/img2txt";

        // The body is built with JSONObject.put rather than by concatenation, so the image string
        // is escaped by org.json.
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a null value removes the key, so a null image sends a body with only the
            // test field.
            jsonObject.put("image", imageBase64);
            // A fixed test field goes out with every image.
            jsonObject.put("test", "test");
        } catch (JSONException jsonException) {

        }

        // toString() gives compact JSON, and the base64 text becomes one string value inside it.
        RequestBody user_info = RequestBody.create(jsonObject.toString(), MEDIA_TYPE_JSON);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json;charset=utf-8")
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .post(user_info)
                .build();
        // 通过该方法创建的就不命名 call了,所以异常捕获就统一放到回调里在进行处理了

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JSONObject j = null;
                try {
                    j = new JSONObject("{ error: \"1\" }");
                } catch (JSONException jsonException) {

                }
                liveData.postValue(j);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The OCR reply is decoded whole; which fields hold the recognised text is left to
                // the observer.
                if(response.body() != null) {
                    final String responseData = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(responseData);
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }else {
                    JSONObject j = null;
                    try {
                        j = new JSONObject("{error:\"1\"}");
                    } catch (JSONException jsonException) {

                    }
                    liveData.postValue(j);
                }
            }
        });
        return liveData;
    }

    /**
     * Blocking OCR variant with the same threading rule as getMoves. It returns null for
     * every failure, never the error object.
     */
    public JSONObject image2txt(String imageBase64) {
        // 从硬编码的 URL 创建客户端并实例化请求
        OkHttpClient client = new OkHttpClient();
        // RequestBody用于描述HTTP请求和响应,它的Content-Type表明了它的MIME类型
        MediaType MEDIA_TYPE_JSON = MediaType.get("application/json");
        // 请求地址
        String url = engineUrl + "ocr/img2txt";

        // Same body as makeImage2txtRequest; this variable is later reused for the decoded reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", imageBase64);
            jsonObject.put("test", "test");
        } catch (JSONException jsonException) {

        }

        // The request body is serialised here, so later reassigning jsonObject does not change
        // what is sent.
        RequestBody user_info = RequestBody.create(jsonObject.toString(), MEDIA_TYPE_JSON);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/json;charset=utf-8")
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .post(user_info)
                .build();
        // 同步请求，失败时返回 null

        try (Response response = client.newCall(request).execute())
        {
            //获取响应信息，并将byte专为字符串
            if (response.isSuccessful())
            {
                // A failure while reading the body is caught by the outer IOException handler and
                // also yields null.
                final String responseData = response.body().string();

                try {
                    // The request object is replaced by the decoded reply, so on success the
                    // caller receives the server's object, not the one that was sent.
                    jsonObject = new JSONObject(responseData);
                } catch (JSONException jsonException) {
                    // A reply that is not a JSON object returns null at once; the response is
                    // still closed by try-with-resources.
                    return null;
                }

                return jsonObject;
            }
        } catch (IOException e) {
            return null;
        }

        // Reached only for non-2xx statuses.
        return null;
    }
}
