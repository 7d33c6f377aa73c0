/*
 * Pairs a key-task name with an area to form one composite hash key.
 */
package com.example.customeracquisition.bo;

import java.util.Objects;

/**
 * 重点任务与地区组合的key
 */
public class KeyTasksAreaKey {
    private String keyTasks; // 重点任务名称
    private String area;     // 关联的地区

    public KeyTasksAreaKey(String keyTasks, String area) {
        this.keyTasks = keyTasks;
        this.area = area;
    }

    /**
     * Requires an exact class match, so subclasses never compare equal; null fields still match
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyTasksAreaKey that = (KeyTasksAreaKey) o;
        return Objects.equals(keyTasks, that.keyTasks) && Objects.equals(area, that.area);
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(keyTasks, area);
    }

    public String getKeyTasks() {
        return keyTasks;
    }

    public String getArea() {
        return area;
    }

    /**
     * Changing a field of a key already stored in a hash map leaves the key under its old hash.
     */
    public void setKeyTasks(String keyTasks) {
        this.keyTasks = keyTasks;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public String toString() {
        return "KeyTasksAreaKey(keyTasks=" + getKeyTasks() + ", area=" + getArea() + ")";
    }
}
