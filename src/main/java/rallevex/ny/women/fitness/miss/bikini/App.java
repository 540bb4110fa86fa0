/*
 * Configures the process-wide ImageLoader singleton in onCreate, before any activity or adapter
 * asks it to display an image.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import rallevex.ny.women.fitness.miss.bikini.image.loader.Constants;

/**
 * Sets up Universal Image Loader once for the process; every displayImage call needs it.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). The disk cache holds up to
		// 50 * 1024 * 1024 = 52,428,800 bytes, and LIFO loads the most recently queued image
		// first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO);
		if (Constants.Config.DEVELOPER_MODE) {
			config.writeDebugLogs();
		}
		ImageLoader.getInstance().init(config.build());
	}
}
