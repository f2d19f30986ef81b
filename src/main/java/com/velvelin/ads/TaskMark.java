package com.velvelin.ads;

/** Marks one background task; its status is 0 when the task ended well. */
public class TaskMark {

    public int taskStatus = -1;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
