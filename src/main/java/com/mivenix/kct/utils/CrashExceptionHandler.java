/*
 * Stores the stack trace of any uncaught exception under KEY_CRASH_MESSAGE, then passes the
 * exception to whatever handler was the default before init. init must run with a context before a
 * crash, because uncaughtException writes through that context. The singleton is created lazily by
 * the synchronized getInstance.
 */
package com.mivenix.kct.utils;

import android.content.Context;

import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.BuryingPointHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常捕获，记录异常堆栈信息到本地
 *
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final String KEY_CRASH_MESSAGE = "KEY_CRASH_MESSAGE";

    /**
     * 应用上下文
     */
    private Context mContext;

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * CrashHandler实例
     */
    private static CrashExceptionHandler crashExceptionHandler;

    //私有化构造方法
    private CrashExceptionHandler() {
    }


    public static synchronized CrashExceptionHandler getInstance() {
        if (crashExceptionHandler != null)
            return crashExceptionHandler;
        return crashExceptionHandler = new CrashExceptionHandler();
    }


    /**
     * 初始化,注册Context对象,
     * 获取系统默认的UncaughtException处理器,
     * 设置该CrashHandler为程序的默认处理器
     */
    public void init(Context ctx) {
        mContext = ctx;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default is read before it is replaced, so it can still be chained to after
        // this handler has stored the trace.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Failures while recording are caught and printed so they cannot stop the exception from
        // reaching the previous handler below.
        try {
            if(!AppConfigKeep.isFirstOpen(true)) {
                BuryingPointHelper.appQuit();
            }
            String errorInfo = getErrorInfo(ex);
            SharedPreferenceUtils.putString(mContext, KEY_CRASH_MESSAGE, errorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When no default handler existed at init time, nothing else handles the exception from
        // here.
        if (mDefaultHandler != null) {
            // 交给系统默认的异常处理器继续处理
            mDefaultHandler.uncaughtException(thread, ex);
        }

    }


    private String getErrorInfo(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Prints the full trace, including causes, into the in-memory writer instead of the
        // console.
        throwable.printStackTrace(printWriter);
        printWriter.close();

        String result = writer.toString();

        return result;
    }
}
