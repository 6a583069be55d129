/*
 * Logs each connection status change, maps it through IMManager.toConnectStatusEvent and posts the
 * resulting ConnectStatusEvent on EventBus, unless the mapping returns null.
 */
package com.velsanix.play.im

import com.velsanix.play.event.ConnectStatusEvent
import com.velsanix.play.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import org.apache.log4j.Logger

/**
 * 接收连接状态变化
 */
class ConnectionStatusReceiver : IRongCoreListener.ConnectionStatusListener {

    private val logger = Logger.getLogger(ConnectionStatusReceiver::class.java)

    override fun onChanged(connectionStatus: ConnectionStatus?) {
        LogUtils.logError("status: $connectionStatus")
        logger.info("ConnectionStatus：$connectionStatus")
        connectionStatus?.let {
            // For kick, bad-token and blocked statuses, the mapper itself shows a toast and posts
            // a LogoutEvent while returning null, so nothing more is posted here.
            IMManager.toConnectStatusEvent(it)?.let { event: ConnectStatusEvent ->
                EventBus.getDefault().post(event)
            }
        }
    }

}
