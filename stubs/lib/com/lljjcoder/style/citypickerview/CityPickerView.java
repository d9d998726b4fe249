// Stand-in for the city picker 5.x (com.lljjcoder): picks a province and one of its cities.
// init() reads the regions from the app's assets/city.json: an array of provinces
// {"id": "510000", "name": "四川省", "cities": [{"id": "510100", "name": "成都市"}, ...]}, ids being
// the 6-digit administrative codes. showCityPicker() opens a Dialog at the bottom of the screen: a
// title bar (取消 / 选择城市 / 确定) over two lists side by side, provinces and the chosen
// province's cities, starting on the config's province and city (else the first ones). A tap on a
// province chooses it and its first city, a tap on a city chooses that city; 确定 closes the dialog
// and calls onSelected(province, city, an empty DistrictBean); 取消 or back calls onCancel.
// In a Robolectric test the picker is ShadowDialog.getLatestDialog(); its views carry tags:
// "province" and "city" (the ListViews: performItemClick), "confirm" and "cancel" (performClick).
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private final List<List<CityBean>> cities = new ArrayList<>();
    private int provinceIndex;
    private int cityIndex;

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        cities.clear();
        try {
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                provinces.add(new ProvinceBean(province.getString("id"), province.getString("name")));
                JSONArray cityArray = province.getJSONArray("cities");
                List<CityBean> cityList = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cityList.add(new CityBean(city.getString("id"), city.getString("name")));
                }
                cities.add(cityList);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(config.getDefaultProvinceName())) {
                provinceIndex = i;
            }
        }
        cityIndex = 0;
        List<CityBean> startCities = provinces.isEmpty() ? new ArrayList<CityBean>() : cities.get(provinceIndex);
        for (int i = 0; i < startCities.size(); i++) {
            if (startCities.get(i).getName().equals(config.getDefaultCityName())) {
                cityIndex = i;
            }
        }

        // The library shows its picker in a PopupWindow of scrolling wheels; this stub builds a
        // Dialog of two ListViews instead.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = button("取消", config.getCancelTextColor(), config.getCancelTextSize(), padding);
        cancel.setTag("cancel");
        // The title is always 选择城市 here; the library's CityConfig.Builder has a title setting,
        // which this stub's CityConfig lacks.
        TextView title = button("选择城市", config.getTitleTextColor(), config.getTitleTextSize(), padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button("确定", config.getConfirmTextColor(), config.getConfirmTextSize(), padding);
        confirm.setTag("confirm");
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        final List<String> cityNames = new ArrayList<>();
        for (CityBean city : startCities) {
            cityNames.add(city.getName());
        }
        final ArrayAdapter<String> provinceAdapter = adapter(provinceNames, true);
        final ArrayAdapter<String> cityAdapter = adapter(cityNames, false);
        ListView provinceList = new ListView(context);
        provinceList.setTag("province");
        provinceList.setAdapter(provinceAdapter);
        provinceList.setSelection(provinceIndex);
        ListView cityList = new ListView(context);
        cityList.setTag("city");
        cityList.setAdapter(cityAdapter);
        cityList.setSelection(cityIndex);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                cityNames.clear();
                for (CityBean city : cities.get(position)) {
                    cityNames.add(city.getName());
                }
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                cityAdapter.notifyDataSetChanged();
            }
        });
        LinearLayout lists = new LinearLayout(context);
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // visibleItemsCount only sets the lists' height, 48 dp a row (5 rows at density 2 give 480
        // px), instead of the library's number of visible wheel rows.
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (config.getVisibleItemsCount() * 48 * density)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && !provinces.isEmpty()) {
                    listener.onSelected(provinces.get(provinceIndex), cities.get(provinceIndex).get(cityIndex), new DistrictBean());
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, String color, int size, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Rows in the config's item layout (else the platform's), the chosen row shaded. */
    private ArrayAdapter<String> adapter(List<String> names, final boolean isProvince) {
        Integer layout = config.getCustomItemLayout();
        Integer textViewId = config.getCustomItemTextViewId();
        return new ArrayAdapter<String>(context, layout != null ? layout : android.R.layout.simple_list_item_1,
                textViewId != null ? textViewId : android.R.id.text1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return shade(super.getView(position, convertView, parent), position, isProvince);
            }
        };
    }

    private View shade(View row, int position, boolean isProvince) {
        boolean chosen = position == (isProvince ? provinceIndex : cityIndex);
        row.setBackgroundColor(chosen ? 0xFFDDDDDD : Color.TRANSPARENT);
        return row;
    }
}
