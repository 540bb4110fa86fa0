/*
 * Feeds a ViewPager with photos. instantiateItem creates a full-size ImageView per page, adds it
 * to the container and asks the shared ImageLoader to fill it asynchronously; destroyItem removes
 * that view again. The key object for each page is the ImageView itself, which isViewFromObject
 * compares by identity.
 */
package rallevex.ny.women.fitness.miss.bikini.adapters;

import android.content.Context;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * One ImageView page per photo name. Names starting with "my" are the user's own photos on
 * external storage; all others are built-in images from assets.
 */
public class ImagePagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> images;
	DisplayImageOptions options;

	public ImagePagerAdapter(Context context, ArrayList<String> images) {
		this.context = context;
		this.images = images;
		// An empty URI shows ic_empty and a failed load ic_error. Images are cached in memory and
		// on disk, and considerExifParams applies the photo's EXIF orientation when decoding.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		String name = images.get(position);
		if (name.startsWith("my"))
			ImageLoader.getInstance().displayImage("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/Android/data/" + context.getPackageName() + "/FemaleFastFitness/images/" + name + ".jpg", image, options);
		else
			ImageLoader.getInstance().displayImage("assets://images/" + name, image, options);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
