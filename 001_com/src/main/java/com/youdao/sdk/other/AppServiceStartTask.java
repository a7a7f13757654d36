/*
 * A Runnable that, when run, starts AppStarter's shared instance with the application context of
 * the YouDaoAppService it was given.
 */
package com.youdao.sdk.other;

import com.youdao.sdk.common.YouDaoAppService;

public class AppServiceStartTask implements Runnable {
    final YouDaoAppService service;

    public AppServiceStartTask(YouDaoAppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        AppStarter.getInstance().start(this.service.getApplicationContext());
    }
}
