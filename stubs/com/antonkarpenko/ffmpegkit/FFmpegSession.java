// Stand-in for FFmpegKit's com.antonkarpenko.ffmpegkit.FFmpegSession (one finished ffmpeg run).
package com.antonkarpenko.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final ReturnCode returnCode;
    /**
     * Kept but never exposed, unlike FFmpegKit's getOutput().
     */
    private final String output;

    FFmpegSession(String[] arguments, ReturnCode returnCode, String output) {
        this.arguments = arguments;
        this.returnCode = returnCode;
        this.output = output;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
