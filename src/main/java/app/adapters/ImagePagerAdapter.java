/*
 * Shows one swipeable page per image URL in a ViewPager, inflating a layout for each page and
 * loading its image with Glide. The pager calls instantiateItem to create and attach a page and
 * destroyItem to detach it. It calls isViewFromObject to match a page key to its view, and the
 * page view itself serves as that key.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final String[] imageUrls;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The page count is fixed by the array given to the constructor.
        return this.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout params from the layout file are not
        // applied when the view is added to the pager.
        View view = inflater.inflate(2131493073, null);
        ShapeableImageView imageView = (ShapeableImageView) view.findViewById(2131297403);

        // Glide.with(context) ties the request to that context's lifecycle.
        RequestManager glideRequest = Glide.with(context);

        String imageUrl = this.imageUrls[position];

        // Builds a Drawable request on the manager's Glide instance and context, then applies the
        // cache and scale settings before loading into the image view.
        RequestBuilder<Drawable> requestBuilder = glideRequest.load(imageUrl);

        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed image on disk,
        // so returning to a page can be served from the cache.
        RequestBuilder<Drawable> loadOptions = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);


        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        RequestBuilder<Drawable> scaledOptions = loadOptions.fitCenter();


        scaledOptions.into(imageView);

        ((ViewPager) container).addView(view, 0);
        // Returning the view as the page key is what lets isViewFromObject match pages by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == object) {
            return true;
        }
        return false;
    }
}
