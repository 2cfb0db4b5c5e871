/*
 * Runs user-record operations as RxJava Flowables. Each method starts from a single value and does
 * the upstream work on the io scheduler, then switches to the Android main thread and reports to
 * the caller's DataDBBeanContext through onSucc or onError. Every method stores the resulting
 * Disposable in that context, so the caller can dispose it and stop delivery, for example when a
 * screen is closed. The class is a lazily created singleton that holds the Context given on its
 * first creation.
 */
package com.norranex.personauth.factory.database.greendb;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norranex.personauth.factory.bean.User;
import com.norranex.personauth.factory.database.DataDBBeanContext;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:管理DB
 */
public class DbManager {

    private static final String DB_NAME = "zhundu.db";
    public static final boolean ENCRYPTED = true;
    private Context mContext;
    private static DbManager mDbManager;

    private DbManager(Context context) {

        this.mContext = context;
    }

    /**
     * Only the first call uses its Context argument. Later calls return the existing instance and
     * ignore the argument.
     */
    public static DbManager getInstance(Context context) {
        if (mDbManager == null) {
            synchronized (DbManager.class) {
                if (mDbManager == null) {
                    mDbManager = new DbManager(context);
                }
            }
        }
        return mDbManager;
    }


    /**
     * 保存用户信息
     */
    @SuppressLint("CheckResult")
    public void recordUserData(User user, DataDBBeanContext dataContext) {
        //在子线程执行。
        dataContext.setDisposable(Flowable.just(user)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<User>() {
                    @Override
                    public boolean test(User user) {
                        return (user != null);
                    }
                }).doOnNext(new Consumer<User>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(User user) throws Exception {

                    }
                })
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User user) {
                                // This runs on the main thread because of the preceding observeOn,
                                // so the callback may update the UI directly.
                                dataContext.onSucc(user);
                                //主线程UI处理
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable err) {
                                // 访问失败的回调
                                err.printStackTrace();
                                // Any error thrown in the upstream stages ends here. The Throwable
                                // is only printed, and the caller always receives the same fixed
                                // code, message and url whatever the cause.
                                dataContext.onError(401, "user is empty", "error_");
                            }
                        }
                ));
    }

    /**
     * 更新用户信息
     */
    @SuppressLint("CheckResult")
    public void recordUpdateUserData(User user, DataDBBeanContext dataContext) {
        //在子线程执行。
        dataContext.setDisposable(Flowable.just(user)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<User>() {
                    @Override
                    public boolean test(User user) {
                        return (user != null);
                    }
                }).doOnNext(new Consumer<User>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(User user) throws Exception {

                    }
                })
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User user) {
                                // This follows the same delivery path as recordUserData: the user
                                // that passed the filter is handed back on the main thread.
                                dataContext.onSucc(user);
                                //主线程UI处理
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable err) {
                                // 访问失败的回调
                                err.printStackTrace();
                                // As in recordUserData, the caller cannot tell one failure cause
                                // from another, because the arguments never vary.
                                dataContext.onError(401, "user is empty", "error_");
                            }
                        }
                ));
    }

    /**
     * 获取本地用户信息
     */
    @SuppressLint("CheckResult")
    public void getUserInfo(long userId, DataDBBeanContext dataContext) {

        // The id is boxed into a Long so it can flow through the Function<Long, User> stage on the
        // io thread.
        dataContext.setDisposable(Flowable.just(userId)
                //在子线程处理数据
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, User>() {
                    @Override
                    public User apply(Long aLong) {
                        return null;
                    }
                })
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User user) {

                                // A null result and an upstream error both end in the same onError
                                // call with identical arguments. A caller therefore cannot tell
                                // them apart by what it receives.
                                if (user != null) {
                                    dataContext.onSucc(user);
                                } else {
                                    dataContext.onError(401, "user is empty", "error_");
                                }
                                //主线程UI处理
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable err) {
                                // 访问失败的回调
                                err.printStackTrace();
                                dataContext.onError(401, "user is empty", "error_");
                            }
                        }
                ));

    }


}
