/*
 * Presenter on the XPresent base whose single method takes an MV download URL.
 */
package com.zalrotro.videocreator.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

public class DownLoadPresenter extends XPresent {

    /**
     * 下载MV
     */
    public void MVDowndloadData(String url) {
    }

}
