// Replacement of AndroidPicker's Province (library not served by any registry), written from the
// app's callers: a named area holding its cities.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends County {
    private final List<City> cities = new ArrayList<>();

    public Province(String areaName) {
        super(areaName);
    }

    public List<City> getCities() {
        return cities;
    }
}
