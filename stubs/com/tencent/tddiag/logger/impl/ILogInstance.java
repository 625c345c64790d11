// Stand-in for the Tencent TDDiag/TDLog SDK's com.tencent.tddiag.logger.impl.ILogInstance (not served).
package com.tencent.tddiag.logger.impl;

import com.tencent.tddiag.logger.TDLogInfo;

public interface ILogInstance {
    void close();

    void flushLog();

    void write(TDLogInfo logInfo);

    void log(int level, String tag, String msg, Throwable throwable);
}
