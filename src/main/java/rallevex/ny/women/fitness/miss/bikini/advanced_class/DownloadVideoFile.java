/*
 * Downloads one video into the app's FemaleFastFitness folder as name_file.mp4 while a
 * non-cancelable dialog shows the percentage, then reports the outcome to delegate. The cancel
 * button deletes the partial file, stops the copy loop through running and sets verifica to 2.
 * doInBackground sets verifica to 1 on failure. onPostExecute maps 0 to processFinish(true) and 1
 * to processFinish(false) plus a toast, and sends nothing for a cancel.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public   class DownloadVideoFile extends AsyncTask<String, String, String> {

	/**
	 * Must be assigned before the task ends normally or with an error, since onPostExecute calls
	 * it without a null check.
	 */
	public AsyncResponse delegate=null;
	int verifica=0;
	long total=0;
	int lenghtOfFile=0;
	String name_file;
	 String url;
	 /**
	  * Volatile so the copy loop sees the cancel button's write from the UI thread.
	  */
	 volatile boolean running=true;
	 ProgressBar  progress_download;
	 TextView percents;
	 Dialog d;
	 Context context;

	public  DownloadVideoFile(Context context,String name_file){
		this.context=context;
		this.name_file=name_file;
	}

	 @Override
	 protected void onPreExecute() {
	  super.onPreExecute();
		 d=new Dialog(context,R.style.ActivityDialog);
		 d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		 d.setContentView(R.layout.video_download);
		 d.setOnKeyListener(new DialogInterface.OnKeyListener() {
			 @Override
			 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				 return false;
			 }
		 });
		 Button btn_cancel=(Button)d.findViewById(R.id.cancel_download);
		 btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				d.dismiss();
				// Same path as the output stream in doInBackground, so the partial video is
				// removed.
				File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"+context.getPackageName()+"/FemaleFastFitness/"+name_file+".mp4");
				file.delete();
				running=false;
				verifica=2;
			}
		});
		 progress_download=(ProgressBar)d.findViewById(R.id.progress);
		 progress_download.setIndeterminate(false);
		 progress_download.setMax(100);
		 percents=(TextView)d.findViewById(R.id.percent);
		 TextView view=(TextView)d.findViewById(R.id.percentTitle);
		 percents.setText("0");
		 d.setCanceledOnTouchOutside(false);
		 d.setCancelable(false);
		 d.show();
	 }

	 @Override
	 protected String doInBackground(String... f_url) {
		 GetVideoDownloads.checkFolder(context);
		 this.url=f_url[0];
		 	
			 	try 
			 	{
			 
			 		URL url = new URL(f_url[0]);
			 		HttpURLConnection conection = (HttpURLConnection) url.openConnection();
			 		conection.setConnectTimeout(60000);
			 		conection.connect();
			 
			 		lenghtOfFile = conection.getContentLength();
			 		// A length of -1 means the size is unknown; the percentage needs it, so this
			 		// case counts as a failure.
			 		if (lenghtOfFile != -1)
			 		{
			 			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			 			OutputStream output =  new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"+context.getPackageName()+"/FemaleFastFitness/"+name_file+".mp4");

			 			byte data[] = new byte[8192];

			 			int count;
			 			while ((count = input.read(data)) != -1 && running)
			 			{
			 				total += count;
			 				// For example, 4096000 of 8192000 bytes gives 409600000 / 8192000 = 50
			 				// percent; total is a long, so the product does not overflow an int.
			 				publishProgress("" + (int) ((total * 100) / lenghtOfFile));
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

	  progress_download.setProgress(Integer.parseInt(progress[0]));
	  percents.setText(""+Integer.parseInt(progress[0]));
	 }

	 @Override
	 protected void onPostExecute(String file_url) {
		 System.out.println("sa sfirsit");
		 progress_download.setProgress(0);

		 // A cancel leaves verifica at 2, so neither branch runs and the delegate is not called.
		 if (verifica == 1) {
			 Toast.makeText(context, "An erorr occurred!Try again", Toast.LENGTH_LONG).show();
			 delegate.processFinish(false);
		 } else if (verifica == 0)
			 delegate.processFinish(true);
         d.dismiss();

	 }
}
