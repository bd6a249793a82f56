/*
 * Walks the account flows across screens. It covers a forgotten password reset by SMS code,
 * changing the password or phone from the account screen, changing the avatar, logging in with a
 * different phone, and the validation messages. Each flow types into AccountEditLayout fields,
 * requests codes that the server records in its "captchas" table, and follows the intent each
 * screen starts to build the next one. Credentials are checked through LoginTask directly, so a
 * change can be confirmed both ways: the new value logs in and the old one does not.
 */
package com.app.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.NewMsgStore;
import com.app.db.media.MediaDbManager;
import com.app.net.api.account.LoginTask;
import com.app.net.base.BaseApiTask;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.bean.MediaData;
import com.app.ui.view.AccountEditLayout;
import com.app.ui.view.verification.VerificationCodeView;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.FileNameUtils;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends ScreenTestSupport {

    /**
     * Extras are positional, from arg0 onwards, matching what the screens' callers pass.
     */
    private <T extends Activity> T start(Class<T> cls, String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < args.length; i++) intent.putExtra("arg" + i, args[i]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits until the screen has started something, checks the target class and builds that
     * screen. For MainActivity and LoginActivity only the target is checked, and null is returned.
     */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        // next is a one-slot array so the lambda can store the intent it polls for.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return cls == MainActivity.class || cls == LoginActivity.class ? null : Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Clicks, then idles so the click listeners take the next click. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each field is an AccountEditLayout with its own account_edit_et, so the outer id picks the
     * field.
     */
    private void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field).findViewById(R.id.account_edit_et)).setText(text);
    }

    private String error(Activity a, int field) {
        return ((TextView) a.findViewById(field).findViewById(R.id.account_error_tv)).getText().toString();
    }

    /** Asks for a code in the code field and returns the one the stand-in sent (the SMS). */
    private String requestCode(Activity a) {
        // The request is done once the view holds a code whose cid matches the newest captchas
        // row. The captcha in that row is what the user would have received.
        VerificationCodeView view = ((AccountEditLayout) a.findViewById(R.id.code_view)).getVerificationCodeView();
        click(view);
        List<Map<String, Object>> codes = server.table("captchas");
        waitFor(() -> !codes.isEmpty() && view.getCod() != null && view.getCod().cid.equals(codes.get(codes.size() - 1).get("cid")));
        return (String) codes.get(codes.size() - 1).get("captcha");
    }

    private boolean logsIn(String mobile, String password) {
        Object[] what = new Object[1];
        // The callback keeps only the what code. The password is passed through
        // FileNameUtils.encode, with an empty third login parameter.
        LoginTask task = new LoginTask((w, obj, msg, arg) -> what[0] = w);
        task.setLoginParams(mobile, FileNameUtils.encode(password), "");
        task.request(mobile);
        waitFor(() -> what[0] != null);
        return (int) what[0] == BaseApiTask.CODE_SUCCESS;
    }

    @Test
    public void forgotPassword_codeByMobile_newPasswordLogsIn_oldNoLonger() {
        PwdForgetActivity forget = start(PwdForgetActivity.class, "1");
        type(forget, R.id.phone_view, MOBILE);
        String code = requestCode(forget);
        // The first captcha row was sent to the typed mobile.
        assertEquals(MOBILE, server.table("captchas").get(0).get("mobile"));
        type(forget, R.id.code_view, code);
        click(forget.findViewById(R.id.next_tv));

        PwdForgetRestActivity reset = follow(forget, PwdForgetRestActivity.class);
        // On the reset screen phone_view holds the new password, and pwd_view is given the same
        // value again.
        type(reset, R.id.phone_view, "654321");
        type(reset, R.id.pwd_view, "654321");
        click(reset.findViewById(R.id.next_tv));
        // After a forgotten password the flow ends on the login screen. From the account screen it
        // returns there instead, as the next test shows.
        follow(reset, LoginActivity.class);
        assertEquals(true, logsIn(MOBILE, "654321"));
        assertEquals(false, logsIn(MOBILE, PASSWORD));
    }

    @Test
    public void changePassword_fromAccountScreen_endsOnAccountScreen() {
        login();
        AccountActivity account = start(AccountActivity.class);
        click(account.findViewById(R.id.account_password_tv));
        PwdForgetActivity forget = follow(account, PwdForgetActivity.class);
        // Reached from the account screen, the mobile field comes already filled with the
        // logged-in number.
        assertEquals(MOBILE, ((EditText) forget.findViewById(R.id.phone_view).findViewById(R.id.account_edit_et)).getText().toString());
        type(forget, R.id.code_view, requestCode(forget));
        click(forget.findViewById(R.id.next_tv));

        PwdForgetRestActivity reset = follow(forget, PwdForgetRestActivity.class);
        type(reset, R.id.phone_view, "abcdef");
        type(reset, R.id.pwd_view, "abcdef");
        click(reset.findViewById(R.id.next_tv));
        follow(reset, AccountActivity.class);
        assertEquals(true, logsIn(MOBILE, "abcdef"));
    }

    @Test
    public void changePhone_oldNumberByCode_thenNewNumberByCode() {
        login();
        AccountActivity account = start(AccountActivity.class);
        click(account.findViewById(R.id.account_phone_tv));
        PhoneBindingOldActivity old = follow(account, PhoneBindingOldActivity.class);
        type(old, R.id.code_view, requestCode(old));
        click(old.findViewById(R.id.next_tv));

        PhoneBindingNewActivity bind = follow(old, PhoneBindingNewActivity.class);
        type(bind, R.id.phone_view, "13900000000");
        type(bind, R.id.code_view, requestCode(bind));
        // The second captcha row is the one sent to the new number; the first went to the old one.
        assertEquals("13900000000", server.table("captchas").get(1).get("mobile"));
        click(bind.findViewById(R.id.next_tv));
        follow(bind, MainActivity.class);
        // The new number reaches both the in-memory user and the cache, and afterwards only that
        // number logs in.
        assertEquals("13900000000", ((BaseApplication) RuntimeEnvironment.getApplication()).getDocUser().getPhone());
        assertEquals("13900000000", CacheStore.getString(CacheStore.KEY_PHONE));
        assertEquals(true, logsIn("13900000000", PASSWORD));
        assertEquals(false, logsIn(MOBILE, PASSWORD));
    }

    @Test
    public void profile_showsTheDoctor_andANewAvatarIsUploadedAndSaved() throws Exception {
        login();
        AccountDetailsActivity details = start(AccountDetailsActivity.class);
        // ids and shown are paired by index: each field must display the matching value of the
        // logged-in doctor.
        int[] ids = {R.id.doc_name_tv, R.id.doc_hos_tv, R.id.doc_dept_tv, R.id.doc_tag_tv, R.id.doc_phone_tv, R.id.doc_number_tv, R.id.doc_sex_tv};
        String[] shown = {"王明", "眼科医院", "眼科", "主任医师", MOBILE, "110101198001010011", "男"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }

        click(details.findViewById(R.id.doc_head_rl));
        PopupWindow popup = shadowOf(details.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.photo_tv));
        File photo = new File(details.getCacheDir(), "head.jpg");
        Files.write(photo.toPath(), "picture".getBytes("UTF-8"));
        // The picker result is delivered with the file's URI, which starts the upload and the
        // profile update.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Polls the server until docAvatar is no longer empty, then waits until the same URL
        // reaches the in-memory user.
        waitFor(() -> !"".equals(server.find("doctors", "id", "1").get("docAvatar")));
        String url = (String) server.find("doctors", "id", "1").get("docAvatar");
        waitFor(() -> url.equals(((BaseApplication) RuntimeEnvironment.getApplication()).getDocUser().docAvatar));
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithAnotherPhone_clearsTheLocalStores() {
        // The stores are filled as another doctor would have left them: a different phone, a
        // cached index, 3 unread chats and a media row for that number.
        CacheStore.put(CacheStore.KEY_PHONE, (Object) "13911111111");
        CacheStore.put(CacheStore.INDEX_KEY, (Object) "index of the other doctor");
        NewMsgStore.addChatUnread(3);
        MediaData media = new MediaData();
        media.loginNumber = "13911111111";
        MediaDbManager.saveMedia(media);
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.login_phone_view, MOBILE);
        type(screen, R.id.login_pwd_view, PASSWORD);
        click(screen.findViewById(R.id.login_tv));
        // Logging in with MOBILE replaces the phone and clears the index, the unread count and the
        // other number's media.
        follow(screen, MainActivity.class);
        assertEquals(MOBILE, CacheStore.getString(CacheStore.KEY_PHONE));
        assertNull(CacheStore.get(CacheStore.INDEX_KEY));
        assertEquals(0, NewMsgStore.getNewMsg().getNoRaedChat());
        assertEquals(0, MediaDbManager.listByLoginNumber("13911111111").size());
    }

    @Test
    public void mistakes_malformedMobile_shortPassword_wrongCode() {
        PwdForgetActivity forget = start(PwdForgetActivity.class, "1");
        // With nothing typed, the mobile field and the code field both show their errors at once.
        click(forget.findViewById(R.id.next_tv));
        assertEquals("请输入正确的手机号码", error(forget, R.id.phone_view));
        assertEquals("请输入正确的验证码", error(forget, R.id.code_view));
        // A seven-digit number is rejected before any request is made, so the captchas table stays
        // empty.
        type(forget, R.id.phone_view, "1380000");
        click(((AccountEditLayout) forget.findViewById(R.id.code_view)).getVerificationCodeView());
        settle();
        assertEquals(0, server.table("captchas").size());

        type(forget, R.id.phone_view, MOBILE);
        String code = requestCode(forget);
        // Picks whichever of the two constants the server did not send, so the code is always
        // wrong.
        type(forget, R.id.code_view, code.equals("111111") ? "222222" : "111111");
        click(forget.findViewById(R.id.next_tv));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());
        // The 60 s wait before another code still runs.
        assertFalse(((AccountEditLayout) forget.findViewById(R.id.code_view)).getVerificationCodeView().isEnabled());

        // The reset screen is opened directly with three extras to test only the password length
        // rule. Five characters is below the minimum of six.
        PwdForgetRestActivity reset = start(PwdForgetRestActivity.class, "1", code, "cid");
        type(reset, R.id.phone_view, "12345");
        type(reset, R.id.pwd_view, "12345");
        click(reset.findViewById(R.id.next_tv));
        assertEquals("请输入6-20位密码", error(reset, R.id.phone_view));
    }
}
