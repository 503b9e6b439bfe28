/*
 * Data holders for the notice config. Every parameter has a default, so each class also gets a
 * no-argument constructor and missing keys leave empty values.
 */
package com.hjq.bean

/**
 * The in-app notice config: {"notifies": [...]}.
 */
class BaseFirebaseNotify(val notifies: List<FirebaseNotify> = emptyList())

/**
 * One notice for a package ("DEFAULT" for any) and an inclusive version-code range.
 */
class FirebaseNotify(
    val project: String = "",
    val minVersion: String = "",
    val maxVersion: String = "",
    val content: List<NotifyContent> = emptyList()
)

/**
 * One translation of a notice's text, chosen by its language.
 */
class NotifyContent(val language: String = "", val text: String = "")
