/*
 * Base for the app's screens, adapting the parent activity's hooks. getBaseLayout forwards to the
 * subclass's getLayoutId, initBaseView runs initData and then builds the shared wait dialog, and
 * onPrepareCreate sets up touch effects. It also offers helpers to wire one click listener over an
 * array of view ids, send analytics events, and post and receive integer-coded MessageEvents
 * through the default EventBus. Received events go to the handler given to createEventBus.
 */
package com.example.cleanupmasterexpressedition_android.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.example.cleanupmasterexpressedition_android.util.DialogHelper;
import com.example.cleanupmasterexpressedition_android.util.MessageEvent;
import com.example.cleanupmasterexpressedition_android.util.WaitDialog;
import com.lky.toucheffectsmodule.factory.TouchEffectsFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    public WaitDialog waitDialog;

    public MessageHandler messageHandler;

    /**
     * Static, so the 500 ms window is shared by every activity, not kept per screen.
     */
    public static long lastClickTime;

    /**
     * Returns true when called less than 500 ms after the last accepted click, and only a false
     * result moves lastClickTime forward. Example: clicks at 1000, 1300 and 1600 ms return false,
     * true, false, since 1600 - 1000 = 600 is not below 500.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initData(savedInstanceState);
        // Built after initData returns, so code inside a subclass's initData cannot use waitDialog
        // yet.
        waitDialog = DialogHelper.getWaitDialog(this, "loading...");
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {
        TouchEffectsFactory.initTouchEffects(this);
    }

    public abstract @LayoutRes
    int getLayoutId();

    /**
     * 传递事件消息
     *
     * @param code 事件码{@link MessageEvent}
     */
    public void postMessageEvent(int code) {
        EventBus.getDefault().post(new MessageEvent(code));
    }

    public abstract void initData(Bundle savedInstanceState);

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    /**
     * Every id must exist in the current layout; otherwise findViewById returns null and setting
     * the listener throws.
     */
    public void setOnClickListeners(@IdRes int[] ids, ClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener :: onClick);
        }
    }

    /**
     * Registers this activity on the default bus and keeps the handler that onMessageEvent
     * forwards to. Call it before any event is expected.
     */
    public void createEventBus(MessageHandler messageHandler) {
        EventBus.getDefault().register(this);
        this.messageHandler = messageHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler.handle(event);
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public interface MessageHandler {
        /**
         * 处理发送的消息
         *
         * @param event 事件码{@link MessageEvent}
         */
        void handle(MessageEvent event);
    }
}
