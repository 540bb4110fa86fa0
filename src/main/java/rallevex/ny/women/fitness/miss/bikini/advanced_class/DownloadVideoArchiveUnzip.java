/*
 * Extracts a zip file into a target folder on a background thread while a non-cancelable dialog is
 * shown, then deletes the Zip download folder on external storage. The four-argument constructor
 * supplies the archive path and the destination; DownloadVideoArchive starts this task once its
 * download succeeds. Entries are written one by one through a single shared buffer, and
 * directories are created as needed. Any exception ends extraction silently, so onPostExecute runs
 * the same cleanup whether or not every entry was written.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rallevex.ny.women.fitness.miss.bikini.R;

public class DownloadVideoArchiveUnzip extends AsyncTask<Void, Void, Void> {

    /**
     * One buffer and one size field serve every entry, so the task handles one entry at a time.
     */
    final int BUFFER_SIZE = 4096;
    byte[] buffer = new byte[BUFFER_SIZE];
    int size;
    Context context;
    String path;
    String location;
    Dialog d;
    Typeface typeface;
    TextView percents;
    ProgressBar progress_download;
    long total=0;

    public DownloadVideoArchiveUnzip() {
        super();
    }

    public DownloadVideoArchiveUnzip(Context context,Typeface typeface,String path,String location){
        this.context=context;
        this.typeface=typeface;
        this.path=path;
        this.location=location;
    }

    @Override
    protected void onPreExecute() {
        d=new Dialog(context,R.style.ActivityDialog);
        System.out.println("se dezarhiveaza");
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        d.setContentView(R.layout.dialog_unzip);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        TextView footer=(TextView) d.findViewById(R.id.footer_txt);
        footer.setText(context.getResources().getString(R.string.unzip));
        footer.setTypeface(typeface);
        d.show();

        super.onPreExecute();
    }




    @Override
    protected Void doInBackground(Void... params) {
       try
        {

            // Entry names are appended directly to location, so a trailing slash is needed to keep
            // them inside the folder.
            if (!location.endsWith("/"))
                location += "/";

            File f = new File(location);
            if (!f.isDirectory()) {
                f.mkdirs();
            }

            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(path), BUFFER_SIZE));

            try {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    // This local path shadows the archive path field; it is the destination for
                    // the current entry.
                    String path = location + ze.getName();
                    File unzipFile = new File(path);

                    // skip entries that would land outside the target folder
                    if (!unzipFile.getCanonicalPath().startsWith(f.getCanonicalPath() + File.separator)) {
                        continue;
                    }

                    if (ze.isDirectory()) {
                        if(!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    }
                    else {
                        // Parent folders are created first because a file entry may appear without
                        // a separate directory entry before it.
                        File parentDir = unzipFile.getParentFile();
                        if ( null != parentDir ) {
                            if ( !parentDir.isDirectory() ) {
                                parentDir.mkdirs();
                            }
                        }

                        // Passing append as false truncates any existing file of the same name.
                        FileOutputStream out = new FileOutputStream(unzipFile, false);
                        BufferedOutputStream fout = new BufferedOutputStream(out, BUFFER_SIZE);
                        try {
                            while ( (size = zin.read(buffer,0, buffer.length )) != -1)
                            {
                                fout.write( buffer,0 ,size);

                            }

                            // closeEntry readies the stream for the next getNextEntry call; it is
                            // skipped if a read throws, but the finally block still closes the
                            // output file.
                            zin.closeEntry();
                        }
                        finally {
                            fout.flush();
                            fout.close();
                        }
                    }
                }
            }
            finally {

                // Closing in finally releases the archive file even when an entry fails.
                zin.close();

            }
        }
        catch (Exception e)
        {
            // extraction errors are ignored
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        System.out.println("sa dezarhivay");
        // The Zip folder holding the downloaded archive is removed after extraction whatever the
        // outcome, since errors were swallowed above.
        deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip"));
        d.dismiss();
        super.onPostExecute(aVoid);
    }

    /**
     * Same recursive delete as in DownloadVideoArchive: returns true when path cannot be listed,
     * and otherwise the result of deleting path itself.
     */
    public static boolean deleteDirectory(File path) {
        if( path.exists() ) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return( path.delete() );
    }



}
