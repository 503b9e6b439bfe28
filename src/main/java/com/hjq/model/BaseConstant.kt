package com.hjq.model

object BaseConstant {

    /**
     * Cash-only mode: the order page hides the coin row.
     */
    var isCoinGone = false
}
