// Stand-in for Baidu TTS's LoggerProxy (not served): whether the synthesizer logs to logcat.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean print) {
        printable = print;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
