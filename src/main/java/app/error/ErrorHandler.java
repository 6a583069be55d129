/*
 * Maps any Throwable from a network call to an ApiException with a numeric code and text.
 * toApiException tests the throwable against a fixed chain of types, and the first match wins. The
 * matching branch sets the code, a log text msg and the returned text errorMsg. The method then
 * prints the stack trace, logs code and msg, and wraps the original throwable. An HttpException
 * also posts an HttpErrorEvent on the default EventBus.
 */
package app.error;

import android.net.ParseException;
import android.nfc.FormatException;
import android.os.NetworkOnMainThreadException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;

import org.greenrobot.eventbus.EventBus;
import app.events.HttpErrorEvent;
import app.http.HttpConfig;
import com.velsanix.play.utils.LogUtils;
import http.HttpException;

public class ErrorHandler {


    public static ApiException toApiException(Throwable throwable) {
        // These defaults stay for branches that set nothing else: CertPathValidatorException and
        // SSLPeerUnverifiedException keep code 8.
        int code = 8;
        String msg = "连接网络超时";
        // errorMsg is the only text placed in the result. Every branch outside ApiException and
        // SocketTimeoutException leaves it at this network-failure text, while msg only reaches
        // the log.
        String errorMsg = "网络连接失败";
        if (throwable instanceof ApiException) {
            ApiException ex = (ApiException) throwable;
            code = ex.getCode();
            msg = "返回的数据结构data为空或解析失败";
            switch (code) {
                case 1:
                    msg = errorMsg = "返回数据为空或解析失败";
                    break;
                case 6:
                    errorMsg = "返回的数据结构data为空或解析失败";
                    break;
                // Any other code takes the exception's own message first. An entry in
                // HttpConfig.getHeaders() keyed by the code as a decimal string then overrides
                // both texts, for example code 401 is looked up under the key "401".
                default:
                    errorMsg = ex.getMsg();
                    msg = ex.getMsg();
                    // 按错误码查找配置的提示文字
                    HashMap<String, String> headers = HttpConfig.getHeaders();

                    if (headers != null) {
                        if (headers.containsKey(String.valueOf(code))) {
                            msg = headers.get(String.valueOf(code));
                            errorMsg = headers.get(String.valueOf(code));
                        }
                    }
                    break;
            }
        } else if (throwable instanceof HttpException) {
            // Keeps the HTTP status as the code, for example 404, and notifies EventBus
            // subscribers before the generic text is set.
            code = ((HttpException) throwable).code();
            EventBus.getDefault().post(new HttpErrorEvent());
            msg = "网络错误";

        } else if (throwable instanceof JSONException || throwable instanceof ParseException || throwable instanceof JsonParseException) {
            msg = "解析错误";
            code = 1;
        } else if (throwable instanceof ConnectException) {
            code = 3;
            msg = "网络连接失败";
        } else if (throwable instanceof SocketTimeoutException) {
            code = 4;
            errorMsg = "连接网络超时";
        } else if (throwable instanceof UnknownHostException) {
            code = 2;
            msg = "服务器连接失败,请检查网络";
        } else if (throwable instanceof NetworkOnMainThreadException) {
            code = 5;
            msg = "网络请求不能在主线程处理";
        } else if (throwable instanceof SSLHandshakeException) {
            code = 7;
            msg = "证书验证失败";
        } else if (throwable instanceof CertPathValidatorException) {
            msg = "书路径没找到";
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            msg = "无有效的SSL证书";
        } else if (throwable instanceof ClassCastException) {
            msg = "类型转换出错";
            code = 9;
        } else if (throwable instanceof NullPointerException) {
            msg = "数据有空";
            code = 16;
        } else if (throwable instanceof FormatException) {
            msg = "FormatException";
            code = 17;
        } else {
            msg = "未知错误";
            code = 18;
        }

        throwable.printStackTrace();
        LogUtils.logDebug("ExceptionHandler 返回错误: code:" + code + "   msg:" + msg);
        // The original throwable is kept as the cause, so callers can still inspect the underlying
        // failure.
        return new ApiException(throwable, code, errorMsg);
    }


}
