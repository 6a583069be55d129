/*
 * File helpers: compressImg shrinks an image with Luban on the IO dispatcher, copyUriToFile
 * streams a content Uri into a local file, and trimLeadingSlash strips one leading slash.
 */
package com.velsanix.play.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ActivityStack
import top.zibin.luban.Luban

suspend fun compressImg(file: File): File = withContext(Dispatchers.IO) {
    try {
        // Luban needs a context, which is taken from the current activity; ignoreBy(100) leaves
        // files under 100 KB uncompressed.
        val result = Luban.with(ActivityStack.currentActivity())
            .ignoreBy(100)
            .load(file)
            .get()
        // An empty result or any exception falls back to the original file, so callers get a File
        // instead of an error.
        if (result.isNullOrEmpty()) file else result[0]
    }catch (e:Exception){
        e.printStackTrace()
        LogUtils.logError("压缩图片异常： ${e.message}")
        file
    }
}

fun copyUriToFile(context: Context, uri: Uri, destination: File): File?{
    return try {
        val inputStream= context.contentResolver.openInputStream(uri)
        val outputStream= FileOutputStream(destination)
        inputStream?.use { input ->
            outputStream.use { output ->
                val buffer = ByteArray(1024)
                var length: Int
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while (input.read(buffer).also { length = it } > 0) {
                    output.write(buffer,0,length)
                }
            }
        }
        destination
    }catch (e:Exception){
        e.printStackTrace()
        return null
    }

}

//去除 url 开头的 /
fun String.trimLeadingSlash(): String {
    // Removes only one slash: "//img" becomes "/img".
    return if (startsWith("/")) {
        substring(1)
    } else {
        this
    }
}
