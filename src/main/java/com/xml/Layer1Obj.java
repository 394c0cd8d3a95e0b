package com.xml;

import java.util.ArrayList;

/**
 * One subgroup read from a sub_group.xml, with the pages read from its root.xml.
 */
public class Layer1Obj {
    private StringBuilder name;
    private String layer2RootPath;
    private ArrayList<Layer2Obj> layer2Objs = new ArrayList<Layer2Obj>();

    public Layer1Obj(StringBuilder name) {
        this.name = name;
    }

    public StringBuilder getName() {
        return name;
    }

    public void setLayaer2RootPath(String path) {
        this.layer2RootPath = path;
    }

    public void addLayer2Objs(ArrayList<Layer2Obj> objs) {
        this.layer2Objs = objs;
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return layer2Objs;
    }
}
