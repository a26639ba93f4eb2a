package com.eldabex.kachebaoboos.util.pdfutils;

/**
 * One row of the PDF list: file name and path.
 */
public class VideoModel {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
