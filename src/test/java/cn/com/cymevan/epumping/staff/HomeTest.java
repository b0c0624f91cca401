/*
 * Robolectric tests for the home screen after signing in as user 1001: the business card and rank,
 * tile rules, the message list and its result back to home, scanning the canteen code, the meal
 * web page, and the contacts list with search, SMS and add, edit and delete. Other activities are
 * run by taking the intent the home activity started, building that activity from it with
 * Robolectric, and passing its result back with receiveResult. Views are looked up only among
 * visible ones, and list rows are reached by climbing from a text view.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.com.cymevan.epumping.staff.activity.MessageActivity;
import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.LunchActivity;
import cn.com.cymevan.epumping.staff.index.StudyFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportWriteFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Area B (a tall screen, so that the home grid lays out every tile): B1 home dashboard, B2 messages, B3 canteen QR, B4 meal ordering, B6 contacts and SMS, B7 contact form. */
@Config(qualifiers = "w400dp-h2000dp")
public class HomeTest extends AppTestBase {
    /**
     * A second scan of the same meal is refused until the stored meal's Day is moved earlier.
     */
    private static final String CANTEEN_CODE = "http://203.0.113.10:18702/AppApi/FoodApi.asmx?addSacnQRCode?token=canteen1";

    /**
     * Waits for the user's name and the rank line, so that both the card and the rank reply have
     * been shown.
     */
    private void home() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("张伟") && screenText().contains("第1名（并列"));
    }

    @Test
    public void homeShowsBusinessCardRankAndExamNotice() {
        // Copies the first exam as an ended exam and puts it at the head of the list, so the
        // notice must pass over it to reach the exam still running.
        Map<String, Object> ended = new java.util.LinkedHashMap<>(backend.table("exams").get(0));
        ended.put("ExamName", "二月技能考试");
        ended.put("EndTime", "2024-02-28T18:00:00");
        backend.table("exams").add(0, ended);
        // Moves referrals of 2024-03 into the current month, because the rank counts this month's
        // referrals.
        for (Map<String, Object> row : backend.table("invitees")) if ("2024-03".equals(row.get("regMonth"))) row.put("regMonth", java.time.YearMonth.now().toString());
        home();
        assertTrue(screenText().contains("第1名（并列2人)")); // this month 张伟 and 李娜 referred one each
        waitFor(() -> screenText().contains("考试：三月技能考试  考试起始时间：2024-03-01 08:00:00  ~  2099-12-31 18:00:00"));
        assertTrue(texts(activity).contains("1001"));
        assertEquals("1", text(R.id.mRankNum));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.imgQRCode)).getDrawable());
    }

    @Test
    public void studyTileOpensThroughTheWorkTimeGate() {
        home();
        clickText("知识学习");
        waitFor(() -> current() instanceof StudyFragment);
        // Opening the study tile sends exactly one checkTime request.
        assertEquals(1, requests("EMPTest.asmx/checkTime").size());
    }

    @Test
    public void tilesFollowTheirRules() {
        home();
        // Marks work time as blocked after home has loaded, so the next gated tile shows the
        // work-hours dialog instead of opening.
        backend.table("worktime").get(0).put("Blocked", true);
        clickText("补充知识");
        waitFor(() -> dialogText().contains("工作时间  暂停使用"));
        ShadowActivity main = Shadows.shadowOf(activity);
        clickText("项目看板");
        // The board tile starts its activity by class name, for result, with request code 100.
        ShadowActivity.IntentForResult board = main.getNextStartedActivityForResult();
        assertEquals(100, board.requestCode);
        assertEquals("com.xm.epumping.activity.BulletinBoardActivity", board.intent.getComponent().getClassName());
        clickText("帮助中心"); // no browser here: the help file is not opened, the hint still shows
        assertEquals("选择浏览器下载或查看帮助文件", toast());
    }

    @Test
    public void messagesShowUnreadAndOpenTheReportTheyName() {
        home();
        // The unread count is shown with two spaces on each side.
        waitFor(() -> "  2  ".equals(((TextView) activity.findViewById(R.id.txtLeft)).getText().toString()));
        MessageActivity messages = openMessage(0);
        assertEquals("工作汇报待填写", title(messages, 0));
        // Opening message 1 marks it read in the backend. The list then finishes with result code
        // 2, and home opens the report-writing screen.
        waitFor(() -> Boolean.TRUE.equals(row("messages", "autoID", "1").get("bRead")));
        assertEquals(2, Shadows.shadowOf(messages).getResultCode());
        assertTrue(messages.isFinishing());
        assertTrue(current() instanceof ReportWriteFragment);
    }

    @Test
    public void theEvaluatedReportMessageOpensThatReport() {
        home();
        assertEquals("汇报已评价", title(openMessage(1), 1));
        waitFor(() -> current() instanceof ReportEvaluateFragment && "明日完成二号泵灌浆".equals(text(R.id.tvd_nextPlan)));
    }

    @Test
    public void allReadMarksEveryMessageOfTheUser() {
        home();
        // Built directly rather than from a home intent, so no result goes back to home.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> "2".equals(((TextView) messages.findViewById(R.id.mes_num)).getText().toString()));
        ListView list = messages.findViewById(R.id.message_lvw);
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_box).performClick(); // a ticked row stays ticked when the list redraws
        assertTrue(((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check_box)).isChecked());
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_box).performClick(); // and a second tap unticks it
        assertFalse(((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check_box)).isChecked());
        // Marking all as read sets the user's count to 0 and leaves the other user's message
        // unread.
        messages.findViewById(R.id.change_read).performClick();
        waitFor(() -> "0".equals(((TextView) messages.findViewById(R.id.mes_num)).getText().toString()));
        assertEquals("全部已读", toast());
        assertEquals(Boolean.TRUE, row("messages", "autoID", "2").get("bRead"));
        assertEquals(Boolean.FALSE, row("messages", "autoID", "4").get("bRead")); // another user's message
    }

    @Test
    public void canteenCodeChecksTheMealInOnce() {
        home();
        scan(CANTEEN_CODE);
        waitFor(() -> "二维码扫描成功".equals(toast()));
        // The first scan stores one meal for user 1001; the repeat is refused and adds no row.
        assertEquals(1, backend.table("meals").size());
        assertEquals("1001", backend.table("meals").get(0).get("PersonCode"));
        scan(CANTEEN_CODE);
        waitFor(() -> "您已扫过,请勿重复操作!".equals(toast()));
        assertEquals(1, backend.table("meals").size());
        backend.table("meals").get(0).put("Day", "2024-05-06"); // that scan was for an earlier meal
        scan(CANTEEN_CODE);
        waitFor(() -> backend.table("meals").size() == 2 && "二维码扫描成功".equals(toast()));
    }

    @Test
    public void otherCodesAreRefusedWithoutARequest() {
        home();
        scan("http://example.com/other");
        // A code that is not a canteen code is refused locally with a toast, and no request is
        // sent.
        assertEquals("非就餐二维码,请勿扫描", toast());
        assertTrue(requests("FoodApi.asmx/addSacnQRCode").isEmpty());
    }

    @Test
    public void mealTileGivesTheMenuPageTheUsersToken() {
        home();
        clickText("我要订餐");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LunchActivity.class.getName(), started.getComponent().getClassName());
        // The meal page is built from the intent home started, and its web view loads the menu URL
        // with the user's token appended.
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class, started).setup().get();
        WebView web = lunch.findViewById(R.id.webview);
        assertEquals("http://203.0.113.10:18702/MenuList.aspx?Token=" + Constants.USER.getToken(),
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contactsSearchByCompanyAndSendTheStandInsText() {
        home();
        click(R.id.rdoStudy);
        // rdoStudy opens the contacts list on the home screen.
        waitFor(() -> find(root(), "王强") != null && find(root(), "陈刚") != null);
        EditText company = (EditText) visible(R.id.etxtCompany);
        company.setText("南山");
        // The IME search action runs the search; the request carries the typed company in its
        // reportID parameter.
        company.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(root(), "王强") == null && find(root(), "陈刚") != null);
        assertTrue(requests("WorkReportRecord.asmx/getCustom").stream().anyMatch(r -> r.contains("reportID=南山")));
        clickText("陈刚");
        // With exactly one contact selected, the send button logs the SMS and starts a SENDTO
        // intent for that contact's phone with the message text as sms_body.
        visible(R.id.floatingActionButton2).performClick();
        waitFor(() -> !backend.table("smslog").isEmpty());
        Intent sms = started(Intent.ACTION_SENDTO);
        assertEquals("smsto:13900000003", sms.getDataString());
        assertEquals("南山化工的朋友您好，欢迎使用泵维保服务。", sms.getStringExtra("sms_body"));
        assertEquals("陈刚:13900000003", backend.table("smslog").get(0).get("Contact"));
    }

    @Test
    public void smsNeedsExactlyOneContact() {
        home();
        click(R.id.rdoStudy);
        waitFor(() -> find(root(), "王强") != null);
        visible(R.id.floatingActionButton2).performClick();
        assertEquals("当前未选择联系人，请选择一位联系人", toast());
        // Each tap selects a contact, so two taps select two, and the send button refuses both
        // zero and two.
        clickText("王强");
        clickText("赵敏");
        visible(R.id.floatingActionButton2).performClick();
        assertEquals("当前选择2位联系人，请选择一位联系人", toast());
        assertTrue(requests("getMsgContent").isEmpty());
    }

    @Test
    public void addEditAndDeleteAContact() {
        home();
        click(R.id.rdoStudy);
        waitFor(() -> find(root(), "王强") != null);
        visible(R.id.floatingActionButton).performClick();
        idle();
        // The gender at spinner position 2 is the value stored as Gender.
        fillContact("孙丽", "13900000009", "西湖电力");
        click(R.id.btnConfirm);
        waitFor(() -> "添加成功".equals(toast()) && find(root(), "孙丽") != null);
        Map<String, Object> added = row("contacts", "UserName", "孙丽");
        assertEquals("13900000009", added.get("Phone"));
        assertEquals("西湖电力", added.get("CompanyName"));
        // The company search request carries the word that fillContact typed.
        assertTrue(requests("search/2.0").get(0).contains("word=电力"));
        assertEquals("女", added.get("Gender"));

        // A long press on the row opens the edit form.
        row(find(root(), "孙丽")).performLongClick();
        idle();
        ((EditText) visible(R.id.etxtJobTitle)).setText("总工");
        click(R.id.btnConfirm);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("总工", row("contacts", "UserName", "孙丽").get("JobTitle"));

        waitFor(() -> find(root(), "孙丽") != null);
        row(find(root(), "孙丽")).performLongClick();
        idle();
        // On the edit form, the cancel button asks whether to delete the contact, and the dialog's
        // confirm button does it.
        click(R.id.btnCancel);
        clickDialogButton("确认");
        waitFor(() -> "删除成功".equals(toast()));
        // Three contacts are left after the delete.
        assertEquals(3, backend.table("contacts").size());
    }

    @Test
    public void newContactNeedsAnElevenDigitPhoneAndEveryRequiredField() {
        // A seven-digit phone is refused before the other fields are checked; once the name is
        // emptied, the completeness check fails first. Neither attempt sends insertCustom.
        home();
        click(R.id.rdoStudy);
        waitFor(() -> find(root(), "王强") != null);
        visible(R.id.floatingActionButton).performClick();
        idle();
        fillContact("孙丽", "1390000", "西湖电力");
        click(R.id.btnConfirm);
        assertEquals("请输入正确的手机号", toast());
        ((EditText) visible(R.id.etxtName)).setText("");
        click(R.id.btnConfirm);
        assertEquals("请填写完整!", toast());
        assertTrue(requests("insertCustom").isEmpty());
    }

    @Test
    public void aPushedMessageRefreshesTheHomeTitleAndIsListed() {
        home();
        waitFor(() -> "  2  ".equals(((TextView) activity.findViewById(R.id.txtLeft)).getText().toString()));
        backend.send("1001", "01", "系统通知", "今晚系统升级", ""); // the home screen resets its title bar
        // The home title text is empty once the push arrives.
        waitFor(() -> "".equals(((TextView) activity.findViewById(R.id.txtLeft)).getText().toString()));
        click(R.id.btnLeft);
        // The message list is built from the intent home started for result.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, Shadows.shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> "3".equals(((TextView) messages.findViewById(R.id.mes_num)).getText().toString()));
        // A second push while the list is open raises the count to 4 with a toast, and the newest
        // message is listed first.
        backend.send("1001", "01", "新的派工单", "请接收派工单D200", "");
        waitFor(() -> "4".equals(((TextView) messages.findViewById(R.id.mes_num)).getText().toString()));
        assertEquals("收到了新消息", toast());
        assertEquals("新的派工单", title(messages, 0));
    }

    /** Opens the message list from the home title bar, taps the message at that position and hands the list's result back to the home screen. */
    private MessageActivity openMessage(int position) {
        click(R.id.btnLeft);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // Home starts the message list with request code 325.
        assertEquals(325, started.requestCode);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started.intent).setup().get();
        waitFor(() -> "2".equals(((TextView) messages.findViewById(R.id.mes_num)).getText().toString()));
        ListView list = messages.findViewById(R.id.message_lvw);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        // Passes the list's result code and intent back to home, as the system would when the list
        // finishes; idle then lets home act on it.
        Shadows.shadowOf(activity).receiveResult(started.intent, Shadows.shadowOf(messages).getResultCode(), Shadows.shadowOf(messages).getResultIntent());
        idle();
        return messages;
    }

    /** The title of the listed message at that position. */
    private static String title(MessageActivity messages, int position) {
        ListView list = messages.findViewById(R.id.message_lvw);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.mes_title)).getText().toString();
    }

    /** Fills the contact form. */
    private void fillContact(String name, String phone, String company) {
        ((EditText) visible(R.id.etxtName)).setText(name);
        ((android.widget.Spinner) visible(R.id.spinnerGender)).setSelection(2);
        ((EditText) visible(R.id.etxtPhone)).setText(phone);
        // the company search (an outside web service): a word of the name, then the pick
        visible(R.id.txtCompany).performClick();
        idle();
        waitFor(() -> current() instanceof cn.com.cymevan.epumping.staff.projectmanage.CustomerSearchFragment);
        ((EditText) visible(R.id.etxtSearch)).setText(company.substring(2));
        ((EditText) visible(R.id.etxtSearch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search field gets company.substring(2), which keeps the last two characters of a
        // four-character name. waitFor retries tapRow until a result row with the full company
        // name can be tapped, and the form then shows that name.
        waitFor(() -> tapRow(R.id.recyclerView, company));
        waitFor(() -> company.equals(((TextView) visible(R.id.txtCompany)).getText().toString()));
    }

    private void clickDialogButton(String text) {
        // Dialogs are in their own window, so the button is looked up by its text in the latest
        // dialog's decor view rather than under root().
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        v.performClick();
        idle();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** The nearest parent of v that is a list row (its parent is the RecyclerView). */
    private static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private View visible(int id) {
        View v = visible(root(), id);
        // The error names the id's resource entry and includes the screen text, so a failing
        // lookup shows what was on screen.
        if (v == null) throw new AssertionError("no visible " + activity.getResources().getResourceEntryName(id) + ": " + screenText());
        return v;
    }

    private static View visible(View v, int id) {
        // A view that is not visible returns null before its children are checked, so a matching
        // id under a hidden parent is never found; among visible views, the first match in child
        // order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the title-bar scan icon and hands the code to the scanner stand-in, as a scan would. */
    private void scan(String code) {
        // Home starts SecondActivity for result, and it starts the capture activity in turn; each
        // is built from the intent its starter gave.
        click(R.id.btnRight);
        ShadowActivity.IntentForResult second = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName(), second.intent.getComponent().getClassName());
        SecondActivity scanner = Robolectric.buildActivity(SecondActivity.class, second.intent).setup().get();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(com.yzq.zxinglibrary.android.CaptureActivity.class, capture.intent).setup().get();
        // The capture screen's first content child is a form: child 0 takes the code and child 1
        // submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // Results are handed back in reverse order, capture to scanner and then scanner to home,
        // and idle lets home act on the code.
        Shadows.shadowOf(scanner).receiveResult(capture.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());
        Shadows.shadowOf(activity).receiveResult(second.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        idle();
    }

    /** The latest activity the app started with this action. */
    private Intent started(String action) {
        Intent found = null;
        // Drains every started intent and keeps the last one with that action, so a later call
        // sees only intents started after this one.
        for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) if (action.equals(i.getAction())) found = i;
        return found;
    }
}
