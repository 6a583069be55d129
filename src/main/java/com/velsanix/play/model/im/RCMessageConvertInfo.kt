/*
 * Wraps chat-room message fields into one object that travels as an encrypted JSON string. toJson
 * serializes the whole object with Gson and encrypts it with the key from ChatRoomHelperImpl.
 * fromJson reverses this: it decrypts, optionally gunzips through decompressInfo, then parses the
 * result back. Both directions read that helper's key, so the encoding side and the decoding side
 * must hold the same one. Failures never throw: encoding yields an empty string and decoding
 * yields null.
 */
package com.velsanix.play.model.im

import cipher.CipherUtils
import com.velsanix.play.helper.impl.ChatRoomHelperImpl
import com.velsanix.play.utils.GsonProvider
import com.velsanix.play.utils.GzipUtils
import com.velsanix.play.utils.LogUtils

/**
 * Only the secondary constructor is public, so callers must supply messageType and tPsw alongside
 * the other fields.
 */
data class RCMessageConvertInfo private constructor(
    val content: String?,
    val gameId: String?,
    val roomId: String?,
    val userId: String?,
    var userName: String?,
    val nickName: String?,
    val avatarPath: String?,
    val remark: String?,
    val to: String? = null//接受消息方userId
) {
    // fallback for messageType when it is not set
    private val messagaType: Int? = null

    var uuid : String? =null
        private set

     var messageType :Int? = null
         get() = field ?: messagaType

    var tPsw : String? =null

    constructor(
        content: String?,
        gameId: String?,
        messageType: Int?,
        roomId: String,
        userId: String?,
        userName: String,
        nickName: String?,
        avatarPath: String?,
        remark: String?,
        to: String? = null,
        tPsw:String? = null
    ) : this(
        content,
        gameId,
        roomId,
        userId, userName, nickName,
        avatarPath, remark, to
    ) {
        // These are assigned after delegation because they are body properties, not parameters of
        // the primary constructor.
        this.messageType = messageType
        this.tPsw = tPsw
    }


    fun toJson(): String {
        var sendContent =""
        //加密
        try {
            sendContent = CipherUtils.encrypt(GsonProvider.getGson().toJson(this), ChatRoomHelperImpl.getInstance().encryptKey)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return sendContent
    }

    companion object {
        fun fromJson(content: String,decompress:Boolean =false): RCMessageConvertInfo? {
            var info: RCMessageConvertInfo?
            try {
                LogUtils.logError("Decompress消息Before： $content")
                val decodeByteArray = CipherUtils.decrypt(content, ChatRoomHelperImpl.getInstance().encryptKey)
                // With decompress false, the decrypted bytes are read directly as UTF-8 text.
                val decompressMessageContent = if (decompress){
                    //解压
                    decompressInfo(decodeByteArray)
                } else String(decodeByteArray, Charsets.UTF_8)
                LogUtils.logError("Decompress消息After： $decompressMessageContent")
                // Gson fills the fields reflectively, so any key missing from the JSON leaves that
                // property null.
                info= GsonProvider.getGson()
                    .fromJson(decompressMessageContent, RCMessageConvertInfo::class.java)
            }catch (e:Exception){
                e.printStackTrace()
                info=null
            }
            return info
        }

        fun decompressInfo(contentByteArray: ByteArray): String {
            var contentStr: String?
            try {
                // Bytes without a gzip header are passed as null. A null result falls back to
                // reading the raw bytes as UTF-8, as does any exception below, so a string is
                // always returned.
                contentStr =
                    GzipUtils.decompress(if (GzipUtils.isGzip(contentByteArray)) contentByteArray else null,"UTF-8")?:  String(
                        contentByteArray,
                        Charsets.UTF_8
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.logError("解压异常：$contentByteArray")
                contentStr = String(contentByteArray, Charsets.UTF_8)
            }
            return contentStr
        }
    }
}
