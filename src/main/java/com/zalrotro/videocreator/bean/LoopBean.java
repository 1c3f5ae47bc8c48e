package com.zalrotro.videocreator.bean;

/**
 * description：循环添加图片url
 */
public class LoopBean {
    //logo名称
    public String text;
    //logo资源
    public int res;
    //logo 网络地址
    public String url;
    //logo 价格
    public String price;
    //id
    public int id;
    //是否已经购买
    public int isCollect;
}
