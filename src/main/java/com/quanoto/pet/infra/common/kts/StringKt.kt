/*
 * String helpers for hashing, Base64 encoding, stripping Markdown, validating phone and flight
 * numbers, formatting durations, reading assets, and clipboard or browser actions through
 * App.getContext(). Most catch exceptions and return an empty string, false, zero or a default
 * instead of throwing. The Markdown cleaners chain regex replacements; replaceLinkx applies
 * replaceRef, replaceReplace and replaceLinks in that order.
 */
package com.quanoto.pet.infra.common.kts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.quanoto.pet.infra.common.App
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest

public fun String.md5(): String = try {
    val bytes = MessageDigest.getInstance("MD5")
        .digest(this.toByteArray())
    val builder = StringBuilder()
    for (b in bytes) {
        // OR-ing with 0x100 forces three hex digits so that substring(1, 3) keeps a leading zero:
        // byte 0x0a becomes "10a" and then "0a". The result is 32 lowercase hex characters.
        builder.append(Integer.toHexString(b.toInt() and 0xff or 0x100).substring(1, 3))
    }
    builder.toString()
} catch (e: Exception) {
    ""
}

/**
 * Matches ![alt](url), capturing the URL in group 1, or a bare ![alt] with no URL. The lazy
 * quantifiers stop at the first closing bracket or parenthesis.
 */
public val pattern: Regex = "!\\[.*?\\]\\((.*?)\\)|!\\[.*?\\]".toRegex()
public fun String.replaceImages(): String {
    return this.replace(pattern, "")
}

/**
 * Replaces each image match with text; with the default empty text it acts like replaceImages.
 */
public fun String.replaceImagesWithText(text: String = ""): String {
    return this.replace(pattern, text)
}

/**
 * Prepends a data URI header to the receiver unchanged, so "abc" with "image/png" gives
 * "data:image/png;base64,abc".
 */
public fun String.appendBase64Header(mimeType: String): String {
    return "data:$mimeType;base64,$this"
}

public fun String.isHttpUrl(): Boolean {
    return this.startsWith(prefix = "http://") || this.startsWith(prefix = "https://")
}

public fun String.isChinaPhoneLegal(): Boolean {
    // Accepts exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more. Spaces
    // or a country prefix make it fail.
    val regex = "^1[3-9]\\d{9}$".toRegex()
    return regex.matches(this)
}

/**
 * 删除字符串开头和结尾
 * [original] 原始字符串
 * [start] 开头要删除的字符串
 * [end] 结尾要删除的字符串
 */
public fun String.removeStartAndEnd(original: String, start: String, end: String): String {
    // 从字符串开头和结尾移除特定的字符串
    var processedOutput = original
    // Each side is removed at most once: "--a--" with start "-" and end "-" gives "-a-".
    if (processedOutput.startsWith(start)) {
        processedOutput = processedOutput.removePrefix(start)
    }
    if (processedOutput.endsWith(end)) {
        processedOutput = processedOutput.removeSuffix(end)
    }
    return processedOutput
}

public fun String.contentToBase64(context: Context): String {
    try {
        if (this.startsWith("content://")) {
            return Uri.parse(this).uriToBase64(context)
        } else if (this.startsWith("file://")) {
            val filePath = Uri.parse(this).path!!
            return File(filePath).fileToBase64()
        } else {
            return File(this).fileToBase64()
        }
    } catch (e: Exception) {
    }
    return ""
}

/**
 * Asks the content resolver for the parsed URI's type. It falls back to application/octet-stream
 * when the resolver returns null or throws.
 */
public fun String.mimeType(context: Context): String {
    try {
        return context.contentResolver.getType(Uri.parse(this))
            ?: "application/octet-stream"
    } catch (e: Exception) {
    }
    return "application/octet-stream"
}

