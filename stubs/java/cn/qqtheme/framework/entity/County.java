// Replacement of AndroidPicker's County (library not served by any registry), written from the
// app's callers: a named area of the address picker.
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
