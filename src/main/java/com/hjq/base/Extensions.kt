/*
 * Two small helpers: an integer-parse check for strings and the installed app's version code.
 */
package com.hjq.base

import android.content.Context

fun String.isValidInt(): Boolean = toIntOrNull() != null

@Suppress("DEPRECATION")
fun Context.versionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode
