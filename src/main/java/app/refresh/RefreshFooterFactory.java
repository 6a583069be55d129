package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Footer样式工厂类
 *
 * */

public interface RefreshFooterFactory {
    /**
     * 在创建Footer的时候使用
     *
     * @param context Context上下文
     * @param layout  刷新控件
     * @return RefreshFooter
     */
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
