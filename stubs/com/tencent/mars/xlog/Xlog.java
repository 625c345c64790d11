// Stand-in for Tencent mars-xlog's com.tencent.mars.xlog.Xlog (not served): writes plain-text log lines to <logDir>/<prefix>_yyyyMMddHH.xlog.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    private static final String[] LEVELS = {"V", "V", "D", "I", "W", "E", "F"};
    private static Xlog appender;

    private String logDir;
    private String namePrefix;
    private boolean consoleLogOpen;
    private long maxFileSize;
    private long maxAliveSeconds;
    private long maxAliveFileSize;
    private String openFileName;
    private Writer writer;

    /**
     * This stub keeps only logDir and namePrefix and ignores level, mode, cacheDir, cacheDays and
     * pubKey, so nothing is filtered by level and lines go out as plain text, unlike mars-xlog,
     * which filters by level and writes compressed, optionally encrypted files that must be
     * decoded.
     */
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                             int cacheDays, String pubKey) {
        this.logDir = logDir;
        this.namePrefix = namePrefix;
        synchronized (Xlog.class) {
            appender = this;
        }
    }

    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
            if (appender == this) appender = null;
        }
    }

    public void appenderFlush(long id, boolean isSync) {
        synchronized (Xlog.class) {
            try {
                if (writer != null) writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public void setConsoleLogOpen(long id, boolean open) {
        consoleLogOpen = open;
    }

    public void setMaxFileSize(long id, long size) {
        maxFileSize = size;
    }

    public void setMaxAliveTime(long id, long seconds) {
        maxAliveSeconds = seconds;
        removeOldFiles();
    }

    public void setMaxAliveFileSize(long id, long size) {
        maxAliveFileSize = size;
    }

    public static void logWrite3(long id, int level, String tag, String fileName, String funcName,
                                 String threadName, int pid, long tid, long mainTid, long timestamp, String msg) {
        long time = timestamp > 0 ? timestamp : System.currentTimeMillis();
        String lv = LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
        synchronized (Xlog.class) {
            Xlog x = appender;
            if (x == null) return;
            if (x.consoleLogOpen) Log.println(Math.max(Log.VERBOSE, Math.min(level + 1, Log.ASSERT)), tag == null ? "Xlog" : tag, msg);
            String line = "[" + lv + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))
                    + "][" + pid + ", " + tid + (tid == mainTid ? "*" : "") + "][" + tag + "][" + threadName + "] " + msg + "\n";
            x.write(time, line);
        }
    }

    private void write(long time, String line) {
        if (logDir == null) return;
        String name = namePrefix + "_" + new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(time)) + ".xlog";
        File file = new File(logDir, name);
        try {
            if (writer == null || !name.equals(openFileName)) {
                closeWriter();
                File dir = new File(logDir);
                if (!dir.isDirectory() && !dir.mkdirs()) return;
                removeOldFiles();
                openFileName = name;
                writer = new FileWriter(file, true);
            }
            // Once the current hour's file reaches maxFileSize, this stub drops every further line
            // until the hour changes, unlike mars-xlog, which splits the log into further files.
            if (maxFileSize > 0 && file.length() >= maxFileSize) return;
            writer.write(line);
            writer.flush();
        } catch (IOException e) {
            Log.w("Xlog", "write log fail", e);
        }
    }

    private void closeWriter() {
        try {
            if (writer != null) writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
        openFileName = null;
    }

    /** 删除超过保存时间的日志文件，总大小超限时从最旧的开始删。 */
    private void removeOldFiles() {
        File[] files = logDir == null ? null : new File(logDir).listFiles((d, n) -> n.endsWith(".xlog"));
        if (files == null) return;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) total += f.length();
        long now = System.currentTimeMillis();
        for (File f : files) {
            boolean expired = maxAliveSeconds > 0 && now - f.lastModified() > maxAliveSeconds * 1000L;
            boolean tooMuch = maxAliveFileSize > 0 && total > maxAliveFileSize;
            if ((expired || tooMuch) && !f.getName().equals(openFileName)) {
                total -= f.length();
                f.delete();
            }
        }
    }
}
