/*
 * Walks a folder tree to find readable, non-empty files whose names end with one of a given set of
 * suffixes, and delivers them through RxJava. readFile and readTargetFolderMP4 pick the root and
 * suffix list, filterFiles recurses through directories, and isTargetFileType decides each match.
 * The walk runs on the io scheduler while the Observer is called on the Android main thread.
 */
package com.selvenor.utils

import android.os.Environment
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.JvmStatic

object LocalFileTool {

    const val TAG = "LocalFileTool"
    val picType = arrayOf("image/bmp",
            "image/jpeg",
            "image/png")

    val aviType = arrayOf("video/3gpp",
            "video/x-ms-asf",
            "video/x-msvideo",
            "video/vnd.mpegurl",
            "video/x-m4v",
            "video/quicktime",
            "video/mp4",
            "video/mpeg")

    val volumType = arrayOf("audio/x-mpegurl",
            "audio/mp4a-latm",
            "audio/x-mpeg",
            "audio/mpeg",
            "audio/ogg",
            "audio/x-wav",
            "audio/x-ms-wma")

    @JvmStatic
    val docType = arrayOf(".doc",
            ".docx",
            ".xls",
            ".xlsx",
            ".ppt",
            ".pptx",
            ".pdf")

    val zipType = arrayOf("application/x-gtar",
            "application/x-gzip",
            "application/x-compress",
            "application/zip")

    @JvmStatic
    fun getPdfType() = arrayOf(".pdf")

    val mp4Type = arrayOf(".mp4")
    /**
     * 以rxjava处理文件读取，子线程读取文件，主线程回调结果
     * 过滤不存在，大小为0，不可读取文件
     */
    @JvmStatic
    fun readFile(fileType:Array<out String>, observer: Observer<File>) {
        val sdPath = Environment.getExternalStorageDirectory().path
        // subscribeOn puts the whole recursive walk on an io thread even though it comes after
        // observeOn, which moves only the onNext, onError and onComplete calls to the main thread.
        Observable.just(File(sdPath)).flatMap { t -> LocalFileTool.filterFiles(t, fileType) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer)
    }

    @JvmStatic
    fun readTargetFolderMP4(targetFolder:File, observer: Observer<File>) {
        // If targetFolder is itself a file, it is emitted only when it passes the same checks, for
        // example a non-empty clip.mp4.
        Observable.just(targetFolder).flatMap { t -> LocalFileTool.filterFiles(t, mp4Type) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer)
    }


    //过滤文件，递归读取文件夹
    fun filterFiles(file:File, fileType:Array<out String>):Observable<File> {
        var filteredFileItems:Observable<File>
        //过滤文件夹
        if (file.isDirectory) {
            // listFiles returns null when the folder cannot be listed; the empty fallback makes
            // such a folder emit nothing instead of failing.
            val targetFilesArray = file.listFiles() ?: emptyArray()
            filteredFileItems = Observable.fromArray(*targetFilesArray)
                    .flatMap{ t -> LocalFileTool.filterFiles(t, fileType) }
        } else {
            filteredFileItems = Observable.just(file).filter { t -> t.exists()
                    && t.length() > 0
                    && t.canRead()
                    && isTargetFileType(t.name, fileType)
            }
        }
        return filteredFileItems
    }

    fun isTargetFileType(fileName:String, fileType:Array<out String>):Boolean {

        for (i in fileType) {

            // Matching is a case-sensitive suffix test: with getPdfType, report.pdf matches but
            // REPORT.PDF does not, and an empty fileType array matches nothing.
            if (fileName.endsWith(i)) {
                return true
            }
        }
        return false
    }
}
