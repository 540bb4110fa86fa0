/*
 * Downloads the exercise video archive in the background while a non-cancelable progress dialog
 * shows the percentage, then hands the saved zip to DownloadVideoArchiveUnzip. onPreExecute builds
 * the dialog, whose cancel button deletes the partial file and stops the copy loop. doInBackground
 * streams the URL into Zip/allexercises.zip on external storage and records the outcome in
 * verifica. onPostExecute reads that code to either clean up the Zip folder or start extraction.
 * The task must be built with the two-argument constructor, since the dialog needs a context.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rallevex.ny.women.fitness.miss.bikini.R;

public  class DownloadVideoArchive extends AsyncTask<String, String, String> {

	/**
	 * Outcome code read by onPostExecute: 0 means the copy finished, 1 means an exception or an
	 * unknown length, and 2 means a cancel from the dialog button.
	 */
	int verifica=0;
	long total=0;
	int lenghtOfFile=0;
	 String url;
	 /**
	  * Volatile because the cancel button writes it on the UI thread while the copy loop in
	  * doInBackground reads it.
	  */
	 private volatile boolean running = true;
	 ProgressBar  progress_download;
	 TextView percents;
	 Dialog d;
	Context context;
	Typeface typeface;

	public DownloadVideoArchive() {
	    super();
	}


	/**
	 * The constructor to use: onPreExecute needs the context for the dialog and its resources, and
	 * the typeface is applied to the dialog texts and passed on to the unzip task.
	 */
	public  DownloadVideoArchive(Context context, Typeface typeface ){
            this.context=context;
            this.typeface=typeface;


    }

	 @Override
	 protected void onPreExecute() {
	  super.onPreExecute();
	  System.out.println("sa inceput");
		 d=new Dialog(context,R.style.ActivityDialog);
		 d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		 d.setContentView(R.layout.video_download);
		 d.setOnKeyListener(new DialogInterface.OnKeyListener() {
			 @Override
			 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				 System.out.println("aici");
				 return false;
			 }
		 });
		 Button btn_cancel=(Button)d.findViewById(R.id.cancel_download);
         btn_cancel.setText(context.getResources().getString(R.string.cancel));
		 btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				d.dismiss();
				// Cancelling deletes the partial archive and clears running, so the copy loop
				// stops at its next read; onPostExecute then removes the whole Zip folder.
				File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip/allexercises.zip");
				verifica=2;
				file.delete();
				running=false;
			}
		});
		 progress_download=(ProgressBar)d.findViewById(R.id.progress);
		 progress_download.setIndeterminate(false);
		 progress_download.setMax(100);
		 percents=(TextView)d.findViewById(R.id.percent);
         TextView percentsTitle=(TextView)d.findViewById(R.id.percentTitle);
		 percents.setText("0");
         percents.setTypeface(typeface);
         percentsTitle.setTypeface(typeface);
         btn_cancel.setTypeface(typeface);
		 // The dialog can only be closed by the cancel button or by onPostExecute.
		 d.setCanceledOnTouchOutside(false);
		 d.setCancelable(false);
		 d.show();
	 }

	 @Override
	 protected String doInBackground(String... f_url) {
		 GetVideoDownloads.checkFolderZip();
		 this.url=f_url[0];
			 	try 
			 	{
			 
			 		URL url = new URL(f_url[0]);
			 		HttpURLConnection conection = (HttpURLConnection) url.openConnection();
			 		conection.setConnectTimeout(60000);
			 		conection.connect();
			 
			 		lenghtOfFile = conection.getContentLength();
			 		// getContentLength returns -1 when the server sends no length; a percentage
			 		// can't be computed without it, so this case is treated as an error.
			 		if (lenghtOfFile != -1)
			 		{
			 			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			 			OutputStream output =  new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip/allexercises.zip");

			 			byte data[] = new byte[1024];

			 			int count;
			 			while ((count = input.read(data)) != -1 && running)
			 			{
			 				total += count;
			 				// Percent of the whole, for example 300000 of 1200000 bytes gives
			 				// 30000000 / 1200000 = 25; total is a long, so the product does not
			 				// overflow an int.
			 				publishProgress(""+ (int) ((total * 100) / lenghtOfFile));
			 				output.write(data, 0, count);
			 			}
			 
			 			output.flush();
			 			output.close();
			 			input.close();
			 		} 
			 		else
			 			verifica = 1;
			 	} catch (Exception e) {
			 		verifica = 1;
			 	}

		 return null;
	 }

	 @Override
	 protected void onProgressUpdate(String... progress) {
	  // Progress arrives as a string because of the task's type parameters and is parsed back to
	  // an int for the bar.
	  progress_download.setProgress(Integer.parseInt(progress[0]));
	  percents.setText(""+Integer.parseInt(progress[0]));
	 }

	 @Override
	 protected void onPostExecute(String file_url) {
		 System.out.println("sa sfirsit");
		 // Any failure removes the Zip folder, so no partial archive remains.
		 if (verifica == 1) {
			 Toast.makeText(context, "An erorr occurred!Try again", Toast.LENGTH_LONG).show();
			 DownloadVideoArchive.deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip"));

		 } else if (verifica == 2) {
			 System.out.println("am intrerupt");
			 DownloadVideoArchive.deleteDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip"));
		 } else if (verifica == 0) {
			 System.out.println("Treb de dezarhivat");
			 GetVideoDownloads.checkFolder(context);
			 // On success, the unzip task extracts the archive into the app's FemaleFastFitness
			 // folder under Android/data; checkFolder is called on the same context first.
			 new DownloadVideoArchiveUnzip(context, typeface,
                     Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zip/allexercises.zip",
                     Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/FemaleFastFitness").execute();
		 }

                progress_download.setProgress(0);
                d.dismiss();



	 }


    /**
     * Recursively deletes the contents of path and then path itself. Returns true without deleting
     * anything when listFiles returns null, as for a plain file, and false when path does not
     * exist or cannot be removed.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null)
                return true;

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) deleteDirectory(files[i]);
                else files[i].delete();
            }
        }
        return path.delete();
    }
}
