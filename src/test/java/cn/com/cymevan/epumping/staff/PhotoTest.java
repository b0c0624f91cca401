/*
 * Robolectric tests that drive the app's photo features end to end: the watermark camera, the
 * monthly photo lists, offline photo and video capture, liking, disliking and deleting in the
 * photo viewer, the leader's per-person statistics, and setting a project cover. Each test signs
 * in with one of two seeded accounts and waits until the static Constants.USER carries a person
 * number. It then switches tabs and checks started intents, toasts, recorded requests and backend
 * table rows. Tests that change account clear the activity field and Constants.USER first, so the
 * waits cannot pass on the old session. The private helpers at the bottom find the visible copy of
 * a view, lay lists out at a fixed phone size so they have children, and drive the viewer's vote
 * buttons.
 */
package cn.com.cymevan.epumping.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.PreviewActivity;
import cn.com.cymevan.epumping.staff.activity.ImagePage2Activity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import com.xm.videolibrary.activity.RecordedActivity;
import cn.com.cymevan.epumping.staff.index.MyGradeCardFragment;
import cn.com.cymevan.epumping.staff.projectmanage.PersonPhotoFragment;
import cn.com.cymevan.epumping.staff.projectmanage.PhotosListFragment;
import com.selvenor.ui.wheelView.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C4: the watermark camera, my photos, the offline camera and the photo review. */
public class PhotoTest extends AppTestBase {

    /**
     * The project number and remark typed on the camera tab must reach the camera as the "proid"
     * and "OrderCode" extras, and the project number must be remembered for the next photo.
     */
    @Test
    public void watermarkPhotoWithProjectNumberIsSavedToTheAlbum() {
        signIn("1001", "123456");
        // The camera tab's content depends on the signed-in person, so nothing is clicked until
        // the user record is complete.
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        ((EditText) shown(R.id.etxtCameraProNum)).setText("P2024-01");
        ((EditText) shown(R.id.etxtCameraRemark)).setText("泵体拆卸");
        shown(R.id.txtWatermarkCamera).performClick();
        idle();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals("P2024-01", camera.getStringExtra("proid"));
        assertEquals("泵体拆卸", camera.getStringExtra("OrderCode"));
        // The album is counted before and after, so files left by earlier runs do not affect the
        // check.
        int before = albumSize();
        takePhoto(camera);
        assertEquals("拍照成功,相册epumping文件夹中可见", toast());
        assertEquals(before + 1, albumSize());
        // The "pronum" key of the "waterinfo" preferences keeps the last project number, with ""
        // as the fallback when nothing was stored.
        assertEquals("P2024-01", activity.getSharedPreferences("waterinfo", Context.MODE_PRIVATE).getString("pronum", ""));
    }

    @Test
    public void projectNumberIsRequiredOnlyForUserTypeOne() {
        // With the project number left empty, the first account gets the "请填写项目号" toast and no
        // activity starts, while the second account gets straight into CameraActivity.
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        // The page's own list must finish loading first, or it could redraw the tab and hide the
        // button being tested.
        waitFor(() -> laidOut() != null && screenText().contains("2024年5月6日")); // the page's own list, shown before the test goes on
        shown(R.id.txtWatermarkCamera).performClick();
        idle();
        assertEquals("请填写项目号", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both resets are needed: signIn starts a fresh activity, and the wait below passes only
        // once the new user is loaded.
        activity = null;
        Constants.USER = null;
        signIn("1002", "654321");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        waitFor(() -> laidOut() != null && screenText().contains("2024年5月6日"));
        shown(R.id.txtWatermarkCamera).performClick();
        idle();
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPhotosAndBadRatedPhotosAreListedAndATapOpensThePhoto() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        waitFor(() -> laidOut() != null && screenText().contains("2024年5月6日") && screenText().contains("2023年12月1日"));
        // The seeded photos are dated in May 2024 and December 2023, so the current month's header
        // shows zero uploads and zero dislikes.
        waitFor(() -> ((TextView) shown(R.id.badpicNum)).getText().toString().contains("共上传0张照片  该月被踩  0张")); // none this month
        RecyclerView firstDay = findGrid(laidOut());
        // Child 1 of the first day's grid is its second photo, so the viewer gets position 1 and
        // that day's list of two photos.
        firstDay.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePage2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("image_page_position", -1));
        assertEquals(2, ((List<?>) page.getSerializableExtra("image_page_array")).size());
        shown(R.id.pick_date).performClick();
        android.app.DatePickerDialog day = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 selects May. The request then carries the
        // unpadded "datetime=2024-5-6", while the header shows the padded "2024年05月".
        day.updateDate(2024, 4, 6);
        day.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once a day is picked, the list narrows to that month, so the December 2023 day must
        // disappear.
        waitFor(() -> ((TextView) shown(R.id.badpicNum)).getText().toString().equals("2024年05月共上传2张照片  该月被踩  1张")
                && !screenText().contains("2023年12月1日"));
        assertTrue(requests("getImgByToken").toString().contains("datetime=2024-5-6"));

        // The second evaluation tab lists the user's bad-rated photos together with the dislike
        // reason and the time of the vote.
        click(R.id.rdgMineEvaluate2);
        waitFor(() -> laidOut() != null && screenText().contains("照片模糊"));
        assertTrue(screenText().contains("2024-05-06 10:40:05"));
    }