public fun String.base64(): String {
    try {
        val bytesJson = this.toByteArray(charset = Charset.forName("UTF-8"))
        // Base64.DEFAULT inserts line breaks in long output and ends with a newline, unlike the
        // NO_WRAP output of fileToBase64.
        val base64Json = Base64.encodeToString(bytesJson, Base64.DEFAULT)
        return base64Json
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * 将 "major.minor.build" 形式的版本号转换为 Long
 */
public fun String.toVersionLong(): Long {
    // Packs the parts into three decimal digits each: "2.15.7" gives 2*1000000 + 15*1000 + 7 =
    // 2015007. Fewer than three parts, or a non-numeric part, returns 0. Parts past the third are
    // ignored.
    val versions = this.split(".")
    try {
        if (versions.size >= 3) {
            val build = versions[2].toLong() //build version
            val minor = versions[1].toLong() * 1000 //minor version
            val major = versions[0].toLong() * 1000 * 1000 //major version
            return minor + major + build
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0L
}

public fun String?.getQueryParam(key: String, defaultValue: String = ""): String {
    if (!this.isNullOrEmpty()) {
        val uri = Uri.parse(this)
        try {
            val value = uri.getQueryParameter(key)
            if (value != null) {
                return value
            }
        } catch (e: Exception) {
        }
    }
    return defaultValue
}

public fun String?.notNull(): String {
    return if (this == null) {
        ""
    } else {
        this
    }
}

public fun String.replaceLinks(): String {
    val regex = "\\[([^\\]]+)\\]\\(([^)]+)\\)".toRegex()
    return this.replace(regex) { matchResult ->
        val groupValues = matchResult.groupValues
        val linkPart = groupValues[1]
        linkPart
    }
}

public fun String.replaceLinkx(): String {
    return this.replaceRef()
        .replaceReplace()
        .replaceLinks()
}

public fun String.replaceRef(): String {
    val regex = "\\[([^\\]]+)\\]\\(@ref\\)".toRegex()
    return this.replace(regex) { "" }
}

public fun String.replaceReplace(): String {
    // The greedy .* extends each match to the last closing parenthesis on that line.
    val regex = "\\[\\]\\(@replace=.*\\)".toRegex()
    return this.replace(regex) { "" }
}

public fun String.replaceMD(): String {
    var result = this
    listOf(
        "#+".toRegex(),
        "((?<!\\\\)`{3}[\\s\\S]+?(?<!\\\\)`{3}([ \\t\\n]*)(?!\\S))".toRegex(),
        "(?<!\\\\)`{3}[\\s\\S]*".toRegex(),
        "[\\s\\S]*(?<!\\\\)`{3}([ \\t\\n]*)(?!\\S)".toRegex(),
        "(\\|.+\\|\\n?)+".toRegex(),
        "(?<!`)\\|(?!`).*".toRegex(),
        "\\|\\n[^|]|\\|\\n$".toRegex(),
        "\\[\\]\\(@replace=.*\\)".toRegex(),
        "\\[([\\s\\S]*?)\\]\\((.*?)\\)".toRegex(),
        "\\[[\\s\\S]*?".toRegex(),
        "\\]\\(".toRegex(),
        "\\](?!\\()".toRegex(),
        ".*?\\)".toRegex()
    ).forEach {
        result = result.replace(it) { "" }
    }
    // (?s) lets the dot cross newlines, so bold text spanning lines is unwrapped too; "**a**"
    // becomes "a".
    return result.replace("(?s)\\*\\*(.+?)\\*\\*".toRegex(), "$1")
}

public fun String.isFlightNumber(): Boolean {
    // Requires exactly two uppercase letters and then four digits. "AB1234" passes, while
    // lowercase letters or three digits fail.
    val regex = "^[A-Z]{2}\\d{4}$".toRegex()
    return regex.matches(this)
}

/**
 * Prints sample results. "Ab2234" is false because its second letter is lowercase, and
 * "1234".commandID() is empty because splitting on spaces gives one part, not five.
 */
public fun main() {
    val s = "aaaaa[1,2,3](@ref)".replaceLinkx()
    println(s)
    val s1 = "aaaaa[\u767e\u5ea6\u767e\u79d1](https://bk.baidu.com)".replaceLinkx()
    println(s1)
    val flightNumber = "Ab2234".isFlightNumber()
    println(flightNumber)
    val s2 = "1234".commandID()
    println(s2)
    val containsChinese = containsChinese("asdfaf")
    println(containsChinese)
    val containsChinese1 = containsChinese("saf\u4f60\u597d")
    println(containsChinese1)
    val containsChinese2 = containsChinese("\u4f60\u597d")
    println(containsChinese2)
}

public fun String.copyToClipboard(label: String = "label") {
    // Empty text is ignored; otherwise it replaces the primary clip under the given label.
    if (this.isEmpty()) return

    val clipboard =
        App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, this)
    clipboard.setPrimaryClip(clip)
}

public fun String.openBrowser() {
    if (this.isEmpty()) return

    val intent = Intent()
    intent.action = "android.intent.action.VIEW"
    val url = Uri.parse(this)
    intent.data = url
    // 新建一个栈的start 模式,不然闪退...
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Nothing here catches ActivityNotFoundException, so it reaches the caller when no app can
    // handle the URI.
    App.getContext().startActivity(intent)
}

public fun resId2String(id: Int): String {
    return App.getContext().getString(id)
}

/**
 * Formats as hours:minutes:seconds, padding each part to two digits: 3725 gives 01:02:05. Hours
 * are not capped, so 360000 gives 100:00:00.
 */
public fun formatCSeconds(seconds: Int): String {
    val h = seconds / 3600
    val m = (seconds - (h * 3600)) / 60
    val s = (seconds - (h * 3600) - (m * 60))
    var result = if (h < 10) "0" else ""
    result += "$h:"
    result = if (m < 10) "${result}0" else result
    result += "$m:"
    result = if (s < 10) "${result}0" else result
    result += "$s"
    return result
}

/**
 * Long overload with the same arithmetic and padding as the Int version.
 */
public fun formatCSeconds(seconds: Long): String {
    val h = seconds / 3600
    val m = (seconds - (h * 3600)) / 60
    val s = (seconds - (h * 3600) - (m * 60))
    var result = if (h < 10) "0" else ""
    result += "$h:"
    result = if (m < 10) "${result}0" else result
    result += "$m:"
    result = if (s < 10) "${result}0" else result
    result += "$s"
    return result
}

/**
 * Formats milliseconds as mm:ss after a remainder by one hour: 3725000 ms gives 02:05.
 * Milliseconds below a second are dropped.
 */
public fun formatMSecond(duration: Int): String {
    var result = ""
    val ms = duration % (3600 * 1000)
    val m = ms / 1000 / 60
    val ss = (ms / 1000) - m * 60
    result += if (m < 10) "0" else ""
    result += "$m:"
    result = if (ss < 10) "${result}0" else result
    result += "$ss"
    return result
}

public fun String.commandID(): String {
    val makeUpList = this.split(" ")
    if (makeUpList.size != 5) {
        return ""
    }

    val wsURL = makeUpList[1]
    val flightNumer = makeUpList[2]
    if (!wsURL.isHttpUrl() || !flightNumer.isFlightNumber()) {
        return ""
    }

    val id = makeUpList[3]
    return id
}

/**
 * Looks for any character in the range U+4E00 to U+9FA5; null or empty input returns false.
 */
public fun containsChinese(input: String?): Boolean {
    val chinesePattern = "[\\u4e00-\\u9fa5]".toRegex()
    if (input.isNullOrEmpty()) return false
    return input.contains(regex = chinesePattern)
}

/**
 * Opens the receiver as a path inside the app's assets and returns null if it can't be opened. The
 * caller owns the stream and must close it.
 */
public fun String.readAssetsInputStream(): InputStream? {
    try {
        return App.getContext().assets.open(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

public fun String.readAssetsFile(): String {
    // Unlike readAssetsInputStream, a missing asset throws to the caller; use closes the reader
    // after reading all of its text.
    return App.getContext().assets.open(this).bufferedReader().use { it.readText() }
}

public fun String.toAssetsPath(): String {
    return "file:///android_asset/$this"
}
