/*
 * Routes uncaught exceptions from every thread to a log service. init installs the singleton as
 * the default handler and stores the context. On a crash, the throwable goes to LogIntentService
 * in an Intent and then the process is killed.
 */
package crash;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.taldalix.taldalix_agent.service.LogIntentService;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE = new CrashHandler();

    private Context context;

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        startLogService(context, throwable);
        return true;
    }

    public void startLogService(Context context, Throwable throwable) {
        LogUtils.e("collectDeviceInfo");
        Intent intent = new Intent(context, LogIntentService.class);
        intent.putExtra("throwable", throwable);
        context.startService(intent);
    }

    /**
     * Must run before any crash, since startLogService uses the stored context; the previous
     * default handler is kept for the case where handling declines.
     */
    public void init(Context context) {
        this.context = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException is true for any non-null throwable, so the previous handler is reached
        // only for a null throwable. Otherwise the process is killed right after the service is
        // started.
        if (!handleException(throwable) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
