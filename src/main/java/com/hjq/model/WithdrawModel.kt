package com.hjq.model

import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.bean.Commoditys
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.model2.HttpData
import com.hjq.ui.listener.OnDownListener
import java.io.File

/**
 * The user's withdraw items, as the server last listed them, and their channels' icons.
 */
object WithdrawModel {

    private var items: List<Commoditys> = emptyList()

    /**
     * Loads the items from the server, or uses the loaded ones unless refresh is set.
     */
    fun getBaseWithdrawItem(owner: LifecycleOwner?, refresh: Boolean, listener: OnWithdrawItemListener) {
        if (!refresh && items.isNotEmpty()) {
            listener.withdrawSuccess()
            return
        }
        val type = TypeToken.getParameterized(List::class.java, Commoditys::class.java).type
        EasyHttp.post(owner, "withdraw/items", "{}", type, object : OnHttpListener<HttpData<List<Commoditys>>> {
            override fun onSucceed(result: HttpData<List<Commoditys>>) {
                items = result.data ?: emptyList()
                listener.withdrawSuccess()
            }

            override fun onFail(e: Exception) {
                listener.withdrawFail()
            }
        })
    }

    fun getFirstWithdrawCommodity(): Commoditys? = items.firstOrNull()

    /**
     * The channel's colour as hex without '#', "" for a channel no item has.
     */
    fun getChannelColor(channelName: String): String =
        items.firstOrNull { it.channelName == channelName }?.channelColor ?: ""

    /**
     * Hands the channel's icon file to the listener, fetched from the server the first time.
     */
    fun downChannelIcon(channelName: String, listener: OnDownListener) {
        val config = EasyConfig.getInstance()
        val name = channelName.lowercase()
        val file = File(config.application.cacheDir, "channel_icon/$name.png")
        if (file.exists()) {
            listener.complete(channelName, file.path)
            return
        }
        EasyHttp.download(config.server + "icon/$name.png", file, object : OnHttpListener<File> {
            override fun onSucceed(result: File) = listener.complete(channelName, result.path)

            override fun onFail(e: Exception) {}
        })
    }
}
