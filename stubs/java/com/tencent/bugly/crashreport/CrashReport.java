// Stand-in for Tencent Bugly's crash reporter, a remote crash-report service: it keeps the
// settings it is given and contacts nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static class UserStrategy {
        private boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }
    }

    /**
     * Does nothing here, unlike Bugly, which starts catching and uploading crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }
}
