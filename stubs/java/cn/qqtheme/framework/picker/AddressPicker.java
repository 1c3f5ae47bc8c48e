// Replacement of AndroidPicker's AddressPicker (library not served by any registry), written from
// the app's callers: a dialog with a wheel each for province (unless hidden), city and county;
// confirming reports the chosen three.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    /**
     * The wheels here draw no shadow; kept for the callers.
     */
    public void setShadowVisible(boolean visible) {
    }

    /**
     * The wheels here use the platform text size; kept for the callers.
     */
    public void setTextSizeAutoFit(boolean autoFit) {
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinces, province));
        cityIndex = Math.max(0, indexOf(cities(), city));
        countyIndex = Math.max(0, indexOf(counties(), county));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (!hideProvince) {
            layout.addView(provinceWheel, params);
        }
        layout.addView(cityWheel, params);
        layout.addView(countyWheel, params);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                refresh();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                refresh();
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
        refresh();
        // A plain centered AlertDialog holds NumberPicker wheels here, whereas AndroidPicker shows
        // its own wheel views in a popup anchored to the bottom of the screen.
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAddressPicked(item(provinces, provinceIndex), item(cities(), cityIndex), item(counties(), countyIndex));
                        }
                    }
                })
                .show();
    }

    private void refresh() {
        fill(provinceWheel, provinces, provinceIndex);
        fill(cityWheel, cities(), cityIndex);
        fill(countyWheel, counties(), countyIndex);
    }

    private static void fill(NumberPicker wheel, List<? extends County> items, int index) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getAreaName();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(index, names.length - 1));
    }

    private List<City> cities() {
        Province province = item(provinces, provinceIndex);
        return province == null ? new ArrayList<City>() : province.getCities();
    }

    private List<County> counties() {
        City city = item(cities(), cityIndex);
        return city == null ? new ArrayList<County>() : city.getCounties();
    }

    private static <T> T item(List<T> items, int index) {
        return index < items.size() ? items.get(index) : null;
    }

    private static int indexOf(List<? extends County> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
