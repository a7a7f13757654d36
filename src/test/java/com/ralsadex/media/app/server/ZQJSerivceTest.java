package com.ralsadex.media.app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralsadex.media.AppDriver;
import com.ralsadex.media.DialogActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.SettingActivity;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.Servers;

/**
 * ZQJSerivce against the stand-in API server: the upgrade dialog, the APK download and its install intent, and the
 * third-party avatar (download, filequery, upload, userinfoedit). Robolectric's DownloadManager only records requests,
 * so the test does the system's part: it fetches each request from the stand-in server and broadcasts the completion.
 */
@RunWith(RobolectricTestRunner.class)
public class ZQJSerivceTest {
    private static Servers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Servers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void pointAtServer() {
        app = RuntimeEnvironment.getApplication();
        SessionHolder.initialize(app);
        AppDriver.pointAt(servers);
    }

    /** Logs in as the given type; returns the parsed reply. */
    private AppConfig login(String type, String trdInfo) {
        final AppConfig[] reply = new AppConfig[1];
        RequestManager.getInstance().openUrl("userlogin", ParamBuilder.buildLoginParams(type, " ", " ", trdInfo),
                new HttpResponseListener() {
                    public void onSuccess(InputStream in) {
                        reply[0] = ResponseParser.parseAppConfig(in);
                    }

                    public void onNetworkError() {
                    }

                    public void onError() {
                    }
                });
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            AppDriver.idle(50);
        }
        assertNotNull(reply[0]);
        return reply[0];
    }

    /** Plays the system DownloadManager for every request not done yet. */
    private void completeDownloads() throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (long id = 0, seen = 0; seen < dm.getRequestCount() && id < 100; id++) {
            if (dm.getRequest(id) == null) {
                continue;
            }
            seen++;
            ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        AppDriver.idle(10);
    }

    @Test
    public void settingsUpdateCheckOpensDialogAndConfirmDownloadsAndInstallsTheApk() throws Exception {
        Activity settings = AppDriver.start(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.update_version_row).performClick();
        Intent check = null;
        for (int i = 0; i < 200 && (check = shadowOf(app).getNextStartedService()) == null; i++) {
            AppDriver.idle(50);
        }
        assertEquals(ApiConstants.loginUpdateApiName, check.getAction());
        Robolectric.buildService(ZQJSerivce.class, check).create().startCommand(0, 1);

        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        Activity dialog = AppDriver.start(dialogIntent);
        assertEquals("最新版本：2.0.0", ((TextView) dialog.findViewById(R.id.update_versionid)).getText().toString());
        // the description is the one the login reply brought; this test did not log in
        assertEquals(dialog.getString(R.string.update_default_text), ((TextView) dialog.findViewById(R.id.update_text)).getText().toString());

        // an upgrade command without an address downloads nothing and leaves the next one to go ahead
        Robolectric.buildService(ZQJSerivce.class, new Intent(app, ZQJSerivce.class).putExtra("apkurl", " ")).create().startCommand(0, 1);
        dialog.findViewById(R.id.diglog_confirm).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ZQJSerivce.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(ZQJSerivce.class, download).create().startCommand(0, 2);
        completeDownloads();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("tianchengUpdate.apk", apk.getName());
        assertTrue(servers.store().files.containsKey(FileMd5Utils.getMd5(apk)));
    }

    @Test
    public void newThirdPartyUserGetsThePlatformAvatarUploadedAsProfilePicture() throws Exception {
        AppConfig reply = login("QQ", "5bCP5qmZ@b3BlbjE=@aWNvbg==");
        assertEquals("OK-00001", reply.result);
        ApiConstants.apiClient.trdUserIcon = servers.api.url().replace("/SweetOrangeInvoker/action.tdo", "/img/qqface.png");
        ApiConstants.apiClient.trdUserPwd = "小橙";
        // what LoginResponseCallback sends for a new third-party user
        Robolectric.buildService(ZQJSerivce.class, new Intent(app, ZQJSerivce.class).setAction(ApiConstants.trdInfoApiName))
                .create().startCommand(0, 1);
        completeDownloads();

        String md5 = FileMd5Utils.getMd5(new File(StorageUtil.getFilePath(SessionHolder.userId + ".jpg")));
        Map<String, String> user = servers.store().users.get(SessionHolder.userId);
        for (int i = 0; i < 200 && !md5.equals(user.get("userlogo")); i++) {
            AppDriver.idle(50);
        }
        assertEquals(md5, user.get("userlogo"));
        assertTrue(servers.store().files.containsKey(md5));
        assertEquals("小橙", user.get("nickname"));
    }
}
