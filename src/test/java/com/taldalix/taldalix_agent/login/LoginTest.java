package com.taldalix.taldalix_agent.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void directAgentLogsInToTheNativeShell() {
        Activity shell = signIn("13800000020", "Abc12345");
        assertEquals(ActMainOld.class, shell.getClass());
    }
}
