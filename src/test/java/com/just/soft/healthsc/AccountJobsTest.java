/*
 * Drives the account screens under Robolectric against the test server. Each test types into
 * fields and clicks views by id, then checks toasts, the next screen or stored preferences.
 * ACCOUNT and PASSWORD log in at the start, and any password change is proven by a fresh logIn
 * with the new one. SMS codes are read from the server with codeSentTo only after waitFor, because
 * the request returns asynchronously, and the code is then typed back in.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.activity.AboutUsActivity;
import com.just.soft.healthsc.ui.activity.AccountInformationActivity;
import com.just.soft.healthsc.ui.activity.ChangePasswordActivity;
import com.just.soft.healthsc.ui.activity.ChangePhoneActivity;
import com.just.soft.healthsc.ui.activity.FindPasswordActivity;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.ui.activity.RegisterActivity;
import com.just.soft.healthsc.ui.activity.RegisterProtocolActivity;
import com.just.soft.healthsc.ui.activity.SetPsdActivity;
import com.just.soft.healthsc.ui.activity.SettingActivity;
import com.just.soft.healthsc.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/** Account jobs: register, recover and change the password, account information, phone, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestBase {

    @Test
    public void registerWithAnSmsCodeCreatesAnAccountThatLogsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // resolveActivity answers null for an activity the manifest does not declare, so this
        // checks the entry itself, not only the recorded intent.
        click(register, R.id.tv_read);
        Intent protocol = next(register);
        assertEquals(RegisterProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertNotNull("declared in the manifest", register.getPackageManager().resolveActivity(protocol, 0));

        type(register, R.id.et_phone, "13900001111");
        click(register, R.id.tv_get_validate);
        waitFor(() -> server.codeSentTo("13900001111") != null);
        // "60s" is the first tick of a 60-second count, so the button has been disabled and no
        // second has passed yet.
        assertEquals("60s", ((TextView) register.findViewById(R.id.tv_get_validate)).getText().toString());

        type(register, R.id.et_name, "李四");
        type(register, R.id.et_id_card, "510104199202023456");
        type(register, R.id.et_psd, "abcdef");
        // Validation is checked in order: first the unticked agreement box, then the password
        // rule, where letters-only "abcdef" is refused and "abc456" passes.
        click(register, R.id.ll_checked);
        assertEquals("请先阅读并同意《用户注册协议》", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_is_read);
        click(register, R.id.ll_checked);
        assertEquals("密码长度为6-16位数字字母组合", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_psd, "abc456");
        // The code typed is the one the server recorded for this phone.
        type(register, R.id.et_validate, server.codeSentTo("13900001111"));
        click(register, R.id.ll_checked);
        // Success finishes the screen, and the login that follows uses the ID number as the
        // account name, which proves the account was created with it.
        waitFor(register::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        logIn("510104199202023456", "abc456");
    }

    @Test
    public void findPasswordChecksTheIdentityThenSetsANewPassword() throws Exception {
        // Identity is checked with name, ID number, phone and code; success finishes this screen
        // and starts SetPsdActivity.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, "13812345678");
        click(find, R.id.tv_get_validate);
        waitFor(() -> server.codeSentTo("13812345678") != null);
        type(find, R.id.et_name, "张三");
        type(find, R.id.et_id_card, ACCOUNT);
        type(find, R.id.et_validate, server.codeSentTo("13812345678"));
        click(find, R.id.ll_checked);
        waitFor(find::isFinishing);

        Intent started = shadowOf(find).getNextStartedActivity();
        assertEquals(SetPsdActivity.class.getName(), started.getComponent().getClassName());
        // Building SetPsdActivity from the started intent carries over whatever extras the find
        // screen put in it.
        SetPsdActivity set = Robolectric.buildActivity(SetPsdActivity.class, started).setup().get();
        type(set, R.id.et_psd, "new123");
        type(set, R.id.et_psd_again, "new123");
        click(set, R.id.ll_checked);
        waitFor(set::isFinishing);
        assertEquals("密码重置成功!!", ShadowToast.getTextOfLatestToast());
        // Only a login with the new password proves the reset reached the server.
        logIn(ACCOUNT, "new123");
    }

    @Test
    public void changePasswordFromSettingsOpensLoginAndTheNewPasswordWorks() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_change_psd);
        // Built from the intent settings started, so its extras match the real path.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(change, R.id.et_old_psd, PASSWORD);
        type(change, R.id.et_new_psd, "xyz789");
        type(change, R.id.et_psd_again, "xyz788");
        click(change, R.id.ll_checked);
        // The assertion follows at once, with no wait, so the mismatch must be caught on the
        // device before any request.
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_psd_again, "xyz789");
        click(change, R.id.ll_checked);
        waitFor(change::isFinishing);
        // After a password change the app sends the user to LoginActivity rather than back to
        // settings.
        assertEquals(LoginActivity.class.getName(), nextScreen(change));
        logIn(ACCOUNT, "xyz789");
    }

    @Test
    public void accountInformationMasksTheIdUploadsANewAvatarAndLogsOut() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        AccountInformationActivity account = Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
        // The 18-character ID keeps its first 4 and last 4 characters with 10 stars between, and
        // the phone keeps 3 and 4, the shape PhoneUtils.maskPhone gives.
        assertEquals("5101**********1234", ((TextView) account.findViewById(R.id.tv_id_card)).getText().toString());
        assertEquals("138****5678", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        // cancel only closes the chooser
        click(account, R.id.rl_chose_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No activity for result was started, so cancel opened neither camera nor gallery.
        assertNull(shadowOf(account).getNextStartedActivityForResult());

        click(account, R.id.rl_chose_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_photo));
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery's answer carries the temp file's Uri as its data, and the screen uploads
        // that file.
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload Photo holds a URL under the server's picture/ path; it is kept
        // so the camera upload can be told apart from it.
        String galleryPhoto = SpUtils.get("Photo", "").toString();
        assertTrue(galleryPhoto.startsWith(server.baseUrl() + "picture/"));

        // the camera writes to the file it is handed and answers without data
        click(account, R.id.rl_chose_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera));
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        // The camera answers RESULT_OK with no data Intent, so the screen must read the file it
        // passed under EXTRA_OUTPUT; the test writes that file through the content resolver first.
        try (OutputStream out = account.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
        }
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        // Photo changing away from the gallery URL proves the second upload replaced the first.
        waitFor(() -> !galleryPhoto.equals(SpUtils.get("Photo", "")));
        assertTrue(SpUtils.get("Photo", "").toString().startsWith(server.baseUrl() + "picture/"));

        // Logout sets IsAuto to "0", empties IdCardNumber and returns to MainActivity.
        click(account, R.id.ll_checked);
        assertEquals("0", SpUtils.get("IsAuto", ""));
        assertEquals("", SpUtils.get("IdCardNumber", ""));
        assertEquals(MainActivity.class.getName(), nextScreen(account));
    }

    @Test
    public void changePhoneWithAnSmsCodeStoresTheNewNumber() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(change, R.id.et_phone, "13700002222");
        click(change, R.id.ll_checked);
        // Submitting before asking for a code is refused with a toast at once.
        assertEquals("请输入验证号码", ShadowToast.getTextOfLatestToast());

        click(change, R.id.tv_get_validate);
        // The sent-code toast appears only once the server has answered, so the code is read after
        // it.
        waitFor(() -> "验证码已发送到您的手机请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_validate, server.codeSentTo("13700002222"));
        click(change, R.id.ll_checked);
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number lands in the Phone preference, and a fresh account screen shows it
        // masked.
        assertEquals("13700002222", SpUtils.get("Phone", ""));
        AccountInformationActivity account = Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
        assertEquals("137****2222", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void settingsOpensAboutUsAndDialsTheContactNumber() {
        // No login here: both rows work logged out. The contact row uses ACTION_DIAL, which opens
        // the dialer and needs no call permission.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_about_us);
        assertEquals(AboutUsActivity.class.getName(), nextScreen(settings));
        click(settings, R.id.rl_contact_us);
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12320", dial.getDataString());
    }
}
