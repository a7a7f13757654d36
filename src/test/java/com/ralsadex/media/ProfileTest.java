package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralsadex.media.app.util.FileMd5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * The profile screen, opened from the Me tab of a signed-in user: each edit reaches the server and the label.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Servers servers;
    private Application app;
    private PersonInfoActivity info;
    private Map<String, String> user;
    private ActivityController<MainActivity> home;

    @Before
    public void openProfile() throws Exception {
        servers = AccountTest.startSignedIn();
        app = RuntimeEnvironment.getApplication();
        user = servers.store().users.get("10001");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.rb_home_tab_me).performClick();
        AppDriver.idle(50);
        home.get().findViewById(R.id.me_header).performClick();
        info = (PersonInfoActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
        AccountTest.await(() -> info.userInfo != null);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private String label(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nicknameGenderBirthdayAndConstellationAreSaved() {
        assertEquals("橙子", label(R.id.tv_nick_name));
        assertEquals("138****0001", label(R.id.tv_phone));
        info.findViewById(R.id.rl_nick_name).performClick();
        ((EditText) dialog().findViewById(R.id.et_nickname)).setText("大橙子");
        dialog().findViewById(R.id.confirm).performClick();
        AccountTest.await(() -> "大橙子".equals(label(R.id.tv_nick_name)));
        assertEquals("大橙子", user.get("nickname"));
        home.pause().resume(); // back on the Me tab
        AccountTest.await(() -> AppDriver.texts(home.get()).contains("大橙子"));

        info.findViewById(R.id.rl_gender).performClick();
        dialog().findViewById(R.id.option_two).performClick();
        AccountTest.await(() -> "女".equals(label(R.id.tv_gender)));
        assertEquals("0", user.get("gender"));

        info.findViewById(R.id.rl_birthday).performClick();
        Dialog date = dialog();
        ((NumberPicker) date.findViewById(R.id.year)).setValue(1991);
        ((NumberPicker) date.findViewById(R.id.month)).setValue(12);
        ((NumberPicker) date.findViewById(R.id.day)).setValue(25);
        date.findViewById(R.id.date_confirm).performClick();
        AccountTest.await(() -> "1991-12-25".equals(label(R.id.tv_birthday)));
        assertEquals("1991-12-25", user.get("birthday"));
        assertEquals("12", user.get("constellation"));
        assertEquals("摩羯座", label(R.id.tv_constellation));

        info.findViewById(R.id.rl_constellation).performClick();
        Dialog sign = dialog();
        ((NumberPicker) sign.findViewById(R.id.np1)).setValue(5);
        sign.findViewById(R.id.dialog_confirm).performClick();
        AccountTest.await(() -> "双子座".equals(label(R.id.tv_constellation)));
        assertEquals("5", user.get("constellation"));

        // leaving the screen hands the caller the update flag
        info.findViewById(R.id.title_back_btn).performClick();
        assertEquals(3, shadowOf(info).getResultCode());
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("update_flag", false));
    }

    @Test
    public void emptyNicknameIsRefused() {
        info.findViewById(R.id.rl_nick_name).performClick();
        ((EditText) dialog().findViewById(R.id.et_nickname)).setText("");
        dialog().findViewById(R.id.confirm).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("橙子", user.get("nickname"));
    }

    @Test
    public void areaIsPickedFromTheProvinceAndCityList() {
        info.findViewById(R.id.rl_area).performClick();
        AreaSelectedActivity area = (AreaSelectedActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
        AccountTest.await(() -> area.listContainer.getChildCount() > 0);
        ListView list = (ListView) area.listContainer.getChildAt(0);
        int hebei = 3;
        while (!"河北省".equals(area.provinces.get(hebei - 3).getTitle())) {
            hebei++;
        }
        list.performItemClick(null, hebei, hebei);
        assertEquals("石家庄市", area.provinces.get(0).getTitle());
        list.performItemClick(null, 3, 3);
        area.findViewById(R.id.btn_left).performClick();
        assertEquals(5, shadowOf(area).getResultCode());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 5, shadowOf(area).getResultIntent());
        AccountTest.await(() -> "石家庄市".equals(label(R.id.tv_area)));
        assertEquals("石家庄市", user.get("area"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedOnceAndSaved() throws Exception {
        info.findViewById(R.id.rl_avatar).performClick();
        assertEquals("拍照", ((TextView) dialog().findViewById(R.id.option_one)).getText().toString());
        assertEquals("从相册选择", ((TextView) dialog().findViewById(R.id.option_two)).getText().toString());
        dialog().findViewById(R.id.option_two).performClick();
        // a pick that writes no file leaves the avatar's path free for the next one
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        info.findViewById(R.id.rl_avatar).performClick();
        dialog().findViewById(R.id.option_two).performClick();
        File cropped = answerWithJpeg(shadowOf(info).getNextStartedActivityForResult().intent);
        String md5 = FileMd5Utils.getMd5(cropped);
        AccountTest.await(() -> md5.equals(user.get("userlogo")));
        assertTrue(servers.store().files.containsKey(md5.toLowerCase()));
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndSaved() throws Exception {
        info.findViewById(R.id.rl_avatar).performClick();
        dialog().findViewById(R.id.option_one).performClick();
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // a cancelled capture starts no crop
        shadowOf(app).clearNextStartedActivities();
        shadowOf(info).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        answerWithJpeg(capture);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = answerWithJpeg(crop);
        String md5 = FileMd5Utils.getMd5(cropped);
        AccountTest.await(() -> md5.equals(user.get("userlogo")));
    }

    /** Writes a small JPEG to the intent's output Uri and returns RESULT_OK, as the camera and the cropper do. */
    private File answerWithJpeg(Intent request) throws Exception {
        File file = new File(((android.net.Uri) request.getParcelableExtra("output")).getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(180, 180, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, new Intent());
        return file;
    }

    @Test
    public void accountUsedElsewhereClosesTheScreen() {
        servers.store().loggedInElsewhere.add("10001");
        info.findViewById(R.id.rl_gender).performClick();
        dialog().findViewById(R.id.option_two).performClick();
        AccountTest.await(info::isFinishing);
        assertEquals(info.getString(R.string.account_logged_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundPhoneIsChangedWithPasswordAndCode() {
        info.findViewById(R.id.rl_phone).performClick();
        Intent change = shadowOf(info).getNextStartedActivityForResult().intent;
        BoundedPhoneAct phone = (BoundedPhoneAct) AppDriver.start(change);
        assertEquals("更换手机", ((TextView) phone.findViewById(R.id.feedback_name)).getText().toString());
        assertFalse(phone.findViewById(R.id.find_phone_modification).isFocusable()); // the new number goes in find_phone
        AccountTest.type(phone, R.id.change_phone_pwd_edit, "123456");
        AccountTest.type(phone, R.id.find_phone, "13700000007");
        phone.findViewById(R.id.get_phone_vcode).performClick();
        AccountTest.await(() -> servers.store().smsCodes.containsKey("13700000007"));
        AccountTest.type(phone, R.id.find_phoneverifycode, servers.store().smsCodes.get("13700000007")[0]);
        phone.findViewById(R.id.find_pwd_submit).performClick();
        AccountTest.await(phone::isFinishing);
        assertEquals("13700000007", user.get("phone"));
        assertEquals(7, shadowOf(phone).getResultCode());

        shadowOf(info).receiveResult(change, 7, shadowOf(phone).getResultIntent());
        AccountTest.await(() -> "137****0007".equals(label(R.id.tv_phone)));
    }
}
