/*
 * Fetches an in-app notice configuration, parses it with Gson and hands the text chosen for the
 * device language to a callback. Entries whose project equals the app package name or DEFAULT are
 * filtered by an inclusive version-code range in checkShowNotify, then scanned for an English
 * fallback and a locale match. Nothing is delivered when the JSON is malformed, has no entries, or
 * no text matches.
 */
package com.hjq.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.hjq.base.isValidInt
import com.hjq.base.versionCode
import com.hjq.bean.BaseFirebaseNotify
import com.hjq.bean.FirebaseNotify
import java.util.Locale

object FirebaseInAppNotification {
    /**
     * Returns true only when both bounds are non-empty, pass isValidInt before toInt, and enclose
     * the app's versionCode inclusively; for example, min 10 and max 20 accept 10 through 20 but
     * reject 21.
     */
    private fun checkShowNotify(context: Context, notify: FirebaseNotify): Boolean {
        if (notify.minVersion.isEmpty() || notify.maxVersion.isEmpty()) {
            return false
        }
        if (!notify.maxVersion.isValidInt()) {
            return false
        }
        if (!notify.minVersion.isValidInt()) {
            return false
        }
        val min = notify.minVersion.toInt()
        val max = notify.maxVersion.toInt()
        val currentVersion = context.versionCode()
        if (min <= currentVersion && currentVersion <= max) {
            return true
        }
        return false
    }

    fun checkNotification(
        context: Context,
        block: (String) -> Unit
    ) {
        NotificationRequest.getInstance()
            .checkInAppNoticeConfig(context) {
                val language = context.resources.configuration.locale.toString()
                val lowercaseLanguage = language.lowercase(Locale.getDefault())
                var defaultContent = ""
                var resultContent = ""
                try {
                    val baseFirebaseNotify =
                        Gson().fromJson(it, BaseFirebaseNotify::class.java)
                    if (baseFirebaseNotify == null) {
                        // Gson returns null for empty input, hence this check.
                        return@checkInAppNoticeConfig
                    }
                    if (baseFirebaseNotify.notifies.isNullOrEmpty()) {
                        return@checkInAppNoticeConfig
                    }
                    baseFirebaseNotify.notifies.forEach { notify ->
                        if (notify.project == context.packageName) {
                            if (checkShowNotify(context, notify)) {
                                notify.content.forEach { item ->
                                    if (item.language.contains("en")) {
                                        resultContent = item.text
                                    }
                                    // A locale such as zh_cn matches an item language of zh; later
                                    // matching items overwrite earlier ones.
                                    if (lowercaseLanguage.contains(item.language)) {
                                        defaultContent = item.text
                                    }
                                }
                            }
                        } else if (notify.project == "DEFAULT") {
                            // Checked only while nothing has been picked yet; a project entry
                            // appearing later in the list still overwrites what a DEFAULT entry
                            // set.
                            if (resultContent.isEmpty() && defaultContent.isEmpty()) {
                                if (checkShowNotify(context, notify)) {
                                    notify.content.forEach { item ->
                                        if (item.language.contains("en")) {
                                            resultContent = item.text
                                        }
                                        if (lowercaseLanguage.contains(item.language)) {
                                            defaultContent = item.text
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The locale match wins; the English text is used only when no locale matched.
                    if (defaultContent.isEmpty()) {
                        defaultContent = resultContent
                    }

                    if (defaultContent.isNotEmpty()) {
                        block.invoke(defaultContent)
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON is dropped silently, so block is never called.
                    return@checkInAppNoticeConfig
                }
            }
    }
}
