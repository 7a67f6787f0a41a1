/*
 * Runs the requests of the project details screen and reports each result to the view. Every Rx
 * request runs on an IO thread, is observed on the main thread and is added to mSubscribe, so
 * unsubscribe() can cancel whatever is still in flight. A reply with code 0 counts as success and
 * leads to a view callback; any other code shows the reply's msg, and a thrown error shows its
 * message. saveMsg() chains into getDetail() on success, and downLoadFile() uses a Retrofit Call
 * instead of an Rx stream.
 */
package com.jalnedor.kfzs.module.project;

import com.jalnedor.kfzs.entity.CommonBean;
import com.jalnedor.kfzs.entity.ProjectDetailsDean;
import com.jalnedor.kfzs.network.DownloadCallBack;
import com.jalnedor.kfzs.network.NetWork;
import com.jalnedor.kfzs.utils.FileUtils;
import com.jalnedor.kfzs.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsProjectPresenter implements DetailsProjectContract.Presenter{

    private DetailsProjectContract.View mView;
    /**
     * Holds each call's subscription, so unsubscribe() disposes all that are still running.
     */
    private final CompositeDisposable mSubscribe = new CompositeDisposable();

    public DetailsProjectPresenter(DetailsProjectContract.View view) {
        mView = view;
    }

    @Override
    public void unsubscribe() {
        // clear() disposes every added subscription but keeps the container open, so later calls
        // can still add to it; after dispose(), anything added would be disposed at once.
        mSubscribe.clear();
    }

    @Override
    public void getDetail(long id) {
        // Progress is shown before the request, and both the reply handler and the error handler
        // hide it.
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().detail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectDetailsDean>() {
                    @Override
                    public void accept(ProjectDetailsDean s) throws Exception {
                        int code = s.getCode();
                        // Code 0 hands the whole bean to showDetail(); with code 1, for example,
                        // its msg is shown instead.
                        if(code == 0)
                        {
                            mView.showDetail(s);
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null for some throwables, and that value is passed
                        // on unchanged.
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));

    }

    @Override
    public void saveMsg(long projectId, String curApproval, int msgType) {
        // The progress shown here is hidden by both handlers below.
        mView.showProgress();
        mSubscribe.add(NetWork.getHomeApi().saveMsg(projectId,curApproval,msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean s) throws Exception {
                        int code = s.getCode();
                        if(code == 0)
                        {
                            // On success the details are fetched again with the same id so the
                            // view shows the saved state. This also adds the new request to
                            // mSubscribe.
                            getDetail(projectId);
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));
    }

    @Override
    public void downLoadFile(String fileName, File file) {

        // This request is queued as a Call with enqueue() and never added to mSubscribe, so
        // unsubscribe() leaves it running.
        Call<ResponseBody> responseBodyCall = NetWork.getHomeApi().downloadFile(fileName);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful() means an HTTP status from 200 to 299; any other status shows an
                // error and writes nothing.
                if(response.isSuccessful()){
                    LogUtils.d("服务器连接成功并且有文件");
                    // FileUtils writes the response body to the given file; progress reports are
                    // only logged, and the view is not told when writing ends.
                    FileUtils.writeFile2Disk(response,file,new DownloadCallBack() {
                        @Override
                        public void onLoading(long current,long total) {
                            LogUtils.d("----current"+current);
                            LogUtils.d("----total"+total);
                        }
                    });
                }else{
                    mView.showError("下载文件失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the throwable's message is appended to the fixed error
                // text.
                mView.showError("下载文件失败"+t.getMessage());
            }
        });
    }

    @Override
    public void stagnancy(String id, int isStagnate) {
        // A code-0 reply calls tzSucceed(), the same callback reason() uses, so the view cannot
        // tell the two operations apart by callback alone.
        mSubscribe.add(NetWork.getHomeApi().stagnancy(id,isStagnate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean s) throws Exception {
                        int code = s.getCode();
                        if(code == 0)
                        {
                            mView.tzSucceed();
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));
    }

    @Override
    public void reason(String id,String detail) {

        // Sends the detail text for the given id and handles the reply exactly as stagnancy()
        // does.
        mSubscribe.add(NetWork.getHomeApi().reason(id,detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean s) throws Exception {
                        int code = s.getCode();
                        if(code == 0)
                        {
                            mView.tzSucceed();
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));
    }

    @Override
    public void exit(String id) {
        // A code-0 reply calls delSucceed(), the only path in this presenter that reaches that
        // callback.
        mSubscribe.add(NetWork.getHomeApi().exit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean s) throws Exception {
                        int code = s.getCode();
                        if(code == 0)
                        {
                            mView.delSucceed();
                        }else{
                            mView.showError(s.getMsg());
                        }

                        mView.hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                        mView.hideProgress();
                    }
                }));
    }
}
