// Replacement of viewpagerlib's PageBean (library not served by any registry), written from the
// app's callers: the data items of a banner and the indicator that follows it.
package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public TransIndicator indicator;
    public List<?> datas = new ArrayList<>();

    public static class Builder<T> {
        private final PageBean bean = new PageBean();

        public Builder<T> setIndicator(TransIndicator indicator) {
            bean.indicator = indicator;
            return this;
        }

        public Builder<T> setDataObjects(List<T> datas) {
            bean.datas = datas == null ? new ArrayList<T>() : datas;
            return this;
        }

        public PageBean builder() {
            return bean;
        }
    }
}
