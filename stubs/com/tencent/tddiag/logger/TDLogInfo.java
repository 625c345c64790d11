// Stand-in for the Tencent TDDiag/TDLog SDK's com.tencent.tddiag.logger.TDLogInfo (one log entry; not served).
package com.tencent.tddiag.logger;

public class TDLogInfo {
    public int level;
    public String tag;
    public String message;
    public Throwable throwable;
    public String threadName;
    public long threadId;
    public long timestamp;

    public TDLogInfo(int level, String tag, String message, Throwable throwable) {
        Thread thread = Thread.currentThread();
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.threadName = thread.getName();
        this.threadId = thread.getId();
        this.timestamp = System.currentTimeMillis();
    }
}
