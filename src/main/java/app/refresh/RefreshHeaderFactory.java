package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Header样式工厂类
 *
 * */
public interface RefreshHeaderFactory {

    /**
     * 在创建Header的时候使用
     *
     * @param context Context上下文
     * @param layout  刷新控件
     * @return RefreshHeader
     */
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
