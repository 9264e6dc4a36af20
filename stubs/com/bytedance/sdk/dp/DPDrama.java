package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * A drama; index is the episode it is at, type its category.
 */
public class DPDrama {
    public long id;
    public int status;
    public int total;
    public String title;
    public String coverImage;
    public int index;
    public String type;
    public String desc;
    public String scriptAuthor;
    public String scriptName;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", index=" + index + ", total=" + total + "}";
    }
}
