/*
 * Loads images into ImageViews through Glide, either from a URL or from a PNG packaged in the
 * app's assets. Each display method first returns without loading when the context is null or is
 * an Activity that is finishing. The bank and recharge icon methods change the code's case, then
 * build the asset path through displayAssetImage. An empty code or name sets the default resource
 * directly. The static load and loadImage route through one lazily created shared instance.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import org.apache.log4j.Logger;

import app.util.StringUtils;

public class ImageLoader {

    /**
     * Created on the first getInstance call and then returned on every later call.
     */
    private static ImageLoader instance;

    /**
     * Only displayAssetImage writes to this, to record requests it drops and the name it was asked
     * for.
     */
    Logger logger = Logger.getLogger(ImageLoader.class);

    private static final Object lock = new Object();

    public static ImageLoader getInstance() {
        // Locking on the shared lock makes concurrent first callers all see the single instance
        // created inside.
        synchronized (lock) {
            if (instance == null) {
                instance = new ImageLoader();
            }
            return instance;
        }
    }

    /** Loads the url with a placeholder while loading and an error image if it fails. */
    public static void load(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        // Uses centerInside scaling, with placeholderId shown while loading and errorId shown on
        // failure.
        getInstance().displayImageWithError(context, url, imageView, placeholderId, errorId);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        // Same behaviour as load under a second name, so callers of either reach
        // displayImageWithError.
        load(context, url, imageView, placeholderId, errorId);
    }

    /*
     *  加载银行图标
     */
    public void displayBankImage(Context context, String bankCode, ImageView imageView, int resourceId) {
        // A null context cannot start a Glide request, so the view is left unchanged.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            // Skips loading into a view whose Activity is already finishing.
            if (act.isFinishing()) {
                return;
            }
        }
        // A null or empty code shows the default icon at once, without a Glide request or an asset
        // lookup.
        if (StringUtils.isEmpty(bankCode)) {
            imageView.setImageResource(resourceId);
            return;
        }
        displayAssetImage(context, "bank_image/", bankCode.toUpperCase(), ".png", imageView, resourceId);
    }

    /*display url Image
     */
    public void displayImage(Context context, String iconUrl, ImageView imageView, int resourceId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }
        RequestBuilder<Drawable> build = Glide.with(context).load(iconUrl);
        // centerInside only scales the image down to fit the view and never up; no error drawable
        // is set on this path.
        RequestOptions options = new RequestOptions().centerInside().placeholder(resourceId);
        build.apply(options);
        build.into(imageView);
    }

    public void displayImageWithError(Context context, String iconUrl, ImageView imageView, int resourceId, int errorId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }
        RequestBuilder<Drawable> build = Glide.with(context).load(iconUrl);
        // Same as displayImage except that errorId replaces the view's content when the load
        // fails.
        RequestOptions options = new RequestOptions().centerInside().placeholder(resourceId).error(errorId);
        build.apply(options);
        build.into(imageView);
    }

    public void displayAssetImage(Context context, String folder, String name, String type, ImageView imageView, int resourceId) {
        if (context == null) {
            // Logs and drops the request, leaving the view unchanged, because no Glide request can
            // start without a context.
            logger.info("displayImageUrl:  context == null  name:" + name);
            return;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                logger.info("displayImageUrl:  act isFinishing  name:" + name);
                return;
            }
        }
        // An empty name shows the default resource without touching Glide.
        if (StringUtils.isEmpty(name)) {
            imageView.setImageResource(resourceId);
            return;
        }
        // The pieces are joined as given, so folder must end with a slash and type must include
        // the dot, e.g. "recharge_icons/" + "xy" + ".png".
        String url = "file:///android_asset/" + folder + name + type;
        RequestBuilder<Drawable> build = Glide.with(context).load(url);
        // fitCenter scales the image up or down to fit inside the view. The same resourceId serves
        // as placeholder, error image and null-model fallback, so the default icon shows in every
        // state except success.
        RequestOptions options = new RequestOptions().fitCenter().placeholder(resourceId).error(resourceId).fallback(resourceId);
        build.apply(options);
        build.into(imageView);
    }


    /*
     *  加载充值图标
     */
    public void displayRechargeIcon(Context context, String iconName, ImageView imageView, int resourceId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return;
            }
        }
        // A null or empty icon name falls back to the default resource before any case change is
        // attempted.
        if (StringUtils.isEmpty(iconName)) {
            imageView.setImageResource(resourceId);
            return;
        }
        // The icon name is lower-cased, so "XY" resolves to recharge_icons/xy.png under the assets
        // root.
        displayAssetImage(context, "recharge_icons/", iconName.toLowerCase(), ".png", imageView, resourceId);
    }

}
