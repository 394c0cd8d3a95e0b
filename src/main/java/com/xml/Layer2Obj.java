/*
 * Carries one story's settings: a name and voice and HTML flags fixed at construction, plus a page
 * list and root path that are filled in later through setters.
 */
package com.xml;

import java.util.ArrayList;

public class Layer2Obj {
    private String storyRootPath;
    private boolean htmlOutput;
    private boolean voice;
    private StringBuilder storyName;
    /**
     * Stays null until addStories is called, which stores the caller's list reference itself.
     */
    private ArrayList<PageItem> stories;
    public Layer2Obj(StringBuilder storyName, boolean voice, boolean htmlOutput)
    {
        this.storyName = storyName;
        this.voice = voice;
        this.htmlOutput = htmlOutput;
    }

    public boolean isVoice() {
        return voice;
    }

    public void addStories(ArrayList<PageItem> stories)
    {
        this.stories = stories;
    }

    public ArrayList<PageItem> getStories() {
        return stories;
    }

    public StringBuilder getStoryName() {
        return storyName;
    }

    /**
     * Returns null until SetStoryPath has been called.
     */
    public String getStoryPath()
    {
        return storyRootPath;
    }
    public void SetStoryPath(String path){
        this.storyRootPath = path;
    }

    public boolean isHtmlOutput() {
        return htmlOutput;
    }
}
