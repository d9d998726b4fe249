/*
 * Tests the remote-medical filing screens against the Store. openFilings logs in and opens the
 * filing list YdjySbActivity from the service tab. Its tj button opens the type list
 * YdjyXzActivity, whose rows open the application form YdjyInfoActivity. Private helpers drive the
 * form's region picker, the hospital search YdjyQueryYyActivity (answered through receiveResult),
 * the date picker and two photo grids, each idling the main looper after acting so the screen has
 * updated before the asserts. The tests check what reaches the ydjyFilings and ydjyPhotos tables,
 * the order of the form's submit checks, and the server's refusals for a removed type or filing.
 */
package com.nordatix.android.gzrenshe.ywbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordatix.android.gzrenshe.AppTest;
import com.nordatix.android.gzrenshe.MainActivity;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;
import com.nordatix.android.gzrenshe.gxfw.CzscWebviewActivity;
import com.nordatix.android.gzrenshe.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;

/** Remote-medical filing: list and cancel, types and help page, application (issue 7). */
public class YdjyTest extends AppTest {

    /**
     * Absolute paths make Uri.fromFile give a full file URI the form can open, whatever the
     * working directory.
     */
    private static final File PHOTO1 = new File("stubs/server/www/images/photo_1.png").getAbsoluteFile();
    private static final File PHOTO2 = new File("stubs/server/www/images/photo_2.png").getAbsoluteFile();

    @Test
    public void filingsListAndCancel() {
        YdjySbActivity sb = openFilings(USER1, PASSWORD1).get();
        final LinearLayout rows = sb.findViewById(R.id.content);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("异地转诊就医人员", text(rows.getChildAt(0), R.id.t1));
        assertEquals("四川大学华西医院", text(rows.getChildAt(0), R.id.t3));
        assertEquals("2023-3-1", text(rows.getChildAt(1), R.id.t4));

        // Each row's cancel button has the row index as its id.
        rows.getChildAt(0).findViewById(0).performClick(); // row 0's cancel button
        alertButton(DialogInterface.BUTTON_NEGATIVE);
        // Answering no sends nothing, so the row count is checked at once, without waiting.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(0).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast("取消成功");
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("异地长期居住人员", text(rows.getChildAt(0), R.id.t1));
        // Store.row gives null once the filing is removed from the table.
        assertNull(Store.row("ydjyFilings", "BAE007", "YD202405200002"));
    }

    @Test
    public void typesHelpPageAndTypeOpensApplication() throws Exception {
        YdjySbActivity sb = openFilings(USER1, PASSWORD1).get();
        click(sb, R.id.tj);
        YdjyXzActivity xz = next(sb, YdjyXzActivity.class);
        final LinearLayout types = xz.findViewById(R.id.content);
        waitFor(() -> types.getChildCount() == 4);
        // tit1 sits in the title bar outside the content view, so it is looked up from the decor
        // view.
        assertEquals("帮助", text(xz.getWindow().getDecorView(), R.id.tit1));
        assertEquals("异地安置退休人员", text(types.getChildAt(0), R.id.t1));

        click(xz, R.id.tj);
        CzscWebviewActivity web = next(xz, CzscWebviewActivity.class);
        assertEquals("帮助", text(web.getWindow().getDecorView(), R.id.editText2));
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The expected URL is the app's base URL plus the help path, with the double slash kept as
        // part of the string.
        assertEquals(CommonUtils.getUrl() + "jsp/shbx/wx//app/tishi_main.jsp", url);
        // The page is fetched over HTTP to prove the server serves it, not only that the WebView
        // was pointed at it.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            // With the \\A delimiter the Scanner returns the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("异地就医备案帮助"));
        }

