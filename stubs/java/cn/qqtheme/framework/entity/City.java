// Replacement of AndroidPicker's City (library not served by any registry), written from the
// app's callers: a named area holding its counties.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends County {
    private final List<County> counties = new ArrayList<>();

    public City(String areaName) {
        super(areaName);
    }

    public List<County> getCounties() {
        return counties;
    }
}
