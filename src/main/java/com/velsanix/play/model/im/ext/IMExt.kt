/*
 * Decodes an encoded chat message with the chat room helper's key, optionally gunzips the bytes,
 * and parses the resulting JSON into the requested type with Gson.
 */
package com.velsanix.play.model.im.ext

import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.utils.GzipUtils
import com.velsanix.play.utils.LogUtils
import cipher.CipherUtils

inline fun <reified T> fromJson(content: String, decompress: Boolean = false): T? {
    try {
        LogUtils.logError("Decompress消息Before： $content")

        val byteArray = CipherUtils.decode(content, ChatRoomHelperImpl.instance.encryptKey)

        val info = if (decompress) {
            decompressInfo(byteArray)
        } else {
            String(byteArray)
        }

        LogUtils.logError("Decompress消息After： $info")

        return GsonProvider.getGson().fromJson(info, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any decode, decompression or parse failure gives null, so callers must handle a missing
        // message.
        return null
    }
}

fun decompressInfo(contentByteArray: ByteArray): String {
    // 使用gzip解压缩
    return try {
        GzipUtils.decompress(getByteArray(contentByteArray), "UTF-8")
            ?: String(contentByteArray)
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.logError("解压异常：$contentByteArray")
        String(contentByteArray)
    }
}

private fun getByteArray(contentByteArray: ByteArray?): ByteArray? {
    // Non-gzip input becomes null here instead of being passed through.
    return if (GzipUtils.isGzip(contentByteArray)) {
        contentByteArray
    } else {
        null
    }
}
