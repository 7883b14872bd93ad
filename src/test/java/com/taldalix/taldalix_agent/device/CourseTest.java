/*
 * Signs in, opens the course tile's H5 page and asks it to download course 1's file, then checks
 * that the cached copy holds the server store's text and that a plain-text viewer is started for
 * it.
 */
package com.taldalix.taldalix_agent.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CourseTest extends DeviceCase {

    @Test
    public void courseFileIsDownloadedFromTheStandInAndOpened() throws Exception {
        Activity shell = signIn(DIRECT_AGENT, PASSWORD);
        shell.findViewById(R.id.ll_home_item_course).performClick();
        ActMerManageH5 page = next(shell);

        // the training page asks the app for course 1's file
        page.downloadCourse(1, "pos-guide.txt");
        File file = new File(FileCacheUtils.getCacheDir(page), "pos-guide.txt");
        // The download finishes asynchronously, so the test waits for the started viewer before
        // reading the file and comparing it as UTF-8 text.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(server.store().find("courses", "id", "1").get("fileText").getAsString(),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }
}