    @Test
    public void aClockInPhotoIsOneOfMyPhotosAndCounted() {
        signIn("1001", "123456");
        waitFor(() -> screenText().contains("工时打卡") && Constants.USER.getcPsn_Num() != null);
        tapMenu("工时打卡");
        android.widget.ListView orders = activity.findViewById(R.id.lvw);
        waitFor(() -> orders.getCount() > 0);
        // The adapter's view for row 0 is passed to performItemClick, which fires the list's item
        // listener as if the first order had been tapped.
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        waitFor(() -> activity.findViewById(R.id.project_number) != null
                && ((TextView) activity.findViewById(R.id.project_number)).length() > 0); // the record is shown
        click(R.id.btn_take_photo);
        takePhoto();
        // The counts and the day list are built when the screen opens, so the app is launched
        // again to see the new clock-in photo.
        launch(); // opened again: the photo tab shows today's photo, counted
        waitFor(() -> screenText().contains("工时打卡"));
        click(R.id.rdoCamera);
        // The day format has no zero padding, which matches headers such as "2024年5月6日" in the
        // other tests.
        String today = new java.text.SimpleDateFormat("yyyy年M月d日").format(new java.util.Date());
        waitFor(() -> screenText().contains("共上传1张照片  该月被踩  0张"));
        waitFor(() -> laidOut() != null && screenText().contains(today));
    }

