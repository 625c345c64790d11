// Stand-in for FFmpegKit's com.antonkarpenko.ffmpegkit.ReturnCode (ffmpeg's exit code).
package com.antonkarpenko.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    /**
     * No getValue() here, unlike FFmpegKit's ReturnCode.
     */
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
