/*
 * Makes sure an exercise video exists on external storage and reports the outcome as a Boolean
 * through the AsyncResponse delegate. setPathVideo builds the download URL from
 * Constants.url_videos and the file name, then looks for the file in the app's FemaleFastFitness
 * folder. A file already there reports true at once. Otherwise, an online device starts a
 * DownloadVideoFile task whose result comes back through processFinish and is passed on to
 * delegate, while an offline device reports false and shows a toast. delegate has to be set before
 * setPathVideo is called, because those branches call it directly.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import rallevex.ny.women.fitness.miss.bikini.R;

public class GetVideoDownloads implements AsyncResponse {

    //we define the attributes

    String urlStr;
    File file;
    String path;
    CheckInternetConnection ch;
    public AsyncResponse delegate = null;

    public GetVideoDownloads setPathVideo(final Context ctx, String name_file) {

        GetVideoDownloads gt = new GetVideoDownloads();
        urlStr = Constants.url_videos + name_file + ".mp4";
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        URI uri = null;
        try {
            // Rebuilding the URL through the multi-argument URI constructor percent-encodes
            // illegal characters such as spaces, so a file name like "leg press" ends up as
            // leg%20press in the request path.
            uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        try {
            url = uri.toURL();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // With no mounted external storage none of the branches below runs, so delegate receives
        // no result at all.
        if (isSdPresent()) {


            //we verify if the video exists
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + ctx.getPackageName() + "/FemaleFastFitness/" + name_file + ".mp4";
            // Same layout that checkFolder creates: external root, then
            // Android/data/<package>/FemaleFastFitness/<name>.mp4.
            file = new File(path);
            if (file.exists()) {
                delegate.processFinish(true);
                //we verify if an internet connection exists
            } else {

                ch = new CheckInternetConnection(ctx);

                if (ch.isConnectingToInternet()) {

                    // The task reports to this object's processFinish, which relays the result to
                    // the outer delegate.
                    DownloadVideoFile task = new DownloadVideoFile(ctx, name_file);
                    task.execute(url.toString());
                    task.delegate = this;

                } else {

                    delegate.processFinish(false);

                    Toast.makeText(ctx, ctx.getResources().getString(R.string.conn), Toast.LENGTH_LONG).show();


                }

            }

        }


        return gt;
    }

    //we verify if an external space exists
    public boolean isSdPresent() {

        // True only for MEDIA_MOUNTED; a read-only mount reports a different state and counts as
        // absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //we make the folder structure Android/data/<package>/FemaleFastFitness
    public static void checkFolder(Context ctx) {
        // Each level is created separately, parent first, because mkdir does not create missing
        // parent folders.
        String path;
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data";
        File f1 = new File(path);
        if (!f1.exists()) {
            f1.mkdir();
        }

        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + ctx.getPackageName();
        File f2 = new File(path);
        if (!f2.exists()) {
            f2.mkdir();
        }

        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + ctx.getPackageName() + "/FemaleFastFitness";
        File f3 = new File(path);
        if (!f3.exists()) {
            f3.mkdir();
        }

    }


    //make the Zip folder
    public static void checkFolderZip() {
        String path;
        // Creates a Zip folder at the root of external storage when it is missing.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
    }


    /**
     * Receives the download result and forwards it unchanged to the delegate supplied by the
     * caller.
     */
    @Override
    public void processFinish(Boolean output) {

        delegate.processFinish(output);

    }
}
