// Stand-in for the Tencent TDDiag/TDLog SDK's com.tencent.tddiag.logger.TDLogConfig (not served).
package com.tencent.tddiag.logger;

import android.content.Context;
import java.io.File;

public class TDLogConfig {
    public int logLevel = 3;
    public boolean consoleLogOpen;
    public String cacheDir;
    public String logDir;
    public String namePrefix = "TDLog";
    public long maxFileSize;
    public int maxAliveDays = 7;
    public long maxAliveFileSize;

    public static class Builder {
        public final TDLogConfig config = new TDLogConfig();

        public Builder(Context context) {
            config.logDir = context.getFilesDir().getAbsolutePath() + File.separator + "tdlog";
            config.cacheDir = config.logDir;
        }
    }
}
