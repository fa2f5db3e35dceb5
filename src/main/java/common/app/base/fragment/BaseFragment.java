/*
 * Gives fragments one setup order: onCreateView inflates the layout named by getLayoutId() and
 * binds ButterKnife fields to it, and only once that view exists does onViewCreated call
 * initData(), so subclasses can use bound views there. It also offers click wiring, the app-wide
 * click debounce, analytics events and EventBus delivery. A subclass that calls createEventBus
 * gets every MessageEvent passed to its MessageHandler.
 */
package common.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.util.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for fragments, like BaseActivity: the layout comes from getLayoutId(), views are bound
 * with ButterKnife and setup goes through initData().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set by createEventBus; onMessageEvent calls it directly, so it must be set before any event
     * can reach this fragment.
     */
    public BaseActivity.MessageHandler messageHandler;

    public abstract @LayoutRes
    int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so initData sees the finished view with its ButterKnife bindings
        // already in place.
        initData(savedInstanceState);
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }

    /**
     * Every id must exist in this fragment's layout.
     */
    public void bindClickListeners(@IdRes int[] ids, OnViewClickListener listener) {
        for (int id : ids) {
            // requireView() throws while no view exists, so call this from initData or later.
            requireView().findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    /**
     * The same app-wide debounce as BaseActivity.
     */
    public boolean isFastClick() {
        return BaseActivity.isFastClick();
    }

    public void reportEvent(String eventId) {
        MobclickAgent.onEvent(requireActivity(), eventId);
    }

    public void createEventBus(BaseActivity.MessageHandler messageHandler) {
        EventBus.getDefault().register(this);
        this.messageHandler = messageHandler;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler may touch views even when the
     * event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        messageHandler.handle(event);
    }
}
