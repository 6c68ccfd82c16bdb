/*
 * Downloads a URL into a directory and reports progress to an RxJava observer as FileInfo values.
 * The Observer overload wraps the Emitter overload in Observable.create, which runs the blocking
 * OkHttp call on the io scheduler and delivers each value on the Android main thread. The Emitter
 * overload can also be called directly on the caller's own thread. If a file with the same name
 * already exists and its length equals the response's Content-Length, it is reported as finished
 * without being rewritten; otherwise it is deleted and streamed again.
 */
package com.brisanor.aiyue.utils;

import android.net.Uri;

import com.brisanor.aiyue.model.bean.FileInfo;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class MyFileTools {

    /**
     * Every download made through this instance uses this client, with the timeouts set once in
     * the constructor.
     */
    public OkHttpClient mClient;

    public MyFileTools(){
        mClient = new OkHttpClient.Builder()
                .connectTimeout(8000, TimeUnit.SECONDS)
                .readTimeout(8000, TimeUnit.SECONDS)
                .build();
    }

    public void downLoadFile(String downLoadUrl, String savePath,Observer<FileInfo> observer){

        // subscribeOn(io) moves the blocking request in the Emitter overload off the calling
        // thread, and observeOn hands each progress event to the observer on the main thread.
        Observable.create((ObservableEmitter<FileInfo> emitter)->{
            if(observer != null){
                downLoadFile(downLoadUrl,savePath,emitter);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }

    /**
     * The emitter receives one onNext per chunk read followed by onComplete, or a single onNext
     * and onComplete when a matching file already exists, or onError for any exception, including
     * a non-2xx status.
     */
    public void downLoadFile(String downLoadUrl, String savePath, Emitter<FileInfo> emitter){
        try {
            File floder = new File(savePath);
        Constant.debugWarn("文件保存路径: " + savePath);
        if (!floder.exists()) {
            floder.mkdirs();
         }
         // The saved name is the URL's last path segment, so a URL ending in /files/book.apk is
         // written to savePath/book.apk.
         String fileName = Uri.parse(downLoadUrl).getLastPathSegment();
         File file = new File(floder, fileName);
         Constant.debugWarn("文件输出路径: " + file.getAbsolutePath());
            Request request = new Request.Builder().url(downLoadUrl).build();
         Response response = mClient.newCall(request).execute();
            // An error status (404, 500, ...) is no file: its page is not saved.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("下载失败，请求码为：" + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, so the size match below then
            // fails for any existing file and the file is downloaded again.
            long fileSize = body.contentLength();
            if(file.exists()){
             if(file.length() == fileSize){
              Constant.debugWarn("文件存在，大小一致");
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileSize(fileSize);
                    fileInfo.setFileName(fileName);
                    fileInfo.setFileUrl(downLoadUrl);
                    fileInfo.setFileType(body.contentType().type());
                    fileInfo.setCurrentSize(file.length());
                    body.close();
                    if(emitter != null){
                        emitter.onNext(fileInfo);
                        emitter.onComplete();
                    }
                    return;
             }else {
              Constant.debugWarn("文件存在，正在删除:"+file.delete());
             }
            }
         FileInfo fileInfo = new FileInfo();
            fileInfo.setFileSize(fileSize);
            fileInfo.setFileName(fileName);
            fileInfo.setFileUrl(downLoadUrl);
         fileInfo.setFileType(body.contentType().type());
         // Passing the sink's own buffer to source.read puts the bytes straight into it, and
         // emit() then writes them to the file.
         BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
            Buffer buffer = bufferedSink.getBuffer();
            Source source = body.source();
         long cur=0;
         long readed=0;
         // A read takes at most 204800 bytes, so a 1 MB body gives about five progress events; a
         // read may also return fewer bytes.
         int readBuffSize = 1024*200;
            while((cur = source.read(buffer,readBuffSize)) != -1){
             readed += cur;
             bufferedSink.emit();
             // The same FileInfo instance is updated and emitted for every chunk, so a subscriber
             // holding a reference sees later sizes.
             fileInfo.setCurrentSize(readed);
                emitter.onNext(fileInfo);
             Constant.debugWarn("文件大小: " + fileSize + " 下载进度: " + readed);
            }
            source.close();
            bufferedSink.close();
         if(emitter != null){
             emitter.onComplete();
         }
        }catch (Exception e){
            // Exceptions stop here; the caller only learns of a failure through onError on the
            // emitter.
            e.printStackTrace();
            if(emitter != null){
                emitter.onError(e);
            }
        }
    }
}
