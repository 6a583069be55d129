package com.velsanix.play.im

import io.rong.imlib.RongIMClient

/** 连接回调 */
interface ConnectListener {
    //连接成功
    fun onSuccess(p0: String?)

    // RC_PARAMETER_ERROR                   if 无效参数
    // RC_BIZ_ERROR_INVALID_TOKEN           如果传入的Token非法
    // RC_BIZ_ERROR_CLIENT_NOT_INIT         如果没有调用SDK的 Init 方法,或者App进程的Context为空,或者App进程为空
    // RC_USER_BLOCKED                      如果该用户ID已经被屏蔽
    // RC_REDIRECT                          如果重定向(即该用户ID从其他 IP登陆或者该用户ID属于私有云域名的，需要重定向到私有云对应的导航服务器)
    // RC_CONNECTION_EXIST                  如果该用户ID已经连接或者正在连接，则不需要重复连接
    // RC_NET_UNAVAILABLE                   如果网络未连接，请检查网络状态
    // RC_MSG_RESP_TIMEOUT                  如果连接消息超时
    fun onError(p0: RongIMClient.ConnectionErrorCode?)
}
