package com.ralsadex.media.app.bean;

import java.io.Serializable;

/**
 * 截图
 */
public class Screenshot implements Serializable {
    /**
     * pic holds the image address as given, and stays null until set.
     */
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
