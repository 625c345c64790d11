/*
 * Defers one logging call: the constructor captures a level code, tag, message and throwable, and
 * invoke() later forwards the last three to one static method of KLLog or KLog chosen by the code.
 * Codes 0 to 9 go to KLLog and 10 to 18 go to KLog. Any other value, negative ones included, falls
 * to KLog.recordVerbose.
 */
package log.call;

import com.quanoto.pet.infra.log.KLLog;
import com.quanoto.pet.infra.log.KLog;

import kotlin.jvm.functions.Function0;

public final class LogCall implements Function0 {

    public final int level;
    public final String message;
    public final String tag;
    public final Throwable error;

    /**
     * The parameters come in the order level, tag, message, error, which differs from the field
     * declaration order, so callers must pass the tag before the message.
     */
    public LogCall(int i, String str, String str2, Throwable th) {
        this.level = i;
        this.tag = str;
        this.message = str2;
        this.error = th;
    }

    @Override
    public final Object invoke() {
        // The codes do not follow severity order: 2 selects KLLog.printWarn, 3 selects
        // KLLog.recordWarn and 8 selects KLLog.printInfo. Whatever the chosen method returns is
        // handed back unchanged as the Function0 result.
        switch (this.level) {
            case 0:
                return KLLog.printVerbose(this.tag, this.message, this.error);
            case 1:
                return KLLog.recordDebug(this.tag, this.message, this.error);
            case 2:
                return KLLog.printWarn(this.tag, this.message, this.error);
            case 3:
                return KLLog.recordWarn(this.tag, this.message, this.error);
            case 4:
                return KLLog.printError(this.tag, this.message, this.error);
            case 5:
                return KLLog.printDebug(this.tag, this.message, this.error);
            case 6:
                return KLLog.recordError(this.tag, this.message, this.error);
            case 7:
                return KLLog.recordVerbose(this.tag, this.message, this.error);
            case 8:
                return KLLog.printInfo(this.tag, this.message, this.error);
            case 9:
                return KLLog.recordInfo(this.tag, this.message, this.error);
            case 10:
                return KLog.printWarn(this.tag, this.message, this.error);
            case 11:
                return KLog.printError(this.tag, this.message, this.error);
            case 12:
                return KLog.recordDebug(this.tag, this.message, this.error);
            case 13:
                return KLog.printDebug(this.tag, this.message, this.error);
            case 14:
                return KLog.recordError(this.tag, this.message, this.error);
            case 15:
                return KLog.recordInfo(this.tag, this.message, this.error);
            case 16:
                return KLog.printInfo(this.tag, this.message, this.error);
            case 17:
                return KLog.recordWarn(this.tag, this.message, this.error);
            case 18:
                return KLog.printVerbose(this.tag, this.message, this.error);
            default:
                return KLog.recordVerbose(this.tag, this.message, this.error);
        }
    }
}
