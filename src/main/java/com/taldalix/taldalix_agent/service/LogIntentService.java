/*
 * Receives a Throwable in the "throwable" extra, renders its full stack trace as text, logs it at
 * error level, then writes it to a timestamped file under the app's files directory. Intents
 * without a Throwable are dropped without any output.
 */
package com.taldalix.taldalix_agent.service;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志：把 CrashHandler 传来的 "throwable" 写入 files/crash 目录下的日志文件
 */
public class LogIntentService extends IntentService {

    public LogIntentService() {
        super("LogIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Throwable is Serializable, so the sender can put it in the intent directly; if the extra
        // is absent this yields null.
        Throwable throwable = (Throwable) intent.getSerializableExtra("throwable");
        if (throwable == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String log = writer.toString();
        LogUtils.e(log);

        // The yyyyMMddHHmmss pattern gives a 14-digit name down to the second, so two crashes in
        // the same second resolve to the same file name.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File file = new File(new File(getFilesDir(), "crash"), "crash-" + time + ".log");
        FileIOUtils.writeFileFromString(file, log);
    }
}
