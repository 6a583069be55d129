// Stand-in for the NetEase captcha's settings (com.netease.nis.captcha.CaptchaConfiguration).
package com.netease.nis.captcha;

import android.content.Context;

/** What a {@link Captcha} shows and whom it tells. */
public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN, LANG_EN }

    final Context context;
    final String captchaId;
    final String loadingText;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.loadingText = builder.loadingText;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private String loadingText = "";
        private CaptchaListener listener;

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder loadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        /**
         * The language is ignored and the dialog shows only the given loading text, unlike the
         * NetEase captcha, which shows its texts in the chosen language.
         */
        public Builder languageType(LangType langType) {
            return this;
        }

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /** Milliseconds between refreshes of the puzzle; the slider has nothing to refresh. */
        public Builder setRefreshInterval(int interval) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
