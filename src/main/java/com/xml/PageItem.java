/*
 * Holds one page of text, its header and a stored length; SingleHandler builds one per Story
 * element and adds it to its list.
 */
package com.xml;

public class PageItem {
    private String contentHeader;
    private StringBuilder content;

    public StringBuilder getContent() {
        return content;
    }

    public String getContentHeader() {
        return contentHeader;
    }

    /**
     * Returns the length passed to the constructor, which is not recomputed if content changes
     * later.
     */
    public int getBuilderLength() {
        return builderLength;
    }

    private int builderLength;
    public PageItem(StringBuilder content, int builderLength)
    {
        this.content = content;
        this.builderLength = builderLength;
    }
    public void setContentHeader(String contentHeader) {
        this.contentHeader = contentHeader;
    }
    /**
     * Defaults to true; package-private, with no setter here.
     */
    boolean sharingEnable=true;
    public boolean isSharingEnable() {
        return sharingEnable;
    }
}
