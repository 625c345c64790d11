/*
 * Writes log records to the Xlog native appender and finds the log files that cover a time range.
 * init must run first: it stores the config, sets the level threshold and opens the appender, and
 * close, flushLog, setColorLevel and findLogFiles read the lateinit config or xlog it sets. write
 * and log both drop records below the volatile level, turn Android Log priorities into Xlog's 1 to
 * 6 scale, cap the message, append any stack trace and call the static Xlog.logWrite3.
 * findLogFiles gathers matching .xlog files from the log directory and, when asked, .mmap3 files
 * from the cache directory.
 */
package com.tencent.tddiag.logger.proguard

import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import app.io.SuffixFilenameFilter
import com.tencent.mars.xlog.Xlog
import com.tencent.tddiag.logger.ITDLog
import com.tencent.tddiag.logger.TDLog
import com.tencent.tddiag.logger.TDLogConfig
import com.tencent.tddiag.logger.TDLogInfo
import com.tencent.tddiag.logger.impl.ILogInstance
import com.tencent.tddiag.util.RequestUtil
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlin.text.Charsets

open class XlogLogger : ITDLog {
    lateinit var config: TDLogConfig

    /**
     * This is the lowest Android Log priority that write and log accept. It is volatile so that a
     * change made by setColorLevel on one thread is seen by loggers on other threads.
     */
    @Volatile
    var level = 0

    /**
     * close and flushLog lock on this map while visiting its values, and both treat every value as
     * an ILogInstance.
     */
    val instances = ArrayMap<Any, Any>()
    lateinit var xlog: Xlog
    override fun close() {
        xlog.appenderClose()
        synchronized(instances) {
            // The loop runs over a snapshot of the values, so changes made to the map during the
            // loop do not disturb it.
            val copy: List<Any> = ArrayList(instances.values)
            for (instance in copy) {
                (instance as ILogInstance).close()
            }
        }
    }

    override fun write(logInfo: TDLogInfo) {
        // The comparison uses Android priorities. For example, with level set to Log.INFO (4), a
        // Log.DEBUG (3) record is dropped.
        if (logInfo.level < level) {
            return
        }
        // android.util.Log level to Xlog level
        val logLevel: Int
        // Android priorities 2 to 7 map onto Xlog levels 1 to 6, so Log.WARN (5) becomes 4. Any
        // other value falls to 0.
        logLevel = when (logInfo.level) {
            Log.VERBOSE -> 1
            Log.DEBUG -> 2
            Log.INFO -> 3
            Log.WARN -> 4
            Log.ERROR -> 5
            Log.ASSERT -> 6
            else -> 0
        }
        val rawMessage = logInfo.message
        val message: String = if (rawMessage == null) {
            ""
        } else {
            // The cut happens before the stack trace is appended, so the trace does not count
            // against the 15360 limit.
            RequestUtil.cutToByteLimit(15360, rawMessage)
        }
        val throwable = logInfo.throwable
        val msg = if (null == throwable) {
            message
        } else {
            // The newline is added only when there is message text, so a null or empty message
            // yields just the formatted trace.
            message + (if (message.isNotEmpty()) "\n" else "") + ThrowableFormatter.format(throwable)
        }
        Xlog.logWrite3(
            0,
            logLevel,
            logInfo.tag,
            null,
            null,
            logInfo.threadName,
            processId,
            logInfo.threadId,
            mainThreadId,
            logInfo.timestamp,
            msg
        )
    }

    /**
     * Works like write, except that the thread id and name come from the calling thread and 0 is
     * passed in the timestamp slot.
     */
    override fun log(logLevel: Int, tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel < level) {
            return
        }
        // android.util.Log level to Xlog level
        val xLogLevel: Int
        xLogLevel = when (logLevel) {
            Log.VERBOSE -> 1
            Log.DEBUG -> 2
            Log.INFO -> 3
            Log.WARN -> 4
            Log.ERROR -> 5
            Log.ASSERT -> 6
            else -> 0
        }
        val threadId = Thread.currentThread().id
        val threadName = Thread.currentThread().name

