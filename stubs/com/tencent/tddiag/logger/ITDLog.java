// Stand-in for the Tencent TDDiag/TDLog SDK's logger interface com.tencent.tddiag.logger.ITDLog (not served).
package com.tencent.tddiag.logger;

import java.io.File;
import java.util.List;

public interface ITDLog {
    void close();

    void write(TDLogInfo logInfo);

    void log(int level, String tag, String message, Throwable throwable);

    void flushLog();

    List<File> getLogFiles(long start, long end);

    List<File> getLogFiles(long start, long end, boolean isAll);

    String getPubKey();

    void printDiagnoseLog(String tag, String message, Throwable throwable);

    void setColorLevel(int level);
}
