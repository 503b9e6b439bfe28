package com.hjq.model

import android.content.Context
import app.common.ClientInfo
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

/**
 * Fetches the in-app notice config of the user's market and app ("notice/<country>_<package>.json").
 */
class NotificationRequest private constructor() {

    fun checkInAppNoticeConfig(context: Context, block: (String) -> Unit) {
        val url = ClientInfo.replacePlaceholders(EasyConfig.getInstance().server + "notice/123abc456.json")
        EasyHttp.get(url, object : OnHttpListener<String> {
            override fun onSucceed(result: String) = block(result)

            override fun onFail(e: Exception) {}
        })
    }

    companion object {
        private val instance = NotificationRequest()

        @JvmStatic
        fun getInstance() = instance
    }
}
