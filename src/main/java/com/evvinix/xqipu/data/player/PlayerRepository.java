/*
 * Loads pages of players on a private single-thread executor. Each page comes back as a
 * ListenableFuture, which PlayersPagingSource turns into a paging result.
 */
package com.evvinix.xqipu.data.player;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerRepository {

    private final String baseUrl = System.getProperty("xqipu.server", "https://www.chessnotes.example/");
    private ListeningExecutorService listeningExecutorService;

    public PlayerRepository() {
        // One thread, so page requests run one at a time in the order they were submitted.
        listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
    }

    /**
     * 棋手: one page of 10 players, from page 0.
     */
    public ListenableFuture<List<Player>> getPlayers(int page) {
        return listeningExecutorService.submit(() -> {
            Request request = new Request.Builder()
                    .url(baseUrl + "jsonplayers?page=" + page)
                    .addHeader("Accept-Charset", "UTF-8")
                    .build();
            // try-with-resources closes the response. An IOException or a JsonParseException
            // leaves the future failed, and the paging source maps that to an error.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                List<Player> players = new Gson().fromJson(response.body().string(), new TypeToken<List<Player>>() {}.getType());
                // An empty body makes Gson return null; it becomes an empty list so that callers
                // can always take its size.
                return players == null ? new ArrayList<>() : players;
            }
        });
    }
}