    @Test
    public void offlinePhotoIsKeptOnTheDeviceOnly() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        // With no active network info, the app sees itself as offline, so the offline capture
        // fields are the ones used.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.rdoCamera);
        // The first tap with the fields still empty must give the "请填写完整" toast, and the camera
        // only starts after the project number and address are filled in.
        click(R.id.timerunning);
        assertEquals("请填写完整", toast());
        ((TextView) shown(R.id.ho_off_pronum)).setText("P2024-01");
        ((TextView) shown(R.id.ho_off_address)).setText("一号泵站");
        click(R.id.timerunning);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The "hooff" state extra marks the capture as offline for the camera screen.
        assertEquals("hooff", camera.getStringExtra("state"));
        takePhoto(camera);
        assertEquals("拍照成功,相册epumping文件夹中可见", toast());
        // The photo is kept under the external cache's "bitmap" folder, named by the "wypicNo"
        // extra plus ".jpg", and no insertProImg upload is sent.
        assertTrue(new File(new File(activity.getExternalCacheDir(), "bitmap"), camera.getStringExtra("wypicNo") + ".jpg").exists());
        assertTrue(requests("insertProImg").isEmpty());
    }

    @Test
    public void offlineWatermarkVideoIsKeptOnTheDevice() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.rdoCamera);
        ((TextView) shown(R.id.ho_off_pronum)).setText("P2024-01");
        ((TextView) shown(R.id.ho_off_dispatch_code)).setText("PG2024001");
        ((TextView) shown(R.id.etxtHullNo)).setText("H-88");
        ((TextView) shown(R.id.etxtDevice)).setText("主机泵");
        // The address is still empty here, so the first tap must be refused before it is filled in
        // and the tap is repeated.
        click(R.id.btnTakeVideo1);
        assertEquals("请填写完整", toast());
        ((TextView) shown(R.id.ho_off_address)).setText("一号泵站");
        click(R.id.btnTakeVideo1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric does not run a started activity, so the recorder is built from the same
        // intent to check its watermark and result.
        Activity recorder = Robolectric.buildActivity(RecordedActivity.class, started.intent).setup().get();
        String mark = ((TextView) recorder.findViewById(R.id.txtWaterMark)).getText().toString();
        // The watermark lists project, dispatch, hull number, device and person number in that
        // order, and ends with the address.
        assertTrue(mark, mark.startsWith("项目号：P2024-01\n派工单号：PG2024001\n船号：H-88\n设备：主机泵\n工号：1001") && mark.endsWith("一号泵站"));
        recorder.findViewById(R.id.btnRecord).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(recorder).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The recorder names the output file and passes it to the system camera as EXTRA_OUTPUT;
        // the test writes the file in the camera's place.
        File video = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(video)) { // the system camera records into EXTRA_OUTPUT
            // A short non-empty header is written, so the saved video exists with some content.
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Returning RESULT_OK from the capture must make the recorder finish, and its result is
        // then handed to the main activity by hand.
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(recorder.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        idle();
        assertEquals("文件保存路径：" + video.getAbsolutePath(), toast());
        // The video is saved under Record/<project number>, with a file name that starts with the
        // dispatch code and an underscore.
        assertTrue(video.getParentFile().getPath().endsWith("Record/P2024-01") && video.getName().startsWith("PG2024001_"));
        assertTrue(backend.log.toString(), requests("insertProImg").isEmpty() && requests("uploadImg").isEmpty());

        // the recorder is recreated (a rotation) while the camera records: the file still comes back
        org.robolectric.android.controller.ActivityController<RecordedActivity> again = Robolectric.buildActivity(RecordedActivity.class, started.intent).setup();
        again.get().findViewById(R.id.btnRecord).performClick();
        capture = shadowOf(again.get()).getNextStartedActivityForResult();
        String path = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // Recreating the recorder between starting the capture and receiving its result checks
        // that the output path survives; it must come back unchanged as the "VideoFilePath" extra.
        again.recreate();
        shadowOf(again.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(path, shadowOf(again.get()).getResultIntent().getStringExtra("VideoFilePath"));
    }

    @Test
    public void photoReviewLikeDislikeWithReasonAndDelete() {
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        waitFor(() -> laidOut() != null && screenText().contains("2024年5月6日"));
        findGrid(laidOut()).getChildAt(0).performClick();
        // The viewer is built from the intent that tapping the first photo (ImgID 101) started,
        // and it loads its reason list through getTYPEName.
        ImagePage2Activity review = Robolectric.buildActivity(ImagePage2Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> requests("getTYPEName").size() > 0);

        tap(review, R.id.floatingActionButtonLike);
        waitFor(() -> "1".equals(text(review, R.id.txtLikeCount)));
        // Row 0 of "photovotes" is the seeded dislike, so the new vote is row 1; str_type "0" is a
        // like, and the photo's Like count rises to 1.
        assertEquals("101", String.valueOf(backend.table("photovotes").get(1).get("imgID")));
        assertEquals("0", backend.table("photovotes").get(1).get("str_type"));
        assertEquals("1", String.valueOf(row("photos", "ImgID", "101").get("Like")));
        // Tapping like a second time removes the vote row and sets the count back to 0.
        tap(review, R.id.floatingActionButtonLike); // a second like withdraws it
        waitFor(() -> "0".equals(text(review, R.id.txtLikeCount)));
        assertEquals("0", String.valueOf(row("photos", "ImgID", "101").get("Like")));
        assertEquals(1, backend.table("photovotes").size()); // the seed's dislike of photo 102

        ((ViewPager) review.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // Reason position 1 produces code "02" in the vote row, with str_type "1" for a dislike;
        // the count becomes 2 because of the seeded dislike.
        dislike(review, 1);
        waitFor(() -> "2".equals(text(review, R.id.txtDislikeCount)));
        java.util.Map<String, Object> vote = backend.table("photovotes").get(1);
        assertEquals("102|1|02|水印不全", vote.get("imgID") + "|" + vote.get("str_type") + "|" + vote.get("DislikeReason") + "|" + vote.get("DislikeReason_CN"));

        tap(review, R.id.imageDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed, the pager counter ends in "/1", and only ImgID 101 is
        // left at the front of the "photos" table.
        waitFor(() -> text(review, R.id.txtArray).endsWith("/1"));
        assertEquals(3, backend.table("photos").size());
        // The id is compared through Number.doubleValue, so it matches whichever numeric type the
        // table holds.
        assertEquals("photo 102 is gone", 101.0, ((Number) backend.table("photos").get(0).get("ImgID")).doubleValue(), 0);
    }

    @Test
    public void leaderPhotoStatisticsByMonthOpenAPersonsPhotos() {
        // Role_id is set to -1 so the wait below only passes once this sign-in has set the leader
        // role 1.
        Constants.Role_id = -1;
        signIn("1002", "654321");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null && Constants.Role_id == 1);
        click(R.id.rdoMine);
        // The photo card lives in the MyGradeCardFragment among the tab's child fragments, and its
        // view is clicked once that fragment is found.
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            if (f instanceof MyGradeCardFragment) f.getView().findViewById(R.id.rlay_photo).performClick();
        }
        idle();
        waitFor(() -> current() instanceof PhotosListFragment && requests("getAllRanking_Img").size() == 1);
        click(R.id.txt_time_search_photo);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.new_year)).setCurrentItem(2024 - 1950);
        ((WheelView) picker.findViewById(R.id.new_month)).setCurrentItem(4);
        picker.findViewById(R.id.set).performClick();
        RecyclerView ranking = activity.findViewById(R.id.photo_recv);
        waitFor(() -> ranking.getAdapter().getItemCount() == 2 && screenText().contains("李娜"));
        // The default order puts the first person above the second; the thisMonthPhoto toggle
        // sends a third ranking request with "sort=0" and reverses the order.
        assertTrue(screenText(), screenText().contains("2024年05月") && screenText().indexOf("张伟") < screenText().indexOf("李娜"));
        click(R.id.thisMonthPhoto);
        waitFor(() -> requests("getAllRanking_Img").size() == 3);
        waitFor(() -> screenText().indexOf("李娜") < screenText().indexOf("张伟"));
        assertTrue(requests("getAllRanking_Img").get(2).contains("sort=0"));

        // Every ranking row that contains the first person's name is clicked, which opens that
        // person's photo page.
        for (int i = 0; i < ranking.getChildCount(); i++) if (has(ranking.getChildAt(i), "张伟")) ranking.getChildAt(i).performClick();
        idle();
        waitFor(() -> current() instanceof PersonPhotoFragment && requests("getOneImgByToken").size() == 2);
        RecyclerView sections = current().getView().findViewById(R.id.recyclerView);
        waitFor(() -> sections.getAdapter().getItemCount() == 4);
        // A RecyclerView only has children after layout, so the section list is laid out at
        // 1080x1920 before its rows are read.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 1920);
        // Four rows are expected: a header with one bad-rated photo, then a header with two user
        // photos. The first request asks for person 1001 with the padded month "2024-05".
        assertEquals("[被踩照片, 1, 用户照片, 2]", sectionsOf(sections).toString());
        assertTrue(requests("getOneImgByToken").get(0).contains("psn_Code=1001") && requests("getOneImgByToken").get(0).contains("datetime=2024-05"));

        ((RecyclerView) sections.getChildAt(3).findViewById(R.id.recyclerView)).getChildAt(0).performClick(); // she dislikes his photo 101
        ImagePage2Activity review = Robolectric.buildActivity(ImagePage2Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> requests("getTYPEName").size() > 0);
        dislike(review, 2);
        waitFor(() -> "1".equals(text(review, R.id.txtDislikeCount)));
        // Relaunching shows the leader's evaluated tab with two photos on that day: the seeded 102
        // and the 101 she has just disliked.
        launch(); // her evaluated tab now holds it beside 102
        waitFor(() -> screenText().contains("工时打卡"));
        click(R.id.rdoCamera);
        waitFor(() -> screenText().contains("共上传"));
        click(R.id.rdgMineEvaluate);
        waitFor(() -> laidOut() != null && screenText().contains("2024年5月6日") && findGrid(laidOut()).getChildCount() == 2);
        activity = null; // his bad-rated tab shows her reason
        Constants.USER = null;
        signIn("1001", "123456");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        click(R.id.rdoCamera);
        click(R.id.rdgMineEvaluate2);
        // Back on account 1001, the bad-rated tab shows the reason that was picked at position 2.
        waitFor(() -> laidOut() != null && screenText().contains("与工序无关"));
    }

    /** The header texts and the picture count of each day row of the person's photo page. */
    private static List<String> sectionsOf(RecyclerView sections) {
        // A row with a nested grid adds its item count, and any other row adds its TextView texts
        // joined together; this gives lists such as "[被踩照片, 1, 用户照片, 2]".
        List<String> out = new java.util.ArrayList<>();
        // Only laid-out children are read, so the caller must measure and lay out the list first.
        for (int i = 0; i < sections.getChildCount(); i++) {
            View row = sections.getChildAt(i);
            View grid = row.findViewById(R.id.recyclerView);
            if (grid instanceof RecyclerView) out.add(String.valueOf(((RecyclerView) grid).getAdapter().getItemCount()));
            else out.add(String.join("", texts(row)));
        }
        return out;
    }

    /**
     * Collects texts depth-first in child order, starting with the view itself when it is a
     * TextView.
     */
    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void aConstructionPhotoIsSetAsTheProjectCoverByALongPress() throws Exception {
        signIn("1002", "654321");
        waitFor(() -> Constants.USER != null && Constants.USER.getcPsn_Num() != null);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 32x32 JPEG is used because its width is checked later on the board card's background.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The step photo is posted before the screens open, so the dispatch's photo list already
        // holds it.
        uploadStepPhoto(jpeg.toByteArray());
        settle(); // the home screen's own start-up (it loads 400 ms after it shows)
        tapMenu("eChocking");
        waitFor(() -> screenText().contains("PG2024002"));
        android.widget.ListView orders = activity.findViewById(R.id.fragment_myHo_listview);
        for (int i = 0; i < orders.getChildCount(); i++) {
            // The project item inside the row that shows dispatch PG2024002 is clicked, not the
            // row itself.
            if (has(orders.getChildAt(i), "PG2024002")) orders.getChildAt(i).findViewById(R.id.list_item_ho_prolist).performClick();
        }
        idle();
        pause(350);
        // The page that opens takes some time to appear, so the test waits until ho_distuce is
        // visible somewhere in the window.
        waitFor(() -> shown(activity.getWindow().getDecorView(), R.id.ho_distuce) != null);
        shown(R.id.ho_distuce).performClick();
        idle();
        waitFor(() -> requests("getImgByProCode").size() > 0 && current().getView() != null
                && ((RecyclerView) current().getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        String today = new java.text.SimpleDateFormat("yyyy年M月d日").format(new java.util.Date());
        assertTrue(screenText(), screenText().contains(today) && requests("getImgByProCode").get(0).contains("proCode=PG2024002"));
        RecyclerView nodes = current().getView().findViewById(R.id.recyclerView);
        nodes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        nodes.layout(0, 0, 1080, 1920);
        // The viewer intent carries "proCode", and it is checked as PG2024002 below; for a
        // project's photos the viewer's menu shows the cover option.
        findGrid(nodes).getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("PG2024002", page.getStringExtra("proCode"));
        ImagePage2Activity review = Robolectric.buildActivity(ImagePage2Activity.class, page).setup().get();

        ViewPager pager = review.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() == 1 && pager.getWidth() > 0);
        View shownPage = null;
        // The displayed page is the pager child whose left edge equals the pager's scroll
        // position; a long press on it opens the popup menu.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shownPage = pager.getChildAt(i);
        assertTrue(shownPage.performLongClick());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layoutProjectCover).getVisibility()); // shown for a project's photos
        menu.findViewById(R.id.txtProjectCover).performClick();
        waitFor(() -> "上传成功".equals(toast()));
        // Request 0 is the upload from uploadStepPhoto, so request 1 is the cover; its Base64 must
        // equal the uploaded bytes.
        assertTrue(requests("insertProImg").get(1).contains(java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()))); // the picture Glide downloaded
        assertEquals("1002", row("covers", "proCode", "PG2024002").get("psn_Code"));

        // The cover must not be counted as her photo, so this month's total stays at the single
        // step photo.
        launch(); // the cover is no photo of hers: this month she uploaded the step photo only
        waitFor(() -> screenText().contains("项目看板"));
        click(R.id.rdoCamera);
        waitFor(() -> screenText().contains("共上传1张照片") && laidOut() != null && screenText().contains(today) && findGrid(laidOut()).getAdapter().getItemCount() == 1);
        launch(); // the card of the dispatch's project on the board shows the cover (the 32x32 picture)
        waitFor(() -> screenText().contains("项目看板"));
        tapMenu("项目看板");
        // The board is started for a result, so its intent is taken from the next
        // started-for-result record.
        Activity board = Robolectric.buildActivity(com.xm.epumping.activity.BulletinBoardActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> find(board.getWindow().getDecorView(), "海星轮备用泵大修") != null);
        View card = find(board.getWindow().getDecorView(), "海星轮备用泵大修");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        View layout = card.findViewById(R.id.activeProjectLayout);
        waitFor(() -> layout.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // A width of 32 shows that the background is the uploaded cover.
        assertEquals(32, ((android.graphics.drawable.BitmapDrawable) layout.getBackground()).getBitmap().getWidth());
    }

    /** Uploads a step photo of dispatch PG2024002 the way the step screen does (insertProImg, Base64 PictureCode, Code: the dispatch). */
    private static void uploadStepPhoto(byte[] jpeg) throws Exception {
        // Builds a one-element JSON array with a Base64 PictureCode, then sends it as a form field
        // together with the session token.
        String img = "[{\"Name\":\"20240510093000\",\"Source\":\"3\",\"Code\":\"PG2024002\",\"ImgStatus\":\"12\",\"proCode\":\"EP-002\",\"PictureCode\":\""
                + java.util.Base64.getEncoder().encodeToString(jpeg) + "\"}]";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                cn.com.cymevan.epumping.staff.constants.APIConstants.WORKING_HOURS_HOST + "insertProImg").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Constants.USER must already be set, because its token goes into the body; the JSON is
        // URL-encoded because it contains quotes and braces.
        c.getOutputStream().write(("token=" + Constants.USER.getToken() + "&imgJsonData=" + java.net.URLEncoder.encode(img, "UTF-8")).getBytes("UTF-8"));
        // getResponseCode sends the request and waits for the reply; anything other than 200 fails
        // the test.
        assertEquals(200, c.getResponseCode());
    }

    private static int albumSize() {
        // list() returns null when the folder does not exist yet, which counts as 0.
        String[] files = new File(Environment.getExternalStorageDirectory(), "epumping").list();
        return files == null ? 0 : files.length;
    }

    /** The view with the id that is shown (the tabs keep hidden copies of the same layout). */
    private View shown(int id) {
        // Searches the whole window, so a view in any visible tab can match.
        View v = shown(activity.getWindow().getDecorView(), id);
        // The id's resource name is put in the failure message to show which view was missing.
        if (v == null) throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        return v;
    }

    private static View shown(View v, int id) {
        // A hidden view ends the search in its whole subtree, so a copy inside a hidden tab is
        // never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Returns the first visible match found depth-first in child order.
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The shown photo list, measured and laid out on a phone-sized area (the hidden-then-shown tab is not laid out here). */
    private RecyclerView laidOut() {
        // Fails with AssertionError when no visible list exists, and the cast fails if the visible
        // view with that id is not a RecyclerView.
        RecyclerView list = (RecyclerView) shown(R.id.recyclerView);
        // Exact 1080x1920 specs give the list a fixed size, so its rows and their nested grids get
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The picture grid of the first day row. */
    private static RecyclerView findGrid(RecyclerView days) {
        for (int i = 0; i < days.getChildCount(); i++) {
            // Header rows have no nested grid, so the first row whose grid has laid-out children
            // is returned.
            View grid = days.getChildAt(i).findViewById(R.id.recyclerView);
            if (grid instanceof RecyclerView && ((RecyclerView) grid).getChildCount() > 0) return (RecyclerView) grid;
        }
        // Reached when no day row holds pictures yet, for example before layout or while the list
        // is still loading.
        throw new AssertionError("no picture grid");
    }

    private static void tap(Activity a, int id) {
        // The click is followed by idle() and pause(350), so the click's follow-up work can run
        // before the next check.
        a.findViewById(id).performClick();
        idle();
        pause(350);
    }

    /** Taps the viewer's dislike and picks the reason at that place of its list. */
    private static void dislike(Activity review, int reason) {
        tap(review, R.id.floatingActionButtonDislike);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position is passed as both position and id with a null view, selecting that reason.
        // For example, position 1 stored code "02" in the review test, and the positive button
        // sends the vote.
        reasons.getListView().performItemClick(null, reason, reason);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity a, int id) {
        // String.valueOf turns the CharSequence into a String for equals and endsWith checks.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }
}
