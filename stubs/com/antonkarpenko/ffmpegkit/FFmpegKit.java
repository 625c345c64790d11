// Stand-in for FFmpegKit's com.antonkarpenko.ffmpegkit.FFmpegKit (not served): runs the system's `ffmpeg` with the given arguments.
package com.antonkarpenko.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    /** 同步执行，返回结束后的会话。 */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            // Spawns whatever ffmpeg is on the PATH, whereas FFmpegKit runs its own bundled native
            // ffmpeg inside the app process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return new FFmpegSession(arguments, new ReturnCode(process.waitFor()), out.toString());
        } catch (Exception e) {
            return new FFmpegSession(arguments, new ReturnCode(1), String.valueOf(e));
        }
    }
}
