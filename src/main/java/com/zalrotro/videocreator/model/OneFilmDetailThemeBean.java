package com.zalrotro.videocreator.model;

/**
 * One tag chip of a detail screen: its text and background colour.
 */
public class OneFilmDetailThemeBean {
    private String color;
    private String title;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
