/*
 * Sends Runnables to one of three Handler slots: initialize binds slot 0 to the main looper, and
 * slots 1 and 2 each get their own low-priority HandlerThread the first time they are requested.
 * post, postDelayed, removeCallbacks and runningOn all find their handler through getHandler.
 * execTask runs a job on a worker slot and then posts its callback to slot 0. initialize must run
 * before anything uses slot 0; otherwise getHandler fills that slot with a new thread named
 * thread_ui, and runOnUiThread called off the main thread reads an empty slot.
 */
package com.quamelia.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.security.InvalidParameterException;

public class ThreadManager {
    public static final int THREAD_UI = 0;
    public static final int THREAD_BACKGROUND = 1;
    public static final int THREAD_TASK = 2;
    private static final Handler[] HANDLER_LIST = new Handler[3];
    private static final int LAST_THREAD_INDEX = 2;
    private static final String[] THREAD_NAME_LIST = {"thread_ui", "thread_background", "thread_task"};

    private static ThreadManager mInstance;

    public ThreadManager getInstance(){
        if(mInstance==null){
            mInstance = new ThreadManager();
        }
        return mInstance;
    }

    private ThreadManager(){}

    public static void initialize() {
        HANDLER_LIST[THREAD_UI] = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts with zero delay, so the runnable is queued and runs later even when the caller is
     * already on the target thread.
     */
    public static void post(int thread, Runnable runnable) {
        postDelayed(thread, runnable, 0L);
    }

    public static void postDelayed(int thread, Runnable runnable, long delayed) {
        getHandler(thread).postDelayed(runnable, delayed);
    }

    /**
     * Removes only pending posts of this exact Runnable instance. The wrapper Runnables created
     * inside execTask cannot be removed this way.
     */
    public static void removeCallbacks(int thread, Runnable runnable) {
        getHandler(thread).removeCallbacks(runnable);
    }

    /**
     * Rejects any index outside 0 to 2. The lock on the array plus the second null check stop two
     * racing callers from starting two threads for one slot. HandlerThread.getLooper waits until
     * the new thread's looper exists.
     */
    public static Handler getHandler(int thread) {
        if (thread < THREAD_UI || thread > LAST_THREAD_INDEX) {
            throw new InvalidParameterException();
        }

        if (HANDLER_LIST[thread] == null) {
            synchronized (HANDLER_LIST) {
                if (HANDLER_LIST[thread] == null) {
                    HandlerThread handlerThread = new HandlerThread(THREAD_NAME_LIST[thread]);
                    if (thread != THREAD_UI) {
                        handlerThread.setPriority(Thread.MIN_PRIORITY);
                    }
                    handlerThread.start();
                    Handler handler = new Handler(handlerThread.getLooper());
                    HANDLER_LIST[thread] = handler;
                }
            }
        }
        return HANDLER_LIST[thread];
    }

    /**
     * If the slot has no handler yet, this check starts its thread first.
     */
    public static boolean runningOn(int thread) {
        return getHandler(thread).getLooper() == Looper.myLooper();
    }

    /**
     * Runs the runnable inline when already on the main thread, and otherwise posts it to slot 0.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runningOnUiThread()) {
            runnable.run();
        } else {
            HANDLER_LIST[THREAD_UI].post(runnable);
        }
    }

    public static boolean runningOnUiThread() {
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    public static abstract class ThreadTask<T> {
        public abstract T exec();
    }

    public static abstract class ThreadTaskCallback<T> {
        public abstract void callback(T result);
    }

    @SuppressWarnings("unchecked")
    public static <T> void execTask(final ThreadTask<T> background, final ThreadTaskCallback<T> callback) {
        execTask(THREAD_BACKGROUND, background, callback);
    }

    /**
     * exec runs on the chosen slot's thread, and its result, even null, is passed to callback on
     * slot 0. The two-argument overload uses the background slot.
     */
    public static <T> void  execTask(int thread, final ThreadTask<T> background, final ThreadTaskCallback<T> callback) {
        ThreadManager.post(thread, new Runnable() {
            @Override
            public void run() {
                final T result = background.exec();
                ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(result);
                    }
                });
            }
        });
    }
}
