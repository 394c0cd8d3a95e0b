package com.xml;

import java.util.ArrayList;

/**
 * One top-level group read from group.xml, with the subgroups read from its sub_group.xml.
 */
public class GroupObj {
    private StringBuilder name;
    private String layer1RootPath;
    private ArrayList<Layer1Obj> layer1Objs = new ArrayList<Layer1Obj>();

    public GroupObj(StringBuilder name) {
        this.name = name;
    }

    public StringBuilder getName() {
        return name;
    }

    public void setLayaer1RootPath(String path) {
        this.layer1RootPath = path;
    }

    public void addLayer1Objs(ArrayList<Layer1Obj> objs) {
        this.layer1Objs = objs;
    }
}
