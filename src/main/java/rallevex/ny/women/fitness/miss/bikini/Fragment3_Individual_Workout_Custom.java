/*
 * Builds the screen for creating or editing a custom exercise: a name, a description and a row of
 * photos stored as numbered JPEG files on external storage. onCreate reads the "mode" and
 * "id_exer" arguments, and onCreateView then either starts blank or loads the saved exercise and
 * shows its photo files. Camera and gallery results arrive through onActivityResult, which writes
 * each image to the next numbered file and adds a row. Each row's delete button removes its file
 * and renumbers the later files so indexes stay 1..numberPhotos. The save button writes through
 * Exercise_Details and Individual_Workout, calls
 * Fragment3_Individual_Workout_Create.refreshlista() and pops back past the create screen.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.adapters.AdapterWorkout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Exercise_Details;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.GetVideoDownloads;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseDescription;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.ResponseName;

public class Fragment3_Individual_Workout_Custom extends Fragment {
    RelativeLayout descr_exer, name_exer;
    TextView name_exer_txt_view, descr_exer_txt_view, title1, title2;
    /**
     * Static handle to the instance last created in onCreate. The camera and gallery intents are
     * started on the activity, so their results reach the activity's onActivityResult rather than
     * this fragment's directly.
     */
    public static  Fragment3_Individual_Workout_Custom my_frag;
    ImageButton make_photo, galery, save, cancel;
    /**
     * Count of photos shown, which is also the highest photo index. Files and rows are numbered
     * 1..numberPhotos with no gaps, and the renumbering in the delete handler keeps them that way.
     */
    int numberPhotos;
    Typeface typeface;
    TextView footer_txt, footer_txt_1;
    /**
     * id is the exercise id as a string. In "new" mode it holds the last saved exercise id and
     * photo files are named for id + 1. In edit mode it is the exercise being edited.
     */
    String ex_name, de_name, mode, id;
    Exercise_Details item_exercise;
    Exercise_Details func_get_exerc;
    /**
     * Directory for photo files. onActivityResult creates it only with mkdir, which makes the last
     * level alone, so its parent directories must already exist.
     */
    String paths;
    LinearLayout  photo;
    /**
     * Request code for the gallery chooser; the camera uses 444.
     */
    private final static int SELECT_PHOTO = 1;
    AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment3_individual_workout_custom, null);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
        cancel=(ImageButton) rootView.findViewById(R.id.cancel_);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop is inclusive, so the "frag_individual_workout_create"
                // entry is popped too, not only the entries above it.
                getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        galery=(ImageButton) rootView.findViewById(R.id.galery);
        galery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Started on the activity, so the result is delivered to the activity's
                // onActivityResult with request code SELECT_PHOTO.
                getActivity().startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),SELECT_PHOTO);
            }
        });
        make_photo=(ImageButton) rootView.findViewById(R.id.take_photo);
        make_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The camera is launched only when external storage is mounted, since the photo is
               // written under it; otherwise the tap does nothing.
               if (isSdPresent()){
                    // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the
                    // "data" extra, and that thumbnail is what onActivityResult saves.
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                    getActivity().startActivityForResult(cameraIntent, 444);
                }
            }
        });
        save=(ImageButton) rootView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With photos, "new" inserts the exercise, attaches numberPhotos photos to it, and
                // adds it to the current workout and day held in AdapterWorkout. Edit mode, with or
                // without photos, updates the name, description and photo count of exercise id.
                if (numberPhotos > 0 || mode.equals("edit")) {
                    // In new mode the exercise row is inserted first, and its id is read back with
                    // getmySavedExercise to attach the photos. The workout link uses
                    // getExerciseMaximId, and it takes the day and workout from static fields of
                    // AdapterWorkout, which must hold the target before save.
                    if (mode.equals("new")) {
                        System.out.println("photos size " + numberPhotos);
                        func_get_exerc.newInsertExercise(getActivity(), name_exer_txt_view.getText().toString(), descr_exer_txt_view.getText().toString());
                        int id_last = func_get_exerc.getmySavedExercise(getActivity());
                        func_get_exerc.insertMyPhotos(getActivity(), String.valueOf(id_last), numberPhotos);
                      System.out.println("add this exercices to workoust with workout id " + AdapterWorkout.id_workouts + " Day " + AdapterWorkout.day + " exercices id " + id_last +"editable "+ 1);
                        Individual_Workout workout = new Individual_Workout();
                        int id_exerc = func_get_exerc.getExerciseMaximId(getActivity());

                        workout.saveCustomWorkout(getActivity(), AdapterWorkout.day, String.valueOf(id_exerc), String.valueOf(1), AdapterWorkout.id_workouts);
                        Fragment3_Individual_Workout_Create.refreshlista();
                        getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else {
                        // Edit mode rewrites the name and description and stores the current photo
                        // count. The files themselves were already written or renamed as photos
                        // were added and deleted.
                        func_get_exerc.exerciseEdit(getActivity(), id, name_exer_txt_view.getText().toString(), descr_exer_txt_view.getText().toString());
                        func_get_exerc.updateBodyPhotos(getActivity(), id, numberPhotos);
                        Fragment3_Individual_Workout_Create.refreshlista();
                        getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    for (int i = 0; i < numberPhotos; i++) {
                        String name ="";
                        if (mode.equals("new")) {
                            name = "my_" + (Integer.valueOf(id) + 1) + (i + 1);
                        } else {
                            name = "my_" + Integer.valueOf(id) + (i + 1);

                        }
                        String path_imgs = paths + "/" + name + ".jpg";

                    }
                }
                else {  if (mode.equals("new")) {
                    System.out.println("photos size " + numberPhotos);
                    func_get_exerc.newInsertExercise(getActivity(), name_exer_txt_view.getText().toString(), descr_exer_txt_view.getText().toString());
                    int id_last = func_get_exerc.getmySavedExercise(getActivity());
                    func_get_exerc.insertMyPhotos(getActivity(), String.valueOf(id_last), numberPhotos);
                    System.out.println("add this exercices to workoust with workout id " + AdapterWorkout.id_workouts + " Day " + AdapterWorkout.day + " exercices id " + id_last +"editable "+ 1);
                    Individual_Workout workout = new Individual_Workout();
                    int id_exerc = func_get_exerc.getExerciseMaximId(getActivity());
                    workout.saveCustomWorkout(getActivity(), AdapterWorkout.day, String.valueOf(id_exerc), String.valueOf(1), AdapterWorkout.id_workouts);
                    Fragment3_Individual_Workout_Create.refreshlista();
                    getFragmentManager().popBackStack("frag_individual_workout_create", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } }
            }
        });
        name_exer = (RelativeLayout) rootView.findViewById(R.id.exerc_btn);
        name_exer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bnd = new Bundle();
                Fragment3_Individual_Create_Name frag = new Fragment3_Individual_Create_Name();
                // The editor is added, not replaced, into R.id.individual_workout_custom through
                // this fragment's child manager, so this screen stays beneath it. The edited name
                // comes back through delegate_name.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentall = fragmentManager.beginTransaction();
                frag.delegate_name = delegate_name;
                bnd.putString("back", "back_photo");
                // The current text is passed so the editor starts from it rather than from empty.
                bnd.putString("my_custom_name", String.valueOf(name_exer_txt_view.getText()));
                frag.setArguments(bnd);
                fragmentall.add(R.id.individual_workout_custom, frag).addToBackStack("frag_individual_workout_custom").commit();
            }
        });
        descr_exer = (RelativeLayout) rootView.findViewById(R.id.descr_btn);
        descr_exer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bnd = new Bundle();
                Fragment3_Individual_Create_Description frag = new Fragment3_Individual_Create_Description();
                // The edited text comes back through delegate_descr, which updates
                // descr_exer_txt_view and de_name.
                frag.delegates = delegate_descr;
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentall = fragmentManager.beginTransaction();
                bnd.putString("my_custom_description", String.valueOf(descr_exer_txt_view.getText()));
                frag.setArguments(bnd);

                fragmentall.add(R.id.individual_workout_custom, frag).addToBackStack("frag_individual_workout_custom").commit();
            }
        });

        photo = (LinearLayout) rootView.findViewById(R.id.linear_photos);
        name_exer_txt_view = (TextView) rootView.findViewById(R.id.exer_name);
        descr_exer_txt_view = (TextView) rootView.findViewById(R.id.descr_ma);
        name_exer_txt_view.setTypeface(typeface);
        descr_exer_txt_view.setTypeface(typeface);
        // New mode starts with the default name, no description and no photos. It stores the last
        // saved exercise id, so photos taken now are named for id + 1.
        if (mode.equals("new")) {
          ex_name = getActivity().getResources().getString(R.string.work);
            de_name = "";
            numberPhotos = 0;
            id = String.valueOf(func_get_exerc.getmySavedExercise(getActivity()));
        } else {
            // Edit mode takes the first record returned for id and copies its name, text and photo
            // count.
            item_exercise = func_get_exerc.getTextExercise(Integer.valueOf(id), getActivity()).get(0);
            ex_name = item_exercise.nume_exer;
            de_name = item_exercise.text_exer;
            numberPhotos = item_exercise.number_exer;

            // Rows are rebuilt from files named by 1-based index. For example, id "7" with 2
            // photos shows my_71.jpg and my_72.jpg, and each row gets view id 1 or 2 to match.
            for (int i = 0; i < numberPhotos; i++) {
                String name = "my_" + id + (i + 1);
                createnewPhoto(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/FemaleFastFitness/images/" + name + ".jpg", i + 1);
            }
        }
        name_exer_txt_view.setText(ex_name);
        descr_exer_txt_view.setText(de_name);
       footer_txt = (TextView) rootView.findViewById(R.id.footer_txt);
       footer_txt.setTypeface(typeface);
       footer_txt_1 = (TextView) rootView.findViewById(R.id.textView4);
       footer_txt_1.setTypeface(typeface);
        footer_txt.setText(getResources().getString(R.string.ex_phot_title));
        footer_txt_1.setText(getResources().getString(R.string.name_desc));
        title1= (TextView) rootView.findViewById(R.id.title);
        title1.setTypeface(typeface);
        title2= (TextView) rootView.findViewById(R.id.textView3);
        title2.setTypeface(typeface);
        title1.setText(getResources().getString(R.string.ex_name));
        title2.setText(getResources().getString(R.string.desc));
   return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        mode = arg.getString("mode");
        id = arg.getString("id_exer");
        func_get_exerc = new Exercise_Details();

        paths = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getActivity().getPackageName()+"/FemaleFastFitness/images" ;
        my_frag=this;

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
        Log.e("Onac", "Request code==>" + requestCode);
        GetVideoDownloads.checkFolder(getActivity());
        if (requestCode == 444) {
            if (resultCode == Activity.RESULT_OK) {
                // The bitmap is re-encoded as JPEG at quality 100 into memory before any file is
                // touched.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(paths);
                if (!f.exists()) {
                 System.out.println("sa creat directory ca nu era");
                    f.mkdir();
                }
                // The count is raised before naming so the new file gets the next index. With 2
                // photos and edit id "7" it is my_73.jpg; in new mode with id "7" it is my_83.jpg.
                numberPhotos++;
                String name;
                if (mode.equals("new")) {
                    name = "my_" + (Integer.valueOf(id) + 1) + numberPhotos;
                } else {
                    name = "my_" + Integer.valueOf(id) + numberPhotos;

                }
                System.out.println("id last is "+Integer.valueOf(id));
                System.out.println("name is" +name);

                String path_imgs = paths + "/" + name + ".jpg";
                File file = new File(path_imgs);
                try {
                    file.createNewFile();
                    FileOutputStream fo = new FileOutputStream(file);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write rolls the count back and adds no row, which keeps the indexes
                    // contiguous.
                    numberPhotos--;
                    return;
                }
                createnewPhoto(path_imgs, numberPhotos);
            }
            }else if (requestCode ==   SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            // Gallery images go through the same numbering and write as camera shots, but they are
            // decoded from the content URI at full size rather than taken as a thumbnail.
            Uri imageUri = data.getData();
            InputStream imageStream = null;
            try {
                imageStream = getActivity().getContentResolver().openInputStream(
                        imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An image that can't be opened adds no photo.
                return;
            }
            Bitmap yourSelectedImage = BitmapFactory.decodeStream(imageStream);
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Log.e("onac", " image==>" + yourSelectedImage);
            File f = new File(paths);
            if (!f.exists()) {
                System.out.println("sa creat directory ca nu era");
                f.mkdir();
            }
            // Same index rule as the camera branch: the count is raised, then the file takes that
            // number.
            numberPhotos++;
            String name;
            if (mode.equals("new")) {
                name = "my_" + (Integer.valueOf(id) + 1) + numberPhotos;
            } else {
                name = "my_" + Integer.valueOf(id) + numberPhotos;
            }
            System.out.println("id last is "+Integer.valueOf(id));
            System.out.println("name is" +name);

            String path_imgs = paths + "/" + name + ".jpg";
            File file = new File(path_imgs);
            try {
                file.createNewFile();
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
                numberPhotos--;
                return;
            }
            createnewPhoto(path_imgs, numberPhotos);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Callback from the name editor; it keeps the shown text and ex_name in step.
     */
    ResponseName delegate_name =new ResponseName() {
        @Override
        public void processFinish_name(String output) {
          // The concatenation with "" means a null output is shown as the text "null".
          name_exer_txt_view .setText(""+output);
            ex_name=output;
        }
    };
    /**
     * Callback from the description editor, which keeps the shown text and de_name in step.
     */
    ResponseDescription delegate_descr =new ResponseDescription() {
        @Override
        public void processFinish_description(String output) {
            descr_exer_txt_view .setText(""+output);
            de_name=(output);
        }
    };
    /**
     * Adds one photo row to the photo list and loads the file into it. idFull is the photo's
     * 1-based index and becomes the id of both the row and its delete button. The delete handler
     * relies on that id to find the row and the file.
     */
    private void createnewPhoto(String _pathImage, int idFull) {
        System.out.println("pat " + _pathImage);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
         View v = inflater.inflate(R.layout.new_photo, null);
        v.setId(idFull);
        ImageView img = (ImageView) v.findViewById(R.id.imageView1);
        final Button btn1 = (Button) v.findViewById(R.id.button1);
        btn1.setId(idFull);
         photo.addView(v);
        // Cached copies of the URI are dropped first because file names get reused. For example,
        // after deleting photo 3 of 3, the next new photo is written again to my_X3.jpg, and the
        // old cached image would otherwise be shown.
        MemoryCacheUtils.removeFromCache("file://" + _pathImage, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache("file://" + _pathImage, ImageLoader.getInstance().getDiskCache());
        ImageLoader.getInstance().displayImage("file://" + _pathImage, img, options, animateFirstListener);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clicked) {
                // The button's id is read at click time, not idFull, because renumbering after
                // earlier deletes may have lowered it.
                int iddelete= btn1.getId();
                System.out.println("btn "+iddelete);
                for (int i = 0; i < photo.getChildCount(); i++) {
                    View v = photo.getChildAt(i);
                    if (v.getId() == iddelete){
                        System.out.println("view id " + v.getId() + " view pos " + i);
                       photo.removeViewAt(i);

                    }
                }

                String name;
                if (mode.equals("new")) {
                    name = "my_" + (Integer.valueOf(id) + 1) + iddelete;
                } else {
                    name = "my_" + Integer.valueOf(id) + iddelete;
                }
              // The file name is built with the same id rule as when it was written: id + 1 in new
              // mode, id in edit mode.
              File file = new File(paths+"/"+name+".jpg");
                file.delete();
                // For example, with 3 photos, deleting 2 removes row 2 and my_X2.jpg. It then
                // renames my_X3.jpg to my_X2.jpg and gives row 3 and its button id 2, after which
                // numberPhotos drops to 2.
                if (numberPhotos>iddelete){
                    // Each remaining row and its delete button take their file's new index, so a
                    // later delete finds the right file.
                    for (int i=iddelete+1;i<numberPhotos+1;i++){
                        if (mode.equals("new")) {
                            name = "my_" + (Integer.valueOf(id) + 1) + i ;
                        } else {
                            name = "my_" + Integer.valueOf(id) + i;
                        }
                        File fOld = new File(paths+"/"+name+".jpg");
                        if (mode.equals("new")) {
                            name = "my_" + (Integer.valueOf(id) + 1) + (i-1) ;
                        } else {
                            name = "my_" + Integer.valueOf(id) + (i-1);
                        }
                        File fNew = new File(paths+"/"+name+".jpg");
                        fOld.renameTo(fNew);
                        View moved = photo.findViewById(i);
                        moved.setId(i - 1);
                        ((ViewGroup) moved).getChildAt(1).setId(i - 1);
                    }
                }
                // Decremented after the renames, so the loop above still covers the old highest
                // index.
                numberPhotos--;
            }
        });
    }
    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading with a non-null
     * bitmap. The list is static, so that record is shared by every instance for the life of the
     * process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    /**
     * True only when external storage is mounted for reading and writing; a read-only mount
     * returns false.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Hides the soft keyboard for the window the view belongs to, using the view's window token.
     */
    public static void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Display settings for photo rows: placeholder images for loading, empty URI and failure,
     * memory and disk caching, and EXIF orientation applied. The caching is why createnewPhoto
     * clears both caches before loading.
     */
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    /**
     * A single listener instance for this fragment; its record of shown URIs lives in the static
     * list.
     */
    private  AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Plays exit_anim when this fragment leaves and enter_anim when it enters, whatever transit or
     * nextAnim say.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {

        Animation anim = null;
        if (!enter){
            anim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);

        }else {
            if(enter)
            {
                anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);


            }
        }
        return anim;
    }
}