        types.getChildAt(1).findViewById(1).performClick(); // 异地长期居住人员
        YdjyInfoActivity info = next(xz, YdjyInfoActivity.class);
        // The type list finishes as it opens the form, so the form returns straight to the filing
        // list.
        assertTrue(xz.isFinishing());
        View form = info.getWindow().getDecorView();
        assertEquals("异地长期居住人员", text(form, R.id.et1));
        assertEquals("1.身份证正反面；2.居住证或居住证明", text(form, R.id.t18));
        assertEquals("居住地区", text(form, R.id.t12));
        // This type needs no hospital, so the hospital row jyyy is hidden, unlike the transfer
        // type below.
        assertEquals(View.GONE, info.findViewById(R.id.jyyy).getVisibility());
        // The phone field is prefilled from the logged-in user.
        assertEquals("13908361245", text(form, R.id.et5));
    }

    @Test
    public void applicationWithRegionHospitalAndPhotos() {
        ActivityController<YdjySbActivity> list = openFilings(USER1, PASSWORD1);
        final LinearLayout rows = list.get().findViewById(R.id.content);
        waitFor(() -> rows.getChildCount() == 2);
        click(list.get(), R.id.tj);
        YdjyXzActivity xz = next(list.get(), YdjyXzActivity.class);
        final LinearLayout types = xz.findViewById(R.id.content);
        waitFor(() -> types.getChildCount() == 4);
        types.getChildAt(3).findViewById(3).performClick(); // 异地转诊就医人员: needs a hospital
        YdjyInfoActivity info = next(xz, YdjyInfoActivity.class);
        View form = info.getWindow().getDecorView();
        assertEquals("就医地区", text(form, R.id.t12));
        assertEquals(View.VISIBLE, info.findViewById(R.id.jyyy).getVisibility());

        pickRegion(info, 5); // 四川省 绵阳市
        assertEquals("四川省绵阳市", text(form, R.id.et2));

        click(info, R.id.Rel3);
        ShadowActivity.IntentForResult search = shadowOf(info).getNextStartedActivityForResult();
        // The search is started for result with the picked region's two codes as extras. It is
        // built by hand from that intent, because getNextStartedActivityForResult only records the
        // start.
        assertEquals("510000", search.intent.getStringExtra("SHENJ"));
        assertEquals("510700", search.intent.getStringExtra("AAB301"));
        YdjyQueryYyActivity query = Robolectric.buildActivity(YdjyQueryYyActivity.class, search.intent).setup().get();
        final ListView hospitals = query.findViewById(R.id.listview);
        waitFor(() -> hospitals.getCount() == 3);
        type(query, R.id.edt1, "中心");
        click(query, R.id.query);
        waitFor(() -> hospitals.getCount() == 1);
        // The filter leaves one hospital, and tapping position 0 makes the search screen set its
        // result and finish.
        hospitals.performItemClick(null, 0, 0);
        assertTrue(query.isFinishing());
        // receiveResult hands the search screen's result code and intent back to the form, as the
        // system would.
        shadowOf(info).receiveResult(search.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        assertEquals("绵阳市中心医院", text(form, R.id.et3));

        String today = pickToday(info);
        type(info, R.id.et6, "转诊治疗");
        // recycler1 answers request code 1, and two photos fill it.
        pickPhotos(info, R.id.recycler1, 1, PHOTO1, PHOTO2);
        pickPhotos(info, R.id.recycler2, 2, PHOTO2);
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recycler1)).getAdapter().getItemCount()); // full: no add tile
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recycler2)).getAdapter().getItemCount()); // one photo, add tile

        click(info, R.id.sub);
        waitForToast("提交成功");
        assertTrue(info.isFinishing());
        // Resuming the list reloads it, and the new filing shows first with its pending status.
        resume(list);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("绵阳市中心医院", text(rows.getChildAt(0), R.id.t3));
        assertEquals("待审核", text(rows.getChildAt(0), R.id.t6));

        // The filing is found by its hospital code; exactly one must exist.
        List<JSONObject> filings = Store.rows("ydjyFilings", "AKB020", "H510700001");
        assertEquals(1, filings.size());
        JSONObject f = filings.get(0);
        // Each stored field is checked against what the form sent: type code, city code, start
        // date, phone and reason.
        assertEquals("21", f.getString("LXBM"));
        assertEquals("510700", f.getString("BAA010"));
        assertEquals(today, f.getString("AAE030"));
        assertEquals("13908361245", f.getString("AAE005"));
        assertEquals("转诊治疗", f.getString("AAE013"));
        List<JSONObject> photos = Store.rows("ydjyPhotos", "BAE007", f.getString("BAE007"));
        // Three photos are stored, tagged by grid: group 1 for the two from recycler1, then group
        // 2 for the one from recycler2.
        assertEquals(3, photos.size());
        assertEquals("1", photos.get(0).getString("GROUP"));
        assertEquals("1", photos.get(1).getString("GROUP"));
        assertEquals("2", photos.get(2).getString("GROUP"));
        // Images reach the server as PNG data URIs.
        assertTrue(photos.get(2).getString("IMAGE").startsWith("data:image/png;base64,"));
    }

    /** jobs.md: the hospital tapped after load-more must be the one returned (it read the last page only). */
    @Test
    public void hospitalPickAfterPagingAndEmptySearch() {
        login(USER1, PASSWORD1);
        Intent intent = new Intent().putExtra("SHENJ", "510000").putExtra("AAB301", "510100");
        YdjyQueryYyActivity query = Robolectric.buildActivity(YdjyQueryYyActivity.class, intent).setup().get();
        final ListView hospitals = query.findViewById(R.id.listview);
        // The first page holds 20 hospitals.
        waitFor(() -> hospitals.getCount() == 20);
        // Selecting the last row makes the list load the next page, giving 25 rows.
        hospitals.setSelection(19);
        waitFor(() -> hospitals.getCount() == 25);
        // Position 22 lies on the second page (rows 20 to 24), so the returned bean shows whether
        // the pick reads the combined list.
        hospitals.performItemClick(null, 22, 22);
        assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
        YdjySbBean picked = (YdjySbBean) shadowOf(query).getResultIntent().getSerializableExtra("result");
        assertEquals("H510100023", picked.getAKB020());
        assertEquals("成都市新都区人民医院", picked.getAKB021());

        // A name no hospital matches empties the list and shows the empty view.
        type(query, R.id.edt1, "没有这家医院");
        click(query, R.id.query);
        waitFor(() -> hospitals.getCount() == 0);
        assertEquals(View.VISIBLE, query.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void applicationChecksInOrderAndServerRefusal() {
        // opened with no user in memory (as after the process was restarted): the empty user stands in
        assertEquals("", text(application("12", "1").getWindow().getDecorView(), R.id.et5));
        login(USER1, PASSWORD1);
        // With these extras the form asks for a hospital, as the checks below show.
        YdjyInfoActivity info = application("21", "0");
        // Each step fills only the field the last toast named, so the sequence proves the checks
        // run in this order.
        expectToastOnSubmit(info, "请选择地区");
        pickRegion(info, 0); // 四川省 成都市
        expectToastOnSubmit(info, "请选择就医医院");
        click(info, R.id.Rel3);
        ShadowActivity.IntentForResult search = shadowOf(info).getNextStartedActivityForResult();
        YdjySbBean hospital = new YdjySbBean();
        hospital.setAKB020("H510100001");
        hospital.setAKB021("四川大学华西医院");
        // The hospital is handed back directly, without opening the search screen.
        shadowOf(info).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("result", hospital));
        expectToastOnSubmit(info, "请选择开始日期");
        pickToday(info);
        type(info, R.id.et5, "");
        expectToastOnSubmit(info, "请填写手机号码");
        // Each malformed number must be refused on its own.
        for (String wrong : new String[] {"14,12345678", "16|12345678", "1390836124", "23908361245"}) {
            type(info, R.id.et5, wrong);
            expectToastOnSubmit(info, "手机号码输入错误");
        }
        type(info, R.id.et5, "17012345678");
        expectToastOnSubmit(info, "照片都至少上传一张");
        pickPhotos(info, R.id.recycler1, 1, PHOTO1);
        expectToastOnSubmit(info, "照片都至少上传一张");
        pickPhotos(info, R.id.recycler2, 2, PHOTO2);
        // Deleting the cached copies leaves the photo entries pointing at missing files.
        for (File copy : new File(info.getCacheDir(), "picture").listFiles()) {
            copy.delete(); // the picked photos' copies are cleared from the cache meanwhile
        }
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        expectToastOnSubmit(info, "照片读取失败，请重新选择");
        // Decoding is restored so the photos picked next can be read.
        ShadowBitmapFactory.setAllowInvalidImageData(true);
        pickPhotos(info, R.id.recycler1, 1, PHOTO1);
        pickPhotos(info, R.id.recycler2, 2, PHOTO2);

        // With the type removed, the server refuses the filing at submit.
        Store.remove("ydjyTypes", "LXBM", "21"); // the server no longer offers the type
        click(info, R.id.sub);
        // The refusal comes as an AlertDialog, not a toast; the form stays open and nothing is
        // stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("备案类型不存在", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertFalse(info.isFinishing());
        assertTrue(Store.rows("ydjyFilings", "AAE005", "17012345678").isEmpty());

        YdjyInfoActivity noHospital = application("12", "1"); // no hospital needed
        pickRegion(noHospital, 0);
        // Without a hospital step, the next missing field after the region is the start date.
        expectToastOnSubmit(noHospital, "请选择开始日期");
    }

    @Test
    public void emptyListAndRefusedCancel() {
        // The second user has no filings, so the empty view shows and no rows are added.
        YdjySbActivity empty = openFilings(USER2, PASSWORD2).get();
        waitFor(() -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) empty.findViewById(R.id.content)).getChildCount());

        YdjySbActivity sb = openFilings(USER1, PASSWORD1).get();
        final LinearLayout rows = sb.findViewById(R.id.content);
        waitFor(() -> rows.getChildCount() == 2);
        Store.remove("ydjyFilings", "BAE007", "YD202303010001"); // gone meanwhile
        // Row 1's cancel button has id 1.
        rows.getChildAt(1).findViewById(1).performClick();
        alertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && "没有找到该备案信息".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)));
        // After the refusal both rows remain.
        assertEquals(2, rows.getChildCount());
    }

    /** Logs in, opens 服务 → 异地就医备案 from MainActivity. */
    private static ActivityController<YdjySbActivity> openFilings(String id, String password) {
        login(id, password);
        MainActivity main = main().get();
        // Tab 1 of MainActivity is the service page holding the ydjy entry.
        tab(main, 1).findViewById(R.id.ydjy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent is checked to target YdjySbActivity before that activity is built from it.
        assertEquals(YdjySbActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YdjySbActivity.class, intent).setup();
    }

    /** The application screen as YdjyXzActivity opens it for a type. */
    private static YdjyInfoActivity application(String lxbm, String sfjz) {
        // LXMC and CLMC get fixed text, since the tests vary only LXBM and SFJZ.
        Intent intent = new Intent().putExtra("LXBM", lxbm).putExtra("LXMC", "类型" + lxbm)
                .putExtra("SFJZ", sfjz).putExtra("CLMC", "材料");
        return Robolectric.buildActivity(YdjyInfoActivity.class, intent).setup().get();
    }

    private static void expectToastOnSubmit(YdjyInfoActivity info, String toast) {
        // The reset makes getTextOfLatestToast return null when submit shows no toast, rather than
        // an older one.
        ShadowToast.reset();
        click(info, R.id.sub);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Rel2's city picker: 四川省 (where it starts), the city at index city, 确定. */
    private static void pickRegion(YdjyInfoActivity info, int city) {
        click(info, R.id.Rel2);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are found by tag; the province list starts on the wanted province, so
        // only the city is chosen.
        ListView cities = picker.getWindow().getDecorView().findViewWithTag("city");
        cities.performItemClick(null, city, city);
        picker.getWindow().getDecorView().findViewWithTag("confirm").performClick();
        // Idling lets the form write the chosen region into its field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rel4's date picker, confirmed on the day it offers (today); returns the date as the app writes it. */
    private static String pickToday(YdjyInfoActivity info) {
        click(info, R.id.Rel4);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1. The app writes no zero padding, so
        // single-digit months and days stay one digit.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today, text(info.getWindow().getDecorView(), R.id.et4));
        return today;
    }

    /** Taps the grid's add tile and answers the picker with the files. */
    private static void pickPhotos(YdjyInfoActivity info, int grid, int requestCode, File... files) {
        RecyclerView recycler = info.findViewById(grid);
        // Idling first lets the RecyclerView lay out, so a view holder exists for the add tile.
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile is always the grid's last item.
        int add = recycler.getAdapter().getItemCount() - 1;
        recycler.findViewHolderForAdapterPosition(add).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // The request code tells which grid asked: 1 for recycler1, 2 for recycler2.
        assertEquals(requestCode, pick.requestCode);
        Intent answer = new Intent();
        // The first file starts the ClipData and the rest are added as items, as a multi-select
        // picker answers.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        answer.setClipData(clip);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void alertButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
