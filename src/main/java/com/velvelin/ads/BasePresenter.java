package com.velvelin.ads;

/** A data presenter over a repository, with the app. */
public class BasePresenter<R, A extends AppInstance> {

    public R repository;
    public A app;

    public BasePresenter(R repository, A app) {
        this.repository = repository;
        this.app = app;
    }
}
