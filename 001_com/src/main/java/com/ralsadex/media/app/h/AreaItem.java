/*
 * Holds one area entry as a plain data bean: a title, a url, and selected and loaded flags, each
 * read and written through its own getter and setter with no checks, so unset fields stay null or
 * false.
 */
package com.ralsadex.media.app.h;

/**
 * @ClassName: AreaItem
 * @Description: 地区数据
 */
public class AreaItem
{
    private String title;
    private String url;
    private boolean selected;
    private boolean loaded;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
