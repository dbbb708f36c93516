/*
 * Ends the process when the app is built debuggable, a debugger is attached, or another process
 * traces it. checkDebuggableInNotDebugModel is the entry point: it checks the debuggable flag
 * once, then starts a repeating task on a single background thread. Every 300 ms that task asks
 * the runtime whether a debugger is connected and reads the TracerPid line of the process status
 * file. The isDebugged and isTraced flags keep each exit path from firing twice, and appExit shuts
 * down the scheduler before calling System.exit.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 动态调试检测工具类
 * 检测调试器连接和进程跟踪，防止恶意调试
 *
 */
public class DebuggerUtils {
    private static final String TAG = "DebuggerUtils";
    private static final String TRACER_PID_KEY = "TracerPid";

    /**
     * Used both as the delay before the first check and as the gap between checks, in
     * milliseconds.
     */
    private static final int CHECK_INTERVAL_MS = 300;


    // 单线程调度器
    private static final ScheduledExecutorService scheduler =
        Executors.newScheduledThreadPool(1);

    private static boolean isDebugged = false;
    private static boolean isTraced = false;

    /**
     * 检查应用是否处于debuggable状态
     * @param context 应用上下文
     * @return 是否可调试
     */
    private static boolean isDebuggable(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute, which is normally set
            // in debug builds.
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to check debuggable state: " + e.getMessage());
            return false;
        }
    }

    /**
     * 启动调试器状态检查定时任务
     * 使用ScheduledExecutorService进行周期性检查
     */
    private static void startDebuggerCheckWithScheduler() {
        // 使用scheduleWithFixedDelay确保任务间隔
        scheduler.scheduleWithFixedDelay(() -> {
            // Exceptions are caught inside the task because an exception escaping a periodic task
            // cancels all of its later runs.
            try {
                checkDebuggerConnected();
                checkUnderTraced();
            } catch (Exception e) {
                LogUtil.e(TAG, "Debugger check failed: " + e.getMessage());
            }
        }, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * 检测调试器是否已连接
     */
    private static void checkDebuggerConnected() {
        if (Debug.isDebuggerConnected() && !isDebugged) {
            LogUtil.e(TAG, "已被动态调试");
            isDebugged = true;
            appExit();
        }
    }

    /**
     * 检查进程是否被其他恶意程序跟踪
     * 通过读取/proc/[pid]/status中的TracerPid字段判断
     */
    private static void checkUnderTraced() {
        if (isUnderTraced() && !isTraced) {
            LogUtil.e(TAG, "已被其他恶意进程跟踪");
            isTraced = true;
            appExit();
        }
    }

    /**
     * 启动时检测可调试状态
     * @param context 应用上下文
     */
    public static void checkDebuggableInNotDebugModel(Context context) {
        if (DebuggerUtils.isDebuggable(context) && !isDebugged) {
            LogUtil.e(TAG,"已被动态调试");
            isDebugged = true;
            appExit();
        }
        // Reached whenever the debuggable check did not exit. Each call schedules one more
        // repeating task on the same thread.
        startDebuggerCheckWithScheduler();
    }

    /**
     * 安全退出应用
     * 先关闭调度器，然后退出进程
     */
    private static void appExit() {
        // The scheduler is shut down first so that no further checks start while the process is
        // exiting.
        LogUtil.i(TAG, "Application is exiting, performing cleanup...");

        // 关闭调度器
        scheduler.shutdown();

        // 直接退出进程
        System.exit(0);
    }

    /**
     * 检查当前进程是否被其他进程跟踪（反调试检测）
     * 通过读取/proc/[pid]/status文件获取TracerPid字段
     */
    private static boolean isUnderTraced() {
        // 获取当前进程ID并构建状态文件路径
        String curTracerPid = String.format(
            Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(curTracerPid);

        // 读取进程状态文件，查找TracerPid标识
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                if (readLine.contains(TRACER_PID_KEY)) {
                    // 解析TracerPid值，非0表示有跟踪进程
                    String[] split = readLine.split(":");
                    if (split.length == 2) {
                        // For example, "TracerPid:\t0" splits into "TracerPid" and "\t0", trims to
                        // 0 and returns false, while "TracerPid:\t4321" returns true. A matching
                        // line that does not split into exactly two parts is skipped and the
                        // search goes on.
                        int processId = Integer.parseInt(split[1].trim());
                        return processId != 0;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Failed to read process status file: " + e.getMessage());
        }

        // Also reached when the file cannot be read or the number does not parse, so such errors
        // count as not traced.
        return false;
    }

}
