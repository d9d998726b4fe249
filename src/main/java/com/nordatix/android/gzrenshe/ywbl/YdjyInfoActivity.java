/*
 * Collects an application form: it shows the signed-in user's profile, then lets the user pick a
 * province and city, optionally a hospital from a second screen, a start date, a phone number, a
 * note and two groups of photos. The city picker fills SHENJStr, AAB301Str and the region text.
 * The hospital screen returns mYdjySbBean through onActivityResult, as do the gallery pickers with
 * selectList1 and selectList2. sub() reads all of that shared state, validates it, base64-encodes
 * the photos and posts everything through CommonUtils.Ydjy_Ba. AsyncGet handles the reply, and a
 * region must be chosen before the hospital screen can be opened.
 */
package com.nordatix.android.gzrenshe.ywbl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.MyApplication;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.GridImageAdapter;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.bean.YdjySbBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.FullyGridLayoutManager;
import com.nordatix.android.gzrenshe.util.MyProgressDialog;
import com.nordatix.android.gzrenshe.util.Tool;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class YdjyInfoActivity extends Activity {
    /**
     * Whole-string pattern for an 11-digit number: a three-digit prefix from the listed families,
     * then 8 digits. For example, a number starting 154 is rejected because the 15 group skips 4,
     * and the 16 family accepts only 165 and 166.
     */
    public static String sjh =
            "^((13[0-9])|(14[5789])|(15([0-3]|[5-9]))|(16[56])|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
    private TextView t1, t2, t3, t4, t12, t18, et1, et2, et3, et4;
    private ImageView tx;
    private EditText et5, et6;
    private Intent intent;
    /**
     * provinceName and cityName start as the picker's preset position and are overwritten by each
     * selection. SHENJStr and AAB301Str are set only by the city picker and stay null until then.
     */
    private String SHENJStr, AAB301Str, provinceName = "四川省", cityName = "成都市";

    private RecyclerView recyclerView1, recyclerView2;
    private GridImageAdapter adapter1, adapter2;
    /**
     * The selection lists hold the gallery results and are replaced, not appended to, in
     * onActivityResult. files1, files2 and Basefiles are cleared and rebuilt on every sub() call.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<File> files1 = new ArrayList<>();
    private List<File> files2 = new ArrayList<>();
    private List<String> Basefiles = new ArrayList<>();
    /**
     * Array snapshot of Basefiles taken in sub(), in the same order: group 1 first, then group 2.
     */
    String[] fileList;
    private LinearLayout jyyy;
    CityPickerView mPicker = new CityPickerView();
    private UserBean userBean;

    /**
     * Request parameters, filled in sub() just before validation. pi_akb020 and YYDZ keep their
     * previous values, initially empty, when no hospital has been returned.
     */
    private String LXMC = "", JZDZ = "", pi_baa010 = "", pi_aae030 = "", pi_bkc118 = "", pi_akb020 = "", pi_aae005 = "", pi_aae013 = "", YYDZ = "";
    private MyProgressDialog dialog;
    /**
     * Today's date, captured once in onCreate. It is the date dialog's initial value and also its
     * upper limit.
     */
    private int mYear, mMonth, mDay;
    /**
     * Hospital chosen on the screen started with request code 3; it stays null until that screen
     * returns data.
     */
    private YdjySbBean mYdjySbBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydjy_info);
        // The picker needs this activity as context before CitySelect() can show it.
        mPicker.init(this);
        userBean = MyApplication.getInstance().getUserBean();
        // Fallback object so the profile getters below have an instance to call on.
        if (userBean == null)
            userBean = new UserBean();
        // A single Intent is reused for each hospital-screen launch, and its extras are
        // overwritten on every launch.
        intent = new Intent();
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        tx = findViewById(R.id.txImg);
        t1.setText("姓名：" + userBean.getAAC003());
        t2.setText("性别：" + userBean.getAAC004());
        t3.setText("身份证号：" + userBean.getAAC002());
        t4.setText("出生日期：" + userBean.getAAC006());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.tx)
                .error(R.drawable.tx)
                .priority(Priority.HIGH);
        Glide.with(this).load(userBean.getPHOTO()).apply(options).into(tx);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        mDay = now.get(Calendar.DAY_OF_MONTH);

        et4 = findViewById(R.id.et4);
        t12 = findViewById(R.id.t12);
        t18 = findViewById(R.id.t18);
        et2 = findViewById(R.id.et2);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et6);
        et1 = findViewById(R.id.et1);
        et3 = findViewById(R.id.et3);
        jyyy = findViewById(R.id.jyyy);
        // CLMC, LXMC and SFJZ come from the launching screen. SFJZ equal to "0" relabels the
        // region row, shows the hospital row, and also makes the hospital mandatory in sub().
        t18.setText(getIntent().getStringExtra("CLMC"));
        et1.setText(getIntent().getStringExtra("LXMC"));
        et5.setText(userBean.getCAC028());
        if ("0".equals(getIntent().getStringExtra("SFJZ"))) {
            t12.setText("就医地区");
            et2.setHint("请选择就医地区");
            jyyy.setVisibility(View.VISIBLE);
        }

        recyclerView1 = (RecyclerView) findViewById(R.id.recycler1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        // Both photo grids use three columns.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager1);
        recyclerView2.setLayoutManager(manager2);
        setupPictureAdapters();
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Rel1:
                // Uses request code 1, so its result replaces selectList1 exactly as adapter 1's
                // add button does.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(2).minSelectNum(1).imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE).previewImage(false)
                        .compress(true).forResult(1);
                break;
            case R.id.Rel2:
                CitySelect();
                break;
            case R.id.Rel3:
                // The region text is set only by the city picker, so the hospital screen cannot be
                // opened before a region is chosen.
                if (!"".equals(et2.getText().toString())) {
                    intent.setClass(this, YdjyQueryYyActivity.class);
                    intent.putExtra("SHENJ", SHENJStr);
                    // When the province and city names match, an empty city code is sent instead
                    // of the city id. With distinct names, such as one province and one of its
                    // cities, the city's id is sent.
                    intent.putExtra("AAB301", provinceName.equals(cityName) ? "" : AAB301Str);
                    startActivityForResult(intent, 3);
                } else {
                    Tool.getInstance().getToast("请先选择就医地区", this);
                }
                break;
            case R.id.Rel4:
                // Passes today as the maximum date (Calendar months are 0-based, hence +1), so
                // dates after today cannot be picked.
                getdate(et4, "", mYear + "-" + (mMonth + 1) + "-" + mDay);
                break;
            case R.id.sub:
                sub();
                break;
        }
    }

    /**
     * Passing the current list to selectionMedia makes existing picks show as selected. The result
     * comes back under request code 1 and replaces selectList1.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(YdjyInfoActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(2).minSelectNum(1).imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE).previewImage(false)
                    .compress(true)
                    .selectionMedia(selectList1).forResult(1);
        }
    };

    /**
     * Same as the first listener, but for the second photo group under request code 2.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(YdjyInfoActivity.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(2).minSelectNum(1).imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .compress(true)
                    .selectionMedia(selectList2).forResult(2);
        }
    };

    /**
     * Each adapter is given its list and a limit of 2, which matches maxSelectNum in the picker
     * calls. Tapping a thumbnail previews it according to its media type.
     */
    private void setupPictureAdapters() {
        adapter1 = new GridImageAdapter(this, onAddPicClickListener1);
        adapter1.setList(selectList1);
        adapter1.setSelectMax(2);
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps when the list is empty; position indexes directly into
                // selectList1.
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);
                    String pictureType = media.getPictureType();
                    // Converts the stored picture type to one of the image, video or audio
                    // constants; any other value leads to no action.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            PictureSelector.create(YdjyInfoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList1);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(YdjyInfoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(YdjyInfoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        adapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(2);
        recyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Mirror of the first grid's handler, working on selectList2.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            PictureSelector.create(YdjyInfoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList2);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(YdjyInfoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(YdjyInfoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as from a cancelled picker, leaves the current lists and hospital
        // untouched.
        if (data != null) {
            if (requestCode == 1) {
                // Replaces the list reference, so the adapter is pointed at the new list before
                // being refreshed.
                selectList1 = PictureSelector.obtainMultipleResult(data);
                adapter1.setList(selectList1);
                adapter1.notifyDataSetChanged();
            } else if (requestCode == 2) {
                if (data != null) {
                    selectList2 = PictureSelector.obtainMultipleResult(data);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                }
            } else if (requestCode == 3) {
                if (data != null) {
                    // AKB021 is shown as the hospital text, which is the field that sub() checks,
                    // and is later sent as YYDZ.
                    mYdjySbBean = (YdjySbBean) data.getSerializableExtra("result");
                    et3.setText(mYdjySbBean.getAKB021());
                }
            }
        }
    }

    private void getdate(final TextView btn, String str, String maxdate) {
        // The dialog opens on today's date rather than on the previously chosen one.
        DatePickerDialog dpd = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Builds text without zero padding. For example, year Y with month index 0 and day
                // 5 becomes "Y-1-5", and that string is sent as pi_aae030.
                String date = year + "-" + (month + 1) + "-" + day;
                btn.setText(date);
            }
        }, mYear, mMonth, mDay);

        DatePicker dp = dpd.getDatePicker();
        // If the maximum date string fails to parse, the exception is swallowed and the dialog
        // shows with no upper limit.
        try {
            dp.setMaxDate(new SimpleDateFormat("yyyy-MM-dd").parse(maxdate).getTime());
        } catch (Exception es) {

        }
        dpd.show();
    }

    //城市选择器初始化数据
    private void CitySelect() {
        // Two-level province and city wheel, preset to the last chosen province and city so that
        // reopening starts there.
        CityConfig cityConfig = new CityConfig.Builder()
                .titleTextSize(18)
                .titleTextColor("#ffffff")
                .titleBackgroundColor("#4d95d4")
                .confirTextColor("#ffffff")
                .confirmTextSize(16)
                .cancelTextColor("#ffffff")
                .cancelTextSize(16)
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .visibleItemsCount(5)
                .province(provinceName)
                .city(cityName)
                .build();
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The selection is applied only when all three beans are non-null; otherwise the
                // fields keep their earlier values.
                if (province != null && city != null && district != null) {
                    provinceName = province.getName();
                    cityName = city.getName();
                    SHENJStr = province.getId();
                    AAB301Str = city.getId();
                    // When the two names are equal, the name is shown once, which avoids doubled
                    // text.
                    if (provinceName.equals(cityName)) {
                        et2.setText(province.getName());
                    } else {
                        et2.setText(province.getName() + city.getName());
                    }
                    // Clears the hospital text so that, when SFJZ is "0", a hospital must be
                    // picked again for the new region.
                    et3.setText("");
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(YdjyInfoActivity.this, "已取消");
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * Builds the whole payload first and validates afterwards. Only the first failing check shows
     * a toast, and nothing is sent unless every check passes.
     */
    private void sub() {
        files1.clear();
        //压缩照片
        for (LocalMedia select1 : selectList1) {
            // Each selected photo's compressed path goes through Tool.getCompressPath, and the
            // returned path is wrapped as a File for encoding.
            File file = new File(Tool.getCompressPath(select1.getCompressPath(), 2, 60L));
            files1.add(file);
        }
        files2.clear();
        for (LocalMedia select2 : selectList2) {
            File file = new File(Tool.getCompressPath(select2.getCompressPath(), 2, 60L));
            files2.add(file);
        }
        Basefiles.clear();
        // The "1#" and "2#" prefixes tag which picker group a photo came from. Group 1 entries
        // always come before group 2 in fileList. A photo that cannot be read adds null.
        for (File file : files1) {
            String img = getImageStr(file.getPath());
            Basefiles.add(img == null ? null : "1#data:image/png;base64," + img);
        }
        for (File file : files2) {
            String img = getImageStr(file.getPath());
            Basefiles.add(img == null ? null : "2#data:image/png;base64," + img);
        }
        fileList = Basefiles.toArray(new String[Basefiles.size()]);
        LXMC = getIntent().getStringExtra("LXMC");
        // Both JZDZ and pi_baa010 carry the city id chosen in the picker.
        JZDZ = AAB301Str;
        pi_baa010 = AAB301Str;
        pi_aae030 = et4.getText().toString();
        pi_bkc118 = getIntent().getStringExtra("LXBM");
        pi_aae005 = et5.getText().toString();
        pi_aae013 = et6.getText().toString();
        // Hospital fields are copied only when a hospital has been returned.
        if (mYdjySbBean != null) {
            pi_akb020 = mYdjySbBean.getAKB020();
            YYDZ = mYdjySbBean.getAKB021();
        }

        // Checks run in this order: region, hospital (only when SFJZ is "0"), start date, phone
        // present, phone format, both photo groups non-empty, and all photos readable.
        if ("".equals(et2.getText().toString())) {
            Tool.getInstance().getToast("请选择地区", this);
        } else if ("0".equals(getIntent().getStringExtra("SFJZ")) && "".equals(et3.getText().toString())) {
            Tool.getInstance().getToast("请选择就医医院", this);
        } else if ("".equals(pi_aae030)) {
            Tool.getInstance().getToast("请选择开始日期", this);
        } else if ("".equals(pi_aae005)) {
            Tool.getInstance().getToast("请填写手机号码", this);
        } else if (!isChinaPhoneLegal(pi_aae005)) {
            Tool.getInstance().getToast("手机号码输入错误", this);
        } else if (selectList1.size() == 0 || selectList2.size() == 0) {
            Tool.getInstance().getToast("照片都至少上传一张", this);
        } else if (Basefiles.contains(null)) {
            Tool.getInstance().getToast("照片读取失败，请重新选择", this);
        } else {
            // The dialog is shown before the request and is dismissed in AsyncGet.onFinish.
            // Touching outside it does not close it while the request runs.
            dialog = new MyProgressDialog(this, "正在提交...");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            try {
                // Sends the fixed request code string first, then the form fields in the order the
                // utility expects, then the encoded photos. Exceptions thrown while sending are
                // only printed, so the progress dialog stays open.
                CommonUtils.getInstance().Ydjy_Ba(this, "YD-Q-002", LXMC, JZDZ, pi_baa010, pi_aae030, pi_bkc118, pi_akb020, pi_aae005, pi_aae013, YYDZ, fileList, new AsyncGet());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Response callbacks for the submission. onFinish runs after either success or failure, which
     * is what closes the progress dialog.
     */
    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any transport or HTTP failure shows the same generic failure toast.
            Tool.getInstance().getToast("异地备案申请失败", YdjyInfoActivity.this);
            try {
                String responseBodyStr = new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Decodes the body as UTF-8 JSON; an unparseable or empty result returns without
                // any message.
                String responseStr = new String(responseBody, "UTF-8");
                JSONObject jsonObject = JSON.parseObject(responseStr);
                if (jsonObject == null) {
                    return;
                }
                // Success is decided by result_msg containing the word "成功". On success the static
                // flag on YdjySbActivity is set before this screen finishes, which signals that
                // screen to reload.
                if (jsonObject.containsKey("result_msg")) {
                    if (jsonObject.getString("result_msg").contains("成功")) {
                        Tool.getInstance().getToast("提交成功", YdjyInfoActivity.this);
                        YdjySbActivity.update = true;
                        finish();
                    } else {
                        // Any other message is shown to the user as it stands in a notice dialog.
                        Tool.getInstance().showNoticeDialog2(jsonObject.getString("result_msg"), YdjyInfoActivity.this, false);
                    }
                } else {
                    Tool.getInstance().showNoticeDialog2(jsonObject.getString("result_msg"), YdjyInfoActivity.this, false);
                }
            } catch (Exception e) {
                // A bad body or a JSON parse error is reported the same way as a network failure.
                Tool.getInstance().getToast("异地备案申请失败", YdjyInfoActivity.this);
                e.printStackTrace();
            }
        }
    }

    //将文件转成base64 字符串
    public static String getImageStr(String imgFile) {
        // Reads the whole file in one call, sized by available(). A file that cannot be read
        // gives null.
        InputStream inputStream = null;
        // For example, a 3-byte file becomes 4 base64 characters.
        byte[] data = null;
        try {
            inputStream = new FileInputStream(imgFile);
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Base64.DEFAULT wraps its output with line breaks, and the replace below removes them so
        // the value stays one line inside the data URI.
        String result = new String(Base64.encode(data, Base64.DEFAULT));
        result = result.replace("\n", "");
        return result;
    }

    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // The pattern is compiled on each call. matches() requires the whole string to fit, so
        // surrounding spaces cause a rejection.
        Pattern p = Pattern.compile(sjh);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
