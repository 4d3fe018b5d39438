/*
 * Runs the app's startup sequence through a lazily created singleton that hands out a new InitTask
 * for each getTask call. runStartupTasks does its steps in a fixed order: it initializes the
 * session, starts the service, logs a startup event and registers three FAQ entries under group 1.
 * Each step goes through its own singleton, fetched with the same context.
 */
package com.comm.init;

import android.content.Context;

import com.base.cont.SessionHelper;
import com.comm.fire.EventTracker;
import com.comm.fire.FireStore;
import com.comm.fire.ServiceStarter;

public class AppInitializer {
    /**
     * Created on the first getTask call and then kept in this static field; it holds no state of
     * its own.
     */
    private static AppInitializer instance;

    private AppInitializer() {
    }

    private InitTask createTask(Context context) {
        return new InitTask(context);
    }

    public static InitTask getTask(Context context) {
        if (instance == null)
            instance = new AppInitializer();

        return instance.createTask(context);
    }

    public class InitTask {
        private Context context;

        private InitTask(Context context) {
            this.context = context;
        }

        /**
         * Each call repeats every step, including the three addFaqItem calls with ids 1 to 3, and
         * returns this so it can be chained.
         */
        public InitTask runStartupTasks() {

            SessionHelper.getInstance(context).initialize();

            ServiceStarter.getInstance(context).start();

            EventTracker.getInstance(context).logEvent("UProjectInit", "None", null);

            FireStore.getInstance(context).addFaqItem(1, 1,"광고가 너무 많이 나와요","광고가 많이 나와서 불편하셨나요? 저희 앱은 무료이기 때문에, 광고가 없으면, 시스템을 운영할 수가 없습니다.\n게임 종료 이후에 1번만 발생하니, 조금만 기다려 주세요. 감사합니다.", "조금만 기다려 주세요.");
            FireStore.getInstance(context).addFaqItem(1, 2, "광고를 제거할 수 없나요?","광고 제거를 원하시나요? 메뉴에서 광고제거 버튼을 눌러, 유료 결제를 하시면 광고를 모두 제거할 수 있습니다. 감사합니다.", "유료 구매를 하시면 됩니다." );
            FireStore.getInstance(context).addFaqItem(1, 3, "불만 있으신가요?","오른쪽 위의 버튼을 눌러 불만 제보를 해 주세요. 감사합니다.", "불만 제보를 해 주세요.");

            return this;
        }


    }
}
