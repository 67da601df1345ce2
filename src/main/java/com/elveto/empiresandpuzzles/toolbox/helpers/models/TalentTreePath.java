/*
 * Mutable bean with three string properties: a path type, a class name and a nodes string. Each
 * has a plain getter and setter with no checks, so any of them may be null.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

public class TalentTreePath {

    private String type_path;
    private String className;
    private String nodes;

    public String getClassName() {
        return className;
    }

    public String getNodes() {
        return nodes;
    }

    public String getType_path() {
        return type_path;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setNodes(String nodes) {
        this.nodes = nodes;
    }

    public void setType_path(String type_path) {
        this.type_path = type_path;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "TalentTreePath{" +
                "type_path='" + type_path + '\'' +
                ", className='" + className + '\'' +
                ", nodes='" + nodes + '\'' +
                '}';
    }
}
