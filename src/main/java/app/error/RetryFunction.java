/*
 * Turns a stream of errors into a stream of retry signals, in the form that RxJava's retryWhen
 * accepts. Each error is paired with an attempt number. A retryable network error within the limit
 * maps to a delayed timer emission, and anything else is re-emitted as an error. The three fields
 * are fixed, which gives one retry after 1000 ms.
 */
package app.error;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.velsanix.play.utils.LogUtils;
import http.HttpException;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RetryFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
    private int retryCount = 1; // 重试次数
    private long delay = 1000; // 延迟
    private long increaseDelay = 1000; // 叠加延迟

    @Override
    public Observable<?> apply(Observable<? extends Throwable> source) {

        // range(1, retryCount + 1) yields attempts 1 and 2 when retryCount is 1, and the zip
        // completes once they are used up.
        return source.zipWith(Observable.range(1, retryCount + 1),
                new BiFunction<Throwable, Integer, RetryInfo>() {

                    @Override
                    public RetryInfo apply(Throwable throwable, Integer integer) {
                        return new RetryInfo(throwable,integer);
                    }
                }).flatMap(new Function<RetryInfo, Observable<?>>() {

            @Override
            public Observable<?> apply(RetryInfo retryInfo) {

                // With retryCount 1, attempt 2 fails the limit test, so the second error always
                // propagates.
                if ((retryInfo.throwable instanceof ConnectException
                        || retryInfo.throwable instanceof SocketTimeoutException
                        || retryInfo.throwable instanceof TimeoutException
                        || retryInfo.throwable instanceof HttpException
                )
                        && retryInfo.attempt <= retryCount) { // 可重试的网络错误且未超过重试次数，延迟后重试

                    LogUtils.logDebug("网络错误，重试次数:" + retryInfo.attempt + "  " + retryInfo.throwable);
                    // The wait grows linearly: attempt n waits delay + (n - 1) * increaseDelay,
                    // which gives 1000 ms for attempt 1.
                    return Observable.timer(
                            delay + (retryInfo.attempt - 1) * increaseDelay,
                            TimeUnit.MILLISECONDS, Schedulers.io());
                }
                return Observable.error(retryInfo.throwable);// 否则直接发射错误
            }
        });
    }

    private class RetryInfo {
        private int attempt;
        private Throwable throwable;

        public RetryInfo(Throwable throwable, int attempt) {
            this.attempt = attempt;
            this.throwable = throwable;
        }


    }
}
