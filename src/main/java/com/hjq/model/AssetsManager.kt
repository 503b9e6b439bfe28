/*
 * Saves and loads withdrawal contact details per payment channel through SPUtils, each key being
 * the lowercased channel followed by a field suffix; gopay is mapped to gojek in both methods so
 * the two share one record.
 */
package com.hjq.model

import com.hjq.bean.WithdrawInfoBean
import com.hjq.util.SPUtils

object AssetsManager {
    fun getChannelUserInfo(channel: String): WithdrawInfoBean {
        // Example: "GoPay" and "GOJEK" both read gojekname, gojekemail and so on.
        val type = if (channel.lowercase() == "gopay") "gojek" else channel.lowercase()
        val result = WithdrawInfoBean().apply {
            this.name = SPUtils.decodeString("${type}name", "")
            this.email = SPUtils.decodeString("${type}email", "")
            this.phone = SPUtils.decodeString("${type}phone", "")
            this.phoneCode = SPUtils.decodeString("${type}photoCode", "")
        }
        return result
    }

    fun saveChannelUserInfo(withdrawInfoBean: WithdrawInfoBean, channel: String) {
        val type = if (channel.lowercase() == "gopay") "gojek" else channel.lowercase()
        SPUtils.encode("${type}name", withdrawInfoBean.name)
        SPUtils.encode("${type}email", withdrawInfoBean.email)
        SPUtils.encode("${type}phone", withdrawInfoBean.phone)
        SPUtils.encode("${type}photoCode", withdrawInfoBean.phoneCode)
    }
}
