package app.io;

import com.tencent.tddiag.logger.proguard.XlogLogger;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names by suffix only; the directory is ignored.
 */
public final class SuffixFilenameFilter implements FilenameFilter {
    public final String suffix;

    @Override
    public final boolean accept(File dir, String name) {
        // Reads the logger's static field so that its class has been initialised.
        int i = XlogLogger.processId;
        // Case-sensitive, so ".LOG" does not match ".log".
        return name.endsWith(this.suffix);
    }

    public SuffixFilenameFilter(String suffix) {
        this.suffix = suffix;
    }
}