        val msg = if (message == null) {
            ""
        } else {
            RequestUtil.cutToByteLimit(15360, message)
        }
        val fullMsg = if (throwable == null) {
            msg
        } else {
            msg + (if (msg.isNotEmpty()) "\n" else "") + ThrowableFormatter.format(throwable)
        }
        Xlog.logWrite3(
            0,
            xLogLevel,
            tag,
            null,
            null,
            threadName,
            processId,
            threadId,
            mainThreadId,
            0,
            fullMsg
        )
    }

    /**
     * Call this before any method that reads config or xlog; otherwise Kotlin throws
     * UninitializedPropertyAccessException on the lateinit access.
     */
    fun init(config: TDLogConfig) {
        this.config = config
        level = config.logLevel
        xlog = Xlog()
        xlog.appenderOpen(
            0,
            0,
            config.cacheDir,
            config.logDir,
            config.namePrefix,
            0,
            null
        )
        xlog.setConsoleLogOpen(0L, config.consoleLogOpen)
        xlog.setMaxFileSize(0, config.maxFileSize)
        // Days become seconds in Long arithmetic, so 7 days gives 604800. Converting to Long first
        // keeps large day counts from overflowing Int.
        xlog.setMaxAliveTime(0, config.maxAliveDays.toLong() * 86400L)
        xlog.setMaxAliveFileSize(0, config.maxAliveFileSize)
    }

    override fun flushLog() {
        xlog.appenderFlush(0, true)
        synchronized(instances) {
            for (instance in instances.values) {
                (instance as ILogInstance).flushLog()
            }
        }
    }

    override fun getLogFiles(start: Long, end: Long): List<File> {
        // The two-argument form never includes .mmap3 cache files; the three-argument form passes
        // isAll through as hasMmap.
        return findLogFiles(start, end, false)
    }

    override fun getLogFiles(start: Long, end: Long, isAll: Boolean): List<File>? {
        return findLogFiles(start, end, isAll)
    }

    override fun getPubKey(): String? {
        return null
    }

    override fun printDiagnoseLog(
        tag: String?, message: String?, throwable: Throwable?
    ) {
        // Records with a throwable go out at WARN and the others at DEBUG. Both still pass the
        // level filter in log.
        if (throwable == null) {
            log(Log.DEBUG, tag, message, null)
        } else {
            log(
                Log.WARN, tag, message, throwable
            )
        }
    }

    override fun setColorLevel(level: Int) {
        // min lets callers lower the threshold below the configured level but never raise it. With
        // config.logLevel 4, setColorLevel(2) gives 2 and setColorLevel(6) gives 4.
        this.level = Math.min(config.logLevel, level)
        TDLog.logger.log(
            Log.DEBUG,
            "TDLog.XLogImpl",
            "setColorLevel level=$level curLogLevel=${this.level}",
            null
        )
    }

    /**
     * start and end are epoch seconds, hence the multiplication by 1000 for Calendar. The
     * formatted strings appear only in the debug message.
     */
    fun findLogFiles(start: Long, end: Long, hasMmap: Boolean): ArrayList<File> {
        val start1 = Calendar.getInstance()
        start1.timeInMillis = start * 1000L
        val startTimeStr =
            SimpleDateFormat("yyyyMMdd HH:mm:ss").format(start1.time)
        val end1 = Calendar.getInstance()
        end1.timeInMillis = end * 1000L
        val endTimeStr =
            SimpleDateFormat("yyyyMMdd HH:mm:ss").format(end1.time)
        TDLog.logger.log(
            Log.DEBUG,
            "TDLog.XLogImpl",
            "getLogFiles time: [$startTimeStr - $endTimeStr] process: [null]",
            null
        )

        val foundFiles = ArrayList<File>()
        val xlogFile = File(config.logDir)
        if (xlogFile.isDirectory) {
            foundFiles.addAll(collectLogFiles(
                xlogFile,
                start,
                end,
                null,
                true
            )
            )
        }
        if (hasMmap) {
            val mmapFile = File(config.cacheDir)
            if (mmapFile.isDirectory) {
                val files = mmapFile.listFiles(SuffixFilenameFilter(".mmap3"))
                val mmapFiles = if (files.isNullOrEmpty()) {
                    mutableListOf()
                } else {
                    val mmapFiles = mutableListOf<File>()
                    for (file in files) {
                        if (!file.isFile) {
                            continue
                        }
                        // Cache files match by last-modified time in seconds over start <= t <
                        // end, so a file modified exactly at end is left out.
                        val fileTime: Long = file.lastModified() / 1000L
                        if (start <= fileTime && fileTime < end) {
                            mmapFiles.add(file)
                        }
                    }
                    mmapFiles
                }
                foundFiles.addAll(mmapFiles)
            }
        }

        // 公钥日志输出
        val pubKey = getPubKey()
        // This block runs only when getPubKey returns a non-empty key, which takes a subclass
        // override because this class returns null. The hash file is written into the cache
        // directory but is not added to the returned list.
        if (foundFiles.isNotEmpty() && !pubKey.isNullOrEmpty()) {
            val keyFile = File(config.cacheDir, "tdoslog_pubkey_hash.txt")
            try {
                FileWriter(keyFile).use { fw ->
                    var keyByte = pubKey.toByteArray(Charsets.UTF_8)
                    try {
                        val md = MessageDigest.getInstance("MD5")
                        keyByte = md.digest(keyByte)
                    } catch (e: NoSuchAlgorithmException) {
                        // Wrapping this as IOException lets the single catch below log it. A
                        // failure here does not stop the found files from being returned.
                        throw IOException(e)
                    }
                    // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 digest
                    // is written as 32 characters.
                    fw.write(keyByte.joinToString("") { "%02x".format(it) })
                }
            } catch (e: IOException) {
                TDLog.logger.log(
                    Log.DEBUG,
                    "TDLog.XLogImpl",
                    "add pub key fail",
                    e
                )
            }
        }

        return foundFiles
    }

    open inner class StubLogInstance : ILogInstance {
        override fun close() {
            throw NullPointerException()
        }

        override fun flushLog() {
            throw NullPointerException()
        }

        override fun write(logInfo: TDLogInfo) {
            throw NullPointerException()
        }

        override fun log(level: Int, tag: String?, msg: String?, throwable: Throwable?) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Both ids are computed once when the class loads and are sent with every record.
         */
        @JvmField
        val processId: Int = Process.myPid()

        @JvmField
        val mainThreadId: Long = Looper.getMainLooper().thread.id

        private val regex: Pattern = Pattern.compile("^[A-Za-z_]\\w*$")

        /**
         * Recursion goes one level deep: subdirectories of the root are scanned with isRootDir
         * false, so any directories below them are skipped.
         */
        @JvmStatic
        fun collectLogFiles(
            dir: File, start: Long, end: Long, process: String?, isRootDir: Boolean
        ): List<File> {
            val files = dir.listFiles()
            if (files.isNullOrEmpty()) {
                return emptyList()
            }
            val logFiles = ArrayList<File>()
            for (file in files) {
                if (file.isDirectory) {
                    if (isRootDir) {
                        val subProcess: String = file.name
                        logFiles.addAll(
                            collectLogFiles(
                                dir = file, start = start, end = end,
                                process = if (TextUtils.isEmpty(process)) null else "$subProcess@$process",
                                isRootDir = false
                            )
                        )
                    }
                } else if (file.isFile) {
                    val fileName = file.name
                    // index > 0 requires a non-empty name before ".xlog". That part is split on
                    // "_": the first piece must equal process when one is given, and the second is
                    // parsed as the hour.
                    val index = fileName.lastIndexOf(".xlog")
                    var match = false
                    if (index > 0) {
                        val content = fileName.substring(0, index).split("_")
                        if (content.size >= 2
                            && (TextUtils.isEmpty(process) || TextUtils.equals(content[0], process))
                        ) {
                            val date = string2Date(content[1])
                            if (date != null) {
                                // a file covers the hour starting at the time in its name
                                val calendar = Calendar.getInstance()
                                calendar.setTime(date)
                                // A file whose name gives hour start T covers T up to T+3600. A
                                // query with start T+1800 and end T+7200 overlaps it, but end T
                                // does not, because end must exceed fileStart.
                                calendar.add(Calendar.HOUR, 1)
                                val fileStart = date.time / 1000L
                                val fileEnd = calendar.time.time / 1000
                                match = (start < fileEnd && end > fileStart)
                            }
                        }
                    }
                    val msg = ("isFileNameMatch fileName=" + file.getName()
                            + " match=" + match
                            )
                    TDLog.logger.log(
                        Log.DEBUG,
                        "TDLog.XLogImpl",
                        msg,
                        null
                    )
                    if (match) {
                        logFiles.add(file)
                    }
                }
            }
            return logFiles
        }

        /**
         * Any parse failure is logged as a warning and returns null, which leaves the file
         * unmatched.
         */
        private fun string2Date(dateString: String): Date? {
            try {
                return SimpleDateFormat("yyyyMMddHH").parse(dateString)
            } catch (e: Exception) {
                TDLog.logger.log(
                    Log.WARN,
                    "TDLog.XLogImpl",
                    "string2Date fail.", e
                )
                return null
            }
        }
    }
}
