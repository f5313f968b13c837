/*
 * Wraps QipuDao so Qipu rows are read and written off the caller's thread. Most methods queue
 * their work on one single-thread pool, so queued deletes, updates, inserts and reads run one at a
 * time in the order they were called. Results come back through LiveData via postValue or, for
 * paging, through a ListenableFuture from that same thread. Only saveQipu runs directly on the
 * calling thread.
 */
package com.evvinix.xqipu.data.qipu.db;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.evvinix.xqipu.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalQipuRepository {

    private QipuDao qipuDao;
    private ExecutorService executorService;
    /**
     * Decorates executorService, so paging reads share its single thread and queue behind pending
     * writes.
     */
    private ListeningExecutorService listeningExecutorService;

    public LocalQipuRepository(Application application) {
        this.qipuDao = AppDatabase.getDatabase(application).qipuDao();
        executorService = Executors.newFixedThreadPool(1);
        listeningExecutorService = MoreExecutors.listeningDecorator(executorService);
    }

    /**
     * Blocks the caller and returns the new row id; unlike insertQipu it does not look for an
     * existing uuid.
     */
    public Long saveQipu(Qipu qipu) {
        return qipuDao.insert(qipu);
    }

    public void deleteQipu(Qipu qipu) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                qipuDao.delete(qipu);
            }
        });
    }

    public void updateQipu(Qipu qipu) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                qipuDao.update(qipu);
            }
        });
    }

    /**
     * The returned LiveData gets a value only after the queued task runs, and observers see it on
     * the main thread.
     */
    public MutableLiveData<Long> insertQipu(Qipu qipu) {
        MutableLiveData liveData = new MutableLiveData();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String uuid = qipu.uuid;
                // A non-empty uuid makes the insert idempotent: if a row with that uuid exists,
                // its id is posted and nothing is written. Because tasks share one thread, two
                // insertQipu calls with the same uuid cannot both pass this check.
                if (uuid != null && !uuid.isEmpty()) {
                    Qipu dbQipu = qipuDao.loadQipuByUuid(uuid);
                    if (dbQipu != null) {
                        Long id = dbQipu.id;
                        liveData.postValue(id);
                    } else {
                        Long id = qipuDao.insert(qipu);
                        liveData.postValue(id);
                    }
                } else {
                    Long id = qipuDao.insert(qipu);
                    liveData.postValue(id);
                }
            }
        });
        return liveData;
    }

    public ListenableFuture<LocalQipuResponse> getLatestQipusByPaging(int page) {
        return listeningExecutorService.submit(new Callable<LocalQipuResponse>() {
            @Override
            public LocalQipuResponse call() throws Exception {

                LocalQipuResponse localQipuResponse = new LocalQipuResponse();

                List<Qipu> list = new ArrayList<>();
                // Ten rows per page to match the LIMIT in loadLatestQipus: page 0 reads rows 0 to
                // 9, page 3 rows 30 to 39.
                int offset = page * 10;
                list = qipuDao.loadLatestQipus(offset);

                localQipuResponse.setQipus(list);
                localQipuResponse.setPage(page);

                return localQipuResponse;
            }
        });
    }

    public MutableLiveData<Qipu> getQipuById(int id) {
        MutableLiveData liveData = new MutableLiveData();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Posts null when no row has this id.
                Qipu qipu = qipuDao.loadQipuById(id);
                liveData.postValue(qipu);
            }
        });
        return liveData;
    }

    public MutableLiveData<Qipu> getQipuByUuid(String uuid) {
        MutableLiveData liveData = new MutableLiveData();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Qipu qipu = qipuDao.loadQipuByUuid(uuid);
                liveData.postValue(qipu);
            }
        });
        return liveData;
    }

}
